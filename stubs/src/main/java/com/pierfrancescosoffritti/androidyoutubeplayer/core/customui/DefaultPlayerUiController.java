// Stand-in for androidyoutubeplayer's custom-ui artifact (not on Maven Central): an empty overlay for the player view
// (the stand-in draws no buttons, so hiding them changes nothing).
package com.pierfrancescosoffritti.androidyoutubeplayer.core.customui;

import android.view.View;
import android.widget.FrameLayout;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

public class DefaultPlayerUiController {
    private final FrameLayout rootView;

    public DefaultPlayerUiController(View youTubePlayerView, YouTubePlayer youTubePlayer) {
        this.rootView = new FrameLayout(youTubePlayerView.getContext());
    }

    public DefaultPlayerUiController showFullscreenButton(boolean show) {
        return this;
    }

    public DefaultPlayerUiController showYouTubeButton(boolean show) {
        return this;
    }

    public View getRootView() {
        return rootView;
    }
}
