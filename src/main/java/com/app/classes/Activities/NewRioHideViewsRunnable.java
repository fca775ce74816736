/*
 * Runnable that hides the audio activity's static bottom panel, bottom bar and controls layout. It
 * uses GONE, so the views also give up their layout space.
 */
package com.app.classes.Activities;

import android.view.View;

class NewRioHideViewsRunnable implements Runnable {
    final NewRioActivity_Audio outer;

    NewRioHideViewsRunnable(NewRioActivity_Audio outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        try {
            NewRioActivity_Audio.bottomPanel.setVisibility(View.GONE);
            NewRioActivity_Audio.bottomBar.setVisibility(View.GONE);
            NewRioActivity_Audio.controlsLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
