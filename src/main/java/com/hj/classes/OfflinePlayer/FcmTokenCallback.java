/*
 * Click handler that leaves the documents screen for MainActivity.
 */
package com.hj.classes.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.app.classes.Activities.MainActivity;

class FcmTokenCallback implements View.OnClickListener {
    final DisplayTextDocuments_Local owner;


    FcmTokenCallback(DisplayTextDocuments_Local ref) { this.owner = ref; }

    @Override
    public void onClick(View v) {

        // Return to Main Activity
        Intent mainActivityIntent = new Intent(owner.getApplicationContext(), MainActivity.class);
        // CLEAR_TOP reuses a MainActivity already in the task and closes the activities above it
        // instead of stacking a new copy.
        mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.startActivity(mainActivityIntent);

        // Finish the Current Activity
        owner.finish();

    }

}
