/*
 * Pinch-zoom handler for ZoomableSurfaceView. It multiplies the surface's scale by each gesture
 * step's factor and clamps it between minScale and maxScale. It then resizes the view to the base
 * size times that scale and calls applyZoom.
 */
package com.app.classes.Activities;

import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final ZoomableSurfaceView surface;

    ZoomScaleListener(ZoomableSurfaceView zoomablesurfaceview) {
        surface = zoomablesurfaceview;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        surface.scale = surface.scale * detector.getScaleFactor();
        // For example, with minScale 1 and maxScale 3, a scale of 2.5 times a factor of 1.4 gives
        // 3.5, which is clamped to 3.
        surface.scale = Math.max(surface.minScale, Math.min(surface.scale, surface.maxScale));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                (int) (surface.baseWidth * surface.scale),
                (int) (surface.baseHeight * surface.scale)
        );

        surface.setLayoutParams(params);
        surface.applyZoom(surface);
        // Returning true consumes this step, so the detector measures the next factor from the
        // current span.
        return true;
    }
}
