package com.app.classes.Activities;

import android.view.View;

// "Developer options are on" dialog, cancel: the PDF is not shown while they are on.
class DevCancelListener implements View.OnClickListener {
    final DisplayPDF activity;

    DevCancelListener(DisplayPDF activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.developerDialog.dismiss();
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
