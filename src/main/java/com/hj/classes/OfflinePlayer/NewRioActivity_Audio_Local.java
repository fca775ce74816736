/*
 * onCreate reads the lesson's ids and limits from the preferences, builds the player, then runs
 * checkAccess and loadVault, which publishes the opened vault stream through StreamState and asks
 * whether to resume or start. The start dialog's listeners call restartPlayback or playTrack,
 * which prepare ExoPlayer on that stream and start five timers whose tasks count time and check
 * the displays. pause, stopPlayback and onPause stop those timers and write the pending seconds
 * through saveProgress and saveAudioRecord, so every start must be matched by one of them. Static
 * view fields let the helper classes reach the controls, and onDestroy clears them.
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
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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
import com.hj.classes.Models.BookInfo;
import com.hj.classes.Models.BookingItem;
import com.hj.classes.Models.MediaRecord;
import com.hj.classes.Models.Message2;
import com.hj.classes.Models.MetricsRecord;
import com.hj.classes.Models.PositionRecord;
import com.hj.classes.Models.ProgressRecord;
import com.hj.classes.Models.SegmentRecord;
import com.hj.classes.Models.UsageStats;
import com.hj.classes.Network.ApiService;
import com.hj.classes.R;
import com.hj.classes.database.DatabaseHelper;
import com.hj.classes.storage.CbfsDataSource;
import com.hj.classes.storage.CryptoUtils;
import com.hj.classes.storage.StreamState;
import com.shashank.sony.fancytoastlib.FancyToast;

import fr.maxcom.libmedia.Licensing;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

// Offline ("browse local") audio: the vault picked from the device storage is kept in the preferences with the
// lesson's limits. The serial-key status, the product validity and the remaining listening time are checked, the
// vault is opened with the CBFS runtime licence and played with ExoPlayer. Listening time is counted into the local
// records, tags and queries can be added, and a pause message or a second display pauses playback.
public class NewRioActivity_Audio_Local extends AppCompatActivity {
    /**
     * Play state captured by pause; static, so helper classes can read it.
     */
    static boolean playWhenReady;
    static int playState;
    /**
     * These static views are shared with the helper classes and cleared in onDestroy only when
     * they belong to this instance.
     */
    static LinearLayout controlLayout;
    static RelativeLayout bottomLayout;
    static RelativeLayout bottomBar;
    static View gestureOverlayView;
    static View statusOverlayView;

    ExoPlayer player;
    DataSource cbfsDataSource;
    DatabaseHelper repository;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    Resources resources;
    Context context;
    Cbvault vault;
    CBFSStorageStream storageStream;
    /**
     * Registered with LocalBroadcastManager in onCreate and unregistered in onDestroy.
     */
    BroadcastReceiver receiver = new PlaybackBroadcastReceiver2(this);

    ImageView playButton;
    SeekBar seekBar;
    TextView statusText;
    TextView floatingTextView;
    TextView startTimeTextView;
    TextView finalTimeTextView;
    EditText noteEditText;
    EditText queryEditText;
    Spinner speedSpinner;
    SurfaceView surfaceView;
    Dialog dialog;
    Dialog errorDialog;
    Dialog menuDialog;
    Dialog rateDialog;
    Dialog resultDialog;
    Dialog alertDialog2;
    ProgressDialog progressDialog;

    Timer saveTimer;
    Timer progressTimer;
    Timer progressTimer2;
    Timer playbackTimer;
    Timer positionTimer;
    Handler handler2 = new Handler();
    Handler handler3 = new Handler();
    Runnable touchTask = new HideViewsRunnable3(this);
    /**
     * The same runnable as touchTask, under a second name.
     */
    Runnable retryCount = touchTask;
    Runnable hideControlsTask = new ProgressUpdater(this);

    long userId;
    long courseId;
    long startTime;
    long sessionId;
    long seekBase;
    long totalElapsed;
    long categoryId2;
    long categoryId3;
    long bufferPosition;
    long validTill;
    long allowedViews;
    long savedPosition;
    int repeatMode;
    int queueIndex;
    int playerMode;
    int errorCount;
    int responseCode;
    String mediaTitle;
    String contentName;
    String savedPosition2;
    String displayText;
    String apiKey;
    String filePath;
    String queryId;
    /**
     * True until restartPlayback starts a session; pause and stopPlayback set autoPlay2 back to
     * true.
     */
    boolean autoPlay = true;
    boolean autoPlay2 = true;
    float playbackSpeed = 1.0f;
    float playbackSpeed2 = 1.0f;
    int seekTimeoutMs = 10000;
    int controlsTimeoutMs = 10000;
    long lastSyncTimeMs;
    long createdAt;
    long lastRetryMs;
    double durationMs;
    double durationFraction;
    /**
     * Seconds counted since the last saveProgress; it is added to the stored total and then reset
     * to 0.
     */
    double pendingSeconds;
    double lastVolume;
    /**
     * Usage time counted since the last saveAudioRecord; it is added to the stored amount and then
     * reset to 0.
     */
    double baseAmount;
    double elapsedSeconds;
    double amount;
    MetricsRecord[] audioTracksD;
    MediaRecord[] segments;
    UsageStats[] permissionArray;

    // Values the helpers clear when a session ends
    long categoryId;
    long duration;
    long elapsedTime;
    long elapsedTime2;
    long lastCheckMs;
    long lastTapTimeMs;
    long lastPosition;
    long lastLoadMs;
    long lastNoteMs;
    long completionSeconds;
    long allowedWatchTime;
    long hoursLimit;
    double progressFraction;
    double durationSeconds;
    boolean isFinished;
    Date createdDate = new Date();
    String contentType;
    String bufferedUrl;
    String currentName;
    String currentFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FLAG_SECURE is set before the content view, so screenshots, screen recording and
        // non-secure displays show nothing of this window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_exo_play_audio_local);
            context = this;
            resources = getResources();
            prefs = getSharedPreferences("", Context.MODE_PRIVATE);
            prefsEditor = prefs.edit();
            repository = new DatabaseHelper(this);
            // Missing keys give 0 or null; for validTill, allowedViews and durationMs a 0 means no
            // limit in checkAccess.
            userId = prefs.getLong(BookInfo.decode(""), 0L);
            courseId = prefs.getLong(BookInfo.decode(""), 0L);
            startTime = prefs.getLong(BookInfo.decode(""), 0L);
            sessionId = prefs.getLong(BookInfo.decode(""), 0L);
            seekBase = prefs.getLong(BookInfo.decode(""), 0L);
            totalElapsed = prefs.getLong(BookInfo.decode(""), 0L);
            categoryId2 = prefs.getLong(BookInfo.decode(""), 0L);
            categoryId3 = prefs.getLong(BookInfo.decode(""), 0L);
            bufferPosition = prefs.getLong(BookInfo.decode(""), 0L);
            validTill = prefs.getLong(BookInfo.decode(""), 0L);
            allowedViews = prefs.getLong(BookInfo.decode(""), 0L);
            // The stored long is kept as a double so saveProgress can subtract fractional seconds
            // from it.
            durationMs = prefs.getLong(BookInfo.decode(""), 0L);
            durationFraction = prefs.getLong(BookInfo.decode(""), 0L);
            savedPosition = prefs.getLong(BookInfo.decode(""), 0L);
            repeatMode = prefs.getInt(BookInfo.decode(""), 0);
            queueIndex = prefs.getInt(BookInfo.decode(""), 0);
            playerMode = prefs.getInt(BookInfo.decode(""), 0);
            mediaTitle = prefs.getString(BookInfo.decode(""), null);
            contentName = prefs.getString(BookInfo.decode(""), null);
            apiKey = prefs.getString(BookInfo.decode(""), null);
            savedPosition2 = prefs.getString(BookInfo.decode(""), "");

            ((TextView) findViewById(R.id.categoryName)).setText(contentName);
            statusText = findViewById(R.id.my_text);
            // Both fields name the same TextView.
            floatingTextView = statusText;
            playButton = findViewById(R.id.play_pause_btn);
            seekBar = findViewById(R.id.seekBar22);
            startTimeTextView = findViewById(R.id.start_time_textView);
            finalTimeTextView = findViewById(R.id.final_time_textView);
            speedSpinner = findViewById(R.id.speedOptions);
            surfaceView = findViewById(R.id.player_view);
            // Keeps the surface's content out of screenshots and non-secure displays as well.
            surfaceView.setSecure(true);
            controlLayout = findViewById(R.id.r1);
            bottomLayout = findViewById(R.id.l2);
            bottomBar = findViewById(R.id.kl);
            gestureOverlayView = bottomLayout;
            statusOverlayView = bottomBar;
            // The bars stay hidden until restartPlayback shows them when playback starts.
            bottomLayout.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            playButton.setOnClickListener(new PlayPauseClickListener4(this));
            findViewById(R.id.forward_btn).setOnClickListener(new SeekForwardClickListener2(this));
            findViewById(R.id.backward_btn).setOnClickListener(new AudioPlayPauseSeekListener(this));
            findViewById(R.id.stop_btn).setOnClickListener(new ResetPlaybackClickListener(this));
            findViewById(R.id.backs1_button).setOnClickListener(new OpenHomeClickListener(this));
            findViewById(R.id.content_tag).setOnClickListener(new PlayPauseClickListener3(this));
            findViewById(R.id.ask_query1).setOnClickListener(new PlayPauseClickListener2(this));
            seekBar.setOnTouchListener(new ControlsTouchListener(this));
            speedSpinner.setOnItemSelectedListener(new PercentSelectedListener(this));
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter(BookInfo.decode("")));
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 200 is the one onRequestPermissionsResult reacts to.
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 200);
            }
            Licensing.allow(getApplicationContext());
            // The player is built before any refusal can return, so pause, onPause and onDestroy
            // find a player even when playback is refused.
            initPlayer2();
            if (EmulatorDetector.isEmulator()) {
                // On an emulator the dialog returns home, and the access checks and the vault are
                // skipped.
                showMessageDialog(resources.getString(R.string.MainActivity_Emulators));
                return;
            }
            if (checkAccess()) {
                loadVault();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Playback is refused for a serial key that is created, opened, disabled or expired, an expired product,
    // used-up views and used-up listening time; otherwise the remaining time bounds this session.
    boolean checkAccess() {
        // Only statuses 1, 2, 4 and 5 refuse, and each is the index of its message; for example, 4
        // picks the Disabled text. Statuses 0 and 3 pass, so the 0 entries of the table are never
        // read.
        if (repeatMode == 1 || repeatMode == 2 || repeatMode == 4 || repeatMode == 5) {
            int[] keyStatus = {0, R.string.NewRioActivity_Serial_Key_Created, R.string.NewRioActivity_Serial_Key_Open, 0,
                    R.string.NewRioActivity_Serial_Key_Disabled, R.string.NewRioActivity_Serial_Key_Expired};
            showValidationDialog(resources.getString(keyStatus[repeatMode]));
            return false;
        }
        // validTill is compared with epoch milliseconds; 0 means the product never expires.
        if (validTill != 0 && System.currentTimeMillis() > validTill) {
            showValidationDialog(resources.getString(R.string.NewRioActivity_Product_Validity_Is_Expired));
            return false;
        }
        // Each loaded record counts as one view; with allowedViews 3 and three records, playback
        // is refused.
        segments = repository.loadRecords(seekBase, sessionId, userId, startTime, categoryId3, mediaTitle);
        if (allowedViews != 0 && segments.length >= allowedViews) {
            showValidationDialog(resources.getString(R.string.NewRioActivity_Views_Completed));
            return false;
        }
        audioTracksD = repository.queryRecords(startTime, mediaTitle, sessionId, categoryId3, userId);
        // Only the last record's position is kept; with no records, elapsedSeconds keeps its
        // earlier value, which is 0 on the first call.
        for (MetricsRecord track : audioTracksD) {
            elapsedSeconds = track.getPosition();
        }
        if (durationMs != 0) {
            // durationMs becomes the remaining time; for example, a limit of 3600 with 3000
            // already recorded leaves 600, and a recorded 3600 or more refuses playback.
            durationMs -= elapsedSeconds;
            if (durationMs <= 0) {
                showValidationDialog(resources.getString(R.string.NewRioActivity_Watch_Time_Completed));
                return false;
            }
        }
        return true;
    }

    // Opens the vault picked on the device with the runtime licence and unlocks it with the password kept in its root data.
    public void loadVault() {
        try {
            // The path of the vault file picked earlier, as stored in the preferences.
            filePath = prefs.getString(BookInfo.decode(""), null);
            vault = new Cbvault();
            vault.setRuntimeLicense(BookInfo.decode(""));
            vault.setVaultFile(filePath);
            vault.setPathSeparator('/');
            vault.setUseJournaling(false);
            vault.setUseAccessTime(false);
            vault.setVaultEncryption(2);
            vault.openVault(2);
            CBFSStorageStream rootStream = vault.openRootData();
            // The whole root data is read in one call, with its length cast to int.
            String rootData = new String(rootStream.read((int) rootStream.getLength()), BookInfo.decode(""));
            rootStream.close();
            // The password is derived from the vault's own root data; when the vault rejects it,
            // playback stops with a message and no file is opened.
            String password = new CryptoUtils().encrypt(rootData, BookInfo.decode(""), false);
            if (!vault.checkVaultPassword(password)) {
                showMessageDialog(resources.getString(R.string.NewRioActivity_not_play_content));
                return;
            }
            vault.setVaultPassword(password);
            // The file to play is named by a tag read from the vault and opened with the same
            // password.
            storageStream = vault.openFile(vault.getFileTagAsString(BookInfo.decode(""), BookInfo.decode("")), 2, true, false, password);
            // StreamState holds the open stream and its length statically, so the data source
            // built in restartPlayback reads from this stream.
            StreamState.setStream(storageStream);
            StreamState.setBuffer(storageStream.getLength());
            showStartDialog();
        } catch (Exception e) {
            // Any failure while opening shows its message in a dialog that returns home.
            showMessageDialog(e.getMessage());
            e.printStackTrace();
        }
    }

    // Before a session: resume at the stored position or start from the beginning, each checked against the licence.
    void showStartDialog() {
        alertDialog2 = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
        alertDialog2.setCancelable(false);
        alertDialog2.setContentView(R.layout.validation_dialog);
        ((TextView) alertDialog2.findViewById(R.id.validation_err)).setText(resources.getString(R.string.NewRioActivity_remaining)
                + (allowedViews == 0 ? "" : " " + (allowedViews - segments.length)));
        alertDialog2.findViewById(R.id.sublist).setVisibility(View.GONE);
        // A non-zero saved position gives a resume listener carrying that position; 0 starts from
        // the beginning.
        alertDialog2.findViewById(R.id.login_btn).setOnClickListener(savedPosition != 0
                ? new PlayPermissionClickListener(this, savedPosition) : new PlaybackClickListener(this));
        alertDialog2.findViewById(R.id.cancel_btn).setOnClickListener(new OpenHomeClickListener(this));
        alertDialog2.show();
    }

    public void initPlayer2() {
        player = new ExoPlayer.Builder(this).build();
        player.addListener(new PlaybackStateListener(this));
    }

    public void restartPlayback() {
        try {
            // Reads the stream that loadVault published in StreamState, so loadVault must have
            // succeeded first.
            cbfsDataSource = new CbfsDataSource(StreamState.getStorage(), StreamState.getUri());
            player.setMediaSource(new ProgressiveMediaSource.Factory(new AudioDataSourceFactory(this))
                    .createMediaSource(MediaItem.fromUri(StreamState.getUri())));
            player.prepare();
            // Playback begins as soon as the player is prepared.
            player.setPlayWhenReady(true);
            playButton.setImageResource(R.drawable.ic_pause_24);
            bottomLayout.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            autoPlay = false;
            autoPlay2 = false;
            // Each start replaces its Timer field without cancelling the old one; pause and
            // stopPlayback cancel all five, so one set runs per session.
            startUpdateTimer();
            startTickTimer();
            startTimer();
            startRefreshTimer();
            startSaveTimer();
        } catch (Exception e) {
            // A failure to prepare shows its message in a dialog that returns home.
            showMessageDialog(e.getMessage());
        }
    }

    public void playTrack(long position) {
        restartPlayback();
        // The seek is issued right after prepare, and ExoPlayer applies it once the media is
        // ready.
        player.seekTo(position);
    }

    // Stored listening time of the session
    public void startUpdateTimer() {
        progressTimer = new Timer();
        // Runs every 1000 ms, starting immediately.
        progressTimer.scheduleAtFixedRate(new WatchTimeTask(this), 0, 1000);
    }

    // Listening-time limit of the session
    public void startTickTimer() {
        progressTimer2 = new Timer();
        progressTimer2.scheduleAtFixedRate(new UiRefreshTask(this), 0, 1000);
    }

    // Usage time of the session
    public void startTimer() {
        playbackTimer = new Timer();
        playbackTimer.scheduleAtFixedRate(new AudioTickTask(this), 0, 1000);
    }

    // Moves the watermark
    public void startRefreshTimer() {
        positionTimer = new Timer();
        // Fixed-delay scheduling: a late run pushes the later ones back instead of making them
        // catch up.
        positionTimer.schedule(new AudioRefreshTask(this), 0, 3000);
    }

    // Stores the records and checks the displays every 20 s
    public void startSaveTimer() {
        saveTimer = new Timer();
        // The first run comes 20 s after the start, not at once.
        saveTimer.schedule(new DisplayCheckTask2(this), 20000, 20000);
    }

    void cancelTimers() {
        // Timers that were never started or were already cancelled are null and skipped; purge
        // drops the cancelled tasks from each queue.
        for (Timer timer : new Timer[]{saveTimer, progressTimer, progressTimer2, playbackTimer, positionTimer}) {
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
        }
        // Nulling the fields makes a second call do nothing.
        saveTimer = progressTimer = progressTimer2 = playbackTimer = positionTimer = null;
    }

    // Listening time of this session added to the stored total.
    public synchronized void saveProgress() {
        try {
            String date = new SimpleDateFormat(BookInfo.decode(""), Locale.ENGLISH).format(new Date());
            audioTracksD = repository.queryRecords(startTime, mediaTitle, sessionId, categoryId3, userId);
            // As in checkAccess, only the last record's position is kept as the stored total.
            for (MetricsRecord track : audioTracksD) {
                elapsedSeconds = track.getPosition();
            }
            PositionRecord position = new PositionRecord();
            position.setStartTime(startTime);
            // The stored total plus the unsaved seconds; for example, 120 stored and 15 pending
            // are written as 135.
            position.setPosition(elapsedSeconds + pendingSeconds);
            position.setContentName(contentName);
            position.setUserId(userId);
            position.setSessionId(sessionId);
            position.setTimestamp(seekBase);
            position.setMediaTitle(mediaTitle);
            position.setPlayerMode(playerMode);
            position.setPlaybackSpeed(playbackSpeed);
            position.setDate(date);
            position.setCategoryId(categoryId3);
            ProgressRecord progress = new ProgressRecord();
            progress.setStartTime(startTime);
            progress.setUserId(userId);
            progress.setRatio(repository.calculateProgress(sessionId, userId, startTime, categoryId3) + pendingSeconds);
            progress.setUpdated(date);
            repository.saveRecord(position, progress);
            // The remaining limit shrinks by the same seconds only when a limit exists, and the
            // reset below keeps them from being counted twice.
            if (durationMs > 0) {
                durationMs -= pendingSeconds;
            }
            pendingSeconds = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Usage time of this session added to the usage record.
    public synchronized void saveAudioRecord() {
        try {
            segments = repository.loadRecords(seekBase, sessionId, userId, startTime, categoryId3, mediaTitle);
            for (MediaRecord segment : segments) {
                // Only the last record's value is kept as the base of the new amount.
                amount = segment.getValue();
            }
            SegmentRecord record = new SegmentRecord();
            // The stored amount plus the unsaved usage; baseAmount is reset after the save so it
            // is not added again.
            record.setAmount(amount + baseAmount);
            record.setTag(new SimpleDateFormat(BookInfo.decode(""), Locale.ENGLISH).format(new Date()));
            record.setAuthor(contentName);
            record.setOffset(userId);
            record.setFileId(startTime);
            record.setSize(startTime);
            record.setFlags(sessionId);
            record.setTimestamp(seekBase);
            record.setDescription(mediaTitle);
            record.setCount(categoryId3);
            repository.saveSegment(record);
            baseAmount = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Remembers where to resume the lesson.
    public void saveResumeState() {
        try {
            // apply writes in the background; the position is read again by showStartDialog's
            // check on the next launch.
            prefsEditor.putLong(BookInfo.decode(""), player.getCurrentPosition());
            prefsEditor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // A second, external or mirrored display: playback stops behind the screen-cast dialog, which closes the player.
    public void stopPlayback() {
        try {
            playButton.setImageResource(R.drawable.ic_new_video_40);
            // Runs the same steps as pause, but whether or not the player was playing, and then
            // blocks the screen with the cast dialog.
            player.setPlayWhenReady(false);
            savedPosition = player.getCurrentPosition();
            autoPlay2 = true;
            cancelTimers();
            saveProgress();
            saveAudioRecord();
            resultDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            resultDialog.setCancelable(false);
            resultDialog.setContentView(R.layout.screen_cast_dialog);
            // The dialog cannot be cancelled; its only button returns home.
            resultDialog.findViewById(R.id.cancel_).setOnClickListener(new OpenHomeClickListener(this));
            resultDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void checkDisplay() {
        stopPlayback();
    }

    // The seek bar moves the playback.
    public void handleControlsTouch(View view) {
        // The bar's progress is used as milliseconds, so its maximum must be the duration in
        // milliseconds.
        player.seekTo(((SeekBar) view).getProgress());
        lastSyncTimeMs = player.getCurrentPosition();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false, so the event is not consumed and still reaches other handlers.
        handler2.post(new ShowControlsRunnable(this));
        return false;
    }

    // The audio player draws nothing on its surface; redrawing it clears the last picture.
    public void hideSurface(SurfaceView view) {
        // Hiding and showing the surface makes it redraw without its last frame.
        view.setVisibility(View.INVISIBLE);
        view.setVisibility(View.VISIBLE);
    }

    public void detachSurface(SurfaceView view) {
        hideSurface(view);
    }

    public void disableMediaPlayer(SurfaceView view) {
        hideSurface(view);
    }

    static void releaseSurface(NewRioActivity_Audio_Local activity, SurfaceView view) {
        activity.hideSurface(view);
    }

    static void resetSurfaceView(NewRioActivity_Audio_Local activity, SurfaceView view) {
        activity.hideSurface(view);
    }

    public String formatTime(long millis) {
        // For example, 75000 ms becomes 75 s and reads "01:15", and 3725000 ms reads "1:02:05".
        return DateUtils.formatElapsedTime(TimeUnit.MILLISECONDS.toSeconds(millis));
    }

    static String formatTime(NewRioActivity_Audio_Local activity, long millis) {
        return activity.formatTime(millis);
    }

    static String formatClock(NewRioActivity_Audio_Local activity, long millis) {
        return activity.formatTime(millis);
    }

    static String formatPosition(NewRioActivity_Audio_Local activity, long millis) {
        return activity.formatTime(millis);
    }

    public void setPlaybackSpeed(float speed) {
        // The speed is kept because saveProgress stores it with each record.
        playbackSpeed = speed;
        player.setPlaybackParameters(new PlaybackParameters(speed));
    }

    public void setPlaybackSpeed2(float speed) {
        setPlaybackSpeed(speed);
    }

    public boolean isNetworkAvailable() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return true;
        }
        // When offline, a warning toast is shown as well as returning false.
        FancyToast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_No_Internet_connection), FancyToast.LENGTH_LONG, FancyToast.WARNING, true).show();
        return false;
    }

    public void showTagDialog() {
        errorDialog = new Dialog(this);
        errorDialog.setCancelable(false);
        errorDialog.setContentView(R.layout.content_tag_dialog);
        // Kept in a field because uploadProgress and addTag read the text after the dialog's
        // buttons are pressed.
        noteEditText = errorDialog.findViewById(R.id.content_edit_tag);
        errorDialog.findViewById(R.id.ratingcancel).setOnClickListener(new DismissDialogClickListener(this));
        errorDialog.findViewById(R.id.ratingconfirm).setOnClickListener(new SaveRecordClickListener2(this));
        errorDialog.show();
    }

    // The learner's earlier query on this lesson is shown for editing.
    public void showCommentDialog() {
        dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.ask_query);
        queryEditText = dialog.findViewById(R.id.tech_comment_enter);
        Message2[] queries = repository.loadMessages(startTime, categoryId3, userId, sessionId);
        // The first stored query supplies the id; null makes uploadQuery create a new query
        // instead of updating one.
        queryId = queries.length != 0 ? queries[0].getTag() : null;
        queryEditText.setText(queries.length != 0 && queries[0].getBody() != null ? queries[0].getBody() : "");
        dialog.findViewById(R.id.ratingcancel).setOnClickListener(new CloseDialogClickListener(this));
        dialog.findViewById(R.id.ratingconfirm).setOnClickListener(new AudioDismissClickListener(this));
        dialog.show();
    }

    ApiService service() {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        // Each call builds a new client with 5-minute connect and read timeouts.
        client.connectTimeout(5, TimeUnit.MINUTES);
        client.readTimeout(5, TimeUnit.MINUTES);
        // The scalars converter is added before Gson, so String bodies and results are sent and
        // read as plain text.
        return new Retrofit.Builder().baseUrl(BookInfo.decode(""))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client.build()).build().create(ApiService.class);
    }

    // Sends the query: an update when one was stored before, else a new one.
    public void uploadQuery() {
        try {
            JSONObject query = new JSONObject();
            query.put(BookInfo.decode(""), startTime);
            query.put(BookInfo.decode(""), categoryId3);
            query.put(BookInfo.decode(""), userId);
            query.put(BookInfo.decode(""), sessionId);
            String body = queryEditText.getText().toString();
            // An empty text is sent as JSON null, not as an empty string.
            query.put(BookInfo.decode(""), body.isEmpty() ? JSONObject.NULL : body);
            JSONObject request = new JSONObject();
            // A stored id means the server already holds this query, so it is updated with that
            // id; otherwise a new query is created.
            if (queryId != null && !queryId.isEmpty()) {
                query.put(BookInfo.decode(""), queryId);
                request.put(BookInfo.decode(""), query);
                service().updateContentQuery(request.toString(), BookInfo.decode("") + apiKey).enqueue(new StringResponseCallback(this));
            } else {
                request.put(BookInfo.decode(""), query);
                service().createContentQuery(request.toString(), BookInfo.decode("") + apiKey).enqueue(new ServiceResponseCallback3(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Keeps the query the server accepted, so it can be edited later.
    public void handleResponse(String response) {
        try {
            // responseCode is read from the field, so the response callback must store the HTTP
            // status before calling this method.
            if (responseCode != 200 || response == null || response.isEmpty()) {
                showMessage(resources.getString(R.string.MainActivity_Record_not_found));
                return;
            }
            String returnedId = new JSONObject(response).optString(BookInfo.decode(""));
            Message2 message = new Message2();
            message.setBody(queryEditText.getText().toString());
            // optString gives an empty string when the server returns no id, and then the id
            // stored earlier is kept.
            message.setTag(returnedId.isEmpty() ? queryId : returnedId);
            message.setSize(startTime);
            message.setOffset(categoryId3);
            message.setStamp(userId);
            message.setExpiry(sessionId);
            message.setSubject("");
            // No matching local query means this is the first one, so it is inserted; otherwise
            // the stored one is updated.
            if (repository.countMatchingMessages(message.getTag(), startTime, categoryId3, sessionId) == 0) {
                repository.insertMessage(message);
                showMessage(resources.getString(R.string.DisplayHTMLContent_Query_Submitted));
            } else {
                repository.update(message);
                showMessage(resources.getString(R.string.DisplayHTMLContent_Query_Updated));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Sends the tag at the current position to the server.
    public void uploadProgress() {
        try {
            JSONObject tag = new JSONObject();
            tag.put(BookInfo.decode(""), startTime);
            tag.put(BookInfo.decode(""), userId);
            tag.put(BookInfo.decode(""), noteEditText.getText().toString());
            tag.put(BookInfo.decode(""), player.getCurrentPosition());
            tag.put(BookInfo.decode(""), formatTime(player.getCurrentPosition()));
            service().createContentTags(tag.toString(), BookInfo.decode("") + apiKey).enqueue(new AudioResponseCallback2(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The tag the server accepted is kept in the local list of tags.
    public void addTag(String response) {
        // errorCount holds the HTTP status here, as stored by the tag response callback.
        if (errorCount != 200) {
            showMessage(resources.getString(R.string.MainActivity_Record_not_found));
            return;
        }
        BookingItem tag = new BookingItem();
        tag.setBookingId(startTime);
        tag.setCategory(String.valueOf(categoryId3));
        tag.setBody(noteEditText.getText().toString());
        // The position is read again when the response arrives, not when the tag was sent.
        tag.setRecordId(player.getCurrentPosition());
        tag.setPositionLabel(formatTime(player.getCurrentPosition()));
        tag.setRemark(response);
        repository.insertTag(tag);
        showMessage(resources.getString(R.string.NewRioActivity_Tag_Added));
    }

    Dialog messageDialog(String message) {
        Dialog messageDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
        messageDialog.setCancelable(false);
        messageDialog.setContentView(R.layout.message_dialog_for_all);
        // A transparent window background lets the layout's own shape show.
        messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) messageDialog.findViewById(R.id.text_msg)).setText(message);
        return messageDialog;
    }

    // An error after which the learner returns to the home screen.
    public void showMessageDialog(String message) {
        // Replaces the reference held in resultDialog, the field stopPlayback also uses.
        resultDialog = messageDialog(message);
        resultDialog.findViewById(R.id.resend_ok_btn).setOnClickListener(new OpenHomeClickListener(this));
        resultDialog.show();
    }

    // A refusal: home or back to the content list.
    public void showValidationDialog(String message) {
        rateDialog = new Dialog(this, androidx.appcompat.R.style.Theme_AppCompat_Light);
        rateDialog.setCancelable(false);
        rateDialog.setContentView(R.layout.validation_dialog);
        ((TextView) rateDialog.findViewById(R.id.validation_err)).setText(message);
        rateDialog.findViewById(R.id.sublist).setVisibility(View.GONE);
        rateDialog.findViewById(R.id.login_btn).setOnClickListener(new DismissAndOpenMainClickListener(this));
        rateDialog.findViewById(R.id.cancel_btn).setOnClickListener(new ContentListClickListener(this));
        rateDialog.show();
    }

    public void showMessage(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    // Pauses the session the way the play button does.
    void pause() {
        playWhenReady = player.getPlayWhenReady();
        // Only a playing session is stopped and saved, so repeated calls, as from onPause after a
        // tag or query, save nothing twice.
        if (playWhenReady) {
            playButton.setImageResource(R.drawable.ic_new_video_40);
            player.setPlayWhenReady(false);
            // The position offered by the resume dialog.
            savedPosition = player.getCurrentPosition();
            autoPlay2 = true;
            cancelTimers();
            saveProgress();
            saveAudioRecord();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // With developer options on, playback pauses behind a blocking dialog, and the display
            // check is skipped.
            if (Settings.Secure.getInt(getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1) {
                pause();
                menuDialog = messageDialog(resources.getString(R.string.MainActivity_Developer_Option));
                // setContentView swaps in a different layout, so the text set by messageDialog is
                // lost and set again below.
                menuDialog.setContentView(R.layout.message_developer_option);
                ((TextView) menuDialog.findViewById(R.id.text_msg)).setText(resources.getString(R.string.MainActivity_Developer_Option));
                menuDialog.findViewById(R.id.yes_btn).setOnClickListener(new ActivityLaunchClickListener(this));
                menuDialog.findViewById(R.id.cancel_btn).setOnClickListener(new DismissClickListener3(this));
                menuDialog.show();
                return;
            }
            // More than one display stops playback at once, before the 20 s display check would
            // run.
            if (((DisplayManager) getSystemService(Context.DISPLAY_SERVICE)).getDisplays().length > 1) {
                stopPlayback();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes and a granted permission need nothing; an empty result, as when the
        // request is cancelled, counts as a denial.
        if (requestCode != 200 || (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setCancelable(false)
                .setMessage(resources.getString(R.string.MainActivity_Do_not_have_permission_play));
        if (!shouldShowRequestPermissionRationale(permissions[0])) {
            // "Never ask again": only the app settings can grant it
            builder.setPositiveButton(resources.getString(R.string.MainActivity_Ok), new LaunchPackageIntentClickListener(this))
                    .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new SafeDismissClickListener(this));
        } else {
            // The permission can still be asked for, so only an OK button is offered.
            builder.setPositiveButton(resources.getString(R.string.MainActivity_Ok), new AudioExitDialogListener(this));
        }
        builder.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // pause saves the session first, then the current position is kept for the next
            // launch.
            pause();
            saveResumeState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        cancelTimers();
        handler2.removeCallbacksAndMessages(null);
        handler3.removeCallbacksAndMessages(null);
        // The views are static and may already belong to a newer instance of this activity, so
        // they are cleared only when they were created with this one's context.
        if (controlLayout != null && controlLayout.getContext() == this) {
            controlLayout = null;
            bottomLayout = null;
            bottomBar = null;
            gestureOverlayView = null;
            statusOverlayView = null;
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
        // super.onDestroy runs last, after the timers, handlers, receiver, player and vault are
        // released.
        super.onDestroy();
    }
}
