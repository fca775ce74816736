/*
 * A touch handler that passes every touch on the view to seekChange. Returning false leaves the
 * event unconsumed, so the view's own touch handling still runs.
 */
package com.hj.classes.OvanMediaEngineOnline;

import android.view.MotionEvent;
import android.view.View;

class SeekTouchListener implements View.OnTouchListener {
    final HLSVideoPlayer_OvenMediaRocket_Activity activity;

    SeekTouchListener(HLSVideoPlayer_OvenMediaRocket_Activity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        activity.seekChange(view);
        return false;
    }
}
