/*
 * Runnable that shows the audio activity's bottom panel, bottom bar and controls layout. It
 * removes any pending touchRunnable from timerHandler and posts hideControlsRunnable to run 10000
 * ms (10 seconds) later, so the controls hide again after that delay.
 */
package com.app.classes.Activities;

import android.view.View;

class ShowControlsRunnable implements Runnable {

    final NewRioActivity_Audio activity;

    @Override
    public void run() {

        try {

            NewRioActivity_Audio.bottomPanel.setVisibility(View.VISIBLE);
            NewRioActivity_Audio.bottomBar.setVisibility(View.VISIBLE);

            NewRioActivity_Audio.controlsLayout.setVisibility(View.VISIBLE);

            activity.timerHandler.removeCallbacks(activity.touchRunnable);
            activity.timerHandler.postDelayed(activity.hideControlsRunnable, 10000L);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    ShowControlsRunnable(NewRioActivity_Audio activity) {

        this.activity = activity;
    }
}
