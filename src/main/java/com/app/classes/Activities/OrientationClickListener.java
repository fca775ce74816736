/*
 * Click handler that switches a WebActivity from landscape to portrait. When the screen is already
 * portrait, or in any other orientation, the click changes nothing; exceptions are printed.
 */
package com.app.classes.Activities;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

class OrientationClickListener implements View.OnClickListener {
    final WebActivity activity;

    OrientationClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onClick(View v) {
        try {
            // Tests the current configuration, not the requested orientation, so it reflects what
            // the screen shows now.
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
