/*
 * Lets the user drag the zoomable surface with one finger, while every touch is also passed to its
 * scale detector for pinch zoom. Each event first posts the surface's reset task, then updates the
 * shared dragging flag: more than one pointer turns dragging off, and a single-pointer release
 * turns it back on.
 */
package com.hj.classes.vod;

import android.view.MotionEvent;
import android.view.View;

class DragTouchListener implements View.OnTouchListener {
    float offsetX;
    float offsetY;
    final ZoomableSurfaceViewAntMedia owner;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        this.owner.handler.post(this.owner.resetRunnable);
        this.owner.scaleDetector.onTouchEvent(event);

        if (event.getPointerCount() > 1) {
            this.owner.dragging = false;
        } else if (event.getAction() == 1) {
            this.owner.dragging = true;
        }

        switch (event.getAction()) {
            case 0:
                // On ACTION_DOWN (0), store the gap between the view's position and the finger's
                // screen position; for example, view x 100 with raw x 250 gives offsetX -150.
                this.offsetX = this.owner.getX() - event.getRawX();
                this.offsetY = this.owner.getY() - event.getRawY();
                break;
            case 2:
                if (this.owner.dragging) {
                    // On ACTION_MOVE (2), place the view at the finger position plus the stored
                    // offset with zero duration, so raw x 300 moves it to x 150, and then let
                    // clampPosition adjust it.
                    this.owner.animate()
                            .x(event.getRawX() + this.offsetX)
                            .y(event.getRawY() + this.offsetY)
                            .setDuration(0)
                            .start();
                    this.owner.clampPosition(this.owner);
                    break;
                }
                break;
        }
        // Returning true consumes every event, so the later move and up events keep arriving here.
        return true;
    }

    DragTouchListener(ZoomableSurfaceViewAntMedia surface) {
        this.owner = surface;
    }
}
