/*
 * Routes file-list item events to MainActivityPdf: a plain click always passes the item's position
 * to updateSelection.
 */
package com.hj.classes.TheoryPapers.ImagesToPDF;

import android.view.View;

import com.hj.classes.TheoryPapers.filelist.FileActionListener;

import java.io.File;

class FileItemCallbackListener implements FileActionListener {
    FileItemCallbackListener(MainActivityPdf activity){
        this.activity = activity;
    }
    final MainActivityPdf activity;
    @Override
    public void onItemLongClick(View v, File file, int position) {
        // With one or more items selected, a long click acts like a plain click; with none
        // selected, it shows the file's info instead.
        if(activity.adapter.getSelectedCount()>0){
            activity.updateSelection(position);
        }
        else{
            activity.showFileInfo(file);
        }
    }

    @Override
    public void onItemClick(View v, File file, int position) {
        activity.updateSelection(position);

    }
}
