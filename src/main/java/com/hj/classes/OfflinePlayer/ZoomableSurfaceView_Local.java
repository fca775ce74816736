/*
 * SurfaceView for the local video player. Each of its three constructors installs drag,
 * pinch-scale and global-layout listeners. It captures its first non-empty layout bounds, and its
 * helpers push a view back inside them. The package-visible fields hold the scale state, a handler
 * and the runnables; controlsRunnable points to the same HideControlsTask object as clampRunnable.
 */
package com.hj.classes.OfflinePlayer;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;
import android.view.View;

public class ZoomableSurfaceView_Local extends SurfaceView {
    Context context;

    float viewWidth; // will be initialized in onLayout() method
    float viewHeight = 0; // will be initialized in onLayout() method
    float scale = 1;
    float minScale = 1;
    float maxScale = 5;

    // For gesture detection
    ScaleGestureDetector scaleDetector;
    boolean isScaling;

    /**
     * The Handler is tied to the constructing thread's Looper, normally the UI thread, so anything
     * posted to it runs there.
     */
    Handler handler = new Handler();

    Runnable fitRunnable = new FitToScreenTask(this);
    Runnable clampRunnable = new HideControlsTask(this);
    Runnable controlsRunnable = clampRunnable;

    /**
     * These are the parent-relative edges saved by onLayout, and each clamp compares against them.
     */
    int left;
    int right;
    int top;
    int bottom;

    public ZoomableSurfaceView_Local(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setupListeners();
    }

    // Moves the given view back inside the bounds captured in onLayout()
    final void clampToBorder(View view) {
        if (view.getX() > left) {
            view.animate().x(left).y(view.getY()).setDuration(0).start();
        }
        if (view.getWidth() + view.getX() < right) {
            view.animate().x(right - view.getWidth()).y(view.getY()).setDuration(0).start();
        }
        if (view.getY() > top) {
            view.animate().x(view.getX()).y(top).setDuration(0).start();
        }
        if (view.getHeight() + view.getY() < bottom) {
            view.animate().x(view.getX()).y(bottom - view.getHeight()).setDuration(0).start();
        }
    }

    public ZoomableSurfaceView_Local(Context context) {
        super(context);
        this.context = context;
        setupListeners();
    }

    public ZoomableSurfaceView_Local(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupListeners();
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // We assume the view will never be resized.
        if (viewWidth == 0 && viewHeight == 0) {
            viewWidth = this.getWidth();
            viewHeight = this.getHeight();
            this.left = left;
            this.right = right;
            this.top = top;
            this.bottom = bottom;
        }
    }

    /**
     * This runs from every constructor after context is set, because ScaleGestureDetector needs
     * it.
     */
    private void setupListeners() {
        this.setOnTouchListener(new DragTouchListener(this));
        scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this));
        getViewTreeObserver().addOnGlobalLayoutListener(new SurfaceLayoutListener(this));

    }

    @Override
    public void setSecure(boolean secure) {
        super.setSecure(secure);
    }

    // Dragging and zooming keep the video inside its frame.
    void constrainPosition(View view) {
        clampToBorder(view);
    }

    void centerView(View view) {
        clampToBorder(view);
    }
}
