/*
 * On click, flips one content item's expanded flag, passes the key and value of the adapter entry
 * at the captured position to the activity's updateItemState, and redraws the holder's row.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;

class ToggleItemClickListener implements View.OnClickListener {
    final ContentListAdapter adapter;
    final com.hj.classes.Models.ContentInfo item;
    final int position;
    final ExpandableViewHolder holder;

    ToggleItemClickListener(ContentListAdapter contentListAdapter, com.hj.classes.Models.ContentInfo contentInfo, int i, ExpandableViewHolder expandableViewHolder) {
        this.adapter = contentListAdapter;
        this.item = contentInfo;
        this.position = i;
        this.holder = expandableViewHolder;
    }

    @Override
    public void onClick(View view) {
        this.item.setExpanded(!this.item.isExpanded());
        this.adapter.activity.updateItemState(this.adapter.items.get(this.position).getKey(), this.adapter.items.get(this.position).getValue());
        // getAdapterPosition targets the row where the holder sits now, which can differ from the
        // captured position after list changes.
        this.adapter.notifyItemChanged(this.holder.getAdapterPosition());
    }
}
