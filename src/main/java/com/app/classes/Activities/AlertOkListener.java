/*
 * Dismisses the error dialog before leaving, then starts the home activity and finishes the PDF
 * viewer so it does not stay under the home screen.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.view.View;

// Error dialog of the PDF viewer: back to the home screen.
class AlertOkListener implements View.OnClickListener {
    final DisplayPDF activity;

    AlertOkListener(DisplayPDF activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.alertDialog.dismiss();
            Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
            // CLEAR_TOP brings back an existing home instance and removes the activities above it,
            // instead of stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
