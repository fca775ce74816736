/*
 * When the phone starts ringing, records in the activity's static isPlaying flag whether the
 * player was set to play, and calls pauseAndSave only if it was; other call states go straight to
 * the base listener.
 */
package com.app.classes.Activities;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

// An incoming call pauses the video and stops its timers.
class NewRioCallStateListener extends PhoneStateListener {
    final NewRioActivity activity;

    NewRioCallStateListener(NewRioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        if (state == TelephonyManager.CALL_STATE_RINGING) {
            NewRioActivity.isPlaying = activity.player.getPlayWhenReady();
            if (NewRioActivity.isPlaying) {
                activity.pauseAndSave();
            }
        }
        super.onCallStateChanged(state, incomingNumber);
    }
}
