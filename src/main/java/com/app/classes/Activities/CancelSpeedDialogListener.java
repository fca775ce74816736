/*
 * Closes the video player's settings sheet when its cancel control is tapped; a failure while
 * dismissing is printed and swallowed instead of reaching the click dispatcher.
 */
package com.app.classes.Activities;

import android.view.View;

class CancelSpeedDialogListener implements View.OnClickListener {
    final NewRioActivity activity;

    CancelSpeedDialogListener(NewRioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.settingsSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
