/*
 * Toggles NewRioActivity between normal and fullscreen video, with activity.isActive recording
 * that fullscreen is on. Leaving fullscreen restores the open icon, the system bars and the action
 * bar, then lets adjustVideoSize size the video. Entering fullscreen swaps the icon, hides the
 * status bar, navigation bar and action bar, and stretches the video surface to fill its parent.
 * Any exception is printed, and isActive is only flipped after the other steps succeed.
 */
package com.app.classes.Activities;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.hj.classes.R;

class FullscreenToggleClickListener implements View.OnClickListener {
    final NewRioActivity activity;

    FullscreenToggleClickListener(NewRioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (activity.isActive) {
                activity.fullscreenIcon
                        .setImageDrawable(ContextCompat.getDrawable(
                                activity,
                                R.drawable.ic_fullscreen_open
                        ));
                // Passing 0 clears every system UI flag, bringing back the status and navigation
                // bars.
                activity.getWindow()
                        .getDecorView()
                        .setSystemUiVisibility(0);
                if (activity.getSupportActionBar() != null) {
                    activity.getSupportActionBar().show();
                }
                activity.adjustVideoSize();
                activity.isActive = false;
            } else {
                activity.fullscreenIcon
                        .setImageDrawable(ContextCompat.getDrawable(
                                activity,
                                R.drawable.ic_fullscreen_close
                        ));
                // Immersive sticky keeps the bars hidden: an edge swipe shows them briefly, then
                // they hide again without resetting these flags.
                activity.getWindow()
                        .getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                if (activity.getSupportActionBar() != null) {
                    activity.getSupportActionBar().hide();
                }
                ViewGroup.LayoutParams layoutParams = activity.videoSurface.getLayoutParams();
                // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the surface fills its parent in
                // both width and height.
                layoutParams.width = -1;
                layoutParams.height = -1;
                activity.videoSurface.setLayoutParams(layoutParams);
                activity.isActive = true;
            }
        }
        catch (Exception e) {
        e.printStackTrace();
    }
    }
}
