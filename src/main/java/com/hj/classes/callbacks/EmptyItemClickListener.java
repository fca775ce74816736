/*
 * Item click listener for a ContentListAdapter that ignores every click; the stored adapter is
 * never read.
 */
package com.hj.classes.callbacks;

import android.view.View;
import android.widget.AdapterView;

class EmptyItemClickListener implements AdapterView.OnItemClickListener {
    final ContentListAdapter adapter;

    EmptyItemClickListener(ContentListAdapter adapter) {
        this.adapter = adapter;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
