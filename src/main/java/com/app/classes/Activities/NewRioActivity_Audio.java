/*
 * Gates, decrypts and plays one audio lesson, then records how much of it was heard. onCreate
 * reads the lesson's stored values and builds the player. checkAccess must pass before loadVault
 * opens the encrypted file and hands its stream to StreamState. The start dialog's button then
 * leads to startPlayback, which reads that stream back and arms five timers. Pausing, through
 * onPause or a second display, cancels the timers and flushes the totals through saveSession and
 * saveRecord, and onDestroy releases the player, then the stream, then the vault.
 */
package com.app.classes.Activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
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
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hj.classes.Models.BookingItem;
import com.hj.classes.Models.ItemMeta;
import com.hj.classes.Models.MediaRecord;
import com.hj.classes.Models.MetricsRecord;
import com.hj.classes.Models.QueryMessage;
import com.hj.classes.Models.Record;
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
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

// Encrypted audio lesson: the content list stores the vault path and the lesson's limits, then starts this screen.
// The serial-key status, product validity, number of views and watch time are checked against the local database;
// the vault is opened with the CBFS runtime licence and the file is played with ExoPlayer. Usage is counted into
// the local records, tags and queries can be added, the speed changed, and calls or a second display pause playback.
public class NewRioActivity_Audio extends AppCompatActivity {
    static boolean playWhenReady;
    static int playbackPosition;
    /**
     * These layouts are static, so they outlive the activity that set them; onDestroy nulls them
     * only when controlsLayout was inflated by this instance, so a newer instance's views are
     * kept.
     */
    static LinearLayout controlsLayout;
    static RelativeLayout bottomBar;
    static RelativeLayout bottomPanel;

    /**
     * Built in createPlayer before checkAccess runs, so it exists even when playback is refused;
     * onDestroy releases it unconditionally.
     */
    ExoPlayer player;
    /**
     * Rebuilt on each startPlayback from the storage and URI held in StreamState.
     */
    DataSource dataSource;
    DatabaseHelper repository;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    Resources resources;
    Context appContext;
    /**
     * Opened in loadVault and closed in onDestroy after storageStream, so the file stream is
     * closed while its vault is still open.
     */
    Cbvault vault;
    CBFSStorageStream storageStream;
    /**
     * The lesson file's path inside the vault, found through a file tag; loadVault also copies it
     * into filePath2.
     */
    String fileTag;
    /**
     * Registered with LocalBroadcastManager in onCreate and unregistered in onDestroy, so it only
     * receives while this activity exists.
     */
    BroadcastReceiver receiver = new NewRioBroadcastReceiver(this);
    /**
     * Subscribed in onResume only when READ_PHONE_STATE is granted and unsubscribed in onPause, so
     * call events arrive only while the screen is in front.
     */
    PhoneStateListener callListener = new CallStateListener(this);
    TelephonyManager telephonyManager;

    ImageView playPauseButton;
    SeekBar seekBar;
    TextView statusText;
    TextView startTimeView;
    TextView finalTimeView;
    EditText noteEditText;
    EditText queryEditText;
    ZoomableSurfaceViewAudio surfaceView;
    BottomSheetDialog bottomSheetDialog;
    BottomSheetDialog optionsSheetDialog;
    Dialog startDialog;
    Dialog shareDialog;
    Dialog errorDialog;
    Dialog confirmDialog;
    Dialog passwordDialog;
    Dialog loadingDialog;
    Dialog queryDialog;
    AlertDialog alertDialog;

    /**
     * The five timers are created together by startPlayback and dropped together by cancelTimers;
     * each runs its task on its own background thread, not the UI thread.
     */
    Timer pollTimer;
    Timer playbackTimer;
    Timer seekTimer;
    Timer syncTimer;
    Timer progressTimer;
    /**
     * Both handlers bind to the looper of the thread that builds the activity, the main thread, so
     * posted runnables can touch views; onDestroy clears both.
     */
    Handler playbackHandler = new Handler();
    Handler timerHandler = new Handler();
    Runnable updateRunnable = new AudioProgressUpdater(this);
    Runnable hideControlsRunnable = new NewRioAudioHideRunnable(this);
    /**
     * The same object as hideControlsRunnable, not a copy, so removing one from a handler removes
     * the other.
     */
    Runnable touchRunnable = hideControlsRunnable;

    long userId;
    long userId2;
    long meetingId;
    long groupId;
    long channelId;
    String accessToken;
    String label;
    String currentDateText;
    String filePath2;
    String pendingFilePath;
    int productType;
    long accessMode;
    int mode;
    int accessLevel;
    int statusCode;
    int resultCode;
    int callCount;
    /**
     * True while playback is not running; startPlayback sets it false and both pause paths set it
     * back, and onPause only pauses and saves when it is false.
     */
    boolean canResume = true;
    boolean autoStart = true;
    boolean isProductValid;
    long endTime;
    long allowedViews;
    long maxWatchTime;
    long playCount;
    /**
     * Read from a long preference and widened to double.
     */
    double rate;
    /**
     * Set by checkAccess to maxWatchTime minus totalSeconds; it stays 0 when there is no
     * watch-time limit.
     */
    double remainingAllowedSeconds;
    /**
     * Seconds of this session not yet stored; saveSession adds them to the stored total and resets
     * this to 0 only after the save succeeds.
     */
    double pendingOffset;
    double elapsed;
    /**
     * Listening seconds of this view not yet stored; saveRecord adds them to the row's amount and
     * resets this to 0 after the save.
     */
    double extraDuration;
    double totalSeconds;
    double accumulatedAmount;
    /**
     * Copied into each metrics record by saveSession, so the stored record shows the speed in use
     * at save time.
     */
    float playbackSpeed = 1.0f;
    long elapsedTime2;
    long duration;
    long durationSecs;
    long currentPosition;
    long currentPositionMs;
    long seekPosition;
    long resumePosition;
    long lastPosition2;
    /**
     * Both values are in milliseconds, i.e. 10 seconds.
     */
    int pollIntervalMs = 10000;
    int seekBackMs = 10000;
    MetricsRecord[] segments;
    MediaRecord[] items;
    MetricsRecord[] items2;
    BookingItem[] tagItems;
    String queryId;

    // Values the helpers clear when a session ends
    double lastPosition;
    double bufferedTime;
    double savedProgress;
    double pendingDuration;
    double volume;
    double serverUrl;
    long bookmarkCount;
    long lastBookmarkTime;
    long lastPlayedTime;
    long lastSeek;
    long lastTimestamp;
    long durationMillis;
    long maxSeconds;
    long allowedHours;
    long elapsedTime;
    Date currentDate2 = new Date();
    String sessionToken;
    String currentRef;
    String endDateText;
    String pendingKey;
    String currentSession;
    String pendingSession;
    String currentSegment;
    String currentMedia;
    String currentMediaName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both window flags are set before super.onCreate and setContentView, so no frame is drawn
        // without FLAG_SECURE, which blocks screenshots and mirroring to non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        // Any failure during setup is only printed; the screen then stays up with whatever had
        // been initialised before the exception.
        try {
            setContentView(R.layout.activity_exo_play_audio);
            appContext = this;
            resources = getResources();
            prefs = getSharedPreferences("", Context.MODE_PRIVATE);
            prefsEditor = prefs.edit();
            repository = new DatabaseHelper(this);
            // Taken once at creation and used as the date text of both records, so a session
            // running past midnight keeps the date it started on.
            currentDateText = new SimpleDateFormat(Record.decode(""), Locale.ENGLISH).format(new Date());
            userId = prefs.getLong(Record.decode(""), 0L);
            userId2 = prefs.getLong(Record.decode(""), 0L);
            meetingId = prefs.getLong(Record.decode(""), 0L);
            groupId = prefs.getLong(Record.decode(""), 0L);
            channelId = prefs.getLong(Record.decode(""), 0L);
            accessToken = prefs.getString(Record.decode(""), null);
            label = prefs.getString(Record.decode(""), "");
            productType = prefs.getInt(Record.decode(""), 0);
            accessMode = prefs.getLong(Record.decode(""), 0L);
            // checkAccess indexes its serial-key message table with this value.
            mode = prefs.getInt(Record.decode(""), 0);
            // For endTime, allowedViews and maxWatchTime, the default 0 means no limit, as
            // checkAccess treats 0 as unlimited.
            endTime = prefs.getLong(Record.decode(""), 0L);
            allowedViews = prefs.getLong(Record.decode(""), 0L);
            maxWatchTime = prefs.getLong(Record.decode(""), 0L);
            rate = prefs.getLong(Record.decode(""), 0L);
            // The position in milliseconds written by saveResume on an earlier pause; a non-zero
            // value makes the start dialog resume there.
            resumePosition = prefs.getLong(Record.decode(""), 0L);

            statusText = findViewById(R.id.my_text);
            playPauseButton = findViewById(R.id.play_pause_btn);
            seekBar = findViewById(R.id.seekBar22);
            startTimeView = findViewById(R.id.start_time_textView);
            finalTimeView = findViewById(R.id.final_time_textView);
            surfaceView = findViewById(R.id.player_view);
            // Marks the surface secure as well, so its contents are excluded from screenshots and
            // recordings.
            surfaceView.setSecure(true);
            // These assignments overwrite static fields shared by every instance of the activity.
            controlsLayout = findViewById(R.id.r1);
            bottomBar = findViewById(R.id.l2);
            bottomPanel = findViewById(R.id.kl);
            ((TextView) findViewById(R.id.categoryName)).setText(prefs.getString(Record.decode(""), null));
            playPauseButton.setOnClickListener(new AudioPlayToggleListener(this));
            findViewById(R.id.forward_btn).setOnClickListener(new AudioSkipForwardClickListener(this));
            findViewById(R.id.backward_btn).setOnClickListener(new SeekBackClickListener(this));
            findViewById(R.id.stop_btn).setOnClickListener(new ResetRecordingClickListener(this));
            findViewById(R.id.backs1_button).setOnClickListener(new NewRioAudioCloseListener(this));
            findViewById(R.id.settings_button).setOnClickListener(new AudioStopClickListener(this));
            findViewById(R.id.content_tag).setOnClickListener(new PlaybackToggleListener(this));
            findViewById(R.id.ask_query1).setOnClickListener(new NewRioAudioPlayClickListener(this));
            seekBar.setOnTouchListener(new AudioTouchListener(this));
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter(Record.decode("")));
            // Request code 200 is matched in onRequestPermissionsResult; the request is
            // asynchronous, so the call listener is only subscribed by a later onResume once
            // permission is granted.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 200);
            }
            // The media library's licensing is enabled before the player is created.
            Licensing.allow(getApplicationContext());
            // The player is created before the checks, so onPause and onDestroy find a non-null
            // player even when access is refused.
            createPlayer();
            // The vault is only opened when every check passes; a refusal has already shown its
            // dialog inside checkAccess.
            if (checkAccess()) {
                loadVault();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Playback is refused for a serial key that is created, opened, disabled or expired, an expired product,
    // used-up views and used-up watch time; otherwise the remaining watch time bounds this session.
    boolean checkAccess() {
        // Modes 1, 2, 4 and 5 are refused and index the message table directly, e.g. mode 4 picks
        // the Disabled message; modes 0 and 3 and any other value pass, so the zero entries are
        // not read.
        if (mode == 1 || mode == 2 || mode == 4 || mode == 5) {
            int[] keyStatus = {0, R.string.NewRioActivity_Serial_Key_Created, R.string.NewRioActivity_Serial_Key_Open, 0,
                    R.string.NewRioActivity_Serial_Key_Disabled, R.string.NewRioActivity_Serial_Key_Expired};
            showValidationDialog(resources.getString(keyStatus[mode]));
            return false;
        }
        // endTime is compared with the wall clock in milliseconds; 0 means no expiry, and a time
        // equal to now still counts as valid.
        isProductValid = endTime == 0 || System.currentTimeMillis() <= endTime;
        if (!isProductValid) {
            showValidationDialog(resources.getString(R.string.NewRioActivity_Product_Validity_Is_Expired));
            return false;
        }
        // Each stored usage row counts as one view; with allowedViews 3, three rows refuse
        // playback, while two rows pass and the start dialog shows 1 remaining.
        items = repository.loadSegments(elapsedTime2, channelId, userId2, meetingId, userId, accessToken);
        playCount = items.length;
        if (allowedViews != 0 && playCount >= allowedViews) {
            showValidationDialog(resources.getString(R.string.NewRioActivity_Views_Completed));
            return false;
        }
        segments = repository.loadRecords(userId2, meetingId);
        // The loop assigns rather than adds, so totalSeconds ends as the duration of the last
        // record, or keeps its previous value when there are no records.
        for (MetricsRecord segment : segments) {
            totalSeconds = segment.getDuration();
        }
        if (maxWatchTime != 0) {
            // With maxWatchTime 3600 and totalSeconds 3000, 600 seconds remain; with totalSeconds
            // 3600 the result is 0 and playback is refused.
            remainingAllowedSeconds = maxWatchTime - totalSeconds;
            if (remainingAllowedSeconds <= 0) {
                showValidationDialog(resources.getString(R.string.NewRioActivity_Watch_Time_Completed));
                return false;
            }
        }
        return true;
    }

    // Opens the vault with the runtime licence and unlocks it with the password kept in its root data.
    public void loadVault() {
        try {
            vault = new Cbvault();
            vault.setRuntimeLicense(Record.decode(""));
            vault.setVaultFile(prefs.getString(Record.decode(""), null));
            // These options are set before openVault so that they take effect when the vault is
            // opened.
            vault.setPathSeparator('/');
            vault.setUseJournaling(false);
            vault.setUseAccessTime(false);
            vault.setVaultEncryption(2);
            vault.openVault(2);
            // The root data is read whole, as one block of its full length, and is turned into a
            // string with a decoded charset name.
            CBFSStorageStream rootStream = vault.openRootData();
            String passwordKey = new String(rootStream.read((int) rootStream.getLength()), Record.decode(""));
            // The root stream is closed before the password is checked, so only the lesson file
            // stream stays open afterwards.
            rootStream.close();
            String password = new CryptoUtils().decrypt(passwordKey, Record.decode(""), false);
            // A wrong password shows the home-returning dialog and returns before any file is
            // opened, so the start dialog is not shown.
            if (!vault.checkVaultPassword(password)) {
                showMessageDialog(resources.getString(R.string.NewRioActivity_not_play_content));
                return;
            }
            // Set on the vault after the check succeeds, so later file operations in this vault
            // use it.
            vault.setVaultPassword(password);
            fileTag = vault.getFileTagAsString(Record.decode(""), Record.decode(""));
            // The opened stream is handed to StreamState, which startPlayback reads back through
            // getStorage and getUri when building its data source.
            storageStream = vault.openFile(fileTag, 2, true, false, password);
            StreamState.setStream(storageStream);
            filePath2 = fileTag;
            showStartDialog();
        } catch (Exception e) {
            // Any failure while opening shows the exception's message in the dialog that returns
            // to the home screen.
            showMessageDialog(e.getMessage());
            e.printStackTrace();
        }
    }

    // Shows the remaining views before playback starts; the play button resumes at the stored position.
    void showStartDialog() {
        startDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
        // Not cancelable, so the dialog can only be left through its play or cancel button.
        startDialog.setCancelable(false);
        startDialog.setContentView(R.layout.validation_dialog);
        ((TextView) startDialog.findViewById(R.id.validation_err)).setText(resources.getString(R.string.NewRioActivity_remaining)
                + (allowedViews == 0 ? "" : " " + (allowedViews - playCount)));
        // A stored resume position selects the listener built with that position; otherwise the
        // plain listener starts from the beginning.
        startDialog.findViewById(R.id.login_btn).setOnClickListener(resumePosition != 0
                ? new PlayButtonClickListener(this, resumePosition) : new PlayButtonClickListener2(this));
        startDialog.findViewById(R.id.cancel_btn).setOnClickListener(new NewRioDismissListener(this));
        startDialog.show();
    }

    public void createPlayer() {
        player = new ExoPlayer.Builder(this).build();
        // AudioPlaybackListener receives the player's state and error events for the life of this
        // player.
        player.addListener(new AudioPlaybackListener(this));
    }

    public void startPlayback() {
        try {
            // A new data source is built on each call from the stream placed in StreamState by
            // loadVault, so loadVault must have succeeded first.
            dataSource = new CbfsDataSource(StreamState.getStorage(), StreamState.getUri());
            // The progressive source pulls bytes through data sources made by
            // AudioDataSourceFactory for the URI kept in StreamState.
            player.setMediaSource(new ProgressiveMediaSource.Factory(new AudioDataSourceFactory(this))
                    .createMediaSource(MediaItem.fromUri(StreamState.getUri())));
            // prepare must come before playback can begin; setPlayWhenReady(true) then starts it
            // once enough data is buffered.
            player.prepare();
            player.setPlayWhenReady(true);
            playPauseButton.setImageResource(R.drawable.ic_pause_24);
            // Marks playback as running, so the next onPause pauses it, saves the totals and
            // stores the resume point.
            canResume = false;
            autoStart = false;
            // Each start creates all five timers anew; cancelTimers is what stops them.
            startTrackingTimer();
            startProgressTimer();
            startClockTimer();
            startHeartbeatTimer();
            startPollTimer();
        } catch (Exception e) {
            // A failure while building or preparing the source shows its message in the
            // home-returning dialog.
            showPlayerError(e.getMessage());
        }
    }

    public void startPlaybackAt(long position) {
        startPlayback();
        // The seek follows prepare, so it moves the prepared item to the given millisecond
        // position.
        player.seekTo(position);
    }

    public void prepareNextPlay() {
        startPlayback();
    }

    // Watch-time limit: one tick per second of playback
    public void startTrackingTimer() {
        playbackTimer = new Timer();
        // The first run is immediate (delay 0) and later runs come every 1000 ms on the timer's
        // thread.
        playbackTimer.scheduleAtFixedRate(new AudioTimerTask(this), 0, 1000);
    }

    // Per-view time limit
    public void startProgressTimer() {
        progressTimer = new Timer();
        progressTimer.scheduleAtFixedRate(new AudioUpdateTask(this), 0, 1000);
    }

    // Listening time of the usage record
    public void startClockTimer() {
        seekTimer = new Timer();
        seekTimer.scheduleAtFixedRate(new AudioUiUpdateTimerTask(this), 0, 1000);
    }

    // Stores the records and checks the displays every 20 s
    public void startHeartbeatTimer() {
        syncTimer = new Timer();
        // The first run comes only after 20 seconds and then every 20 seconds.
        syncTimer.schedule(new AudioDisplayCheckTask(this), 20000, 20000);
    }

    // Moves the watermark
    public void startPollTimer() {
        pollTimer = new Timer();
        // Runs immediately and then every 3 seconds.
        pollTimer.schedule(new UiTimerTask(this), 0, 3000);
    }

    void cancelTimers() {
        // Timers that were never started are still null and are skipped; cancel stops future runs
        // and purge drops cancelled tasks from the queue.
        for (Timer timer : new Timer[]{playbackTimer, seekTimer, syncTimer, progressTimer, pollTimer}) {
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
        }
        // Nulling the fields makes repeated calls harmless and lets startPlayback create fresh
        // timers.
        playbackTimer = seekTimer = syncTimer = progressTimer = pollTimer = null;
    }

    public void setPlaybackSpeed(float speed) {
        playbackSpeed = speed;
        // PlaybackParameters with only a speed keeps normal pitch; 1.0 is normal speed.
        player.setPlaybackParameters(new PlaybackParameters(speed));
    }

    // Watch time of this session added to the stored total.
    public synchronized void saveSession() {
        try {
            // The rows are reloaded so the total reflects saves made since checkAccess; as there,
            // totalSeconds ends as the last row's duration.
            segments = repository.loadRecords(userId2, meetingId);
            for (MetricsRecord segment : segments) {
                totalSeconds = segment.getDuration();
            }
            String date = new SimpleDateFormat(Record.decode(""), Locale.ENGLISH).format(new Date());
            MetricsRecord record = new MetricsRecord();
            record.setMeetingId(meetingId);
            // With a stored 1200 seconds and pendingOffset 45, the saved amount is 1245.
            record.setAmount(totalSeconds + pendingOffset);
            record.setDateText(currentDateText);
            record.setUserId(userId2);
            record.setGroupId(groupId);
            record.setTimestamp(channelId);
            record.setElapsed(elapsedTime2);
            record.setToken(accessToken);
            record.setProductType(productType);
            record.setSpeed(playbackSpeed);
            record.setDate(date);
            record.setUser(userId);
            ItemMeta meta = new ItemMeta();
            meta.setEndTime(channelId);
            meta.setMeetingId(meetingId);
            meta.setRatio(totalSeconds + pendingOffset);
            meta.setDate(date);
            repository.saveMetrics(record, meta);
            // Reset only after saveMetrics returns; if it throws, the pending seconds remain and
            // are added on the next save.
            pendingOffset = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Listening time of this view added to the usage record: the view's first save adds its row, later saves update it.
    public synchronized void saveRecord() {
        try {
            // The usage rows are reloaded and accumulatedAmount ends as the amount of the last
            // row.
            items = repository.loadSegments(elapsedTime2, channelId, userId2, meetingId, userId, accessToken);
            for (MediaRecord item : items) {
                accumulatedAmount = item.getAmount();
            }
            MediaRecord record = new MediaRecord();
            // With a stored amount of 300 and extraDuration 20, the row is written with 320.
            record.setRate(accumulatedAmount + extraDuration);
            record.setTag(new SimpleDateFormat(Record.decode(""), Locale.ENGLISH).format(new Date()));
            record.setAuthor(currentDateText);
            record.setOffset(userId2);
            record.setLength(channelId);
            record.setDuration(userId2);
            record.setFileId(meetingId);
            record.setSize(meetingId);
            record.setFlags(groupId);
            record.setTimestamp(elapsedTime2);
            record.setDescription(accessToken);
            record.setCount(userId);
            // playCount was counted before this view began: with playCount 2, the first save sees
            // 2 rows and inserts a third, and later saves see 3 > 2 and take the other branch.
            if (items.length > playCount) {
                repository.insertMediaRecordAlt(record);
            } else {
                repository.insertMediaRecord(record);
            }
            // Reset only after the write; on an exception the seconds remain for the next save.
            extraDuration = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Remembers where to resume the lesson.
    public void saveResume() {
        try {
            // The position in milliseconds is read back into resumePosition by the next onCreate;
            // apply writes to disk asynchronously.
            prefsEditor.putLong(Record.decode(""), player.getCurrentPosition());
            prefsEditor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pauseUpdates() {
        saveSession();
    }

    public void resetViews() {
        saveRecord();
    }

    public void onPlaybackPaused() {
        // The watch-time total is saved before the usage row.
        saveSession();
        saveRecord();
    }

    // A second display: playback stops and the screen-cast dialog closes the player.
    public void pausePlayback() {
        try {
            playPauseButton.setImageResource(R.drawable.ic_new_video_40);
            // Playback stops before the position is read, so lastPosition2 is where it stopped.
            player.setPlayWhenReady(false);
            lastPosition2 = player.getCurrentPosition();
            canResume = true;
            // The same pause steps as onPause, except that the position goes to lastPosition2 and
            // saveResume is not called, so the stored resume point is not updated here.
            cancelTimers();
            onPlaybackPaused();
            loadingDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            // Not cancelable, so only its cancel_ button leaves the screen-cast dialog.
            loadingDialog.setCancelable(false);
            loadingDialog.setContentView(R.layout.screen_cast_dialog);
            loadingDialog.findViewById(R.id.cancel_).setOnClickListener(new AudioExitClickListener(this));
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void checkAudioDisplay() {
        pausePlayback();
    }

    public void performDelayed() {
        pausePlayback();
    }

    public void handleTouch(View view) {
        // The controls are shown later on the main thread through timerHandler, so this may be
        // called from any thread.
        timerHandler.post(new ShowControlsRunnable(this));
    }

    // The audio player draws nothing on its surface; redrawing it clears the last picture.
    public void resetSurface(SurfaceView view) {
        // Hiding a SurfaceView releases its surface and showing it again creates a new one, so
        // both calls are needed.
        view.setVisibility(View.INVISIBLE);
        view.setVisibility(View.VISIBLE);
    }

    public void clearSurface(SurfaceView view) {
        resetSurface(view);
    }

    public void resetView(SurfaceView view) {
        resetSurface(view);
    }

    public void closePlayerAndCleanup(SurfaceView view) {
        resetSurface(view);
    }

    static void access$323600(NewRioActivity_Audio activity, SurfaceView view) {
        // Static entry that forwards to resetSurface on the given activity.
        activity.resetSurface(view);
    }

    public String formatDuration(long millis) {
        // Milliseconds are truncated to whole seconds before formatting: 75000 gives "01:15" and
        // 1999 gives "00:01"; an hour or more adds an hours field.
        return DateUtils.formatElapsedTime(TimeUnit.MILLISECONDS.toSeconds(millis));
    }

    public String formatElapsed(long millis) {
        return formatDuration(millis);
    }

    public String getTime(long millis) {
        return formatDuration(millis);
    }

    public String formatTime(long millis) {
        return formatDuration(millis);
    }

    public boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // offline.
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return true;
        }
        // The offline path shows its own warning toast, so callers only need the returned flag.
        FancyToast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_No_Internet_connection), FancyToast.LENGTH_LONG, FancyToast.WARNING, true).show();
        return false;
    }

    public void showSpeedDialog() {
        // Each call builds a fresh sheet and replaces optionsSheetDialog; each listener gets the
        // activity so it can act on it.
        optionsSheetDialog = new BottomSheetDialog(this);
        optionsSheetDialog.setContentView(R.layout.select_speed_dialog);
        optionsSheetDialog.findViewById(R.id.speed_selects).setOnClickListener(new NewRioAudioClickListener(this));
        optionsSheetDialog.findViewById(R.id.speed_dialogs).setOnClickListener(new AudioDialogDismissListener2(this));
        optionsSheetDialog.findViewById(R.id.logo_speeds).setOnClickListener(new DismissAudioDialogClickListener(this));
        optionsSheetDialog.findViewById(R.id.speed_text).setOnClickListener(new AudioStopClickListener2(this));
        optionsSheetDialog.findViewById(R.id.cancel_btn).setOnClickListener(new AudioDialogDismissListener4(this));
        optionsSheetDialog.show();
    }

    public void showSpeedSelectsSheet() {
        // Six speed buttons and a cancel button; each button's listener is built with the activity
        // it acts on.
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.speed_selects_bottom_sheets);
        bottomSheetDialog.findViewById(R.id.btn25x).setOnClickListener(new PlaybackSpeedClickListener(this));
        bottomSheetDialog.findViewById(R.id.btn50x).setOnClickListener(new NewRioAudioSpeedListener(this));
        bottomSheetDialog.findViewById(R.id.btnNormal).setOnClickListener(new AudioOkClickListener(this));
        bottomSheetDialog.findViewById(R.id.btn125x).setOnClickListener(new AudioSpeedClickListener(this));
        bottomSheetDialog.findViewById(R.id.btn150x).setOnClickListener(new AudioSpeedListener(this));
        bottomSheetDialog.findViewById(R.id.btn200x).setOnClickListener(new AudioDismissClickListener2(this));
        bottomSheetDialog.findViewById(R.id.cancel_btn).setOnClickListener(new AudioDismissListener(this));
        bottomSheetDialog.show();
    }

    public void showTagDialog() {
        shareDialog = new Dialog(this);
        shareDialog.setCancelable(false);
        shareDialog.setContentView(R.layout.content_tag_dialog);
        // sendPlaybackStatus and saveTag read this field, so this dialog must have been shown
        // before they run.
        noteEditText = shareDialog.findViewById(R.id.content_edit_tag);
        shareDialog.findViewById(R.id.ratingcancel).setOnClickListener(new AudioDialogDismissListener3(this));
        shareDialog.findViewById(R.id.ratingconfirm).setOnClickListener(new AudioTagSaveClickListener(this));
        shareDialog.show();
    }

    // The learner's earlier query on this lesson is shown for editing.
    public void showQueryDialog() {
        queryDialog = new Dialog(this);
        queryDialog.setCancelable(true);
        queryDialog.setContentView(R.layout.ask_query);
        queryEditText = queryDialog.findViewById(R.id.tech_comment_enter);
        QueryMessage[] queries = repository.listMessages(meetingId, groupId, userId, channelId);
        // The first stored query's id is kept; null makes reportPlayback create a new query
        // instead of updating.
        queryId = queries.length != 0 ? queries[0].getId() : null;
        // The field is left empty when no query is stored or the stored body is null.
        queryEditText.setText(queries.length != 0 && queries[0].getBody() != null ? queries[0].getBody() : "");
        queryDialog.findViewById(R.id.ratingcancel).setOnClickListener(new AudioQueryCancelListener(this));
        queryDialog.findViewById(R.id.ratingconfirm).setOnClickListener(new AudioDialogClickListener(this));
        queryDialog.show();
    }

    ApiService service() {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        // Connect and read timeouts are 5 minutes each; a new client and Retrofit instance are
        // built on every call.
        client.connectTimeout(5, TimeUnit.MINUTES);
        client.readTimeout(5, TimeUnit.MINUTES);
        return new Retrofit.Builder().baseUrl(Record.decode(""))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client.build()).build().create(ApiService.class);
    }

    // Sends the query: an update when one was stored before, else a new one.
    public void reportPlayback() {
        try {
            JSONObject query = new JSONObject();
            query.put(Record.decode(""), meetingId);
            query.put(Record.decode(""), groupId);
            query.put(Record.decode(""), userId);
            query.put(Record.decode(""), channelId);
            String text = queryEditText.getText().toString();
            // Empty text is sent as JSON null rather than as an empty string.
            query.put(Record.decode(""), text.isEmpty() ? JSONObject.NULL : text);
            JSONObject body = new JSONObject();
            // A non-empty stored id means the server already has the query, so its id is sent and
            // the update endpoint is used.
            if (queryId != null && !queryId.isEmpty()) {
                query.put(Record.decode(""), queryId);
                body.put(Record.decode(""), query);
                // The authorization value is a decoded prefix joined with the access token; each
                // endpoint reports through its own callback.
                service().updateContentQuery(body.toString(), Record.decode("") + accessToken).enqueue(new NewRioAudioCallback2(this));
            } else {
                body.put(Record.decode(""), query);
                service().createContentQuery(body.toString(), Record.decode("") + accessToken).enqueue(new AudioServiceCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleQueryResponse(String response) {
        // resultCode must have been set, by the request's callback, before this is called.
        saveQuery(response, resultCode);
    }

    public void handleResponse(String response) {
        saveQuery(response, resultCode);
    }

    // Keeps the query the server accepted, so it can be edited later.
    void saveQuery(String response, int code) {
        try {
            // A non-200 code, null or empty response only shows the not-found toast and stores
            // nothing.
            if (code != 200 || response == null || response.isEmpty()) {
                showMessage(resources.getString(R.string.MainActivity_Record_not_found));
                return;
            }
            // optString returns "" when the id is missing, and the stored tag then falls back to
            // the earlier queryId.
            String returnedId = new JSONObject(response).optString(Record.decode(""));
            QueryMessage message = new QueryMessage();
            message.setBody(queryEditText.getText().toString());
            message.setTag(returnedId.isEmpty() ? queryId : returnedId);
            message.setOffset(groupId);
            message.setExpiry(channelId);
            message.setStamp(userId);
            message.setSize(meetingId);
            message.setSubject("");
            // The lookup uses the earlier queryId: no matching row inserts the message, otherwise
            // the existing row is updated.
            if (repository.countQueries(queryId, meetingId, groupId, channelId) == 0) {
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
    public void sendPlaybackStatus() {
        try {
            JSONObject tag = new JSONObject();
            tag.put(Record.decode(""), meetingId);
            tag.put(Record.decode(""), userId);
            tag.put(Record.decode(""), noteEditText.getText().toString());
            // The position is sent twice, in milliseconds and formatted, e.g. 125000 and "02:05".
            tag.put(Record.decode(""), player.getCurrentPosition());
            tag.put(Record.decode(""), formatTime(player.getCurrentPosition()));
            service().createContentTags(tag.toString(), Record.decode("") + accessToken).enqueue(new NewRioAudioCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The tag the server accepted is kept in the local list of tags.
    public void saveTag(String response) {
        // statusCode must have been set by the request's callback; any other code stores nothing.
        if (statusCode != 200) {
            showMessage(resources.getString(R.string.MainActivity_Record_not_found));
            return;
        }
        BookingItem tag = new BookingItem();
        tag.setLessonId(meetingId);
        tag.setNote(noteEditText.getText().toString());
        // The position is read again when the response arrives, so while playing it can be later
        // than the one sent.
        tag.setRealTime(player.getCurrentPosition());
        tag.setVisualTime(formatTime(player.getCurrentPosition()));
        // The raw server response is stored with the tag.
        tag.setRemark(response);
        repository.insert(tag);
        showMessage(resources.getString(R.string.NewRioActivity_Tag_Added));
    }

    Dialog messageDialog(String message) {
        // Not cancelable and with a transparent window background; callers attach the listener for
        // the OK button.
        Dialog dialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.message_dialog_for_all);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) dialog.findViewById(R.id.text_msg)).setText(message);
        return dialog;
    }

    // A refusal: the message closes the player.
    public void showValidationDialog(String message) {
        // errorDialog is shared with showMessageDialog, so a later call replaces the reference to
        // an earlier dialog.
        errorDialog = messageDialog(message);
        errorDialog.findViewById(R.id.resend_ok_btn).setOnClickListener(new AudioFinishClickListener(this));
        errorDialog.show();
    }

    public void showStatusMessage(String message) {
        showValidationDialog(message);
    }

    // An error after which the learner returns to the home screen.
    public void showMessageDialog(String message) {
        errorDialog = messageDialog(message);
        errorDialog.findViewById(R.id.resend_ok_btn).setOnClickListener(new AudioReturnToMainListener(this));
        errorDialog.show();
    }

    public void showTimeLimitMessage(String message) {
        showMessageDialog(message);
    }

    public void showPlayerError(String message) {
        showMessageDialog(message);
    }

    public void showErrorDialog(String message) {
        passwordDialog = messageDialog(message);
        // This dialog is kept in passwordDialog, and its OK button only dismisses it.
        passwordDialog.findViewById(R.id.resend_ok_btn).setOnClickListener(new AudioDismissClickListener(this));
        passwordDialog.show();
    }

    public void showMessage(String message) {
        // The application context is used so the toast does not depend on the activity's window.
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // With developer options on, the dialog is shown and the method returns, so the
            // display and call checks are skipped.
            if (Settings.Secure.getInt(getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1) {
                confirmDialog = messageDialog(resources.getString(R.string.MainActivity_Developer_Option));
                // Replacing the content view drops the text set by messageDialog, which is why the
                // message is set again on the new layout.
                confirmDialog.setContentView(R.layout.message_developer_option);
                ((TextView) confirmDialog.findViewById(R.id.text_msg)).setText(resources.getString(R.string.MainActivity_Developer_Option));
                confirmDialog.findViewById(R.id.cancel_btn).setOnClickListener(new DismissDialogClickListener22(this));
                confirmDialog.findViewById(R.id.yes_btn).setOnClickListener(new AudioIntentClickListener(this));
                confirmDialog.show();
                return;
            }
            // More than one display, such as an external or cast screen, pauses playback on every
            // resume until it is gone.
            if (((DisplayManager) getSystemService(Context.DISPLAY_SERVICE)).getDisplays().length > 1) {
                pausePlayback();
                return;
            }
            // Without the permission, telephonyManager stays null, which onPause checks before
            // unsubscribing.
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
        // Results for other request codes, or a granted first permission, need nothing more.
        if (requestCode != 200 || (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setCancelable(false)
                .setMessage(resources.getString(R.string.MainActivity_Do_not_have_permission_play));
        if (!shouldShowRequestPermissionRationale(permissions[0])) {
            // "Never ask again": only the app settings can grant it
            builder.setPositiveButton(resources.getString(R.string.MainActivity_Ok), new NewRioAudioSettingsDialogListener(this))
                    .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new NewRioAudioDialogListener2(this));
        } else {
            // The user can still be asked again, so only an OK button is offered.
            builder.setPositiveButton(resources.getString(R.string.MainActivity_Ok), new NewRioAudioDialogListener(this));
        }
        builder.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (telephonyManager != null) {
                // Call events are not needed while the screen is not in front.
                telephonyManager.listen(callListener, PhoneStateListener.LISTEN_NONE);
            }
            // Only runs while playing, so a second pause does not save the totals twice.
            if (!canResume) {
                playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                player.setPlayWhenReady(false);
                resumePosition = player.getCurrentPosition();
                canResume = true;
                cancelTimers();
                onPlaybackPaused();
                // Unlike pausePlayback, this path stores the resume point for the next start.
                saveResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Timers are stopped first so no task touches the player after it is released.
        cancelTimers();
        playbackHandler.removeCallbacksAndMessages(null);
        timerHandler.removeCallbacksAndMessages(null);
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
            player.release();
            // The static layouts are cleared only if they belong to this instance, so a newer
            // instance keeps its own.
            if (controlsLayout != null && controlsLayout.getContext() == this) {
                controlsLayout = null;
                bottomBar = null;
                bottomPanel = null;
            }
            // The file stream is closed before its vault; each is skipped if loadVault never set
            // it.
            if (storageStream != null) {
                storageStream.close();
            }
            if (vault != null) {
                vault.closeVault();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // super.onDestroy runs after all cleanup, even if the cleanup threw.
        super.onDestroy();
    }
}
