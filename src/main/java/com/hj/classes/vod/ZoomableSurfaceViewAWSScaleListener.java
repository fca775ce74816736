/*
 * Pinch-zoom listener for ZoomableSurfaceViewAWS. Each onScale call logs the running factor and
 * base size, then multiplies minScale by the gesture step. It clamps the factor between the
 * owner's scale and maxScale, resizes the view to the base dimensions times that factor (cast to
 * int), and recenters it.
 */
package com.hj.classes.vod;

import android.util.Log;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import com.hj.classes.Models.ContentItem;
import com.hj.classes.ZoomRio.support.ErrorJsonKeys;

class ZoomableSurfaceViewAWSScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final ZoomableSurfaceViewAWS owner;
    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        Log.e(ContentItem.decode(""),
                owner.minScale +
                        ErrorJsonKeys.decode("") + owner.layoutWidth + ContentItem.decode("") +
                        owner.layoutHeight);
        owner.minScale *= scaleGestureDetector.getScaleFactor();
        // Example: scale 1, maxScale 4 and minScale 1.2 with a step of 0.5 give 0.6, clamped up to
        // 1, so the view returns to its 1280x720 base size.
        owner.minScale = Math.max(owner.scale, Math.min(owner.minScale, owner.maxScale));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                (int) (owner. layoutWidth * owner.minScale),
                (int) (owner. layoutHeight * owner.minScale));
        owner. setLayoutParams(params);
        owner. centerContent(owner);
        // Returning true makes the detector measure the next factor from this event onward.
        return true;
    }

    ZoomableSurfaceViewAWSScaleListener(ZoomableSurfaceViewAWS owner) {
        this.owner = owner;
    }
};
