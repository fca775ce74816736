/*
 * Click handler that skips playback forward by controlsTimeoutMs in NewRioActivity_Audio_Local. It
 * tracks the position in lastSyncTimeMs and never moves past createdAt. Both autoPlay branches do
 * the same seek and resume. They differ only in the play button icon: a pause icon when autoPlay
 * is false and the video icon when it is true.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;

import com.hj.classes.R;

class SeekForwardClickListener2 implements View.OnClickListener {

    final NewRioActivity_Audio_Local activity;

    SeekForwardClickListener2(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        try {
            if(!activity.autoPlay){

                activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                activity.playButton.setImageResource(R.drawable.ic_pause_24);

                // The skip happens only if the new position stays within createdAt. For example,
                // with lastSyncTimeMs 50000 and controlsTimeoutMs 10000, the target is 60000. A
                // createdAt of 55000 blocks the seek, while 60000 allows it and playback resumes
                // at 60000.
                if (((int) activity.lastSyncTimeMs + activity.controlsTimeoutMs) <= activity.createdAt) {
                    activity.lastSyncTimeMs = activity.lastSyncTimeMs + activity.controlsTimeoutMs;
                    activity.player.seekTo((int) activity.lastSyncTimeMs);
                    activity.player.setPlayWhenReady(true);
                }

            }else{

                activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                activity.playButton.setImageResource(R.drawable.ic_new_video_40);

                if (((int) activity.lastSyncTimeMs + activity.controlsTimeoutMs) <= activity.createdAt) {
                    activity.lastSyncTimeMs = activity.lastSyncTimeMs + activity.controlsTimeoutMs;
                    activity.player.seekTo((int) activity.lastSyncTimeMs);
                    activity.player.setPlayWhenReady(true);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
