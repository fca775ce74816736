/*
 * Task that hides the player activity's static controls layout by setting it to GONE; the surface
 * view passed in is only stored.
 */
package com.hj.classes.vod;

import android.view.View;

class HideViewRunnable implements Runnable
{
    final ZoomableSurfaceViewHLS surfaceView;
    @Override
    public void run()
    {
        // Any exception is printed and swallowed so the posted task never throws.
        try {
            LiveVideoPlayerActivity.controlsLayout.setVisibility(View.GONE);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    HideViewRunnable(ZoomableSurfaceViewHLS surfaceView)
    {
        this.surfaceView = surfaceView;
    }
}
