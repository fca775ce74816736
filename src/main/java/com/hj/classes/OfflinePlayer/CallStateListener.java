/*
 * Phone-state listener that pauses local video playback when a call rings. On the ringing state it
 * copies the player's play-when-ready value into the shared static playWhenReady flag. Only if
 * that value is true does it swap the play button to its idle icon, pause the player, remember the
 * position, set autoPlay, cancel and drop each of the five owner timers, and open the OTP dialog.
 * Off-hook shows a long toast. Idle and other states do nothing beyond the superclass call.
 */
package com.hj.classes.OfflinePlayer;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.hj.classes.Models.ResumeContent;
import com.hj.classes.R;

class CallStateListener extends PhoneStateListener {
    final NewRioActivity_Local owner;

    CallStateListener(NewRioActivity_Local owner) {
        this.owner = owner;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                Toast.makeText(
                        owner.getApplicationContext(),
                        ResumeContent.getToastMessage(""),
                        Toast.LENGTH_LONG
                ).show();
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                // The flag is static on the activity class, so this value is shared across
                // instances rather than held by owner.
                NewRioActivity_Local.playWhenReady = owner.player.getPlayWhenReady();
                if (NewRioActivity_Local.playWhenReady) {
                    owner.playButton.setBackgroundResource(R.drawable.button_bg_round);
                    owner.playButton.setImageResource(R.drawable.ic_new_video_40);
                    owner.player.setPlayWhenReady(false);
                    owner.savedPosition = owner.player.getCurrentPosition();
                    owner.autoPlay = true;

                    // Each timer is nulled after cancel, because a cancelled java.util.Timer
                    // cannot take new tasks. Nulling marks it as gone instead of leaving an
                    // unusable instance.
                    if (owner.countdownTimer != null) {
                        owner.countdownTimer.cancel();
                        owner.countdownTimer = null;
                    }
                    if (owner.bufferTimer != null) {
                        owner.bufferTimer.cancel();
                        owner.bufferTimer = null;
                    }
                    if (owner.positionTimer != null) {
                        owner.positionTimer.cancel();
                        owner.positionTimer = null;
                    }
                    if (owner.fadeTimer != null) {
                        owner.fadeTimer.cancel();
                        owner.fadeTimer = null;
                    }
                    if (owner.clockTimer != null) {
                        owner.clockTimer.cancel();
                        owner.clockTimer = null;
                    }
                    owner.showOtpDialog();
                }
                break;
            default:
                break;
        }
        super.onCallStateChanged(state, incomingNumber);
    }
}
