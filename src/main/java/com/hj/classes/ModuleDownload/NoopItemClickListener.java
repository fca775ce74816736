/*
 * Item-click callback for an adapter view that ignores every click; it only keeps the
 * DownloadController2 handed to its constructor.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;
import android.widget.AdapterView;

class NoopItemClickListener implements AdapterView.OnItemClickListener {

    final DownloadController2 controller;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {}

    NoopItemClickListener(DownloadController2 what) { 
        this.controller = what;
    }
}
