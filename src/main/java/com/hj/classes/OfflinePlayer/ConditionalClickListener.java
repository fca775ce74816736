/*
 * Click handler that opens the activity's query dialog only when `checkNetwork()` returns true;
 * otherwise the click does nothing.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;

class ConditionalClickListener implements View.OnClickListener {
    final DisplayTextDocuments_Local activity;

    ConditionalClickListener(DisplayTextDocuments_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.checkNetwork()) {
            this.activity.showQueryDialog();
        }
    }
}
