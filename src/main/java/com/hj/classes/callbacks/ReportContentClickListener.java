/*
 * Click listener created with an item position; a click dismisses the adapter's info dialog first
 * and then calls the adapter's syncData.
 */
package com.hj.classes.callbacks;

import android.view.View;

class ReportContentClickListener implements View.OnClickListener {
    final ContentListAdapter adapter;
    final int position;

    ReportContentClickListener(ContentListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.infoDialog.dismiss();
        adapter.syncData();
    }
}
