/*
 * Wires a drag touch listener, a pinch scale detector and a global-layout listener to this view,
 * and each of them gets the view so they share its fields. onLayout records the size and the four
 * edges from the first layout that has a non-zero size. clampPosition uses those edges to move a
 * dragged view back, and applyZoom does nothing but clamp.
 */
package com.app.classes.Activities;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;
import android.view.View;

// Pinch-zoomable, draggable surface of the video player; a touch shows the player controls for 10 s.
public class ZoomableSurfaceView extends SurfaceView {
    Handler container = new Handler();
    /**
     * surface is the same Handler as container, bound to the looper of the thread that builds the
     * view, so both names post to one queue.
     */
    Handler surface = container;
    boolean canDrag;
    ScaleGestureDetector gestureDetector;
    float baseWidth;
    float baseHeight;
    /**
     * The scale range is 1 to 5, and the current scale starts at 1, unzoomed.
     */
    float minScale = 1;
    float scale = 1;
    float maxScale = 5;
    int leftBound, topBound, rightBound, bottomBound;
    Runnable updateRunnable = new ZoomableSurfaceUpdater(this);
    Runnable pendingRunnable = new HideViewsRunnable(this);
    /**
     * checkRunnable and pendingRunnable are one object, so Handler.removeCallbacks with either
     * name cancels a posting made under the other.
     */
    Runnable checkRunnable = pendingRunnable;

    public ZoomableSurfaceView(Context context) {
        super(context);
        init(context);
    }

    public ZoomableSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomableSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOnTouchListener(new DragTouchListener2(this));
        gestureDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this));
        getViewTreeObserver().addOnGlobalLayoutListener(new ZoomableLayoutListener(this));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Both values stay zero until a layout reports a size; after that, later layouts never
        // move the recorded edges.
        if (baseWidth == 0 && baseHeight == 0) {
            baseWidth = getWidth();
            baseHeight = getHeight();
            leftBound = left;
            topBound = top;
            rightBound = right;
            bottomBound = bottom;
        }
    }

    // Keeps the dragged view from uncovering the area it had at its first layout.
    void clampPosition(View view) {
        if (view.getX() > leftBound) {
            // A duration of 0 makes the move a jump rather than a glide, and y is passed unchanged
            // so only the x axis moves.
            view.animate().x(leftBound).y(view.getY()).setDuration(0).start();
        }
        // Example: with bounds 0..1080, a 2160-wide view dragged to x = -1200 has its right edge
        // at 960, which is less than 1080. It is therefore moved to x = 1080 - 2160 = -1080.
        if (view.getWidth() + view.getX() < rightBound) {
            view.animate().x(rightBound - view.getWidth()).y(view.getY()).setDuration(0).start();
        }
        if (view.getY() > topBound) {
            view.animate().x(view.getX()).y(topBound).setDuration(0).start();
        }
        if (view.getHeight() + view.getY() < bottomBound) {
            view.animate().x(view.getX()).y(bottomBound - view.getHeight()).setDuration(0).start();
        }
    }

    void applyZoom(View view) {
        clampPosition(view);
    }
}
