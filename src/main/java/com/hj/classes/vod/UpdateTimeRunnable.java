/*
 * Each second, saves the player's position in offset and shows it formatted in startTimeText. It
 * reposts on baseHandler until player is null or an exception ends the loop.
 */
package com.hj.classes.vod;

class UpdateTimeRunnable implements Runnable {
    final AntMediaLiveVideoPlayerActivity owner;

    UpdateTimeRunnable(AntMediaLiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            if (owner.player != null) {
                owner.offset = owner.player.getCurrentPosition();
                owner.startTimeText.setText(owner.formatTime(owner.offset));
                owner.baseHandler.postDelayed(this, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
