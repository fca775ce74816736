/*
 * Pinch-zoom listener for a ZoomableSurfaceViewAudio. Each scale step multiplies the view's stored
 * scale by the gesture factor and clamps it between minScale and maxScale. It then sets the view's
 * frame layout to its width and height times that scale and calls applyScale.
 */
package com.app.classes.Activities;

import android.util.Log;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import com.hj.classes.Models.ContentInfo;
import com.hj.classes.TheoryPapers.filelist.FileInfo;

class ZoomableSurfaceViewScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final ZoomableSurfaceViewAudio surface;

    ZoomableSurfaceViewScaleListener (ZoomableSurfaceViewAudio audioInstance) {
        surface = audioInstance;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Logs the scale and size before this step changes them, at error level.
        Log.e(ContentInfo.decode(
                ""), surface.scale + FileInfo.decode(
                "") + surface.width + ContentInfo.decode(
                "") + surface.height);
        surface.scale *= detector.getScaleFactor();
        // Example: scale 1.0 with factor 1.5 and maxScale 2.0 gives 1.5; a further factor of 1.5
        // gives 2.25, clamped to 2.0.
        surface.scale = Math.max(surface.minScale, Math.min(surface.scale, surface.maxScale));

        // Update the size of the SurfaceView
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                (int) (surface.width * surface.scale),
                (int) (surface.height * surface.scale));
        // width and height are not changed here, so each size is the base size times the scale
        // rather than compounding; the int cast truncates, e.g. 300 × 1.5 = 450.
        surface.setLayoutParams(layoutParams);

        surface.applyScale(surface);

        // Returning true tells the detector the event was handled, so the next factor is measured
        // from this span.
        return true;
    }
}
