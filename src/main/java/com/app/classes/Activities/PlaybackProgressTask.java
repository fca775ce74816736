/*
 * Self-repeating runnable that, every 100 ms, copies the player's current position into nextTime,
 * the elapsed-time label and the seek bar.
 */
package com.app.classes.Activities;

class PlaybackProgressTask implements Runnable {
    final NewRioActivity owner;

    PlaybackProgressTask(NewRioActivity targetActivity) {
        this.owner = targetActivity;
    }

    @Override
    public void run() {
        try {
            NewRioActivity newRioActivity = this.owner;
            newRioActivity.nextTime = newRioActivity.player.getCurrentPosition();
            this.owner.txtStartTime.setText(NewRioActivity.formatElapsed(this.owner, this.owner.nextTime));
            // The position is cast to int for the seek bar. For example, 65000 ms sets the
            // progress to 65000, so the bar's max must be in the same milliseconds units.
            this.owner.seekBar.setProgress((int) this.owner.nextTime);
            // The task reposts itself, which keeps the updates running. If any step above throws,
            // this line is skipped and the updates stop.
            this.owner.delayHandler.postDelayed(this, 100L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
