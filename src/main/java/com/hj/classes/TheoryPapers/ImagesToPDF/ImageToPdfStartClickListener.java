/*
 * Click handler that asks ImageToPDF to pick images; it holds no other state.
 */
package com.hj.classes.TheoryPapers.ImagesToPDF;

import android.view.View;

class ImageToPdfStartClickListener implements View.OnClickListener {
    final ImageToPDF imageToPdf;

    ImageToPdfStartClickListener(ImageToPDF imageToPdf) {
        this.imageToPdf = imageToPdf;
    }

    @Override
    public void onClick(View view) {
        imageToPdf.pickImages();
    }
}
