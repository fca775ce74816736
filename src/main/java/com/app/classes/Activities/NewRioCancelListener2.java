/*
 * Cancel handler for NewRioActivity's message dialog. It closes the dialog, stops the activity's
 * five timers and finishes the activity. Each non-null timer is cancelled, purged and then set to
 * null, so a later null check treats it as stopped; timers that are already null are skipped.
 */
package com.app.classes.Activities;

import android.view.View;

class NewRioCancelListener2 implements View.OnClickListener {
    final NewRioActivity outer;

    NewRioCancelListener2(NewRioActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        try {
            // The dismiss comes first. If it throws, the catch is reached directly, so no timer is
            // stopped and the activity is not finished.
            outer.messageDialog.dismiss();

            if (outer.positionTimer != null){
                outer.positionTimer.cancel();
                outer.positionTimer.purge();
                outer.positionTimer = null;
            }

            if (outer.progressTimer != null){
                outer.progressTimer.cancel();
                outer.progressTimer.purge();
                outer.progressTimer = null;
            }

            if (outer.timer != null){
                outer.timer.cancel();
                outer.timer.purge();
                outer.timer = null;
            }

            if (outer.autoHideTimer != null){
                outer.autoHideTimer.cancel();
                outer.autoHideTimer.purge();
                outer.autoHideTimer = null;
            }

            if (outer.hideTimer != null){
                outer.hideTimer.cancel();
                outer.hideTimer.purge();
                outer.hideTimer = null;
            }

            outer.finish();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
