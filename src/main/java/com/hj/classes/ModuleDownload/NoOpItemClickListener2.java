/*
 * Item-click listener for the download adapter's list; its handler is empty, so selecting a row
 * triggers no action.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;
import android.widget.AdapterView;

class NoOpItemClickListener2 implements AdapterView.OnItemClickListener {
    final DownloadAdapter adapter;

    NoOpItemClickListener2(DownloadAdapter downloadAdapter) {
        this.adapter = downloadAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
    }
}
