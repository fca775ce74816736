/*
 * Runnable that hides the audio activity's bottom layout, control layout and bottom bar, reaching
 * them as static fields rather than through the surface view it holds.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;

class HideViewsRunnable4 implements Runnable {

    final ZoomableSurfaceViewAudio_Local outer;

    HideViewsRunnable4(final ZoomableSurfaceViewAudio_Local surfaceView) {
        this.outer = surfaceView;
    }


    public void run() {
        // Any exception, such as one from a null view field, is printed and ignored.
        try {
            NewRioActivity_Audio_Local.bottomLayout.setVisibility(View.GONE);
            NewRioActivity_Audio_Local.controlLayout.setVisibility(View.GONE);
            NewRioActivity_Audio_Local.bottomBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
