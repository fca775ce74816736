/*
 * Click handler that calls launchCamera on the ImageToPDF instance given to its constructor
 * whenever its view is tapped.
 */
package com.hj.classes.TheoryPapers.ImagesToPDF;

import android.view.View;

class ImageToPdfStartListener implements View.OnClickListener {
    ImageToPdfStartListener(ImageToPDF imageToPDF){
        this.imageToPdf = imageToPDF;
    }
    final ImageToPDF imageToPdf;
    @Override
    public void onClick(View v) {
        imageToPdf.launchCamera();
    }
}
