/*
 * Holds the views of one grid cell, looked up once from the item_grid_image layout so later binds
 * can reuse them: the image, the clickable parent, and the select, crop and delete buttons.
 */
package com.hj.classes.TheoryPapers.filelist;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import com.hj.classes.R;

public class ImageViewHolder extends RecyclerView.ViewHolder {
    public View parentLayout;
    public ImageView image ;
    public AppCompatImageButton selectorButton ;
    public AppCompatImageButton cropButton ;
    public AppCompatImageButton deleteButton ;
    /**
     * Reference to the owning adapter, fixed at construction.
     */
    final ImageGridAdapter adapter;

    public ImageViewHolder(ImageGridAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        image = view.findViewById(R.id.image);
        parentLayout = view.findViewById(R.id.lyt_parent);
        selectorButton = view.findViewById(R.id.itemSelector);
        cropButton = view.findViewById(R.id.imageCrop);
        deleteButton = view.findViewById(R.id.imageDelete);
    }
}
