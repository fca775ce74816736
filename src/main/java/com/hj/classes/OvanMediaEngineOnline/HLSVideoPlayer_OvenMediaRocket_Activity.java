/*
 * Plays an HLS stream in ExoPlayer on a secure SurfaceView, next to a WebView panel that shows
 * help, stream and chat pages. onCreate reads user, channel, event and plan values from
 * SharedPreferences, tags Crashlytics and stops early with a dialog when the user is missing or an
 * emulator is detected; otherwise it wires the buttons to listener helpers and starts
 * LoadMediaTask. Four request methods run on a background thread, sign a JWT with an HMAC key from
 * CryptoUtils, call HttpRequestHelper, then return to the UI thread and check the static
 * lastGetStatusCode. The stream chain is fetchStreamUrl, handleStreamInfo, handleStreamResponse,
 * startPlayback; the chat chain is fetchChatInfo, updateChatState, fetchChatUrl,
 * handleChatResponse, loadWebViewUrl. releasePlayer saves savedItemIndex and seekPosition, and
 * resetPlaybackState clears them before a rebuild.
 */
package com.hj.classes.OvanMediaEngineOnline;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.PermissionRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.app.classes.Activities.HttpRequestHelper;
import com.app.classes.Activities.MainActivity;
import com.hj.classes.Models.Decoder;
import com.hj.classes.Models.SessionState;
import com.hj.classes.Network.ApiService;
import com.hj.classes.R;
import com.hj.classes.storage.CryptoUtils;

import fr.maxcom.libmedia.Licensing;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import java.io.File;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.crypto.SecretKey;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class HLSVideoPlayer_OvenMediaRocket_Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * onRequestPermissionsResult reacts only to this code, so callers of requestPermissionIfNeeded
     * must pass it for a granted permission to reach the pending WebView request.
     */
    public static final int PERMISSION_REQUEST_CODE = 101;
    /**
     * Each UI-thread callback compares this with HttpRequestHelper.lastGetStatusCode, a static
     * value shared by every request made through that helper.
     */
    public static final int HTTP_OK = 200;
    /**
     * defaultKey names the SharedPreferences file opened in onCreate. It is also the fallback
     * language code, a boolean Crashlytics key and the last argument to
     * PrefKeys.buildSignedPayload, so changing it moves where every preference is read and
     * written.
     */
    public static final String defaultKey = "";
    public static final String defaultValue = "";
    /**
     * defaultText is the Retrofit base URL in sendSessionReport and a probe string in isEmulator.
     */
    private static final String defaultText = "";
    /**
     * assertionsOff is fixed to true in the static block below, so every `!assertionsOff && ...`
     * guard short-circuits and none of those AssertionError lines can throw.
     */
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    /**
     * startPlayback builds the selector, data source factory, media source and player together,
     * and releasePlayer nulls only player and trackSelector.
     */
    DefaultTrackSelector trackSelector;
    DataSource.Factory dataSourceFactory;
    HlsMediaSource mediaSource;
    ExoPlayer player;
    /**
     * Filled from repository.queryBooks in onCreate; only the durations are read, into
     * lastDuration.
     */
    com.hj.classes.Models.Book[] mediaItems;
    /**
     * pollTimer runs DisplayCheckTask every 30 seconds once startPollTimer is called, and
     * progressTimer runs WatermarkTimerTask every 3 seconds. onDestroy, onBackPressed and
     * showScreenCastDialog cancel both.
     */
    Timer pollTimer;
    Timer progressTimer;
    String streamUrl;
    String playUrl;
    /**
     * Refreshed from the player in seekChange before it chooses which seek branch to take.
     */
    boolean playWhenReady = true;
    /**
     * Read from prefs in onCreate and passed to queryBooks; loadHelpPage, loadStreamPage and
     * saveSession declare locals with the same name that hide this field.
     */
    long channelId;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    ProgressDialog progressDialog;
    Dialog retryDialog;

    Button goLiveButton;
    Button chatButton;
    Button reconnectButton;
    Button reconnectChatButton;
    Button fullScreenButton;
    Button settingsButton;
    WebView helpWebView;
    private Button retryButton;
    ProgressDialog unusedDialog;
    RelativeLayout controlsLayout;

    String sessionId;
    String languageCode;
    Dialog screenCastDialog;
    String userId;
    String jwtToken = null;
    ProgressDialog waitDialog;

    String deviceInfo;
    long lastPosition;
    int lastDuration;
    /**
     * Resume position read from prefs in onCreate (0 if absent) and sent under two keys by
     * sendSessionReport.
     */
    long position;

    public TextView startTimeView;
    public TextView finalTimeView;
    public SeekBar seekBar;
    com.hj.classes.database.DatabaseHelper repository;
    RelativeLayout mainFrame;
    public int unusedCount;
    TextView infoText;
    Spinner languageSpinner;
    FirebaseCrashlytics crashlytics;
    public ArrayList<String> languageList;
    View startControlLayout;
    public String lastMessage;

    /**
     * Written only when seekChange runs while the player is paused.
     */
    long savedTimestamp;
    public int unusedIndex = 0;

    String chatUrl;
    public boolean chatActive = false;
    public boolean helpLoaded = false;
    /**
     * handleStreamResponse picks the playback URL layout from this value; while it is null that
     * method builds no URL and starts nothing.
     */
    String chatStatus = null;

    public long lastSeekTime = 0L;

    public long lastPosition2 = 0L;
    public Handler handler = new Handler();
    public int connectTimeout = 10000;
    public int readTimeout = 10000;
    /**
     * savedItemIndex and seekPosition are the restore point; C.INDEX_UNSET in savedItemIndex means
     * startPlayback prepares without seeking.
     */
    private int savedItemIndex;
    private long seekPosition;
    /**
     * When true, startPlayback rebuilds the media source on the existing player and prepares
     * again; it is reset to false after prepare.
     */
    boolean needsRestart;
    String streamToken;
    /**
     * chatReady and sourceSet are set to false whenever startPlayback installs a new source.
     */
    boolean chatReady = true;
    boolean sourceSet = true;
    /**
     * Pending WebView permission request; requestPermissionIfNeeded and onRequestPermissionsResult
     * both call grant on it, so it must be set before either runs.
     */
    public PermissionRequest permissionRequest;
    private SurfaceView playerView;
    String unusedUrl;
    /**
     * ProgressUpdateTask bound to this activity, for posting on handler.
     */
    public Runnable refreshTask = new ProgressUpdateTask(HLSVideoPlayer_OvenMediaRocket_Activity.this);
    public boolean unusedFlag;
    String sessionToken;
    public Locale locale;
    Resources resources;
    String chatInfo;
    public TelephonyManager telephonyManager;
    boolean flagG;
    public float scale;
    boolean emulatorDetected;
    boolean trackDialogShowing;
    protected String title;

    /**
     * Context carrying the chosen language; the resources field comes from it, so dialog and toast
     * text follows the stored language code.
     */
    private Context localeContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Set before super.onCreate so the window keeps the screen on while it is visible
            // during playback.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            super.onCreate(savedInstanceState);

            // Clears the restore point before any player exists, so the first startPlayback
            // prepares without seeking.
            resetPlaybackState();
            setContentView(R.layout.activity_hls_video_player);

            findViewById(R.id.root).setOnClickListener(this);
            retryButton = findViewById(R.id.retry_button);
            infoText = findViewById(R.id.my_text);
            retryButton.setOnClickListener(this);
            // A new random uppercase UUID for each activity instance, sent as the session id in
            // sendSessionReport.
            sessionId = UUID.randomUUID().toString().toUpperCase();
            // The editor and the reader use the same preferences file, so values written with
            // apply are visible to later reads through prefs.
            prefsEditor = getSharedPreferences(defaultKey, Context.MODE_PRIVATE).edit();
            prefs = getSharedPreferences(defaultKey, Context.MODE_PRIVATE);
            // With no stored language the code falls back to defaultKey. applyLanguage persists
            // the code and updates the base context, and wrapLocaleContext then returns the
            // context that resources is taken from.
            languageCode = prefs.getString(Decoder.decode(""), null);
            if (languageCode == null) {
                languageCode = defaultKey;
                applyLanguage(languageCode);
            }
            applyLanguage(languageCode);
            localeContext = wrapLocaleContext(this, languageCode);
            resources = localeContext.getResources();
            // 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, so the player opens in landscape.
            setRequestedOrientation(0);

            Date now = new Date();
            // Locale.ENGLISH keeps the Crashlytics timestamp in the same form whatever app
            // language is chosen.
            SimpleDateFormat sdf = new SimpleDateFormat(SessionState.decode(""), Locale.ENGLISH);
            String sessionTimestamp = sdf.format(now);
            String sid = prefs.getString(Decoder.decode(""), null);
            String euid = prefs.getString(SessionState.decode(""), null);
            // The Crashlytics user id is the stored long as text, so a missing value shows up as
            // "0".
            String uid = String.valueOf(prefs.getLong(Decoder.decode(""), 0));
            crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setUserId(uid);
            if (!assertionsOff && sid == null) throw new AssertionError();
            crashlytics.setCustomKey(SessionState.decode(""), sid);
            if (!assertionsOff && euid == null) throw new AssertionError();
            crashlytics.setCustomKey(Decoder.decode(""), euid);
            crashlytics.setCustomKey(defaultKey, true);
            crashlytics.setCustomKey(SessionState.decode(""), sessionTimestamp);
            repository = new com.hj.classes.database.DatabaseHelper(this);

            String role         = prefs.getString(Decoder.decode(""), null);
            String sessionKey   = prefs.getString(SessionState.decode(""), null);
            int    basePlan     = prefs.getInt(Decoder.decode(""), 0);
            int    liveFlag     = prefs.getInt(SessionState.decode(""), 0);

            userId    = prefs.getString(Decoder.decode(""), null);
            long eventId = prefs.getLong(SessionState.decode(""), 0);
            channelId    = prefs.getLong(Decoder.decode(""), 0);


            // With liveFlag 1, basePlan 1 to 6 chooses which stored strings form streamUrl, for
            // example 4 joins userId, a separator and sessionKey, and any other plan leaves
            // streamUrl null. With any other liveFlag, a null or empty userId shows a blocking
            // alert and returns before views and listeners are bound.
            if (liveFlag == 1) {
                if (basePlan == 1) {
                    streamUrl = userId;
                }
                if (basePlan == 2) {
                    streamUrl = role;
                }
                if (basePlan == 3) {
                    streamUrl = sessionKey;
                }
                if (basePlan == 4) {
                    streamUrl = userId + SessionState.decode("") + sessionKey;
                }
                if (basePlan == 5) {
                    streamUrl = userId + Decoder.decode("") + role;
                }
                if (basePlan == 6) {
                    streamUrl = userId + SessionState.decode("") + role + Decoder.decode("") + sessionKey;
                }
            } else {
                if (userId == null || userId.isEmpty()) {
                    showAlertDialog(resources.getString(R.string.DisplayPdf_Content));
                    return;
                }
            }

            // Stored resume position, 0 when none was saved.
            position = prefs.getLong(SessionState.decode(""), 0);

            startControlLayout = findViewById(R.id.video_start_control_layout);
            playerView = findViewById(R.id.player_view);
            // setSecure(true) keeps the surface contents out of screenshots and non-secure
            // displays; onPause and onResume set it again.
            playerView.setSecure(true);
            playerView.requestFocus();
            languageSpinner = findViewById(R.id.speedOptions);
            mainFrame = findViewById(R.id.activity_main_frame);
            startTimeView = findViewById(R.id.start_time_textView);
            finalTimeView = findViewById(R.id.final_time_textView);
            goLiveButton = findViewById(R.id.go_live_btn);
            helpWebView = findViewById(R.id.webViewHelp);
            deviceInfo = buildDeviceInfo();
            Licensing.allow(getApplicationContext());
            seekBar = findViewById(R.id.seekBar22);
            // The thumb and the progress track are tinted white with SRC_ATOP, which keeps their
            // alpha and replaces their colour.
            seekBar.
                    getThumb()
                    .setColorFilter(getResources()
                            .getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            seekBar.
                    getProgressDrawable()
                    .setColorFilter(getResources()
                            .getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

            seekBar.setOnTouchListener(new SeekTouchListener(this));

            reconnectButton = findViewById(R.id.reconnect_button);
            reconnectChatButton = findViewById(R.id.reconnect_button_chat);
            fullScreenButton = findViewById(R.id.full_screen_button);
            chatButton = findViewById(R.id.chat_button1);
            // Runs after the views are bound but before any button listener is attached, so on a
            // detected emulator the alert is the only working control and no media task starts.
            emulatorDetected = isEmulator();
            if (emulatorDetected) {
                showAlertDialog(resources.getString(R.string.AntVP_Activity_Play_On_Em));
                return;
            }

            try {
                goLiveButton.setOnClickListener(new SeekToStartClickListener(this));
                reconnectButton.setOnClickListener(new SessionIdClickListener(this));
                reconnectChatButton.setOnClickListener(new HelpClickListener(this));
                fullScreenButton.setOnClickListener(new OrientationToggleListener(this));
                chatButton.setOnClickListener(new OrientationClickListener(this));
                settingsButton = findViewById(R.id.settings_button);
                settingsButton.setOnClickListener(new TrackDialogClickListener(this));
                // The loop leaves lastDuration holding the duration of the last returned item;
                // with items of 120 and 300 it ends at 300, and an empty array leaves it 0.
                mediaItems = repository.queryBooks(channelId, userId, eventId);
                for (int i = 0; i < mediaItems.length; i++) {
                    lastDuration = mediaItems[i].getDuration();
                }
                // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
                // queuing behind them on the default serial executor.
                new LoadMediaTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins model, brand, OS release and SDK level with separators, and prefixes the capitalized
     * manufacturer only when the joined text does not already start with it. The startsWith test
     * is case-sensitive, so a manufacturer "samsung" with a model beginning "Samsung" still gets
     * the prefix.
     */
    public String buildDeviceInfo() {
        String manufacturer = Build.MANUFACTURER;
        String info = Build.MODEL + Decoder.decode("") + Build.BRAND
                + SessionState.decode("")
                + Build.VERSION.RELEASE +
                Decoder.decode("") + Build.VERSION.SDK_INT;

        if (info.startsWith(manufacturer)) {
            return capitalize(info);
        } else {
            return capitalize(manufacturer) + SessionState.decode("")
                    + info;
        }
    }

    /**
     * Returns "" for null or empty input and changes only the first character, so "xiaomi" becomes
     * "Xiaomi" and "LG" is returned unchanged.
     */
    private String capitalize(String s) {
        if ((s != null) && (s.length() != 0)) {
            char first = s.charAt(0);
            if (Character.isUpperCase(first)) {
                return s;
            } else {
                return Character.toUpperCase(first) +
                        s.substring(1);
            }
        } else {
            return "";
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ViewGroup.LayoutParams params = mainFrame.getLayoutParams();
        // 2 is Configuration.ORIENTATION_LANDSCAPE: the frame fills the screen, the chat button
        // shows and the web panel hides. 1 is portrait: the frame gets wrap width and 0 px height
        // and the web panel shows. Any other value leaves the layout untouched.
        if (newConfig.orientation == 2) {

            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mainFrame.requestLayout();
            chatButton.setVisibility(View.VISIBLE);
            reconnectChatButton.setVisibility(View.GONE);
            helpWebView.setVisibility(View.GONE);
            adjustVideoLayout();
        } else {

            if (newConfig.orientation == 1) {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = 0;
                mainFrame.requestLayout();
                chatButton.setVisibility(View.GONE);
                reconnectChatButton.setVisibility(View.VISIBLE);
                helpWebView.setVisibility(View.VISIBLE);
                adjustVideoLayout();
            }
        }
    }

    public void loadHelpPage() {
        try {
            // The first read's result is discarded; the URL uses the local userId and channelId,
            // which hide the fields of the same names.
            prefs.getLong(Decoder.decode(""), 0);
            long channelId = prefs.getLong(SessionState.decode(""), 0);
            String userId = prefs.getString(Decoder.decode(""), null);
            String helpUrl = userId + SessionState.decode("") + channelId + Decoder.decode("");

            helpWebView.setVisibility(View.VISIBLE);
            configureWebView(helpWebView);
            // MediaPermissionChromeClient is the chrome client for this page; loadStreamPage and
            // loadWebViewUrl each install their own.
            helpWebView.setWebChromeClient(new MediaPermissionChromeClient(this));
            helpWebView.loadUrl(helpUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the URL, then works in two stages. A null player gets a track selector, listener,
     * surface and source. The second block, run for a new player or when needsRestart is set,
     * installs a fresh source built from the same URL, seeks to the restore point if one exists,
     * prepares and plays. An existing player without needsRestart keeps its current source, so
     * only playUrl changes.
     */
    final void startPlayback(String url) {
        try {
            playUrl = url;
            boolean needNewPlayer = player == null;

            if (needNewPlayer) {
                trackSelector = new DefaultTrackSelector(this);
                player = new ExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
                player.addListener(new PlayerEventListener(this));
                dataSourceFactory = new DefaultHttpDataSource.Factory();
                MediaItem mediaItem = MediaItem.fromUri(playUrl);
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
                player.setVideoSurfaceView(playerView);
                player.setMediaSource(mediaSource);
                chatReady = false;
                sourceSet = false;
            }

            if (needNewPlayer || needsRestart) {
                dataSourceFactory = new DefaultHttpDataSource.Factory();
                MediaItem mediaItem = MediaItem.fromUri(playUrl);
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
                player.setVideoSurfaceView(playerView);
                player.setMediaSource(mediaSource);
                // After resetPlaybackState no seek happens. When the saved item was not seekable,
                // seekPosition is C.TIME_UNSET, which ExoPlayer treats as the item's default
                // position.
                boolean haveResumePosition = savedItemIndex != C.INDEX_UNSET;
                if (haveResumePosition) {
                    player.seekTo(savedItemIndex, seekPosition);
                }
                player.prepare();
                needsRestart = false;
                player.setPlayWhenReady(true);
                chatReady = false;
                sourceSet = false;
            }
            // Runs on every successful call, so each startPlayback queues another delayed check.
            scheduleStreamCheck();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every caller passes helpWebView, so the mix of the webView parameter and the helpWebView
     * field targets one view. The layer type is set twice and the later hardware setting is the
     * one that stays. LOAD_NO_CACHE makes each load go to the network.
     */
    private void configureWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        helpWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        helpWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        helpWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);
        settings.setDisplayZoomControls(false);
        // This switch is static and applies to every WebView in the process; it is on only when
        // the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled(
                (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        String userAgent = SessionState.decode("");
        webView.getSettings().setUserAgentString(userAgent);
        helpWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // A plain WebViewClient keeps link navigation inside this view instead of handing URLs to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * Saves the position before release, because the index and position getters need a live
     * player. It does nothing when no player exists, and the data source factory and media source
     * are left for startPlayback to replace.
     */
    final void releasePlayer() {
        if (player != null) {
            savePlaybackState();
            player.release();
            player = null;
            trackSelector = null;
        }
    }

    /**
     * Must only be called with a non-null player. A negative position is clamped to 0, and a
     * non-seekable item stores C.TIME_UNSET, so resuming goes to its default position.
     */
    final void savePlaybackState() {
        savedItemIndex = player.getCurrentMediaItemIndex();
        seekPosition = player.isCurrentMediaItemSeekable() ? Math.max(0, player.getCurrentPosition())
                : C.TIME_UNSET;
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSION_REQUEST_CODE) {
            Log.d(Decoder.decode(""), SessionState.decode(""));
            // Only the first result is checked. On a grant the pending WebView request gets all
            // the resources it asked for and a page built from the event and channel ids loads; on
            // a denial nothing happens and the page's request stays unanswered.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                permissionRequest.grant(permissionRequest.getResources());
                long eventId = prefs.getLong(Decoder.decode(""), 0);
                long channelId = prefs.getLong(SessionState.decode(""), 0);
                String makeUrl = Decoder.decode("") + eventId + SessionState.decode("") + channelId;
                helpWebView.loadUrl(makeUrl);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the retry button acts; clicks on the root view reach this method and are ignored.
        if (v == retryButton) {
            play(null);
        }
    }

    /**
     * Same pattern as loadHelpPage, but with a PermissionWebChromeClient and a URL of prefix,
     * event id, separator and channel id. The local streamUrl and channelId hide the fields.
     */
    public void loadStreamPage() {
        try {
            long eventId = prefs.getLong(SessionState.decode(""), 0);
            long channelId = prefs.getLong(Decoder.decode(""), 0);
            String streamUrl = SessionState.decode("") + eventId + Decoder.decode("") + channelId;
            helpWebView.setVisibility(View.VISIBLE);
            configureWebView(helpWebView);
            helpWebView.setWebChromeClient(new PermissionWebChromeClient(this));
            helpWebView.loadUrl(streamUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * There are three outcomes. Already granted: the WebView request is granted at once. Rationale
     * expected: it returns without asking and without answering the request. Otherwise the system
     * dialog opens and the answer arrives in onRequestPermissionsResult.
     */
    public void requestPermissionIfNeeded(String url, String permission, int requestCode) {
        Log.d(Decoder.decode(""),
                SessionState.decode("") + url + Decoder.decode("") + permission);
        if (ContextCompat.checkSelfPermission(getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                return;
            }
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        } else {
            permissionRequest.grant(permissionRequest.getResources());
        }
    }

    /**
     * Not cancelable; its only button hands off to OpenSettingsDialogListener. onResume shows it
     * instead of resuming the player.
     */
    public void showDeveloperWarning(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(resources.getString(R.string.MainActivity_Message))
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(resources.getString(R.string.DisplayHTMLContent_Turn_Off),
                            new OpenSettingsDialogListener(this));
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadWebViewUrl(String url) {
        try {
            helpWebView.setVisibility(View.VISIBLE);
            configureWebView(helpWebView);
            helpWebView.setWebChromeClient(new PlainWebChromeClient(this));
            helpWebView.loadUrl(url);
            // Set only after loadUrl returns without throwing.
            helpLoaded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getActiveNetworkInfo returns null with no active network, which counts as offline. Being
     * offline also shows a long toast, so callers need not report it.
     */
    public boolean hasNetworkConnection() {
        ConnectivityManager cm =
                (ConnectivityManager) getApplicationContext().
                        getSystemService(SessionState.decode(""));
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
            return true;
        } else {
            Toast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_No_Internet_connection), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * getSourceException is valid only for TYPE_SOURCE errors, hence the early return. The cause
     * chain is then walked to any depth, so an IOException wrapping BehindLiveWindowException
     * still yields true.
     */
    static boolean isBehindLiveWindow(ExoPlaybackException e) {
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = e.getSourceException();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    /**
     * Pauses without releasing, so buffered data and position survive until onResume sets
     * playWhenReady again.
     */
    @Override
    protected void onPause() {
        try {
            super.onPause();
            playerView.setSecure(true);
            if (player != null) {
                player.setPlayWhenReady(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Both values are checked by startPlayback; after this call the next prepare starts from the
     * default position.
     */
    final void resetPlaybackState() {
        savedItemIndex = C.INDEX_UNSET;
        seekPosition = C.TIME_UNSET;
    }

    /**
     * Releases the player before the timers stop; purge also drops cancelled tasks from
     * pollTimer's queue.
     */
    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
            releasePlayer();
            if (pollTimer != null) {
                pollTimer.cancel();
                pollTimer.purge();
                pollTimer = null;
            }
            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both branches pass the SeekBar progress straight to seekTo as milliseconds in the current
     * item, so the bar's max has to use the same unit. The paused branch also records the new
     * position in savedTimestamp. A view that is not a SeekBar throws ClassCastException, which is
     * only printed.
     */
    public void seekChange(View v) {
        try {
            if (player != null) {
                playWhenReady = player.getPlayWhenReady();
                if (playWhenReady) {
                    try {
                        player.seekTo(((SeekBar) v).getProgress());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (!playWhenReady) {
                        try {
                            player.seekTo(((SeekBar) v).getProgress());
                            savedTimestamp = player.getCurrentPosition();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * TimerCancelDialogListener is the only way out of this non-cancelable dialog; the request
     * chains use it for non-200 status codes.
     */
    public void showServerErrorDialog(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(resources.getString(R.string.MainActivity_Message))
                    .setMessage(message)
                    .setCancelable(false)
                    .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new TimerCancelDialogListener(this));
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Heuristic emulator check based on build properties and a marker file on external storage.
    public boolean isEmulator() {
        boolean status1 = false;
        boolean result = true;
        try {
            status1 = (Build.FINGERPRINT.contains(Decoder.decode("")))
                    || (Build.FINGERPRINT.contains(SessionState.decode("")))
                    || (Build.FINGERPRINT.contains(Decoder.decode("")))
                    || (Build.FINGERPRINT.contains(SessionState.decode("")));
            status1 = Build.FINGERPRINT.startsWith(Decoder.decode(""))
                    || Build.FINGERPRINT.startsWith(SessionState.decode(""))
                    || Build.MODEL.contains(defaultText)
                    || Build.MODEL.contains(Decoder.decode(""))
                    || Build.MODEL.contains(SessionState.decode(""))
                    || Build.MANUFACTURER.contains(Decoder.decode(""));
            if (status1) {
                return true;
            }
            // Concatenates eight build properties and lowercases them, so a marker in any field,
            // in any letter case, counts as a match.
            String prefix = Build.FINGERPRINT
                    + Build.DEVICE
                    + Build.MODEL
                    + Build.BRAND
                    + Build.PRODUCT
                    + Build.MANUFACTURER
                    + Build.HARDWARE
                    + Build.CPU_ABI;
            prefix = prefix.toLowerCase();
            if (prefix.contains(SessionState.decode(""))
                    || prefix.contains(Decoder.decode(""))
                    || prefix.contains(SessionState.decode(""))
                    || prefix.contains(Decoder.decode(""))
                    || prefix.contains(SessionState.decode(""))
                    || prefix.contains(Decoder.decode(""))
                    || prefix.contains(SessionState.decode(""))
                    || prefix.contains(Decoder.decode(""))) {
                return true;
            }
            // The non-short-circuit | keeps earlier hits, so status1 cannot turn back to false
            // once set.
            status1 = status1 | (Build.BRAND.startsWith(SessionState.decode(""))
                    && Build.DEVICE.startsWith(Decoder.decode("")));
            status1 = status1
                    | (Build.PRODUCT.equals(SessionState.decode(""))
                    || Build.PRODUCT.contains(Decoder.decode(""))
                    || Build.PRODUCT.contains(SessionState.decode("")));
            status1 = status1
                    | (Decoder.decode("").equals(Build.HARDWARE));
            if (status1) {
                return true;
            }
            status1 = status1
                    | (defaultText.equals(Build.PRODUCT));
            // result starts as true and becomes status1 only when the marker file is absent. So an
            // existing file returns true, and with no earlier hits and no file the answer is
            // false. Any exception, such as no external storage, also falls back to status1.
            File file = new File(Environment.getExternalStorageDirectory().toString()
                    + File.separatorChar
                    + SessionState.decode("")
                    + File.separatorChar + Decoder.decode(""));
            if (!file.exists()) {
                result = status1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = status1;
        }
        return result;

    }

    /**
     * Builds a SessionState with status 1 from stored values, using the stored long both as user
     * id and account id, inserts it and saves the returned row id in prefs for later reads.
     */
    public void saveSession() {
        try {
            long userId = prefs.getLong(SessionState.decode(""), 0);
            long eventId = prefs.getLong(Decoder.decode(""), 0);
            String sid = prefs.getString(SessionState.decode(""), null);
            String streamUrl = prefs.getString(Decoder.decode(""), null);
            long channelId = prefs.getLong(SessionState.decode(""), 0);

            SessionState session = new SessionState();
            session.setEventId(eventId);
            session.setSessionId(sid);
            session.setSourceUrl(unusedUrl);
            session.setUserId(userId);
            session.setStreamUrl(streamUrl);
            session.setChannelId(channelId);
            session.setStatus(1);
            session.setPlaybackUrl(unusedUrl);
            session.setAccountId(userId);

            long sessionId = repository.insertSession(session);
            prefsEditor.putLong(Decoder.decode(""), sessionId);
            prefsEditor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits milliseconds into whole hours, minutes and seconds, dropping the remainder: 3,725,000
     * becomes 1, 2 and 5. Hours do not wrap at 24. String.format without a locale uses the JVM
     * default, which createLocaleContext and applyLocaleConfig change.
     */
    public String formatTimeMillis(long rawMillis) {
        StringBuffer timeBuffer = new StringBuffer();
        final int MS_PER_HOUR = 3_600_000;
        final int MS_PER_MIN = 60_000;
        final int MS_PER_SEC = 1_000;

        int hours = (int) (rawMillis / MS_PER_HOUR);
        rawMillis %= MS_PER_HOUR;
        int minutes = (int) (rawMillis / MS_PER_MIN);
        int seconds = (int) ((rawMillis % MS_PER_MIN) / MS_PER_SEC);

        timeBuffer.append(String.format(Decoder.decode(""), hours))
                .append(SessionState.decode(""))
                .append(String.format(Decoder.decode(""), minutes))
                .append(SessionState.decode(""))
                .append(String.format(Decoder.decode(""), seconds));

        return timeBuffer.toString();
    }

    /**
     * The network check comes first, so offline taps only show the toast from
     * hasNetworkConnection.
     */
    public void play(View v) {
        try {
            if (hasNetworkConnection()) {
                new LoadMediaTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * super.onBackPressed runs first, then the player and timers are torn down and
     * returnToMainActivity finishes; the pollTimer check there finds null and skips.
     */
    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
            getIntent().removeExtra(SessionState.decode(""));
            releasePlayer();
            resetPlaybackState();
            if (pollTimer != null) {
                pollTimer.cancel();
                pollTimer.purge();
                pollTimer = null;
            }
            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer = null;
            }
            returnToMainActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same arithmetic as formatTimeMillis with the other decoder's format strings; 59,999 ms gives
     * 0, 0 and 59 because partial seconds are truncated.
     */
    public String formatDuration(long durationMs) {
        StringBuffer durationBuffer = new StringBuffer();
        final int MS_PER_HOUR = 3_600_000;
        final int MS_PER_MIN = 60_000;
        final int MS_PER_SEC = 1_000;
        int hours = (int) (durationMs / MS_PER_HOUR);
        durationMs %= MS_PER_HOUR;
        int minutes = (int) (durationMs / MS_PER_MIN);
        int seconds = (int) ((durationMs % MS_PER_MIN) / MS_PER_SEC);
        durationBuffer.append(String.format(SessionState.decode(""), hours))
                .append(Decoder.decode(""))
                .append(String.format(SessionState.decode(""), minutes))
                .append(Decoder.decode(""))
                .append(String.format(SessionState.decode(""), seconds));
        return durationBuffer.toString();
    }

    /**
     * java.util.Timer runs the task on its own background thread, first after 1 second and then
     * every 3 seconds. The field is overwritten, so any previous progressTimer must be cancelled
     * before calling this.
     */
    public void startProgressTimer() {
        try {
            progressTimer = new Timer();
            progressTimer.scheduleAtFixedRate(
                    new WatermarkTimerTask(this),
                    1000L,
                    3000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Not cancelable despite the method name; only the Cancel button closes it, through
     * DismissDialogListener.
     */
    public void showCancelableDialog(String message) {
        try {
            AlertDialog.Builder b = new AlertDialog.Builder(this);
            b.setTitle(resources.getString(R.string.MainActivity_Message))
                    .setMessage(message)
                    .setCancelable(false)
                    .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new DismissDialogListener(this));
            AlertDialog ad = b.create();
            ad.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // When this global setting reads 1, the warning dialog opens and the player is not
            // resumed; otherwise the surface is marked secure again and playback resumes.
            if (Settings.Secure.getInt(getApplicationContext().getContentResolver(), Decoder.decode(""), 0) == 1) {
                showDeveloperWarning(resources.getString(R.string.MainActivity_Developer_Option));
            } else {
                playerView.setSecure(true);
                if (player != null) {
                    player.setPlayWhenReady(true);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used for blocking errors such as a missing user or a missing server reply; its only button
     * hands off to LogoutConfirmListener.
     */
    public void showAlertDialog(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(resources.getString(R.string.MainActivity_Message))
                    .setMessage(message)
                    .setCancelable(false)
                    .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new LogoutConfirmListener(this));

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void scheduleStreamCheck() {
        // new Handler() binds to the calling thread's looper, so this must be called from a thread
        // with a looper; startPlayback is reached from the UI thread.
        new Handler().postDelayed(new EmptyRunnable(this), 5000);
    }

    public void returnToMainActivity() {
        try {
            if (pollTimer != null) {
                pollTimer.cancel();
                pollTimer.purge();
                pollTimer = null;
            }
            // Removes one stored key before leaving. FLAG_ACTIVITY_CLEAR_TOP brings an existing
            // MainActivity forward and closes the activities above it.
            prefsEditor.remove(SessionState.decode(""));
            prefsEditor.apply();
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The two buttons hand off to NetworkDialogClickListener and DismissDialogClickListener; the
     * dialog cannot be dismissed any other way.
     */
    public void showRetryDialog() {
        try {
            Button cancelBtn;
            Button retryBtn;
            retryDialog = new Dialog(this);
            retryDialog.setCancelable(false);
            retryDialog.setContentView(R.layout.retry_dialog);
            retryBtn = retryDialog.findViewById(R.id.retry_btn1);
            retryBtn.setOnClickListener(new NetworkDialogClickListener(this));
            cancelBtn = retryDialog.findViewById(R.id.cancel_btn);
            cancelBtn.setOnClickListener(new DismissDialogClickListener(this));
            retryDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Builds the playback URL; its layout depends on chatStatus.
    public void handleStreamResponse(String streamUrl) {
        try {
            // A null or empty reply shows a blocking alert, and nothing is played.
            if (streamUrl == null || streamUrl.isEmpty()) {
                showAlertDialog(resources.getString(R.string.Server_Not_Responding));
                return;
            }
            CryptoUtils cryptoUtils = new CryptoUtils();
            // optString returns "" for a missing key, so an absent token still yields a URL with
            // an empty segment. streamToken here hides the field.
            JSONObject jsonObject = new JSONObject(streamUrl);
            String streamToken = jsonObject.optString(SessionState.decode(""));
            prefs.getString(Decoder.decode(""), null);
            String channelId = prefs.getString(SessionState.decode(""), null);
            // entityId is the stored value passed through CryptoUtils.encrypt and trimmed, and it
            // forms the start of every URL built below.
            String entityId = cryptoUtils.encrypt(prefs.getString(Decoder.decode(""), null),
                    SessionState.decode(""), false).trim();

            // The tests below run in order and the first one that matches wins. It saves its URL
            // in prefs, starts playback and loads the stream page, then returns. matches tests the
            // whole string as a regular expression, and startsWith tests a prefix.
            if (chatStatus != null) {
                if (chatStatus.matches(Decoder.decode(""))) {
                    String joinedUrl = new StringBuffer()
                            .insert(0, entityId)
                            .append(SessionState.decode(""))
                            .append(channelId)
                            .append(Decoder.decode(""))
                            .append(streamToken)
                            .append(SessionState.decode(""))
                            .append(userId)
                            .toString();
                    // Stored before playback so other code can read the last playback URL from
                    // prefs.
                    prefsEditor.putString(Decoder.decode(""), joinedUrl);
                    prefsEditor.apply();
                    startPlayback(joinedUrl);
                    loadStreamPage();
                    return;
                }
                if (chatStatus.matches(SessionState.decode(""))) {
                    // This branch puts a fixed suffix after channelId before joining.
                    String channelPath = new StringBuffer()
                            .insert(0, channelId)
                            .append(Decoder.decode(""))
                            .toString();
                    String joinedUrl = new StringBuffer()
                            .insert(0, entityId)
                            .append(SessionState.decode(""))
                            .append(channelPath)
                            .append(Decoder.decode(""))
                            .append(streamToken)
                            .append(SessionState.decode(""))
                            .append(userId)
                            .toString();
                    prefsEditor.putString(Decoder.decode(""), joinedUrl);
                    prefsEditor.apply();
                    startPlayback(joinedUrl);
                    loadStreamPage();
                    return;
                }
                if (chatStatus.startsWith(SessionState.decode(""))) {
                    try {
                        int number = Integer.parseInt(chatStatus);
                        if (number > 0 && number < 239) {
                            chatStatus = "";
                        } else {
                            chatStatus = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (chatStatus.startsWith(Decoder.decode(""))) {
                    try {
                        int number = Integer.parseInt(chatStatus);
                        if (number > 0 && number < 241) {
                            chatStatus = "";
                        } else {
                            chatStatus = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (chatStatus.startsWith(SessionState.decode(""))) {
                    chatStatus = "";
                }
                if (chatStatus.startsWith(Decoder.decode(""))) {
                    chatStatus = "";
                }
                if (chatStatus.startsWith(SessionState.decode(""))) {
                    String joinedUrl = new StringBuffer()
                            .insert(0, entityId)
                            .append(Decoder.decode(""))
                            .append(channelId)
                            .append(SessionState.decode(""))
                            .append(streamToken)
                            .append(Decoder.decode(""))
                            .append(userId)
                            .toString();
                    prefsEditor.putString(SessionState.decode(""), joinedUrl);
                    prefsEditor.apply();
                    startPlayback(joinedUrl);
                    loadStreamPage();
                    return;
                }

                if (chatStatus.startsWith(Decoder.decode(""))) {
                    String joinedUrl = new StringBuffer()
                            .insert(0, entityId)
                            .append(SessionState.decode(""))
                            .append(channelId)
                            .append(Decoder.decode(""))
                            .append(streamToken)
                            .append(SessionState.decode(""))
                            .append(userId)
                            .toString();
                    prefsEditor.putString(Decoder.decode(""), joinedUrl);
                    prefsEditor.apply();
                    startPlayback(joinedUrl);
                    loadStreamPage();
                    return;
                }

                if (chatStatus.startsWith(SessionState.decode(""))) {
                    chatStatus = "";
                }
                if (chatStatus.startsWith(Decoder.decode(""))) {
                    String joinedUrl = new StringBuffer()
                            .insert(0, entityId)
                            .append(SessionState.decode(""))
                            .append(channelId)
                            .append(Decoder.decode(""))
                            .append(streamToken)
                            .append(SessionState.decode(""))
                            .append(userId)
                            .toString();
                    prefsEditor.putString(Decoder.decode(""), joinedUrl);
                    prefsEditor.apply();
                    startPlayback(joinedUrl);
                    loadStreamPage();
                    return;
                }
                if (chatStatus.startsWith(SessionState.decode(""))) {
                    String joinedUrl = new StringBuffer()
                            .insert(0, entityId)
                            .append(Decoder.decode(""))
                            .append(channelId)
                            .append(SessionState.decode(""))
                            .append(streamToken)
                            .append(Decoder.decode(""))
                            .append(userId)
                            .toString();
                    prefsEditor.putString(SessionState.decode(""), joinedUrl);
                    prefsEditor.apply();
                    startPlayback(joinedUrl);
                    loadStreamPage();
                    return;
                }

                // Fallback when nothing above matched: chatStatus is wrapped between two
                // delimiters after channelId. The URL is then entityId, channelPath, streamToken
                // and the userId field, joined by separators.
                String statusSuffix = new StringBuffer().insert(0, Decoder.decode(""))
                        .append(chatStatus)
                        .append(SessionState.decode(""))
                        .toString();
                String channelPath = new StringBuffer().insert(0, channelId)
                        .append(statusSuffix)
                        .toString();
                String joinedUrl = new StringBuffer().insert(0, entityId)
                        .append(Decoder.decode(""))
                        .append(channelPath)
                        .append(SessionState.decode(""))
                        .append(streamToken)
                        .append(Decoder.decode(""))
                        .append(userId)
                        .toString();
                prefsEditor.putString(SessionState.decode(""), joinedUrl);
                prefsEditor.apply();
                startPlayback(joinedUrl);
                loadStreamPage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops an intent extra and tears down the player before the request, so a successful reply
     * rebuilds playback from scratch.
     */
    public void fetchStreamUrl() {
        try {
            getIntent().removeExtra(Decoder.decode(""));
            releasePlayer();
            resetPlaybackState();
            new Thread(
                    () -> {
                        try {
                            CryptoUtils cryptoUtils2 = new CryptoUtils();
                            Calendar calendar = Calendar.getInstance();
                            // Field 2 is Calendar.MONTH, so the token expires twelve months from
                            // now.
                            calendar.add(2, 12);
                            Date expiry = calendar.getTime();
                            String sid = prefs.getString(SessionState.decode(""), null);
                            String userId = prefs.getString(Decoder.decode(""), null);
                            String encryptedKey = prefs.getString(SessionState.decode(""), null);
                            String secretRaw = cryptoUtils2.encrypt(userId, Decoder.decode(""), false);
                            String baseRaw = cryptoUtils2.encrypt(encryptedKey, SessionState.decode(""), false);
                            String secretB = secretRaw.trim();
                            String hmacB64 = baseRaw.trim();
                            if (!assertionsOff && secretB == null) {
                                throw new AssertionError();
                            }
                            // Keys.hmacShaKeyFor rejects keys shorter than 256 bits, so the
                            // encrypted user id must yield at least 32 bytes. Otherwise the
                            // exception is printed and no request is sent.
                            SecretKey hmacKey = Keys.hmacShaKeyFor(secretB.getBytes());

                            jwtToken = Jwts.builder()
                                    .setSubject(Decoder.decode(""))
                                    .setExpiration(expiry)
                                    .signWith(hmacKey)
                                    .compact();
                            streamToken =
                                    HttpRequestHelper.getWithHeader(new StringBuffer()
                                            .insert(0, hmacB64)
                                            .append(SessionState.decode(""))
                                            .append(sid)
                                            .toString(),
                                            jwtToken);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The UI callback runs even when the background block threw. It then
                        // judges lastGetStatusCode as left by the most recent request, and the
                        // streamToken field keeps its previous value.
                        runOnUiThread(
                                () -> {
                                    try {
                                        if (HttpRequestHelper.lastGetStatusCode == HTTP_OK) {
                                            handleStreamInfo(streamToken);
                                            // The signed token is saved only after a 200 reply.
                                            prefsEditor.putString(Decoder.decode(""), jwtToken);
                                            prefsEditor.apply();
                                        } else {
                                            showServerErrorDialog(new StringBuffer()
                                                    .insert(0, resources.getString(R.string.Server_Error_Status))
                                                    .append(HttpRequestHelper.lastGetStatusCode)
                                                    .toString());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                });
                    })
                    .start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply must be a JSON object whose status field matches the expected pattern. Otherwise a
     * broadcasting alert is shown, and an empty reply shows the not-responding alert.
     */
    public void handleStreamInfo(String chatInfo) {
        try {
            if (chatInfo == null || chatInfo.isEmpty()) {
                showAlertDialog(resources.getString(R.string.Server_Not_Responding));
                return;
            }
            JSONObject jsonObj = new JSONObject(chatInfo);
            String statusFlag = jsonObj.optString(SessionState.decode(""));
            if (statusFlag.matches(Decoder.decode(""))) {
                new Thread(
                        () -> {
                            try {
                                CryptoUtils cryptoUtils3 = new CryptoUtils();
                                String timestamp = prefs.getString(SessionState.decode(""), null);

                                Calendar calendar = Calendar.getInstance();
                                // Field 10 is Calendar.HOUR, so expiryEpocSeconds2 is now plus
                                // 86,400 seconds and goes into the URL. The JWT itself expires
                                // after twelve months.
                                calendar.add(10, 24);
                                Date date = calendar.getTime();
                                long expiryEpocSeconds2 = date.getTime() / 1000;
                                Calendar calendar2 = Calendar.getInstance();
                                calendar2.add(2, 12);
                                Date expiry = calendar2.getTime();
                                String sessionId = prefs.getString(Decoder.decode(""), null);
                                String uid = prefs.getString(SessionState.decode(""), null);
                                String secretRaw = cryptoUtils3.encrypt(sessionId, Decoder.decode(""), false);
                                String baseRaw = cryptoUtils3.encrypt(uid, SessionState.decode(""), false);
                                String secretB = secretRaw.trim();
                                String baseUrl = baseRaw.trim();
                                if (!assertionsOff && secretB == null) {
                                    throw new AssertionError();
                                }

                                SecretKey hmacKey = Keys.hmacShaKeyFor(secretB.getBytes());
                                jwtToken = Jwts.builder()
                                        .setSubject(Decoder.decode(""))
                                        .setExpiration(expiry).signWith(hmacKey).compact();
                                // The stored timestamp appears twice in the URL, followed by the
                                // 24-hour expiry in epoch seconds.
                                chatUrl =
                                        HttpRequestHelper.getWithHeader(
                                                new StringBuffer()
                                                        .insert(0, baseUrl)
                                                        .append(SessionState.decode(""))
                                                        .append(timestamp)
                                                        .append(Decoder.decode(""))
                                                        .append(timestamp)
                                                        .append(SessionState.decode(""))
                                                        .append(expiryEpocSeconds2)
                                                        .append(Decoder.decode(""))
                                                        .toString(),
                                                        jwtToken);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            runOnUiThread(
                                    () -> {
                                        try {
                                            if (HttpRequestHelper.lastGetStatusCode == HTTP_OK) {
                                                // On 200 the body is passed on to build the playback
                                                // URL; other codes show a dialog with the status
                                                // appended.
                                                handleStreamResponse(chatUrl);
                                            } else {
                                                showServerErrorDialog(new StringBuffer()
                                                        .insert(0, resources.getString(R.string.Error_Status))
                                                        .append(HttpRequestHelper.lastGetStatusCode)
                                                        .toString());
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    });
                        })
                        .start();
            } else {
                showAlertDialog(resources.getString(R.string.Stream_Broadcasting));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches chat status: the HMAC key comes from the encrypted session id, and the URL is the
     * encrypted base followed by a separator and the stored id plus a suffix.
     */
    public void fetchChatInfo() {
        try {
            new Thread(
                    () -> {
                        try {
                            CryptoUtils cryptoUtils4 = new CryptoUtils();
                            Calendar c = Calendar.getInstance();
                            c.add(2, 12);
                            Date expiry = c.getTime();
                            String euid = prefs.getString(Decoder.decode(""), null);
                            String apiPath = new StringBuffer()
                                    .insert(0, euid)
                                    .append(SessionState.decode(""))
                                    .toString();
                            String sid = prefs.getString(Decoder.decode(""), null);
                            String baseKey = prefs.getString(SessionState.decode(""), null);
                            String secretA = cryptoUtils4.encrypt(sid, Decoder.decode(""), false);
                            String secretB = cryptoUtils4.encrypt(baseKey, SessionState.decode(""), false);

                            String jwtSubject = secretA.trim();

                            secretB = secretB.trim();
                            if (!assertionsOff && jwtSubject == null) {
                                throw new AssertionError();
                            }
                            SecretKey hmacKey = Keys.hmacShaKeyFor(jwtSubject.getBytes());
                            jwtToken = Jwts.builder()
                                    .setSubject(Decoder.decode(""))
                                    .setExpiration(expiry).signWith(hmacKey).compact();

                            chatInfo =
                                    HttpRequestHelper.getWithHeader(
                                            new StringBuffer()
                                                    .insert(0, secretB)
                                                    .append(SessionState.decode(""))
                                                    .append(apiPath)
                                                    .toString(),
                                            jwtToken);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        runOnUiThread(
                                () -> {
                                    try {
                                        if (HttpRequestHelper.lastGetStatusCode == HTTP_OK) {
                                            // On 200 the body goes to updateChatState and the
                                            // token is stored; other codes show a dialog with the
                                            // code appended.
                                            updateChatState(chatInfo);
                                            prefsEditor.putString(Decoder.decode(""), jwtToken);
                                            prefsEditor.apply();
                                        } else {
                                            showServerErrorDialog(new StringBuffer()
                                                    .insert(0, resources.getString(R.string.Chat_Status))
                                                    .append(HttpRequestHelper.lastGetStatusCode)
                                                    .toString());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                });
                    })
                    .start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fits the video inside the view's current size while keeping its shape. For a 1080x1080 view
     * and a 1920x1080 video, 0.5625 is not greater than 1, so the width stays 1080 and the height
     * becomes 607. A missing video format throws inside the try and is only printed.
     */
    private void adjustVideoSize() {
        try {
            if (player != null) {
                int screenWidth = playerView.getWidth();
                int screenHeight = playerView.getHeight();
                float videoWidth = player.getVideoFormat().width;
                float videoHeight = player.getVideoFormat().height;
                float viewWidth = screenWidth;
                float viewHeight = screenHeight;
                float aspectRatio = videoWidth / videoHeight;
                ViewGroup.LayoutParams params = playerView.getLayoutParams();
                if (viewWidth / videoWidth > viewHeight / videoHeight) {
                    params.width = (int) (viewHeight * aspectRatio);
                    params.height = screenHeight;
                } else {
                    params.width = screenWidth;
                    params.height = (int) (viewWidth / aspectRatio);
                }
                playerView.setLayoutParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Persists the code, then updates the base context's resources in place so later lookups on
     * this activity use the new locale.
     */
    public void applyLanguage(String lang) {
        try {
            Resources res = getResources();
            locale = new Locale(lang);
            prefsEditor.putString(Decoder.decode(""), lang);
            prefsEditor.apply();
            Configuration config = res.getConfiguration();
            config.setLocale(locale);
            getBaseContext().getResources().updateConfiguration(
                    config,
                    getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Persists the code under a second key. On API 24 and up it returns a new configuration
     * context; below that it changes the given context's resources in place and returns the same
     * context.
     */
    public Context wrapLocaleContext(Context base, String languageTag) {
        prefsEditor.putString(SessionState.decode(""), languageTag);
        prefsEditor.apply();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocaleContext(base, languageTag);
        } else {
            return applyLocaleConfig(base, languageTag);
        }
    }

    /**
     * Shows a non-cancelable wait dialog that startLocalPlayback dismisses. The request uses
     * getWithToken with the trimmed encrypted session id, not a JWT, and StatusCheckRunnable runs
     * on the UI thread whether or not the request threw.
     */
    public void fetchDeviceToken() {
        try {
            getIntent().removeExtra(SessionState.decode(""));
            releasePlayer();
            resetPlaybackState();
            waitDialog = new ProgressDialog(this);
            waitDialog.setMessage(resources.getString(R.string.please_wait));
            waitDialog.setCancelable(false);
            waitDialog.show();
            new Thread(
                    () -> {
                        try {
                            CryptoUtils cryptoUtils5 = new CryptoUtils();
                            Calendar.getInstance().add(Calendar.HOUR, 24);
                            Calendar calendar2 = Calendar.getInstance();
                            calendar2.add(2, 12);
                            calendar2.getTime();
                            prefs.getString(Decoder.decode(""), null);
                            String value1 = prefs.getString(SessionState.decode(""), null);
                            String value2 = prefs.getString(Decoder.decode(""), null);
                            String value3 = prefs.getString(SessionState.decode(""), null);
                            String value4 = prefs.getString(Decoder.decode(""), null);
                            String encryptedSid = cryptoUtils5.encrypt(value1, SessionState.decode(""), false);
                            String encryptedUserId = cryptoUtils5.encrypt(value2, Decoder.decode(""), false);
                            String encryptedEuid = cryptoUtils5.encrypt(value3, SessionState.decode(""), false);
                            String encryptedBase = cryptoUtils5.encrypt(value4, Decoder.decode(""), false);
                            String token = encryptedSid.trim();
                            encryptedUserId.trim();
                            encryptedEuid.trim();
                            String finalSid = encryptedBase.trim();
                            long userId = prefs.getLong(SessionState.decode(""), 0);

                            // URL is the encrypted base, a separator and the stored numeric user
                            // id.
                            streamToken =
                                    HttpRequestHelper.getWithToken(
                                            new StringBuffer()
                                                    .insert(0, finalSid)
                                                    .append(Decoder.decode(""))
                                                    .append(userId)
                                                    .toString(),
                                            token);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        runOnUiThread(
                                new StatusCheckRunnable(this));
                    })
                    .start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the session form from the sessionId and userId fields, the stored profile values, the
     * position under two keys and two fixed numbers, and nests it under one key. It posts the form
     * as a string: the scalars converter is added before Gson, so a String body goes out as plain
     * text. enqueue is asynchronous, and ResponseCallback receives the result on the main thread.
     */
    public void sendSessionReport() {
        try {
            try {
                long euid = prefs.getLong(SessionState.decode(""), 0);
                String firstName = prefs.getString(Decoder.decode(""), null);
                String userName = prefs.getString(SessionState.decode(""), null);
                String emailAddress = prefs.getString(Decoder.decode(""), null);
                String mobileNumber = prefs.getString(SessionState.decode(""), null);
                JSONObject formData = new JSONObject();
                formData.put(Decoder.decode(""), sessionId);
                formData.put(SessionState.decode(""), userId);
                formData.put(Decoder.decode(""), 2);
                formData.put(SessionState.decode(""), firstName);
                formData.put(Decoder.decode(""), mobileNumber);
                formData.put(SessionState.decode(""), userName);
                formData.put(Decoder.decode(""), emailAddress);
                formData.put(SessionState.decode(""), position);
                formData.put(Decoder.decode(""), position);
                formData.put(SessionState.decode(""), euid);
                formData.put(Decoder.decode(""), 1);
                JSONObject wrapper2 = new JSONObject();
                wrapper2.put(SessionState.decode(""), formData);
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                // Connect and read timeouts are five minutes each, on a client built fresh for
                // each report.
                httpClient.connectTimeout(5, TimeUnit.MINUTES);
                httpClient.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient client2 = httpClient.build();
                Retrofit retrofitClient = new Retrofit.Builder()
                        .baseUrl(defaultText)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client2)
                        .build();
                ApiService api = retrofitClient.create(ApiService.class);
                String finalStreamUrl = wrapper2.toString();
                api.postSession(finalStreamUrl, euid, Decoder.decode(""))
                        .enqueue(new ResponseCallback(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                try {
                    ex.printStackTrace();
                } catch (Exception x) {
                    x.printStackTrace();
                }
            }
        }
    }

    /**
     * An empty reply is ignored without any message, unlike the stream chain. When a stored flag
     * equals 1, an extra segment with the literal text "true" goes between the payload and the
     * user id.
     */
    public void handleChatResponse(String chatUrl) {
        try {
            if (chatUrl == null || chatUrl.isEmpty()) {
                return;
            }
            JSONObject jsonResp = new JSONObject(chatUrl);
            String payload = jsonResp.optString(Decoder.decode(""));
            String baseUrl = prefs.getString(SessionState.decode(""), null);
            String finalUrl;

            if (prefs.getLong(Decoder.decode(""), 0) == 1) {
                finalUrl = new StringBuffer()
                        .insert(0, baseUrl)
                        .append(SessionState.decode(""))
                        .append(payload)
                        .append(Decoder.decode(""))
                        .append(true)
                        .append(SessionState.decode(""))
                        .append(userId)
                        .toString();
            } else {
                finalUrl = new StringBuffer()
                        .insert(0, baseUrl)
                        .append(Decoder.decode(""))
                        .append(payload)
                        .append(SessionState.decode(""))
                        .append(userId)
                        .toString();
            }
            // Marks chat active before loading, so it stays true even if loadWebViewUrl fails.
            chatActive = true;
            loadWebViewUrl(finalUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops playback and both timers before showing the dialog, so nothing plays behind it. Its
     * one button hands off to LogoutClickListener.
     */
    public void showScreenCastDialog() {
        try {
            getIntent().removeExtra(Decoder.decode(""));
            releasePlayer();
            resetPlaybackState();
            if (pollTimer != null) {
                pollTimer.cancel();
                pollTimer.purge();
                pollTimer = null;
            }
            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer = null;
            }
            screenCastDialog = new Dialog(this);
            screenCastDialog.setCancelable(false);
            screenCastDialog.setContentView(R.layout.screen_cast_dialog);
            ((Button) screenCastDialog.findViewById(R.id.cancel_)).setOnClickListener(new LogoutClickListener(this));
            screenCastDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Locale.setDefault changes the process-wide default, which also affects String.format in
     * formatTimeMillis and formatDuration. Layout direction follows the locale, so right-to-left
     * languages mirror the layout.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public Context createLocaleContext(Context ctx, String lang) {
        Locale newLocale = new Locale(lang);
        Locale.setDefault(newLocale);
        Configuration config = ctx.getResources().getConfiguration();
        config.setLocale(newLocale);
        config.setLayoutDirection(newLocale);
        Context localeCtx = ctx.createConfigurationContext(config);
        return localeCtx;
    }

    /**
     * Pre-Nougat path: the configuration is changed in place on the given context, and the layout
     * direction is set only on API 17 and up.
     */
    public Context applyLocaleConfig(Context ctx, String lang) {
        Locale newLocale = new Locale(lang);
        Locale.setDefault(newLocale);
        Resources resources = ctx.getResources();
        Configuration config = resources.getConfiguration();
        config.locale = newLocale;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLayoutDirection(newLocale);
        }

        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return ctx;
    }

    /**
     * With a stored JSON array, the list starts with two fixed entries and adds each object's
     * language whose status matches the pattern; three objects with two matches give four entries.
     * Without stored data it falls back to defaultLanguages. The two sources install different
     * selection listeners.
     */
    private void loadLanguageSpinner() {
        try {
            String jsonData = prefs.getString(Decoder.decode(""), null);
            if (jsonData != null) {
                languageList = new ArrayList<>();
                languageList.add(SessionState.decode(""));
                languageList.add(Decoder.decode(""));
                JSONArray jsonArray = new JSONArray(jsonData);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    String status = obj.optString(SessionState.decode(""));
                    if (status.matches(Decoder.decode(""))) {
                        String lang = obj.optString(SessionState.decode(""));
                        languageList.add(lang);
                    }
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item, languageList);
                languageSpinner.setAdapter(adapter);
                languageSpinner.setOnItemSelectedListener(new SpinnerItemSelectListener(this));
            } else {
                String[] languages = defaultLanguages();
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, languages);
                languageSpinner.setAdapter(adapter);
                languageSpinner.setOnItemSelectedListener(new ItemSelectListener(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startLocalPlayback() {
        try {
            // Assumes fetchDeviceToken created waitDialog. A null dialog throws here and the whole
            // method stops before playback.
            if (waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            CryptoUtils cryptoUtils6 = new CryptoUtils();
            prefs.getString(Decoder.decode(""), null);
            long userId = prefs.getLong(SessionState.decode(""), 0);
            String secretKeyRaw = prefs.getString(Decoder.decode(""), null);
            String sessionId = prefs.getString(SessionState.decode(""), null);
            String secretKeyRaw2 = cryptoUtils6.encrypt(secretKeyRaw, Decoder.decode(""), false);
            String sessionId2 = cryptoUtils6.encrypt(sessionId, SessionState.decode(""), false);
            secretKeyRaw2 = secretKeyRaw2.trim();
            sessionId2 = sessionId2.trim();
            // Base URL is the encrypted key, the stored numeric user id and a suffix; the
            // encrypted session id becomes the second PrefKeys argument.
            String baseUrl = new StringBuffer()
                    .insert(0, secretKeyRaw2)
                    .append(userId)
                    .append(Decoder.decode(""))
                    .toString();
            Calendar calendar2 = Calendar.getInstance();
            calendar2.add(Calendar.SECOND, 30);
            // Expiry is now plus 30 seconds, truncated to whole seconds and back to milliseconds:
            // 95,432,123 ms becomes 95,432 s and then 95,432,000 ms.
            long expiresAt = Long.parseLong(Long.toString(calendar2.getTime().getTime() / 1000)) * 1000;
            PrefKeys preKey2 = new PrefKeys(baseUrl, sessionId2);
            try {
                // The signed result is both stored and played; a signing failure is printed and
                // nothing plays.
                String authKey2 = preKey2.buildSignedPayload(expiresAt, 0, 0, defaultKey);
                prefsEditor.putString(SessionState.decode(""), authKey2);
                prefsEditor.apply();
                startPlayback(authKey2);
            } catch (NoSuchAlgorithmException | InvalidKeyException
                     | SignatureException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty reply changes nothing. A matching status starts fetchChatUrl; any other
     * status clears chatActive, and then the reconnect-chat button is hidden in landscape or a
     * toast is shown in portrait.
     */
    public void updateChatState(String response) {
        try {
            if (response != null && !response.isEmpty()) {
                JSONObject jsonObj2 = new JSONObject(response);
                String statusFlag = jsonObj2.optString(Decoder.decode(""));
                if (statusFlag.matches(SessionState.decode(""))) {
                    fetchChatUrl();
                } else {
                    chatActive = false;
                    int orientation = getResources().getConfiguration().orientation;
                    if (orientation == 2) {
                        reconnectChatButton.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(getApplicationContext(), resources.getString(R.string.Chat_Not_Live), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any running poll timer is cancelled first, so only one DisplayCheckTask schedule exists. It
     * runs at once and then every 30 seconds on the timer's own thread.
     */
    public void startPollTimer() {
        try {
            if (pollTimer != null) {
                pollTimer.cancel();
                pollTimer.purge();
                pollTimer = null;
            }
            pollTimer = new Timer();
            DisplayCheckTask statusCheckTask = new DisplayCheckTask(this);
            pollTimer.schedule(statusCheckTask, 0, 30000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * apiName appears twice in the request URL, followed by a 24-hour expiry in epoch seconds. The
     * JWT lasts twelve months and is signed with a key from the encrypted session id.
     */
    public void fetchChatUrl() {
        try {
            new Thread(
                    () -> {
                        try {
                            CryptoUtils cryptoUtils7 = new CryptoUtils();
                            String channelName = prefs.getString(SessionState.decode(""), null);
                            String apiName = new StringBuffer()
                                    .insert(0, channelName)
                                    .append(Decoder.decode(""))
                                    .toString();
                            Calendar calendar = Calendar.getInstance();
                            calendar.add(Calendar.HOUR, 24);
                            Date expiry = calendar.getTime();
                            long expiryEpocSeconds = expiry.getTime() / 1000;
                            Calendar calendar2 = Calendar.getInstance();
                            calendar2.add(2, 12);
                            Date nextYear = calendar2.getTime();
                            String sessionId = prefs.getString(SessionState.decode(""), null);
                            String userId = prefs.getString(Decoder.decode(""), null);
                            sessionId = cryptoUtils7.encrypt(sessionId, SessionState.decode(""), false);
                            userId = cryptoUtils7.encrypt(userId, Decoder.decode(""), false);
                            String secretKey = sessionId.trim();
                            String userIdValue = userId.trim();
                            if (!assertionsOff && secretKey == null) {
                                throw new AssertionError();
                            }
                            SecretKey hmacKey = Keys.hmacShaKeyFor(secretKey.getBytes());
                            jwtToken = Jwts.builder().setSubject(SessionState.decode("")).setExpiration(nextYear).signWith(hmacKey).compact();
                            sessionToken = HttpRequestHelper
                                    .getWithHeader(
                                            new StringBuffer()
                                                    .insert(0, userIdValue)
                                                    .append(Decoder.decode(""))
                                                    .append(apiName)
                                                    .append(SessionState.decode(""))
                                                    .append(apiName)
                                                    .append(Decoder.decode(""))
                                                    .append(expiryEpocSeconds)
                                                    .append(SessionState.decode(""))
                                                    .toString(),
                                            jwtToken);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        runOnUiThread(
                                () -> {
                                    try {
                                        if (HttpRequestHelper.lastGetStatusCode == HTTP_OK) {
                                            // On 200 the reply is turned into a chat URL and
                                            // loaded in the web panel.
                                            handleChatResponse(sessionToken);
                                        } else {
                                            showServerErrorDialog(new StringBuffer()
                                                    .insert(0, resources.getString(R.string.Server_C_T))
                                                    .append(HttpRequestHelper.lastGetStatusCode)
                                                    .toString());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                });
                    })
                    .start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the display size, not the view size as adjustVideoSize does. In landscape the frame is
     * first stretched to fill. On a 2400x1080 screen (2.22) with 16:9 video (1.78), the video
     * ratio is not larger, so the height stays 1080 and the width becomes 1920. requireNonNull
     * throws when no video format is known yet, and that is only printed.
     */
    final void adjustVideoLayout() {
        try {
            if (player != null) {
                int orientation = getResources().getConfiguration().orientation;
                if (orientation == 2) {
                    ViewGroup.LayoutParams params = mainFrame.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    mainFrame.requestLayout();
                }
                Format format = Objects.requireNonNull(player.getVideoFormat());
                float videoAspectRatio = (float) format.width / player.getVideoFormat().height;
                int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
                int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
                float screenAspectRatio = (float) screenWidth / screenHeight;
                ViewGroup.LayoutParams params = playerView.getLayoutParams();
                if (videoAspectRatio > screenAspectRatio) {
                    params.width = screenWidth;
                    params.height = (int) (screenWidth / videoAspectRatio);
                } else {
                    params.width = (int) (screenHeight * videoAspectRatio);
                    params.height = screenHeight;
                }
                playerView.setLayoutParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fallback spinner entries when no language list is stored; ItemSelectListener handles the
     * choice.
     */
    private String[] defaultLanguages() {
        String[] languages = {Decoder.decode(""), SessionState.decode("")};
        return languages;
    }

}
