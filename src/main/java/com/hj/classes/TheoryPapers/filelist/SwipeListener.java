/*
 * Callback telling a listener that a drag has started for a holder.
 */
package com.hj.classes.TheoryPapers.filelist;

import androidx.recyclerview.widget.RecyclerView;

public interface SwipeListener {
  void onDragStart(RecyclerView.ViewHolder viewHolder);
}
