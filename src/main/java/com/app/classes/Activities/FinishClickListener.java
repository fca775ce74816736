/*
 * Click handler that finishes the PlayYoutubeContents activity. An exception from finish is
 * printed instead of propagating.
 */
package com.app.classes.Activities;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final PlayYoutubeContents host;

    FinishClickListener(PlayYoutubeContents parent) {
        host = parent;
    }

    @Override
    public void onClick(View v) {
        try {
            host.finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
