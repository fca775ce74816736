/*
 * Long-click handler for a file-list row that passes the view, file and position to the adapter's
 * item listener.
 */
package com.hj.classes.TheoryPapers.filelist;

import android.view.View;

import java.io.File;

class ItemLongClickListener2 implements View.OnLongClickListener {

    final FileListAdapter owner;
    final File file;
    final int position;

    ItemLongClickListener2(FileListAdapter owner, File file, int position) {
        this.owner = owner;
        this.file = file;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v)
    {
        // With no listener the long click stays unconsumed; returning true marks it as handled.
        if(owner.fileItemListener == null) return false;

        owner.fileItemListener.onItemLongClick(v, file, position);
        return true;
    }
}
