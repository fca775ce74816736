/*
 * Click handler for the YouTube screen that dismisses its dialog, printing an exception instead of
 * crashing if the dismiss fails.
 */
package com.app.classes.Activities;

import android.view.View;

class PlayYoutubeDismissListener implements View.OnClickListener {
    final PlayYoutubeContents owner;

    PlayYoutubeDismissListener(PlayYoutubeContents playYoutubeContents) {
        owner = playYoutubeContents;
    }

    @Override
    public void onClick(View view) {
        try {
            owner.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
