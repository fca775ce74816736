/*
 * Broadcast receiver tied to a video player activity that, on a matching action, shows the extra
 * text in a toast and may pause the player. Pausing stops the player without releasing it, stores
 * the current position and sets autoPlay, then cancels and clears each of the activity's five
 * timers. Any exception, such as one from a null action, is printed and the broadcast is ignored.
 */
package com.app.classes.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.hj.classes.Models.ImageInfo;
import com.hj.classes.Models.Timing;
import com.hj.classes.R;

class PausePlaybackReceiver
extends BroadcastReceiver {
    final NewRioActivity activity;

    PausePlaybackReceiver(NewRioActivity newRioActivity) {
        this.activity = newRioActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // The action is compared case-insensitively with the string built by Timing.label; any
            // other broadcast falls through to the final return.
            if (intent.getAction().equalsIgnoreCase(Timing.label(""))) {
                String string2 = intent.getStringExtra(ImageInfo.key(""));
                // Shows the raw extra value with a short duration (0 is Toast.LENGTH_SHORT) before
                // any of the checks.
                Toast.makeText((Context)context, (CharSequence)string2, (int)0).show();
                assert (string2 != null);
                // Extra values matching either pattern end handling here; only a value that gets
                // past all three regex checks reaches the pause steps.
                if (string2.matches(Timing.label(""))) return;
                if (string2.matches(ImageInfo.key(""))) return;
                if (!string2.matches(Timing.label(""))) return;
                // Refreshes the shared static isPlaying flag from the player; if playback was
                // already stopped, nothing else changes.
                NewRioActivity.isPlaying = this.activity.player.getPlayWhenReady();
                if (!NewRioActivity.isPlaying) return;
                this.activity.playIcon.setImageResource(R.drawable.ic_new_video_40);
                this.activity.player.setPlayWhenReady(false);
                NewRioActivity newRioActivity = this.activity;
                // Records where playback stopped and sets autoPlay, so the activity's own fields
                // hold the pause state.
                newRioActivity.savedPosition = newRioActivity.player.getCurrentPosition();
                this.activity.autoPlay = true;
                // Each timer is cancelled, purged of queued tasks and set to null, so its block is
                // skipped on a later pause; timers that are already null are left alone.
                if (this.activity.positionTimer != null) {
                    this.activity.positionTimer.cancel();
                    this.activity.positionTimer.purge();
                    this.activity.positionTimer = null;
                }
                if (this.activity.progressTimer != null) {
                    this.activity.progressTimer.cancel();
                    this.activity.progressTimer.purge();
                    this.activity.progressTimer = null;
                }
                if (this.activity.timer != null) {
                    this.activity.timer.cancel();
                    this.activity.timer.purge();
                    this.activity.timer = null;
                }
                if (this.activity.autoHideTimer != null) {
                    this.activity.autoHideTimer.cancel();
                    this.activity.autoHideTimer.purge();
                    this.activity.autoHideTimer = null;
                }
                if (this.activity.hideTimer != null) {
                    this.activity.hideTimer.cancel();
                    this.activity.hideTimer.purge();
                    this.activity.hideTimer = null;
                }
                // A long toast (1 is Toast.LENGTH_LONG) confirms the pause, using the string from
                // ImageInfo.key.
                Toast.makeText((Context)this.activity.getApplicationContext(), (CharSequence)ImageInfo.key(""), (int)1).show();
                return;
            }
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }
}
