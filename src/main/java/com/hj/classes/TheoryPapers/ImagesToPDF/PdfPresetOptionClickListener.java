/*
 * Click handler for one layout choice. It marks the tapped view as selected and sets the collage
 * helper to 6 items per page in 2 columns and 3 rows, zoom 2 and flex direction 1.
 */
package com.hj.classes.TheoryPapers.ImagesToPDF;

import android.view.View;
import android.widget.LinearLayout;

class PdfPresetOptionClickListener implements View.OnClickListener {
    final PdfCreater pdfCreater;

    PdfPresetOptionClickListener(PdfCreater pdfCreater) {
        this.pdfCreater = pdfCreater;
    }

    @Override
    public void onClick(View view) {
        pdfCreater.selectLayout(pdfCreater.selectedLayout, (LinearLayout) view);
        pdfCreater.collageHelper.setItemsPerPage(6);
        pdfCreater.collageHelper.setColumns(2);
        pdfCreater.collageHelper.setRows(3);
        pdfCreater.collageHelper.setZoomLevel(2);
        pdfCreater.collageHelper.setFlexDirection(1);
        // buildPages runs last so the pages are rebuilt with every setting above in place.
        pdfCreater.collageHelper.buildPages();
    }
}
