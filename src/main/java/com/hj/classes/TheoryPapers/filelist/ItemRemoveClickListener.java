/*
 * Removes a row from ImageGridAdapter's items when tapped and tells RecyclerView about the
 * removal.
 */
package com.hj.classes.TheoryPapers.filelist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class ItemRemoveClickListener implements View.OnClickListener {
  final ImageGridAdapter adapter;
  final RecyclerView.ViewHolder viewHolder;

  @Override
  public void onClick(View v) {
    int position = viewHolder.getAdapterPosition();
    // NO_POSITION means the holder is no longer bound to a row, so there is nothing to remove.
    if (position == RecyclerView.NO_POSITION) {
      return;
    }
    adapter.items.remove(position);
    adapter.notifyItemRemoved(position);
    // Rebinding from the removed slot onward lets later rows refresh handlers that captured their
    // old positions.
    adapter.notifyItemRangeChanged(position,
            adapter.items.size());
  }

  ItemRemoveClickListener(ImageGridAdapter adapter, RecyclerView.ViewHolder viewHolder) {
    this.adapter = adapter;
    this.viewHolder = viewHolder;
  }
}
