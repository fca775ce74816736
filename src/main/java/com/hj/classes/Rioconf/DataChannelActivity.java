/*
 * Screen that plays one address in a WebView. onCreate reads a JSON text from SharedPreferences,
 * takes one string field from it and loads it, with JavaScript, DOM storage and autoplay switched
 * on. The window is kept awake and marked secure while shown. Back returns to MainActivity, and
 * onDestroy releases the WebView.
 */
package com.hj.classes.Rioconf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.app.classes.Activities.MainActivity;
import com.hj.classes.Models.ContraintKeys;
import com.hj.classes.OvanMediaEngineOnline.PrefKeys;
import com.hj.classes.R;

import org.json.JSONObject;

// Live video of the class: the card stored the server's answer before starting this screen; its address is played in a WebView.
public class DataChannelActivity extends AppCompatActivity {
    /**
     * Preferences file read in onCreate; the stored response is found only if it was saved under
     * this same file name.
     */
    public static final String PREFS_NAME = "";
    WebView liveView;
    String liveUrl;

    /**
     * Layout hook for subclasses; any layout returned must still hold a view with id webview, or
     * liveView is null and onCreate fails.
     */
    protected int layoutId() {
        return R.layout.activity_data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both flags are set before super.onCreate, so the window is awake and secure from its
        // first frame; FLAG_SECURE keeps its content out of screenshots and non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        liveView = findViewById(R.id.webview);
        WebSettings settings = liveView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Lets media on the page start without a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        liveView.setWebViewClient(new WebViewClient());
        liveView.setWebChromeClient(new WebChromeClient());
        try {
            SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            // Null when nothing is stored; parsing null then throws, and the catch leaves the
            // WebView blank.
            String response = prefs.getString(ContraintKeys.key(""), null);
            liveUrl = new JSONObject(response).optString(PrefKeys.key(""));
            liveView.loadUrl(liveUrl);
        } catch (Exception e) {
            // Any failure in reading or loading is only printed; the screen stays open with an
            // empty page.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP removes the screens above an existing MainActivity, and finish closes this one
        // as well.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Destroying the WebView stops its playback and frees its resources before the activity
        // itself is torn down.
        liveView.destroy();
        super.onDestroy();
    }
}
