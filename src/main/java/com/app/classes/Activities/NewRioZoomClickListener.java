/*
 * Click handler for an option in NewRioActivity's menu sheet. It sets playback speed to 0.25, a
 * quarter of normal, then dismisses the sheet.
 */
package com.app.classes.Activities;

import android.view.View;

class NewRioZoomClickListener implements View.OnClickListener {

    final NewRioActivity newRioActivity;

    NewRioZoomClickListener(NewRioActivity newRioActivity) {
        this.newRioActivity = newRioActivity;
    }

    public void onClick(View view) {
        try {
            this.newRioActivity.setPlaybackSpeed(0.25f);
            this.newRioActivity.menuSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
