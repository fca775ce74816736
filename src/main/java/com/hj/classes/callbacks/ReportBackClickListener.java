/*
 * Click listener whose only effect is to dismiss the adapter's report dialog.
 */
package com.hj.classes.callbacks;

import android.view.View;

class ReportBackClickListener implements View.OnClickListener {
    final ContentListAdapter adapter;

    ReportBackClickListener(ContentListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.reportDialog.dismiss();
    }
}
