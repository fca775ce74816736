/*
 * Click listener that dismisses the adapter's screen-cast dialog; it holds only the adapter it was
 * built with.
 */
package com.hj.classes.callbacks;

import android.view.View;

class ScreenCastCancelClickListener implements View.OnClickListener {
    final ContentListAdapter adapter;

    ScreenCastCancelClickListener(ContentListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.screenCastDialog.dismiss();
    }
}
