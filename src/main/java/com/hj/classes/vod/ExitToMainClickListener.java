/*
 * Click handler that closes the validation dialog and opens the main screen with
 * FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing main instance are cleared. It then
 * finishes this activity.
 */
package com.hj.classes.vod;

import android.content.Intent;
import android.view.View;

import com.app.classes.Activities.MainActivity;

class ExitToMainClickListener implements View.OnClickListener {
    final LiveVideoPlayerActivity activity;

    @Override
    public void onClick(View v) {
        activity.validationDialog.dismiss();


        Intent i = new Intent(activity.getApplicationContext(), MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(i);

        activity.finish();
    }

    ExitToMainClickListener(LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }
}
