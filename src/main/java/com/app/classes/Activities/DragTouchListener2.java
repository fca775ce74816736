/*
 * Touch handler that lets a ZoomableSurfaceView be dragged with one finger while every event also
 * reaches its gesture detector. Each event first posts the surface's updateRunnable to its
 * container, then feeds the detector, then updates the shared canDrag flag. A second finger turns
 * dragging off, and only a full ACTION_UP turns it back on. ACTION_MOVE places the view at the
 * touch point plus the offset stored at ACTION_DOWN, then applies clampPosition.
 */
package com.app.classes.Activities;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class DragTouchListener2 implements View.OnTouchListener {
    /**
     * Offset between the view's position and the raw touch at ACTION_DOWN; a view at x 100 touched
     * at rawX 150 stores -50, so a move to rawX 200 puts the view at 150.
     */
    float dragOffsetX;
    float dragOffsetY;
    final ZoomableSurfaceView surface;

    DragTouchListener2(ZoomableSurfaceView surface) {
        this.surface = surface;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        surface.container.post(surface.updateRunnable);

        surface.gestureDetector.onTouchEvent(event);

        // Check if we should allow dragging only if there's a single finger on the screen
        if (event.getPointerCount() > 1) {
            surface.canDrag = false;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            surface.canDrag = true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragOffsetX = surface.getX() - event.getRawX();
                dragOffsetY = surface.getY() - event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (surface.canDrag) { // Only allow moving if we're in drag mode
                    surface.animate()
                            .x(event.getRawX() + dragOffsetX)
                            .y(event.getRawY() + dragOffsetY)
                            .setDuration( 0)
                            .start();
                    surface.clampPosition( surface);
                }
                break;
        }

        // Consuming every event, including ACTION_DOWN, keeps the rest of the gesture coming to
        // this listener.
        return true;
    }

}
