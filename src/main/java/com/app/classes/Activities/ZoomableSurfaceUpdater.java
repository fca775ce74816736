/*
 * Runnable that shows NewRioActivity's placeholder layout. Once the stream buffer reports a
 * nonzero length, it also shows the controls and overlay, cancels the view's pending runnable and
 * schedules checkRunnable after a delay.
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.storage.StreamState;

class ZoomableSurfaceUpdater implements Runnable {
    final ZoomableSurfaceView view;

    ZoomableSurfaceUpdater(ZoomableSurfaceView view) {
        this.view = view;
    }

    public void run() {
        try {
            NewRioActivity.placeholderLayout.setVisibility(View.VISIBLE);
            if (StreamState.getBuffer().getLength() != 0L) {
                NewRioActivity.controlsLayout.setVisibility(View.VISIBLE);
                NewRioActivity.overlayLayout.setVisibility(View.VISIBLE);
                this.view.surface.removeCallbacks(this.view.pendingRunnable);
                // postDelayed takes milliseconds, so 10000L is ten seconds.
                this.view.surface.postDelayed(this.view.checkRunnable, 10000L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
