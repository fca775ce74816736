/*
 * A RecyclerView that swaps its own visibility with a separate empty view based on the adapter's
 * item count. setAdapter moves an internal data observer from the old adapter to the new one and
 * checks at once. The observer checks again on full changes, insertions and removals. setEmptyView
 * triggers no check by itself, so set the empty view before the adapter or call checkIfEmpty
 * afterwards.
 */
package com.hj.classes.TheoryPapers.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewEmptySupport extends RecyclerView {
    private View emptyView;
    /**
     * Range-changed and move events are not overridden because they leave the item count
     * unchanged.
     */
    private RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            checkIfEmpty();
        }
    };

    /**
     * Does nothing until both an adapter and an empty view exist. A count of 0 shows the empty
     * view and hides the list; any other count does the reverse.
     */
    public void checkIfEmpty() {
        Adapter adapter = getAdapter();
        if (adapter != null && emptyView != null) {
            if (adapter.getItemCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                setVisibility(View.GONE);
                return;
            }
            emptyView.setVisibility(View.GONE);
            setVisibility(View.VISIBLE);
        }
    }

    public RecyclerViewEmptySupport(Context context) {
        super(context);
    }

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregistering first stops the old adapter from toggling visibility after it is replaced.
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(this.observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(this.observer);
            // The immediate check makes visibility match the new adapter's current count without
            // waiting for a data change.
            this.observer.onChanged();
        }
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }
}
