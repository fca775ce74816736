/*
 * Long-press handler for an ImageGridAdapter row that reports the item at the bind-time position
 * and the holder's current index.
 */
package com.hj.classes.TheoryPapers.filelist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class ItemLongClickListener implements View.OnLongClickListener {
  final ImageGridAdapter adapter;
  final int position;
  final RecyclerView.ViewHolder viewHolder;

  @Override
  public boolean onLongClick(View v) {
    // With no listener it returns false, so the long press is not consumed.
    if (adapter.itemListener == null) return false;
    adapter.itemListener.onItemLongClick(v, adapter.items.get(position),
            viewHolder.getAdapterPosition());
    // Returning true consumes the long press, so no click follows it.
    return true;
  }

  ItemLongClickListener(ImageGridAdapter adapter, int position, RecyclerView.ViewHolder viewHolder) {
    this.adapter = adapter;
    this.position = position;
    this.viewHolder = viewHolder;
  }
}
