package com.hj.classes.TheoryPapers.ImagesToPDF;

import android.view.View;

import com.hj.classes.ZoomRio.keys.ErrorJsonKeys;

// Opens ImageToPDF in its camera mode (the value ImageToPDF.onCreate compares with before launchCamera)
class CameraFabClickListener implements View.OnClickListener {
    final MainActivityPdf activity;

    CameraFabClickListener(MainActivityPdf activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.launchImageToPdf(ErrorJsonKeys.getString(""));
    }
}
