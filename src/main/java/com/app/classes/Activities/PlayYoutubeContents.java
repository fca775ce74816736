/*
 * Shows a YouTube lesson in a player view that follows the activity lifecycle. onCreate reads the
 * stored link from private preferences and turns it into a video id with videoIdOf. With no id it
 * shows a message dialog and stops; otherwise it attaches PlayerReadyListener to the view.
 * onDestroy releases the player view.
 */
package com.app.classes.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hj.classes.R;
import com.hj.classes.TheoryPapers.Utils.KeyDecoder;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

// YouTube lesson: plays the video whose link the content list stored before starting this screen.
public class PlayYoutubeContents extends AppCompatActivity {
    YouTubePlayerView playerView;
    Dialog dialog;
    String videoId;
    Resources resources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FLAG_SECURE is set before the content view exists, so the window is secure from the
        // start and its contents are kept out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_youtube);
        resources = getResources();
        SharedPreferences prefs = getSharedPreferences("", Context.MODE_PRIVATE);
        ((Button) findViewById(R.id.home_btn1)).setOnClickListener(new PlayYoutubeHomeClickListener(this));
        ((Button) findViewById(R.id.back_btn1)).setOnClickListener(new FinishClickListener(this));
        playerView = findViewById(R.id.activity_main_youtubePlayerView);
        getLifecycle().addObserver(playerView);
        videoId = videoIdOf(prefs.getString(KeyDecoder.decode(""), null));
        // Without an id the player listener is never added, so the view stays empty behind the
        // message.
        if (videoId == null) {
            showMessage(resources.getString(R.string.MainActivity_Content_Not_Available_Play));
            return;
        }
        playerView.addYouTubePlayerListener(new PlayerReadyListener(this));
    }

    // The id is the "v" parameter of a watch link, else the last path segment (short and embed links).
    static String videoIdOf(String link) {
        // Null, empty or whitespace-only links give no id.
        if (link == null || link.trim().isEmpty()) {
            return null;
        }
        Uri uri = Uri.parse(link.trim());
        // Only hierarchical URIs can be asked for a query; for opaque ones id starts as null and
        // the path fallback below applies.
        String id = uri.isHierarchical() ? uri.getQueryParameter("v") : null;
        if (id == null || id.isEmpty()) {
            id = uri.getLastPathSegment();
        }
        // An empty id is also reported as null, so onCreate needs only its null check.
        return id == null || id.isEmpty() ? null : id;
    }

    public void showMessage(String message) {
        try {
            dialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            // Back and outside touches can't close the dialog; only the OK button's listener does.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.message_dialog_for_all);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ((TextView) dialog.findViewById(R.id.text_msg)).setText(message);
            dialog.findViewById(R.id.resend_ok_btn).setOnClickListener(new PlayYoutubeDismissListener(this));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player view is released after the base teardown, once the screen is gone.
        playerView.release();
    }
}
