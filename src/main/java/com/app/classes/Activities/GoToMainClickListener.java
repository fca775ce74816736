/*
 * Button handler on WebActivity that starts MainActivity and then closes the web screen.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.view.View;

/**
 * Listener for go-to-main button: restarts MainActivity and finishes.
 */
class GoToMainClickListener implements View.OnClickListener {
    final WebActivity activity;

    GoToMainClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(activity, MainActivity.class);
            // With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
            // closed instead of another copy being stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            // If startActivity throws, finish is skipped and the web screen stays open.
            e.printStackTrace();
        }

    }
}
