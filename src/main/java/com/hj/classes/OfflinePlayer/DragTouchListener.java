/*
 * Lets the user drag a zoomable surface view with one finger, while every touch event is also
 * passed to the owner's scale detector for pinch handling. Each event first posts the owner's
 * fitRunnable to its handler. The owner's isScaling flag works as the drag switch here: it is
 * cleared while more than one pointer is down and set again on ACTION_UP.
 */
package com.hj.classes.OfflinePlayer;

import android.view.MotionEvent;
import android.view.View;

class DragTouchListener implements View.OnTouchListener {
        /**
         * Offset from the finger to the view's origin, captured on ACTION_DOWN so the view keeps
         * its grab point; e.g. view x 100 with raw x 150 gives dX -50.
         */
        float dX, dY;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            owner.handler.post(owner.fitRunnable);
            owner.scaleDetector.onTouchEvent(event);

            int count = event.getPointerCount();
            if (count > 1) {
                owner.isScaling = false;
            }else if(event.getAction() == MotionEvent.ACTION_UP){
                owner.isScaling = true;
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    dX = owner.getX() - event.getRawX();
                    dY = owner.getY() - event.getRawY();
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (owner.isScaling) {
                        // A duration of zero makes the view jump straight to the finger.
                        owner.animate()
                                .x(event.getRawX() + dX)
                                .y(event.getRawY() + dY)
                                .setDuration(0)
                                .start();
                        owner.constrainPosition(owner);
                    }
                    break;

                default:
                    return true;
            }
            return true;
        }

        final ZoomableSurfaceView_Local owner;

        DragTouchListener(ZoomableSurfaceView_Local owner) {
            this.owner = owner;
        }
    }
