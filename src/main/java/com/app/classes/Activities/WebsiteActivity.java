/*
 * Loads the URL from the launching Intent's data into a WebView with JavaScript and DOM storage
 * on; when the data is null the view stays blank. Back steps through the WebView's own history and
 * leaves the activity only when no page is left to go back to.
 */
package com.app.classes.Activities;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.hj.classes.R;

// Store website in a WebView; the page to open comes as the Intent's data.
public class WebsiteActivity extends AppCompatActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_website);
        webView = findViewById(R.id.web_website);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebsiteViewClient(this));
        String url = getIntent().getDataString();
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
