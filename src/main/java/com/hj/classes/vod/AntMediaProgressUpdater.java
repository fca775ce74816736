/*
 * Self-rescheduling progress loop that reads the player's current position and shows it in
 * startTimeText and on the seek bar. It then reposts itself on progressView every 100 ms.
 */
package com.hj.classes.vod;

class AntMediaProgressUpdater implements Runnable {
    final AntMediaLiveVideoPlayerActivity owner;

    AntMediaProgressUpdater(AntMediaLiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    public void run() {
        try {
            owner.pendingBytes = owner.player.getCurrentPosition();
            owner.startTimeText.setText(owner.formatTime(owner.pendingBytes));
            owner.seekBar.setProgress((int) (owner.pendingBytes));
            // The repost happens only after the updates succeed, so any exception above ends the
            // loop until it is posted again.
            owner.progressView.postDelayed(this, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
