/*
 * Pinch listener that multiplies the view's scale by each gesture step and clamps it to
 * minScale..maxScale. It then resizes the view to its base size times the scale and recenters it.
 */
package com.hj.classes.OfflinePlayer;

import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final ZoomableSurfaceView_Local view;
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        view.scale *= detector.getScaleFactor();
        // With scale 1.8, a factor of 1.5 and maxScale 2, the product 2.7 clamps to 2, so a view
        // 500 pixels wide becomes 1000.
        view.scale = Math.max(view.minScale, Math.min(view.scale, view.maxScale));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                (int) (view.viewWidth * view.scale),
                (int) (view.viewHeight * view.scale)
        );

        view.setLayoutParams(params);
        view.centerView(view);

        // Returning true consumes the step, so the detector measures the next factor from the
        // current span.
        return true;
    }

    ZoomScaleListener(ZoomableSurfaceView_Local a) {
        this.view = a;
    }
}
