/*
 * Touch handler for an image-grid item's handle button. On each finger-down it passes the item's
 * view holder to the adapter's drag-start listener, if one is set.
 */
package com.hj.classes.TheoryPapers.filelist;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

class DragTouchListener implements View.OnTouchListener {
    final ImageGridAdapter adapter;
    final RecyclerView.ViewHolder viewHolder;

    DragTouchListener(ImageGridAdapter adapter, RecyclerView.ViewHolder viewHolder) {

        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
            if(adapter.touchStartListener != null) {
                adapter.touchStartListener.onDragStart(viewHolder);
            }
        }

        // Returning false leaves the event unconsumed, so later touch handling for the button
        // still runs.
        return false;
    }
}
