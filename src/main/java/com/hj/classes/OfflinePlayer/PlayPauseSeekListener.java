/*
 * Click handler for NewRioActivity_Local's play button. It picks the pause icon when firstRun is
 * false and the video icon when firstRun is true. It then steps the owner's player back by
 * bufferTimeout and keeps timeTc equal to the new position.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;

import com.hj.classes.R;

class PlayPauseSeekListener implements View.OnClickListener {


    final NewRioActivity_Local owner;

    @Override
    public void onClick(View view) {
        try {

            if (!owner.firstRun) {

                owner.playButton.setBackgroundResource(R.drawable.button_bg_round);
                owner.playButton.setImageResource(R.drawable.ic_pause_24);

                // With timeTc 5000 and bufferTimeout 3000 the player seeks to 2000. At 3000 or
                // less the difference is not positive, so there is no seek and timeTc stays as it
                // is.
                if (((int) owner.timeTc - owner.bufferTimeout) > 0) {

                    owner.timeTc -= owner.bufferTimeout;
                    owner.player.seekTo((int) owner.timeTc);
                }
            } else {

                owner.playButton.setBackgroundResource(R.drawable.button_bg_round);
                owner.playButton.setImageResource(R.drawable.ic_new_video_40);

                if (((int) owner.timeTc - owner.bufferTimeout) > 0) {

                    owner.timeTc -= owner.bufferTimeout;
                    owner.player.seekTo((int) owner.timeTc);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    PlayPauseSeekListener(NewRioActivity_Local owner1) {
        owner = owner1;
    }
}
