/*
 * A click handler that leaves the player screen. It removes an intent extra, releases the player,
 * resets playback state, removes one preference entry, then opens MainActivity and finishes this
 * activity.
 */
package com.hj.classes.OvanMediaEngineOnline;

import android.content.Intent;
import android.view.View;

import com.app.classes.Activities.MainActivity;
import com.hj.classes.Models.OrderDetails;
import com.hj.classes.TheoryPapers.data.UserData;

class LogoutClickListener implements View.OnClickListener {
    final HLSVideoPlayer_OvenMediaRocket_Activity activity;

    LogoutClickListener(HLSVideoPlayer_OvenMediaRocket_Activity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        try {
            activity.getIntent()
                    .removeExtra(OrderDetails.decodeString(""));
            activity.releasePlayer();
            activity.resetPlaybackState();
            activity.prefsEditor
                    .remove(UserData.decodeString(""));
            activity.prefsEditor.apply();
            Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
            // CLEAR_TOP reuses an existing MainActivity in the task and clears the activities
            // above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
