/*
 * Shows the bottom layout, the control layout and the bottom bar. It then cancels any pending
 * `touchTask` on `handler2` and posts `retryCount` to run ten seconds later.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;

class ShowControlsRunnable implements Runnable {
    final NewRioActivity_Audio_Local activity;

    ShowControlsRunnable(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            NewRioActivity_Audio_Local.bottomLayout.setVisibility(View.VISIBLE);
            NewRioActivity_Audio_Local.controlLayout.setVisibility(View.VISIBLE);
            (NewRioActivity_Audio_Local.bottomBar).setVisibility(View.VISIBLE);
            // Pending `touchTask` callbacks are removed before the new post, so an earlier
            // scheduled `touchTask` cannot run after the controls reappear.
            activity.handler2.removeCallbacks(activity.touchTask);
            activity.handler2.postDelayed(activity.retryCount, 10000L);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
