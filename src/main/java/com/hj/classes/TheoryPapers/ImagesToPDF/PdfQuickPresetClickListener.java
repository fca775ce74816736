/*
 * Click handler for one layout choice. It marks the tapped view as selected and sets the collage
 * helper to one item per page in a 1 by 1 grid, zoom 0 and flex direction 1.
 */
package com.hj.classes.TheoryPapers.ImagesToPDF;

import android.view.View;
import android.widget.LinearLayout;

class PdfQuickPresetClickListener implements View.OnClickListener {
    final  PdfCreater pdfCreater;

    PdfQuickPresetClickListener(PdfCreater pdfCreater) {
        this.pdfCreater = pdfCreater;
    }

    @Override
    public void onClick(View view) {
        pdfCreater.selectLayout(pdfCreater.selectedLayout, (LinearLayout) view);
        pdfCreater.collageHelper.setItemsPerPage(1);
        pdfCreater.collageHelper.setColumns(1);
        pdfCreater.collageHelper.setRows(1);
        pdfCreater.collageHelper.setZoomLevel(0);
        pdfCreater.collageHelper.setFlexDirection(1);
        // buildPages runs last so the pages are rebuilt with every setting above in place.
        pdfCreater.collageHelper.buildPages();
    }
}
