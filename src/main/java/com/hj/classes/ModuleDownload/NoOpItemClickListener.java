/*
 * Item click listener with an empty body, so row selection has no effect; it stores the
 * DownloadAdapter passed to the constructor.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;
import android.widget.AdapterView;

class NoOpItemClickListener implements AdapterView.OnItemClickListener {

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    final DownloadAdapter adapter;
    NoOpItemClickListener(DownloadAdapter adapter) {
        this.adapter = adapter;
    }
}
