/*
 * Runnable that hides NewRioActivity_Audio's static bottomPanel and controlsLayout by setting both
 * to GONE, acting on whichever views those static fields currently hold.
 */
package com.app.classes.Activities;

import android.view.View;

class NewRioAudioHideRunnable implements Runnable {
    final NewRioActivity_Audio owner;

    NewRioAudioHideRunnable(NewRioActivity_Audio newRioActivity_Audio) {
        this.owner = newRioActivity_Audio;
    }

    @Override
    public void run() {
        NewRioActivity_Audio.bottomPanel.setVisibility(View.GONE);
        NewRioActivity_Audio.controlsLayout.setVisibility(View.GONE);
    }
}
