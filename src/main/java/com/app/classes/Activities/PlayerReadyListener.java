/*
 * When the YouTube player reports ready, replaces the player view's UI with a default controller
 * that hides the fullscreen and YouTube buttons, then loads the owner's video from the start.
 */
package com.app.classes.Activities;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.DefaultPlayerUiController;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

class PlayerReadyListener extends AbstractYouTubePlayerListener {
    final PlayYoutubeContents owner;

    PlayerReadyListener(PlayYoutubeContents playYoutubeContents) {
        owner = playYoutubeContents;
    }

    @Override public void onReady (YouTubePlayer youTubePlayer) {
        DefaultPlayerUiController defaultPlayerUiController = new DefaultPlayerUiController(owner.playerView, youTubePlayer);
        defaultPlayerUiController.showFullscreenButton(false);
        defaultPlayerUiController.showYouTubeButton(false);
        owner.playerView.setCustomPlayerUi(defaultPlayerUiController.getRootView());
        // Loading happens in onReady because the player object is only handed over here; 0 is the
        // start time in seconds.
        youTubePlayer.loadVideo(owner.videoId, 0 );
    }
}
