/*
 * Touch listener that passes every touch on the view to the activity's seekChange. Returning false
 * leaves the event unconsumed, so the view's own touch handling still runs.
 */
package com.hj.classes.vod;

import android.view.MotionEvent;
import android.view.View;

class LiveVideoSeekTouchListener implements View.OnTouchListener {
    final LiveVideoPlayerActivity owner;
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        owner.seekChange(view);
        return false;
    }

    LiveVideoSeekTouchListener(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }
};
