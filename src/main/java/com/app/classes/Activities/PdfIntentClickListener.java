/*
 * Click listener for DisplayPDF that starts an activity from an intent carrying only a fixed
 * action, then dismisses the developer dialog. If starting fails, for example when no activity
 * handles the action, the exception is logged and the dialog stays open.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.view.View;

import com.hj.classes.ZoomRio.core.text.ConfigText;

class PdfIntentClickListener implements View.OnClickListener {
    final DisplayPDF displayPdf;

    PdfIntentClickListener(DisplayPDF displayPdf) {
        this.displayPdf = displayPdf;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent();
            intent.setAction(ConfigText.decode(""));
            displayPdf.startActivity(intent);
            displayPdf.developerDialog.dismiss();
        } catch (Exception exception) {
            try {
                exception.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
