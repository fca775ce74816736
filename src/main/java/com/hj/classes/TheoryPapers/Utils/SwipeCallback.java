/*
 * ItemTouchHelper callback that allows only drag moves, in all four directions, and passes each
 * move or swipe to a ProgressListener by adapter position. Long-press drag and view swipes are
 * both off, so with ItemTouchHelper a drag starts only through startDrag.
 */
package com.hj.classes.TheoryPapers.Utils;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SwipeCallback extends ItemTouchHelper.Callback {

    private ProgressListener adapterListener;

    public static boolean swipeEnabled = true;

    public SwipeCallback(ProgressListener adapterListener){
        this.adapterListener = adapterListener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END;
        // Only drag directions are set, so no swipe direction is enabled.
        return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, dragFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        adapterListener.onItemMove(source.getAdapterPosition(),target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move was accepted, and it goes on tracking from
        // the target slot.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        int position = viewHolder.getAdapterPosition();
        adapterListener.onItemSwiped(position);
    }
}
