/*
 * Login screen that loads a page into a WebView with JavaScript enabled and LoginWebViewClient
 * attached. The page address is a fixed prefix followed by a hash from TokenGenerator. When an
 * auth code reaches handleAuthCode, it is URL-decoded and two AuthTokenTask runs follow in order
 * on one background thread: first TOKEN with the code, then TOKEN_HASH without it.
 */
package com.hj.classes.ZoomRio.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.hj.classes.R;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;

import okhttp3.OkHttpClient;

public class LoginActivity extends AppCompatActivity {
    final String[] results = new String[2];
    ListRefreshListener refreshListener;
    private final OkHttpClient httpClient = new OkHttpClient();
    private final StartExamListener requestHelper = new StartExamListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        refreshListener = new TokenResultListener(this);
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new LoginWebViewClient(this));
        try {
            webView.loadUrl(UiStrings.decode("") + TokenGenerator.generateTokenHash());
        } catch (NoSuchAlgorithmException e) {
            Toast.makeText(this, UiStrings.decode("") + e.getMessage(), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    void handleAuthCode(String code) throws IOException, InterruptedException {
        String authCode = URLDecoder.decode(code, StandardCharsets.UTF_8.name());
        // Running both tasks in sequence on one thread ensures TOKEN finishes before TOKEN_HASH
        // starts. It also keeps the OkHttp work they receive off the UI thread.
        Thread tokenThread = new Thread(() -> {
            new AuthTokenTask(this, httpClient, requestHelper, Generator.TOKEN, authCode).run();
            new AuthTokenTask(this, httpClient, requestHelper, Generator.TOKEN_HASH, null).run();
        });
        tokenThread.start();
    }
}
