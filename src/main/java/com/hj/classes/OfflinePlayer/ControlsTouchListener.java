/*
 * Passes every touch on the attached view to handleControlsTouch on the audio activity.
 */
package com.hj.classes.OfflinePlayer;

import android.view.MotionEvent;
import android.view.View;

class ControlsTouchListener implements View.OnTouchListener {
    final NewRioActivity_Audio_Local owner;
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.handleControlsTouch(v);
        // Returning false leaves the event unconsumed, so the view's own click and touch handling
        // still runs.
        return false;
    }

    ControlsTouchListener(NewRioActivity_Audio_Local outer) {
        owner = outer;
    }
}
