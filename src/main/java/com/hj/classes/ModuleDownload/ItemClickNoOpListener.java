/*
 * Item click handler that keeps a DownloadAdapter reference; installing it on an AdapterView means
 * taps on its rows trigger no action.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item click listener that does nothing.
 */
class ItemClickNoOpListener implements AdapterView.OnItemClickListener {
    final DownloadAdapter adapter;

    ItemClickNoOpListener(DownloadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Intentionally empty.
    }
}
