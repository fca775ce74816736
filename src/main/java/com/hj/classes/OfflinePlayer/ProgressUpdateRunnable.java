/*
 * Self-repeating task that copies the player's position into timeTc, the start-time label and the
 * seek bar every 100 ms.
 */
package com.hj.classes.OfflinePlayer;

import android.widget.TextView;

class ProgressUpdateRunnable implements Runnable {
    final NewRioActivity_Local owner;

    ProgressUpdateRunnable(NewRioActivity_Local activity) {
        this.owner = activity;
    }

    @Override
    public void run() {
        try {
            NewRioActivity_Local activity = this.owner;
            activity.timeTc = activity.player.getCurrentPosition();
            TextView timeView = this.owner.startTimeTextView;
            NewRioActivity_Local current = this.owner;
            timeView.setText(NewRioActivity_Local.formatDuration(current, current.timeTc));
            this.owner.seekBar.setProgress((int) this.owner.timeTc);
            // Reposting keeps the loop alive. An exception in any earlier step skips this line, so
            // the loop ends there.
            this.owner.handler3.postDelayed(this, 100L);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
