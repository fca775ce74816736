/*
 * A click handler that locks the activity to portrait when the current configuration is landscape.
 * In portrait it does nothing, so it never requests landscape.
 */
package com.hj.classes.OvanMediaEngineOnline;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

class OrientationClickListener implements View.OnClickListener {
    final HLSVideoPlayer_OvenMediaRocket_Activity activity;

    OrientationClickListener(HLSVideoPlayer_OvenMediaRocket_Activity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        try {
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // A requested orientation stays fixed until it is changed again, so rotating the
                // device afterwards no longer switches back to landscape.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
