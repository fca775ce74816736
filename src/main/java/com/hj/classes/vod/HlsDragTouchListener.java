/*
 * Makes a ZoomableSurfaceViewHLS pinch-zoomable and draggable with one finger. Each event feeds
 * the view's scale detector, while more than one pointer clears the shared dragging flag and a
 * lift sets it again. On touch-down the view-to-finger offset is stored, and moves place the view
 * at finger plus offset before clamping it to bounds.
 */
package com.hj.classes.vod;

import android.view.MotionEvent;
import android.view.View;

class HlsDragTouchListener implements View.OnTouchListener {

    final ZoomableSurfaceViewHLS surfaceView;
    float dragOffsetX, dragOffsetY;

    HlsDragTouchListener(ZoomableSurfaceViewHLS surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        surfaceView.scaleDetector.onTouchEvent(event);

        if (event.getPointerCount() > 1) { // Zooming, disable dragging
            surfaceView.dragging = false;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            surfaceView.dragging = true; // Allow dragging after resetting touch
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragOffsetX = surfaceView.getX() - event.getRawX();
                dragOffsetY = surfaceView.getY() - event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (surfaceView.dragging) {
                    surfaceView.animate()
                            .x(event.getRawX() + dragOffsetX)
                            .y(event.getRawY() + dragOffsetY)
                            .setDuration(0)
                            .start();
                    // Prevent dragging out of bounds
                    surfaceView.clampToBounds(surfaceView);
                }
                break;
        }
        // Returning true consumes the down event, which keeps the later move and up events coming
        // to this listener.
        return true;
    }
}
