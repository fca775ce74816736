/*
 * Sets the activity's static controls and overlay layouts to GONE, so both disappear and free
 * their space; any exception, such as from an unset layout, is only logged.
 */
package com.app.classes.Activities;

import android.view.View;

// Hides the video controls again after they were shown.
class NewRioPlaybackRunnable implements Runnable {
    final NewRioActivity activity;

    NewRioPlaybackRunnable(NewRioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            NewRioActivity.controlsLayout.setVisibility(View.GONE);
            NewRioActivity.overlayLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
