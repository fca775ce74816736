/*
 * Close button handler for the player screen that stops each of its five timers before finishing
 * the activity.
 */
package com.app.classes.Activities;

import android.view.View;

class RioCloseClickListener implements View.OnClickListener{
    final NewRioActivity activity;

    @Override
    public void onClick(View view)
        {
            try {
                // Each timer is cancelled to stop future runs and purged to drop cancelled tasks
                // from its queue. It is then set to null so later null checks treat it as stopped.
                if (activity.positionTimer != null) {
                    activity.positionTimer.cancel();
                    activity.positionTimer.purge();
                    activity.positionTimer = null;
                }


                if (activity.progressTimer != null) {
                    activity.progressTimer.cancel();
                    activity.progressTimer.purge();
                    activity.progressTimer = null;
                }
                if (activity.timer != null) {
                    activity.timer.cancel();
                    activity.timer.purge();
                    activity.timer = null;
                }

                if (activity.autoHideTimer != null) {
                    activity.autoHideTimer.cancel();
                    activity.autoHideTimer.purge();
                    activity.autoHideTimer = null;
                }

                if (activity.hideTimer != null) {
                    activity.hideTimer.cancel();
                    activity.hideTimer.purge();
                    activity.hideTimer = null;
                }
                // finish runs after all timers are stopped, so no further scheduled runs reach a
                // finished activity.
                activity.finish();
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }

    RioCloseClickListener(NewRioActivity newRioActivity) {
        activity=newRioActivity;
    }
}
