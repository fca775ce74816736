/*
 * Click handler that acts only when MainActivity has an internet connection. With no bitmap set,
 * it submits the serial key. Otherwise it compresses the bitmap to JPEG at quality 50 and uploads
 * the resulting bytes.
 */
package com.app.classes.Activities;

import android.graphics.Bitmap;
import android.view.View;

import java.io.ByteArrayOutputStream;

class MainActivityUploadListener implements View.OnClickListener
{
    final MainActivity activity;
    MainActivityUploadListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // Any exception, including one from compress or uploadImage, is printed, and the click is
        // dropped.
        try {
            if (activity.hasInternetConnection()) {
                if (activity.bitmap == null) {
                    activity.submitSerialKey();
                } else {
                    ByteArrayOutputStream bao = new ByteArrayOutputStream();
                    // Quality 50 on the 0 to 100 JPEG scale lowers the upload size at some cost in
                    // image fidelity.
                    activity.bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bao);
                    byte[] ba = bao.toByteArray();
                    // An empty byte array means compression wrote nothing, so the click ends
                    // without an upload.
                    if (bao.toByteArray().length == 0) {
                        return;
                    }
                    activity.uploadImage(ba);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
