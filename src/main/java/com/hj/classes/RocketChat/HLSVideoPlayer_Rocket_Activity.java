/*
 * Plays an HLS stream with ExoPlayer on a secure SurfaceView in landscape, next to a WebView that
 * shows a chat or content page. onCreate reads stored preferences, applies the saved language,
 * sets crash-report keys, builds the moving overlay text, blocks emulators and wires the buttons,
 * then runs Serial_Key_Activation. That task loads the stream URL from preferences and starts the
 * overlay timer, the 30-second display monitor and the option spinner. A spinner selection calls
 * restartPlayback, which chains worker-thread requests through requestChatSession and
 * handleStreamResponse into preparePlayer and loadChatPage. The player, the saved resume point,
 * both timers and the preferences editor are shared by these paths, and network results move
 * between threads through fields and HttpRequestHelper.lastGetStatusCode.
 */
package com.hj.classes.RocketChat;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.hardware.display.DisplayManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.app.classes.Activities.HttpRequestHelper;
import com.app.classes.Activities.MainActivity;
import com.hj.classes.AppConstants;
import com.hj.classes.Models.RioLiveSettings;
import com.hj.classes.Models.ItemMeta;
import com.hj.classes.Models.ProfileInfo;
import com.hj.classes.Models.SessionState;
import com.hj.classes.Models.ContentInfo;
import com.hj.classes.Models.DeviceRecord;
import com.hj.classes.Models.Book;
import com.hj.classes.Models.DeviceInfo;
import com.hj.classes.R;
import com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder;
import com.hj.classes.TheoryPapers.filelist.FileInfo;
import com.hj.classes.ZoomRio.ui.UiStrings;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.texts.EmulatorHintStrings;
import com.hj.classes.ZoomRio.callbacks.ActionKeys.ConfigText;
import com.hj.classes.storage.CryptoUtils;
import com.hj.classes.database.DatabaseHelper;
import com.hj.classes.Network.ApiService;
import com.hj.classes.Network.MediaItem2;

import fr.maxcom.libmedia.Licensing;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.crypto.SecretKey;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class HLSVideoPlayer_Rocket_Activity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Request code for the runtime permission asked on behalf of a WebView page; launchContent
     * passes the same literal 101, so answers for both pages arrive in the single case of
     * onRequestPermissionsResult.
     */
    public static final int MY_PERMISSIONS_REQUEST_RECORD_AUDIO = 101;
    /**
     * Name of the SharedPreferences file that onCreate opens twice, once for reading and once for
     * editing; every preference read and write in this activity goes through that one file.
     */
    public static final String MY_PREFS_NAME = "";
    public static final int PERMISSION_REQUEST_CODE = 200;
    public static final String PREFER_EXTENSION_DECODERS = "";
    private static final String EMPTY_VALUE = "";

    /**
     * Context returned by updateLocale; its resources supply the localized strings used by the
     * dialogs and toasts through the resources field.
     */
    private Context localizedContext;
    public Locale currentLocale;

    //------------------------------------String...
    public String streamTitle;
    String languageCode;
    public int pendingCount;
    public boolean needCheck;
    public TelephonyManager telephonyManager;

    //------------------------BOOLEAN...
    boolean wasPlayingWhenReady = true;
    boolean playerNotReady = true;
    boolean mediaNotLoaded = true;
    /**
     * Result of isEmulatorDevice; when true, onCreate shows a fatal dialog and returns before any
     * playback or button wiring.
     */
    boolean isEmulator;

    //------------Declaration...
    ProgressDialog loadingDialog;
    /**
     * Frame around the video; onConfigurationChanged resizes it, full screen in landscape and
     * height 0 in portrait.
     */
    RelativeLayout mainFrame;
    public SeekBar seekBar;
    /**
     * Text the overlay timer draws at random places; onCreate picks it from levelInt, and it stays
     * null when codeInt is not 1 or levelInt is outside 1 to 6.
     */
    String overlayMessage;
    ProgressDialog progressDialog;
    /**
     * prefs is for reads and prefsEditor for writes; writes use apply, so they are stored
     * asynchronously but are visible to later reads in this process.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    FirebaseCrashlytics crashlytics;
    public boolean chatActive = false;
    Resources resources;
    /**
     * Set from preferences by Serial_Key_Activation, then overwritten by each preparePlayer call
     * with the URL actually played.
     */
    String streamUrl;
    /**
     * Upper-case random UUID, renewed by the reconnect button; reportPlaybackStatus sends it so
     * that each reconnect reports under a new id.
     */
    String sessionId;             // UUID string

    public float playbackSpeed;
    public TextView startTimeText;
    public TextView finalTimeText;
    /**
     * 0 until the first STATE_READY, which sets the seek bar maximum and flips this to 1, so later
     * READY events keep the first maximum.
     */
    public int durationSet =0;
    public long currentPosition =0L;
    public long duration =0L;
    /**
     * Created while the activity is constructed on the main thread, so positionUpdater's reposts
     * run on the UI thread.
     */
    public Handler mainHandler = new Handler();
    /**
     * Type of the last entry returned by getBooks; when it is 0, including when the array is empty
     * and the default stays, the display monitor checks for external displays.
     */
    int itemType;
    /**
     * Session start time read from preferences; reportPlaybackStatus sends it under two keys.
     */
    long sessionStart;
    /**
     * Room id from preferences; it is required when codeInt is not 1 and is appended to every
     * stream and chat URL.
     */
    String roomId;
    Book[] items;
    /**
     * Both timers run on their own threads; onDestroy, onBackPressed, stream end and the
     * screen-cast warning cancel them, and the dialog cancel buttons cancel refreshTimer.
     */
    Timer overlayTimer;
    Timer refreshTimer;
    public int readTimeout = 10000;
    public int writeTimeout = 10000;
    /**
     * Rebuilt by preparePlayer each time a player is created or reloaded, so each load gets a
     * fresh HTTP data source.
     */
    DataSource.Factory dataSourceFactory;
    HlsMediaSource mediaSource;
    /**
     * Set by loadWebUrl after a page has been loaded.
     */
    public boolean isHelpLoaded =false;
    public ArrayList<String> speedOptions;
    /**
     * Text of the spinner item last chosen; handleStreamResponse reads it to pick the URL layout,
     * and while it is null no stream is prepared.
     */
    String selectedOption = null;
    //------------------------------------------
    long lastPosition;
    /**
     * These hold request results written on worker threads and read in the runOnUiThread callbacks
     * that follow.
     */
    String chatSignedUrl;
    String jwtToken = null;
    String chatUrl;
    String channelName;
    String deviceInfo;
    long liveStartTime;
    String liveTokenResponse;
    //------------------------------------------
    DatabaseHelper database;
    /**
     * Last WebView permission request from the loaded page's own origin; it is granted later by
     * requestMediaPermission or onRequestPermissionsResult.
     */
    public PermissionRequest pendingPermission;
    private View loadingLayout;
    private SurfaceView playerView;

    // ------Media item
    private Button retryButton;
    Button goLiveButton;
    Button fullScreenButton;
    Button chatButton;
    Button reconnectButton;
    Button reconnectChatButton;

    //-------------------- String...
    TextView overlayText;

    //-------------------------int....
    String liveChatUrl;
    //----------------------------
    Spinner speedSpinner;
    private ExoPlayer player;

    Dialog retryDialog;
    Dialog screenCastDialog;

    /**
     * One WebView shared by the content, chat and help pages; each loader reconfigures it and
     * replaces its WebChromeClient.
     */
    WebView helpWebView;

    /**
     * needsReload makes preparePlayer rebuild the source on an existing player; savedWindowIndex
     * and savedPosition hold the resume point written by savePlaybackPosition and cleared by
     * resetPlaybackState.
     */
    private boolean needsReload;
    private int savedWindowIndex;
    private long savedPosition;

    // Updates the elapsed time and the seek bar every 100 ms
    public Runnable positionUpdater = new Runnable() {
        @Override
        public void run() {
            try {
                currentPosition = player.getCurrentPosition();
                startTimeText.setText(formatPosition(currentPosition));
                Log.e(FileInfo.decode(""), "" + currentPosition);
                // Progress is in milliseconds cast to int, matching the seek bar maximum set from
                // the duration on STATE_READY.
                seekBar.setProgress((int) currentPosition);
                mainHandler.postDelayed(this, 100L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    //-----------------
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Every setup step is inside this try, so an exception part way leaves the later views
        // unwired instead of crashing the activity.
        try {

            // Keeps the display awake for the whole time the player is shown.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            super.onCreate(savedInstanceState);

            // Clears the resume point first so the first preparePlayer call starts at the default
            // position instead of seeking.
            resetPlaybackState();
            setContentView(R.layout.activity_hls_video_player);

            findViewById(R.id.root).setOnClickListener(this);
            retryButton = (Button) findViewById(R.id.retry_button);
            overlayText = (TextView) findViewById(R.id.my_text);
            retryButton.setOnClickListener(this);
            //-------------------Button for settings...
            ((Button) findViewById(R.id.settings_button)).setVisibility(View.GONE);

            //e------------1.Random String Generate
            UUID sid = UUID.randomUUID();  // random each launch
            sessionId = sid.toString().toUpperCase();
            // Both handles point at the same preference file and must exist before setAppLanguage
            // and updateLocale, which write through prefsEditor.
            prefsEditor = getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
            prefs = getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);

            // When no language is stored, a default is written; setAppLanguage then runs again
            // with the final code, so the stored value always matches what is applied.
            languageCode = prefs.getString(ConfigText.decode(""), null);

            if (languageCode == null) {
                languageCode = "";
                setAppLanguage("");
            }

            setAppLanguage(languageCode);
            // updateLocale also stores the code and returns a context whose resources give every
            // later localized string.
            localizedContext = updateLocale(this, languageCode);
            resources = localizedContext.getResources();
            //--orientation------------------
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            //-----------------------------------
            Date currentTime = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat(ContentInfo.decode(""), Locale.ENGLISH);
            String currentTimeString = formatter.format(currentTime);

            String stdNameString = prefs.getString(ConfigText.decode(""), null);
            String emailString = prefs.getString(ContentInfo.decode(""), null);
            String userIdString = String.valueOf(prefs.getLong(ConfigText.decode(""), 0));

            // Tags crash reports with the user id, name, email and a formatted launch time read
            // from preferences.
            crashlytics = FirebaseCrashlytics.getInstance();

            // set the user id
            crashlytics.setUserId(userIdString);
            assert stdNameString != null;
            crashlytics.setCustomKey(ContentInfo.decode(""), stdNameString);
            assert emailString != null;
            crashlytics.setCustomKey(ConfigText.decode(""), emailString);

            crashlytics.setCustomKey("", true);
            crashlytics.setCustomKey(ContentInfo.decode(""), currentTimeString);
            database = new DatabaseHelper(HLSVideoPlayer_Rocket_Activity.this);
            String centerIdString = prefs.getString(ConfigText.decode(""), null);
            String courseIdString = prefs.getString(ContentInfo.decode(""), null);
            int levelInt = prefs.getInt(ConfigText.decode(""), 0);
            int codeInt = prefs.getInt(ContentInfo.decode(""), 0);
            roomId = prefs.getString(ConfigText.decode(""), null);
            long isLiveContent = prefs.getLong(ContentInfo.decode(""), 0L);
            liveStartTime = prefs.getLong(ConfigText.decode(""), 0L);

            // With codeInt 1 the overlay text comes from levelInt: 1 room, 2 center, 3 course, 4
            // room and course, 5 room and center, 6 all three joined with separators; for example
            // levelInt 4 gives roomId, a separator and courseIdString.
            if (codeInt == 1) {

                if (levelInt == 1) {
                    overlayMessage = roomId;
                }
                if (levelInt == 2) {
                    overlayMessage = centerIdString;
                }
                if (levelInt == 3) {
                    overlayMessage = courseIdString;
                }
                if (levelInt == 4) {
                    overlayMessage = roomId + ContentInfo.decode("") + courseIdString;
                }
                if (levelInt == 5) {
                    overlayMessage = roomId + ConfigText.decode("") + centerIdString;
                }

                if (levelInt == 6) {
                    overlayMessage = roomId + ContentInfo.decode("") + centerIdString + ConfigText.decode("") + courseIdString;
                }
            } else {
                // Without codeInt 1 a room id is mandatory; a missing or empty one shows the fatal
                // dialog and returns before the player views are found.
                if (roomId == null || roomId.isEmpty()) {
                    showFatalDialog(resources.getString(R.string.HLS_Rocket_Activity_Play_Content));
                    return;
                }
            }
            sessionStart = prefs.getLong(ContentInfo.decode(""), 0L);
            loadingLayout = findViewById(R.id.video_start_control_layout);
            playerView = (SurfaceView) findViewById(R.id.player_view);

            // A secure surface keeps the video out of screenshots and off non-secure displays;
            // onPause and onResume set it again.
            playerView.setSecure(true);

            playerView.requestFocus();
            speedSpinner = (Spinner) findViewById(R.id.speedOptions);

            mainFrame = findViewById(R.id.activity_main_frame);
            startTimeText = findViewById(R.id.start_time_textView);
            finalTimeText = findViewById(R.id.final_time_textView);
            goLiveButton = findViewById(R.id.go_live_btn);
            helpWebView = findViewById(R.id.webViewHelp);
            //----------end----------------
            deviceInfo = buildDeviceInfo();
            Licensing.allow(getApplicationContext());
            //seek
            seekBar = (SeekBar) findViewById(R.id.seekBar22);
            seekBar.getThumb().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

            // A touch listener runs before the SeekBar handles the event, so seekChange seeks to
            // the progress from the previous event; returning false lets the SeekBar still move
            // its thumb.
            seekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    seekChange(v);
                    return false;
                }
            });

            //----------------web buttons-------
            reconnectButton = findViewById(R.id.reconnect_button);
            reconnectChatButton = findViewById(R.id.reconnect_button_chat);
            fullScreenButton = findViewById(R.id.full_screen_button);
            chatButton = findViewById(R.id.chat_button1);
            //------------------------------------------------------------

            isEmulator = isEmulatorDevice();

            //---------Verify
            if (isEmulator) {
                showFatalDialog(resources.getString(R.string.AntVP_Activity_Play_On_Em));
                return;
            }

            try {
                //----------LIVE-------
                goLiveButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        try {

                            if (isNetworkAvailable()) {

                                // Seeking to C.TIME_UNSET moves to the item's default position,
                                // which for a live HLS stream is near the live edge; an unknown
                                // duration is C.TIME_UNSET, not 0, so it seeks then too.
                                if(player.getDuration() !=0) {
                                    player.seekTo(C.TIME_UNSET);
                                }

                            }
                        }
                        //-----On Catch---------------------
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                reconnectButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (isNetworkAvailable()) {
                                // A fresh session id makes later status reports from
                                // reportPlaybackStatus belong to the new connection.
                                UUID sid = UUID.randomUUID();  // random each launch
                                sessionId = sid.toString().toUpperCase();
                                restartPlayback();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                reconnectChatButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (isNetworkAvailable()) {
                                launchContent();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


                // ---- Full Screen ------
                fullScreenButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Toggles orientation; the new orientation then resizes the frame and
                            // shows or hides the WebView in onConfigurationChanged.
                            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)// currently landscape
                            {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            } else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT )// portrait
                            {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // ---- chat ------
                chatButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {

                            // Only leaves landscape; portrait is where onConfigurationChanged
                            // shows the WebView.
                            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)// currently landscape
                            {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                //----------------------------------------------------------------------------
                items = database.getBooks(liveStartTime, roomId, isLiveContent);

                for (int i = 0; i < items.length; i++) {
                    itemType = items[i].getType();
                }
                //------Calling Method
                new Serial_Key_Activation()
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Upper-cases only the first character when it is not already upper case, for example "pixel
     * 7" becomes "Pixel 7"; null or empty input gives "".
     */
    private String capitalize(String brandSignature)
    {

        if (brandSignature == null || brandSignature.length() == 0)
            return "";

        char first = brandSignature.charAt(0);

        if (Character.isUpperCase(first))
            return brandSignature;

        return Character.toUpperCase(first) + brandSignature.substring(1);
    }

    /**
     * Builds a page URL from a stored key and channel id, then loads it in the WebView with a
     * client that answers media requests only from that page's origin.
     */
    public void launchContent() {
        try {
            prefs.getLong(ConfigText.decode(""), 0);
            long channelId = prefs.getLong(ContentInfo.decode(""), 0);
            String uniqueKey = prefs.getString(ConfigText.decode(""), null);

            // URL for the web activity
            String url = new StringBuilder().insert(0, uniqueKey).append(ContentInfo.decode("")).append(channelId).append(ConfigText.decode("")).toString();

            helpWebView.setVisibility(View.VISIBLE);
            configureWebView(helpWebView);

            helpWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onPermissionRequest(PermissionRequest request) {
                    // Requests from any other scheme, host or port are denied at once, so embedded
                    // frames from other sites cannot get the microphone or camera.
                    if (!isPageOrigin(request.getOrigin(), url)) {
                        request.deny();
                        return;
                    }
                    // Kept so the grant can be given after the runtime permission answer arrives.
                    pendingPermission = request;

                    // Only resources equal to the matched value start a runtime request; a request
                    // for other resources alone is neither granted nor denied here.
                    for (String res : request.getResources()) {
                        // check one by one
                        if (res.equals(CollageBuilder.decode(""))) {
                            requestMediaPermission(request.getOrigin().toString(), UiStrings.decode(""), 101);
                        }
                    }
                }
            });
            helpWebView.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Compares scheme and host without case and port exactly; Uri.getPort gives -1 when no port is
     * written, so an origin with ":443" does not match a page URL that omits the port.
     */
    private boolean isPageOrigin(Uri origin, String pageUrl) {
        if (origin == null || pageUrl == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        return origin.getScheme() != null && origin.getScheme().equalsIgnoreCase(page.getScheme())
                && origin.getHost() != null && origin.getHost().equalsIgnoreCase(page.getHost())
                && origin.getPort() == page.getPort();
    }

    /**
     * Joins model, brand, Android release and SDK level; when the result already starts with the
     * manufacturer (case-sensitive) it is only capitalized, otherwise the capitalized manufacturer
     * is prefixed.
     */
    public String buildDeviceInfo() {
        String manufacturer = Build.MANUFACTURER;
        String brandSignature = new StringBuilder().insert(0, Build.MODEL).append(ConfigText.decode("")).append(Build.BRAND)
                .append(ContentInfo.decode("")).append(Build.VERSION.RELEASE)
                .append(ConfigText.decode("")).append(Build.VERSION.SDK_INT).toString();

        if (brandSignature.startsWith(manufacturer))
            return capitalize(brandSignature);

        return capitalize(manufacturer) + ContentInfo.decode("") + brandSignature;
    }

    /**
     * In landscape the video fills the screen and the WebView and chat reconnect button are
     * hidden; in portrait the frame height is set to 0 and the WebView and reconnect button are
     * shown while the chat button is hidden.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ViewGroup.LayoutParams params = mainFrame.getLayoutParams();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mainFrame.requestLayout();
            reconnectChatButton.setVisibility(View.GONE);
            helpWebView.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = 0;
            mainFrame.requestLayout();
            chatButton.setVisibility(View.GONE);
            reconnectChatButton.setVisibility(View.VISIBLE);
            helpWebView.setVisibility(View.VISIBLE);
        }
    }

    // Override the callback for handling permissions result
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_RECORD_AUDIO: {
                Log.d(ConfigText.decode(""), ContentInfo.decode(""));

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission was granted, proceed with the original action
                    pendingPermission.grant(pendingPermission.getResources());
                    long channelId = prefs.getLong(ConfigText.decode(""), 0);
                    long studentId = prefs.getLong(ContentInfo.decode(""), 0);

                    String url = new StringBuilder().insert(0, ConfigText.decode("")).append(channelId).append(ContentInfo.decode("")).append(studentId).toString();

                    helpWebView.loadUrl(url); // chat URL loaded here
                }
                break;
            }


        }


    }

    /**
     * If the app already holds the permission, the waiting page request is granted at once;
     * otherwise the system dialog is shown and the answer comes to onRequestPermissionsResult.
     */
    public void requestMediaPermission(String origin, String permission, int requestCode)
    {
        Log.d(ConfigText.decode(""), ContentInfo.decode("") +
                origin +
                ConfigText.decode("") +
                permission);

        //  Check if permission already granted
        if (ContextCompat.checkSelfPermission(getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
            // If not, check if we should show rationale
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                // When a rationale should be shown, the method returns without asking or
                // answering, so the page's request stays pending.
                return;
            }

            //ask permission
            ActivityCompat.requestPermissions(this, new String[]{permission},requestCode);
        }
        else
        {
            // Permissions already granted
            pendingPermission.grant(pendingPermission.getResources());
        }

    }

    /**
     * Saves the resume point before release so a later preparePlayer can seek back; nulling the
     * player is what other methods check, and a second call does nothing.
     */
    private void releasePlayer() {
        if (player != null) {
            savePlaybackPosition();
            player.release();
            player = null;
        }
    }

    private void showToastResource(int resourceId) {
        showToast(getString(resourceId));
    }

    /**
     * Builds a player with this listener and an HLS source for the URL when none exists, or
     * reloads the source when needsReload is set, then prepares and starts it.
     */
    private void preparePlayer(String url)
    {
        try {
            streamUrl = url;

            // On the first call both blocks run, so a new player gets the source built twice and
            // is prepared once by the second block.
            boolean needNewPlayer = (player == null);
            if (needNewPlayer) {
                player = new ExoPlayer.Builder(this).build();
                player.addListener(new PlayerEventListener());

                dataSourceFactory = new DefaultHttpDataSource.Factory();
                MediaItem mediaItem = MediaItem.fromUri(streamUrl);
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);

                player.setVideoSurfaceView(playerView);

                player.setMediaSource(mediaSource);
                playerNotReady = false;
                mediaNotLoaded = false;
            }

            // Source is set before the seek and the seek before prepare, so playback begins at the
            // saved point; with savedWindowIndex unset, as after restartPlayback, it starts at the
            // default position.
            if (needNewPlayer || needsReload) {
                dataSourceFactory = new DefaultHttpDataSource.Factory();
                MediaItem mediaItem = MediaItem.fromUri(streamUrl);
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);

                player.setVideoSurfaceView(playerView);
                player.setMediaSource(mediaSource);

                boolean haveResumePosition = savedWindowIndex != C.INDEX_UNSET;
                if (haveResumePosition) {
                    player.seekTo(savedWindowIndex, savedPosition);
                }
                player.prepare();
                needsReload = false; // reset
                // Playback starts by itself as soon as the player reaches the ready state.
                player.setPlayWhenReady(true);
                playerNotReady = false;
                mediaNotLoaded = false;
            }

            waitBriefly();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * INDEX_UNSET makes preparePlayer skip the resume seek, and TIME_UNSET marks no saved
     * position.
     */
    private void resetPlaybackState() {
        savedWindowIndex = C.INDEX_UNSET;
        savedPosition = C.TIME_UNSET;
    }

    @Override
    protected void onPause() {
        try {
            super.onPause();
            playerView.setSecure(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when an active network is both connected and available; otherwise it shows the
     * no-internet toast and returns false, so every caller also gives the user that message.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getApplicationContext().getSystemService(ContentInfo.decode(""));

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            return true;
        }
        Toast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_No_Internet_connection), Toast.LENGTH_LONG).show();
        return false;
    }

    /**
     * Enables JavaScript and DOM storage, turns off the cache, allows pinch zoom without on-screen
     * controls, ties remote debugging to AppConstants.DEBUG and sets a custom user agent; every
     * caller passes helpWebView, so the field and the parameter are the same view.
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
        WebView.setWebContentsDebuggingEnabled(AppConstants.DEBUG);
        String userAgent = ContentInfo.decode("");
        webView.getSettings().setUserAgentString(userAgent);
        // This hardware layer is the setting left in effect after the earlier software one.
        helpWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // A plain WebViewClient keeps link navigation inside the WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * Loads any URL with an empty WebChromeClient, which replaces the permission hook from
     * launchContent or loadChatPage, so this page's permission requests get the default handling.
     */
    public void loadWebUrl(String url) {
        try {
            helpWebView.setVisibility(View.VISIBLE);
            configureWebView(helpWebView);
            helpWebView.setWebChromeClient(new WebChromeClient() {});
            helpWebView.loadUrl(url);
            isHelpLoaded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the chat URL from a prefix, the stored channel id and student id; it is called after
     * every preparePlayer in handleStreamResponse.
     */
    public void loadChatPage() {
        try {
            long channelId = prefs.getLong(ContentInfo.decode(""), 0);
            long studentId = prefs.getLong(ConfigText.decode(""), 0);

            String url = new StringBuilder().insert(0, ContentInfo.decode("")).append(channelId).append(ConfigText.decode("")).append(studentId).toString();

            helpWebView.setVisibility(View.VISIBLE);
            configureWebView(helpWebView);

           helpWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onPermissionRequest(PermissionRequest request) {
                    // Same origin check as in launchContent, against the chat URL.
                    if (!isPageOrigin(request.getOrigin(), url)) {
                        request.deny();
                        return;
                    }
                    pendingPermission = request;

                    for (String res : request.getResources()) {
                        if (res.equals(MeetingStrings.decode(""))) {
                            // Answered through request code 101 as well, so
                            // onRequestPermissionsResult reloads the chat URL after a grant.
                            requestMediaPermission(request.getOrigin().toString(), EmulatorHintStrings.decode(""), MY_PERMISSIONS_REQUEST_RECORD_AUDIO);
                        }
                    }
                }
            });
            helpWebView.loadUrl(url);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    //-------------TOAST
    private void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Needs a live player; a seekable item keeps its position clamped at 0 or above, while a
     * non-seekable one stores TIME_UNSET so a resume seeks to the default position.
     */
    private void savePlaybackPosition() {
        savedWindowIndex = player.getCurrentMediaItemIndex();
        savedPosition = player.isCurrentMediaItemSeekable()
                ? Math.max(0, player.getCurrentPosition())
                : C.TIME_UNSET;
    }

    /**
     * Only source errors can qualify; the cause chain is walked, so a source error wrapping an
     * IOException that wraps BehindLiveWindowException still returns true.
     */
    private static boolean isBehindLiveWindow(ExoPlaybackException e) {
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

    @Override
    protected void onResume() {
        try {
            super.onResume();
            playerView.setSecure(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The root view also uses this listener but matches no branch; only the retry button restarts
     * setup through play.
     */
    @Override
    public void onClick(View v) {
        if (v == retryButton) {
            play(null);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Checks Build fields in stages, returning true as soon as a stage matches; if none does, the
     * last result is used, unless a marker file exists under external storage, which keeps the
     * answer true.
     */
    public boolean isEmulatorDevice()
    {
        boolean result = false;
        boolean emulator = true;
        try
        {

            result = Build.FINGERPRINT.contains(ContentInfo.decode("")) ||
                    Build.FINGERPRINT.contains(ConfigText.decode("")) ||
                    Build.FINGERPRINT.contains(ContentInfo.decode("")) ||
                    Build.FINGERPRINT.contains(ConfigText.decode(""));

            result = Build.FINGERPRINT.startsWith(ContentInfo.decode("")) ||
                    Build.FINGERPRINT.startsWith(ConfigText.decode("")) ||
                    Build.MODEL.contains("") ||
                    Build.MODEL.contains(ContentInfo.decode("")) ||
                    Build.MODEL.contains(ConfigText.decode("")) ||
                    Build.MANUFACTURER.contains(ContentInfo.decode(""));
            if (result) return true;

            // Joins several Build fields and lower-cases them so a single case-insensitive search
            // covers all of them.
            StringBuilder buildInfo = new StringBuilder();
            buildInfo.append(Build.FINGERPRINT)
                    .append(Build.DEVICE)
                    .append(Build.MODEL)
                    .append(Build.BRAND)
                    .append(Build.PRODUCT)
                    .append(Build.MANUFACTURER)
                    .append(Build.HARDWARE)
                    .append(Build.CPU_ABI);
            String raw = buildInfo.toString().toLowerCase();
            if (raw.contains(ConfigText.decode("")) || raw.contains(ContentInfo.decode(""))
                    || raw.contains(ConfigText.decode("")) || raw.contains(ContentInfo.decode(""))
                    || raw.contains(ConfigText.decode("")) || raw.contains(ContentInfo.decode(""))
                    || raw.contains(ConfigText.decode("")) || raw.contains(ContentInfo.decode("")))
                return true;

            result |= Build.BRAND.startsWith(ConfigText.decode("")) && Build.DEVICE.startsWith(ContentInfo.decode(""));
            result |= Build.PRODUCT.equals(ConfigText.decode("")) || Build.PRODUCT.contains(ContentInfo.decode("")) || Build.PRODUCT.contains(ConfigText.decode(""));
            result |= ContentInfo.decode("").equals(Build.HARDWARE);
            if (result) return true;
            result |= "".equals(Build.PRODUCT);

            StringBuilder pathBuilder = new StringBuilder();
            pathBuilder.append(Environment.getExternalStorageDirectory().toString());
            pathBuilder.append(File.separatorChar).append(ConfigText.decode("")).append(File.separatorChar).append(ContentInfo.decode(""));
            File markerFile = new File(pathBuilder.toString());
            // an existing marker file keeps the device flagged
            if (!markerFile.exists()) emulator = result;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            emulator = result;
        }
        return emulator;
    }

    /**
     * Splits milliseconds into whole hours, minutes and seconds, for example 3,725,000 ms gives 1
     * hour, 2 minutes and 5 seconds, each formatted and joined with separators.
     */
    public String formatTime(long time)
    {
        StringBuffer timeBuf = new StringBuffer();
        int hour = (int) (time / (60 * 60 * 1000));
        int minite = (int) ((time % (60 * 60 * 1000)) / (60 * 1000));
        int second = (int) ((time % (60 * 1000)) / 1000);
        timeBuf.append(String.format(ConfigText.decode(""), hour)).append(ContentInfo.decode(""));
        timeBuf.append(String.format(ConfigText.decode(""), minite)).append(ContentInfo.decode(""));
        timeBuf.append(String.format(ConfigText.decode(""), second));
        return timeBuf.toString();
    }

    /**
     * A non-cancelable message dialog; its button also stops refreshTimer, which ends status
     * reports and display checks until startDisplayMonitor runs again.
     */
    public void showErrorDialog(String messageError)
    {
        try
        {
            AlertDialog.Builder dialog = new AlertDialog.Builder(HLSVideoPlayer_Rocket_Activity.this);
            dialog.setTitle(resources.getString(R.string.MainActivity_Message))
                    .setMessage(messageError)
                    .setCancelable(false)
                    .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                            if(refreshTimer!=null)
                            {
                                // on user touch Cancel
                                refreshTimer.cancel();
                                refreshTimer.purge();
                                refreshTimer = null;
                            }
                        }
                    });
            AlertDialog alert = dialog.create();
            alert.show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Fills a SessionState from preferences and channelName with status 1, inserts it, and stores
     * the returned row id in preferences.
     */
    public void saveWatchHistory()
    {
        try
        {
            long insertedId = 0;
            SessionState sri = new SessionState();
            long leaveUser = prefs.getLong(ConfigText.decode(""), 0);
            long refId = prefs.getLong(ContentInfo.decode(""), 0);
            String srNo = prefs.getString(ConfigText.decode(""), null);
            String phoneNo = prefs.getString(ContentInfo.decode(""), null);
            long fixId = prefs.getLong(ConfigText.decode(""), 0);

            sri.setRefId(refId);
            sri.setSerialNo(srNo);
            sri.setChannelName(channelName);
            sri.setLeaveUser(leaveUser);

            sri.setPhoneNo(phoneNo);
            sri.setFixId(fixId);

            sri.setStatus(1);
            sri.setChannelTitle(channelName);
            sri.setUserId(leaveUser);
            insertedId = database.insertSession(sri);

            prefsEditor.putLong(ContentInfo.decode(""), insertedId);
            prefsEditor.apply();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Releases the player and cancels both timers so no timer thread keeps posting work to the
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        try
        {
            super.onDestroy();
            releasePlayer();
            if(refreshTimer!=null)
            {
                // on activity destroy
                refreshTimer.cancel();
                refreshTimer.purge();
                refreshTimer = null;
            }
            if (overlayTimer != null) {
                overlayTimer.cancel();
                overlayTimer = null;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Seeks to the bar's progress in milliseconds; when playback is paused it also records the
     * resulting position, and with no player it does nothing.
     */
    public void seekChange(View v) {
        try {
            if (null != player) {

                //--Is Playing
                wasPlayingWhenReady = player.getPlayWhenReady();

                if (wasPlayingWhenReady) {
                    try {

                        SeekBar sb = (SeekBar) v;
                        player.seekTo(sb.getProgress());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (!wasPlayingWhenReady) {

                    try {
                        SeekBar sb = (SeekBar) v;
                        player.seekTo(sb.getProgress());
                        //--
                        lastPosition = player.getCurrentPosition();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The retry button restarts playback and closes the dialog only when online; offline it leaves
     * the dialog open and shows a message.
     */
    public void showRetryDialog() {
        try {
            retryDialog = new Dialog(HLSVideoPlayer_Rocket_Activity.this);
            retryDialog.setCancelable(false);
            retryDialog.setContentView(R.layout.retry_dialog);
            ((Button) retryDialog.findViewById(R.id.retry_btn1)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (HLSVideoPlayer_Rocket_Activity.this.isNetworkAvailable()) {
                        restartPlayback();
                        retryDialog.dismiss();
                        retryDialog = null;
                    } else {
                        HLSVideoPlayer_Rocket_Activity.this.showMessageDialog(HLSVideoPlayer_Rocket_Activity.this.resources.getString(R.string.Turn_On_Internet));
                    }
                }
            });
            ((Button) retryDialog.findViewById(R.id.cancel_btn)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    retryDialog.dismiss();
                    retryDialog = null;
                }
            });
            retryDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The activity is finished first by super, then the player and timers are cleaned up and
     * returnToMain opens MainActivity.
     */
    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();

            //---------------------------removed extra
            getIntent().removeExtra(ConfigText.decode(""));

            releasePlayer();
            resetPlaybackState();
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer.purge();
                refreshTimer = null;
            }

            if (overlayTimer != null) {
                overlayTimer.cancel();
                overlayTimer = null;
            }
            //------------GO BACK
            returnToMain();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plain message dialog whose button only closes it.
     */
    public void showMessageDialog(String messageError) {
        try {
            AlertDialog.Builder dialog = new AlertDialog.Builder(HLSVideoPlayer_Rocket_Activity.this);
            dialog.setTitle(resources.getString(R.string.MainActivity_Message))
                    .setMessage(messageError)
                    .setCancelable(false)
                    .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                        }
                    });
            AlertDialog alert = dialog.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same arithmetic as formatTime with other format patterns; whole units are truncated, so
     * 59,999 ms shows 0 hours, 0 minutes and 59 seconds.
     */
    public String formatPosition(long time) {
        StringBuffer timeBuf = new StringBuffer();
        int hour = (int) (time / (60 * 60 * 1000));
        int minite = (int) ((time % (60 * 60 * 1000)) / (60 * 1000));
        int second = (int) ((time % (60 * 1000)) / 1000);
        timeBuf.append(String.format(ContentInfo.decode(""), hour)).append(ConfigText.decode(""));
        timeBuf.append(String.format(ContentInfo.decode(""), minite)).append(ConfigText.decode(""));
        timeBuf.append(String.format(ContentInfo.decode(""), second));
        return timeBuf.toString();
    }

    /**
     * Reruns the setup task only when online; isNetworkAvailable already shows the offline toast.
     */
    public void play(View view) {
        try {
            if (isNetworkAvailable()) {
                new Serial_Key_Activation()
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used for unrecoverable conditions; its only button stops refreshTimer, removes a stored
     * value, brings MainActivity to the front with CLEAR_TOP and finishes this activity.
     */
    public void showFatalDialog(String messageError) {
        try {
            AlertDialog.Builder dialog = new AlertDialog.Builder(HLSVideoPlayer_Rocket_Activity.this);
            dialog.setTitle(resources.getString(R.string.MainActivity_Message))
                    .setMessage(messageError)
                    .setCancelable(false)
                    .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                            if(refreshTimer != null)
                            {
                                refreshTimer.cancel();
                                refreshTimer.purge();
                                refreshTimer = null;
                            }
                            prefsEditor.remove(ProfileInfo.decode(""));
                            prefsEditor.apply();
                            // Go back to the main screen
                            Intent login = new Intent(getApplicationContext(), MainActivity.class);
                            login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(login);
                            finish();
                        }
                    });
            AlertDialog alert = dialog.create();
            alert.show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Stops the refresh timer, removes a stored value and returns to MainActivity, clearing
     * activities above it, before finishing.
     */
    public void returnToMain()
    {
        try
        {
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer.purge();
                refreshTimer = null;
            }

            prefsEditor.remove(ConfigText.decode(""));
            prefsEditor.apply();
            //--goto main activity
            Intent login = new Intent(getApplicationContext(), MainActivity.class);
            login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(login);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Posts an empty task after 5 seconds
    public void waitBriefly()
    {
        Handler handler = new Handler();

        Runnable r = new Runnable()
        {
            @Override
            public void run()
            {
            }
        };
        handler.postDelayed(r, 5000);  //timeout of 5 seconds
    }

    /**
     * Every 3 s after a 1 s delay, the timer thread posts to the UI thread a move of the overlay
     * text to a random point in the top-left quarter of the screen; on 1920 by 1080 pixels, x
     * falls in 0 to 959 and y in 0 to 539.
     */
    public void startOverlayAnimation()
    {
        try
        {
            overlayTimer = new Timer();
            overlayTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run()
                        {
                            overlayText.setTextColor(ContextCompat.getColor(HLSVideoPlayer_Rocket_Activity.this, R.color.For_Serial_Key));
                            overlayText.setText(overlayMessage);
                            DisplayMetrics displayMetrics = new DisplayMetrics();
                            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                            int screenWidth2 = displayMetrics.widthPixels / 2;
                            int screenHeight2 = displayMetrics.heightPixels / 2;
                            int rX = new Random().nextInt(screenWidth2);
                            int rY = new Random().nextInt(screenHeight2);
                            overlayText.setX(rX);
                            overlayText.setY(rY);
                        }
                    });
                }
            }, 1000, 3000);
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Parses the server reply, takes one field from it and builds the stream URL from an encrypted
     * identifier, the phone value, that field and roomId; selectedOption picks the separators, and
     * each finishing branch stores the URL, prepares the player, loads the chat page and returns.
     */
    public void handleStreamResponse(String responseString) {
        try {
            // A missing or empty reply is fatal, since no URL can be built.
            if (responseString == null || responseString.isEmpty()) {
                showFatalDialog(resources.getString(R.string.Server_Not_Responding));
                return;
            }
            CryptoUtils cryptoUtils = new CryptoUtils();
            JSONObject jsonObject = new JSONObject(responseString);
            String makeUrl = jsonObject.optString(ConfigText.decode(""));
            prefs.getString(ContentInfo.decode(""), null);
            String phoneNo = prefs.getString(ConfigText.decode(""), null);
            String identifierString = cryptoUtils.encrypt(prefs.getString(ContentInfo.decode(""), null), ConfigText.decode(""), false).trim();
            String hlsUrl;
            // With no option chosen nothing is played; the option is filled by the spinner before
            // restartPlayback leads here.
            if (selectedOption != null) {
                if (selectedOption.matches(ContentInfo.decode(""))) {
                    hlsUrl = new StringBuilder().insert(0, identifierString).append(ConfigText.decode("")).append(phoneNo).append(ContentInfo.decode("")).append(makeUrl).append(ConfigText.decode("")).append(roomId).toString();
                    prefsEditor.putString(ContentInfo.decode(""), hlsUrl);
                    prefsEditor.apply();
                    preparePlayer(hlsUrl);
                    loadChatPage();
                    return;
                }
                if (selectedOption.matches(ConfigText.decode(""))) {
                    String tempString = new StringBuilder().insert(0, phoneNo).append(ContentInfo.decode("")).toString();
                    hlsUrl = new StringBuilder().insert(0, identifierString).append(ConfigText.decode("")).append(tempString).append(ContentInfo.decode("")).append(makeUrl).append(ConfigText.decode("")).append(roomId).toString();
                    prefsEditor.putString(ContentInfo.decode(""), hlsUrl);
                    prefsEditor.apply();
                    preparePlayer(hlsUrl);
                    loadChatPage();
                    return;
                }
                // These blocks can reset selectedOption, so each later test sees the value left by
                // the earlier ones; reordering them changes which URL layout is chosen.
                if (selectedOption.startsWith(ConfigText.decode(""))) {
                    try {
                        int intSp = Integer.parseInt(selectedOption);
                        if (intSp > 0 && intSp < 239) {
                            selectedOption = "";
                        } else {
                            selectedOption = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (selectedOption.startsWith(ContentInfo.decode(""))) {
                    try {
                        int intSp = Integer.parseInt(selectedOption);
                        if (intSp > 0 && intSp < 241) {
                            selectedOption = "";
                        } else {
                            selectedOption = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (selectedOption.startsWith(ConfigText.decode(""))) {
                    selectedOption = "";
                }
                if (selectedOption.startsWith(ContentInfo.decode(""))) {
                    selectedOption = "";
                }
                if (selectedOption.startsWith(ConfigText.decode(""))) {
                    hlsUrl = new StringBuilder().insert(0, identifierString).append(ContentInfo.decode("")).append(phoneNo).append(ConfigText.decode("")).append(makeUrl).append(ContentInfo.decode("")).append(roomId).toString();
                    prefsEditor.putString(ConfigText.decode(""), hlsUrl);
                    prefsEditor.apply();
                    preparePlayer(hlsUrl);
                    loadChatPage();
                    return;
                }
                if (selectedOption.startsWith(ContentInfo.decode(""))) {
                    hlsUrl = new StringBuilder().insert(0, identifierString).append(ConfigText.decode("")).append(phoneNo).append(ContentInfo.decode("")).append(makeUrl).append(ConfigText.decode("")).append(roomId).toString();
                    prefsEditor.putString(ContentInfo.decode(""), hlsUrl);
                    prefsEditor.apply();
                    preparePlayer(hlsUrl);
                    loadChatPage();
                    return;
                }
                if (selectedOption.startsWith(ConfigText.decode(""))) {
                    selectedOption = "";
                }
                if (selectedOption.startsWith(ContentInfo.decode(""))) {
                    hlsUrl = new StringBuilder().insert(0, identifierString).append(ConfigText.decode("")).append(phoneNo).append(ContentInfo.decode("")).append(makeUrl).append(ConfigText.decode("")).append(roomId).toString();
                    prefsEditor.putString(ContentInfo.decode(""), hlsUrl);
                    prefsEditor.apply();
                    preparePlayer(hlsUrl);
                    loadChatPage();
                    return;
                }
                if (selectedOption.startsWith(ConfigText.decode(""))) {
                    hlsUrl = new StringBuilder().insert(0, identifierString).append(ContentInfo.decode("")).append(phoneNo).append(ConfigText.decode("")).append(makeUrl).append(ContentInfo.decode("")).append(roomId).toString();
                    prefsEditor.putString(ConfigText.decode(""), hlsUrl);
                    prefsEditor.apply();
                    preparePlayer(hlsUrl);
                    loadChatPage();
                    return;
                }
                // When no earlier pattern matched, the option text itself is placed into the path
                // between the phone value and the server field.
                String tempPath = new StringBuilder().insert(0, ContentInfo.decode("")).append(selectedOption).append(ConfigText.decode("")).toString();
                String tempString = new StringBuilder().insert(0, phoneNo).append(tempPath).toString();
                hlsUrl = new StringBuilder().insert(0, identifierString).append(ContentInfo.decode("")).append(tempString).append(ConfigText.decode("")).append(makeUrl).append(ContentInfo.decode("")).append(roomId).toString();
                prefsEditor.putString(ConfigText.decode(""), hlsUrl);
                prefsEditor.apply();
                preparePlayer(hlsUrl);
                loadChatPage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A status matching the pattern goes on to requestLiveToken; any other status marks chat
     * inactive and either hides the reconnect button in landscape or shows a toast in portrait,
     * while a null or empty reply changes nothing.
     */
    public void handleChatStatus(String responseString) {
        try {
            if (responseString != null && !responseString.isEmpty()) {
                JSONObject jsonObject = new JSONObject(responseString);
                String statusString = jsonObject.optString(ContentInfo.decode(""));

                if (statusString.matches(ConfigText.decode(""))) {
                    requestLiveToken();
                } else {
                    chatActive = false;

                    //reconnectChatButton
                    if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                    {
                        reconnectChatButton.setVisibility(View.GONE);
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(),
                                resources.getString(R.string.Chat_Not_Live),
                                Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the reply's status first, then on a worker thread signs a token and fetches a signed
     * URL, which the UI thread passes to handleStreamResponse when the request returned 200.
     */
    public void requestChatSession(String responseString) {
        try {
            if (responseString == null || responseString.isEmpty()) {
                showFatalDialog(resources.getString(R.string.Server_Not_Responding));
                return;
            }

            JSONObject jsonObject = new JSONObject(responseString);
            String status = jsonObject.optString(ConfigText.decode(""));

            // Any status other than the matched one means the stream is not available, which ends
            // the session with the fatal dialog.
            if (!status.matches(ContentInfo.decode(""))) {
                showFatalDialog(resources.getString(R.string.Stream_Broadcasting));
                return;
            }

            // Network calls on background thread
            new Thread(() -> {
                try {
                    CryptoUtils cryptoUtils= new CryptoUtils();
                    String decryptedPhone= prefs.getString(ConfigText.decode(""), null);
                    Calendar cal = Calendar.getInstance();
                    // expiresAt is now plus 24 hours in Unix seconds, for example a current time
                    // of T ms gives (T + 86,400,000) / 1000.
                    cal.add(Calendar.HOUR, 24);// 24 hour
                    long expiresAt= cal.getTime().getTime()/1000;
                    // Set token expiry to current time + 1 year (12 months)
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.MONTH, 12);
                    Date tokenExpiry = calendar.getTime();
                    String value = prefs.getString(ContentInfo.decode(""), null);
                    String jwtKeyRaw = prefs.getString(ConfigText.decode(""), null);
                    //------
                    String decryptedValue= cryptoUtils.encrypt(value,
                            ContentInfo.decode(""),false);
                    String decryptedJwtKey= cryptoUtils.encrypt(jwtKeyRaw, ConfigText.decode(""), false);

                    value = decryptedValue.trim();
                    jwtKeyRaw = decryptedJwtKey.trim();
                    assert value != null;

                    // The HMAC key comes from the transformed stored value; JJWT's hmacShaKeyFor
                    // throws for keys under 256 bits, and that exception is caught here, so the
                    // request is then skipped.
                    SecretKey key = Keys.hmacShaKeyFor(value.getBytes());

                    // Token expires 12 months ahead and is sent as a header by
                    // HttpRequestHelper.getWithHeader.
                    jwtToken = Jwts.builder()
                            .setSubject(ContentInfo.decode(""))
                            .setExpiration(tokenExpiry)
                            .signWith(key)
                            .compact();
                    String url = new StringBuilder().insert(0, jwtKeyRaw).append(ConfigText.decode("")).append(decryptedPhone).append(ContentInfo.decode("")).append(decryptedPhone).append(ConfigText.decode("")).append(expiresAt).append(ContentInfo.decode("")).toString();

                    chatSignedUrl = HttpRequestHelper.getWithHeader(url, jwtToken);
                    } catch (Exception e) {
                    e.printStackTrace();
                }

                // Back to main thread for UI work
                runOnUiThread(() -> {
                    try {
                        // The status is read from HttpRequestHelper's static field, so it reflects
                        // the latest request made through that helper.
                        if (HttpRequestHelper.lastGetStatusCode == 200) {
                            handleStreamResponse(chatSignedUrl);
                        } else {
                            showErrorDialog(new StringBuilder().insert(0, resources.getString(R.string.Error_Status)).append(HttpRequestHelper.lastGetStatusCode).toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the player and clears the resume point so the new stream starts fresh, then on a
     * worker thread signs a token and requests the stream data, passed to requestChatSession on
     * the UI thread.
     */
    public void restartPlayback()
    {
        try {
            getIntent().removeExtra(ContentInfo.decode(""));
            releasePlayer();
            resetPlaybackState();

            new Thread(() -> {
                try {
                    CryptoUtils cryptoUtils= new CryptoUtils();


                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.MONTH, 12);
                    Date tokenExpiry = calendar.getTime();
                    String sid = prefs.getString(ConfigText.decode(""), null);
                    String value = prefs.getString(ContentInfo.decode(""), null);
                    String phoneNo = prefs.getString(ConfigText.decode(""), null);

                    String decryptedValue= cryptoUtils.encrypt(value,
                            ContentInfo.decode(""),false);
                    String decryptedPhone= cryptoUtils.encrypt(phoneNo,
                            ConfigText.decode(""),false);

                    value = decryptedValue.trim();
                    phoneNo = decryptedPhone.trim();
                    assert value != null;

                    SecretKey key = Keys.hmacShaKeyFor(value.getBytes());

                    jwtToken = Jwts.builder()
                            .setSubject(ContentInfo.decode(""))
                            .setExpiration(tokenExpiry)
                            .signWith(key)
                            .compact();
                    String url = new StringBuilder().insert(0, phoneNo).append(ConfigText.decode("")).append(sid).toString();


                    liveChatUrl = HttpRequestHelper.getWithHeader(url, jwtToken);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Back to main thread for UI work
                runOnUiThread(() -> {
                    try {
                        if (HttpRequestHelper.lastGetStatusCode == 200) {
                            requestChatSession(liveChatUrl);

                            // The token is stored only after a 200 reply, after requestChatSession
                            // has started its own request.
                            prefsEditor.putString(ContentInfo.decode(""), jwtToken);
                            prefsEditor.apply();
                        } else {
                            showErrorDialog(new StringBuilder().insert(0, resources.getString(R.string.Server_Error_Status)).append(HttpRequestHelper.lastGetStatusCode).toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }).start();

        }
        ///----------------catch
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Signs a token with a key from a transformed stored value and asks for the chat status; a 200
     * reply goes to handleChatStatus and the token is stored.
     */
    public void requestChatToken() {
        try {
            // Network calls on background thread
            new Thread(() -> {
                try {
                    CryptoUtils cryptoUtils= new CryptoUtils();
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.MONTH, 12);
                    Date tokenExpiry = calendar.getTime();
                    String identifier= prefs.getString(ContentInfo.decode(""), null);
                    String user = identifier + ConfigText.decode("");

                    String jwtKeyRaw = prefs.getString(ContentInfo.decode(""), null);
                    String phoneNo = prefs.getString(ConfigText.decode(""), null);

                    String decryptedValue= cryptoUtils.encrypt(jwtKeyRaw,
                            ContentInfo.decode(""),false);
                    String decryptedPhone= cryptoUtils.encrypt(phoneNo,
                            ConfigText.decode(""),false);

                    jwtKeyRaw = decryptedValue.trim();
                    phoneNo = decryptedPhone.trim();
                    assert jwtKeyRaw != null;

                    SecretKey key = Keys.hmacShaKeyFor(jwtKeyRaw.getBytes());

                    jwtToken = Jwts.builder()
                            .setSubject(ContentInfo.decode(""))
                            .setExpiration(tokenExpiry)
                            .signWith(key)
                            .compact();
                    String url = new StringBuilder().insert(0, phoneNo).append(ConfigText.decode("")).append(user).toString();

                    chatUrl = HttpRequestHelper.getWithHeader(url, jwtToken);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Back to main thread for UI work
                runOnUiThread(() -> {
                    try {
                        if (HttpRequestHelper.lastGetStatusCode == 200) {
                            handleChatStatus(chatUrl);

                            prefsEditor.putString(ContentInfo.decode(""), jwtToken);
                            prefsEditor.apply();
                        } else {
                            showErrorDialog(resources.getString(R.string.Chat_Status) + HttpRequestHelper.lastGetStatusCode);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }).start();

            //-------C END
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Signs a token, builds a URL with the user value twice and an expiry 24 hours ahead in Unix
     * seconds, and passes a 200 reply to startChatStream.
     */
    public void requestLiveToken() {
        try {
            // Network calls on background thread
            new Thread(() -> {
                try {
                    CryptoUtils cryptoUtils= new CryptoUtils();


                    String identifier= prefs.getString(ConfigText.decode(""), null);
                    String user = identifier + ContentInfo.decode("");
                    Calendar cal = Calendar.getInstance();
                    cal.add(Calendar.HOUR, 24);// 24 hour
                    long expiresAt= cal.getTime().getTime()/1000;
                    // Set token expiry to current time + 1 year (12 months)
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.MONTH, 12);
                    Date tokenExpiry = calendar.getTime();
                    String uniqKey = prefs.getString(ConfigText.decode(""), null);
                    String phoneNo = prefs.getString(ContentInfo.decode(""), null);
                    String decryptedValue= cryptoUtils.encrypt(uniqKey,
                            ConfigText.decode(""),false);
                    String decryptedPhone= cryptoUtils.encrypt(phoneNo,
                            ContentInfo.decode(""),false);
                    uniqKey = decryptedValue.trim();
                    phoneNo = decryptedPhone.trim();
                    assert uniqKey != null;

                    SecretKey key = Keys.hmacShaKeyFor(uniqKey.getBytes());

                    jwtToken = Jwts.builder()
                            .setSubject(ConfigText.decode(""))
                            .setExpiration(tokenExpiry)
                            .signWith(key)
                            .compact();
                    String url = new StringBuilder().insert(0, phoneNo).append(ContentInfo.decode("")).append(user).append(ConfigText.decode("")).append(user).append(ContentInfo.decode("")).append(expiresAt).append(ConfigText.decode("")).toString();


                    liveTokenResponse = HttpRequestHelper.getWithHeader(url, jwtToken);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Back to main thread for UI work
                runOnUiThread(() -> {
                    try {
                        if (HttpRequestHelper.lastGetStatusCode == 200) {
                            startChatStream(liveTokenResponse);
                        } else {
                            showErrorDialog(resources.getString(R.string.Server_C_T) + HttpRequestHelper.lastGetStatusCode);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }).start();
        }

        ///----------------catch
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any running refresh timer with one that fires at once and then every 30 s on its
     * own thread, sending a status report when online and, for item type 0, checking displays.
     */
    public void startDisplayMonitor() {
        try {
            //--TIMER
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer.purge();
                refreshTimer = null;
            }
            // for refresh
            refreshTimer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run()
                {
                    try {
                        if (isNetworkAvailable())
                        {
                            reportPlaybackStatus();
                        }
                        if (itemType == 0) {
                            //--SCREEN CAST FOR INTERNAL CONTENT-ONLY
                            DisplayManager dm = (DisplayManager) getApplicationContext().getSystemService(DeviceInfo.decode(""));
                            Display[] displays = dm.getDisplays();
                            int size = displays.length;

                            // No displays means no action; more than one, a single non-default
                            // display or a single display whose description lacks the marker text
                            // posts the screen-cast warning to the UI thread.
                            if (size == 0) {
                                //-----OK NOTHING TODO
                            } else if (size > 1) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showScreenCastWarning();
                                    }
                                });
                            } else if (size == 1) {
                                final Display display = displays[0];

                                if (display.getDisplayId() != Display.DEFAULT_DISPLAY) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showScreenCastWarning();
                                        }
                                    });

                                }

                                if (!display.toString().contains(ItemMeta.decode(""))) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showScreenCastWarning();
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
            // Delay 0 and period 30,000 ms; showScreenCastWarning cancels this timer, so a warning
            // shows once per start.
            refreshTimer.schedule(timerTask, 0, 30000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the spinner from a stored JSON array, two fixed entries plus the text field of each
     * object whose type field matches, or from two defaults when nothing is stored; either way a
     * selection stores the item text and restarts playback.
     */
    private void loadSpeedOptions()
    {
        try
        {
        //--get list of content
        String optionsList= prefs.getString(ContentInfo.decode(""), null);
        //----->
        if (optionsList != null)
        {
            speedOptions = new ArrayList<>();
            speedOptions.add(ConfigText.decode(""));
            speedOptions.add(ContentInfo.decode(""));
            // Invalid JSON throws into the outer catch after the list is created but before the
            // adapter is set, leaving the spinner empty.
            JSONArray jsonSessionData = new JSONArray(optionsList);
            JSONObject jSessionData;

            for (int k = 0; k < jsonSessionData.length(); k++) {
                jSessionData = jsonSessionData.getJSONObject(k);
                String option_ = jSessionData.optString(ConfigText.decode(""));
                if (option_.matches(ContentInfo.decode(""))) {
                    String myString = jSessionData.optString(ConfigText.decode(""));
                    speedOptions.add(myString);
                }
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, speedOptions);
            speedSpinner.setAdapter(adapter);

            //--------------------------------
            speedSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapter, View view_, int i, long id)
                {
                    try
                    {
                        selectedOption = speedSpinner.getItemAtPosition(i).toString();
                        restartPlayback();
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterx) {

                }
            });

        }
        else
        {
            String[] speedOptions = defaultSpeedOptions();

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, speedOptions);
            speedSpinner.setAdapter(adapter);

            //--------------------------------
            speedSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapter, View view_, int i, long id)
                {
                    try
                    {
                        selectedOption = speedSpinner.getItemAtPosition(i).toString();
                        restartPlayback();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterx) {

                }
            });
        }
    } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops playback and both timers before showing the dialog, so nothing plays while it is up;
     * its only button clears a stored value and returns to MainActivity.
     */
    public void showScreenCastWarning() {
        try {
            getIntent().removeExtra(ContentInfo.decode(""));

            releasePlayer();
            resetPlaybackState();

            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer.purge();
                refreshTimer = null;
            }

            if (overlayTimer != null) {
                overlayTimer.cancel();
                overlayTimer = null;
            }

            screenCastDialog = new Dialog(HLSVideoPlayer_Rocket_Activity.this);
            screenCastDialog.setCancelable(false);
            screenCastDialog.setContentView(R.layout.screen_cast_dialog);
            ((Button) screenCastDialog.findViewById(R.id.cancel_)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        getIntent().removeExtra(MediaItem2.decode(""));

                        releasePlayer();
                        resetPlaybackState();
                        prefsEditor.remove(RioLiveSettings.decode(""));
                        prefsEditor.apply();
                        // Go back to the main screen
                        Intent login = new Intent(getApplicationContext(), MainActivity.class);
                        login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(login);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            screenCastDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the code and applies the locale to the base context's resources in place; this runs
     * before updateLocale builds the localized context.
     */
    public void setAppLanguage(String lang) {
        try
        {
            Resources res = getResources();
            currentLocale = new Locale(lang);

            prefsEditor.putString(ConfigText.decode(""), lang);
            prefsEditor.apply();

            Configuration conf = res.getConfiguration();
            conf.setLocale(currentLocale);

            getBaseContext().getResources().updateConfiguration(conf,
                    getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a JSON envelope with the session id, room, user details, session start, a stored time
     * and two fixed numbers, and sends it asynchronously; it runs on the refresh timer thread
     * every 30 s.
     */
    public void reportPlaybackStatus()
    {
        try {
            try
            {
                long currentTime = prefs.getLong(ConfigText.decode(""), 0L);
                //==========
                String stdName = prefs.getString(ContentInfo.decode(""), null);
                String mobileNo = prefs.getString(ConfigText.decode(""), null);
                String email = prefs.getString(ContentInfo.decode(""), null);
                String jwtKey = prefs.getString(ConfigText.decode(""), null);
                JSONObject headerObj=new JSONObject();
                headerObj.put(ContentInfo.decode(""), sessionId);
                headerObj.put(ConfigText.decode(""), roomId);
                headerObj.put(ContentInfo.decode(""), 2);
                headerObj.put(ConfigText.decode(""), stdName);
                headerObj.put(ContentInfo.decode(""), jwtKey);
                headerObj.put(ConfigText.decode(""), mobileNo);
                headerObj.put(ContentInfo.decode(""), email);
                headerObj.put(ConfigText.decode(""), sessionStart);
                headerObj.put(ContentInfo.decode(""), sessionStart);
                headerObj.put(ConfigText.decode(""), currentTime);
                headerObj.put(ContentInfo.decode(""), 1);
                JSONObject jsonObject=new JSONObject();
                jsonObject.put(ConfigText.decode(""), headerObj);
                // A new client with 5-minute connect and read timeouts is built for each report.
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                httpClient.connectTimeout(5, TimeUnit.MINUTES);
                httpClient.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient client = httpClient.build();
                //---------------------------------------- RETRO FIT
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build();

                ApiService service = retrofit.create(ApiService.class);

                //---------------------------------------------------------
                Call<String> call = service.sendStatus( jsonObject.toString(), currentTime, ContentInfo.decode(""));

                //asynchronous call
                call.enqueue(new Callback<String>() {
                    // A successful body is only parsed to see that it is JSON, and an error body
                    // is only read; neither changes any state.
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response.isSuccessful())
                        {
                            try
                            {
                                String jsonResponse = response.body();
                                assert jsonResponse != null;
                                new JSONObject(jsonResponse);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                        else
                        {

                            ResponseBody errorBody = response.errorBody();

                            try {
                                assert errorBody != null;
                                errorBody.string();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Failures are ignored; the next timer tick sends a fresh report.
                    @Override
                    public void onFailure(Call<String> call, Throwable ignored) {

                    }
                });
                //---------------------------------------------------------

            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used on API 24 and up: sets the JVM default locale and layout direction and returns a new
     * context built from the changed configuration.
     */
    public Context applyLocale(Context context, String languageCode) {
        Locale newLocale = new Locale(languageCode);
        Locale.setDefault(newLocale);
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(newLocale);
        config.setLayoutDirection(newLocale);
        return context.createConfigurationContext(config);
    }

    /**
     * Builds the chat page URL from a stored base, the reply's field and roomId, inserting an
     * extra "true" segment when the stored channel type is 1, then marks chat active and loads it.
     */
    public void startChatStream(String responseString) {
        try {
            if (responseString != null && !responseString.isEmpty()) {
                JSONObject jsonObject = new JSONObject(responseString);
                String makeUrl = jsonObject.optString(ContentInfo.decode(""));

                String hlsUrl;
                String hlsUrlString = prefs.getString(ConfigText.decode(""), null);
                long typeChannel = prefs.getLong(ContentInfo.decode(""), 0);
                hlsUrl = typeChannel == 1 ? new StringBuilder().insert(0, hlsUrlString).append(ConfigText.decode("")).append(makeUrl).append(ContentInfo.decode("")).append(true).append(ConfigText.decode("")).append(roomId).toString() : new StringBuilder().insert(0, hlsUrlString).append(ContentInfo.decode("")).append(makeUrl).append(ConfigText.decode("")).append(roomId).toString();

                //Update Global Chat State
                chatActive = true;

                //Load Chat URL into WebView
                loadWebUrl(hlsUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used below API 24: changes the existing resources' configuration in place and returns the
     * same context.
     */
    public Context applyLocaleLegacy(Context context, String languageCode) {
        Locale newLocale = new Locale(languageCode);
        Locale.setDefault(newLocale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.locale = newLocale;

        if (android.os.Build.VERSION.SDK_INT >= 17) {
            config.setLayoutDirection(newLocale);
        }
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return context;
    }

    /**
     * Stores the code, then picks the configuration-context path on Android N and later and the
     * in-place update before it.
     */
    public Context updateLocale(Context context, String languageCode) {
        prefsEditor.putString(ContentInfo.decode(""),languageCode);
        prefsEditor.apply();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return applyLocale(context, languageCode);
        } else {
            return applyLocaleLegacy(context, languageCode);
        }
    }

    private String[] defaultSpeedOptions() {
        return new String[]{
                ContentInfo.decode(""),
                ConfigText.decode("")
        };
    }

    /**
     * Shows progressDialog, then prepares the player with the current streamUrl on the main
     * thread.
     */
    private class Serial_Key_Activation11 extends AsyncTask<Void, Void, Void>{


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(HLSVideoPlayer_Rocket_Activity.this);
            progressDialog.setMessage(resources.getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            try {

                super.onPostExecute(aVoid);
                preparePlayer(streamUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * doInBackground does nothing, so both steps run on the main thread; the loading dialog stays
     * until the first STATE_READY or a player error dismisses it.
     */
    private class Serial_Key_Activation extends AsyncTask<Void, Void, Void>{


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            loadingDialog= new ProgressDialog(HLSVideoPlayer_Rocket_Activity.this);
            loadingDialog.setMessage(resources.getString(R.string.please_wait));
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            try {
                super.onPostExecute(aVoid);
                // Reads the stored stream URL, hides the start controls, then starts the overlay,
                // the display monitor and the spinner, whose selection leads to playback.
                streamUrl  = prefs.getString(DeviceRecord.decode(""), null);
               loadingLayout.setVisibility(View.GONE);
               startOverlayAnimation();
               startDisplayMonitor();
               loadSpeedOptions();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reacts to end of stream, readiness and errors of the ExoPlayer built in preparePlayer.
     */
    private class PlayerEventListener implements Player.Listener
    {
        @Override
        public void onTracksChanged(Tracks tracks) {}

        @Override
        public void onPlaybackStateChanged(int playbackState)
        {
            try
            {
                // When the stream ends, the player and both timers are released and the user is
                // sent back to MainActivity.
                if (playbackState == Player.STATE_ENDED) {
                    //delete saved content
                    getIntent().removeExtra(RioLiveSettings.decode(""));
                    releasePlayer();
                    resetPlaybackState();
                    if (refreshTimer != null) {
                        refreshTimer.cancel();
                        refreshTimer.purge();
                        refreshTimer = null;
                    }
                    if (overlayTimer != null) {
                        overlayTimer.cancel();
                        overlayTimer = null;
                    }
                    returnToMain();
                }
            }  catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                // On each ready state the duration is read, the seek bar maximum is set once, the
                // end time text is updated, the position loop is started and any loading dialog is
                // closed.
                if (playbackState == Player.STATE_READY)
                {
                    // Store duration and set it to seekBar and finalTimeText

                    try
                    {
                        duration = player.getDuration();
                        if (durationSet == 0)
                        {
                            seekBar.setMax((int) duration);
                            durationSet = 1;
                        }
                        finalTimeText.setText(formatTime(duration));

                        mainHandler.postDelayed(positionUpdater, 100);  // 100 milli-second

                        if (loadingDialog.isShowing())
                        {
                            loadingDialog.dismiss();
                        }

                        if (progressDialog.isShowing())
                        {
                            progressDialog.dismiss();
                        }


                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        /**
         * Closes any loading dialog, shows the error text and keeps a resume point only for errors
         * other than falling behind the live window, which clear it so the next load starts at the
         * live edge; the player is not prepared again here.
         */
        @Override
        public void onPlayerError(PlaybackException e)
        {
            try
            {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ExoPlaybackException error = player.getPlayerError();

                if (error != null) {
                    showMessageDialog(error.getMessage());
                    if (isBehindLiveWindow(error)) {
                        resetPlaybackState();
                    } else {
                        savePlaybackPosition();
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        /**
         * Stores the new position on each jump only while a reload is pending, so a reload resumes
         * at the latest point.
         */
        @Override
        public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
            if (needsReload) {
                savePlaybackPosition();
            }
        }
    }

}
