/*
 * Pinch-zoom listener for the HLS surface view. Each scale event multiplies the zoom factor held
 * in owner.minScale by the gesture's factor and clamps it between owner.scale and owner.maxScale.
 * It then resizes the view to the base layout size times that factor and reapplies the bounds.
 */
package com.hj.classes.vod;

import android.util.Log;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import com.hj.classes.Models.MediaInfo;
import com.hj.classes.TheoryPapers.filelist.FileInfo;

class PinchZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final ZoomableSurfaceViewHLS owner;

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        Log.e(FileInfo.decodeString(""), owner.minScale + MediaInfo.decodeString("") + owner.layoutWidth + FileInfo.decodeString("") + owner.layoutHeight);
        owner.minScale *= detector.getScaleFactor();
        // Example: minScale 1.5 times factor 2 gives 3. With scale 1 and maxScale 2.5 it clamps to
        // 2.5, so a 400x300 layout becomes 1000x750.
        owner.minScale = Math.max(owner.scale, Math.min(owner.minScale, owner.maxScale));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                (int) (owner.layoutWidth * owner.minScale),
                (int) (owner.layoutHeight * owner.minScale)
        );
        owner.setLayoutParams(params);
        owner.applyBounds(owner);
        return true;
    }

    PinchZoomListener(ZoomableSurfaceViewHLS owner) {
        this.owner = owner;
    }
}
