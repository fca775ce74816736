/*
 * Runnable that updates the elapsed-time text and seek bar from the player's current position,
 * then reposts itself on hideHandler every 100 ms. The chain stops once player is null or an
 * exception is thrown, because the repost is skipped in both cases.
 */
package com.hj.classes.vod;

class SeekProgressUpdater implements Runnable {
    final LiveVideoPlayerActivity owner;
    @Override
    public void run() {
        try {
            if(owner.player != null) {
                owner.lastTickMillis = owner.player.getCurrentPosition();
                owner.startTimeView.setText(owner.formatClock(owner.lastTickMillis));
                // The int cast matches the seek bar max, which is also set from a millisecond
                // value cast to int.
                owner.seekBar.setProgress((int) owner.lastTickMillis);
                owner.hideHandler.postDelayed(this, 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    SeekProgressUpdater(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }
}
