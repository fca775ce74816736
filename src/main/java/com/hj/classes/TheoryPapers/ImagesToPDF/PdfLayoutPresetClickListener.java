/*
 * Click handler for one layout choice. It marks the tapped view as selected and sets the collage
 * helper to 4 items per page in a 2 by 2 grid, zoom 0 and flex direction 1.
 */
package com.hj.classes.TheoryPapers.ImagesToPDF;

import android.view.View;
import android.widget.LinearLayout;

class PdfLayoutPresetClickListener implements View.OnClickListener {
    final PdfCreater pdfCreater;

    PdfLayoutPresetClickListener(PdfCreater pdfCreater) {
        this.pdfCreater = pdfCreater;
    }

    @Override
    public void onClick(View view) {
        pdfCreater.selectLayout(pdfCreater.selectedLayout, (LinearLayout) view);
        pdfCreater.collageHelper.setItemsPerPage(4);
        pdfCreater.collageHelper.setColumns(2);
        pdfCreater.collageHelper.setRows(2);
        pdfCreater.collageHelper.setZoomLevel(0);
        pdfCreater.collageHelper.setFlexDirection(1);
        // buildPages runs last so the pages are rebuilt with every setting above in place.
        pdfCreater.collageHelper.buildPages();
    }
}
