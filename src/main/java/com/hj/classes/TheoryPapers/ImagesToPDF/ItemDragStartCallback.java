/*
 * Swipe-listener callback that starts a drag on the touched item only while no action mode is
 * active.
 */
package com.hj.classes.TheoryPapers.ImagesToPDF;

import androidx.recyclerview.widget.RecyclerView;

import com.hj.classes.TheoryPapers.filelist.SwipeListener;

class ItemDragStartCallback implements SwipeListener {
    final ImageToPDF imageToPdf;

    ItemDragStartCallback(ImageToPDF imageToPdf) {
        this.imageToPdf = imageToPdf;
    }

    @Override
    public void onDragStart(RecyclerView.ViewHolder holder) {
        // A non-null action mode means selection is in progress, so dragging is suppressed.
        if (imageToPdf.actionMode == null) {
            imageToPdf.itemTouchHelper.startDrag(holder);
        }
    }
}
