/*
 * Shows the player's static content layout. When StreamState reports a nonzero length, it also
 * shows the second layout and the bottom bar and reschedules the view's pending handler callbacks.
 */
package com.hj.classes.OfflinePlayer;
import android.view.View;

class ShowControlsRunnable3 implements Runnable {
    final ZoomableSurfaceView_Local owner;

    ShowControlsRunnable3(ZoomableSurfaceView_Local view) {
        this.owner = view;
    }

    @Override
    public void run() {
        try {
            NewRioActivity_Local.contentLayout.setVisibility(View.VISIBLE);
            long length = com.hj.classes.storage.StreamState.getInstance().getLength();
            // With zero length only contentLayout is shown and no callbacks change. Otherwise
            // fitRunnable is unscheduled and controlsRunnable is scheduled for ten seconds later.
            if (length != 0L) {
                NewRioActivity_Local.contentLayout2.setVisibility(View.VISIBLE);
                NewRioActivity_Local.bottomBar.setVisibility(View.VISIBLE);
                this.owner.handler.removeCallbacks(this.owner.fitRunnable);
                this.owner.handler.postDelayed(this.owner.controlsRunnable, 10000L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
