/*
 * Home button handler for the YouTube playback screen. It starts MainActivity with
 * FLAG_ACTIVITY_CLEAR_TOP, which clears activities above an existing main instance, then finishes
 * this screen.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.view.View;

class PlayYoutubeHomeClickListener implements View.OnClickListener{

    PlayYoutubeHomeClickListener(PlayYoutubeContents activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        Intent home = new Intent(activity.getApplicationContext(), MainActivity.class);
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(home);
        activity.finish();
    }

    final PlayYoutubeContents activity;

}
