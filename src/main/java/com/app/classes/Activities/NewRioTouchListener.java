/*
 * Touch listener that hides the soft keyboard on any touch and returns false so the event still
 * reaches the view's own handling, such as clicks and scrolling.
 */
package com.app.classes.Activities;

import android.view.MotionEvent;
import android.view.View;

class NewRioTouchListener implements View.OnTouchListener {

    final NewRioActivity activity;

    NewRioTouchListener (NewRioActivity activityInstance) {
        activity = activityInstance;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideKeyboard(v);
        return false;
    }
}
