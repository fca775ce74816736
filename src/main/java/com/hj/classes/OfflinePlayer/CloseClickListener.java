/*
 * Close-button handler for the local player. It dismisses dialog2, cancels the five timers the
 * activity holds, and then finishes the activity.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final NewRioActivity_Local activity;

    CloseClickListener(NewRioActivity_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // If this throws, the catch below skips both the timer cleanup and finish, and the
            // activity stays open.
            activity.dialog2.dismiss();

            if (activity.countdownTimer != null) {
                // cancel stops future runs and purge drops cancelled tasks from the timer's queue.
                // Setting the field to null lets later null checks see that the timer is gone,
                // since a cancelled java.util.Timer cannot be scheduled again.
                activity.countdownTimer.cancel();
                activity.countdownTimer.purge();
                activity.countdownTimer = null;
            }

            if (activity.bufferTimer != null) {
                activity.bufferTimer.cancel();
                activity.bufferTimer.purge();
                activity.bufferTimer = null;
            }

            if (activity.positionTimer != null) {
                activity.positionTimer.cancel();
                activity.positionTimer.purge();
                activity.positionTimer = null;
            }

            if (activity.fadeTimer != null) {
                activity.fadeTimer.cancel();
                activity.fadeTimer.purge();
                activity.fadeTimer = null;
            }


            if (activity.clockTimer != null) {
                activity.clockTimer.cancel();
                activity.clockTimer.purge();
                activity.clockTimer = null;
            }


            // finish runs last, so every timer checked above is stopped before the activity
            // closes.
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
