/*
 * Shows the audio screen's static control layout. When the StreamState instance reports a non-zero
 * length, it also shows the bottom layout and bar, then replaces a pending fitRunnable with
 * clampRunnable, scheduled 10000 ms later on the view's handler.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;

import com.hj.classes.storage.StreamState;

class PlaybackControlsRunnable implements Runnable {
    final ZoomableSurfaceViewAudio_Local owner;
    PlaybackControlsRunnable(ZoomableSurfaceViewAudio_Local outer) {
        owner = outer;
    }

    @Override
    public void run() {
        try {
            NewRioActivity_Audio_Local.controlLayout.setVisibility(View.VISIBLE);
            if (StreamState.getInstance().getLength() != 0) {
                NewRioActivity_Audio_Local.bottomLayout.setVisibility(View.VISIBLE);
                NewRioActivity_Audio_Local.bottomBar.setVisibility(View.VISIBLE);
                owner.handler.removeCallbacks(owner.fitRunnable);
                owner.handler.postDelayed(owner.clampRunnable, 10000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
