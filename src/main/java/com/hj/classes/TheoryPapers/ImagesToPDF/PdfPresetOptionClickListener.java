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
        PdfCreater.selectLayout(pdfCreater, pdfCreater.selectedLayout, (LinearLayout) view);
        pdfCreater.collageHelper.setImageCount(6);
        pdfCreater.collageHelper.setColumns(2);
        pdfCreater.collageHelper.setRows(3);
        pdfCreater.collageHelper.setSpacing(2);
        pdfCreater.collageHelper.setOrientation(1);
        pdfCreater.collageHelper.apply();
    }
}
