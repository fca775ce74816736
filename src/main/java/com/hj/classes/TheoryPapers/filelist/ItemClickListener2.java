/*
 * Click handler for a file-list row. It first reports the row's position to the adapter's position
 * listener, if set, and then passes the view, file and position to the item listener when one
 * exists.
 */
package com.hj.classes.TheoryPapers.filelist;

import android.view.View;

import java.io.File;

class ItemClickListener2 implements View.OnClickListener {
    final FileListAdapter owner;
    final File file;
    final int position;

    @Override
    public void onClick(View v)
    {
        if(owner.animListener != null) owner.animListener.onPositionChanged(position);
        if(owner.fileItemListener == null) return;

        owner.fileItemListener.onItemClick(v, file, position);
    }

    ItemClickListener2(FileListAdapter owner, File file, int position) {
        this.owner = owner;
        this.file = file;
        this.position = position;
    }
}
