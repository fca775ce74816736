/*
 * Keeps the seek bar in step with playback: it stores the position in lastUiSyncTime, sets it as
 * progress, and reposts itself on uiHandler every second while a player exists.
 */
package com.hj.classes.vod;

class UiSyncRunnable implements Runnable {
    final LiveVideoPlayerActivity owner;

    UiSyncRunnable(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            if (owner.player != null) {
                owner.lastUiSyncTime = owner.player.getCurrentPosition();
                owner.seekBar.setProgress((int) owner.lastUiSyncTime);
                owner.uiHandler.postDelayed(this, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
