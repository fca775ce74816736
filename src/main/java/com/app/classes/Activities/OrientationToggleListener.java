package com.app.classes.Activities;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

/**
 * Custom listener to handle screen orientation toggle when a button is clicked.
 * It switches between landscape and portrait modes based on the current setting.
 */
class OrientationToggleListener implements View.OnClickListener {

    // Reference to the WebActivity containing the web content
    final WebActivity activity;

    /**
     * Called when the toggle button is clicked.
     * This method changes the screen orientation based on the current mode.
     *
     * @param v The view that was clicked (the orientation toggle button)
     */
    @Override
    public void onClick(View v) {
        try {
            // Check current screen orientation
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Switch to portrait mode
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Switch to landscape mode
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } catch (Exception e) {
            // Print error if orientation toggle fails
            e.printStackTrace();
        }
    }

    /**
     * Constructor to initialize the listener with the parent WebActivity.
     *
     * @param webActivity The WebActivity instance hosting the toggle
     */
    OrientationToggleListener(WebActivity webActivity) {
        this.activity = webActivity;
    }
}
