/*
 * Click handler that passes the link from BookingItem.getLink to the activity's openUrl.
 */
package com.hj.classes.TheoryPapers.ImagesToPDF;

import android.view.View;

import com.hj.classes.Models.BookingItem;

class OpenSettingsClickListener implements View.OnClickListener {
    final MainActivityPdf activity;

    OpenSettingsClickListener(MainActivityPdf activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openUrl(BookingItem.getLink(""));
    }
}
