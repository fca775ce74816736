/*
 * Shows a signed-in user's session in one WebView and a companion page in a second WebView, with a
 * moving watermark and checks for extra displays. onCreate reads identity values from
 * SharedPreferences, picks the watermark text, takes a state from the stored Book records, then
 * calls fetchAuthToken. Each network step runs on a worker thread: it signs a JWT, calls
 * HttpRequestHelper.getWithHeader, and then switches to the UI thread to read the shared static
 * HttpRequestHelper.lastGetStatusCode. fetchAuthToken leads to handleTokenResponse, then
 * handleSessionResponse, which loads both pages and starts the timers. refreshSession leads to
 * handleRetry, then requestSecondUrl, then onSessionOpened. The steps share prefs, authToken, the
 * response fields, the two timers and pendingPermissionRequest.
 */
package com.hj.classes.RocketChat;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.display.DisplayManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.app.classes.Activities.MainActivity;
import com.app.classes.Activities.HttpRequestHelper;
import com.hj.classes.AppConstants;
import com.hj.classes.Models.MediaRecord;
import com.hj.classes.Models.TrackList;
import com.hj.classes.Models.MetricsRecord;
import com.hj.classes.Models.Book;
import com.hj.classes.Models.Cell;
import com.hj.classes.Models.UserProfile;
import com.hj.classes.Models.OrderDetails;
import com.hj.classes.Network.ApiService;
import com.hj.classes.OvanMediaEngineOnline.PrefKeys;
import com.hj.classes.R;
import com.hj.classes.TheoryPapers.filelist.FileInfo;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings;
import com.hj.classes.database.DatabaseHelper;
import com.hj.classes.storage.CryptoUtils;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.crypto.SecretKey;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class Web_Rocket_ChatActivity extends AppCompatActivity {

    /**
     * Main session page. setupChatWebView configures it and loadChatPage loads it.
     */
    WebView chatWebView;
    /**
     * Container that onConfigurationChanged resizes: it fills the screen in landscape and gets
     * height 0 in portrait.
     */
    RelativeLayout mainFrame;
    Button chatButton,reconnectButton, fullScreenButton;
    /**
     * Secondary page. loadCastPage and loadHelpPage both reuse it, and each call re-runs
     * setupChatWebView and replaces its chrome client, so the most recent caller decides how its
     * permission requests are handled.
     */
    WebView helpWebView;
    /**
     * Set to true only in loadHelpPage, right after loadUrl is issued, so it means a load was
     * started, not that the page finished.
     */
    public boolean webLoaded = false;
    Dialog screenCastDialog;
    @SuppressLint("StaticFieldLeak")
    Timer pollTimer;
    @SuppressLint("StaticFieldLeak")
    Timer overlayTimer;

    /**
     * Watermark text chosen in onCreate from the stored mode. It stays null when the first-time
     * flag is not 1 or the mode is outside 1 to 6.
     */
    String displayText;
    TextView messageText;
    /**
     * State of the last Book returned by loadBooks, because the loop overwrites it for each item.
     * With no items it keeps the default 0, which is the value that turns on the display checks.
     */
    int lastStatus;

    Book []items;
    String accountName;
    long sessionId;
    long userId;

    /**
     * Request code passed to ActivityCompat.requestPermissions and matched again in
     * onRequestPermissionsResult.
     */
    public static final int MY_PERMISSIONS_REQUEST_RECORD_AUDIO = 101;
    /**
     * The WebView permission request waiting for the Android permission result. Only the latest
     * one is kept, because each onPermissionRequest call overwrites it.
     */
    public PermissionRequest pendingPermissionRequest;

    /**
     * Editor and reader for the same preferences file, opened with MY_PREFS_NAME in MODE_PRIVATE.
     */
    SharedPreferences.Editor prefsEditor;
    SharedPreferences prefs;
    public static final String MY_PREFS_NAME = "";
    DatabaseHelper sessionRepository;
    /**
     * Hold the strings returned by HttpRequestHelper.getWithHeader in the worker threads. The
     * UI-thread step later hands them to a handler that parses them as JSON.
     */
    String callbackUrl,chatUrl,secondUrl,retryUrl;
    /**
     * authToken is the JWT most recently built by any worker thread; it is written off the main
     * thread and saved to prefs on it. connected becomes true in onSessionOpened and false in
     * handleRetry's non-matching branch. deviceId is a new upper-case random UUID for each
     * onCreate and is sent in postSessionData.
     */
    String authToken = null;public boolean connected = false;String deviceId;
    @SuppressLint("SetJavaScriptEnabled")
    private void setupChatWebView(WebView view) {
        WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true);
        // Software layer first. On API 19+ the branch below switches chatWebView to a hardware
        // layer.
        this.chatWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        this.chatWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_NO_CACHE makes every load go to the network instead of using cached responses.
        this.chatWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);
    if (Build.VERSION.SDK_INT > 11) {
        settings.setDisplayZoomControls(false);
    }
    if (Build.VERSION.SDK_INT >= 19) {
        WebView.setWebContentsDebuggingEnabled(AppConstants.DEBUG);
        String newUA= MeetingStrings.decode("");
        view.getSettings().setUserAgentString(newUA);
        this.chatWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    } else {
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        view.setWebViewClient(new WebViewClient());
}
    /**
     * Gives chatWebView a chrome client that drives the progress bar, loads the URL, and then
     * starts the watermark timer and the display monitor. The timers therefore start only once a
     * session page load has been issued.
     */
    public void loadChatPage(String url) {
    try {
        chatWebView.setWebChromeClient(new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            progressBar.setProgress(110);
            setTitle(MediaRecord.decode(""));
            // The bar is hidden when progress reaches 100 and shown for every other progress
            // value.
            if (progress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    });
    // Starts hidden and appears on the first progress callback below 100.
    progressBar.setVisibility(View.GONE);
    chatWebView.loadUrl(url);
    startOverlayTimer();
    startDisplayMonitor();
            } catch (Exception e) {
        e.printStackTrace();
    }
}
    ProgressBar progressBar;

    @SuppressLint("InvalidWakeLockTag")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both window flags are set before super.onCreate. FLAG_SECURE keeps this window out of
        // screenshots and off non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE );
        // One try covers all of setup. Any exception is printed and the activity stays in whatever
        // partial state it had reached.
        try {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity);

            messageText = findViewById(R.id.my_text);

        sessionRepository = new DatabaseHelper(this);

        prefsEditor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
        prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        deviceId = UUID.randomUUID().toString().toUpperCase();
        accountName = prefs.getString(MetricsRecord.decode(""), null);
        sessionId = prefs.getLong(MeetingStrings.decode(""), 0);
        userId = prefs.getLong(MetricsRecord.decode(""), 0);
        accountName = prefs.getString(MeetingStrings.decode(""), null);
        String mName = prefs.getString(MetricsRecord.decode(""), null);
        String pName = prefs.getString(MeetingStrings.decode(""), null);
        int mode = prefs.getInt(MetricsRecord.decode(""), 0);
        // When this flag is 1, the mode selects the watermark. Mode 1 uses the account name, 2
        // uses mName and 3 uses pName. Modes 4 to 6 join values with separators; for example, mode
        // 5 gives accountName + separator + mName.
        int chearFlagSetFirsttime = prefs.getInt(MeetingStrings.decode(""), 0);
        if (chearFlagSetFirsttime == 1) {
            if (mode == 1) {
                displayText = accountName;
            }
            if (mode == 2) {
                displayText = mName;
            }
            if (mode == 3) {
                displayText = pName;
            }
            if (mode == 4) {
                displayText =accountName + MetricsRecord.decode("") + pName;
            }
            if (mode == 5) {
                displayText = accountName + MeetingStrings.decode("") + mName;
            }
            if (mode == 6) {
                displayText = accountName + MetricsRecord.decode("") + mName + MeetingStrings.decode("") + pName;
            }
        }
        else{
            // Getting Name
            if (accountName == null || accountName.isEmpty()) {
                showExitDialog(MetricsRecord.decode(""));
                return;
            }
        }
            progressBar = findViewById(R.id.progressbar);
            helpWebView = findViewById(R.id.webViewHelp);
        setupHelpWebView(helpWebView);
            chatWebView = findViewById(R.id.webhelp);
        setupChatWebView(chatWebView);
            mainFrame = findViewById(R.id.activity_main_frame);
            reconnectButton = findViewById(R.id.reconnect_button_chat);
            // When online, builds a URL from the stored user name, a separator, the stored user id
            // and a suffix, then loads it into helpWebView through loadCastPage. When offline,
            // isNetworkAvailable has already shown a toast and nothing else happens.
            reconnectButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                if (!isNetworkAvailable()) {
                } else
                {
                    long userId = prefs.getLong(OrderDetails.decode(""), 0);
                    String uName = prefs.getString(com.hj.classes.storage.CryptoUtils.decode(""), null);
                    // Inserting at index 0 of an empty builder works like append. A null uName
                    // becomes the text "null".
                    String port = new StringBuilder().insert(0, uName).append(OrderDetails.decode("")).append(userId).append(com.hj.classes.storage.CryptoUtils.decode("")).toString();
                    loadCastPage(port);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    });

            chatButton = findViewById(R.id.chat_button1);
            // Only switches landscape back to portrait. In portrait it does nothing, and
            // onConfigurationChanged shows it only in landscape anyway.
            chatButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            } catch (Exception er) {
                er.printStackTrace();
            }
        }
    });
            fullScreenButton = findViewById(R.id.full_screen_button);
            // Flips between portrait and landscape based on the current orientation.
            fullScreenButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            } catch (Exception er) {
                er.printStackTrace();
            }
        }
    });
            items = sessionRepository.loadBooks(userId, accountName, sessionId);
        int count = items.length;
        // Each pass overwrites lastStatus, so only the last Book's state counts.
        for (int i = 0; i < count; i++) {
            lastStatus = items[i].getState();
        }
        // Starts the token, session and page-load chain on a worker thread.
        fetchAuthToken();
    } catch (Exception e) {
        e.printStackTrace();
    }
}
    /**
     * Blocking alert whose single button stops the display monitor, returns to MainActivity and
     * finishes this activity. FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing
     * MainActivity in the task.
     */
    public void showExitDialog(String message){
    try {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(MeetingStrings.decode(""))
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(MetricsRecord.decode(""),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                try {
                                    dialog.dismiss();
                                    if (pollTimer != null) {
                                        pollTimer.cancel();
                                        pollTimer.purge();
                                        pollTimer = null;
                                    }
                                    Intent in = new Intent(getApplicationContext(), MainActivity.class);
                                    in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(in);
                                    finish();
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }catch (Exception e){
        e.printStackTrace();
    }
}
    @SuppressLint("SetJavaScriptEnabled")
    private void setupHelpWebView(WebView view) {
        WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true);
        this.helpWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.helpWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        this.helpWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);
    if (Build.VERSION.SDK_INT > 11) {
        settings.setDisplayZoomControls(false);
    }
    if (Build.VERSION.SDK_INT >= 19) {
        WebView.setWebContentsDebuggingEnabled(AppConstants.DEBUG);
        String newUA=MetricsRecord.decode("");
        view.getSettings().setUserAgentString(newUA);
        helpWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    } else {
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
        view.setWebViewClient(new WebViewClient());
}
    /**
     * On a worker thread, builds a JWT signed with an HMAC key made from an encrypted preference
     * value and requests the session data with it. On the UI thread, status 200 passes the body to
     * handleTokenResponse and saves the token; any other status shows an alert. The UI step also
     * runs when the worker caught an exception, and it then reads whatever status code the last
     * request stored.
     */
    public void fetchAuthToken() {
        try {
            new Thread(() -> {
                        try {
                            CryptoUtils util = new CryptoUtils();
                            Calendar c = Calendar.getInstance();
                            // Token expiry is 12 months from now.
                            c.add(Calendar.MONTH, 12);
                            Date newDate = c.getTime();
                            String uN = prefs.getString(MeetingStrings.decode(""), null);
                            String prefix = prefs.getString(MetricsRecord.decode(""), null);
                            String port = prefs.getString(MeetingStrings.decode(""), null);
                            String encryptedprefix = util.encrypt(prefix, MetricsRecord.decode(""), false);
                            String p = util.encrypt(port, MeetingStrings.decode(""), false);
                            encryptedprefix = encryptedprefix.trim();
                            p = p.trim();
                            assert encryptedprefix != null;
                            // Keys.hmacShaKeyFor throws WeakKeyException for fewer than 32 key
                            // bytes. signWith then picks the HS algorithm from the key length.
                            SecretKey secretKey = Keys.hmacShaKeyFor(encryptedprefix.getBytes());
                            authToken = Jwts.builder().setSubject(MetricsRecord.decode("")).setExpiration(newDate).signWith(secretKey).compact();
                            // getWithHeader returns its result directly, so it must run off the
                            // main thread, where Android forbids network calls.
                            chatUrl = HttpRequestHelper.getWithHeader(p + MeetingStrings.decode("") + uN, authToken);
                        } catch (Exception x) {
                            x.printStackTrace();
                        }
                        runOnUiThread(() -> {
                            try {
                                if (HttpRequestHelper.lastGetStatusCode == 200) {
                                    handleTokenResponse(chatUrl);
                                    prefsEditor.putString(MetricsRecord.decode(""), authToken);
                                    // apply writes the token to prefs asynchronously.
                                    prefsEditor.apply();
                                }else{
                                    showAlert(MeetingStrings.decode(""));
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        });
                    }
            ).start();
        }catch (Exception e){
            e.printStackTrace();
        }

    }


@SuppressLint("MissingPermission")
public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getApplicationContext().
                getSystemService(MeetingStrings.decode(""))).getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            return true;
        }
        runOnUiThread(() -> Toast.makeText(getApplicationContext(), MetricsRecord.decode(""), Toast.LENGTH_LONG).show());
        return false;
}


    /**
     * Reads a pass phrase from the JSON body. It builds the session URL from an encrypted
     * preference value, the episode id, the pass phrase and accountName, which is used twice, and
     * loads it with loadChatPage, which also starts both timers. It then builds the companion URL
     * from the stored user and episode ids as longs and loads it into helpWebView. A null or empty
     * body shows an alert instead.
     */
    public void handleSessionResponse(String json) {
        try {
        if (json != null && !json.isEmpty()) {
            CryptoUtils util = new CryptoUtils();
            JSONObject jsonObject = new JSONObject(json);
            String passPhrase = jsonObject.optString(MeetingStrings.decode(""));
            String userId = prefs.getString(MetricsRecord.decode(""), null);
            String episodeId = prefs.getString(MeetingStrings.decode(""), null);
            String destinationUrl = util.encrypt(prefs.getString(MetricsRecord.decode(""), null), MeetingStrings.decode(""), false);
            // trim removes surrounding whitespace from the encrypted value before it becomes the
            // start of the URL.
            destinationUrl = destinationUrl.trim();
            String cdnUrl = destinationUrl + MetricsRecord.decode("") + episodeId + MeetingStrings.decode("") + passPhrase+ MetricsRecord.decode("") + accountName+ MeetingStrings.decode("") + accountName;
            loadChatPage(cdnUrl);
            long userIdValue = prefs.getLong(MetricsRecord.decode(""), 0);
            long episodeIdValue = prefs.getLong(MeetingStrings.decode(""), 0);
            String appModeUrl = MetricsRecord.decode("") + userIdValue + MeetingStrings.decode("") + episodeIdValue;
            loadCastPage(appModeUrl);

        }else{
            showAlert(MetricsRecord.decode(""));
        }
    }catch (Exception e){
        e.printStackTrace();
    }
}


    /**
     * Blocking alert with one button that only dismisses it. Unlike showExitDialog, it leaves the
     * activity running.
     */
    public void showAlert(String message){
    try {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(MeetingStrings.decode(""))
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(MetricsRecord.decode(""),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }catch (Exception e){
        e.printStackTrace();
    }
}
    @Override
    public void onBackPressed(){
    try {
        super.onBackPressed();
        if (pollTimer!=null) {
            pollTimer.cancel();
            pollTimer.purge();
            pollTimer=null;
        }
        Intent in = new Intent(getApplicationContext(), MainActivity.class);
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(in);
        finish();
    }catch (Exception e){
        e.printStackTrace();
    }
}
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ViewGroup.LayoutParams params = mainFrame.getLayoutParams();

        // Checks the orientation of the screen
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the frame fills the screen, the chat button appears, and the reconnect
            // button and helpWebView are hidden.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mainFrame.requestLayout();
            chatButton.setVisibility(View.VISIBLE);
            reconnectButton.setVisibility(View.GONE);
            helpWebView.setVisibility(View.GONE);

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // In portrait the frame height is set to 0, and the reconnect button and helpWebView
            // are shown again.
            params.height = 0;
            mainFrame.requestLayout();
            chatButton.setVisibility(View.GONE);
            reconnectButton.setVisibility(View.VISIBLE);
            helpWebView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Reads a pass phrase and builds the companion URL from a stored domain. When the stored long
     * equals 1, an extra segment with the literal text "true" is added: domain + separator + pass
     * + separator + "true" + separator + accountName. Otherwise the URL is domain + separator +
     * pass + separator + accountName. It then marks connected and loads the URL into helpWebView.
     * A null or empty body is ignored silently.
     */
    public void onSessionOpened(String json) {
        try {
        if (json != null && !json.isEmpty()) {
            JSONObject jsonObject = new JSONObject(json);
            String pass = jsonObject.optString(MetricsRecord.decode(""));
            String domain = prefs.getString(MeetingStrings.decode(""), null);
            long val = prefs.getLong(MetricsRecord.decode(""), 0);
            String url;
            if (val == 1) {
                url = domain + MeetingStrings.decode("") + pass + MetricsRecord.decode("") + true +  MeetingStrings.decode("") + accountName;
            } else {
                url = domain + MetricsRecord.decode("") + pass + MeetingStrings.decode("") + accountName;
            }
            int longItem = getResources().getConfiguration().orientation;
            // In landscape the reconnect button is hidden here as well as in
            // onConfigurationChanged.
            if (longItem == Configuration.ORIENTATION_LANDSCAPE) {
                reconnectButton.setVisibility(View.GONE);
            }
            connected = true;
            loadHelpPage(url);
        }
    }catch (Exception e){
        e.printStackTrace();
    }
}


    /**
     * Reads a status field and tests it with String.matches, which must match the whole string
     * against the pattern. On a match it starts a second signed request whose 200 body goes to
     * handleSessionResponse. A non-matching status or an empty body shows an alert.
     */
    public void handleTokenResponse(String body) {
        try {
        if(body != null && !body.isEmpty()) {
            JSONObject jsonObject = new JSONObject(body);
            String status = jsonObject.optString(MeetingStrings.decode(""));
            if (status.matches(MetricsRecord.decode(""))) {// Starting Async Call
                new Thread(() -> {
                            try {
                                CryptoUtils util = new CryptoUtils();
                                String uN = prefs.getString(MetricsRecord.decode(""), null);
                                Calendar c = Calendar.getInstance();
                                c.add(Calendar.HOUR, 24);
                                Date nDate = c.getTime();
                                // Epoch seconds 24 hours ahead. For example, a current time of
                                // 1,700,000,000,000 ms plus 86,400,000 ms, divided by 1000, gives
                                // 1,700,086,400.
                                long ts = (nDate.getTime())/1000;
                                Calendar d = Calendar.getInstance();
                                d.add(Calendar.MONTH, 12);
                                Date newDate = d.getTime();
                                String uName = prefs.getString(MeetingStrings.decode(""), null);
                                String prefix = prefs.getString(MetricsRecord.decode(""), null);
                                String encryptedprefix = util.encrypt(uName, MeetingStrings.decode(""), false);
                                String port = util.encrypt(prefix, MetricsRecord.decode(""), false);
                                encryptedprefix = encryptedprefix.trim();
                                port = port.trim();
                                assert encryptedprefix != null;
                                SecretKey secretKey = Keys.hmacShaKeyFor(encryptedprefix.getBytes());
                                // This token's expiry is 12 months away, while the URL timestamp
                                // above is 24 hours away.
                                authToken = Jwts.builder().setSubject(MeetingStrings.decode("")).setExpiration(newDate).signWith(secretKey).compact();
                                callbackUrl = HttpRequestHelper.getWithHeader(port + MetricsRecord.decode("") + uN + MeetingStrings.decode("") + uN+ MetricsRecord.decode("") + ts+ MeetingStrings.decode(""), authToken);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            runOnUiThread(() -> {
                                try {
                                    if (HttpRequestHelper.lastGetStatusCode == 200) {
                                        handleSessionResponse(callbackUrl);
                                    } else {
                                        showAlert(MetricsRecord.decode(""));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });
                        }
                ).start();
            }else{
                showAlert(MeetingStrings.decode(""));
            }
        }else{
            showAlert(MetricsRecord.decode(""));
        }
    }catch (Exception e){
        e.printStackTrace();
    }
}
    /**
     * Shows helpWebView and re-applies the session settings. It installs a plain WebChromeClient,
     * whose default onPermissionRequest denies requests, so this replaces the microphone handling
     * set by loadCastPage.
     */
    public void loadHelpPage(String url) {
        try {
            helpWebView.setVisibility(View.VISIBLE);
            setupChatWebView(helpWebView);
            helpWebView.setWebChromeClient(new WebChromeClient());
            helpWebView.loadUrl(url);
            webLoaded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * A status that matches the pattern goes on to requestSecondUrl. Any other status clears
     * connected and then either hides the reconnect button in landscape or shows a toast in
     * portrait. A null or empty body does nothing.
     */
    public void handleRetry(String json) {
        try {
        if(json != null && !json.isEmpty()) {
            JSONObject jsonObject = new JSONObject(json);
            String status = jsonObject.optString(MeetingStrings.decode(""));
            if (status.matches(MetricsRecord.decode(""))) {
                requestSecondUrl();
            } else {
                connected = false;
                if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    reconnectButton.setVisibility(View.GONE);
                } else {
                    Toast.makeText(getApplicationContext(), MeetingStrings.decode(""), Toast.LENGTH_LONG).show();
                }
            }
        }
    }catch (Exception e){
        e.printStackTrace();
    }
}

    /**
     * Loads the companion page with a chrome client that keeps the page's permission request. For
     * each requested resource equal to the FileInfo value, it asks for the Android permission
     * named by Cell under request code 101. Other resources get no grant or deny call here.
     */
    public void loadCastPage(String url) {
        try {
        helpWebView.setVisibility(View.VISIBLE);
        setupChatWebView(helpWebView);
        helpWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                pendingPermissionRequest = request;
                for (String permission : request.getResources()) {
                    if (permission.equals(FileInfo.decode(""))) {
                        requestPermission(request.getOrigin().toString(), Cell.decode(""), MY_PERMISSIONS_REQUEST_RECORD_AUDIO);
                    }
                }
            }
        });
        helpWebView.loadUrl(url);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Same pattern as fetchAuthToken, but the request path ends in the stored user id plus a
     * suffix. The body goes to retryUrl and, on status 200, to handleRetry, and the new token is
     * saved.
     */
    public void refreshSession() {
        try {
            new Thread(() -> {
                    try {
                        CryptoUtils util = new CryptoUtils();
                        Calendar c = Calendar.getInstance();
                        c.add(Calendar.MONTH, 12);
                        Date newDate = c.getTime();
                        String userid = prefs.getString(MetricsRecord.decode(""), null);
                        String user_id = userid + MeetingStrings.decode("");
                        String corsUrl = prefs.getString(MetricsRecord.decode(""), null);
                        String port = prefs.getString(MeetingStrings.decode(""), null);
                        String encryptedprefix = util.encrypt(corsUrl, MetricsRecord.decode(""), false);
                        String p = util.encrypt(port, MeetingStrings.decode(""), false);
                        encryptedprefix = encryptedprefix.trim();
                         p = p.trim();
                        assert encryptedprefix != null;
                        SecretKey secretKey = Keys.hmacShaKeyFor(encryptedprefix.getBytes());
                        authToken = Jwts.builder().setSubject(MetricsRecord.decode("")).setExpiration(newDate).signWith(secretKey).compact();
                        retryUrl = HttpRequestHelper.getWithHeader(p + MeetingStrings.decode("")+ user_id, authToken);
                    } catch (Exception x) {
                        x.printStackTrace();
                    }
                    runOnUiThread(() -> {
                        try {
                            if (HttpRequestHelper.lastGetStatusCode == 200) {
                                handleRetry(retryUrl);
                                prefsEditor.putString(MetricsRecord.decode(""), authToken);
                                prefsEditor.apply();
                            } else {
                                showAlert(MeetingStrings.decode(""));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
            ).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Moves the overlay text to a random position every few seconds
    public void startOverlayTimer(){
        try {
        // The first run comes after 1 s, then a run every 3 s at a fixed rate. TimerTask runs on
        // the timer's own thread, so the view changes are posted to the UI thread.
        overlayTimer = new Timer();
        overlayTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The colour is parsed again on every tick. Color.parseColor throws
                        // IllegalArgumentException for text it cannot parse.
                        messageText.setTextColor(Color.parseColor(TrackList.decode("")));
                        messageText.setText(displayText );
                        DisplayMetrics displaymetrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                        // The position is limited to the top-left half of each dimension. On a
                        // 1080 x 2340 screen, x is in 0 to 539 and y is in 0 to 1169.
                        // Random.nextInt throws when its bound is 0, which happens if a dimension
                        // is below 2 pixels.
                        int width = displaymetrics.widthPixels / 2;
                        int height = displaymetrics.heightPixels / 2;
                        int x = new Random().nextInt(width);
                        int y = new Random().nextInt(height);
                        messageText.setX(x);
                        messageText.setY(y);
                    }
                });
            }
        }, 1000, 3000);
    }catch (Exception e){
        e.printStackTrace();
    }
}


 /**
  * Requests the companion-session data with a token that expires in 12 months. The URL holds the
  * user id plus suffix twice and a timestamp 24 hours ahead in epoch seconds. A status of 200
  * passes the body to onSessionOpened; any other status shows an alert.
  */
 public void requestSecondUrl() {
    try {
        new Thread(() -> {
                    try {
                        CryptoUtils util = new CryptoUtils();
                        String sub = prefs.getString(MetricsRecord.decode(""), null);
                        String userId = sub + MeetingStrings.decode("");
                        Calendar c = Calendar.getInstance();
                        c.add(Calendar.HOUR, 24);
                        Date nDate = c.getTime();
                        long ts = (nDate.getTime())/1000;
                        Calendar d = Calendar.getInstance();
                        d.add(Calendar.MONTH, 12);
                        Date newDate = d.getTime();
                        String prefix = prefs.getString(MetricsRecord.decode(""), null);
                        String port = prefs.getString(MeetingStrings.decode(""), null);
                        String encryptedprefix = util.encrypt(prefix, MetricsRecord.decode(""), false);
                        String p = util.encrypt(port, MeetingStrings.decode(""), false);
                        encryptedprefix = encryptedprefix.trim();
                        p = p.trim();
                        assert encryptedprefix != null;
                        SecretKey secretKey = Keys.hmacShaKeyFor(encryptedprefix.getBytes());
                        authToken = Jwts.builder().setSubject(MetricsRecord.decode("")).setExpiration(newDate).signWith(secretKey).compact();
                        secondUrl = HttpRequestHelper.getWithHeader(p + MeetingStrings.decode("")+ userId+ MetricsRecord.decode("")+ userId+MeetingStrings.decode("")+ ts +MetricsRecord.decode(""), authToken);
                    } catch (Exception x) {
                        x.printStackTrace();
                    }
                    runOnUiThread(() -> {
                        try {
                            if (HttpRequestHelper.lastGetStatusCode == 200) {
                                onSessionOpened(secondUrl);
                            } else {
                                showAlert(MeetingStrings.decode(""));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
        ).start();
     } catch (Exception e) {
        e.printStackTrace();
    }
}

    /**
     * Called from the display monitor's timer thread every 30 s while online. It builds a nested
     * JSON record with the device id, the account name, stored ids and strings, and the fixed
     * numbers 4 and 1, then posts it asynchronously. A new OkHttpClient with 5-minute connect and
     * read timeouts, and a new Retrofit instance, are built on every call.
     */
    public void postSessionData() {
        try {
            try {
            long userId = prefs.getLong(MetricsRecord.decode(""), 0);
            long episodeId = prefs.getLong(MeetingStrings.decode(""), 0);
            String portal = prefs.getString(MetricsRecord.decode(""), null);
            String domain = prefs.getString(MeetingStrings.decode(""), null);
            String channel = prefs.getString(MetricsRecord.decode(""), null);
            String clientVersion = prefs.getString(MeetingStrings.decode(""), null);
            JSONObject session = new JSONObject();
            JSONObject jsonObjectOne = new JSONObject();
            jsonObjectOne.put(MetricsRecord.decode(""), deviceId);
            jsonObjectOne.put(MeetingStrings.decode(""), accountName);
            jsonObjectOne.put(MetricsRecord.decode(""), 4);
            jsonObjectOne.put(MeetingStrings.decode(""), portal);
            jsonObjectOne.put(MetricsRecord.decode(""), clientVersion);
            jsonObjectOne.put(MeetingStrings.decode(""), domain);
            jsonObjectOne.put(MetricsRecord.decode(""), channel);
            jsonObjectOne.put(MeetingStrings.decode(""), userId);
            jsonObjectOne.put(MetricsRecord.decode(""), userId);
            jsonObjectOne.put(MeetingStrings.decode(""), episodeId);
            jsonObjectOne.put(MetricsRecord.decode(""), 1);
            session.put(MeetingStrings.decode(""), jsonObjectOne);
            String json = session.toString();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(5L, TimeUnit.MINUTES);
            builder.readTimeout(5L, TimeUnit.MINUTES);
            OkHttpClient client = builder.build();
            // Prepare Retrofit
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();
            ApiService service = retrofit.create(ApiService.class);
            // Start Call
            Call<String> call = service.postRecords(json, episodeId, MetricsRecord.decode(""));
            // enqueue returns at once, so the timer thread is not blocked. The callbacks change no
            // activity state: a successful body is parsed and an error body is read, then both are
            // dropped.
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        try {
                            String json = response.body();
                            assert json != null;
                            JSONObject obj = new JSONObject(json);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ResponseBody responseBody = response.errorBody();
                        String errorResponse = null;
                        try {
                            assert responseBody != null;
                            errorResponse = responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    } catch (Exception e) {
        e.printStackTrace();
    }
}

    /**
     * Cancels the display monitor first so later ticks post no more dialogs. It then shows a
     * blocking dialog whose only button returns to MainActivity and finishes. One tick can still
     * post this twice when both single-display checks fire, and each call builds and shows its own
     * dialog.
     */
    public void showScreenCastDialog() {
        try {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer.purge();
            pollTimer = null;
        }
        // The dialog theme is taken through the Lottie library's R class.
        screenCastDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
        screenCastDialog.setCancelable(false);
        screenCastDialog.setContentView(R.layout.screen_cast_dialog);
        Button okButton = screenCastDialog.findViewById(R.id.cancel_);

        // Ok Button - Click Listener
        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    Intent newInt = new Intent(Web_Rocket_ChatActivity.this, MainActivity.class);
                    newInt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(newInt);
                    finish();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
            screenCastDialog.show();
    } catch (Exception e) {
        e.printStackTrace();
    }
}
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST_RECORD_AUDIO) {
        // Check the result
        Log.d(MeetingStrings.decode(""), MetricsRecord.decode(""));
        // An empty grantResults means the prompt was cancelled. On a grant, every resource the
        // page asked for is granted, and helpWebView is reloaded with a URL built from the stored
        // episode and user ids. On a denial, nothing happens and the web request is left pending.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pendingPermissionRequest.grant(pendingPermissionRequest.getResources());
            long episodeId = prefs.getLong(MeetingStrings.decode(""), 0);
            long userId = prefs.getLong(MetricsRecord.decode(""), 0);
            String url = new StringBuilder().insert(0, MeetingStrings.decode("")).append(episodeId).append(MetricsRecord.decode("")).append(userId).toString();
            helpWebView.loadUrl(url);
        }
    }
}


    /**
     * Grants the pending web request at once when the app already holds the permission. Otherwise
     * it raises the system prompt, and the answer arrives in onRequestPermissionsResult with
     * permissionId.
     */
    public void requestPermission(String origin, String permission, int permissionId) {
        Log.d(MeetingStrings.decode(""), MetricsRecord.decode("")+origin+ MeetingStrings.decode("")+permission);
        if (ContextCompat.checkSelfPermission(
                this.getApplicationContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            // Permission is already available

            pendingPermissionRequest.grant(pendingPermissionRequest.getResources());
        } else {
            // Permission is missing and must be requested.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this, permission)) {
                // No request is made when a rationale should be shown.
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{permission}, permissionId);
            }
        }
    }

@SuppressLint("ServiceCast")
public void startDisplayMonitor() {
        try {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer.purge();
            pollTimer = null;
        }
        pollTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            try {
                Display[] displays;
                // When offline, isNetworkAvailable shows a toast on every tick.
                if (isNetworkAvailable()) {
                    postSessionData();
                }
                // A non-zero lastStatus skips every display check, but session data is still
                // posted.
                if (lastStatus == 0) {
                    displays = ((DisplayManager) getApplicationContext()
                            .getSystemService(PrefKeys.decode(""))).getDisplays();
                    int length = displays.length;
                    if (length == 0) {
                        return;
                    }
                    // checks if any remote displays are attached.
                    if (length > 1) {
                      runOnUiThread(new Runnable() {
                          @Override
                          public void run() {
                              showScreenCastDialog();
                          }
                      });
                    }
                    if (length == 1) {

                        Display display = displays[0];
                        if (display.getDisplayId() != Display.DEFAULT_DISPLAY) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showScreenCastDialog();
                                }
                            });

                        }
                        if (!display.toString().contains(UserProfile.decode(""))) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showScreenCastDialog();
                                }
                            });
                            
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    // The first run is immediate. Timer.schedule is fixed-delay, so each later run is timed from
    // the start of the previous one.
    pollTimer.schedule(timerTask, 0, 30000); //interval
    } catch (Exception e) {
        e.printStackTrace();
    }
}
    @Override
    protected void onDestroy() {
        try {

        super.onDestroy();
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer.purge();
            pollTimer = null;
        }
        if (overlayTimer != null) {
            overlayTimer.cancel();
            overlayTimer = null;
        }
    } catch (Exception e) {
        e.printStackTrace();
    }
}
}
