/*
 * Click handler that calls openPdfCreator on the ImageToPDF instance given to its constructor,
 * each time its view is tapped.
 */
package com.hj.classes.TheoryPapers.ImagesToPDF;

import android.view.View;

class ImageToPdfRunListener implements View.OnClickListener {
    ImageToPdfRunListener(ImageToPDF imageToPDF){
        this.imageToPdf = imageToPDF;
    }
    final ImageToPDF imageToPdf;
    @Override
    public void onClick(View v) {
        imageToPdf.openPdfCreator();
    }
}
