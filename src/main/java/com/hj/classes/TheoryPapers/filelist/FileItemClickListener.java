/*
 * Click handler for an ImageGridAdapter row that, when the adapter has an item listener, reports
 * the item at the holder's current position.
 */
package com.hj.classes.TheoryPapers.filelist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class FileItemClickListener implements View.OnClickListener {
  final ImageGridAdapter adapter;
  final int position;
  final RecyclerView.ViewHolder viewHolder;

  @Override
  public void onClick(View v) {
    if (adapter.itemListener != null) {
      // The position is read from the holder at click time, so the report follows rows that moved
      // after binding.
      adapter.itemListener.onItemClick(v, adapter.items.get(viewHolder.getAdapterPosition()),
              viewHolder.getAdapterPosition());
    }
  }

    FileItemClickListener(ImageGridAdapter adapter, int position, RecyclerView.ViewHolder viewHolder) {
    this.adapter = adapter;
    this.position = position;
    this.viewHolder = viewHolder;
  }
}
