/*
 * Handles pinch-to-zoom for a ZoomableSurfaceViewAudio_Local. Each scale event multiplies the
 * view's shared scale field and clamps it to minScale..maxScale. The view's FrameLayout size is
 * then reset to viewWidth and viewHeight times that scale, and the view is told its scale changed.
 */
package com.hj.classes.OfflinePlayer;

import android.util.Log;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import com.hj.classes.Models.ModelsStringDecoder;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataStringDecoder;

class ZoomScaleListener2 extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final ZoomableSurfaceViewAudio_Local view;

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        StringBuilder stringBuilder = new StringBuilder();
        // Logs the scale and base size from before this event's factor is applied.
        Log.e(ModelsStringDecoder.decodeString(""), stringBuilder.append(view.scale).append(RawDataStringDecoder.decode("")).append(this.view.viewWidth).append(ModelsStringDecoder.decodeString("")).append(this.view.viewHeight).toString());
        view.scale *= scaleFactor;
        ZoomableSurfaceViewAudio_Local local = view;
        // Keep the scale between the view's minimum and maximum
        float min = Math.max(local.minScale, Math.min(this.view.scale, this.view.maxScale));
        local.scale = min;
        // Sizes are taken from the base viewWidth/viewHeight and not the current size, so gestures
        // do not compound. For example, a width of 400 at scale 1.5 gives 600, with fractions
        // truncated.
        int i = (int) (this.view.viewWidth * min);
        int i2 = (int) (this.view.viewHeight * min);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(i, i2);
        this.view.setLayoutParams(layoutParams);
        this.view.notifyScaleChanged(this.view);
        return true;
    }

    ZoomScaleListener2(ZoomableSurfaceViewAudio_Local local) {
        super();
        this.view = local;
    }
}
