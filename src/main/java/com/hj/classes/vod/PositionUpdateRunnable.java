/*
 * Once a second, copies the player's position into lastPlayTime and shows it formatted in
 * startTimeView. It stops rescheduling once player is null or any step throws.
 */
package com.hj.classes.vod;

class PositionUpdateRunnable implements Runnable {
    final LiveVideoPlayerActivity owner;

    PositionUpdateRunnable(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            if (owner.player != null) {
                owner.lastPlayTime = owner.player.getCurrentPosition();
                owner.startTimeView.setText(owner.formatTime(owner.lastPlayTime));
                owner.handler.postDelayed(this, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
