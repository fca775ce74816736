/*
 * Gives this view a drag touch listener, a pinch scale detector and a global-layout listener, each
 * handed the view so they work on its fields. The first layout with a non-zero size fixes the
 * width, the height and the four edges. onViewMoved snaps a view back when its left or top would
 * pass those edges or its right or bottom would fall inside them; refreshView only calls
 * onViewMoved.
 */
package com.app.classes.Activities;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;
import android.view.View;

// Pinch-zoomable, draggable surface view (hardware-accelerated variant).
public class ZoomableSurfaceViewAccerlated extends SurfaceView {
    /**
     * Bound to the looper of the thread that constructs the view.
     */
    Handler handler = new Handler();
    boolean dragEnabled;
    ScaleGestureDetector detector;
    float width;
    float height;
    /**
     * Zoom is bounded between 1 and 5 and starts at 1.
     */
    float minScale = 1;
    float scale = 1;
    float maxScale = 5;
    int leftBound, topBound, rightBound, bottomBound;
    /**
     * Built once per view and given the view itself.
     */
    Runnable touchRunnable = new ZoomSurfaceRunnable(this);

    public ZoomableSurfaceViewAccerlated(Context context) {
        super(context);
        init(context);
    }

    public ZoomableSurfaceViewAccerlated(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomableSurfaceViewAccerlated(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOnTouchListener(new DragTouchListener3(this));
        detector = new ScaleGestureDetector(context, new ZoomGestureListener(this));
        getViewTreeObserver().addOnGlobalLayoutListener(new ZoomLayoutListener(this));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Zero in both means nothing is recorded yet; once a non-zero size arrives, later layouts
        // leave the bounds alone.
        if (width == 0 && height == 0) {
            width = getWidth();
            height = getHeight();
            leftBound = left;
            topBound = top;
            rightBound = right;
            bottomBound = bottom;
        }
    }

    // Keeps the dragged view from uncovering the area it had at its first layout.
    void onViewMoved(View view) {
        if (view.getX() > leftBound) {
            view.animate().x(leftBound).y(view.getY()).setDuration(0).start();
        }
        if (view.getWidth() + view.getX() < rightBound) {
            view.animate().x(rightBound - view.getWidth()).y(view.getY()).setDuration(0).start();
        }
        if (view.getY() > topBound) {
            // Example: with bounds 0..1920, a 3840-tall view at y = 100 passes the top edge and
            // jumps to y = 0. At y = -2000 its bottom is at 1840, which is less than 1920, so it
            // moves to y = 1920 - 3840 = -1920.
            view.animate().x(view.getX()).y(topBound).setDuration(0).start();
        }
        if (view.getHeight() + view.getY() < bottomBound) {
            view.animate().x(view.getX()).y(bottomBound - view.getHeight()).setDuration(0).start();
        }
    }

    void refreshView(View view) {
        onViewMoved(view);
    }
}
