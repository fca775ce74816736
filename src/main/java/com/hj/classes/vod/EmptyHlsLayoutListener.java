/*
 * Global-layout listener for the zoomable surface view; its callback takes no action on each
 * layout pass.
 */
package com.hj.classes.vod;

import android.view.ViewTreeObserver;

class EmptyHlsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final ZoomableSurfaceViewHLS surfaceView;
    @Override
    public void onGlobalLayout()
    {
    }

    EmptyHlsLayoutListener(ZoomableSurfaceViewHLS hls)
    {
        surfaceView = hls;
    }
}
