/*
 * Touch handler that drags a surface view with one finger while passing every event to its scale
 * detector for pinch zoom. Each event first posts the view's reset runnable. More than one pointer
 * turns dragging off, and a single-pointer ACTION_UP (code 1) turns it back on. Moves (code 2)
 * follow the finger only while dragging is on.
 */
package com.hj.classes.vod;

import android.view.MotionEvent;
import android.view.View;

class DragTouchListener3 implements View.OnTouchListener {
    final  ZoomableSurfaceView view;
    float downY;
    float downX;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        view.handler.post(view.resetRunnable);
        view.scaleDetector.onTouchEvent(event);
        if (event.getPointerCount() > 1) {
            view.dragging = false;
        } else if (event.getAction() == 1) {
            view.dragging = true;
        }
        switch (event.getAction()) {
            case 0:
                // ACTION_DOWN (code 0) stores the offset from the finger's screen position to the
                // view, so the grab point stays under the finger during moves.
                downX = view.getX() - event.getRawX();
                downY = view.getY() - event.getRawY();
                break;

            case 2:
                if (view.dragging) {
                    view.animate()
                            .x(event.getRawX() + downX)
                            .y(event.getRawY() + downY)
                            .setDuration(0)
                            .start();
                    view.keepInBounds(view);
                }
                break;
        }
        return true;
    }

    DragTouchListener3(ZoomableSurfaceView surfaceView) {
        view = surfaceView;
    }
}
