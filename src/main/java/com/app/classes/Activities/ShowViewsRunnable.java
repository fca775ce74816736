/*
 * Shows the controls, placeholder and overlay layouts of the player screen again and reschedules
 * tasks on the owner's handler2.
 */
package com.app.classes.Activities;

import android.view.View;

class ShowViewsRunnable implements Runnable {
    final NewRioActivity owner;

    ShowViewsRunnable(NewRioActivity newRioActivity) {
        this.owner = newRioActivity;
    }

    @Override
    public void run() {

        try {
            NewRioActivity.controlsLayout.setVisibility(View.VISIBLE);
            NewRioActivity.placeholderLayout.setVisibility(View.VISIBLE);
            NewRioActivity.overlayLayout.setVisibility(View.VISIBLE);
            owner.handler2.removeCallbacks(owner.hideTask);
            // Removes any pending hideTask and queues tickTask to run 10000 ms (10 seconds) from
            // now. Each run queues another tickTask, because earlier ones are not removed here.
            owner.handler2.postDelayed(owner.tickTask, 10000L);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
