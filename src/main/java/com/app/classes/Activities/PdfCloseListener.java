package com.app.classes.Activities;

import android.view.View;

// Screen-cast dialog of the PDF viewer: the viewer closes while a second display is attached.
class PdfCloseListener implements View.OnClickListener {
    final DisplayPDF activity;

    PdfCloseListener(DisplayPDF activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.castDialog.dismiss();
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
