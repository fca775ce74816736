/*
 * Pinch-zoom listener for ZoomableSurfaceViewAntMedia. On each onScale call it logs the running
 * factor and base size, then multiplies minScale by the gesture's step. It keeps the factor
 * between the owner's scale and maxScale, applies new FrameLayout params of the base width and
 * height times the factor, and recenters the view.
 */
package com.hj.classes.vod;

import android.util.Log;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import com.hj.classes.Activities.RootUtil;
import com.hj.classes.ModuleDownload.DownloadStore2;

class ZoomableSurfaceViewAntMediaScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final ZoomableSurfaceViewAntMedia owner;

    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        Log.e(DownloadStore2.decode(""),
                owner.minScale +
                        RootUtil.decode("") + owner.layoutWidth +
                        DownloadStore2.decode(""
                        ) + owner.layoutHeight);
        owner.minScale *= scaleGestureDetector.getScaleFactor();
        // Example: scale 1, maxScale 3 and minScale 2 with a step of 1.25 give 2.5, within range,
        // so a 720x405 base becomes 1800x1012, since 1012.5 is truncated by the int cast.
        owner.minScale = Math.max(owner.scale,
                Math.min(owner.minScale, owner.maxScale));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                (int) (owner. layoutWidth * owner.minScale),
                (int) (owner. layoutHeight * owner.minScale));
        owner. setLayoutParams(params);
        owner. centerContent(owner);
        // Returning true consumes the event, so each scale factor is relative to the previous
        // onScale call.
        return true;
    }

    ZoomableSurfaceViewAntMediaScaleListener(ZoomableSurfaceViewAntMedia owner) {
        this.owner = owner;
    }
};
