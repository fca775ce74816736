/*
 * Dismisses the video player's speed sheet on click, catching and printing any exception so a
 * failed dismiss does not propagate.
 */
package com.app.classes.Activities;

import android.view.View;

class CancelSpeedSheetListener implements View.OnClickListener {
    final NewRioActivity activity;

    CancelSpeedSheetListener(NewRioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.speedSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
