/*
 * Click handler for one layout choice. It marks the tapped view as selected and sets the collage
 * helper to 8 items per page, 5 columns, 7 rows, zoom 2 and flex direction 0.
 */
package com.hj.classes.TheoryPapers.ImagesToPDF;

import android.view.View;
import android.widget.LinearLayout;

class PdfLayoutOptionClickListener implements View.OnClickListener {
    final PdfCreater pdfCreater;

    PdfLayoutOptionClickListener(PdfCreater pdfCreater) {
        this.pdfCreater = pdfCreater;
    }

    @Override
    public void onClick(View view) {
        pdfCreater.selectLayout(pdfCreater.selectedLayout, (LinearLayout) view);
        pdfCreater.collageHelper.setItemsPerPage(8);
        pdfCreater.collageHelper.setColumns(5);
        pdfCreater.collageHelper.setRows(7);
        pdfCreater.collageHelper.setZoomLevel(2);
        pdfCreater.collageHelper.setFlexDirection(0);
        // buildPages runs last so the pages are rebuilt with every setting above in place.
        pdfCreater.collageHelper.buildPages();
    }
}
