/*
 * On a tap, sets the activity's playback speed to 2.0 and closes the menu sheet. If setting the
 * speed throws, the sheet stays open.
 */
package com.app.classes.Activities;

import android.view.View;

class PlaybackSpeed2xClickListener implements View.OnClickListener {

    final NewRioActivity activity;

    @Override
    public void onClick(View v) {
        try {
            activity.setPlaybackSpeed(2.0F);
            activity.menuSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    PlaybackSpeed2xClickListener(NewRioActivity activity) {
        this.activity = activity;
    }
}
