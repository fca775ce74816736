/*
 * Click handler that leaves the image viewer by starting MainActivity with CLEAR_TOP and finishing
 * the image activity, so activities above an existing MainActivity are removed.
 */
package com.hj.classes.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.app.classes.Activities.MainActivity;

class ReturnToMainClickListener implements View.OnClickListener {
    final DisplayImage_Local activity;
    @Override
    public void onClick(View v) {
        // Go to main activity
        Intent I = new Intent(activity.getApplicationContext(), MainActivity.class);
        I.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(I);
        activity.finish();
    }

    ReturnToMainClickListener(DisplayImage_Local activity) {
        this.activity = activity;
    }
}
