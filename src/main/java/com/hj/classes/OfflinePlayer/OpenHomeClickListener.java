/*
 * Returns from the audio screen to MainActivity, clearing the activities above it, and finishes
 * the audio screen.
 */
package com.hj.classes.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.app.classes.Activities.MainActivity;

class OpenHomeClickListener implements View.OnClickListener {
    final NewRioActivity_Audio_Local owner;
    @Override
    public void onClick(View v) {
        // A failure while starting or finishing is only printed, which leaves the user on the
        // current screen.
        try {
            Intent intent = new Intent(owner, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            owner.startActivity(intent);
            owner.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    OpenHomeClickListener(NewRioActivity_Audio_Local outer) {
        owner = outer;
    }
}
