/*
 * Click handler for a speed option that sets video playback to 1.5f, then dismisses the menu
 * sheet, swallowing any exception.
 */
package com.app.classes.Activities;

import android.view.View;

class NewRioSpeedListener implements View.OnClickListener {
    final NewRioActivity newRioActivity;

    NewRioSpeedListener(NewRioActivity newRioActivity) {
        this.newRioActivity = newRioActivity;
    }

    @Override
    public void onClick(View v) {

        try {

            newRioActivity.setPlaybackSpeed(1.5f);

            newRioActivity.menuSheet.dismiss();

        } catch (Exception e) { e.printStackTrace(); }
    }
}
