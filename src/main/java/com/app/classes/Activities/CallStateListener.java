/*
 * Pauses the audio player screen when the phone rings and records how to resume it later. On
 * ringing during active playback, it saves the play state and position, pauses the player and
 * shows the paused button look. It then cancels and clears the five timers and calls
 * onPlaybackPaused. Going off-hook lowers the activity's callCount and shows a long toast, and the
 * idle state does nothing here. All of this writes straight into fields of the given
 * NewRioActivity_Audio, including the static playWhenReady.
 */
package com.app.classes.Activities;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.hj.classes.OvanMediaEngineOnline.PrefKeys;
import com.hj.classes.R;

class CallStateListener extends PhoneStateListener {
    final NewRioActivity_Audio activity;

    CallStateListener(NewRioActivity_Audio newRioActivity_audio) {
        activity = newRioActivity_audio;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        switch(state){
            case TelephonyManager.CALL_STATE_OFFHOOK:
                // Each off-hook event lowers callCount by one, so a count of 3 becomes 2.
                activity.callCount = activity.callCount - 1;
                Toast.makeText(activity.getApplicationContext()
                        , PrefKeys.decode("")
                        , Toast.LENGTH_LONG).show();
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                // Pause playback and stop all timers while the phone rings
                NewRioActivity_Audio.playWhenReady = activity.player.getPlayWhenReady();
                // Nothing is paused unless playback was actually running; a ring while already
                // paused leaves canResume and every timer as they were.
                if (NewRioActivity_Audio.playWhenReady) {
                    activity.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                    activity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                    activity.player.setPlayWhenReady(false);
                    // The position is read after pausing, so lastPosition2 is where playback
                    // stopped; canResume tells later code that this position is valid.
                    activity.lastPosition2 = activity.player.getCurrentPosition();
                    activity.canResume = true;
                    if(activity.playbackTimer != null)
                    {
                        activity.playbackTimer.cancel();
                        activity.playbackTimer.purge();
                        // Each timer is cancelled, purged of queued tasks and set to null, because
                        // a cancelled java.util.Timer cannot schedule again and a restart must
                        // create a new one.
                        activity.playbackTimer = null;
                    }
                    if(activity.seekTimer != null)
                    {
                        activity.seekTimer.cancel();
                        activity.seekTimer.purge();
                        activity.seekTimer = null;
                    }
                    if(activity.syncTimer != null)
                    {
                        activity.syncTimer.cancel();
                        activity.syncTimer.purge();
                        activity.syncTimer = null;
                    }
                    if(activity.progressTimer != null)
                    {
                        activity.progressTimer.cancel();
                        activity.progressTimer.purge();
                        activity.progressTimer = null;
                    }
                    if(activity.pollTimer != null)
                    {
                        activity.pollTimer.cancel();
                        activity.pollTimer.purge();
                        activity.pollTimer = null;
                    }
                    // Called only after every timer has been stopped, so the activity sees a fully
                    // paused state.
                    activity.onPlaybackPaused();
                }
                break;
            default:
                break;
        }
        // The superclass call runs for every state, including those handled above.
        super.onCallStateChanged(state, incomingNumber);
    }

}
