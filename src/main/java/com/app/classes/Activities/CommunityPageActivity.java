/*
 * Shows a web page in a WebView whose address is built from values stored in shared preferences.
 * onCreate reads a base URL, a page path, credentials and several ids from one preferences file.
 * It joins them with separator strings from NetworkStrings and ErrorJsonKeys into pageUrl and
 * loads that address. configureWebView runs before the load, and more settings, the WebView and
 * chrome clients and the refresh button listener are added after it. The back key leaves this
 * screen for MainActivity.
 */
package com.app.classes.Activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.hj.classes.AppConstants;
import com.hj.classes.Network.NetworkStrings;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.util.ErrorJsonKeys;
import com.hj.classes.database.DatabaseHelper;

public class CommunityPageActivity extends AppCompatActivity {
    WebView helpWebView;
    /**
     * Set once in onCreate to the full address built from the preference values.
     */
    String pageUrl;
    ProgressBar loadingBar;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * Created in onCreate with this activity as its context.
     */
    DatabaseHelper pageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // The editor and the reader both use the same preferences file, named by EMPTY, with
            // mode 0, which is MODE_PRIVATE.
            this.prefsEditor = getSharedPreferences(EMPTY, 0).edit();
            this.prefs = getSharedPreferences(EMPTY, 0);
            setContentView(R.layout.community_page);
            this.pageLoader = new DatabaseHelper(this);
            Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle(EMPTY);
            setSupportActionBar(toolbar);
            this.loadingBar = (ProgressBar) findViewById(R.id.progressbar);
            prefs.getString(ErrorJsonKeys.decode(EMPTY), null);
            this.helpWebView = findViewById(R.id.webViewHelp);
            // The spinner is made visible before the WebView is configured or any page is
            // requested.
            this.loadingBar.setVisibility(View.VISIBLE);
            configureWebView(this.helpWebView);
            // A missing string key comes back null and a missing long key comes back 0.
            // StringBuilder writes null as the text "null", so an absent value ends up in the URL
            // as that word and an absent id as 0.
            String apiBaseUrl = this.prefs.getString(NetworkStrings.decode(EMPTY), null);
            String username = this.prefs.getString(ErrorJsonKeys.decode(EMPTY), null);
            String password = this.prefs.getString(NetworkStrings.decode(EMPTY), null);
            String userType = this.prefs.getString(ErrorJsonKeys.decode(EMPTY), null);

            long companyId = this.prefs.getLong(NetworkStrings.decode(EMPTY), 0);
            long userId = this.prefs.getLong(ErrorJsonKeys.decode(EMPTY), 0);

            long storeId = this.prefs.getLong(NetworkStrings.decode(EMPTY), 0);
            String pagePath = this.prefs.getString(ErrorJsonKeys.decode(EMPTY), null);
            // The parts are appended in this order: base URL, page path, company id, password,
            // user type, store id, user id and username. A decoded separator follows each part
            // except the last.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(apiBaseUrl).append(NetworkStrings.decode(EMPTY));
            stringBuilder.append(pagePath).append(ErrorJsonKeys.decode(EMPTY));
            stringBuilder.append(companyId).append(NetworkStrings.decode(EMPTY));
            stringBuilder.append(password).append(ErrorJsonKeys.decode(EMPTY));
            stringBuilder.append(userType).append(NetworkStrings.decode(EMPTY));
            stringBuilder.append(storeId).append(ErrorJsonKeys.decode(EMPTY));
            stringBuilder.append(userId).append(NetworkStrings.decode(EMPTY));
            stringBuilder.append(username);

            this.pageUrl = stringBuilder.toString();
            // The load is requested before the settings below and the clients are attached.
            // JavaScript and the other settings from configureWebView are already in place at this
            // point.
            this.helpWebView.loadUrl(this.pageUrl);

            WebSettings webSettings = this.helpWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            // setSafeBrowsingEnabled exists only from API 26, so the check keeps older devices
            // from calling it.
            if (Build.VERSION.SDK_INT >= 26) {
                webSettings.setSafeBrowsingEnabled(false);
            }
            this.helpWebView.setWebViewClient(new CommunityWebViewClient(this));

            this.helpWebView.setWebChromeClient(new ConsoleWebChromeClient(this));
            Button refreshButton = findViewById(R.id.refreshView);
            refreshButton.setOnClickListener(new CommunityPageLoadListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // This method displays the alert dialog with specified message
    public void showMessageDialog(String msg) {
        // Exceptions while building or showing the dialog are printed and swallowed. The dialog
        // cannot be cancelled, so only the negative button, whose listener holds this activity,
        // closes it.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(NetworkStrings.decode(EMPTY))
                    .setMessage(msg).setCancelable(false)
                    .setNegativeButton(ErrorJsonKeys.decode(EMPTY),
                            new CommunityPageDismissListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static final String EMPTY = "";

    /**
     * Some settings are applied to the webView parameter and others directly to helpWebView. The
     * method therefore works as a whole only when both are the same view, which is how onCreate
     * calls it.
     */
    void configureWebView(WebView webView) {

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The layer type is set to software here and to hardware at the end, so hardware is the
        // type that stays.
        this.helpWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.helpWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_NO_CACHE makes every load fetch from the network instead of using cached copies.
        this.helpWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(true);
        this.helpWebView.getSettings().setLoadWithOverviewMode(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(false);
        // This static call applies to all WebViews in the process. It follows AppConstants.DEBUG,
        // which is false, so remote debugging stays off.
        WebView.setWebContentsDebuggingEnabled(AppConstants.DEBUG);
        String str = ErrorJsonKeys.decode(EMPTY);
        // Replaces the default user agent with the string from ErrorJsonKeys.decode for every
        // request this WebView makes.
        webView.getSettings().setUserAgentString(str);
        this.helpWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }
    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity first, and then MainActivity is started
        // with CLEAR_TOP, so an existing instance comes forward without the activities above it.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    /**
     * Returns true only when an active network exists and is both connected and available.
     * Otherwise it shows a long toast and returns false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext()
                .getSystemService(NetworkStrings.decode(EMPTY));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            return true;
        } else {
            Toast.makeText(getApplicationContext(),
                    ErrorJsonKeys.decode(EMPTY),
                    Toast.LENGTH_LONG).show();
            return false;
        }
    }
}
