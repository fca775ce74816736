/*
 * Click listener that returns from DisplayTextDocuments_Local to MainActivity.
 * FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity in the task forward and clears the
 * activities above it, and finish closes this activity as well.
 */
package com.hj.classes.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.app.classes.Activities.MainActivity;

class HomeClickListener implements View.OnClickListener {

    final DisplayTextDocuments_Local activity;

    HomeClickListener(DisplayTextDocuments_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();

    }
}
