/*
 * Cancel handler for the confirm dialog: it dismisses the dialog, stops and clears each of the
 * activity's five timer fields that is set, and then finishes the activity.
 */
package com.app.classes.Activities;

import android.view.View;

class NewRioCancelListener implements View.OnClickListener {
    final NewRioActivity owner;

    NewRioCancelListener(NewRioActivity newRioActivity) {
        owner = newRioActivity;
    }

    @Override
    public void onClick(View view) {
        owner.confirmDialog.dismiss();
        if (owner.positionTimer != null) {
            // Each timer is cancelled, purged, then nulled; the null makes a repeated pass skip it
            // instead of touching a stopped timer.
            owner.positionTimer.cancel();
            owner.positionTimer.purge();
            owner.positionTimer = null;
        }
        if (owner.progressTimer != null) {
            owner.progressTimer.cancel();
            owner.progressTimer.purge();
            owner.progressTimer = null;
        }
        if (owner.timer != null) {
            owner.timer.cancel();
            owner.timer.purge();
            owner.timer = null;
        }
        if (owner.autoHideTimer != null) {
            owner.autoHideTimer.cancel();
            owner.autoHideTimer.purge();
            owner.autoHideTimer = null;
        }
        if (owner.hideTimer != null) {
            owner.hideTimer.cancel();
            owner.hideTimer.purge();
            owner.hideTimer = null;
        }
        // The timers are stopped before finish so their tasks are not left running against a
        // finished activity.
        owner.finish();
    }
}
