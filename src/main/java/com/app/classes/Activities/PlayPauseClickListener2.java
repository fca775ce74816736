/*
 * Play/pause toggle for NewRioActivity, keyed on autoPlay. When autoPlay is true and canSeek is
 * false, it resumes from nextTime and starts five UI timers. When autoPlay is false, it pauses,
 * stores the current position, cancels the timers and saves the progress and record.
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.R;

class PlayPauseClickListener2 implements View.OnClickListener {
    final NewRioActivity host;

    PlayPauseClickListener2(NewRioActivity parent) {
        host = parent;
    }

    @Override
    public void onClick(View view) {
        try {
            // Attempt to start video playback
            if(host.autoPlay) {
                // With canSeek true the click does nothing at all and autoPlay stays set.
                if(!host.canSeek) {

                    host.playIcon.setImageResource(R.drawable.ic_pause_24);
                    host.player.seekTo(host.nextTime);
                    host.player.setPlayWhenReady(true); // start player

                    // Clearing autoPlay sends the next click into the pause branch.
                    host.autoPlay = false;

                    // Start clock and progress UI updates
                    host.startClockTimer();
                    host.startProgressTimer2();
                    host.startProgressTimer();
                    host.startPollingTimer();
                    host.startStatusTimer();
                }
            } else { // pause player

                host.playIcon.setImageResource(R.drawable.ic_new_video_40);
                host.player.setPlayWhenReady(false); // stop player

                host.savedPosition = host.player.getCurrentPosition(); // save current position

                // Setting autoPlay lets the next click resume playback, provided canSeek is false.
                host.autoPlay = true;

                // Cancel all timers to stop UI updates
                if(host.positionTimer != null) {
                    host.positionTimer.cancel();
                    host.positionTimer.purge();
                    host.positionTimer = null;
                }

                if(host.progressTimer != null) {
                    host.progressTimer.cancel();
                    host.progressTimer.purge();
                    host.progressTimer = null;
                }

                if(host.timer != null) {
                    host.timer.cancel();
                    host.timer.purge();
                    host.timer = null;
                }

                if(host.autoHideTimer != null) {
                    host.autoHideTimer.cancel();
                    host.autoHideTimer.purge();
                    host.autoHideTimer = null;
                }

                if(host.hideTimer != null) {
                    host.hideTimer.cancel();
                    host.hideTimer.purge();
                    host.hideTimer = null;
                }

                host.saveProgress();
                host.saveRecord();
            }
        } catch(Exception exception) {
            exception.printStackTrace();
        }
    }
}
