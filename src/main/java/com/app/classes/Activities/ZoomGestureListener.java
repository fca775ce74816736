/*
 * Pinch-zoom listener that multiplies the surface's scale by each gesture step, clamps it between
 * the surface's minimum and maximum, resizes the view to its base size times that scale and
 * refreshes it.
 */
package com.app.classes.Activities;

import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

class ZoomGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final ZoomableSurfaceViewAccerlated surface;

    ZoomGestureListener(ZoomableSurfaceViewAccerlated zoomView){
        this.surface = zoomView;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {

        surface.scale *= detector.getScaleFactor();

        // keep the zoom level within the allowed range
        surface.scale = Math.max(surface.minScale,Math.min(surface.scale,surface.maxScale));

        // Example: a base width of 400 at scale 1.5 gives a width of 600, and the int cast drops
        // any fractional pixels.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int)(surface.width*surface.scale),(int)(surface.height*surface.scale));

        surface.setLayoutParams(layoutParams);


        surface.refreshView(surface);


        // Returning true tells the detector that this step was used, so the next scale factor is
        // measured from the current span.
        return true;

    }


}
