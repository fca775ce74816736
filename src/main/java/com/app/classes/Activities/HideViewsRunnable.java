/*
 * Hides the controls, placeholder and overlay layouts of the player screen by setting each one to
 * GONE, which also frees their layout space. Any exception, such as a layout not yet assigned, is
 * printed and ignored.
 */
package com.app.classes.Activities;

import android.view.View;

class HideViewsRunnable implements Runnable {
    final ZoomableSurfaceView view;

    HideViewsRunnable(ZoomableSurfaceView view) {
        this.view = view;
    }

    @Override
    public void run() {
        try {
            NewRioActivity.controlsLayout.setVisibility(View.GONE);
            NewRioActivity.placeholderLayout.setVisibility(View.GONE);
            NewRioActivity.overlayLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
