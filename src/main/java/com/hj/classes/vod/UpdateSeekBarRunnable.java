/*
 * Each second, saves the player's millisecond position in the owner's position field and sets it,
 * cast to int, as seek-bar progress. It reposts on mainHandler until player is null or a step
 * throws.
 */
package com.hj.classes.vod;

class UpdateSeekBarRunnable implements Runnable {
    final AntMediaLiveVideoPlayerActivity owner;

    UpdateSeekBarRunnable(AntMediaLiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            if (owner.player != null) {
                owner.position = owner.player.getCurrentPosition();
                owner.seekBar.setProgress((int) owner.position);
                owner.mainHandler.postDelayed(this, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
