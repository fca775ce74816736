/*
 * Plays one encrypted video file from a vault on the device as a protected lesson, counting watch
 * time and usage locally. onCreate reads the lesson's ids and limits from private preferences,
 * wires the controls and builds the player. Unless an emulator is found, it runs checkAccess and
 * then loadVault. loadVault publishes the opened file stream through StreamState, and
 * startPlayback builds the media source from it and starts five timers. pause, a second display
 * and onPause stop those timers and write both records through the one shared DatabaseHelper,
 * while tags and queries go to a Retrofit service and are copied into the database once the server
 * accepts them.
 */
package com.hj.classes.OfflinePlayer;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.display.DisplayManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;

import com.app.classes.Activities.EmulatorDetector;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.video.VideoSize;
import com.hj.classes.Models.BookInfo;
import com.hj.classes.Models.BookingItem;
import com.hj.classes.Models.ItemMeta;
import com.hj.classes.Models.MediaRecord;
import com.hj.classes.Models.Message2;
import com.hj.classes.Models.MetricsRecord;
import com.hj.classes.Models.UsageStats;
import com.hj.classes.Network.ApiService;
import com.hj.classes.R;
import com.hj.classes.callbacks.TagListAdapter;
import com.hj.classes.database.DatabaseHelper;
import com.hj.classes.storage.CbfsDataSource;
import com.hj.classes.storage.CryptoUtils;
import com.hj.classes.storage.StreamState;
import com.shashank.sony.fancytoastlib.FancyToast;

import fr.maxcom.libmedia.Licensing;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

// Offline ("browse local") video: the vault picked from the device storage is kept in the preferences with the
// lesson's limits. The serial-key status, the product validity and the remaining watch time are checked, the vault
// is opened with the CBFS runtime licence and played with ExoPlayer. Usage is counted into the local records, tags
// and queries can be added, and a call, a pause message or a second display pauses playback.
public class NewRioActivity_Local extends AppCompatActivity {
    /**
     * Static, so it is shared by every instance; pause stores the player's play-when-ready flag
     * here before deciding whether anything must stop.
     */
    static boolean playWhenReady;
    static int playbackState;
    /**
     * These static layout references are cleared in onDestroy only when bottomBar was inflated by
     * the activity being destroyed, so the views of a newer instance are kept.
     */
    static LinearLayout contentLayout;
    static RelativeLayout contentLayout2;
    static RelativeLayout bottomBar;

    ExoPlayer player;
    DataSource dataSource;
    /**
     * The five helper fields all point at the single DatabaseHelper made in onCreate; the names
     * differ but reads and writes go to the same object.
     */
    DatabaseHelper database;
    DatabaseHelper repository;
    DatabaseHelper storage;
    DatabaseHelper localModel;
    DatabaseHelper bookingDao;
    final NewRioActivity_Local owner = this;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    Resources resources;
    Context appContext;
    Cbvault vault;
    CBFSStorageStream storageStream;
    /**
     * Registered with LocalBroadcastManager in onCreate and unregistered in onDestroy, so it only
     * hears broadcasts from inside this app.
     */
    BroadcastReceiver receiver = new PlaybackBroadcastReceiver(this);
    /**
     * Listens for call-state changes only between onResume and onPause, and only when
     * READ_PHONE_STATE has been granted.
     */
    PhoneStateListener callListener = new CallStateListener(this);
    TelephonyManager telephonyManager;

    ImageView playButton;
    ImageView coverImage;
    SeekBar seekBar;
    TextView statusText;
    TextView startTimeTextView;
    TextView finalTimeTextView;
    EditText notesField;
    EditText queryField;
    Spinner speedSpinner;
    SurfaceView videoSurface;
    Dialog dialog;
    Dialog dialog2;
    Dialog dialog5;
    Dialog dialog6;
    Dialog dialog8;
    Dialog dialog9;
    Dialog alertDialog2;
    AlertDialog alertDialog;
    ProgressDialog progressDialog;

    /**
     * Each timer is created by one start method in startPlayback, and all five are stopped
     * together by cancelTimers.
     */
    Timer clockTimer;
    Timer countdownTimer;
    Timer bufferTimer;
    Timer positionTimer;
    Timer fadeTimer;
    /**
     * Every callback posted to this handler is removed in onDestroy, so none runs after the player
     * is released.
     */
    Handler handler3 = new Handler();
    Runnable retryTask = new ProgressUpdateRunnable(this);

    /**
     * Read from preferences in onCreate with 0 as the default; together with authToken they key
     * every record, query and tag this screen reads or writes.
     */
    long courseId;
    long accountId2;
    long sessionId;
    long bookingId;
    long expectedPlanId;
    long mediaId;
    long licenseType;
    /**
     * Compared with System.currentTimeMillis, so it holds epoch milliseconds; 0 turns the validity
     * check off.
     */
    long validTill;
    /**
     * 0 means unlimited views; any other value caps how many view records checkAccess allows.
     */
    long allowedViews;
    long resumePosition;
    /**
     * Read as a status code: checkAccess refuses 1, 2, 4 and 5 and also uses the value as an index
     * into its message table.
     */
    int speedIndex;
    int maxViewsSetting;
    int tickMode;
    int resultCode;
    int indexT;
    int attempts;
    String authToken;
    String text;
    String label;
    String currentLabel;
    String currentDateText;
    String currentUrl;
    String queryId;
    String accountName;
    /**
     * startPlayback clears both flags, and pause and verifyDisplay set autoPlay back to true once
     * playback stops.
     */
    boolean autoPlay = true;
    boolean firstRun = true;
    boolean isFullscreen;
    /**
     * applyPlaybackSpeed sets both speed fields together, and playbackSpeed is saved on each
     * watch-time record.
     */
    float playbackSpeed = 1.0f;
    float scale = 1.0f;
    float tickStep = 1.0f;
    int bufferTimeout = 10000;
    int maxDelay = 10000;
    long timeTc;
    long duration;
    long durationMs;
    long durationSec;
    long currentPosition;
    long savedPosition;
    long elapsedTime;
    /**
     * Starts as the stored watch-time limit and is reduced in checkAccess by the time already
     * watched; 0 means no limit.
     */
    double maxWatchTime;
    double allowedWatchTime;
    /**
     * watchedTime and elapsedSeconds build up between saves and are set back to 0 after each
     * successful save.
     */
    double watchedTime;
    double watchCounter;
    double elapsedSeconds;
    double pendingValue;
    double pendingElapsed;
    double pendingTime;
    double pendingSeconds;
    double storedTime;
    double storedSeconds;
    double lastPosition;
    double lastValue;
    double entryPosition;
    double recordValue;
    double savedTime;
    /**
     * These arrays are refilled from the database each time they are queried, so they reflect only
     * the latest read.
     */
    MetricsRecord[] entries;
    MediaRecord[] secondRecords;
    MediaRecord[] comments;
    UsageStats[] accessRights;
    BookingItem[] bookmarkItems;

    // Values the helpers clear when a view ends
    long accountId;
    long planId;
    long userId;
    long currentMediaId;
    long currentData;
    long positionMs;
    long totalDuration;
    long totalResumeSeconds;
    long lastPosition2;
    long lastDuration;
    long durationSeconds;
    long bytesRead;
    long pausedPosition;
    long endTime;
    long fileSize;
    long dateTime;
    long stop;
    int resumeAllowed;
    int hours;
    int progressPercent;
    int progressValue;
    int mode;
    int book;
    double baseAmount;
    double playedTotal;
    double runningTotal;
    double runningMinutes;
    double runningAverage;
    double runningDelta;
    boolean resumeEnabled;
    boolean cancelled;
    boolean countedPlay;
    boolean back;
    Date date = new Date();
    Date currentDate = new Date();
    String currentTitle2;
    String lastUri;
    String endDateText;
    String localPath;
    String currentUuid;
    String currentJson;
    String json;
    String mimeType;
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both window flags are set before super.onCreate, so the window is already secure before
        // any content is drawn; FLAG_SECURE keeps it out of screenshots and non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        // Any setup failure is only printed, so the activity stays open with whatever was set up
        // before the exception.
        try {
            setContentView(R.layout.activity_exo_play_local);
            appContext = this;
            resources = getResources();
            // Every lesson setting comes from this one private preferences file; with default 0, a
            // missing limit key turns that limit off.
            prefs = getSharedPreferences("", Context.MODE_PRIVATE);
            prefsEditor = prefs.edit();
            database = new DatabaseHelper(this);
            // Aliases of the same helper, so no extra database connection is opened.
            repository = database;
            storage = database;
            localModel = database;
            bookingDao = database;
            // Fixed when the screen opens and stored as dateText on every record, while each save
            // also stamps its own current date.
            currentDateText = new SimpleDateFormat(BookInfo.decode(""), Locale.ENGLISH).format(new Date());
            courseId = prefs.getLong(BookInfo.decode(""), 0L);
            accountId2 = prefs.getLong(BookInfo.decode(""), 0L);
            sessionId = prefs.getLong(BookInfo.decode(""), 0L);
            bookingId = prefs.getLong(BookInfo.decode(""), 0L);
            expectedPlanId = prefs.getLong(BookInfo.decode(""), 0L);
            mediaId = prefs.getLong(BookInfo.decode(""), 0L);
            licenseType = prefs.getLong(BookInfo.decode(""), 0L);
            validTill = prefs.getLong(BookInfo.decode(""), 0L);
            allowedViews = prefs.getLong(BookInfo.decode(""), 0L);
            maxWatchTime = prefs.getLong(BookInfo.decode(""), 0L);
            allowedWatchTime = prefs.getLong(BookInfo.decode(""), 0L);
            resumePosition = prefs.getLong(BookInfo.decode(""), 0L);
            speedIndex = prefs.getInt(BookInfo.decode(""), 0);
            maxViewsSetting = prefs.getInt(BookInfo.decode(""), 0);
            // tickMode starts equal to maxViewsSetting.
            tickMode = maxViewsSetting;
            authToken = prefs.getString(BookInfo.decode(""), null);
            text = prefs.getString(BookInfo.decode(""), "");

            Toolbar toolbar = findViewById(R.id.toolbar14);
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            ((TextView) findViewById(R.id.categoryName)).setText(prefs.getString(BookInfo.decode(""), null));
            statusText = findViewById(R.id.my_text);
            playButton = findViewById(R.id.play_pause_btn);
            coverImage = findViewById(R.id.exo_fullscreen_icon);
            seekBar = findViewById(R.id.seekBar22);
            startTimeTextView = findViewById(R.id.start_time_textView);
            finalTimeTextView = findViewById(R.id.final_time_textView);
            speedSpinner = findViewById(R.id.speedOptions);
            videoSurface = findViewById(R.id.player_view);
            // Marks the surface secure as well, so the decoded video is kept out of screenshots
            // and casts together with the window.
            videoSurface.setSecure(true);
            contentLayout = findViewById(R.id.r1);
            contentLayout2 = findViewById(R.id.l2);
            bottomBar = findViewById(R.id.kl);
            // The control bars stay hidden until startPlayback shows them.
            contentLayout2.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            playButton.setOnClickListener(new PlayPauseClickListener(this));
            findViewById(R.id.forward_btn).setOnClickListener(new SeekForwardClickListener(this));
            findViewById(R.id.backward_btn).setOnClickListener(new PlayPauseSeekListener(this));
            findViewById(R.id.stop_btn).setOnClickListener(new ResetClickListener(this));
            findViewById(R.id.backs1_button).setOnClickListener(new OpenMainFromRioClickListener(this));
            findViewById(R.id.content_tag).setOnClickListener(new LocalTagClickListener(this));
            findViewById(R.id.ask_query1).setOnClickListener(new LocalQueryClickListener(this));
            coverImage.setOnClickListener(new FullscreenToggleListener(this));
            seekBar.setOnTouchListener(new LocalTouchListener(this));
            speedSpinner.setOnItemSelectedListener(new SpeedSelectListener(this));
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter(BookInfo.decode("")));
            // Request code 200 is the one onRequestPermissionsResult reacts to; the permission
            // lets onResume listen for calls.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 200);
            }
            // The media library licence is applied with the application context before the player
            // is built.
            Licensing.allow(getApplicationContext());
            // The player is built before the checks below, so pause in onPause and release in
            // onDestroy still have a player when setup stops early.
            initPlayer();
            // On an emulator only the closing message dialog is shown, and the access checks and
            // vault are skipped.
            if (EmulatorDetector.isEmulator()) {
                showMessageDialog(resources.getString(R.string.MainActivity_Emulators));
                return;
            }
            // The vault is opened only when every check passes; a refusal leaves the validation
            // dialog as the only way out.
            if (checkAccess()) {
                loadVault();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Playback is refused for a serial key that is created, opened, disabled or expired, an expired product,
    // used-up views and used-up watch time; otherwise the remaining watch time bounds this view.
    boolean checkAccess() {
        // Codes 0 and 3 pass, and any value outside 1, 2, 4 and 5 never reaches the table. For
        // example, 4 selects keyStatus[4], the disabled-key message.
        if (speedIndex == 1 || speedIndex == 2 || speedIndex == 4 || speedIndex == 5) {
            int[] keyStatus = {0, R.string.NewRioActivity_Serial_Key_Created, R.string.NewRioActivity_Serial_Key_Open, 0,
                    R.string.NewRioActivity_Serial_Key_Disabled, R.string.NewRioActivity_Serial_Key_Expired};
            showValidationDialog(resources.getString(keyStatus[speedIndex]));
            return false;
        }
        // Skipped when validTill is 0; otherwise any time past it refuses playback.
        if (validTill != 0 && System.currentTimeMillis() > validTill) {
            showValidationDialog(resources.getString(R.string.NewRioActivity_Product_Validity_Is_Expired));
            return false;
        }
        // The number of returned records counts as views used. For example, with allowedViews 3
        // and three records, playback is refused; with two records it goes on.
        secondRecords = database.queryRecords(expectedPlanId, mediaId, accountId2, sessionId, courseId, authToken);
        if (allowedViews != 0 && secondRecords.length >= allowedViews) {
            showValidationDialog(resources.getString(R.string.NewRioActivity_Views_Completed));
            return false;
        }
        // The loop leaves storedTime at the position of the last entry, which is taken as the
        // stored total; with no entries it keeps its earlier value, 0 on the first call.
        entries = localModel.queryEntries(mediaId, authToken, sessionId, courseId, accountId2);
        for (MetricsRecord entry : entries) {
            storedTime = entry.getPosition();
        }
        // Example: a limit of 3600 and a stored 3500 leaves 100 for this view, while a stored 3600
        // leaves 0 and is refused.
        if (maxWatchTime != 0) {
            maxWatchTime -= storedTime;
            if (maxWatchTime <= 0) {
                showValidationDialog(resources.getString(R.string.NewRioActivity_Watch_Time_Completed));
                return false;
            }
        }
        return true;
    }

    // Opens the vault picked on the device with the runtime licence and unlocks it with the password kept in its root data.
    public void loadVault() {
        try {
            localPath = prefs.getString(BookInfo.decode(""), null);
            vault = new Cbvault();
            // All of these settings are applied before openVault, which depends on them.
            vault.setRuntimeLicense(BookInfo.decode(""));
            vault.setVaultFile(localPath);
            vault.setPathSeparator('/');
            vault.setUseJournaling(false);
            vault.setUseAccessTime(false);
            vault.setVaultEncryption(2);
            vault.openVault(2);
            // The root data is read whole and closed before it is used to derive the password.
            CBFSStorageStream rootStream = vault.openRootData();
            String rootData = new String(rootStream.read((int) rootStream.getLength()), BookInfo.decode(""));
            rootStream.close();
            // The password is not stored anywhere: it is derived from the root data each time.
            // checkVaultPassword runs first, so a wrong vault ends in the closing dialog rather
            // than a failed open.
            String password = new CryptoUtils().encrypt(rootData, BookInfo.decode(""), false);
            if (!vault.checkVaultPassword(password)) {
                showMessageDialog(resources.getString(R.string.NewRioActivity_not_play_content));
                return;
            }
            vault.setVaultPassword(password);
            // The file's name is looked up from a vault tag and opened with the same password. The
            // stream and its length are then published through StreamState for the data source to
            // read.
            storageStream = vault.openFile(vault.getFileTagAsString(BookInfo.decode(""), BookInfo.decode("")), 2, true, false, password);
            StreamState.setStream(storageStream);
            StreamState.setBuffer(storageStream.getLength());
            // The start dialog opens only after StreamState holds the stream, because
            // startPlayback reads it from there.
            showStartDialog();
        } catch (Exception e) {
            // Any vault error shows its message in the dialog that closes the player.
            showMessageDialog(e.getMessage());
            e.printStackTrace();
        }
    }

    // Before a view: resume at the stored position or start from the beginning, each checked against the licence.
    void showStartDialog() {
        alertDialog2 = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
        alertDialog2.setCancelable(false);
        alertDialog2.setContentView(R.layout.validation_dialog);
        ((TextView) alertDialog2.findViewById(R.id.validation_err)).setText(resources.getString(R.string.NewRioActivity_remaining)
                + (allowedViews == 0 ? "" : " " + (allowedViews - secondRecords.length)));
        alertDialog2.findViewById(R.id.sublist).setVisibility(View.GONE);
        // A stored non-zero resume position gives the resume listener with that position;
        // otherwise the button starts the lesson from the beginning.
        alertDialog2.findViewById(R.id.login_btn).setOnClickListener(resumePosition != 0
                ? new PermissionCheckClickListener(this, resumePosition) : new PlayerResetClickListener(this));
        alertDialog2.findViewById(R.id.cancel_btn).setOnClickListener(new OpenMainFromRioClickListener(this));
        alertDialog2.show();
    }

    /**
     * Builds the one player of this screen, bound to the secure surface, with PlayerListener
     * receiving its events.
     */
    public void initPlayer() {
        player = new ExoPlayer.Builder(this).build();
        player.setVideoSurfaceView(videoSurface);
        player.addListener(new PlayerListener(this));
    }

    public void startPlayback() {
        try {
            // The media source pulls bytes through StreamDataSourceFactory from the vault stream
            // in StreamState, and the uri only names the item.
            dataSource = new CbfsDataSource(StreamState.getStorage(), StreamState.getUri());
            player.setMediaSource(new ProgressiveMediaSource.Factory(new StreamDataSourceFactory(this))
                    .createMediaSource(MediaItem.fromUri(StreamState.getUri())));
            player.prepare();
            player.setPlayWhenReady(true);
            playButton.setImageResource(R.drawable.ic_pause_24);
            contentLayout2.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            // Clearing autoPlay marks playback as running; pause and verifyDisplay set it back.
            autoPlay = false;
            firstRun = false;
            // Each start method replaces its Timer field. pause and verifyDisplay call
            // cancelTimers, which stops these before playback can start again.
            startProgressTimer();
            startSecondTimer();
            startPositionTimer();
            startHeartbeat();
            startStatusTimer();
        } catch (Exception e) {
            // A failure to prepare shows its message in the closing dialog.
            showMessageDialog(e.getMessage());
        }
    }

    public void playFrom(long position) {
        startPlayback();
        // The seek comes after prepare inside startPlayback, and the position is in milliseconds,
        // as the player expects.
        player.seekTo(position);
    }

    // Stored watch time of the view
    public void startProgressTimer() {
        countdownTimer = new Timer();
        // Runs every 1000 ms starting at once; fixed-rate scheduling catches up on ticks that were
        // delayed.
        countdownTimer.scheduleAtFixedRate(new NewRioTimerTask(this), 0, 1000);
    }

    // Watch-time limit of the view
    public void startSecondTimer() {
        bufferTimer = new Timer();
        bufferTimer.scheduleAtFixedRate(new UiTimerTask(this), 0, 1000);
    }

    // Usage time of the view
    public void startPositionTimer() {
        positionTimer = new Timer();
        positionTimer.scheduleAtFixedRate(new NewRioTickTask(this), 0, 1000);
    }

    // Stores the records and checks the displays every 20 s
    public void startHeartbeat() {
        fadeTimer = new Timer();
        // Its first run comes 20 s after start, so a very short view stores nothing through this
        // timer.
        fadeTimer.schedule(new DisplayCheckTask3(this), 20000, 20000);
    }

    // Moves the watermark
    public void startStatusTimer() {
        clockTimer = new Timer();
        // Fixed-delay scheduling every 3 s: a late run pushes the later ones back rather than
        // piling up.
        clockTimer.schedule(new UiUpdateTimerTask2(this), 0, 3000);
    }

    void cancelTimers() {
        // Null checks are needed because the timers exist only after startPlayback. Fields are
        // nulled afterwards, so a second call does nothing.
        for (Timer timer : new Timer[]{countdownTimer, bufferTimer, positionTimer, fadeTimer, clockTimer}) {
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
        }
        countdownTimer = bufferTimer = positionTimer = fadeTimer = clockTimer = null;
    }

    // Watch time of this view added to the stored total.
    public synchronized void saveLocalRecord() {
        try {
            String date = new SimpleDateFormat(BookInfo.decode(""), Locale.ENGLISH).format(new Date());
            entries = localModel.loadRecords(mediaId, authToken, sessionId, courseId, accountId2);
            // The last loaded entry's position is the stored total. For example, a stored 120 plus
            // 30 watched now saves 150.
            for (MetricsRecord entry : entries) {
                lastPosition = entry.getPosition();
            }
            MetricsRecord record = new MetricsRecord();
            record.setMediaId(mediaId);
            record.setWatchedTime(lastPosition + watchedTime);
            record.setDateText(currentDateText);
            record.setAccountId(accountId2);
            record.setSessionRowId(sessionId);
            record.setPlanId(expectedPlanId);
            record.setAuthToken(authToken);
            record.setPlaybackSpeed(playbackSpeed);
            record.setDate(date);
            record.setCourseId(courseId);
            ItemMeta meta = new ItemMeta();
            meta.setSessionRowId(sessionId);
            meta.setMediaId(mediaId);
            meta.setAccountId(accountId2);
            // The meta row gets its total from computeDuration plus the same unsaved watchedTime.
            meta.setWatchedTime(localModel.computeDuration(sessionId, accountId2, mediaId, expectedPlanId) + watchedTime);
            meta.setDate(date);
            localModel.saveMetrics(record, meta);
            // The reset happens only after saveMetrics returns; when a save throws, the time is
            // kept and added again at the next save.
            watchedTime = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Usage time of this view added to the usage record.
    public synchronized void saveSessionRecord() {
        try {
            comments = localModel.loadComments(expectedPlanId, mediaId, accountId2, sessionId, courseId, authToken);
            for (MediaRecord comment : comments) {
                // As in saveLocalRecord, the last loaded record holds the running total that this
                // view's seconds are added to.
                lastValue = comment.getValue();
            }
            MediaRecord record = new MediaRecord();
            record.setValue(lastValue + elapsedSeconds);
            record.setDate(new SimpleDateFormat(BookInfo.decode(""), Locale.ENGLISH).format(new Date()));
            record.setDateText(currentDateText);
            record.setAccountId(accountId2);
            record.setSessionRowId(sessionId);
            record.setMediaId(mediaId);
            record.setPlanId(expectedPlanId);
            record.setAuthToken(authToken);
            record.setCourseId(courseId);
            localModel.saveMediaRecord(record);
            // Reset only after a save succeeds, so the next save adds only new seconds.
            elapsedSeconds = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Remembers where to resume the lesson.
    public void resetInputs() {
        try {
            // Stores the player position in milliseconds; apply writes it to disk in the
            // background without blocking.
            prefsEditor.putLong(BookInfo.decode(""), player.getCurrentPosition());
            prefsEditor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These three names all just store the position through resetInputs.
     */
    public void clearPlaybackState() {
        resetInputs();
    }

    public void clearPlayback() {
        resetInputs();
    }

    public void stopPlayback() {
        resetInputs();
    }

    /**
     * Drops the unsaved counters without writing them, so any time not yet saved is lost.
     */
    public void resetCounters() {
        watchedTime = 0;
        watchCounter = 0;
        elapsedSeconds = 0;
        pendingValue = 0;
        pendingElapsed = 0;
    }

    // A second, external or mirrored display: playback stops behind the screen-cast dialog, which closes the player.
    public void verifyDisplay() {
        // Runs the same steps as pause, but without checking whether the player is playing. The
        // timers are cancelled before the two saves, so no further ticks add time after the
        // counters are written.
        try {
            playButton.setImageResource(R.drawable.ic_new_video_40);
            player.setPlayWhenReady(false);
            savedPosition = player.getCurrentPosition();
            autoPlay = true;
            cancelTimers();
            saveLocalRecord();
            saveSessionRecord();
            dialog2 = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            dialog2.setCancelable(false);
            dialog2.setContentView(R.layout.screen_cast_dialog);
            // The dialog can't be dismissed with back; its only button closes the player.
            dialog2.findViewById(R.id.cancel_).setOnClickListener(new CloseClickListener(this));
            dialog2.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onTimerTick() {
        verifyDisplay();
    }

    public void checkPlaybackState() {
        verifyDisplay();
    }

    // The seek bar moves the playback.
    public void handleTouch(View view) {
        // The bar's progress is passed straight to seekTo as milliseconds, so the bar's maximum
        // must be set in the same unit.
        player.seekTo(((SeekBar) view).getProgress());
        currentPosition = player.getCurrentPosition();
    }

    // Fits the video into the screen width keeping its aspect ratio.
    public void resizeVideoView() {
        VideoSize size = player.getVideoSize();
        // Returns early while the video size is still unknown, which also avoids dividing by zero.
        if (size.width == 0 || size.height == 0) {
            return;
        }
        ViewGroup.LayoutParams params = videoSurface.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        // Integer arithmetic, for example a 1080 px screen and a 1920x1080 video give a height of
        // 1080*1080/1920 = 607.
        params.height = params.width * size.height / size.width;
        videoSurface.setLayoutParams(params);
    }

    // The surface keeps the last picture until it is redrawn.
    public void releaseSurface(SurfaceView view) {
        // Hiding and showing the surface forces it to be drawn again.
        view.setVisibility(View.INVISIBLE);
        view.setVisibility(View.VISIBLE);
    }

    public void clearVideoSurface(SurfaceView view) {
        releaseSurface(view);
    }

    public void hideSystemUi(SurfaceView view) {
        releaseSurface(view);
    }

    static void detachVideoSurface(NewRioActivity_Local activity, SurfaceView view) {
        activity.releaseSurface(view);
    }

    static void resetSurface(NewRioActivity_Local activity, SurfaceView view) {
        activity.releaseSurface(view);
    }

    static void updateVideoSurface(NewRioActivity_Local activity, SurfaceView view) {
        activity.releaseSurface(view);
    }

    public String formatTime(long millis) {
        // Milliseconds are cut down to whole seconds, for example 75500 ms becomes 75 s and
        // "01:15".
        return DateUtils.formatElapsedTime(TimeUnit.MILLISECONDS.toSeconds(millis));
    }

    static String formatTime(NewRioActivity_Local activity, long millis) {
        return activity.formatTime(millis);
    }

    static String formatDuration(NewRioActivity_Local activity, long millis) {
        return activity.formatTime(millis);
    }

    public void applyPlaybackSpeed(float speed) {
        playbackSpeed = speed;
        tickStep = speed;
        // A single-argument PlaybackParameters keeps pitch at normal while changing speed.
        player.setPlaybackParameters(new PlaybackParameters(speed));
    }

    static void applyPlaybackSpeed(NewRioActivity_Local activity, float speed) {
        activity.applyPlaybackSpeed(speed);
    }

    boolean isOnline() {
        // getActiveNetworkInfo returns null when there is no network, which counts as offline.
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // Tags go to the server when online, else they are kept on the device.
    public boolean isTagSaved() {
        // Gives the same answer as isOnline.
        return isOnline();
    }

    public boolean isInputValid() {
        if (isOnline()) {
            return true;
        }
        // When offline, a warning toast is shown and false is returned.
        FancyToast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_No_Internet_connection), FancyToast.LENGTH_LONG, FancyToast.WARNING, true).show();
        return false;
    }

    // Pauses the view the way the play button does.
    void pause() {
        playWhenReady = player.getPlayWhenReady();
        // Acts only while playing, so a later onPause after the button already paused saves
        // nothing twice.
        if (playWhenReady) {
            playButton.setImageResource(R.drawable.ic_new_video_40);
            player.setPlayWhenReady(false);
            savedPosition = player.getCurrentPosition();
            autoPlay = true;
            cancelTimers();
            saveLocalRecord();
            saveSessionRecord();
        }
    }

    public void showTagDialog() {
        dialog6 = new Dialog(this);
        dialog6.setCancelable(false);
        dialog6.setContentView(R.layout.content_tag_dialog);
        // notesField is read later by syncProgress and saveTagRecord, so this dialog must have
        // been built first.
        notesField = dialog6.findViewById(R.id.content_edit_tag);
        dialog6.findViewById(R.id.ratingcancel).setOnClickListener(new DialogCancelClickListener(dialog6));
        dialog6.findViewById(R.id.ratingconfirm).setOnClickListener(new SaveRecordClickListener(this));
        dialog6.show();
    }

    // The learner's earlier query on this lesson is shown for editing.
    public void showQueryDialog() {
        dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.ask_query);
        queryField = dialog.findViewById(R.id.tech_comment_enter);
        Message2[] queries = database.loadMessages(mediaId, courseId, accountId2, expectedPlanId);
        // Only the first stored query is used; when there is none, queryId is null and submitQuery
        // creates a new query.
        queryId = queries.length != 0 ? queries[0].getTag() : null;
        queryField.setText(queries.length != 0 && queries[0].getBody() != null ? queries[0].getBody() : "");
        dialog.findViewById(R.id.ratingcancel).setOnClickListener(new DialogCancelClickListener(dialog));
        dialog.findViewById(R.id.ratingconfirm).setOnClickListener(new ConfirmClickListener(this));
        dialog.show();
    }

    ApiService service() {
        // A new client is built for each call, with 5 minute connect and read timeouts.
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.connectTimeout(5, TimeUnit.MINUTES);
        client.readTimeout(5, TimeUnit.MINUTES);
        return new Retrofit.Builder().baseUrl(BookInfo.decode(""))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client.build()).build().create(ApiService.class);
    }

    // Sends the query: an update when one was stored before, else a new one.
    public void submitQuery() {
        try {
            JSONObject query = new JSONObject();
            query.put(BookInfo.decode(""), mediaId);
            query.put(BookInfo.decode(""), courseId);
            query.put(BookInfo.decode(""), accountId2);
            query.put(BookInfo.decode(""), expectedPlanId);
            String body = queryField.getText().toString();
            // An empty query body is sent as JSON null rather than an empty string.
            query.put(BookInfo.decode(""), body.isEmpty() ? JSONObject.NULL : body);
            JSONObject request = new JSONObject();
            // Whether queryId holds an id picks update or create, and the update call carries that
            // id inside the query object.
            if (queryId != null && !queryId.isEmpty()) {
                query.put(BookInfo.decode(""), queryId);
                request.put(BookInfo.decode(""), query);
                service().updateContentQuery(request.toString(), BookInfo.decode("") + authToken).enqueue(new ContentResponseCallback(this));
            } else {
                request.put(BookInfo.decode(""), query);
                service().createContentQuery(request.toString(), BookInfo.decode("") + authToken).enqueue(new ServiceResponseCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleContentResponse(String response) {
        saveQuery(response);
    }

    public void handleResponseBody(String response) {
        saveQuery(response);
    }

    // Keeps the query the server accepted, so it can be edited later.
    void saveQuery(String response) {
        try {
            // Anything other than indexT equal to 200, or an empty or null response, counts as not
            // found and nothing is stored.
            if (indexT != 200 || response == null || response.isEmpty()) {
                showMessage(resources.getString(R.string.MainActivity_Record_not_found));
                return;
            }
            String returnedId = new JSONObject(response).optString(BookInfo.decode(""));
            Message2 message = new Message2();
            message.setBody(queryField.getText().toString());
            // When the response carries no id, the earlier queryId is kept, so an update stays
            // tied to the same row.
            message.setTag(returnedId.isEmpty() ? queryId : returnedId);
            message.setSize(mediaId);
            message.setOffset(courseId);
            message.setStamp(accountId2);
            message.setExpiry(expectedPlanId);
            message.setSubject("");
            // Inserts when no stored message matches this tag and lesson, and otherwise updates
            // the stored one.
            if (database.countMatchingMessages(message.getTag(), mediaId, courseId, expectedPlanId) == 0) {
                database.insertMessage(message);
                showMessage(resources.getString(R.string.DisplayHTMLContent_Query_Submitted));
            } else {
                database.update(message);
                showMessage(resources.getString(R.string.DisplayHTMLContent_Query_Updated));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Sends the tag at the current position to the server.
    public void syncProgress() {
        try {
            JSONObject tag = new JSONObject();
            tag.put(BookInfo.decode(""), mediaId);
            tag.put(BookInfo.decode(""), accountId2);
            tag.put(BookInfo.decode(""), notesField.getText().toString());
            // Sends both the raw position in milliseconds and its formatted label.
            tag.put(BookInfo.decode(""), player.getCurrentPosition());
            tag.put(BookInfo.decode(""), formatTime(player.getCurrentPosition()));
            service().createContentTags(tag.toString(), BookInfo.decode("") + authToken).enqueue(new LocalResponseCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The tag the server accepted is kept in the local list of tags.
    public void saveTagRecord(String response) {
        // Unless attempts holds 200, nothing is stored.
        if (attempts != 200) {
            showMessage(resources.getString(R.string.MainActivity_Record_not_found));
            return;
        }
        BookingItem tag = new BookingItem();
        tag.setBookingId(courseId);
        tag.setCategory(String.valueOf(mediaId));
        tag.setStartTime(mediaId);
        tag.setBody(notesField.getText().toString());
        // The position is read again when the response comes back, and the raw response is kept as
        // the tag's remark.
        tag.setRecordId(player.getCurrentPosition());
        tag.setPositionLabel(formatTime(player.getCurrentPosition()));
        tag.setRemark(response);
        repository.insertTag(tag);
        showMessage(resources.getString(R.string.NewRioActivity_Tag_Added));
    }

    // The tags of the lesson; one starts playback at its position.
    void showBookmarks() {
        bookmarkItems = database.getTags(courseId, mediaId);
        // With no tags only a toast is shown, and playback goes on.
        if (bookmarkItems.length == 0) {
            FancyToast.makeText(getApplicationContext(), resources.getString(R.string.NewRioActivity_No_Tags), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
            return;
        }
        // Playback is paused and saved before the list opens; a picked row then starts playback at
        // that tag's position.
        pause();
        View view = getLayoutInflater().inflate(R.layout.activites_list_history, null);
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        for (BookingItem item : bookmarkItems) {
            HashMap<String, String> row = new HashMap<>();
            row.put(CryptoUtils.label(""), item.getPositionLabel());
            row.put(CryptoUtils.label(""), item.getBody());
            rows.add(row);
        }
        ListView list = view.findViewById(R.id.allocated_bookinglist);
        list.setAdapter(new TagListAdapter(this, rows));
        list.setOnItemClickListener(new TrackItemClickListener(this));
        alertDialog = new AlertDialog.Builder(this).setView(view)
                .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new DialogDismissListener(this)).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the tags item is handled here; everything else goes to the superclass.
        if (item.getItemId() == R.id.tags_) {
            showBookmarks();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    Dialog messageDialog(String message) {
        Dialog messageDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
        messageDialog.setCancelable(false);
        messageDialog.setContentView(R.layout.message_dialog_for_all);
        // The transparent window background lets the layout draw its own shape.
        messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) messageDialog.findViewById(R.id.text_msg)).setText(message);
        return messageDialog;
    }

    // An error after which the player closes.
    public void showMessageDialog(String message) {
        // Shares the dialog2 field with verifyDisplay; both end with a button that closes the
        // player.
        dialog2 = messageDialog(message);
        dialog2.findViewById(R.id.resend_ok_btn).setOnClickListener(new CloseClickListener(this));
        dialog2.show();
    }

    // A refusal: home or back to the content list.
    public void showValidationDialog(String message) {
        dialog9 = new Dialog(this, androidx.appcompat.R.style.Theme_AppCompat_Light);
        dialog9.setCancelable(false);
        dialog9.setContentView(R.layout.validation_dialog);
        ((TextView) dialog9.findViewById(R.id.validation_err)).setText(message);
        dialog9.findViewById(R.id.sublist).setVisibility(View.GONE);
        // The two buttons lead home and to the content list, so a refused lesson can't be played
        // from here.
        dialog9.findViewById(R.id.login_btn).setOnClickListener(new ExitToMainClickListener(this));
        dialog9.findViewById(R.id.cancel_btn).setOnClickListener(new OpenContentListClickListener(this));
        dialog9.show();
    }

    // A call came in while playing: the view waits for the learner.
    public void showOtpDialog() {
        dialog8 = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
        dialog8.setCancelable(false);
        dialog8.setContentView(R.layout.resend_otp);
        // The dialog can't be cancelled, so the learner must press its button before anything
        // else.
        dialog8.findViewById(R.id.login_btn1).setOnClickListener(new DismissClickListener2(this));
        dialog8.show();
    }

    public void showMessage(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    // The server accepted the uploaded usage.
    void handleBookingStatus() {
        // Refreshes the helper after the server accepted the usage.
        repository.refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // With developer options on, playback is paused and saved and the dialog returns
            // early, so the display and call checks are skipped until the next resume.
            if (Settings.Secure.getInt(getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1) {
                pause();
                dialog5 = messageDialog(resources.getString(R.string.MainActivity_Developer_Option));
                dialog5.setContentView(R.layout.message_developer_option);
                ((TextView) dialog5.findViewById(R.id.text_msg)).setText(resources.getString(R.string.MainActivity_Developer_Option));
                dialog5.findViewById(R.id.yes_btn).setOnClickListener(new ActionIntentClickListener(this));
                dialog5.findViewById(R.id.cancel_btn).setOnClickListener(new DismissDialogClickListener3(this));
                dialog5.show();
                return;
            }
            // More than one display means external or mirrored output, so playback stops behind
            // the closing dialog.
            if (((DisplayManager) getSystemService(Context.DISPLAY_SERVICE)).getDisplays().length > 1) {
                verifyDisplay();
                return;
            }
            // Call listening starts only when the permission is granted; onPause stops it again.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                telephonyManager.listen(callListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Returns for other request codes and for a grant; an empty result, as from a cancelled
        // request, still shows the dialog.
        if (requestCode != 200 || (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setCancelable(false)
                .setMessage(resources.getString(R.string.MainActivity_Do_not_have_permission_play));
        if (!shouldShowRequestPermissionRationale(permissions[0])) {
            // "Never ask again": only the app settings can grant it
            builder.setPositiveButton(resources.getString(R.string.MainActivity_Ok), new OpenAppSettingsListener(this))
                    .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new DismissDialogListener2(this));
        } else {
            // When a rationale may still be shown, the only button leads home.
            builder.setPositiveButton(resources.getString(R.string.MainActivity_Ok), new HomeIntentDialogListener(this));
        }
        builder.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Stopped first, so a call arriving while the screen is paused doesn't reach the
            // listener.
            if (telephonyManager != null) {
                telephonyManager.listen(callListener, PhoneStateListener.LISTEN_NONE);
            }
            pause();
            // The position is stored even when pause found the player already stopped.
            resetInputs();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Timers and handler callbacks are stopped before the player is released, so no task
        // touches a released player.
        cancelTimers();
        handler3.removeCallbacksAndMessages(null);
        if (bottomBar != null && bottomBar.getContext() == this) {
            contentLayout = null;
            contentLayout2 = null;
            bottomBar = null;
        }
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
            player.release();
            // The file stream is closed before the vault that owns it.
            if (storageStream != null) {
                storageStream.close();
            }
            if (vault != null) {
                vault.closeVault();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
