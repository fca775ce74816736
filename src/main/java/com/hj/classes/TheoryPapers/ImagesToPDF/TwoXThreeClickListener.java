/*
 * Layout-option handler that highlights the tapped option and sets six images per page across
 * three columns and two rows, flex direction 0 and zoom 1, then rebuilds.
 */
package com.hj.classes.TheoryPapers.ImagesToPDF;

import android.view.View;
import android.widget.LinearLayout;

class TwoXThreeClickListener implements View.OnClickListener {
    TwoXThreeClickListener(PdfCreater pdfCreater){
        this.pdfCreater = pdfCreater;
    }
    final PdfCreater pdfCreater;

    @Override
    public void onClick(View v) {
        // selectLayout goes first, passing the old selection so its tint can be cleared.
        pdfCreater.selectLayout(pdfCreater.selectedLayout,(LinearLayout)v);
        pdfCreater.collageHelper.setItemsPerPage(6);
        pdfCreater.collageHelper.setColumns(3);
        pdfCreater.collageHelper.setRows(2);
        pdfCreater.collageHelper.setFlexDirection(0);
        pdfCreater.collageHelper.setZoomLevel(1);
        pdfCreater.collageHelper.buildPages();
    }
}
