/*
 * Click handler that switches the live player between fullscreen and normal layouts. It uses the
 * activity's isAuthorized flag as the current fullscreen state. Each branch swaps the icon, sets
 * the system UI flags, shows or hides the action bar and resizes the player. It then flips the
 * flag so the next click takes the other branch.
 */
package com.hj.classes.vod;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.hj.classes.R;

class FullscreenToggleListener implements View.OnClickListener
{
    final LiveVideoPlayerActivity activity;
    @Override
    public void onClick(View v)
    {
        // Any exception is printed. The flag is flipped only at the end of a branch, so a failure
        // part-way leaves the state unchanged.
        try {
            // True means fullscreen is active, so this branch restores normal mode: system bars
            // visible, action bar shown, and the activity recalculates the video's aspect ratio.
            if(activity.isAuthorized)
            {
                activity.fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_fullscreen_open));
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                if(activity.getSupportActionBar() != null)
                {
                    activity.getSupportActionBar().show();
                }
                activity.adjustVideoAspectRatio();
                activity.isAuthorized = false;
            }
            else
            {
                activity.fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(activity,R.drawable.ic_fullscreen_close));
                // Hides the status and navigation bars. Immersive sticky lets a swipe reveal them
                // briefly without leaving fullscreen.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                if(activity.getSupportActionBar() != null)
                {
                    activity.getSupportActionBar().hide();
                }
                // Stretches the player surface to fill its parent in both directions.
                ViewGroup.LayoutParams params = activity.playerSurface.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                activity.playerSurface.setLayoutParams(params);
                activity.isAuthorized = true;
            }
        } catch(Exception e) { e.printStackTrace(); }

    }

    FullscreenToggleListener(LiveVideoPlayerActivity activity)
    {
        this.activity = activity;
    }
}
