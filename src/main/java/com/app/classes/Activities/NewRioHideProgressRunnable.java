/*
 * Runnable that hides NewRioActivity's static controls and overlay layouts; it must run on the UI
 * thread because it touches views.
 */
package com.app.classes.Activities;

import android.view.View;

class NewRioHideProgressRunnable implements Runnable {
    final NewRioActivity activity;

    NewRioHideProgressRunnable(NewRioActivity activity) {
        this.activity = activity;
    }

    public void run() {
        NewRioActivity.controlsLayout.setVisibility(View.GONE);
        NewRioActivity.overlayLayout.setVisibility(View.GONE);
    }
}
