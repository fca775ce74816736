/*
 * Click handler for NewRioActivity_Audio that opens the speed selection sheet and then dismisses
 * the options sheet; any exception from either step is caught and printed.
 */
package com.app.classes.Activities;

import android.view.View;

class DismissAudioDialogClickListener implements View.OnClickListener {
    final NewRioActivity_Audio activity;

    DismissAudioDialogClickListener(NewRioActivity_Audio activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.showSpeedSelectsSheet();
            activity.optionsSheetDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
