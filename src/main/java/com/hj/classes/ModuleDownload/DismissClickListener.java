/*
 * Click handler that dismisses the webViewDialog held by ContentListActivity1. Unlike the other
 * listeners here, it has no try/catch.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final ContentListActivity1 activity;

    DismissClickListener(ContentListActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.webViewDialog.dismiss();
    }
}
