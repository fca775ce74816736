/*
 * Zoomable video SurfaceView: each constructor installs a drag touch listener, a scale detector
 * with its pinch listener, and a layout listener. On its first layout it saves its own size and
 * parent-relative edges. keepViewInBounds uses those edges to pull a panned or zoomed view back so
 * it never exposes space inside them. Scale limits and the dragging flag are package fields for
 * the helper listeners. The Handler and both runnables are private in this class.
 */
package com.hj.classes.vod;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;

public class ZoomableSurfaceViewHLS extends SurfaceView {
    /**
     * Private here, so only this class can post through it; it runs work on the constructing
     * thread's looper.
     */
    private Handler handler = new Handler();
    boolean dragging;
    ScaleGestureDetector scaleDetector;
    /**
     * Stays 0 until the first layout, which lets onLayout detect that pass.
     */
    float layoutWidth;
    float layoutHeight = 0;
    int leftBound;
    int topBound;
    int bottomBound;
    int rightBound;
    float minScale = 1;
    float scale = 1;
    float maxScale = 5;
    private Runnable resetRunnable = new IdleRunnable(this);
    private Runnable centerRunnable = new HideViewRunnable(this);

    /**
     * Corrects left, right, top and bottom in turn with instant animations. For example, with
     * leftBound 0, width 2160 and x 30, x snaps to 0, and a right edge at 2160 already meets a
     * rightBound of 1080.
     */
    final void keepViewInBounds(View view) {

        if (view.getX() > leftBound) {
            view.animate().x(leftBound).y(view.getY()).setDuration(0).start();
        }

        if ((view.getWidth() + view.getX()) < rightBound) {
            view.animate().x(rightBound - view.getWidth()).y(view.getY()).setDuration(0).start();
        }

        if (view.getY() > topBound) {
            view.animate().x(view.getX()).y(topBound).setDuration(0).start();
        }


        if ((view.getHeight() + view.getY()) < bottomBound) {
            view.animate().x(view.getX()).y(bottomBound - view.getHeight()).setDuration(0).start();
        }
    }

    /**
     * Both wrappers simply call keepViewInBounds.
     */
    void clampToBounds(View view) {
        keepViewInBounds(view);
    }

    void applyBounds(View view) {
        keepViewInBounds(view);
    }

    private Context context;

    public ZoomableSurfaceViewHLS(Context context) {
        super(context);
        this.context = context;
        setupGestures();
    }

    public ZoomableSurfaceViewHLS(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setupGestures();
    }

    public ZoomableSurfaceViewHLS(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupGestures();
    }

    private void setupGestures() {

        // Installed from every constructor, so inflated and code-built views behave the same.
        setOnTouchListener(new HlsDragTouchListener(this));
        scaleDetector = new ScaleGestureDetector(context, new PinchZoomListener(this));
        ViewTreeObserver observer = getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new EmptyHlsLayoutListener(this));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The bounds are recorded once; later layout passes keep the first values.
        if ((layoutWidth == 0) && (layoutHeight == 0)) {

            layoutWidth = getWidth();
            layoutHeight = getHeight();

            this.leftBound = left;
            this.rightBound = right;

            this.topBound = top;
            this.bottomBound = bottom;
        }
    }

    @Override
    public void setSecure(boolean secure) {
        super.setSecure(secure);
    }
}
