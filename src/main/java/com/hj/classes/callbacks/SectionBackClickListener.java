/*
 * Click listener whose only effect is to dismiss the adapter's section dialog.
 */
package com.hj.classes.callbacks;

import android.view.View;

class SectionBackClickListener implements View.OnClickListener {
    final ContentListAdapter adapter;

    SectionBackClickListener(ContentListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.sectionDialog.dismiss();
    }
}
