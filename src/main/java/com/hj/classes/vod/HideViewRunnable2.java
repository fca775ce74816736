/*
 * Hides the static root layout of the live player activity when run; the layout is reached through
 * the class rather than the held activity, and failures are printed and ignored.
 */
package com.hj.classes.vod;

import android.view.View;

class HideViewRunnable2 implements Runnable {
    final AntMediaLiveVideoPlayerActivity owner;

    @Override
    public void run() {
        try {
            AntMediaLiveVideoPlayerActivity.rootLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    HideViewRunnable2(AntMediaLiveVideoPlayerActivity playerActivity) {
        this.owner = playerActivity;
    }
}
