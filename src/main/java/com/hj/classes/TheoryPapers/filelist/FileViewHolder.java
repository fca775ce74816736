/*
 * Holds the icon, name, date and size views and the row layout of one item_file row. They are
 * looked up once in the constructor so FileListAdapter can set them directly on each bind;
 * itemLayout takes the click handlers and the selection background.
 */
package com.hj.classes.TheoryPapers.filelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hj.classes.R;

public class FileViewHolder extends RecyclerView.ViewHolder {

    public ImageView fileImage;
    public TextView fileName;
    public TextView dateText;
    public TextView sizeText;
    public View itemLayout;

    final FileListAdapter adapter;

    public FileViewHolder(FileListAdapter adapter, View view) {
        super(view);

        this.adapter = adapter;
        fileImage = (ImageView) view.findViewById(R.id.fileImageView);
        fileName = (TextView) view.findViewById(R.id.fileItemTextview);
        dateText = (TextView) view.findViewById(R.id.dateItemTimeTextView);
        sizeText = (TextView) view.findViewById(R.id.sizeItemTimeTextView);

        itemLayout = view.findViewById(R.id.listItemLinearLayout);
    }
}
