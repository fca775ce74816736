/*
 * Passes each touch on its view to the activity's onViewTouch, then returns false so the event is
 * not consumed and the view's own handlers still receive it.
 */
package com.hj.classes.vod;

import android.view.MotionEvent;
import android.view.View;

class ActivityTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(final View view, MotionEvent motionEvent) {
        activity.onViewTouch(view);
        return false;
    }

    ActivityTouchListener(final AntMediaLiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    final AntMediaLiveVideoPlayerActivity activity;
}
