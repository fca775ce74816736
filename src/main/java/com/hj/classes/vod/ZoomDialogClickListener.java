/*
 * Click handler setting playback speed to 1.5, then closing the speed sheet.
 */
package com.hj.classes.vod;

import android.view.View;

class ZoomDialogClickListener implements View.OnClickListener {
    final LiveVideoPlayerActivity activity;

    @Override
    public void onClick(View view) {
        // If applyPlaybackSpeed throws, the sheet is not dismissed; the exception is only printed.
        try {
            activity.applyPlaybackSpeed(1.5f);
            activity.speedOptionsSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ZoomDialogClickListener(LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }
}
