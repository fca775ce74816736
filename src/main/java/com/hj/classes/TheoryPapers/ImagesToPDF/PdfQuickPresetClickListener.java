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
        PdfCreater.selectLayout(pdfCreater, pdfCreater.selectedLayout, (LinearLayout) view);
        pdfCreater.collageHelper.setImageCount(1);
        pdfCreater.collageHelper.setColumns(1);
        pdfCreater.collageHelper.setRows(1);
        pdfCreater.collageHelper.setSpacing(0);
        pdfCreater.collageHelper.setOrientation(1);
        pdfCreater.collageHelper.apply();
    }
}
