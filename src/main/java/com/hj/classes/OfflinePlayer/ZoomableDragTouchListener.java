package com.hj.classes.OfflinePlayer;

import android.view.MotionEvent;
import android.view.View;

class ZoomableDragTouchListener implements View.OnTouchListener {

    float dragOffsetX;
    float dragOffsetY;
    final ZoomableSurfaceViewAudio_Local zoomView;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // post the fit runnable to the view's handler so other
        // event listeners can proceed
        zoomView.handler.post(zoomView.fitRunnable);

        // forward the current event to the scale detector
        // the detector will process the event and call the
        // appropriate listener methods
        zoomView.scaleDetector.onTouchEvent(motionEvent);

        // this view should not scale and drag at the same time
        // if more than one gesture is recognized, favour the scale
        // and ignore drag
        if (motionEvent.getPointerCount() > 1) {
            zoomView.isScaling = false;
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP){
            zoomView.isScaling = true;
        }

        // if there is a single finger touch
        // the view should be dragged across the screen
        switch (motionEvent.getAction()) {

            case MotionEvent.ACTION_DOWN:
                dragOffsetX = zoomView.getX() - motionEvent.getRawX();
                dragOffsetY = zoomView.getY() - motionEvent.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (zoomView.isScaling) {
                    zoomView.animate()
                            .x(motionEvent.getRawX() + dragOffsetX)
                            .y(motionEvent.getRawY() + dragOffsetY)
                            .setDuration(0)
                            .start();
                    // after moving, re-check the view's new position
                    zoomView.keepInView(zoomView);
                }
                break;
        }

        return true;
    }

    ZoomableDragTouchListener(ZoomableSurfaceViewAudio_Local zoomView1) {
        zoomView = zoomView1;
    }
}
