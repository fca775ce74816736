/*
 * Touch handler that drags a ZoomableSurfaceViewAWSDemo with one finger while feeding every event
 * to the view's scale detector for pinch zoom. Each touch first posts the view's resetRunnable.
 * The dragging flag shared with the view decides whether moves reposition it.
 */
package com.hj.classes.vod;

import android.view.MotionEvent;
import android.view.View;

class AwsDemoDragTouchListener implements View.OnTouchListener {
    final ZoomableSurfaceViewAWSDemo view;
    /**
     * Distance from the touch point, in screen coordinates, to the view's position. It is captured
     * on ACTION_DOWN so the view keeps that offset under the finger while moving.
     */
    float offsetX, offsetY;

    AwsDemoDragTouchListener(ZoomableSurfaceViewAWSDemo view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        view.handler.post(view.resetRunnable);

        view.scaleDetector.onTouchEvent(event);
        // A second finger turns dragging off so a pinch does not also move the view; lifting the
        // last finger turns it back on for the next gesture.
        if (event.getPointerCount() > 1) {
            view.dragging = false;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            view.dragging = true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                offsetX = view.getX() - event.getRawX();
                offsetY = view.getY() - event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (view.dragging) {
                    view.animate()
                            .x(event.getRawX() + offsetX)
                            .y(event.getRawY() + offsetY)
                            .setDuration(0)
                            .start();
                    // After each move the view is passed to clampPosition to limit where it can
                    // end up.
                    view.clampPosition(view);
                }
                break;
        }
        return true;
    }
}
