/*
 * Pinch handler for ZoomableSurfaceView that multiplies minScale by each gesture step's factor,
 * clamps it between scale and maxScale, and resizes the view's FrameLayout params before
 * updateBounds recomputes its limits.
 */
package com.hj.classes.vod;

import android.util.Log;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import com.hj.classes.Models.Account;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.DisplayNameStrings;

class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener{
    final ZoomableSurfaceView view;

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // 손가락 길이가 길어질수록 픽셀이 증가하고, 반대로 줄일 경우 픽셀이 감소합니다.
        String tag = Account.key("");
        Log.e(tag, view.minScale+ DisplayNameStrings.pattern("")+view.layoutWidth+ Account.key("")+view.layoutHeight);
        view.minScale *= detector.getScaleFactor();
        // 최대 혹은 최소 값의 범위를 넘기지 않게 합니다.
        view.minScale = Math.max(view.scale, Math.min(view.minScale, view.maxScale));
        // Example: a 1000×500 layout at minScale 1.5 gives 1500×750, with fractions truncated by
        // the int casts.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (view.layoutWidth*view.minScale), (int) (view.layoutHeight*view.minScale));
        view.setLayoutParams(layoutParams);
        view.updateBounds(view);
        // Returning true makes the detector treat the event as handled, so each later factor is
        // relative to this step.
        return true;
    }

    ZoomScaleListener(ZoomableSurfaceView view) {
        this.view = view;
    }
}
