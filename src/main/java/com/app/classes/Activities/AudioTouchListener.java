/*
 * Touch listener that passes every touch on its view to the audio activity's handleTouch and
 * returns false, leaving the event unconsumed.
 */
package com.app.classes.Activities;

import android.view.MotionEvent;
import android.view.View;

class AudioTouchListener implements View.OnTouchListener {

    final NewRioActivity_Audio activity;

    AudioTouchListener (NewRioActivity_Audio _activity) {

        this.activity = _activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        activity.handleTouch(view);

        return false;
    }
}
