/*
 * Click handler that asks ImageToPDF to start conversion; it holds no other state.
 */
package com.hj.classes.TheoryPapers.ImagesToPDF;

import android.view.View;

class ImageToPdfClickListener implements View.OnClickListener {
    final ImageToPDF imageToPdf;

    ImageToPdfClickListener(ImageToPDF imageToPdf) {
        this.imageToPdf = imageToPdf;
    }

    @Override
    public void onClick(View view) {
        imageToPdf.startConversion();
    }
}
