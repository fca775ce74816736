/*
 * Touch handler that lets a ZoomableSurfaceViewAudio be dragged with one finger. Every event first
 * posts the surface's refresh task and feeds its gesture detector. After that, the dragging flag
 * and a stored offset decide whether the view moves.
 */
package com.app.classes.Activities;

import android.view.MotionEvent;
import android.view.View;

class DragTouchListener implements View.OnTouchListener {
    /**
     * Offset from the finger's raw screen position to the view's position. It is set on
     * ACTION_DOWN and reused on each ACTION_MOVE.
     */
    float touchOffsetX, touchOffsetY;
    final ZoomableSurfaceViewAudio surface;

    DragTouchListener(ZoomableSurfaceViewAudio surface) {
        this.surface = surface;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        surface.handler.post(surface.refreshTask);
        surface.gestureDetector.onTouchEvent(event);

        // A second finger turns dragging off, so pinch gestures don't move the view. A one-finger
        // release turns it back on.
        if (event.getPointerCount() > 1) {
            surface.dragging = false;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            surface.dragging = true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Example: the view is at x=100 and the finger is at raw x=130, so the offset is
                // -30. Moving the finger to 180 then places the view at 150.
                touchOffsetX = surface.getX() - event.getRawX();
                touchOffsetY = surface.getY() - event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                if (surface.dragging) {
                    surface.animate()
                            .x(event.getRawX() + touchOffsetX)
                            .y(event.getRawY() + touchOffsetY)
                            .setDuration(0)
                            .start();
                    surface.updatePosition(surface);
                }
                break;

            default:
                return true;
        }
        return true;
    }
}
