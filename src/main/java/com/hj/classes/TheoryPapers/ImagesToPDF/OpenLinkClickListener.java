/*
 * Click handler that passes the URL from AppConstants.getUrl to the activity's openUrl.
 */
package com.hj.classes.TheoryPapers.ImagesToPDF;

import android.view.View;

import com.hj.classes.Network.AppConstants;

class OpenLinkClickListener implements View.OnClickListener {
    final MainActivityPdf activity;

    OpenLinkClickListener(MainActivityPdf activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openUrl(AppConstants.getUrl(""));
    }
}
