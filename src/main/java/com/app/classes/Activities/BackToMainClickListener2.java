/*
 * Returns from the image screen to MainActivity and closes the current screen.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.view.View;

class BackToMainClickListener2 implements View.OnClickListener {
    final DisplayImage activity;

    BackToMainClickListener2(DisplayImage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent activityChangeIntent = new Intent(activity.getApplicationContext(), com.app.classes.Activities.MainActivity.class);
        // With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
        // removed instead of stacking a new copy.
        activityChangeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(activityChangeIntent);
        // Finishing here keeps Back from returning to the image screen.
        activity.finish();
    }
}
