/*
 * Scroll listener that hides the floating button row while the list is scrolled toward later items
 * and shows it again when scrolling back, reading and writing the row held by ImageToPDF.
 */
package com.hj.classes.TheoryPapers.ImagesToPDF;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class FabScrollListener extends RecyclerView.OnScrollListener {
    final ImageToPDF imageToPdf;

    FabScrollListener(ImageToPDF imageToPdf) {
        this.imageToPdf = imageToPdf;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // dy is the vertical scroll delta for this event. Positive hides the row, negative shows
        // it, and zero leaves it unchanged.
        if (dy > 0) {
            // Visibility is checked first so the row is not set again on every scroll event.
            if (imageToPdf.parentFloatButtonLayout.getVisibility() == View.VISIBLE) {
                imageToPdf.parentFloatButtonLayout.setVisibility(View.GONE);
            }
        } else if (dy < 0) {
            if (imageToPdf.parentFloatButtonLayout.getVisibility() != View.VISIBLE) {
                imageToPdf.parentFloatButtonLayout.setVisibility(View.VISIBLE);
            }
        }
    }

}
