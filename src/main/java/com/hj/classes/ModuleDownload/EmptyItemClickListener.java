/*
 * Item click listener whose body is empty, so selecting a row has no effect; it holds a
 * ModuleDownloadAdapter reference.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;
import android.widget.AdapterView;

class EmptyItemClickListener implements AdapterView.OnItemClickListener {

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    final ModuleDownloadAdapter adapter;
    EmptyItemClickListener(ModuleDownloadAdapter adapter) {
        this.adapter = adapter;
    }
}
