/*
 * Runnable that hides the two content layouts and the bottom bar, all held in static fields of
 * NewRioActivity_Local.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;

class HideControlsTask implements Runnable{
    final ZoomableSurfaceView_Local surfaceView;

    HideControlsTask(ZoomableSurfaceView_Local surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public void run() {

        // If any static view is null, the NullPointerException is printed, and the views after it
        // in this sequence keep their current visibility.
        try {

            NewRioActivity_Local.contentLayout2.setVisibility(View.GONE);
            NewRioActivity_Local.contentLayout.setVisibility(View.GONE);
            // GONE also removes the views from layout, so neighbouring views can take up their
            // space.
            NewRioActivity_Local.bottomBar.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
