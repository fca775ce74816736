/*
 * Pinch-zoom listener that resizes its ZoomableSurfaceViewAWSDemo by the gesture's scale factor.
 * Each onScale call first logs the current factor and the base size. It then multiplies the
 * running factor minScale by this step, clamps it between the owner's scale and maxScale, and sets
 * new FrameLayout params of base width and height times that factor. Finally it recenters the
 * view. Widths and heights are truncated to ints.
 */
package com.hj.classes.vod;

import android.util.Log;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings;
import com.hj.classes.ZoomRio.support.text.FormatKeys;

class ZoomableSurfaceViewAWSDemoScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final ZoomableSurfaceViewAWSDemo owner;
    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        Log.e(MeetingStrings.decode(""),
                owner.minScale +
                        FormatKeys.decode("") + owner.layoutWidth + MeetingStrings.decode("") +
                        owner.layoutHeight);
        owner.minScale *= scaleGestureDetector.getScaleFactor();
        // Example: scale 1, maxScale 3, minScale 2.5 and a step of 1.4 give 3.5, which is clamped
        // to 3, so a 1080x608 base becomes 3240x1824.
        owner.minScale = Math.max(owner.scale, Math.min(owner.minScale, owner.maxScale));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                (int) (owner. layoutWidth * owner.minScale),
                (int) (owner. layoutHeight * owner.minScale));
        owner. setLayoutParams(params);
        owner. centerContent(owner);
        // Returning true tells the detector the event was used, so the next step's factor is
        // measured from this one.
        return true;
    }

    ZoomableSurfaceViewAWSDemoScaleListener(ZoomableSurfaceViewAWSDemo owner) {
        this.owner = owner;
    }
};
