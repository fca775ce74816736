/*
 * Plays an HLS video stream with ExoPlayer on a secure surface, but only after checking the
 * subscription stored in a local database: views used, watch time, validity window, hours plan,
 * permissions and key state. onCreate reads shared preferences to build the stream URL, set the
 * locale and Crashlytics keys, and reject emulators, then wires the controls and calls
 * loadContentState, which ends in a confirmation dialog or a validation dialog. play,
 * checkAndResume and onResume launch async tasks, and startPlayback builds or reloads the player.
 * Several Timer fields run periodic tasks; pause, back and speed changes cancel them and persist
 * usage through saveSessionRecord and saveWatchRecord. fetchRemoteConfig, uploadSessionLogs and
 * uploadViewRecords form a chain that posts stored records on background threads, returning to the
 * UI thread between steps.
 */
package com.hj.classes.vod;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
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
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.hj.classes.Models.Timing;
import com.hj.classes.Network.ApiService;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.util.text.FormatKeys;
import com.hj.classes.callbacks.HistoryListAdapter;
import com.hj.classes.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import fr.maxcom.libmedia.Licensing;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Implements View.OnClickListener so the root view and the retry button share onClick; only the
 * retry button triggers anything there.
 */
public class AntMediaLiveVideoPlayerActivity extends AppCompatActivity implements View.OnClickListener  {

    public static final String EMPTY_TEXT = "";
    public static RelativeLayout rootLayout;
    public static final int REQUEST_LIMIT = 200;
    /**
     * Used as the shared-preferences file name, as a Crashlytics key, as the fallback language
     * code and as a pattern in several string checks below.
     */
    private static final String EMPTY_KEY = "";
    /**
     * Rebuilt each time startPlayback creates or reloads the media source, so each source gets a
     * fresh HTTP data source factory.
     */
    DataSource.Factory dataSourceFactory;
    Date currentDate;
    long playStartTime;
    double watchedTime;
    ProgressDialog waitDialog;
    Date fetchDate;
    double durationSeconds;
    public TextView finalTimeText;
    /**
     * Watched total from the last play-log row read by saveSessionRecord. It is not reset
     * afterwards, so an empty query reuses the previous value.
     */
    double watchPassed;
    ListView validationList;
    public boolean isReady;
    String currentUrl;
    private Context dialogContext;
    String deviceToken;
    String durationFactor;
    View startControlLayout;
    long groupId;
    Dialog screenCastDialog;
    /**
     * Together with seekPosition this is the resume point. C.INDEX_UNSET means startPlayback
     * prepares from the default position without seeking.
     */
    private int lastMediaItemIndex;
    boolean isEmulator;
    com.hj.classes.Models.ItemMeta[] metaRecords;
    String userPhone;
    String previousUrl;
    com.hj.classes.Models.Book[] videoEntries;
    public ImageView stopButton;
    long allowableViews;
    int viewLimit;
    ProgressDialog loadingDialog;
    /**
     * Watched total from the last view-history row, read by saveWatchRecord and zeroed after each
     * successful insert.
     */
    double pendingWatchTime;
    double remainingTime;
    long watchTimeLimit;
    public ImageView forwardButton;
    /**
     * Runs PlaybackTimerTask every second once startTickTimer has been called.
     */
    Timer tickTimer;
    com.hj.classes.Models.Book[] validEntries;
    long contentId;
    com.hj.classes.Models.UsageStats[] permissions;
    private ZoomableSurfaceViewAntMedia playerView;
    String deviceInfo;
    String deviceModel;
    DateFormat dateParser;
    DatabaseHelper repository;
    public TextView startTimeText;
    com.hj.classes.Models.MetricsRecord[] sessionLogs;
    String streamUrl;
    /**
     * Despite its name, holds the AntMediaTimerTask timer started by startProgressTimer, firing
     * every 3 seconds.
     */
    Timer speedTimer;
    TextView messageText;
    /**
     * Runs UiTimerTask every second once startClockTimer has been called.
     */
    Timer clockTimer;
    long viewRecord;
    long bonusTime;
    /**
     * When true, startPlayback rebuilds and prepares the source on the existing player. It is
     * cleared right after prepare.
     */
    boolean needsReload;
    long baseDuration;
    public ImageView backwardButton;
    Spinner speedSpinner;
    float zoomScale;
    Dialog otpDialog;
    com.hj.classes.Models.ItemMeta[] viewRecords;
    long duration;
    /**
     * Resume position in milliseconds, or C.TIME_UNSET when the item was not seekable or no
     * position has been saved.
     */
    private long seekPosition;
    HlsMediaSource mediaSource;
    String mediaUrl;
    public TelephonyManager telephonyManager;
    com.hj.classes.Models.MetricsRecord[] metricsRecords;
    String sessionKey;
    String deviceIdText;
    double positionSeconds;
    String userName;
    private Button retryButton;
    int contentType;
    long accountId;
    String token;
    com.hj.classes.Models.MetricsRecord[] playLogs;
    com.hj.classes.Models.MediaRecord[] pendingViews;
    com.hj.classes.Models.MediaRecord[] viewHistory;
    public ImageView playPauseButton;
    long fileSize;
    /**
     * Watch time gathered since the last saveWatchRecord. That method adds it to the stored total
     * and then sets it back to zero.
     */
    double pendingDelta;
    long timestamp;
    /**
     * Player position recorded whenever playback is paused or the seek bar is moved while paused.
     */
    long savedPosition;
    ExoPlayer player;
    long accessType;
    long maxTime;
    long fileIdentifier;
    /**
     * Key state of the content entry. Values 1, 2, 4 and 5 each stop loadContentState with a
     * toast; any other value lets it continue.
     */
    public int keyState;
    String startDateText;
    /**
     * Despite its name, holds the 30-second AntMediaDisplayCheckTask timer created by
     * startSyncTimer.
     */
    Timer progressTimer;
    FirebaseCrashlytics crashlytics;
    public Locale locale;
    com.hj.classes.Models.UserProfile[] validationItems;
    public String language;
    String currentDateText;
    String dateText;
    SharedPreferences prefs;
    long deviceKey;
    long clientId;
    Resources resources;
    String otpCode;
    public SeekBar seekBar;
    /**
     * Runs AntMediaRefreshTask every second once startRefreshTimer has been called.
     */
    Timer refreshTimer;
    double remainingSeconds;
    long downloadId;
    long sessionCount;
    String endTime;
    public float speed;
    SharedPreferences.Editor prefsEditor;
    ProgressDialog progressDialog;
    String ipAddress;
    String phone;
    long planId;
    /**
     * Watch time gathered since the last saveSessionRecord. It is added to both stored totals
     * there and then reset to zero.
     */
    double watchDelta;
    double extraTime;
    long ownerClientId;
    double elapsedSeconds;
    com.hj.classes.Models.ItemMeta[] recordsPending;
    String allowedProducts;
    String languageCode;
    Dialog validationDialog;
    TextView validationText;
    /**
     * Posts AntMediaDialogDismissRunnable 7 seconds after each uploadViewRecords pass.
     */
    public Handler delayHandler = new Handler();
    public int retryCount = 0;
    public Handler baseHandler = new Handler();
    /**
     * Carries the HideViewRunnable2 posted by checkAndResume. onBackPressed clears all its pending
     * callbacks.
     */
    public Handler mainHandler = new Handler();
    public long offset = 0L;
    public long position = 0L;
    public Handler retryHandler = new Handler();
    public int timeoutMs = 10000;
    public int bufferMs = 10000;
    /**
     * Snapshot of getPlayWhenReady taken on touch and on pause. It decides whether the pause path
     * cancels timers and saves usage.
     */
    boolean wasPlaying = true;
    /**
     * Set when playback was paused here and cleared by startPlayback. checkAndResume reloads only
     * while both this and canResume are true.
     */
    boolean pausedByUser = true;
    /**
     * Starts true, so the first onResume after onCreate launches no PreparePlaybackTask.
     * startPlayback sets it false, and after that every resume with a network starts the task.
     */
    boolean canResume = true;
    String pendingToken = "";
    /**
     * Remaining views (allowableViews minus viewRecord) shown in the confirmation dialog.
     * checkAndResume resets it to zero.
     */
    long sessionDuration = 0L;
    Date nowDate = null;
    /**
     * True only when the current time lies strictly between the parsed start and end of the
     * validity window.
     */
    boolean isValidNow = false;
    String endTimeText = null;
    /**
     * End time of the last view record, parsed in loadContentState. Playback is allowed only when
     * it is before the current time, which catches a device clock set back.
     */
    Date deviceNow = new Date();
    Date startDate = null;
    Date endDate = null;
    long lastPlayed = 0L;
    public Runnable updateTimeTask = new UpdateTimeRunnable(this);
    public Runnable updateSeekBarTask = new UpdateSeekBarRunnable(this);
    public Runnable monitorTask = new PlaybackTrackingRunnable(this);
    public Runnable updateTask = new AntMediaProgressUpdater(this);
    public Handler updateHandler = new Handler();
    public Handler progressView = new Handler();
    Timer hideTimer;
    Timer syncTimer;
    Timer sessionTimer;
    int accessLevel;
    long pendingBytes;
    long lastTime;
    long lastSeekTime;
    long sequence;
    double accumulatedTime;
    double accumulatedWatch;
    double totalTime;
    long allowedWatchTime;
    long contentLength;
    long elapsedMs;
    long groupIdentifier;
    long totalViews;
    long viewerId;
    long viewsCompleted;
    String partnerId;
    String startTime;
    com.hj.classes.Models.ItemMeta[] viewLogs;
    com.hj.classes.Models.MetricsRecord[] sessionRecords;

    /**
     * Setup order matters: the locale and resources must exist before any dialog text is read, and
     * the method returns early for a missing server or an emulator before any control listener is
     * attached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        try {

            // Keep the screen on while the player is shown
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            super.onCreate(savedInstanceState);

            // Clears the resume point so the first startPlayback starts at the default position
            // instead of seeking.
            resetPosition();

            setContentView(R.layout.antmedia_vod);
            findViewById(R.id.root).setOnClickListener(this);
            retryButton = findViewById(R.id.retry_button);
            messageText = findViewById(R.id.my_text);
            retryButton.setOnClickListener(this);

            // The editor and the reader both open the same preferences file, so values written
            // through prefsEditor are visible through prefs.
            prefsEditor = getSharedPreferences(EMPTY_KEY, Context.MODE_PRIVATE).edit();

            prefs = getSharedPreferences(EMPTY_KEY, Context.MODE_PRIVATE);

            // A missing language preference falls back to EMPTY_KEY before the locale is applied.
            languageCode = prefs.getString(Timing.decode(""), null);
            if (languageCode == null) {
                languageCode = EMPTY_KEY;
                setAppLocale(EMPTY_KEY);
            }
            setAppLocale(languageCode);
            // dialogContext carries the chosen locale; resources taken from it give the localized
            // strings used by every dialog and toast below.
            dialogContext = attachLocale(this, languageCode);
            resources = dialogContext.getResources();

            Date defaultDate = new Date();
            // Today's date in the formatter's pattern, stored only as a Crashlytics custom key.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(FormatKeys.decode(""), Locale.ENGLISH);
            String dateStr = simpleDateFormat.format(defaultDate);

            String sessionOtp = prefs.getString(Timing.decode(""),null);
            String deviceCode = prefs.getString(FormatKeys.decode(""),null);
            String userId = String.valueOf(prefs.getLong(Timing.decode(""),0));

            //  UUID definition.
            token = UUID.randomUUID().toString().toUpperCase();

            crashlytics = FirebaseCrashlytics.getInstance();
            // Crashlytics reports are tagged with the stored numeric user id, or "0" when none is
            // stored.
            crashlytics.setUserId(userId);

            // Firebase crashlytics keys
            assert sessionOtp != null;
            crashlytics.setCustomKey(FormatKeys.decode(""),sessionOtp);
            assert deviceCode != null;
            crashlytics.setCustomKey(Timing.decode(""),deviceCode);
            crashlytics.setCustomKey(EMPTY_KEY,true);
            crashlytics.setCustomKey(FormatKeys.decode(""),dateStr);

            repository = new DatabaseHelper(this);

            // This local token shadows the field, so the UUID field above keeps its value; the
            // local one is used only to build streamUrl.
            String token = prefs.getString(Timing.decode(""), null);
            String time = prefs.getString(FormatKeys.decode(""), null);
            int type = prefs.getInt(Timing.decode(""), 0);

            int livePlayCount = prefs.getInt(FormatKeys.decode(""),0);
            String stringServer = prefs.getString(Timing.decode(""),null);
            sessionKey = stringServer;


            // With a play-count flag of 1, the type picks how streamUrl is built from the server,
            // token and time strings, joined by fixed separators. Types outside 1 to 6 leave
            // streamUrl unset.
            if(livePlayCount == 0x1) {

                if (type == 0x1) streamUrl = stringServer;
                if (type == 0x2) streamUrl = token;
                if (type == 0x3) streamUrl = time;
                if (type == 0x4) streamUrl = sessionKey + FormatKeys.decode("") + time;
                if (type == 0x5) streamUrl = sessionKey + Timing.decode("") + token;
                if (type == 0x6) streamUrl = sessionKey + FormatKeys.decode("") + token + Timing.decode("") + time;

            } else if (stringServer == null || stringServer.isEmpty()) {
                showMessageDialog(resources.getString(R.string.DisplayPdf_Content));
                return;
            }

            clientId = prefs.getLong(FormatKeys.decode(""),0);
            deviceToken = prefs.getString(Timing.decode(""),null);
            deviceInfo = prefs.getString(FormatKeys.decode(""),null);
            // The stored device info is wrapped between two fixed strings before use.
            deviceInfo = Timing.decode("")+deviceInfo+FormatKeys.decode("");

            userName = prefs.getString(Timing.decode(""),null);
            userPhone = prefs.getString(FormatKeys.decode(""),null);

            startControlLayout = findViewById(R.id.video_start_control_layout);
            rootLayout = findViewById(R.id.kl);
            playerView = findViewById(R.id.player_view);

            // To prevent recording/capturing a video
            playerView.setSecure(true);
            // Focus goes to the player surface so input is routed there first.
            playerView.requestFocus();

            startTimeText = findViewById(R.id.start_time_textView);
            finalTimeText = findViewById(R.id.final_time_textView);
            stopButton = findViewById(R.id.stop_btn);
            forwardButton = findViewById(R.id.forward_btn);
            playPauseButton = findViewById(R.id.play_pause_btn);
            backwardButton = findViewById(R.id.backward_btn);
            speedSpinner = findViewById(R.id.speedOptions);

            // Device description built once here and later sent as a field in each view-record
            // upload.
            deviceModel = buildDeviceInfo();

            // Called with the application context before any player is created.
            Licensing.allow(this.getApplicationContext());

            //  Progress bar change colours
            // (Initialize the Seek bar)
            seekBar = findViewById(R.id.seekBar22);
            // Both the thumb and the progress drawable are tinted white with SRC_ATOP, which keeps
            // their shape and replaces their colour.
            seekBar.getThumb().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            // Touch handling on the seek bar is delegated to ActivityTouchListener, which receives
            // this activity.
            seekBar.setOnTouchListener(new ActivityTouchListener(this));

            isEmulator = isEmulator();

            // On an emulator only the message dialog is shown; the control listeners and the
            // entitlement check below are never set up.
            if(isEmulator) {
                showMessageDialog(resources.getString(R.string.DisplayHTMLContent_Emulators));
                return;
            }

            // This inner catch keeps a failure in listener setup or loadContentState from reaching
            // the outer handler; both handlers only print the stack trace.
            try {
                // Initialize Playpause button.
                playPauseButton.setOnClickListener(new PlayPauseClickListener2(this));
                // Initialize Seek-forward button.
                forwardButton.setOnClickListener(new SeekForwardClickListener(this));
                // Initialize Rewind button.
                backwardButton.setOnClickListener(new AntMediaRewindListener(this));
                stopButton.setOnClickListener(new AntMediaResetClickListener(this));
                loadContentState();

            } catch(Exception ee){
                ee.printStackTrace();
            }

        } catch(Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Below API 23 the speed selector is hidden. Otherwise it gets sixteen entries with index 5
     * selected by default, and ZoomSpinnerListener handles selections.
     */
    void setupSpeedOptions() {
        try {
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                speedSpinner.setVisibility(View.GONE);
            } else {

                // Formatting the speed spinner.
                speedSpinner.setVisibility(View.VISIBLE);

                String[] items = new String[] {Timing.decode(""), FormatKeys.decode(""), Timing.decode(""), FormatKeys.decode(""), Timing.decode(""), FormatKeys.decode(""), Timing.decode(""), FormatKeys.decode(""), Timing.decode(""), FormatKeys.decode(""), Timing.decode(""), FormatKeys.decode(""), Timing.decode(""), FormatKeys.decode(""), Timing.decode(""), FormatKeys.decode("")};
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, items);
                speedSpinner.setAdapter(dataAdapter);
                speedSpinner.setSelection(5);

                speedSpinner.setOnItemSelectedListener(new ZoomSpinnerListener(this));
            }


        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new player runs both blocks: the first creates the player and listener, the second builds
     * the source, seeks, prepares and starts. An existing player runs the second block only when
     * needsReload is set; otherwise only the hide-controls timer is scheduled.
     */
    void startPlayback(String url) {
        try {
            mediaUrl = url;

            // A null player means either the first start or a start after releasePlayer.
            boolean needNewStream = player == null;
            if (needNewStream) {
                player = new ExoPlayer.Builder(/* context= */ this).build();
                player.addListener(new PlayerEventListener(this));
                dataSourceFactory = new DefaultHttpDataSource.Factory();
                MediaItem mediaItem = MediaItem.fromUri(mediaUrl);
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
                player.setVideoSurfaceView(playerView);
                player.setMediaSource(mediaSource);
                playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                playPauseButton.setImageResource(R.drawable.ic_pause_24);
                // Both flags are cleared so onResume will restart preparation and checkAndResume
                // will not start a second load.
                pausedByUser = false; canResume = false;
                rootLayout.setVisibility(View.VISIBLE);
            }
            // The source is rebuilt even for a brand-new player, so the HLS source created just
            // above is replaced before prepare.
            if (needNewStream || needsReload) {

                dataSourceFactory = new DefaultHttpDataSource.Factory();
                MediaItem mediaItem = MediaItem.fromUri(mediaUrl);
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
                player.setVideoSurfaceView(playerView);
                player.setMediaSource(mediaSource);

                // The resume point is applied before prepare. For example, after releasePlayer
                // saved index 0 and 42000 ms, the new player starts at 42 seconds.
                boolean haveResumePosition = lastMediaItemIndex != C.INDEX_UNSET;
                if (haveResumePosition) {
                    player.seekTo(lastMediaItemIndex, seekPosition);
                }

                player.prepare();
                // Cleared only after prepare so a failure above leaves the reload request pending.
                needsReload = false;

                player.setPlayWhenReady(true);
                playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                playPauseButton.setImageResource(R.drawable.ic_pause_24);
                pausedByUser = false; canResume = false;
                rootLayout.setVisibility(View.VISIBLE);
            }

            // Each call posts another hide task, so several starts in a row queue several hides.
            scheduleHideControls();

        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires a non-null player. The position is clamped at zero and becomes C.TIME_UNSET for
     * non-seekable items, so startPlayback then seeks to the item's default position.
     */
    void saveCurrentPosition(){

        lastMediaItemIndex = player.getCurrentMediaItemIndex();
        seekPosition = player.isCurrentMediaItemSeekable() ? Math.max(0L, player.getCurrentPosition()) : C.TIME_UNSET;
    }

    /**
     * Only source errors qualify. The whole cause chain is walked, so a BehindLiveWindowException
     * wrapped at any depth returns true.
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

    void resetPosition(){

        lastMediaItemIndex = C.INDEX_UNSET;
        seekPosition = C.TIME_UNSET;
    }

    /**
     * Splits milliseconds into hours, minutes and seconds with integer division. For example,
     * 3725000 gives 1 hour, a remainder of 125000, then 2 minutes and 5 seconds. Hours are not
     * wrapped at 24.
     */
    public String formatElapsed(long timeInMillis){
        StringBuffer buf= new StringBuffer();
        int hours= (int)( timeInMillis / 3600000L);
        long rest = timeInMillis % 3600000L;
        int minutes= (int)( rest / 60000L);
        int seconds= (int)( rest % 60000L / 1000L);
        return buf.append(String.format(FormatKeys.decode(""), hours))
                .append(Timing.decode(""))
                .append(String.format(FormatKeys.decode(""), minutes))
                .append(Timing.decode(""))
                .append(String.format(FormatKeys.decode(""), seconds))
                .toString();
    }

    /**
     * The composed string begins with Build.MODEL, so the prefix test checks whether the model
     * already starts with the manufacturer name; if not, the capitalised manufacturer is put in
     * front.
     */
    public String buildDeviceInfo(){
        String manufacturer = Build.MANUFACTURER;

        String model = Build.MODEL + Timing.decode("")
                + Build.BRAND
                + FormatKeys.decode("") + Build.VERSION.RELEASE
                + Timing.decode("") + Build.VERSION.SDK_INT;

        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + FormatKeys.decode("") + model;
        }
    }

    /**
     * Below API 23 the speed is left unchanged. It needs a non-null player; otherwise the
     * exception is caught and printed.
     */
    void updatePlaybackSpeed(float speedToSet) {

        try {

            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                speedSpinner.setVisibility(View.GONE);
            } else {

                // Formatting the speed spinner.
                speedSpinner.setVisibility(View.VISIBLE);

                speed = speedToSet;

                player.setPlaybackSpeed(speed);

            }


        } catch(Exception e){
            e.printStackTrace();
        }
    }

    public boolean isNetworkAvailable() {
        // The service name is passed in as a string and the result is cast to ConnectivityManager.
        // No active network, or one that is not connected or not available, gives false.
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Timing.decode(""));
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        if (activeNetwork != null
                && activeNetwork.isConnected()
                && activeNetwork.isAvailable()) {
            return true;
        } else {
            // Showing the toast here means every caller that finds no network reports it to the
            // user without its own message.
            Toast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_No_Internet_connection), Toast.LENGTH_LONG).show();
        }

        return false;
    }

    /**
     * Seeks the player to the seek bar's progress, which is taken as milliseconds. Only when
     * playback was paused is the reached position stored in savedPosition. A view that is not a
     * SeekBar throws ClassCastException, which is caught.
     */
    void onViewTouch(View v){

        try {
            // Touches before the player exists are ignored.
            if (player == null) return;

            // if video is in PAUSE
            wasPlaying = player.getPlayWhenReady();

            if (wasPlaying) {
                try {
                    SeekBar sb = (SeekBar) v;
                    // Adjust the progress
                    player.seekTo(sb.getProgress());
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            } else if (! wasPlaying){
                try {
                    SeekBar sb = (SeekBar) v;
                    // Adjust the progress
                    player.seekTo(sb.getProgress());
                    // remember the position reached while paused
                    savedPosition = player.getCurrentPosition();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == this.retryButton) {
            play(null);
        }
    }

    /**
     * Starts InitTask only when the network check passes. The task runs on the shared thread pool,
     * not the default serial executor, so repeated taps can run tasks at the same time.
     */
    public void play(View view) {

        try {
            if(isNetworkAvailable()) {
                InitTask mActivity = new InitTask(this);
                mActivity.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Null or empty input gives an empty string. Only the first character is upper-cased, so
     * "samsung" becomes "Samsung" and the rest is left as it is.
     */
    private String capitalize(String str) {
        if (str == null || str.length() == 0) {
            return "";
        }
        char first = str.charAt(0);
        if (Character.isUpperCase(first)) {
            return str;
        } else {
            return Character.toUpperCase(first) + str.substring(1);
        }
    }

    // release the player
    void releasePlayer() {
        // The position is saved before release, so a later startPlayback with a new player can
        // seek back to it.
        if (player != null) {
            saveCurrentPosition();
            player.release();
            player = null;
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
     * super.onBackPressed runs first. Because resetPosition follows releasePlayer, the position
     * just saved is discarded and a later start begins fresh.
     */
    @Override
    public void onBackPressed() {

        try {
            super.onBackPressed();
            getIntent().removeExtra(FormatKeys.decode(""));

            releasePlayer();
            resetPosition();
            // All five periodic timers are cancelled before usage is saved, so no tick can change
            // the deltas while they are being written.
            if (refreshTimer != null) {
                refreshTimer.cancel(); refreshTimer = null;
            }
            if (tickTimer != null) {
                tickTimer.cancel(); tickTimer = null;
            }
            if (clockTimer != null) {
                clockTimer.cancel(); clockTimer = null;
            }
            if (progressTimer != null) {
                progressTimer.cancel(); progressTimer = null;
            }
            if (speedTimer != null) {
                speedTimer.cancel(); speedTimer = null;
            }
            // The session record is written before the watch record; each adds its own delta to
            // its stored total and then resets that delta.
            saveSessionRecord();
            saveWatchRecord();
            if (mainHandler != null) {
                mainHandler.removeCallbacksAndMessages(null);
            }
            finish();
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Below API 23 it returns without changing the speed or the timers. speed is assigned before
     * saveSessionRecord, so the saved record carries the new speed.
     */
    public void applyPlaybackSpeed(float speedToSet) {
        try {

            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                speedSpinner.setVisibility(View.GONE);
                return;
            }

            speedSpinner.setVisibility(View.VISIBLE);

            speed = speedToSet;
            player.setPlaybackSpeed(speed);

            // Save the usage so far and restart the timers
            if (refreshTimer != null) {
                refreshTimer.cancel(); refreshTimer = null;
            }
            if (tickTimer != null) {
                tickTimer.cancel(); tickTimer = null;
            }
            if (clockTimer != null) {
                clockTimer.cancel(); clockTimer = null;
            }
            if (progressTimer != null) {
                progressTimer.cancel(); progressTimer = null;
            }
            if (speedTimer != null) {
                speedTimer.cancel(); speedTimer = null;
            }
            saveSessionRecord();
            saveWatchRecord();
            // The restart order maps to fields as follows: refreshTimer, tickTimer, clockTimer,
            // then startSyncTimer creates progressTimer and startProgressTimer creates speedTimer.
            startRefreshTimer();
            startTickTimer();
            startClockTimer();
            startSyncTimer();
            startProgressTimer();

        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same entries and default index as setupSpeedOptions, but selections go to
     * PlaybackSpeedSelectedListener instead.
     */
    public void refreshSpeedOptions() {
        try {

            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                speedSpinner.setVisibility(View.GONE);
            } else {

                // Formatting the speed spinner.
                speedSpinner.setVisibility(View.VISIBLE);

                String[] items = new String[] {Timing.decode(""), FormatKeys.decode(""), Timing.decode(""), FormatKeys.decode(""), Timing.decode(""), FormatKeys.decode(""), Timing.decode(""), FormatKeys.decode(""), Timing.decode(""), FormatKeys.decode(""), Timing.decode(""), FormatKeys.decode(""), Timing.decode(""), FormatKeys.decode(""), Timing.decode(""), FormatKeys.decode("")};
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, items);
                speedSpinner.setAdapter(dataAdapter);
                speedSpinner.setSelection(5);

                speedSpinner.setOnItemSelectedListener(new PlaybackSpeedSelectedListener(this));
            }

        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {

        try {
            super.onPause();

            // The secure flag is set again so the surface stays excluded from captures while the
            // activity is in the background.
            playerView.setSecure(true);

            // the video can be automatically 'paused' in an Activity paused state
            wasPlaying = player.getPlayWhenReady();

            // Only a playing video is paused and saved here. If it was already paused, the timers
            // were stopped and usage saved when that pause happened.
            if (wasPlaying) {
                playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
                playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                player.setPlayWhenReady(false);
                savedPosition = player.getCurrentPosition();
                pausedByUser = true;

                if (refreshTimer != null) {
                    refreshTimer.cancel(); refreshTimer = null;
                }
                if (tickTimer != null) {
                    tickTimer.cancel(); tickTimer = null;
                }
                if (clockTimer != null) {
                    clockTimer.cancel(); clockTimer = null;
                }
                if (progressTimer != null) {
                    progressTimer.cancel(); progressTimer = null;
                }
                if (speedTimer != null) {
                    speedTimer.cancel(); speedTimer = null;
                }
                saveSessionRecord();
                saveWatchRecord();
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns true as soon as a group of build markers matches: fingerprint or model prefixes,
     * then phrases in the lower-cased concatenation of build fields, then brand, device, product
     * and hardware checks. If nothing matches, a file under external storage decides: if it exists
     * the result is true, otherwise it is bModel. Any exception returns bModel.
     */
    public boolean isEmulator() {
        boolean bModel = false;
        boolean bFile = true;
        try {

            bModel = Build.FINGERPRINT.contains(Timing.decode(""))
                    || Build.FINGERPRINT.contains(FormatKeys.decode(""))
                    || Build.FINGERPRINT.contains(Timing.decode(""))
                    || Build.FINGERPRINT.contains(FormatKeys.decode(""));

            bModel = Build.FINGERPRINT.startsWith(Timing.decode(""))
                    || Build.FINGERPRINT.startsWith(FormatKeys.decode(""))
                    || Build.MODEL.contains(EMPTY_KEY)
                    || Build.MODEL.contains(Timing.decode(""))
                    || Build.MODEL.contains(FormatKeys.decode(""))
                    || Build.MANUFACTURER.contains(Timing.decode(""));

            if (bModel)
                return true;

            String buildParams = (Build.FINGERPRINT + Build.DEVICE + Build.MODEL + Build.BRAND
                    + Build.PRODUCT + Build.MANUFACTURER + Build.HARDWARE + Build.CPU_ABI).toLowerCase();

            boolean bPhrases = buildParams.contains(FormatKeys.decode(""))
                    || buildParams.contains(Timing.decode(""))
                    || buildParams.contains(FormatKeys.decode(""))
                    || buildParams.contains(Timing.decode(""))
                    || buildParams.contains(FormatKeys.decode(""))
                    || buildParams.contains(Timing.decode(""))
                    || buildParams.contains(FormatKeys.decode(""))
                    || buildParams.contains(Timing.decode(""));

            if (bPhrases) return true;

            boolean isProduct = Build.BRAND.startsWith(FormatKeys.decode("")) && Build.DEVICE.startsWith(Timing.decode(""));

            bModel |= isProduct;
            bModel |= Build.PRODUCT.equals(FormatKeys.decode("")) || Build.PRODUCT.contains(Timing.decode(""))
                    || Build.PRODUCT.contains(FormatKeys.decode(""));

            boolean isHardware = Timing.decode("").equals(Build.HARDWARE);
            bModel |= isHardware;

            if (bModel)
                return true;

            // A product equal to EMPTY_KEY also counts, but only through the file check below, not
            // through an early return.
            bModel |= EMPTY_KEY.equals(Build.PRODUCT);

            File file = new File(Environment.getExternalStorageDirectory().toString() + File.separatorChar
                    + FormatKeys.decode("") + File.separatorChar + Timing.decode(""));
            // bFile starts true, so when the file exists the method reports an emulator even
            // though no build marker matched.
            if (!file.exists()) {
                bFile = bModel;
            }

        } catch(Exception e){
            e.printStackTrace();
            bFile = bModel;
        }

        return bFile;
    }

    /**
     * Same hour, minute and second split as formatElapsed, but it formats with patterns and
     * separators from Timing and FormatKeys swapped.
     */
    public String formatTime(long timeInMillis){
        StringBuffer buf= new StringBuffer();
        int hours= (int)( timeInMillis / 3600000L);
        long rest = timeInMillis % 3600000L;
        int minutes= (int)( rest / 60000L);
        int seconds= (int)( rest % 60000L / 1000L);
        return buf.append(String.format(Timing.decode(""), hours))
                .append(FormatKeys.decode(""))
                .append(String.format(Timing.decode(""), minutes))
                .append(FormatKeys.decode(""))
                .append(String.format(Timing.decode(""), seconds))
                .toString();
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();

            // To prevent recording/capturing a video
            playerView.setSecure(true);

            // Preparation restarts only after startPlayback has cleared canResume and only with a
            // network. Its absence shows a toast through isNetworkAvailable.
            if(!canResume && isNetworkAvailable()){
                PreparePlaybackTask mActivity = new PreparePlaybackTask(this);
                mActivity.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Uses a new Handler on each call, so pending hides cannot be cancelled through a field.
     * AntMediaRootHideTask runs after 5 seconds.
     */
    public void scheduleHideControls() {
        new Handler().postDelayed(new AntMediaRootHideTask(this), 5000L);
    }

    /**
     * Reads the stored content entry, checks that it is allowed in this app, then tests views,
     * watch time, validity window and device clock. It ends in a toast, a confirmation dialog or a
     * validation dialog. Every early exit returns without starting playback.
     */
    public void loadContentState() {

        try {
            // Fields are reset first so values from an earlier call cannot satisfy the checks
            // below.
            sessionCount = 0;
            fileIdentifier = 0;
            ownerClientId = 0;
            contentId = 0;
            startDateText = null;
            endTime = null;
            isValidNow = false;
            allowableViews = 0;
            viewRecord = 0; watchedTime = 0;
            durationFactor = null;
            baseDuration = 0;
            watchTimeLimit = 0;
            remainingTime = 0;
            accessType = 0;
            fileSize = 0;
            remainingSeconds = 0;
            deviceNow = new Date();
            sessionDuration = 0;

            deviceIdText = prefs.getString(FormatKeys.decode(""),null);
            phone = prefs.getString(Timing.decode(""),null);

            planId = prefs.getLong(FormatKeys.decode(""),0);
            accountId = prefs.getLong(Timing.decode(""),0);
            deviceKey = prefs.getLong(FormatKeys.decode(""),0);

            duration = prefs.getLong(Timing.decode(""),0);
            groupId = prefs.getLong(FormatKeys.decode(""),0);
            timestamp  = prefs.getLong(Timing.decode(""),0);
            fetchDate = new Date();
            // Today's date as text. It is parsed again below as nowDate and is stored in the
            // session and watch records.
            currentDateText = new SimpleDateFormat(FormatKeys.decode(""), Locale.ENGLISH).format(fetchDate);

            videoEntries = repository.queryBooks(accountId, sessionKey, clientId);

            // Each row overwrites the fields, so only the last row counts. With no rows,
            // allowedProducts keeps its old value, and if that is null the length test throws into
            // the outer catch.
            for (int i = 0; i < videoEntries.length; i++) {
                sessionCount = videoEntries[i].getSessionCount();
                ownerClientId = videoEntries[i].getDeadline();
                contentId = videoEntries[i].getCreated();
                accessType = videoEntries[i].getPriorityLevel();
                fileSize = videoEntries[i].getFirstOpen();
                fileIdentifier = videoEntries[i].getSize();
                keyState = videoEntries[i].getPageSize();
                allowedProducts = videoEntries[i].getSlug();
                viewLimit = videoEntries[i].getViewLimit();
            }
            // commit writes synchronously, so contentId is on disk before the queries below run.
            prefsEditor.putLong(Timing.decode(""), contentId);
            prefsEditor.commit();

            // Check whether the content is allowed in this app
            if (!(allowedProducts.length() == 0x0)) {
                String[] productContentId = getResources().getStringArray(R.array.AllowedDevices_for);
                String[] campaign = allowedProducts.split(FormatKeys.decode(""));

                List<String> contentList;
                List<String> campaignList;

                contentList = new ArrayList<>(Arrays.asList(productContentId));
                campaignList = new ArrayList<>(Arrays.asList(campaign));

                boolean contentPresent = false;
                // The content is allowed when at least one id in the app's resource array also
                // appears in the split product list.
                for (String str : contentList) {
                    if (campaignList.contains(str)) {
                        contentPresent = true;
                        break;
                    }
                }
                // If the content is present in allowed contents for this app
                if (contentPresent) {

                    // The last matching row supplies the validity window, the allowed views, the
                    // duration factor and the content type.
                    validEntries = repository.queryValidBooks(accountId, sessionKey, clientId,
                            contentId);
                    for (int i = 0; i < validEntries.length; i++) {
                        startDateText = validEntries[i].getDescription();
                        endTime = validEntries[i].getFormat();
                        allowableViews = validEntries[i].getDownloadedAt();
                        durationFactor = validEntries[i].getDisplayAuthor();
                        contentType = validEntries[i].getReadCount();
                    }

                    currentDate = new Date();
                    SimpleDateFormat sdf = new SimpleDateFormat(Timing.decode(""), Locale.ENGLISH);
                    sdf.setTimeZone(TimeZone.getTimeZone(FormatKeys.decode("")));
                    // dateText is set here for another time zone but is not read again in this
                    // method.
                    dateText = sdf.format(currentDate);
                    // Information of valid date-times
                    if (!(startDateText == null|| startDateText.isEmpty())) {
                        startDateText = startDateText.replace(Timing.decode(""), FormatKeys.decode(""));
                        endTime = endTime.replace(Timing.decode(""), FormatKeys.decode(""));

                        dateParser = new SimpleDateFormat(Timing.decode(""), Locale.ENGLISH);

                        startDate = dateParser.parse(startDateText);
                        endDate = dateParser.parse(endTime);
                        nowDate = dateParser.parse(currentDateText);
                        if ((nowDate.after(startDate) && nowDate.before(endDate)))
                            isValidNow = true;
                        else isValidNow = false;
                    }

                    // Last row wins. baseDuration is copied from duration only when at least one
                    // rating row exists.
                    viewRecords = repository.queryRatings(accountId, clientId, contentId, deviceKey);
                    for(int i = 0; i < viewRecords.length; i++) {
                        viewRecord = viewRecords[i].getViewsCompleted();
                        endTimeText = String.valueOf(viewRecords[i].getEndTime());
                        watchedTime = viewRecords[i].getWatchedTime();

                        baseDuration = duration;

                        bonusTime = viewRecords[i].getBonusTime();
                        extraTime = viewRecords[i].getExtraTime();
                    }

                    // This parse relies on dateParser having been set by the validity block above.
                    if (!(endTimeText == null || endTimeText.isEmpty())) {

                        endTimeText = endTimeText.replace(FormatKeys.decode(""), Timing.decode(""));

                        deviceNow = dateParser.parse(endTimeText);
                        currentDate = new Date();
                        deviceNow.before(currentDate);
                    }

                    recordsPending = repository.loadReadings(accountId, clientId, contentId, deviceKey);

                    // positionSeconds ends as the last row's watched time, which is the time
                    // already used against an hours plan.
                    for(int i = 0; i < recordsPending.length; i++) {
                        positionSeconds = recordsPending[i].getWatchedTime();
                    }

                    if (baseDuration == 0x0) {
                        try {
                            // Used when no rating row set baseDuration. Rounding a long keeps its
                            // value, so this copies duration.
                            baseDuration = Math.round(duration);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Plan with a time limit in hours
                    if (!(fileSize == 0x0)) {

                        maxTime = fileSize * 0xe10;
                        remainingSeconds = maxTime - positionSeconds;

                        // Calculating the Watch time limit given.
                        if (!(baseDuration == 0x0)) {
                            // The limit is the factor times the base duration, plus extraTime
                            // times the base when extraTime is non-zero. For example, factor
                            // "1.5", base 3600 and extra 0.5 give 5400 plus 1800, so 7200. A null
                            // factor makes parseFloat throw into the outer catch.
                            watchTimeLimit = (long) (Float.parseFloat(durationFactor) * baseDuration);
                            if (!(extraTime == 0x0)) watchTimeLimit = watchTimeLimit + (long) (extraTime * baseDuration);
                            // Total Views allowed in case the option of Extra time is purchased
                            allowableViews += bonusTime;
                            remainingTime = watchTimeLimit - watchedTime;
                            deviceNow.before(currentDate);
                            // Client, group, validity window, views, watch time, hours used and
                            // device clock must all pass before the confirmation dialog is shown.
                            if (clientId == ownerClientId && fileIdentifier == groupId && isValidNow
                                    && viewRecord < allowableViews && watchedTime < watchTimeLimit
                                    && positionSeconds < maxTime
                                    && deviceNow.before(currentDate)) {

                                // Play content online
                                if (accessType == 0x2) {
                                    permissions = repository.queryPermissions(deviceKey, contentId);
                                    // If the permission flags do not match
                                    if (permissions.length == 0x0) {
                                        FancyToast.makeText(getApplicationContext(), resources.getString(R.string.AntVP_Activity_Permission), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                                        showValidationDialog(resources.getString(R.string.AntVP_Activity_Permission));
                                    }
                                }
                                // If the Key is not usable
                                if (keyState == 0x1) {
                                    FancyToast.makeText(getApplicationContext(), resources.getString(R.string.AntVP_Activity_Key_Created), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                                    return;
                                } else if (keyState == 0x2) {
                                    FancyToast.makeText(getApplicationContext(), resources.getString(R.string.AntVP_Activity_Key_Open), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                                    return;
                                } else if (keyState == 0x4) {
                                    FancyToast.makeText(getApplicationContext(), resources.getString(R.string.AntVP_Activity_Key_Disabled), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                                    return;
                                } else if (keyState == 0x5) {
                                    FancyToast.makeText(getApplicationContext(), resources.getString(R.string.AntVP_Activity_Key_Expired), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                                    return;
                                }

                                sessionDuration = allowableViews - viewRecord;

                                long h, m, s;
                                // Splits the remaining hours-plan seconds with 0xe10 (3600) and
                                // 0x3c (60). For example, 5400 gives 1 h 30 m 0 s.
                                long tm = (long) remainingSeconds;
                                h = tm / 0xe10;
                                m = (tm % 0xe10) / 0x3c;
                                s = tm % 0x3c;

                                final String value = h + FormatKeys.decode("") + m + Timing.decode("") + s + FormatKeys.decode("");

                                // The dialog cannot be cancelled, so the user must press the
                                // positive button, which hands control to
                                // AntMediaPermissionDialogListener.
                                AlertDialog.Builder dialog = new AlertDialog.Builder(dialogContext);
                                dialog.setMessage(resources.getString(R.string.AntVP_Activity_Time) + sessionDuration + resources.getString(R.string.AntVP_Activity_Views) + resources.getString(R.string.AntVP_Activity_Watch_Duration) + value).setCancelable(false)
                                        .setPositiveButton(resources.getString(R.string.MainActivity_Ok), new AntMediaPermissionDialogListener(this));

                                AlertDialog alert = dialog.create();
                                alert.show();
                                return;
                            }

                            // Failure reasons are tested in a fixed order and only the first match
                            // is shown. For example, views 5 of 5 report views completed even if
                            // watch time is also used up.
                            if (viewRecord >= allowableViews) {
                                // Show session completion error dialog
                                showValidationDialog(resources.getString(R.string.AntVP_Activity_Views_Completed));
                                return;
                            }
                            if (watchedTime >= watchTimeLimit) {
                                // Show watch time completion error dialog
                                showValidationDialog(resources.getString(R.string.AntVP_Activity_Watch_Time_Completed));
                                return;
                            }
                            if (currentDate.before(deviceNow)) {
                                // Show dialog that device date is not set correctly.
                                showValidationDialog(resources.getString(R.string.AntVP_Activity_Device_Date));
                                return;
                            }
                            if (positionSeconds >= maxTime) {
                                // Show time completion error dialog
                                showValidationDialog(resources.getString(R.string.AntVP_Activity_Time_Completed));
                                return;
                            }
                            if (!isValidNow) {
                                // Show validation error dialog
                                showValidationDialog(resources.getString(R.string.AntVP_Activity_Validity_Expired));
                                return;
                            }
                        }
                        // An hours plan always returns here. Failures not covered above, such as a
                        // client or group mismatch, end silently.
                        return;
                    }

                    // Plans without hours use the same limits but have no maxTime check.
                    if (!(baseDuration == 0x0)) {
                        watchTimeLimit = (long) (Float.parseFloat(durationFactor) * baseDuration);
                        if (!(extraTime == 0x0)) watchTimeLimit = watchTimeLimit + (long) (extraTime * baseDuration);
                        // Total Views allowed in case the option of Extra time is purchased
                        allowableViews += bonusTime;
                        remainingTime = watchTimeLimit - watchedTime;

                        if (clientId == ownerClientId && fileIdentifier == groupId && isValidNow
                                && viewRecord < allowableViews && watchedTime < watchTimeLimit
                                && deviceNow.before(currentDate)) {

                            // Play content online
                            if (accessType == 0x2) {
                                permissions = repository.queryPermissions(deviceKey, contentId);
                                // If the permission flags do not match stop playing videos
                                if (permissions.length == 0x0) {
                                    FancyToast.makeText(getApplicationContext(), resources.getString(R.string.AntVP_Activity_Permission), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                                    showValidationDialog(resources.getString(R.string.AntVP_Activity_Permission));
                                    return;
                                }
                            }
                            // If the Key is not usable
                            if (keyState == 0x1) {
                                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.AntVP_Activity_Key_Created), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                                return;
                            } else if (keyState == 0x2) {
                                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.AntVP_Activity_Key_Open), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                                return;
                            } else if (keyState == 0x4) {
                                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.AntVP_Activity_Key_Disabled), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                                return;
                            } else if (keyState == 0x5) {
                                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.AntVP_Activity_Key_Expired), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                                return;
                            }

                            sessionDuration = allowableViews - viewRecord;

                            long h, m, s;
                            // The remaining watch time, not the hours-plan seconds, is split into
                            // hours, minutes and seconds here.
                            long tm = (long) remainingTime;
                            h = tm / 0xe10;
                            m = (tm % 0xe10) / 0x3c;
                            s = tm % 0x3c;

                            final String value = h + Timing.decode("") + m + FormatKeys.decode("") + s + Timing.decode("");

                            AlertDialog.Builder dialog = new AlertDialog.Builder(dialogContext);
                            // The positive button label comes from FormatKeys, not from resources,
                            // and the press is handled by PermissionDialogClickListener.
                            dialog.setMessage(resources.getString(R.string.AntVP_Activity_Time) + sessionDuration + resources.getString(R.string.AntVP_Activity_Views) + resources.getString(R.string.AntVP_Activity_Watch_Duration) + value).setCancelable(false)
                                    .setPositiveButton(FormatKeys.decode(""), new PermissionDialogClickListener(this));

                            AlertDialog alert = dialog.create();
                            alert.show();
                            return;
                        }

                        // Same ordered failure checks as above, without the hours test. A client
                        // or group mismatch with no other failure shows nothing.
                        if (viewRecord >= allowableViews) {
                            // Show session completion error dialog
                            showValidationDialog(resources.getString(R.string.AntVP_Activity_Views_Completed));
                            return;
                        }
                        if (watchedTime >= watchTimeLimit) {
                            // Show time completion error dialog
                            showValidationDialog(resources.getString(R.string.AntVP_Activity_Watch_Time_Completed));
                            return;
                        }
                        if (currentDate.before(deviceNow)) {
                            // Show dialog that device date is not set correctly.
                            showValidationDialog(resources.getString(R.string.AntVP_Activity_Device_Date));
                            return;
                        }
                        if (!isValidNow) {
                            // Show validation error dialog
                            showValidationDialog(resources.getString(R.string.AntVP_Activity_Validity_Expired));
                            return;
                        }
                    }
                }
                else {
                    // Content is not allowed in this app
                    allowedProducts = null;

                    FancyToast.makeText(getApplicationContext(), resources.getString(R.string.DisplayHTMLContent_Product_Not_Allowed), Toast.LENGTH_LONG, FancyToast.INFO, true).show();

                }

            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Built on the activity context rather than dialogContext. Its only button is the negative one
     * handled by ExitDialogListener, and it cannot be cancelled.
     */
    public void showMessageDialog(final String toastMsgText) {
        try {

            AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
            builder1.setTitle(resources.getString(R.string.MainActivity_Message))
                    .setMessage(toastMsgText)
                    .setCancelable(false)
                    .setNegativeButton(resources.getString(R.string.MainActivity_Cancel),
                            new ExitDialogListener(this));

            AlertDialog alert11 = builder1.create();
            alert11.show();

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Resets the entitlement fields like loadContentState does, then shows a full-screen,
     * non-cancelable dialog with the message and a list of validation items. The cancel button
     * goes to DismissAndFinishClickListener and the other button to GoHomeClickListener.
     */
    public void showValidationDialog(String s) {

        try {
            // initialize values
            sessionCount = 0;
            fileIdentifier = 0;
            ownerClientId = 0;
            contentId = 0;
            startDateText = null;
            endTime = null;
            isValidNow = false;
            allowableViews = 0;
            viewRecord = 0; watchedTime = 0;
            durationFactor = null;
            baseDuration = 0;
            watchTimeLimit = 0;
            remainingTime = 0;
            accessType = 0;
            fileSize = 0;
            remainingSeconds = 0;
            deviceNow = new Date();
            validationDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            validationDialog.setCancelable(false);
            validationDialog.setContentView(R.layout.validation_dialog);

            validationText = validationDialog.findViewById(R.id.validation_err);

            validationText.setText(s);
            validationList = validationDialog.findViewById(R.id.sublist);

            long recAccount = prefs.getLong(Timing.decode(""),0);
            long tag2 = prefs.getLong(FormatKeys.decode(""),0);
            // Items are looked up by client id and two stored ids. An empty result hides the list
            // instead of showing an empty one.
            validationItems = repository.queryValidationItems(clientId, recAccount, tag2);

            // Code for dynamic running listview
            if (!(validationItems.length == 0x0)) {
                validationList.setVisibility(View.VISIBLE);
                ArrayList<HashMap<String, String>> files = new ArrayList<>();

                // The local sessionCount and timestamp declared inside the loop shadow the fields,
                // so the fields reset above stay zero.
                for (int i = 0; i < validationItems.length; i++) {
                    HashMap<String, String> file = new HashMap<>();
                    String key = prefs.getString(Timing.decode(""),null);
                    String name = validationItems[i].getZipCode();
                    String title = validationItems[i].getDisplayName();
                    long totalViews = validationItems[i].getTotalSpent();
                    long offlineBonus = validationItems[i].getBonus();
                    long spentRecorded;
                    // The recorded total adds the bonus only when it is non-zero. For example, 10
                    // plus 2 gives 12.
                    if(!(offlineBonus == 0x0))
                        spentRecorded = totalViews + offlineBonus;
                    else
                        spentRecorded = totalViews;
                    String spentOffline = validationItems[i].getCity();
                    int sessionCount = validationItems[i].getAge();
                    double priority = validationItems[i].getRating();
                    long timestamp = validationItems[i].getBalance();
                    float sessions = sessionCount;
                    // The computed total is the parsed getCity value times getAge, plus getEmail
                    // as a factor times getAge when present and non-zero. For example, "1.5" times
                    // 4 gives 6, and "0.5" adds 2, giving 8. A non-numeric value throws into the
                    // catch, and no dialog is shown.
                    long totalSpent = (long) (Float.parseFloat(spentOffline) * sessions);
                    String bonus = validationItems[i].getEmail();
                    if(!(bonus == null || bonus.isEmpty() || bonus.matches(""))) {
                        float bonusFactor = Float.parseFloat(bonus);
                        if (bonusFactor != 0.0F) {
                            totalSpent += (long) (bonusFactor * sessions);
                        }
                    }
                    long expireTime = validationItems[i].getRegisteredAt();

                    file.put(FormatKeys.decode(""),name );
                    file.put(Timing.decode(""),key );
                    file.put(FormatKeys.decode(""),title);
                    file.put(Timing.decode(""),""+spentRecorded);
                    file.put(FormatKeys.decode(""),""+timestamp);
                    file.put(Timing.decode(""),""+totalSpent);
                    file.put(FormatKeys.decode(""),""+priority);
                    file.put(Timing.decode(""),""+expireTime);

                    files.add(file);
                }

                // Each map holds one row's values as strings under fixed keys for
                // HistoryListAdapter.
                HistoryListAdapter adapter = new HistoryListAdapter(this,files);
                validationList.setAdapter(adapter);
            } else {
                validationList.setVisibility(View.GONE);
            }

            Button dialogButton2 = validationDialog.findViewById(R.id.login_btn);
            Button btnCancel2 = validationDialog.findViewById(R.id.cancel_btn);
            btnCancel2.setOnClickListener(new DismissAndFinishClickListener(this));
            dialogButton2.setOnClickListener(new GoHomeClickListener(this));

            validationDialog.show();

        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Appends a new media record whose watched time is the last stored total plus pendingDelta.
     * For example, 120.0 stored and 15.5 pending gives 135.5. Both values are then zeroed.
     * Failures show an error dialog with the exception message.
     */
    public void saveWatchRecord() {
        try {

            DatabaseHelper repo = new DatabaseHelper(this);

            // sessionKey and clientId are reloaded from preferences and overwrite the fields, so
            // later methods use these stored values.
            sessionKey = prefs.getString(FormatKeys.decode(""),null);
            long tag1 = prefs.getLong(Timing.decode(""),0);
            clientId = prefs.getLong(FormatKeys.decode(""),0);
            long tag2 = prefs.getLong(Timing.decode(""),0);
            int priority = (int) tag1;
            viewHistory = repo.queryViewHistory(groupId,tag1,clientId,tag2,deviceKey,sessionKey);

            // Only the last history row counts. With none, pendingWatchTime is still zero from the
            // previous save, so only the delta is written.
            for(int i = 0; i < viewHistory.length; i++){
                pendingWatchTime = viewHistory[i].getWatchedTime();
            }

            double watchedTime = pendingWatchTime + pendingDelta;
            com.hj.classes.Models.MediaRecord pendingReadings = new com.hj.classes.Models.MediaRecord();
            pendingReadings.setWatchedTime(watchedTime);
            pendingReadings.setTag(currentDateText);
            pendingReadings.setAuthor(currentDateText);
            // clientId is written to both offset and duration, and the date text to both tag and
            // author.
            pendingReadings.setOffset(clientId);
            pendingReadings.setIndex(priority);
            pendingReadings.setFileId(tag2);
            pendingReadings.setDuration(clientId);
            pendingReadings.setSize(accountId);
            pendingReadings.setFlags(timestamp);
            pendingReadings.setTimestamp(groupId);
            pendingReadings.setDescription(sessionKey);
            pendingReadings.setCount(deviceKey);
            repo.insertMediaRecord(pendingReadings);

            // Reset only after the insert succeeds; on an exception the delta stays and is added
            // again on the next save.
            pendingDelta = 0.0;
            pendingWatchTime = 0.0;

        } catch (Exception e){
            showErrorDialog(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Stores the language choice, then returns a localized context: from API 24 a new
     * configuration context, before that the same context with its resources updated in place.
     */
    public Context attachLocale(Context con, String forLanguageID) {
        prefsEditor.putString(Timing.decode(""), forLanguageID);
        prefsEditor.apply();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return createLocaleContext(con, forLanguageID);
        else
            return applyLocaleLegacy(con, forLanguageID); // Legacy way
    }

    /**
     * Same dialog as showMessageDialog, but the button is handled by CloseDialogListener.
     */
    public void showErrorDialog(final String toastMsgText) {

        try {

            AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
            builder1.setTitle(resources.getString(R.string.MainActivity_Message))
                    .setMessage(toastMsgText)
                    .setCancelable(false)
                    .setNegativeButton(resources.getString(R.string.MainActivity_Cancel),
                            new CloseDialogListener(this));

            AlertDialog alert11 = builder1.create();
            alert11.show();

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A non-cancelable dialog whose only exit is the cancel_ button, handled by
     * CloseClickListener3.
     */
    public void showScreenCastDialog() {
        try {
            screenCastDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            screenCastDialog.setCancelable(false);
            screenCastDialog.setContentView(R.layout.screen_cast_dialog);

            Button btnCancel2 = screenCastDialog.findViewById(R.id.cancel_);
            btnCancel2.setOnClickListener(new CloseClickListener3(this));

            screenCastDialog.show();

        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Unlike onPause it does not check whether the video was playing: it always pauses, cancels
     * and purges the timers, saves usage and then shows the screen-cast dialog.
     */
    public void pausePlayback() {

        try {

            playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
            playPauseButton.setImageResource(R.drawable.ic_new_video_40);
            player.setPlayWhenReady(false);
            savedPosition = player.getCurrentPosition();
            pausedByUser = true;

            // release task
            if (refreshTimer != null) {
                refreshTimer.cancel(); refreshTimer.purge(); refreshTimer = null;
            }
            if (tickTimer != null) {
                tickTimer.cancel(); tickTimer.purge(); tickTimer = null;
            }
            if (clockTimer != null) {
                clockTimer.cancel(); clockTimer.purge(); clockTimer = null;
            }
            if (progressTimer != null) {
                progressTimer.cancel(); progressTimer.purge(); progressTimer = null;
            }
            if (speedTimer != null) {
                speedTimer.cancel(); speedTimer.purge(); speedTimer = null;
            }
            saveSessionRecord();
            saveWatchRecord();

            showScreenCastDialog();

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Writes a play record and a per-device total together through insertSessionPair. The play
     * record holds the last logged total plus watchDelta, and the device total is the sum of view
     * time plus watchDelta. For example, a sum of 300 and a delta of 10 store 310. watchDelta is
     * cleared only when this succeeds.
     */
    void saveSessionRecord(){

        try {

            Date date = new Date();
            SimpleDateFormat ndf = new SimpleDateFormat(FormatKeys.decode(""), Locale.ENGLISH);
            // Device time is captured once and written to both records so they carry the same
            // stamp.
            String devTime = ndf.format(date);

            DatabaseHelper repo = new DatabaseHelper(AntMediaLiveVideoPlayerActivity.this);

            long tag1 = prefs.getLong(Timing.decode(""),0);
            clientId = prefs.getLong(FormatKeys.decode(""),0);
            sessionKey = prefs.getString(Timing.decode(""),null);
            playLogs = repo.queryPlayLogs(accountId, sessionKey, tag1, deviceKey, clientId);

            for(int i = 0; i < playLogs.length; i++){
                watchPassed = playLogs[i].getWatchedTime();
            }

            double totalWatched = watchPassed + watchDelta;

            com.hj.classes.Models.MetricsRecord playRecords = new com.hj.classes.Models.MetricsRecord();
            playRecords.setAccountId(accountId); playRecords.setWatchedTime(totalWatched);
            playRecords.setDate(currentDateText);
            playRecords.setClientId(clientId); playRecords.setTimestamp(timestamp);
            playRecords.setPlanId(tag1);
            playRecords.setSessionId(clientId);
            playRecords.setGroupId(groupId);
            playRecords.setSessionKey(sessionKey);
            playRecords.setContentType(contentType);
            playRecords.setSpeed(speed);
            playRecords.setDeviceTime(devTime);
            playRecords.setDeviceKey(deviceKey);
            double deviceT = repo.sumViewTime(tag1,clientId,accountId,deviceKey) + watchDelta;

            com.hj.classes.Models.ItemMeta recordsMeta = new com.hj.classes.Models.ItemMeta();
            recordsMeta.setPlanId(tag1);
            recordsMeta.setAccountId(accountId);
            recordsMeta.setClientId(clientId);
            recordsMeta.setDeviceKey(deviceKey);
            recordsMeta.setWatchedTime(deviceT);
            recordsMeta.setDeviceTime(devTime);

            repo.insertSessionPair(playRecords,recordsMeta);

            watchDelta = 0.0;
        } catch (Exception e){
            showErrorDialog(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Updates the base context's resources in place and stores the code under a preference key
     * different from the one attachLocale writes.
     */
    public void setAppLocale(String languageCode){
        try {
            Resources resources = getResources();
            locale = new Locale(languageCode);
            prefsEditor.putString(FormatKeys.decode(""), languageCode);
            prefsEditor.apply();

            Configuration config = resources.getConfiguration();
            config.setLocale(locale);

            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * First run after 1 second, then every second at a fixed rate, so late runs are caught up.
     */
    public void startClockTimer() {
        try {
            clockTimer = new Timer();
            // schedule the timer, to wake up every 1 second
            clockTimer.scheduleAtFixedRate(new UiTimerTask(this), 1000, 1000);
        } catch (Exception e) {
            showErrorDialog(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Also changes the process-wide default Locale, which affects every default-locale formatter
     * created afterwards.
     */
    public Context createLocaleContext(Context c, String forLanguageID) {
        // Setup the updated configuration
        Locale desiredLocale = new Locale(forLanguageID);
        Locale.setDefault(desiredLocale);
        Configuration configuration = c.getResources().getConfiguration();
        configuration.setLocale(desiredLocale);
        configuration.setLayoutDirection(desiredLocale);
        return c.createConfigurationContext(configuration);
    }

    /**
     * On a background thread, counts matching records and, if any exist, posts the pending view
     * records as one JSON array. The 7-second dismiss runnable is posted in every case, even when
     * nothing was sent or an error was caught.
     */
    public void uploadViewRecords(){
        try {

            long tag1 = prefs.getLong(FormatKeys.decode(""),0);
            long tag2 = prefs.getLong(Timing.decode(""),0);
            long linkSerialNumber = prefs.getLong(FormatKeys.decode(""),0);
            String serialNumber = prefs.getString(Timing.decode(""),null);

            try {
                // Inside the lambda, this still refers to the activity, which the callback and the
                // runnable receive.
                Thread thread = new Thread(() -> {
                    try {

                        long value = repository.countMatchingRecords(tag2,tag1,linkSerialNumber,serialNumber);

                        if(!(value==0)) {

                            Date date = new Date();

                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(FormatKeys.decode(""), Locale.ENGLISH);
                            simpleDateFormat.setTimeZone(TimeZone.getTimeZone(Timing.decode("")));
                            // dateText is written from this background thread and is sent in each
                            // record's object.
                            dateText = simpleDateFormat.format(date);

                            pendingViews = repository.queryPendingViews(0, tag2, linkSerialNumber, serialNumber, tag1);

                            if (pendingViews.length >= 0x1 ) {

                                // Create a new JsonArray
                                JSONArray jsonArray = new JSONArray();
                                // touch and getLength are called on each record before its fields
                                // are read; their results are not used.
                                for (int h = 0; h < pendingViews.length; h++) {
                                    //create JSON object
                                    pendingViews[h].touch();
                                    long priority = pendingViews[h].getUpdateTime();
                                    pendingViews[h].getLength();
                                    long fileId = pendingViews[h].getFileId();
                                    long duration = pendingViews[h].getPriority();
                                    String tag = pendingViews[h].getTag();
                                    long size = pendingViews[h].getSize();
                                    String address = pendingViews[h].getTitle();
                                    long flags = pendingViews[h].getDuration();
                                    double watchedTime = pendingViews[h].getWatchedTime();
                                    long deviceCode = pendingViews[h].getCount();
                                    long endTime = pendingViews[h].getEndTime();
                                    JSONObject obj = new JSONObject();
                                    obj.put(FormatKeys.decode(""), fileId);
                                    obj.put(Timing.decode(""), JSONObject.NULL);
                                    obj.put(FormatKeys.decode(""), priority);
                                    obj.put(Timing.decode(""), duration);
                                    obj.put(FormatKeys.decode(""), deviceCode);
                                    obj.put(Timing.decode(""), size);
                                    obj.put(FormatKeys.decode(""), tag);
                                    obj.put(Timing.decode(""), address);
                                    obj.put(FormatKeys.decode(""), watchedTime);
                                    obj.put(Timing.decode(""), FormatKeys.decode(""));
                                    obj.put(Timing.decode(""), dateText);
                                    obj.put(FormatKeys.decode(""), flags);
                                    obj.put(Timing.decode(""), endTime);
                                    obj.put(FormatKeys.decode(""), deviceModel);
                                    obj.put(Timing.decode(""), ipAddress);
                                    obj.put(FormatKeys.decode(""), token);
                                    obj.put(Timing.decode(""), FormatKeys.decode(""));
                                    obj.put(Timing.decode(""), FormatKeys.decode(""));
                                    //add JSON to json array object
                                    jsonArray.put(obj);
                                }
                                JSONObject m = new JSONObject();
                                m.put(Timing.decode(""), jsonArray);

                                String login = prefs.getString(FormatKeys.decode(""), null);
                                // Both timeouts are five minutes. build is called twice, and only
                                // the second client is passed to Retrofit.
                                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                                httpClient.connectTimeout(5, TimeUnit.MINUTES);
                                httpClient.readTimeout(5, TimeUnit.MINUTES);
                                httpClient.build();
                                ApiService apiService = new Retrofit.Builder()
                                        .baseUrl("")
                                        .addConverterFactory(ScalarsConverterFactory.create())
                                        .addConverterFactory(GsonConverterFactory.create())
                                        .client(httpClient.build())
                                        .build()
                                        .create(ApiService.class);

                                // The call is enqueued, so the response arrives later in
                                // AntMediaSaveCallback while this thread goes on to post the
                                // dismiss runnable.
                                apiService.postViewRecords(m.toString(), Timing.decode("") + login)
                                        .enqueue(new AntMediaSaveCallback(this));
                            }
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    runOnUiThread(() -> delayHandler.postDelayed(new AntMediaDialogDismissRunnable(this),7000));
                });
                // Start the running thread
                thread.start();
            } catch (Exception e){
                e.printStackTrace();
            }

        } catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Always restarts the hide-controls and 3-second timers. Only when the user paused and
     * resuming is allowed does it also start InitTask and post HideViewRunnable2 for 50 seconds
     * later.
     */
    public void checkAndResume() {

        try {
            sessionDuration = 0;
            scheduleHideControls();

            // startProgressTimer creates speedTimer without cancelling an existing one, so calling
            // this twice without a pause leaves two timers running.
            startProgressTimer();

            // If already in pause and the play button is pressed from pause
            if(pausedByUser && canResume) {
                if(isNetworkAvailable()) {
                    InitTask mActivity = new InitTask(this);
                    mActivity.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                mainHandler.postDelayed(new HideViewRunnable2(this), 50000);
            }
        } catch(Exception | OutOfMemoryError e){
            e.printStackTrace();
        }
    }

    /**
     * Uses schedule, which runs at a fixed delay: the first run is immediate and later runs start
     * 30 seconds after each previous one, with no catch-up.
     */
    public void startSyncTimer() {
        try {
            progressTimer = new Timer();
            AntMediaDisplayCheckTask displayTask = new AntMediaDisplayCheckTask(this);
            // schedule the timer, to wake up every 30 seconds
            progressTimer.schedule(displayTask, 0, 30000);
        } catch (Exception e) {
            showErrorDialog(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * From API 17 the layout direction follows the locale. The same context is returned after its
     * resources are updated in place.
     */
    public Context applyLocaleLegacy(Context context, String forLanguageID) {
        Locale desiredLocale = new Locale(forLanguageID);
        Locale.setDefault(desiredLocale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = desiredLocale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) // Layout direction only works on API 17
        {
            configuration.setLayoutDirection(desiredLocale);
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    /**
     * First run after 1 second, then every 3 seconds at a fixed rate.
     */
    public void startProgressTimer() {
        try {
            speedTimer = new Timer();
            // schedule the timer, to wake up every 3 seconds
            speedTimer.scheduleAtFixedRate(new AntMediaTimerTask(this), 1000, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-cancelable dialog; login_btn1 is handled by AntMediaOtpDismissListener.
     */
    public void showResendOtpDialog() {
        try {
            otpDialog = new Dialog(AntMediaLiveVideoPlayerActivity.this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            otpDialog.setCancelable(false);
            otpDialog.setContentView(R.layout.resend_otp);

            Button dialogButton2 = otpDialog.findViewById(R.id.login_btn1);
            dialogButton2.setOnClickListener(new AntMediaOtpDismissListener(this));

            otpDialog.show();

        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * First run after 1 second, then every second at a fixed rate. It is stored in refreshTimer,
     * which the pause paths cancel.
     */
    public void startRefreshTimer() {
        try {
            refreshTimer = new Timer();
            // schedule the timer, to wake up every 1 second
            refreshTimer.scheduleAtFixedRate(new AntMediaRefreshTask(this), 1000, 1000);
        } catch (Exception e) {
            showErrorDialog(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * On a background thread, posts every stored session log for the stored id as one JSON array.
     * It then always hands off to uploadViewRecords on the UI thread, even when the query failed
     * or found nothing.
     */
    public void uploadSessionLogs() {
        try {

            Thread thread = new Thread(() -> {
                try {

                    // To Sync all the pending records that belong to user
                    long value1 = prefs.getLong(FormatKeys.decode(""),0);

                    try {
                        sessionLogs = repository.querySessionLogs(value1);
                        if (sessionLogs.length >= 0x1) {
                            try {

                                JSONArray mainArray = new JSONArray();
                                // Each record's refresh, sync, load, flush, commit, finish, reset,
                                // close and prepare calls are made in this order while its fields
                                // are read; their results are not used.
                                for (int l = 0; l < sessionLogs.length; l++) {
                                    //create JSON object
                                    sessionLogs[l].refresh();
                                    long sessionId = sessionLogs[l].getSessionId();
                                    sessionLogs[l].sync();
                                    sessionLogs[l].load();
                                    long planId = sessionLogs[l].getPlanId();
                                    sessionLogs[l].flush();
                                    long accountId = sessionLogs[l].getAccountId();
                                    long clientId = sessionLogs[l].getClientId();
                                    double watchedTime = sessionLogs[l].getWatchedTime();
                                    sessionLogs[l].commit();
                                    sessionLogs[l].finish();
                                    String sessionKey = sessionLogs[l].getSessionKey();
                                    // A blank session key falls back to the record's device time,
                                    // and if that is also blank, to the current time in the
                                    // formatter's pattern.
                                    if(sessionKey == null || sessionKey.isEmpty() || sessionKey.matches(EMPTY_KEY)) {
                                        String storeSessionKey = sessionLogs[l].getDeviceTime();
                                        if(!(storeSessionKey == null || storeSessionKey.isEmpty() || storeSessionKey.matches(EMPTY_KEY)))
                                            sessionKey = sessionLogs[l].getDeviceTime();
                                        else {
                                            Date date = new Date();
                                            SimpleDateFormat ndf = new SimpleDateFormat(Timing.decode(""), Locale.ENGLISH);
                                            sessionKey = ndf.format(date);
                                        }
                                    }
                                    String deviceTime = sessionLogs[l].getDeviceTime();
                                    // A blank device time is replaced with the current time.
                                    if(deviceTime == null || deviceTime.isEmpty() || deviceTime.matches(EMPTY_KEY)) {
                                        Date date = new Date();
                                        SimpleDateFormat ndf = new SimpleDateFormat(FormatKeys.decode(""), Locale.ENGLISH);
                                        deviceTime = ndf.format(date);
                                    }
                                    sessionLogs[l].getAccountId();
                                    sessionLogs[l].getSpeed();
                                    long groupId = sessionLogs[l].getGroupId();
                                    long subscriptionId = sessionLogs[l].getDeviceKey();
                                    sessionLogs[l].reset();
                                    sessionLogs[l].close();
                                    sessionLogs[l].prepare();
                                    String deviceInfo = sessionLogs[l].getDeviceInfo();
                                    String deviceModel = sessionLogs[l].getDeviceModel();

                                    JSONObject obj = new JSONObject();
                                    obj.put(Timing.decode(""), token);
                                    obj.put(FormatKeys.decode(""), sessionId);
                                    obj.put(Timing.decode(""), planId);
                                    obj.put(FormatKeys.decode(""), groupId);
                                    obj.put(Timing.decode(""), subscriptionId);
                                    obj.put(FormatKeys.decode(""), accountId);
                                    obj.put(Timing.decode(""), clientId);
                                    obj.put(FormatKeys.decode(""), watchedTime);
                                    obj.put(Timing.decode(""), deviceInfo);
                                    obj.put(FormatKeys.decode(""), deviceModel);
                                    //add JSON to json array object
                                    mainArray.put(obj);
                                }

                                JSONObject mainObj = new JSONObject();
                                mainObj.put(Timing.decode(""), mainArray);

                                String login = prefs.getString(FormatKeys.decode(""), null);
                                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                                httpClient.connectTimeout(5, TimeUnit.MINUTES);
                                httpClient.readTimeout(5, TimeUnit.MINUTES);
                                httpClient.build();
                                ApiService apiService = new Retrofit.Builder()
                                        .baseUrl("")
                                        .addConverterFactory(ScalarsConverterFactory.create())
                                        .addConverterFactory(GsonConverterFactory.create())
                                        .client(httpClient.build())
                                        .build()
                                        .create(ApiService.class);

                                // The Authorization value is a fixed prefix plus the stored login.
                                // The response is handled later by AntMediaResponseCallback.
                                apiService.postSessionLogs(mainObj.toString(), Timing.decode("") + login)
                                        .enqueue(new AntMediaResponseCallback(this));

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }

                // Upload View Records on server
                runOnUiThread(this::uploadViewRecords);
            });
            // Start the running thread
            thread.start();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * First run after 1 second, then every second at a fixed rate.
     */
    public void startTickTimer() {
        try {
            tickTimer = new Timer();
            // schedule the timer, to wake up every 1 second
            tickTimer.scheduleAtFixedRate(new PlaybackTimerTask(this), 1000, 1000);
        } catch (Exception e) {
            showErrorDialog(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Shows a non-cancelable wait dialog, reads the first token from a remote text resource into
     * ipAddress on a background thread, then starts uploadSessionLogs on the UI thread.
     */
    public void fetchRemoteConfig() {

        try {

            waitDialog = new ProgressDialog(this);
            waitDialog.setMessage(resources.getString(R.string.please_wait));
            waitDialog.setCancelable(false);
            waitDialog.show();

            Thread thread = new Thread(() -> {
                try {

                    try {
                        // If reading fails, ipAddress keeps its previous value, which starts as
                        // null, and the upload chain still runs and sends it.
                        Scanner s = new Scanner(new URL(FormatKeys.decode("")).openStream(), EMPTY_KEY).useDelimiter(Timing.decode(""));
                        ipAddress = s.next();
                        System.out.println(FormatKeys.decode("")+ ipAddress);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                runOnUiThread(this::uploadSessionLogs);

            });
            // Start the running thread
            thread.start();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only delegates to super. The player and timers are released in onBackPressed, not here.
     */
    @Override
    protected void onDestroy() {

        try {
            super.onDestroy();
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
