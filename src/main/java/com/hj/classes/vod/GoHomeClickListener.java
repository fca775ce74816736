/*
 * Click handler that dismisses the validation dialog, starts the main activity with
 * FLAG_ACTIVITY_CLEAR_TOP so any activities above an existing instance are cleared, and then
 * finishes the player activity.
 */
package com.hj.classes.vod;

import android.content.Intent;
import android.view.View;

import com.app.classes.Activities.MainActivity;

class GoHomeClickListener implements View.OnClickListener {
    final  AntMediaLiveVideoPlayerActivity activity;

    @Override
    public void onClick(View v) {
        activity.validationDialog.dismiss();
        Intent homeIntent = new Intent(activity.getApplicationContext(), MainActivity.class);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(homeIntent);
        activity.finish();
    }

    GoHomeClickListener(AntMediaLiveVideoPlayerActivity player) {
        activity = player;
    }
}
