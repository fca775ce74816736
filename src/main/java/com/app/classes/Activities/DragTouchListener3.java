/*
 * Lets a zoomable surface view be dragged with one finger. Every event first posts the target's
 * touch runnable and is fed to its gesture detector. A multi-pointer event disables dragging, and
 * only a single-pointer ACTION_UP enables it again. ACTION_DOWN records the offset between the
 * view's position and the raw touch point. ACTION_MOVE places the view at the raw point plus that
 * offset and reports the move through onViewMoved.
 */
package com.app.classes.Activities;

import android.view.MotionEvent;
import android.view.View;

class DragTouchListener3 implements View.OnTouchListener  {
    final ZoomableSurfaceViewAccerlated target;
    /**
     * Horizontal distance from the raw screen touch point to the view's x position, captured on
     * ACTION_DOWN and reused on every ACTION_MOVE.
     */
    float offsetX;
    float offsetY;

    DragTouchListener3(ZoomableSurfaceViewAccerlated target) {
        this.target = target;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        target.handler.post(target.touchRunnable);

        target.detector.onTouchEvent(event);

        // dragging is disabled while more than one pointer is down
        if(event.getPointerCount() > 1){
            target.dragEnabled = false;
        }
        else {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                target.dragEnabled = true;
            }
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Example: a view at x=100 touched at raw x=150 gives offsetX=-50. Moving the
                // finger to raw x=200 then puts the view at 150, so the grab point stays under the
                // finger.
                offsetX = target.getX() - event.getRawX();
                offsetY = target.getY() - event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if(target.dragEnabled) {
                    // A zero duration makes the animator jump straight to the new position rather
                    // than easing toward it.
                    target.animate()
                            .x(event.getRawX() + offsetX)
                            .y(event.getRawY() + offsetY)
                            .setDuration(0)
                            .start();

                    target.onViewMoved(target);
                }
                break;
            default:
                // Every action, handled or not, is reported as consumed.
                return true;
        }
        return true;
    }
}
