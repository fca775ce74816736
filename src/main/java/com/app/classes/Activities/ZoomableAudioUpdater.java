package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.storage.StreamState;

/**
 * Shows the audio controls and reschedules the delayed runnable
 */
class ZoomableAudioUpdater implements Runnable {

    final ZoomableSurfaceViewAudio surfaceView;

    ZoomableAudioUpdater(final ZoomableSurfaceViewAudio surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public void run() {
        // Make bottom bar visible and, when there is a length, post the delayed runnable in 10 seconds
        try {
            NewRioActivity_Audio.bottomBar.setVisibility(View.VISIBLE);
            if (StreamState.getInstance().getLength() != 0) {
                NewRioActivity_Audio.bottomPanel.setVisibility(View.VISIBLE);
                NewRioActivity_Audio.controlsLayout.setVisibility(View.VISIBLE);
                surfaceView.handler.removeCallbacks(surfaceView.pendingRunnable);
                surfaceView.handler.postDelayed(surfaceView.delayedRunnable, 10000);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

}
