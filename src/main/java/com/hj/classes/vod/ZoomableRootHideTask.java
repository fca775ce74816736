/*
 * Runnable that hides the static rootLayout of AntMediaLiveVideoPlayerActivity. It prints any
 * exception, for example when rootLayout has not been assigned yet.
 */
package com.hj.classes.vod;

import android.view.View;

class ZoomableRootHideTask implements Runnable {
    final ZoomableSurfaceViewAntMedia owner;

    ZoomableRootHideTask(ZoomableSurfaceViewAntMedia owner) {
        this.owner = owner;
    }

    public void run() {
        try {
            AntMediaLiveVideoPlayerActivity.rootLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
