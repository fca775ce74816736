/*
 * Touch listener that hands the touched view of each event to NewRioActivity_Local.handleTouch and
 * returns false, so the event is not consumed and the view's own touch and click handling still
 * runs.
 */
package com.hj.classes.OfflinePlayer;

import android.view.MotionEvent;
import android.view.View;

class LocalTouchListener implements View.OnTouchListener {

    final NewRioActivity_Local activity;

    LocalTouchListener(NewRioActivity_Local activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.handleTouch(v);
        return false;
    }
}
