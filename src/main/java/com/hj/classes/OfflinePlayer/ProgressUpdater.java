/*
 * Self-repeating runnable that, every 100 ms, copies the player position into lastSyncTimeMs and
 * shows it both as formatted text and on the seek bar.
 */
package com.hj.classes.OfflinePlayer;

class ProgressUpdater implements Runnable {

    final NewRioActivity_Audio_Local outer;

    ProgressUpdater(final NewRioActivity_Audio_Local activity) {
        this.outer = activity;
    }


    public void run() {
        try {

            this.outer.lastSyncTimeMs = this.outer.player.getCurrentPosition();
            this.outer.startTimeTextView.setText(NewRioActivity_Audio_Local.formatPosition(this.outer, this.outer.lastSyncTimeMs));
            this.outer.seekBar.setProgress((int) this.outer.lastSyncTimeMs);

            // Re-posting itself on handler3 keeps the loop going; an exception earlier in the
            // block skips this line and ends the loop.
            this.outer.handler3.postDelayed(this, 100L);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
