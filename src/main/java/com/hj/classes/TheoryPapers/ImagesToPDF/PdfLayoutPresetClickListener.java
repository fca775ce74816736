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
        PdfCreater.selectLayout(pdfCreater, pdfCreater.selectedLayout, (LinearLayout) view);
        pdfCreater.collageHelper.setImageCount(4);
        pdfCreater.collageHelper.setColumns(2);
        pdfCreater.collageHelper.setRows(2);
        pdfCreater.collageHelper.setSpacing(0);
        pdfCreater.collageHelper.setOrientation(1);
        pdfCreater.collageHelper.apply();
    }
}
