/*
 * AdapterView item-click listener that holds a DownloadController2. Its onItemClick takes no
 * action, so selecting an item changes nothing.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final DownloadController2 controller;

    ItemClickListener(DownloadController2 controller) {
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
