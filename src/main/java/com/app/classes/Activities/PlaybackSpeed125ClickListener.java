/*
 * On a tap, sets the activity's playback speed to 1.25 and closes the menu sheet. If setting the
 * speed throws, the sheet stays open.
 */
package com.app.classes.Activities;

import android.view.View;

class PlaybackSpeed125ClickListener implements View.OnClickListener {

    final NewRioActivity activity;

    PlaybackSpeed125ClickListener(NewRioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.setPlaybackSpeed(1.25F);
            activity.menuSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
