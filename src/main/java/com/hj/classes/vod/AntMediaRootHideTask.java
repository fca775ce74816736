/*
 * Runnable that hides the static rootLayout of AntMediaLiveVideoPlayerActivity by setting it to
 * View.GONE.
 */
package com.hj.classes.vod;

import android.view.View;

class AntMediaRootHideTask implements Runnable {
    final AntMediaLiveVideoPlayerActivity owner;

    AntMediaRootHideTask(AntMediaLiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    public void run() {
        AntMediaLiveVideoPlayerActivity.rootLayout.setVisibility(View.GONE);
    }
}
