/*
 * Click handler for the audio screen's play button. It picks the pause icon when the owner's
 * autoPlay flag is false and the video icon when it is true. It then steps the owner's player back
 * by seekTimeoutMs and writes the new position into lastSyncTimeMs, so the stored time and the
 * player agree.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;

import com.hj.classes.R;

class AudioPlayPauseSeekListener implements View.OnClickListener {


    final NewRioActivity_Audio_Local owner;

    @Override
    public void onClick(View view) {
        try {

            if (!owner.autoPlay) {

                owner.playButton.setBackgroundResource(R.drawable.button_bg_round);
                owner.playButton.setImageResource(R.drawable.ic_pause_24);

                // The rewind happens only when the result stays positive. With lastSyncTimeMs
                // 12000 and seekTimeoutMs 10000 the player seeks to 2000. At 8000 the difference
                // is negative, so neither the player nor lastSyncTimeMs changes.
                if (((int) owner.lastSyncTimeMs - owner.seekTimeoutMs) > 0) {

                    owner.lastSyncTimeMs -= owner.seekTimeoutMs;
                    owner.player.seekTo((int) owner.lastSyncTimeMs);
                }
            } else {

                owner.playButton.setBackgroundResource(R.drawable.button_bg_round);
                owner.playButton.setImageResource(R.drawable.ic_new_video_40);

                // This branch runs the same rewind step as the other branch, so the icon is the
                // only thing autoPlay decides.
                if (((int) owner.lastSyncTimeMs - owner.seekTimeoutMs) > 0) {

                    owner.lastSyncTimeMs -= owner.seekTimeoutMs;
                    owner.player.seekTo((int) owner.lastSyncTimeMs);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    AudioPlayPauseSeekListener(NewRioActivity_Audio_Local owner1) {

        owner = owner1;
    }
}
