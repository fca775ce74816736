/*
 * Click handler that toggles the local video activity between fullscreen and normal layout, with
 * owner.isFullscreen as the only record of the current mode. Each branch swaps the cover icon,
 * changes the system UI flags and action bar visibility, and resizes the video surface. The flag
 * flips last, so if an earlier step throws, the flag keeps its old value. Exceptions are printed
 * and swallowed.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.hj.classes.R;

class FullscreenToggleListener implements View.OnClickListener {
    final NewRioActivity_Local owner;

    FullscreenToggleListener(NewRioActivity_Local owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        try {
            if (owner.isFullscreen) {
                // If in fullscreen mode, leave it
                owner.coverImage.setImageDrawable(
                        ContextCompat.getDrawable(owner, R.drawable.ic_fullscreen_open));

                // Restore the system UI
                owner.getWindow().getDecorView().setSystemUiVisibility(0);
                // getSupportActionBar can return null when the theme has no action bar, hence the
                // checks before show and hide.
                if (owner.getSupportActionBar() != null) {
                    owner.getSupportActionBar().show();
                }

                // Adjust the video view size
                owner.resizeVideoView();

                owner.isFullscreen = false;
            } else {
                // If not in fullscreen mode, enter it
                owner.coverImage.setImageDrawable(
                        ContextCompat.getDrawable(owner, R.drawable.ic_fullscreen_close));

                // Hide the system UI
                owner.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                if (owner.getSupportActionBar() != null) {
                    owner.getSupportActionBar().hide();
                }

                // Resize the video view to fill the screen
                ViewGroup.LayoutParams layoutParams = owner.videoSurface.getLayoutParams();
                // Entering fullscreen sets MATCH_PARENT directly, whereas leaving it hands the
                // sizing back to resizeVideoView.
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                owner.videoSurface.setLayoutParams(layoutParams);

                owner.isFullscreen = true;
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }
}
