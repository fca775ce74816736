/*
 * Layout-option handler that highlights the tapped option and sets two images per page in one
 * column and two rows with flex direction 2, then rebuilds the pages.
 */
package com.hj.classes.TheoryPapers.ImagesToPDF;

import android.view.View;
import android.widget.LinearLayout;

class TwoXOneClickListener implements View.OnClickListener {
    TwoXOneClickListener(PdfCreater pdfCreater){
        this.pdfCreater = pdfCreater;
    }
    final PdfCreater pdfCreater;

    @Override
    public void onClick(View v) {
        pdfCreater.selectLayout(pdfCreater.selectedLayout,(LinearLayout) v);
        pdfCreater.collageHelper.setItemsPerPage(2);
        pdfCreater.collageHelper.setColumns(1);
        pdfCreater.collageHelper.setRows(2);
        pdfCreater.collageHelper.setFlexDirection(2);
        pdfCreater.collageHelper.setZoomLevel(1);
        // buildPages comes last so the rebuild sees all five settings.
        pdfCreater.collageHelper.buildPages();
    }
}
