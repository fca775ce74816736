/*
 * Click handler that closes the adapter's infoDialog; that field must be set before a click, or
 * the call throws.
 */
package com.hj.classes.callbacks;

import android.view.View;

class DismissInfoClickListener implements View.OnClickListener {
    final ContentListAdapter adapter;
    DismissInfoClickListener(ContentListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.infoDialog.dismiss();
    }
}
