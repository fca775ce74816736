package com.hj.classes.TheoryPapers.filelist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class ItemRemoveClickListener implements View.OnClickListener {
  final ImageGridAdapter adapter;
  final RecyclerView.ViewHolder viewHolder;

  @Override
  public void onClick(View v) {
    adapter.items.remove(viewHolder.getAdapterPosition());
    adapter.notifyItemRemoved(viewHolder.getAdapterPosition());
    adapter.notifyItemRangeChanged(viewHolder.getAdapterPosition(),
            adapter.items.size());
  }

  ItemRemoveClickListener(ImageGridAdapter adapter, RecyclerView.ViewHolder viewHolder) {
    this.adapter = adapter;
    this.viewHolder = viewHolder;
  }
}
