/*
 * Hosts a class session in two WebViews on a screen that stays on and is kept out of screenshots.
 * onCreate binds the views and buttons and reads the stored product name, closing through an exit
 * dialog when that name is missing. Otherwise, if the device is online, requestStatusSession asks
 * the server for the session on a background thread. A 200 reply stores the token and passes the
 * JSON body to openSession, which loads the class page and starts a 3-second refresh timer and a
 * 30-second display-check timer. cancelTimers stops both timers and runs on back press, on destroy
 * and in performCheck.
 */
package com.app.classes.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.hj.classes.Models.Book;
import com.hj.classes.Models.MetricsRecord;
import com.hj.classes.Network.ApiService;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings;
import com.hj.classes.database.DatabaseHelper;
import com.hj.classes.storage.CryptoUtils;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import java.util.Calendar;
import java.util.Timer;
import java.util.UUID;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class WebActivity extends AppCompatActivity {
    /**
     * Name of the preferences file opened in onCreate; every stored key and value this activity
     * reads or writes lives in it.
     */
    public static final String PREFS_NAME = "";
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    DatabaseHelper repository;
    WebView classWebView;
    WebView helpWebView;
    RelativeLayout mainFrame;
    Button reconnectButton;
    Button chatButton;
    Button fullScreenButton;
    ProgressBar progressBar;
    TextView zoomSdk;
    String productName;
    String deviceId;
    /**
     * authToken and statusResponse are written on the request thread and read in the block that
     * thread posts to the UI, so they carry the result between the two threads.
     */
    String authToken;
    String statusResponse;
    /**
     * Set only in onCreate: it ends as the state of the last book that loadBooks returns, and
     * stays 0 when no book is returned.
     */
    int entryStatus;
    /**
     * keepAliveTimer runs the display check and overlayTimer runs the page refresh; both are null
     * whenever cancelTimers has run.
     */
    Timer keepAliveTimer;
    Timer overlayTimer;
    Dialog screenCastDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flags are set before super.onCreate, so the very first frame already stays on
        // and is kept out of screenshots and non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        // A failure while binding views or reading storage is only printed, so the activity stays
        // open with whatever was set up before it.
        try {
            setContentView(R.layout.web_activity);
            zoomSdk = findViewById(R.id.my_text);
            progressBar = findViewById(R.id.progressbar);
            helpWebView = findViewById(R.id.webViewHelp);
            classWebView = findViewById(R.id.webhelp);
            mainFrame = findViewById(R.id.activity_main_frame);
            reconnectButton = findViewById(R.id.reconnect_button_chat);
            chatButton = findViewById(R.id.chat_button1);
            fullScreenButton = findViewById(R.id.full_screen_button);
            reconnectButton.setOnClickListener(new WebActivityClickListener(this));
            chatButton.setOnClickListener(new OrientationClickListener(this));
            fullScreenButton.setOnClickListener(new OrientationToggleListener(this));
            setupWebView(classWebView);
            setupWebView(helpWebView);
            // Only the help view gets a chrome client here; the class view gets its progress
            // client in openSession, just before its page loads.
            helpWebView.setWebChromeClient(new WebActivityChromeClient(this));

            prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            prefsEditor = prefs.edit();
            repository = new DatabaseHelper(this);
            // A new random id is made on each launch and upper-cased; sendDeviceReport sends it as
            // the device field.
            deviceId = UUID.randomUUID().toString().toUpperCase();
            productName = prefs.getString(MetricsRecord.decode(""), null);
            // Without a product name there is nothing to request, so the exit dialog is shown and
            // the database and network steps are skipped.
            if (productName == null || productName.isEmpty()) {
                showExitDialog(MeetingStrings.decode(""));
                return;
            }
            // Both ids default to 0 when absent; together with the product name they select the
            // rows that loadBooks returns.
            long userId = prefs.getLong(MetricsRecord.decode(""), 0);
            long productId = prefs.getLong(MeetingStrings.decode(""), 0);
            Book[] books = repository.loadBooks(userId, productName, productId);
            for (int i = 0; i < books.length; i++) {
                entryStatus = books[i].getState();
            }
            // When offline, isOnline shows a toast and no request is made; nothing in this class
            // tries again later.
            if (isOnline()) {
                requestStatusSession();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both views get JavaScript and DOM storage, a page fitted to the screen width and no cache,
     * so every load comes from the network. They also get a fixed user agent and a plain
     * WebViewClient, which keeps link navigation inside the view instead of handing it to a
     * browser.
     */
    private void setupWebView(WebView view) {
        WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUserAgentString(MeetingStrings.decode(""));
        view.setWebViewClient(new WebViewClient());
    }

    public boolean isDeviceConnected() {
        NetworkInfo info = ((ConnectivityManager) getApplicationContext()
                .getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // All three checks must pass; with no active network the info is null and the result is
        // false.
        return info != null && info.isConnected() && info.isAvailable();
    }

    /**
     * Uses the same test as isDeviceConnected, but also tells the user with a long toast when the
     * test fails.
     */
    public boolean isOnline() {
        if (isDeviceConnected()) {
            return true;
        }
        Toast.makeText(getApplicationContext(), getResources().getString(R.string.Turn_On_Internet), Toast.LENGTH_LONG).show();
        return false;
    }

    // The session token is an HS256 JWT keyed with the decrypted product prefix, valid for a year.
    String buildToken(String prefix) {
        Calendar expiry = Calendar.getInstance();
        expiry.add(Calendar.MONTH, 12);
        // Keys.hmacShaKeyFor rejects keys shorter than 256 bits. A prefix under 32 bytes therefore
        // throws here, and requestStatusSession catches and prints the error.
        return Jwts.builder().setSubject(MetricsRecord.decode("")).setExpiration(expiry.getTime())
                .signWith(Keys.hmacShaKeyFor(prefix.getBytes())).compact();
    }

    public void requestStatusSession() {
        // Android does not allow network calls on the main thread, so the request runs on a new
        // thread. Its outcome is posted back with runOnUiThread, where dialogs and WebViews may be
        // touched.
        new Thread(() -> {
            try {
                CryptoUtils util = new CryptoUtils();
                // Both stored values go through CryptoUtils.encrypt with the false flag and are
                // then trimmed. A missing preference passes null in, and any exception jumps
                // straight to the UI step.
                String prefix = util.encrypt(prefs.getString(MetricsRecord.decode(""), null), MeetingStrings.decode(""), false).trim();
                String host = util.encrypt(prefs.getString(MeetingStrings.decode(""), null), MetricsRecord.decode(""), false).trim();
                authToken = buildToken(prefix);
                // The status URL is the host, a fixed path and the product name joined together;
                // the token is sent as a header.
                statusResponse = HttpRequestHelper.getWithHeader(host + MeetingStrings.decode("") + productName, authToken);
            } catch (Exception e) {
                e.printStackTrace();
            }
            runOnUiThread(() -> {
                // Success depends only on the status code that the helper left in its static
                // field, not on statusResponse. Any code other than 200 shows the alert and stores
                // nothing.
                if (HttpRequestHelper.lastGetStatusCode == 200) {
                    prefsEditor.putString(MetricsRecord.decode(""), authToken);
                    prefsEditor.apply();
                    openSession(statusResponse);
                } else {
                    showAlert(MeetingStrings.decode(""));
                }
            });
        }).start();
    }

    /**
     * An empty or null body shows an alert and starts no timers; otherwise the class URL is built
     * from the stored domain, one field of the reply and the product name.
     */
    public void openSession(String json) {
        try {
            if (json == null || json.isEmpty()) {
                showAlert(MetricsRecord.decode(""));
                return;
            }
            // optString returns an empty string when the field is absent, so the URL is still
            // built and loaded in that case.
            String pass = new JSONObject(json).optString(MeetingStrings.decode(""));
            String domain = prefs.getString(MetricsRecord.decode(""), null);
            classWebView.setWebChromeClient(new WebProgressChromeClient(this));
            classWebView.loadUrl(domain + MeetingStrings.decode("") + pass + MetricsRecord.decode("") + productName);
            overlayTimer = new Timer();
            // The first refresh runs after 1 s and then every 3 s at a fixed rate, on the Timer's
            // own background thread rather than the UI thread.
            overlayTimer.scheduleAtFixedRate(new WebRefreshTask(this), 1000, 3000);
            startPollTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any earlier poll timer is cancelled first, so repeated calls never leave two running. The
     * new check runs at once and then every 30 s.
     */
    public void startPollTimer() {
        if (keepAliveTimer != null) {
            keepAliveTimer.cancel();
            keepAliveTimer.purge();
        }
        keepAliveTimer = new Timer();
        keepAliveTimer.schedule(new DisplayCheckTask(this), 0, 30000);
    }

    /**
     * Nests the device id, the product name and the two stored ids inside one JSON object and
     * posts it. execute() is synchronous, so on Android this must run off the main thread; errors
     * are only printed.
     */
    public void sendDeviceReport() {
        try {
            long userId = prefs.getLong(MetricsRecord.decode(""), 0);
            long episodeId = prefs.getLong(MeetingStrings.decode(""), 0);
            JSONObject entry = new JSONObject();
            entry.put(MetricsRecord.decode(""), deviceId);
            entry.put(MeetingStrings.decode(""), productName);
            entry.put(MetricsRecord.decode(""), userId);
            entry.put(MeetingStrings.decode(""), episodeId);
            JSONObject session = new JSONObject();
            session.put(MetricsRecord.decode(""), entry);
            ApiService service = new Retrofit.Builder().baseUrl("")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(ApiService.class);
            service.postRecords(session.toString(), episodeId, MetricsRecord.decode("")).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // A second or non-built-in display ends the class: the screen-cast dialog only leads back home.
    public void performCheck() {
        try {
            // The timers stop first, so no refresh or check fires while the dialog is up.
            cancelTimers();
            screenCastDialog = new Dialog(this, androidx.appcompat.R.style.Theme_AppCompat_Dialog);
            // The dialog cannot be cancelled, so back presses and outside taps do not close it;
            // its cancel button is the only way out.
            screenCastDialog.setCancelable(false);
            screenCastDialog.setContentView(R.layout.screen_cast_dialog);
            screenCastDialog.findViewById(R.id.cancel_).setOnClickListener(new GoToMainClickListener(this));
            screenCastDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-cancellable alert with one button handled by WebActivityDismissListener;
     * showExitDialog differs only in using WebActivityExitListener.
     */
    public void showAlert(String message) {
        new AlertDialog.Builder(this).setMessage(message).setCancelable(false)
                .setNegativeButton(MetricsRecord.decode(""), new WebActivityDismissListener(this)).create().show();
    }

    public void showExitDialog(String message) {
        new AlertDialog.Builder(this).setMessage(message).setCancelable(false)
                .setNegativeButton(MetricsRecord.decode(""), new WebActivityExitListener(this)).create().show();
    }

    /**
     * Each timer is set to null after it is cancelled, so a second call does nothing. A cancelled
     * Timer cannot be scheduled again, which is why openSession and startPollTimer create new
     * ones.
     */
    void cancelTimers() {
        if (keepAliveTimer != null) {
            keepAliveTimer.cancel();
            keepAliveTimer.purge();
            keepAliveTimer = null;
        }
        if (overlayTimer != null) {
            overlayTimer.cancel();
            overlayTimer = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ViewGroup.LayoutParams params = mainFrame.getLayoutParams();
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        params.height = landscape ? ViewGroup.LayoutParams.MATCH_PARENT : 0;
        mainFrame.requestLayout();
        chatButton.setVisibility(landscape ? View.VISIBLE : View.GONE);
        reconnectButton.setVisibility(landscape ? View.GONE : View.VISIBLE);
        helpWebView.setVisibility(landscape ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Back always stops the timers and returns to MainActivity, clearing the activities above
        // it, instead of going to whatever lies underneath.
        cancelTimers();
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The timers are stopped here too, because their threads would otherwise keep running
        // after the activity is gone.
        cancelTimers();
        super.onDestroy();
    }
}
