/*
 * Plays an HLS video stream with ExoPlayer after checking that the signed-in user may still watch
 * the item, and records how long it was watched. onCreate reads the session values from shared
 * preferences, builds the views and refuses to continue on an emulator. It then calls
 * refreshPlaybackState, which loads licence and usage rows through DatabaseHelper and ends in
 * either an alert offering start or resume or a validation dialog listing plans. Stream URLs are
 * fetched directly or presigned for S3 first, and vault-held JSON can rewrite a local file and
 * relaunch the activity. During playback, five java.util.Timer objects and several Handler
 * runnables drive the screen and the tracking; pausing, going back and changing speed cancel them
 * and flush pending seconds through saveViewRecord and saveSessionRecord.
 */
package com.hj.classes.vod;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cbfsstorage.CBFSStorageException;
import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.HttpMethod;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.hj.classes.Models.Book;
import com.hj.classes.Models.DownloadTask;
import com.hj.classes.Models.ItemMeta;
import com.hj.classes.Models.MediaRecord;
import com.hj.classes.Models.MetricsRecord;
import com.hj.classes.Models.ResumeContent;
import com.hj.classes.Models.RioLiveSettings;
import com.hj.classes.Models.SessionInfo;
import com.hj.classes.Models.SubscriptionPlan;
import com.hj.classes.Models.UsageStats;
import com.hj.classes.Network.ApiService;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;
import com.hj.classes.callbacks.HistoryListAdapter;
import com.hj.classes.database.DatabaseHelper;
import com.hj.classes.storage.CryptoUtils;
import com.shashank.sony.fancytoastlib.FancyToast;

import fr.maxcom.libmedia.Licensing;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Most fields are package-private or public so that the listener, runnable, task and callback
 * objects built with this activity can read and change them. They share playback flags, pending
 * watch seconds and the current licence values.
 */
public class LiveVideoPlayerActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 200;
    private static final String DEFAULT_TEXT = "";
    /**
     * Because this is true, the two guards in onCreate that pair !assertionsDisabled with a null
     * test can never throw. A null preference value is handed to Crashlytics unchanged.
     */
    private static final boolean assertionsDisabled = true;
    /**
     * This field is static, so it is held at class level and is replaced each time onCreate runs
     * findViewById. Any code that reaches it through the class sees the layout of the most
     * recently created instance, not necessarily this one.
     */
    public static RelativeLayout controlsLayout;
    public static final String defaultTitle = "";
    Date endDate;
    Cbvault vault;
    double remainingWatchTime;
    long durationSeconds;
    /**
     * Rows loaded by saveSessionRecord; only the session seconds of the last row are carried
     * forward into the next saved record.
     */
    MediaRecord[] watchRecords;
    MetricsRecord[] metricsRecords;
    long lastPositionMillis;
    Date currentDate;
    String sessionId;
    ProgressDialog loadingSpinner;
    String pendingToken;
    DefaultTrackSelector trackSelector;
    double extraSeconds;
    boolean emulatorDetected;
    String displayTitle;
    Dialog validationDialog;
    Dialog messageDialog;
    double remainingSeconds;
    private long savedPosition;
    double bonusRatio;
    public int accessStatus;
    Button retryButton;
    boolean isPaused;
    String contentType;
    String allowedDevices;
    long validStartTime;
    MediaRecord[] sessionRecords;
    ItemMeta[] itemMetaArray;
    double pendingWatched;
    public TextView startTimeView;
    Book[] progressItems;
    ProgressDialog progressDialog;
    CBFSStorageStream dataStream;
    Button settingsButton;
    Button backButton;
    long maxViewCount;
    String startTimeText;
    ItemMeta[] watchLogs;
    View speedSheetView;
    public SeekBar seekBar;
    long storedStartTime;
    long contentItemId;
    String lastMessage;
    public Locale appLocale;
    Dialog errorDialog;
    DateFormat dateFormat;
    /**
     * Rows loaded by saveViewRecord; the loop keeps the watched seconds of the last row in
     * pendingWatched.
     */
    MetricsRecord[] viewRecords;
    double watchedTime;
    Dialog screenCastDialog;
    Dialog resendDialog;
    long maxWatchTime;
    String streamKey;
    String contentName;
    Timer syncTimer;
    long totalViews;
    public ImageView forwardButton;
    int playbackCode;
    Dialog infoDialog;
    public TextView finalTimeView;
    Timer progressTimer;
    boolean timerActive;
    String planId;
    double watchedSeconds;
    String categoryTitle;
    Timer clockTimer;
    String streamUrlWithAuth;
    SharedPreferences prefs;
    long extraViews;
    public CBFSStorageStream storageStream;
    Book[] activeProgress;
    private Context context;
    long accessType;
    Resources resources;
    String deviceInfo;
    public TelephonyManager telephonyManager;
    long lastTickMillis;
    Button previousButton;
    long watchedViews;
    Timer heartbeatTimer;
    double sessionSeconds;
    long licenseId;
    String contentLabel;
    public ImageView stopButton;
    long expiryHours;
    ProgressDialog bufferingDialog;
    String storedStreamKey;
    RioLiveSettings[] settingsArray;
    String localFilePath;
    Timer secondTimer;
    HlsMediaSource hlsSource;
    SubscriptionPlan[] subscriptionPlans;
    private int mediaItemIndex;
    FirebaseCrashlytics crashlytics;
    Dialog alertDialog;
    public String fileName;
    long itemAccountId;
    SurfaceView playerSurface;
    long storedDuration;
    MetricsRecord[] metricsHistory;
    Button speedTextButton;
    long category;
    long storedUserId;
    long expiryLimitSeconds;
    String endTimeText;
    float playbackVolume;
    /**
     * Shared by setAppLocale, applyLocale, refreshPlaybackState and processConfigJson. It must
     * exist before the first locale call in onCreate, because those calls write through it.
     */
    SharedPreferences.Editor prefsEditor;
    TextView titleView;
    long lastCategoryId;
    String speedText;
    ImageView fullscreenIcon;
    long ownerId;
    Dialog developerDialog;
    String currentDateText;
    public boolean isActive;
    View speedDialogView;
    Spinner speedSpinner;
    String languageCode;
    long accountId;
    TextView validationErrorView;
    ExoPlayer player;
    long storedCount;
    DataSource.Factory dataSourceFactory;
    TextView myTextView;
    String endTime;
    public LinearLayout controlsContainer;
    Button continueButton;
    long lastResumeId;
    String resumeToken;
    DatabaseHelper repository;
    String storedTag;
    int accessLevel;
    long startTimeMillis;
    public ImageView playPauseButton;
    UsageStats[] permissionItems;
    long lastSeen;
    ListView subList;
    String videoUrl;
    long bonusTime;
    ItemMeta[] watchStatsArr;
    BottomSheetDialog speedSheet;
    public ImageView rewindButton;
    BottomSheetDialog speedOptionsSheet;
    ProgressDialog downloadDialog;
    View startControlLayout;
    String formattedDate;
    /**
     * Millisecond offset that resumePlayback seeks to after prepare. refreshPlaybackState fills it
     * from computeResumeOffset and openContent replaces it. A non-zero value makes the resume
     * button visible in showAlertDialog.
     */
    long resumePosition = 0L;
    /**
     * Each Handler built with no arguments binds to the Looper of the thread that constructs the
     * activity, so the runnables posted to these handlers run on that thread.
     */
    public Handler handler = new Handler();
    public int bufferCount = 0;
    public Handler uiHandler = new Handler();
    /**
     * Holds the 50-second delayed tasks posted by restartPlayback and restartTimed. onBackPressed
     * clears every callback and message on it so that none of them fires after the activity
     * closes.
     */
    public Handler delayHandler = new Handler();
    public long lastPlayTime = 0L;
    public long lastUiSyncTime = 0L;
    public Handler hideHandler = new Handler();
    public int bufferTimeoutMs = 10000;
    public int seekIntervalMs = 10000;
    boolean wasPlaying = true;
    /**
     * isStopped and isReady both start true. restartPlayback and restartTimed only start a load
     * while both are true. startPlayback and resumePlayback clear both, while pausePlayback and
     * onPause set only isStopped back to true.
     */
    boolean isStopped = true;
    boolean isReady = true;
    /**
     * The current player speed, 1.0 by default. It is written into every metrics record. The speed
     * dialogs compare it exactly against 0, 0.25, 0.5, 1, 1.25, 1.5 and 2, which are all exact in
     * float, so == works for them.
     */
    public float playbackSpeed = 1.0F;
    String lastMessageText = "";
    long remainingViews = 0L;
    Date startDateValue = null;
    boolean isAuthorizedFlag = false;
    String lastViewDateText = null;
    Date startDateNow = new Date();
    Date startDate = null;
    Date expiryDate = null;
    /**
     * Seconds that have not yet been saved. saveSessionRecord adds pendingSeconds to the stored
     * session total and saveViewRecord adds pendingViewSeconds to the stored watched total. Each
     * save then zeroes its own counter, so an interval is written only once.
     */
    double pendingSeconds = 0.0;
    double pendingViewSeconds = 0.0;
    double pendingExtraSeconds = 0.0;
    long lastResetTime = 0L;
    boolean isHandling = false;
    /**
     * Item list loaded in onCreate; selectedIndex holds the position of the current item in it.
     */
    public List<DownloadTask> chapterList = new ArrayList<>();
    String fullUrl = null;
    /**
     * signedUrl holds the result of buildSignedUrl; rawUrl holds the stored path, which
     * playStoredUrl cuts down to the part after its separator when the path carries the marker.
     */
    String signedUrl = null;
    String rawUrl = null;
    /**
     * S3 object key. openDownloadedFile keeps only the part after the separator, and
     * processConfigJson presigns whatever remains.
     */
    String s3KeyPath = null;
    String configKeyValue = null;
    int selectedIndex = 0;
    /**
     * Each runnable is built at field initialisation with this activity and posted to the
     * handlers. hideTask2 is posted on every unconsumed touch and at the end of startPlayback.
     */
    public Runnable progressRunnable = new PositionUpdateRunnable(this);
    public Runnable hideTask2 = new ShowControlsRunnable2(this);
    public Runnable updateRunnable = new UiSyncRunnable(this);
    public Runnable hideTask = new LiveControlsHideTask(this);
    public Runnable clockTask = new LiveVideoHideViewsRunnable(this);
    public Runnable progressTask = new SeekProgressUpdater(this);
    int accessFlag;
    long categoryId;
    long deviceId;
    String sessionKey;
    String videoId;
    String maxOptions;
    long pendingCount;
    long storedQuality;
    double pendingTime;
    MetricsRecord[] playRecords;
    double totalWatched;
    double sessionTotalSeconds;
    long startTime;
    long watchDurationMillis;
    long pausePosition;
    boolean isAuthorized;
    boolean isCompleted;
    boolean isFinished;
    boolean isValidToday;
    Date openedDate;
    String endDateText;
    String pendingUrl;
    String configKey;

    @Override
    public void onCreate(Bundle bundle) {
        try {
            // The keep-screen-on flag is added before super.onCreate and setContentView, so the
            // display stays awake for as long as this window is visible, including playback with
            // no touch input.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            super.onCreate(bundle);
            // Clearing the saved index and position first means the first startPlayback does not
            // seek; it finds mediaItemIndex equal to C.INDEX_UNSET.
            resetPlaybackPosition();
            setContentView(R.layout.activity_live_video_player);

            // The editor and the preferences object both point at the same private preferences
            // file. The editor has to be assigned here, before setAppLocale and applyLocale run,
            // because both write the language through it.
            prefsEditor = getSharedPreferences("", MODE_PRIVATE).edit();
            prefs = getSharedPreferences("", MODE_PRIVATE);

            // Retrieve the stored language code
            languageCode = prefs.getString(AndroidUtils.decode(""), null);
            if (languageCode == null) {
                languageCode = "";
                setAppLocale("");
            }
            setAppLocale(languageCode);

            // All dialog and toast text below comes from the resources of the returned context. On
            // API 24 and later that context is a new configuration context, so messages follow the
            // stored language even though the activity's own configuration is not changed by it.
            context = applyLocale(this, languageCode);
            resources = context.getResources();

            // Capture and format the current date and time
            Date now = new Date();
            // The timestamp is used only as a Crashlytics custom key further down.
            String currentDateString = new SimpleDateFormat(SessionInfo.decode(""), Locale.ENGLISH).format(now);

            String appVersion = prefs.getString(AndroidUtils.decode(""), null);
            String buildMode = prefs.getString(SessionInfo.decode(""), null);
            String userIdText = String.valueOf(prefs.getLong(AndroidUtils.decode(""), 0L));
            String secondTitle = prefs.getString(SessionInfo.decode(""), null);
            String thirdTitle = prefs.getString(AndroidUtils.decode(""), null);
            int titleMode = prefs.getInt(SessionInfo.decode(""), 0);
            int titleEnabled = prefs.getInt(AndroidUtils.decode(""), 0);
            contentName = prefs.getString(SessionInfo.decode(""), null);
            category = prefs.getLong(AndroidUtils.decode(""), 0L);
            planId = prefs.getString(SessionInfo.decode(""), null);
            streamUrlWithAuth = prefs.getString(AndroidUtils.decode(""), null);
            // The stored value is wrapped in a decoded prefix and suffix. String concatenation
            // turns a missing stored value into the text null in the middle of the URL.
            streamUrlWithAuth = SessionInfo.decode("") + streamUrlWithAuth + AndroidUtils.decode("");
            streamKey = prefs.getString(SessionInfo.decode(""), null);
            contentType = prefs.getString(AndroidUtils.decode(""), null);
            categoryTitle = prefs.getString(SessionInfo.decode(""), null);
            resumeToken = prefs.getString(AndroidUtils.decode(""), null);
            storedUserId = prefs.getLong(SessionInfo.decode(""), 0L);
            accountId = prefs.getLong(AndroidUtils.decode(""), 0L);
            lastResumeId = prefs.getLong(SessionInfo.decode(""), 0L);
            storedStartTime = prefs.getLong(AndroidUtils.decode(""), 0L);
            storedStreamKey = prefs.getString(SessionInfo.decode(""), null);
            startTimeMillis = prefs.getLong(AndroidUtils.decode(""), 0L);
            // validStartTime copies the stored start time and serves as the key passed to every
            // metrics, session and resume record written by this activity.
            validStartTime = storedStartTime;
            category = prefs.getLong(SessionInfo.decode(""), 0L);
            contentName = prefs.getString(AndroidUtils.decode(""), null);
            storedCount = prefs.getLong(SessionInfo.decode(""), 0L);
            localFilePath = prefs.getString(AndroidUtils.decode(""), null);
            contentLabel = prefs.getString(SessionInfo.decode(""), null);
            lastCategoryId = prefs.getLong(AndroidUtils.decode(""), 0L);
            contentItemId = prefs.getLong(SessionInfo.decode(""), 0L);
            storedDuration = prefs.getLong(AndroidUtils.decode(""), 0L);
            bonusTime = prefs.getLong(SessionInfo.decode(""), 0L);
            // A new upper-case random UUID is made on every onCreate, so a recreated activity gets
            // its own session id.
            sessionId = UUID.randomUUID().toString().toUpperCase();

            // Configure Firebase crashlytics
            crashlytics = FirebaseCrashlytics.getInstance();
            // The user id is the decimal text of the stored long, so it is 0 when nothing was
            // stored.
            crashlytics.setUserId(userIdText);
            if (!assertionsDisabled && appVersion == null) {
                throw new AssertionError();
            }
            crashlytics.setCustomKey(AndroidUtils.decode(""), appVersion);
            if (!assertionsDisabled && buildMode == null) {
                throw new AssertionError();
            }
            crashlytics.setCustomKey(SessionInfo.decode(""), buildMode);
            crashlytics.setCustomKey("", true);
            crashlytics.setCustomKey(AndroidUtils.decode(""), currentDateString);

            // Set up UI components
            previousButton = (Button) findViewById(R.id.previuos_button);
            continueButton = (Button) findViewById(R.id.complete_continue_button);
            retryButton = (Button) findViewById(R.id.retry_button);
            myTextView = (TextView) findViewById(R.id.my_text);
            backButton = (Button) findViewById(R.id.backs1_button);
            titleView = (TextView) findViewById(R.id.categoryName);
            repository = new DatabaseHelper(this);

            // Build the display title from the selected mode
            if (titleEnabled == 1) {
                if (titleMode == 1) {
                    displayTitle = contentName;
                }
                if (titleMode == 2) {
                    displayTitle = secondTitle;
                }
                if (titleMode == 3) {
                    displayTitle = thirdTitle;
                }
                if (titleMode == 4) {
                    displayTitle = contentName + SessionInfo.decode("") + thirdTitle;
                }
                if (titleMode == 5) {
                    displayTitle = contentName + AndroidUtils.decode("") + secondTitle;
                }
                if (titleMode == 6) {
                    displayTitle = contentName + SessionInfo.decode("") + secondTitle + AndroidUtils.decode("") + thirdTitle;
                }
            } else {
                String name = contentName;
                // With titles disabled, a missing or empty contentName shows the info dialog and
                // ends onCreate. The rest of the views, the listeners and the access check are
                // then never set up.
                if (name == null || name.isEmpty()) {
                    showInfoDialog(resources.getString(R.string.DisplayPdf_Content));
                    return;
                }
            }

            titleView.setText(categoryTitle);

            fullscreenIcon = (ImageView) findViewById(R.id.exo_fullscreen_icon);
            startControlLayout = findViewById(R.id.video_start_control_layout);
            controlsLayout = (RelativeLayout) findViewById(R.id.kl);
            controlsContainer = (LinearLayout) findViewById(R.id.t1);
            playerSurface = (SurfaceView) findViewById(R.id.player_view);
            // Marking the surface secure keeps its frames out of screenshots and off non-secure
            // displays. onPause and onResume set it again.
            playerSurface.setSecure(true);
            playerSurface.requestFocus();

            startTimeView = (TextView) findViewById(R.id.start_time_textView);
            finalTimeView = (TextView) findViewById(R.id.final_time_textView);
            stopButton = (ImageView) findViewById(R.id.stop_btn);
            forwardButton = (ImageView) findViewById(R.id.forward_btn);
            playPauseButton = (ImageView) findViewById(R.id.play_pause_btn);
            rewindButton = (ImageView) findViewById(R.id.backward_btn);
            speedSpinner = (Spinner) findViewById(R.id.speedOptions);

            // The device description is built once and cached for the life of the activity.
            deviceInfo = getDeviceInfo();
            Licensing.allow(getApplicationContext());
            seekBar = (SeekBar) findViewById(R.id.seekBar22);
            // SRC_ATOP paints white only where the drawable is already opaque, so the thumb and
            // track keep their shapes.
            seekBar.getThumb().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            seekBar.setOnTouchListener(new LiveVideoSeekTouchListener(this));

            // Detect emulator
            emulatorDetected = detectEmulator();
            // On an emulator, onCreate stops after the dialog. The chapter list, the button
            // listeners and refreshPlaybackState are skipped, so no playback control does
            // anything.
            if (emulatorDetected) {
                showInfoDialog(resources.getString(R.string.AntVP_Activity_Play_On_Em));
                return;
            }
            try {
                // Finds the position of the current item by matching getSize against
                // contentItemId. For ids [5, 9, 12] and contentItemId 9, selectedIndex becomes 1.
                // It stays 0 when the list is empty or no entry matches.
                chapterList = repository.queryItemsInRange(category, storedCount);
                if (chapterList.size() != 0) {
                    for (int i = 0; i < chapterList.size(); i++) {
                        if (chapterList.get(i).getSize() == contentItemId) {
                            selectedIndex = i;
                            break;
                        }
                    }
                }
                // Every listener gets this activity, so it acts on the shared fields and methods
                // here and not on captured copies.
                previousButton.setOnClickListener(new PreviousItemClickListener(this));
                continueButton.setOnClickListener(new NextVideoClickListener(this));
                playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
                forwardButton.setOnClickListener(new LiveForwardListener(this));
                rewindButton.setOnClickListener(new SeekBackClickListener(this));
                stopButton.setOnClickListener(new ResetPlayerClickListener(this));
                settingsButton = (Button) findViewById(R.id.settings_button);
                settingsButton.setOnClickListener(new ControlClickListener(this));
                fullscreenIcon.setOnClickListener(new FullscreenToggleListener(this));
                backButton.setOnClickListener(new ExitClickListener(this));
                // Runs only after every listener is attached. Its outcome is a dialog, either
                // alert or validation, and not playback itself.
                refreshPlaybackState();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new player on every call. A track selector is attached, the HLS media source is
     * made from a DefaultDataSource factory on the localised context, and the player is bound to
     * the secure surface. It then seeks to any saved item and position, prepares, starts playing
     * and posts hideTask2.
     */
    final void startPlayback(String url) {
        try {
            videoUrl = url;
            Uri uri = Uri.parse(url);
            // Set up track selector
            trackSelector = new DefaultTrackSelector(this);
            // Create player instance
            player = new ExoPlayer.Builder(/* context= */ this).setTrackSelector(trackSelector).build();
            player.addListener(new LiveVideoPlayerListener(this));

            // Create data source factory
            dataSourceFactory = new DefaultDataSource.Factory(context);
            // Create media source from stream URL
            MediaItem mediaItem = MediaItem.fromUri(uri);
            hlsSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);

            // Attach surface to player
            player.setVideoSurfaceView(playerSurface);
            player.setMediaSource(hlsSource);

            // Restore saved playback position
            boolean haveResumePosition = mediaItemIndex != C.INDEX_UNSET;
            if (haveResumePosition) {
                player.seekTo(mediaItemIndex, savedPosition);
            }
            // prepare comes after the source and the seek are set. With playWhenReady true,
            // playback starts as soon as enough of the stream is buffered.
            player.prepare();

            isPaused = false;
            player.setPlayWhenReady(true);

            playPauseButton.setImageResource(R.drawable.ic_pause_24);

            // Clearing both flags stops restartPlayback and restartTimed from starting a second
            // load while this player exists.
            isStopped = false;
            isReady = false;
            uiHandler.post(hideTask2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        // Only a player that is set to play is handled. A user pause has already run
        // pausePlayback, which cancelled the timers and saved the records, so nothing is flushed
        // twice.
        try {
            super.onPause();
            playerSurface.setSecure(true);

            if (player != null) {
                wasPlaying = player.getPlayWhenReady();
                if (wasPlaying) {
                    playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                    player.setPlayWhenReady(false);
                    // The paused position in milliseconds is kept in lastTickMillis, the same
                    // field that seekChange and pausePlayback update.
                    lastTickMillis = player.getCurrentPosition();
                    isStopped = true;

                    // Stop any active timers
                    if (progressTimer != null) {
                        progressTimer.cancel();
                        progressTimer = null;
                    }
                    if (clockTimer != null) {
                        clockTimer.cancel();
                        clockTimer = null;
                    }
                    if (secondTimer != null) {
                        secondTimer.cancel();
                        secondTimer = null;
                    }
                    if (heartbeatTimer != null) {
                        heartbeatTimer.cancel();
                        heartbeatTimer = null;
                    }
                    // The view record is written before the session record; each adds its own
                    // pending seconds to the stored total and then zeroes that counter.
                    saveViewRecord();
                    saveSessionRecord();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same setup as startPlayback, except that after prepare it seeks to resumePosition, which
     * overrides any saved-index seek. It also shows the controls and schedules their hiding
     * instead of posting hideTask2. For a resumePosition of 125000, playback starts at 2 minutes 5
     * seconds.
     */
    final void resumePlayback(String url) {
        try {
            videoUrl = url;
            Uri uri = Uri.parse(url);
            trackSelector = new DefaultTrackSelector(this);
            player = new ExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
            player.addListener(new LiveVideoPlayerListener(this));

            dataSourceFactory = new DefaultDataSource.Factory(context);
            MediaItem mediaItem = MediaItem.fromUri(uri);
            hlsSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);

            player.setVideoSurfaceView(playerSurface);
            player.setMediaSource(hlsSource);

            boolean haveResumePosition = mediaItemIndex != C.INDEX_UNSET;
            if (haveResumePosition) {
                player.seekTo(mediaItemIndex, savedPosition);
            }
            player.prepare();
            // Continue from the stored resume position
            player.seekTo(resumePosition);

            isPaused = false;
            player.setPlayWhenReady(true);

            playPauseButton.setImageResource(R.drawable.ic_pause_24);

            isStopped = false;
            isReady = false;
            controlsLayout.setVisibility(View.VISIBLE);
            controlsContainer.setVisibility(View.VISIBLE);
            hideControlsLater();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits milliseconds into hours, minutes and seconds. 3725000 ms gives 1 h, then a remainder
     * of 125000 ms, which gives 2 min and 5 s. Hours do not wrap at 24, so 90000000 ms gives 25
     * hours.
     */
    public String formatClock(long milliseconds) {
        StringBuffer buf = new StringBuffer();

        int hours = (int) (milliseconds / 3600000L);
        long remainder = milliseconds % 3600000L;
        int minutes = (int) (remainder / 60000L);
        int seconds = (int) (remainder % 60000L / 1000L);

        return buf
                .append(String.format(AndroidUtils.decode(""), hours))
                .append(SessionInfo.decode(""))
                .append(String.format(AndroidUtils.decode(""), minutes))
                .append(SessionInfo.decode(""))
                .append(String.format(AndroidUtils.decode(""), seconds))
                .toString();
    }

    /**
     * The position is saved before release, because the player cannot be queried after release.
     * The field is then set to null so that the null checks in onPause, seekChange and
     * applyPlaybackSpeed skip the released player.
     */
    final void releasePlayer() {
        if (player != null) {
            savePlaybackPosition();
            player.release();
            player = null;
            trackSelector = null;
        }
    }

    /**
     * Needs a live player. A position that is not seekable is stored as C.TIME_UNSET, and a
     * negative position is clamped to 0.
     */
    final void savePlaybackPosition() {
        mediaItemIndex = player.getCurrentMediaItemIndex();
        savedPosition =
                player.isCurrentMediaItemSeekable() ? Math.max(0, player.getCurrentPosition()) : C.TIME_UNSET;
    }

    final void resetPlaybackPosition() {
        mediaItemIndex = C.INDEX_UNSET;
        savedPosition = C.TIME_UNSET;
    }

    /**
     * The view must be a SeekBar, and its progress is used as a position in milliseconds. In both
     * branches the player seeks. When paused, lastTickMillis is also updated so that the stored
     * pause point follows the seek.
     */
    public void seekChange(View v) {
        try {
            if (player != null) {
                wasPlaying = player.getPlayWhenReady();
                if (wasPlaying) {
                    try {
                        SeekBar sb = (SeekBar) v;
                        player.seekTo(sb.getProgress());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (!wasPlaying) {
                    try {
                        SeekBar sb = (SeekBar) v;
                        player.seekTo(sb.getProgress());
                        lastTickMillis = player.getCurrentPosition();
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
     * Counts the network as usable only when an active network is both connected and available.
     * Otherwise it shows the no-connection toast itself, so callers add no message of their own.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(SessionInfo.decode(""));
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
            return true;
        }
        Toast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_No_Internet_connection), Toast.LENGTH_LONG).show();
        return false;
    }

    /**
     * Only source errors can qualify. The cause chain is walked to its end, so a source error
     * wrapping an IOException that in turn wraps a BehindLiveWindowException returns true. Static,
     * so listener classes can call it without an instance.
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
     * Null or empty input gives an empty string. Otherwise only the first character is upper-cased
     * when needed: "abc" becomes "Abc", and "Abc" is returned unchanged.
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

    public String getDeviceInfo() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL + SessionInfo.decode("") + Build.BRAND + AndroidUtils.decode("") + Build.VERSION.RELEASE + SessionInfo.decode("") + Build.VERSION.SDK_INT;
        // startsWith is case-sensitive. When the model text already begins with the manufacturer,
        // the manufacturer is not added again: manufacturer "abc" with model text "abc x1…" gives
        // "Abc x1…".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + AndroidUtils.decode("") + model;
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // Reads a secure system setting with a default of 0. A value of 1 shows the developer
            // dialog and returns before setSecure and the access check, and this happens again on
            // every resume while the setting stays on.
            int devOptions = Settings.Secure.getInt(getApplicationContext().getContentResolver(), AndroidUtils.decode(""), 0);
            if (devOptions == 1) {
                showDeveloperDialog(resources.getString(R.string.MainActivity_Developer_Option));
                return;
            }
            playerSurface.setSecure(true);
            // isReady is false only after a player has been started, so access is checked again
            // when returning to an item that was already playing.
            if (!isReady) {
                if (isNetworkAvailable() == true) {
                    checkAccessAndShowControls();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same arithmetic as formatClock: 7384000 ms gives 2 hours, then 184000 ms gives 3 minutes and
     * 4 seconds.
     */
    public String formatRemaining(long milliseconds) {
        StringBuffer buf = new StringBuffer();

        int hours = (int) ((milliseconds / (1000 * 60 * 60)));
        int minutes = (int) (((milliseconds % (1000 * 60 * 60)) / (1000 * 60)));
        int seconds = (int) ((((milliseconds % (1000 * 60 * 60)) % (1000 * 60)) / 1000));

        return (buf
                .append(String.format(SessionInfo.decode(""), hours))
                .append(AndroidUtils.decode(""))
                .append(String.format(SessionInfo.decode(""), minutes))
                .append(AndroidUtils.decode(""))
                .append(String
                        .format(SessionInfo.decode(""),
                                seconds)))
                .toString();
    }

    /**
     * Takes a View so it can act as a click handler. The load task runs on the thread-pool
     * executor, so it does not queue behind other AsyncTasks on the default serial executor.
     */
    public void play(View view) {
        try {
            if (isNetworkAvailable() == true) {
                new VideoUrlLoadTask(this)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch not consumed by a child view posts hideTask2. Returning false leaves the event
        // unconsumed.
        uiHandler.post(hideTask2);
        return false;
    }

    /**
     * Checks build properties in groups and returns true at the first group that matches. result
     * starts as true, so false can only come from the final file test when the file is absent, or
     * from an exception, and in both cases the combined property checks decide the answer.
     */
    public boolean detectEmulator() {
        boolean isBuildGeneric = false;
        boolean result = true;

        try {
            isBuildGeneric = Build.FINGERPRINT.contains(AndroidUtils.decode("")) || Build.FINGERPRINT.contains(SessionInfo.decode("")) || Build.FINGERPRINT.contains(AndroidUtils.decode("")) || Build.FINGERPRINT.contains(SessionInfo.decode(""));

            isBuildGeneric = Build.FINGERPRINT.startsWith(AndroidUtils.decode("")) || Build.FINGERPRINT.startsWith(SessionInfo.decode("")) || Build.MODEL.contains("") || Build.MODEL.contains(AndroidUtils.decode("")) || Build.MODEL.contains(SessionInfo.decode("")) || Build.MANUFACTURER.contains(AndroidUtils.decode(""));

            if (isBuildGeneric) {
                return true;
            }

            String deviceString = (Build.FINGERPRINT + Build.DEVICE + Build.MODEL + Build.BRAND + Build.PRODUCT + Build.MANUFACTURER + Build.HARDWARE + Build.CPU_ABI).toLowerCase();

            boolean isSpecificEmulator = deviceString.contains(SessionInfo.decode("")) || deviceString.contains(AndroidUtils.decode("")) || deviceString.contains(SessionInfo.decode("")) || deviceString.contains(AndroidUtils.decode("")) || deviceString.contains(SessionInfo.decode("")) || deviceString.contains(AndroidUtils.decode("")) || deviceString.contains(SessionInfo.decode("")) || deviceString.contains(AndroidUtils.decode(""));

            if (isSpecificEmulator) {
                return true;
            }

            boolean knownEmulator = Build.BRAND.startsWith(SessionInfo.decode("")) && Build.DEVICE.startsWith(AndroidUtils.decode(""));

            isBuildGeneric = knownEmulator | isBuildGeneric;

            boolean productCheck = Build.PRODUCT.equals(SessionInfo.decode("")) || Build.PRODUCT.contains(AndroidUtils.decode("")) || Build.PRODUCT.contains(SessionInfo.decode(""));

            isBuildGeneric = isBuildGeneric | productCheck;
            isBuildGeneric = isBuildGeneric | AndroidUtils.decode("").equals(Build.HARDWARE);

            if (isBuildGeneric) {
                return true;
            }

            isBuildGeneric = isBuildGeneric | "".equals(Build.PRODUCT);

            // When this file exists under external storage, result keeps its initial true.
            File emulatorFile = new File(Environment.getExternalStorageDirectory().toString() + File.separatorChar + SessionInfo.decode("") + File.separatorChar + AndroidUtils.decode(""));

            if (!emulatorFile.exists()) {
                result = isBuildGeneric;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = isBuildGeneric;
        }

        return result;
    }

    @Override
    public void onBackPressed() {
        try {
            // Cleanup runs after super.onBackPressed. All five timers are cancelled and both
            // records are flushed before the player is released, so the last interval is saved
            // with the current values.
            super.onBackPressed();

            // Cancel all active timers
            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer = null;
            }
            if (clockTimer != null) {
                clockTimer.cancel();
                clockTimer = null;
            }
            if (secondTimer != null) {
                secondTimer.cancel();
                secondTimer = null;
            }
            if (heartbeatTimer != null) {
                heartbeatTimer.cancel();
                heartbeatTimer = null;
            }
            if (syncTimer != null) {
                syncTimer.cancel();
                syncTimer = null;
            }
            saveViewRecord();
            saveSessionRecord();

            // Drop pending delayed callbacks
            if (delayHandler != null) {
                delayHandler.removeCallbacksAndMessages(null);
            }

            // Delete the local file
            if (localFilePath != null) {
                File file = new File(localFilePath);
                if (file.exists()) {
                    file.delete();
                }
            }

            getIntent().removeExtra(SessionInfo.decode(""));
            releasePlayer();
            // Clearing the saved index and position after releasePlayer stored them means the next
            // startPlayback begins without a seek.
            resetPlaybackPosition();

            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses a transparent window background so that only the custom layout shows. Cancel and yes
     * each get their own listener built with this activity.
     */
    public void showDeveloperDialog(String msg) {
        try {
            developerDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            developerDialog.setCancelable(Boolean.parseBoolean(DEFAULT_TEXT));
            developerDialog.setContentView(R.layout.message_developer_option);
            developerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView textView = (TextView) developerDialog.findViewById(R.id.text_msg);
            textView.setText(msg);
            Button cancelbtn = (Button) developerDialog.findViewById(R.id.cancel_btn);
            Button yesBtn = (Button) developerDialog.findViewById(R.id.yes_btn);
            cancelbtn.setOnClickListener(new DeveloperDialogDismissListener(this));
            yesBtn.setOnClickListener(new DialogDismissClickListener(this));
            developerDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void applyPlaybackSpeed(float speed) {
        try {
            // Only a player that is playing changes speed. A paused player keeps its old speed and
            // playbackSpeed is not updated either.
            if (player != null && player.getPlayWhenReady()) {
                // playbackSpeed is assigned before the records are saved, so the metrics record
                // written below already carries the new speed.
                playbackSpeed = speed;
                player.setPlaybackSpeed(playbackSpeed);

                // Stop any active timers
                if (progressTimer != null) {
                    progressTimer.cancel();
                    progressTimer = null;
                }
                if (clockTimer != null) {
                    clockTimer.cancel();
                    clockTimer = null;
                }
                if (secondTimer != null) {
                    secondTimer.cancel();
                    secondTimer = null;
                }
                if (heartbeatTimer != null) {
                    heartbeatTimer.cancel();
                    heartbeatTimer = null;
                }
                if (syncTimer != null) {
                    syncTimer.cancel();
                    syncTimer = null;
                }
                saveViewRecord();
                saveSessionRecord();

                // Restart the timers
                startUpdateTimer();
                startProgressTimer();
                startClockTimer();
                startHeartbeatTimer();
                startSyncTimer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new Handler is created on every call, so earlier pending hides are not cancelled; each
     * call posts one more hide, 7000 ms later.
     */
    public void hideControlsLater() {
        // Delay hiding the controls by 7 seconds
        new Handler().postDelayed(new LiveControlsHideTask(this), 7000);
    }

    /**
     * The first settings row, found by three stored ids, supplies the bucket, endpoint and key
     * pair. Each is passed through CryptoUtils and trimmed. The client is built for the AP_SOUTH_1
     * region with its endpoint replaced. Returns null, which callers check, when there are no
     * settings, when S3 raises a service error, or on any other exception.
     */
    public String buildSignedUrl(String url) {
        String presignedUrl = null;
        try {
            CryptoUtils encryptDecrypt = new CryptoUtils();
            long id = prefs.getLong(AndroidUtils.decode(""), 0);
            long status = prefs.getLong(SessionInfo.decode(""), 0);
            long typeId = prefs.getLong(AndroidUtils.decode(""), 0);
            RioLiveSettings[] settings = new DatabaseHelper(this).querySettingsRange(status, id, typeId);
            settingsArray = settings;
            // With no settings row, a toast is shown and null is returned without any S3 call.
            if (settings.length != 0) {
                // Fetch stored S3 settings
                String storedBucketName = settings[0].getBucketName();
                String storedEndpoint = settingsArray[0].getEndpoint();
                String storedAccessKey = settingsArray[0].getAccessKey();
                String storedSecretKey = settingsArray[0].getSecretKey();

                String bucketText = encryptDecrypt.encrypt(storedBucketName, SessionInfo.decode(""), Boolean.parseBoolean(DEFAULT_TEXT));
                String endpointText = encryptDecrypt.encrypt(storedEndpoint, AndroidUtils.decode(""), Boolean.parseBoolean(DEFAULT_TEXT));
                String accessKeyText = encryptDecrypt.encrypt(storedAccessKey, SessionInfo.decode(""), Boolean.parseBoolean(DEFAULT_TEXT));
                String secretKeyText = encryptDecrypt.encrypt(storedSecretKey, AndroidUtils.decode(""), Boolean.parseBoolean(DEFAULT_TEXT));

                String awsBucketName = bucketText.trim();
                String awsEndpoint = endpointText.trim();
                String awsAccessKey = accessKeyText.trim();
                String awsSecretKey = secretKeyText.trim();

                try {
                    // Initialize S3 client and generate presigned URL
                    BasicAWSCredentials awsCredentials = new BasicAWSCredentials(awsAccessKey, awsSecretKey);
                    AmazonS3 s3Client = new AmazonS3Client(awsCredentials, Region.getRegion(Regions.AP_SOUTH_1));
                    s3Client.setEndpoint(awsEndpoint);
                    java.util.Date expiration = new java.util.Date();
                    // The URL expires 60000 ms, which is one minute, after this call: at a clock
                    // of 1000000 ms, the expiry is 1060000 ms. The request in fetchUrl therefore
                    // has to reach the server within that minute.
                    long msec = System.currentTimeMillis() + 60000L;
                    expiration.setTime(msec);
                    System.out.println(SessionInfo.decode(""));

                    // A GET presign for the key passed in. For a stored path that had a prefix,
                    // playStoredUrl has already stripped it.
                    GeneratePresignedUrlRequest request = new GeneratePresignedUrlRequest(awsBucketName, url)
                            .withMethod(HttpMethod.GET)
                            .withExpiration(expiration);
                    URL signedUrl = s3Client.generatePresignedUrl(request);
                    presignedUrl = signedUrl.toString();
                    System.out.println(AndroidUtils.decode(""));
                } catch (AmazonServiceException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, resources.getString(R.string.Content_Adapter_Vod_Settings), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return presignedUrl;
    }

    public void processConfigJson(String conf) {
        try {
            // A null or empty configuration shows a toast and stops before any JSON parsing.
            if (conf == null || conf.isEmpty()) {
                Toast.makeText(this, resources.getString(R.string.Content_Adapter_S3_Json), Toast.LENGTH_LONG).show();
                return;
            }
            CryptoUtils encryptDecrypt = new CryptoUtils();
            JSONObject contentObject = new JSONObject(conf);
            contentObject.optString(SessionInfo.decode(""));
            // The credentials, bucket and endpoint are read with optString, so a missing key gives
            // an empty string instead of an exception.
            String awsAccessKey = contentObject.optString(AndroidUtils.decode(""));
            String awsSecretKey = contentObject.optString(SessionInfo.decode(""));
            contentObject.optString(AndroidUtils.decode(""));
            String awsBucketName = contentObject.optString(SessionInfo.decode(""));
            String awsEndpoint = contentObject.optString(AndroidUtils.decode(""));
            try {
                // Initialize AWS credentials and S3 client
                BasicAWSCredentials awsCredentials = new BasicAWSCredentials(awsAccessKey, awsSecretKey);
                AmazonS3 s3Client = new AmazonS3Client(awsCredentials, Region.getRegion(Regions.AP_SOUTH_1));
                s3Client.setEndpoint(awsEndpoint);
                java.util.Date expiration = new java.util.Date();
                long msec = System.currentTimeMillis() + 60000L;
                expiration.setTime(msec);
                System.out.println(SessionInfo.decode(""));

                // Generate presigned URL for S3 object
                GeneratePresignedUrlRequest request = new GeneratePresignedUrlRequest(awsBucketName, s3KeyPath)
                        .withMethod(HttpMethod.GET)
                        .withExpiration(expiration);
                String presignedUrl = s3Client.generatePresignedUrl(request).toString();

                // Read and update configuration file
                String filePath = prefs.getString(AndroidUtils.decode(""), null);
                File configFile = new File(filePath);
                if (configFile.exists()) {
                    String fileContent = "";
                    FileInputStream fis = new FileInputStream(configFile);
                    DataInputStream in = new DataInputStream(fis);
                    BufferedReader br = new BufferedReader(new InputStreamReader(in));
                    String lineData;
                    // readLine drops each line terminator, and every line is followed by the
                    // decoded separator instead, so the whole file becomes a single string.
                    while ((lineData = br.readLine()) != null) {
                        fileContent = fileContent + lineData + SessionInfo.decode("");
                    }

                    String placeholder = AndroidUtils.decode("");
                    String targetString = SessionInfo.decode("") + placeholder + AndroidUtils.decode("");
                    String replacementString = SessionInfo.decode("") + presignedUrl + AndroidUtils.decode("");
                    // replaceAll reads targetString as a regular expression and replacementString
                    // under Matcher replacement rules, so regex metacharacters in the pattern and
                    // any $ or \ in the replacement are interpreted, not copied.
                    fileContent = fileContent.replaceAll(targetString, replacementString);
                    // A second marker is replaced by configKeyValue after it has passed through
                    // CryptoUtils.
                    String encryptedConf = encryptDecrypt.encrypt(configKeyValue, SessionInfo.decode(""), Boolean.parseBoolean(DEFAULT_TEXT));
                    String updatedContent = fileContent.replaceAll(AndroidUtils.decode(""), encryptedConf);
                    // FileOutputStream truncates the file before writing. getBytes uses the
                    // platform default charset.
                    FileOutputStream fout = new FileOutputStream(configFile);
                    fout.write(updatedContent.getBytes());
                    // The streams are closed only when every earlier step succeeded.
                    br.close();
                    in.close();
                    fis.close();
                    fout.close();

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    // Store the local file path
                    prefsEditor.putString(SessionInfo.decode(""), configFile.toString());
                    prefsEditor.apply();

                    // Restart the playback activity
                    Intent newIntent = new Intent(this, LiveVideoPlayerActivity.class);
                    newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(newIntent);
                }
            } catch (AmazonServiceException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshPlaybackState() {
        try {
            // Every licence and usage value is reset on each call, so values left by a previous
            // item or an earlier check do not carry into the decision below.
            totalViews = 0L;
            itemAccountId = 0L;
            ownerId = 0L;
            licenseId = 0L;
            startTimeText = null;
            endTimeText = null;
            isAuthorizedFlag = false;
            maxViewCount = 0L;
            watchedViews = 0L;
            watchedTime = 0.0;
            speedText = null;
            durationSeconds = 0L;
            maxWatchTime = 0L;
            remainingWatchTime = 0.0;
            accessType = 0L;
            expiryHours = 0L;
            remainingSeconds = 0.0;
            startDateNow = new Date();
            remainingViews = 0L;
            endDate = new Date();
            currentDateText = new SimpleDateFormat(SessionInfo.decode(""), Locale.ENGLISH).format(endDate);

            // The loop keeps the values of the last returned row. With no rows, the reset values
            // stay, and allowedDevices keeps whatever it held before.
            progressItems = repository.loadProgressItems(storedUserId, contentName, category);

            for (int i = 0; i < progressItems.length; i++) {
                totalViews = progressItems[i].getTotalViews();
                ownerId = progressItems[i].getOwnerId();
                licenseId = progressItems[i].getLicenseId();
                accessType = progressItems[i].getAccessType();
                expiryHours = progressItems[i].getExpiryHours();
                itemAccountId = progressItems[i].getAccountId();
                accessStatus = progressItems[i].getAccessStatus();
                allowedDevices = progressItems[i].getAllowedDevices();
                playbackCode = progressItems[i].getPlaybackCode();
            }

            // commit writes synchronously, unlike the apply calls elsewhere, and its boolean
            // result is ignored.
            prefsEditor.putLong(AndroidUtils.decode(""), licenseId);
            prefsEditor.commit();

            // Access is granted if any entry of the resource array appears among the stored device
            // names after splitting. For resource entries [a, b] and stored names c and b, the
            // match is b. With no match, allowedDevices is set to null, a toast is shown and the
            // method stops.
            if (allowedDevices.length() != 0) {
                String[] allDevices = getResources().getStringArray(R.array.AllowedDevices_for);
                String[] configuredDevices = allowedDevices.split(SessionInfo.decode(""));

                ArrayList<String> allDeviceList = new ArrayList<String>(Arrays.asList(allDevices));
                ArrayList<String> configuredDeviceList = new ArrayList<String>(Arrays.asList(configuredDevices));
                boolean isMatched = false;
                for (String device : allDeviceList) {
                    if (configuredDeviceList.contains(device)) {
                        isMatched = true;
                        break;
                    }
                }
                if (isMatched == false) {
                    allowedDevices = null;
                    FancyToast.makeText(getApplicationContext(), resources.getString(R.string.DisplayHTMLContent_Product_Not_Allowed), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                    return;
                }

                activeProgress = repository.loadProgressItemsFiltered(storedUserId, contentName, category, licenseId);

                // Start and end times, the view limit, the rate text and the access level come
                // from the last row of this filtered query.
                for (int i = 0; i < activeProgress.length; i++) {
                    startTimeText = activeProgress[i].getStartTime();
                    endTimeText = activeProgress[i].getEndTime();
                    maxViewCount = activeProgress[i].getMaxViews();
                    speedText = activeProgress[i].getSpeedText();
                    accessLevel = activeProgress[i].getAccessLevel();
                }

                currentDate = new Date();
                SimpleDateFormat dateFormatter = new SimpleDateFormat(AndroidUtils.decode(""), Locale.ENGLISH);
                dateFormatter.setTimeZone(TimeZone.getTimeZone(SessionInfo.decode("")));
                formattedDate = dateFormatter.format(currentDate);

                // Only when a start time exists. Otherwise isAuthorizedFlag stays false and the
                // check below ends in the validity-expired dialog.
                if (startTimeText != null && !startTimeText.isEmpty()) {
                    startTimeText = startTimeText.replace(AndroidUtils.decode(""), SessionInfo.decode(""));
                    endTimeText = endTimeText.replace(AndroidUtils.decode(""), SessionInfo.decode(""));
                    endTimeText = endTimeText + AndroidUtils.decode("");

                    dateFormat = new SimpleDateFormat(SessionInfo.decode(""), Locale.ENGLISH);
                    startDate = dateFormat.parse(startTimeText);
                    expiryDate = dateFormat.parse(endTimeText);
                    // The current time is compared in the same text format, so the comparison
                    // works at that format's precision. after and before are strict: a time equal
                    // to the start or the end counts as outside the window.
                    startDateValue = dateFormat.parse(currentDateText);

                    // Valid only between the start and end dates
                    if (startDateValue.after(startDate) && startDateValue.before(expiryDate)) {
                        isAuthorizedFlag = true;
                    } else {
                        isAuthorizedFlag = false;
                    }
                }

                // The view count, last view date, watched seconds, extra views and bonus ratio
                // come from the last row. durationSeconds is taken from the stored duration.
                watchStatsArr = repository.queryRatings(storedUserId, category, licenseId, contentItemId);

                for (int i = 0; i < watchStatsArr.length; i++) {
                    watchedViews = watchStatsArr[i].getViewCount();
                    lastViewDateText = watchStatsArr[i].getLastViewDate();
                    watchedTime = watchStatsArr[i].getWatchedSeconds();
                    durationSeconds = storedDuration;
                    extraViews = watchStatsArr[i].getExtraViews();
                    bonusRatio = watchStatsArr[i].getBonusRatio();
                }

                resumePosition = repository.computeResumeOffset(contentItemId, category, storedUserId, lastResumeId, licenseId);

                // When there is no last-view date, startDateNow keeps the time captured at the top
                // of this method, which comes before currentDate was set.
                if (lastViewDateText != null && !lastViewDateText.isEmpty()) {
                    lastViewDateText = lastViewDateText.replace(AndroidUtils.decode(""), SessionInfo.decode(""));
                    startDateNow = dateFormat.parse(lastViewDateText);
                    currentDate = new Date();
                    startDateNow.before(currentDate);
                }

                watchLogs = repository.loadReadings(storedUserId, category, licenseId, contentItemId);

                // watchedSeconds takes the value from the last reading; with no readings it keeps
                // the value from the previous call.
                for (int i = 0; i < watchLogs.length; i++) {
                    watchedSeconds = watchLogs[i].getWatchedSeconds();
                }
                if (durationSeconds == 0L) {
                    try {
                        durationSeconds = Math.round(storedDuration);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // With an expiry window, expiryHours of 48 gives 172800 s. remainingSeconds is
                // what is left of that window, and it is the time shown to the user, in place of
                // remainingWatchTime.
                if (expiryHours != 0L) {
                    expiryLimitSeconds = expiryHours * 3600L;
                    remainingSeconds = expiryLimitSeconds - watchedSeconds;

                    if (durationSeconds != 0L) {
                        // The rate text is parsed as a float, so a null or non-numeric value
                        // throws and ends the method in the outer catch. With rate 1.5 and 600 s,
                        // the limit is 900 s; a bonus ratio of 0.5 adds 300, giving 1200.
                        float rate = Float.parseFloat(speedText);
                        maxWatchTime = (long) (rate * durationSeconds);
                        if (bonusRatio != 0.0) {
                            maxWatchTime = maxWatchTime + (long) (bonusRatio * durationSeconds);
                        }
                        if (extraViews != 0L) {
                            maxViewCount += extraViews;
                        }

                        remainingWatchTime = maxWatchTime - watchedTime;
                        startDateNow.before(currentDate);

                        // Playback is offered only when the owner and account match, the date
                        // window holds, views, watch time and window seconds all remain, and the
                        // last view was before now.
                        if (category == ownerId && itemAccountId == accountId && isAuthorizedFlag && watchedViews < maxViewCount && watchedTime < maxWatchTime && watchedSeconds < expiryLimitSeconds && startDateNow.before(currentDate)) {
                            if (accessType == 2L && (permissionItems = repository.loadPermissionItems(contentItemId, licenseId)).length == 0) {
                                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.AntVP_Activity_Permission), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                                showValidationDialog(resources.getString(R.string.AntVP_Activity_Permission));
                            }
                            // Statuses 1, 2, 4 and 5 each show their own toast and stop. Statuses
                            // 0 and 3, the ones checkAccessAndShowControls and
                            // checkPermissionAndPlay accept, continue to the alert.
                            if (accessStatus == 1) {
                                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.AntVP_Activity_Key_Created), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                                return;
                            }
                            if (accessStatus == 2) {
                                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.AntVP_Activity_Key_Open), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                                return;
                            }
                            if (accessStatus == 4) {
                                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.AntVP_Activity_Key_Disabled), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                                return;
                            }
                            if (accessStatus == 5) {
                                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.AntVP_Activity_Key_Expired), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                                return;
                            }
                            // The seconds are split for display: 3725 becomes 1 hour, 2 minutes
                            // and 5 seconds. The alert receives resumePosition, which decides
                            // whether the resume button is shown.
                            remainingViews = maxViewCount - watchedViews;
                            long totalSeconds = (long) remainingSeconds;
                            long hours = totalSeconds / 3600L;
                            long minutes = totalSeconds % 3600L / 60L;
                            long seconds = totalSeconds % 60L;
                            String timeText = hours + AndroidUtils.decode("") + minutes + SessionInfo.decode("") + seconds + AndroidUtils.decode("");
                            showAlertDialog(resources.getString(R.string.AntVP_Activity_Time) + remainingViews
                                    + resources.getString(R.string.AntVP_Activity_Views)
                                    + resources.getString(R.string.AntVP_Activity_Watch_Duration)
                                    + timeText, resumePosition);
                            return;
                        }
                        // Failure reasons are tested in a fixed order (views, watch time, device
                        // date, window seconds, validity), and only the first that fails is shown.
                        // If the owner or account does not match while everything else passes, no
                        // dialog appears.
                        if (watchedViews >= maxViewCount) {
                            showValidationDialog(resources.getString(R.string.AntVP_Activity_Views_Completed));
                            return;
                        }
                        if (watchedTime >= maxWatchTime) {
                            showValidationDialog(resources.getString(R.string.AntVP_Activity_Watch_Time_Completed));
                            return;
                        }
                        if (currentDate.before(startDateNow)) {
                            showValidationDialog(resources.getString(R.string.AntVP_Activity_Device_Date));
                            return;
                        }
                        if (watchedSeconds >= expiryLimitSeconds) {
                            showValidationDialog(resources.getString(R.string.AntVP_Activity_Time_Completed));
                            return;
                        }
                        if (!isAuthorizedFlag) {
                            showValidationDialog(resources.getString(R.string.AntVP_Activity_Validity_Expired));
                            return;
                        }
                    }
                    // With an expiry window, the method ends here whatever happened above; the
                    // branch below is only for items without one.
                    return;
                }

                // The same checks without the window-seconds limit. The alert shows
                // remainingWatchTime: with a limit of 1200 and 450 watched, that is 750 s, or 0 h
                // 12 min 30 s.
                if (durationSeconds != 0L) {
                    float rate = Float.parseFloat(speedText);
                    maxWatchTime = (long) (rate * durationSeconds);
                    if (bonusRatio != 0.0) {
                        maxWatchTime = maxWatchTime + (long) (bonusRatio * durationSeconds);
                    }
                    if (extraViews != 0L) {
                        maxViewCount += extraViews;
                    }
                    remainingWatchTime = maxWatchTime - watchedTime;

                    if (category == ownerId && itemAccountId == accountId && isAuthorizedFlag && watchedViews < maxViewCount && watchedTime < maxWatchTime && startDateNow.before(currentDate)) {
                        // Here, accessType 2 with no permission rows shows both a toast and the
                        // validation dialog, then returns.
                        if (accessType == 2L && (permissionItems = repository.loadPermissionItems(contentItemId, licenseId)).length == 0) {
                            FancyToast.makeText(getApplicationContext(), resources.getString(R.string.AntVP_Activity_Permission), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                            showValidationDialog(resources.getString(R.string.AntVP_Activity_Permission));
                            return;
                        }
                        if (accessStatus == 1) {
                            FancyToast.makeText(getApplicationContext(), resources.getString(R.string.AntVP_Activity_Key_Created), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                            return;
                        }
                        if (accessStatus == 2) {
                            FancyToast.makeText(getApplicationContext(), resources.getString(R.string.AntVP_Activity_Key_Open), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                            return;
                        }
                        if (accessStatus == 4) {
                            FancyToast.makeText(getApplicationContext(), resources.getString(R.string.AntVP_Activity_Key_Disabled), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                            return;
                        }
                        if (accessStatus == 5) {
                            FancyToast.makeText(getApplicationContext(), resources.getString(R.string.AntVP_Activity_Key_Expired), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                            return;
                        }
                        remainingViews = maxViewCount - watchedViews;
                        long totalSeconds = (long) remainingWatchTime;
                        long hours = totalSeconds / 3600L;
                        long minutes = totalSeconds % 3600L / 60L;
                        long seconds = totalSeconds % 60L;
                        String timeText = hours + SessionInfo.decode("") + minutes + AndroidUtils.decode("") + seconds + SessionInfo.decode("");
                        showAlertDialog(resources.getString(R.string.AntVP_Activity_Time) + remainingViews
                                + resources.getString(R.string.AntVP_Activity_Views)
                                + resources.getString(R.string.AntVP_Activity_Watch_Duration)
                                + timeText, resumePosition);
                        return;
                    }
                    if (watchedViews >= maxViewCount) {
                        showValidationDialog(resources.getString(R.string.AntVP_Activity_Views_Completed));
                        return;
                    }
                    if (watchedTime >= maxWatchTime) {
                        showValidationDialog(resources.getString(R.string.AntVP_Activity_Watch_Time_Completed));
                        return;
                    }
                    if (currentDate.before(startDateNow)) {
                        showValidationDialog(resources.getString(R.string.AntVP_Activity_Device_Date));
                        return;
                    }
                    if (!isAuthorizedFlag) {
                        showValidationDialog(resources.getString(R.string.AntVP_Activity_Validity_Expired));
                        return;
                    }
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAppLocale(String language) {
        try {
            Resources resources = getResources();
            // The language code is saved through the shared editor and applied to the base
            // context's resources. updateConfiguration changes those resources in place for this
            // context.
            this.appLocale = new Locale(language);
            prefsEditor.putString(AndroidUtils.decode(""), language);
            prefsEditor.apply();

            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(this.appLocale);
            getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showValidationDialog(String text) {
        try {
            // Clears the same licence and usage fields that refreshPlaybackState resets, so
            // nothing from the failed check is still around when a plan is chosen.
            totalViews = 0L;
            itemAccountId = 0L;
            ownerId = 0L;
            licenseId = 0L;
            startTimeText = null;
            endTimeText = null;
            isAuthorizedFlag = false;
            maxViewCount = 0L;
            watchedViews = 0L;
            watchedTime = 0.0;
            speedText = null;
            durationSeconds = 0L;
            maxWatchTime = 0L;
            remainingWatchTime = 0.0;
            accessType = 0L;
            expiryHours = 0L;
            remainingSeconds = 0.0;
            startDateNow = new Date();

            validationDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            validationDialog.setCancelable(Boolean.parseBoolean(DEFAULT_TEXT));
            validationDialog.setContentView(R.layout.validation_dialog);
            validationErrorView = (TextView) validationDialog.findViewById(R.id.validation_err);
            validationErrorView.setText(text);
            subList = (ListView) validationDialog.findViewById(R.id.sublist);

            // Each plan becomes one map for HistoryListAdapter. The list is hidden when there are
            // no plans.
            subscriptionPlans = repository.loadSubItems(category, contentItemId, storedStartTime);
            if (subscriptionPlans.length != 0) {
                subList.setVisibility(View.VISIBLE);
                ArrayList<HashMap<String, String>> propertyList = new ArrayList<HashMap<String, String>>();

                for (int i = 0; i < subscriptionPlans.length; i++) {
                    HashMap<String, String> property = new HashMap<String, String>();
                    String planName = subscriptionPlans[i].getName();
                    String referenceId = subscriptionPlans[i].getReference();
                    long views = subscriptionPlans[i].getViews();
                    long allowance = subscriptionPlans[i].getExtraViews();
                    // Extra views are added to the plan's views, so 10 views with 2 extra are
                    // shown as 12.
                    if (allowance != 0) {
                        views = views + allowance;
                    }

                    String rateText = subscriptionPlans[i].getRate();
                    int durationSeconds = subscriptionPlans[i].getDuration();
                    double extraBonus = subscriptionPlans[i].getBonusValue();
                    long validity = subscriptionPlans[i].getValidity();

                    // The watch limit is the rate times the duration, plus bonus times duration
                    // when a non-zero bonus is set. Rate 2 with 1800 s gives 3600, and a bonus of
                    // 0.5 adds 900, giving 4500.
                    float rate = Float.parseFloat(rateText);
                    float durationValue = durationSeconds;
                    long watchLimit = (long) (rate * durationValue);

                    String bonusText = subscriptionPlans[i].getBonusRate();
                    if (bonusText != null && !bonusText.isEmpty() && !bonusText.matches("")) {
                        float bonus = Float.parseFloat(bonusText);
                        if (bonus != 0.0F) {
                            watchLimit = watchLimit + (long) (bonus * durationValue);
                        }
                    }

                    long reference = subscriptionPlans[i].getStatusValue();

                    property.put(AndroidUtils.decode(""), planName);
                    property.put(SessionInfo.decode(""), storedStreamKey);
                    property.put(AndroidUtils.decode(""), referenceId);
                    property.put(SessionInfo.decode(""), "" + views);
                    property.put(AndroidUtils.decode(""), "" + validity);
                    property.put(SessionInfo.decode(""), "" + watchLimit);
                    property.put(AndroidUtils.decode(""), "" + extraBonus);
                    property.put(SessionInfo.decode(""), "" + reference);
                    propertyList.add(property);
                }

                HistoryListAdapter adapter = new HistoryListAdapter(this, propertyList);
                subList.setAdapter(adapter);
            } else {
                subList.setVisibility(View.GONE);
            }

            Button loginbtn = (Button) validationDialog.findViewById(R.id.login_btn);
            Button cancelbtn = (Button) validationDialog.findViewById(R.id.cancel_btn);
            // Cancel and login get listeners built with this activity; the dialog itself is stored
            // in validationDialog so they can reach it.
            cancelbtn.setOnClickListener(new DeleteFileClickListener(this));
            loginbtn.setOnClickListener(new ExitToMainClickListener(this));
            validationDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadVault(File file) {
        try {
            // A missing vault file triggers a configuration download instead of reading one.
            if (file.exists()) {
                try {
                    vault = new Cbvault();
                    vault.setRuntimeLicense(AndroidUtils.decode(""));
                    vault.setVaultFile(file.getAbsolutePath());
                    vault.setPathSeparator(47);
                    vault.setUseJournaling(Boolean.parseBoolean(DEFAULT_TEXT));
                    vault.setUseAccessTime(Boolean.parseBoolean(DEFAULT_TEXT));
                    vault.setVaultEncryption(2);
                    vault.openVault(2);

                    // The vault's root data is read in full and closed before its contents are
                    // used.
                    dataStream = vault.openRootData();
                    int dataLength = (int) dataStream.getLength();
                    byte[] result = dataStream.read(dataLength);
                    dataStream.close();

                    try {
                        final String rootData = new String(result, "");
                        // The vault password is derived from the root data through CryptoUtils. If
                        // checkVaultPassword rejects it, nothing else happens: no dialog, no
                        // download, no playback.
                        String vaultFilePassword = new CryptoUtils().encrypt(rootData, SessionInfo.decode(""), Boolean.parseBoolean(DEFAULT_TEXT));
                        if (vault.checkVaultPassword(vaultFilePassword)) {
                            vault.setVaultPassword(vaultFilePassword);
                            try {
                                // The inner file is read completely into memory, turned into a
                                // string and handed to processConfigJson, which rewrites the local
                                // file and relaunches the activity.
                                CBFSStorageStream textStream = vault.openFileEx(AndroidUtils.decode(""), 2, true, false, true, true, 0, vaultFilePassword, 0, 0, 0);

                                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(textStream.read((int) textStream.getLength()));
                                int size = byteArrayInputStream.available();
                                byte[] buffer = new byte[size];
                                byteArrayInputStream.read(buffer, 0, size);
                                String jsonData = new String(buffer, Charset.forName(""));
                                processConfigJson(jsonData);
                            } catch (CBFSStorageException e) {
                                // A storage error puts the library's message in front of the
                                // download-error text in a single dialog.
                                showErrorDialog(new StringBuilder().insert(0, e.getMessage()).append(resources.getString(R.string.DisplayImage_Download_Error)).toString());
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        showErrorDialog(e.getMessage());
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    showErrorDialog(e.getMessage());
                    e.printStackTrace();
                }
            } else {
                fetchConfig("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showSpeedSheet() {
        try {
            speedOptionsSheet = new BottomSheetDialog(this);
            // The sheet is inflated against the window's root view with attachToRoot false, so
            // that layout parameters are resolved without adding it to that root.
            speedSheetView = LayoutInflater.from(this).inflate(R.layout.speed_selects_bottom_sheets, (ViewGroup) getWindow().getDecorView().getRootView(), false);

            speedOptionsSheet.setContentView(speedSheetView);

            ((View) speedSheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
            BottomSheetBehavior behavior = BottomSheetBehavior.from(((View) speedSheetView.getParent()));
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int screenHeight = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;

            // The maximum width comes from the screen height: in landscape at 1080 px tall, the
            // sheet is at most 864 px wide.
            behavior.setMaxWidth((int) (screenHeight * 0.8));
            // The peek height is read when the sheet is shown, not while it is being built; before
            // layout, getHeight returns 0 and the sheet would not peek at all.
            speedOptionsSheet.setOnShowListener(dialog -> {
                behavior.setPeekHeight(speedSheetView.getHeight());
            });

            final Button cancelButton = speedOptionsSheet.findViewById(R.id.cancel_btn);
            if (cancelButton != null) {
                cancelButton.setOnClickListener(new LiveVideoDismissClickListener(this));
            }

            // Each speed button gets its own listener class built with this activity. A button
            // missing from the layout is skipped, not dereferenced.
            final TextView speed25 = speedOptionsSheet.findViewById(R.id.btn25x);
            if (speed25 != null) {
                speed25.setOnClickListener(new LiveQuarterSpeedListener(this));
            }
            final TextView speed50 = speedOptionsSheet.findViewById(R.id.btn50x);
            if (speed50 != null) {
                speed50.setOnClickListener(new OpacityClickListener(this));
            }
            final TextView normal = speedOptionsSheet.findViewById(R.id.btnNormal);
            if (normal != null) {
                normal.setOnClickListener(new ResetSpeedClickListener(this));
            }
            final TextView speed125 = speedOptionsSheet.findViewById(R.id.btn125x);
            if (speed125 != null) {
                speed125.setOnClickListener(new SetSpeed125ClickListener(this));
            }
            final TextView speed150 = speedOptionsSheet.findViewById(R.id.btn150x);
            if (speed150 != null) {
                speed150.setOnClickListener(new ZoomDialogClickListener(this));
            }
            final TextView speed200 = speedOptionsSheet.findViewById(R.id.btn200x);
            if (speed200 != null) {
                speed200.setOnClickListener(new DismissClickListener4(this));
            }

            speedOptionsSheet.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also catches OutOfMemoryError, so a failure while showing the controls does not end the
     * activity.
     */
    public void showControls() {
        try {
            controlsLayout.setVisibility(View.VISIBLE);
            controlsContainer.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * Same arithmetic as formatClock. saveResumeContent uses it to store a readable form of the
     * position.
     */
    public String formatTime(long milliseconds) {
        StringBuffer buf = new StringBuffer();

        int hours = (int) ((milliseconds / (1000 * 60 * 60)));
        int minutes = (int) (((milliseconds % (1000 * 60 * 60)) / (1000 * 60)));
        int seconds = (int) ((((milliseconds % (1000 * 60 * 60)) % (1000 * 60)) / 1000));

        return (buf
                .append(String.format(SessionInfo.decode(""), hours))
                .append(AndroidUtils.decode(""))
                .append(String.format(SessionInfo.decode(""), minutes))
                .append(AndroidUtils.decode(""))
                .append(String
                        .format(SessionInfo.decode(""),
                                seconds)))
                .toString();
    }

    public void showSpeedDialog() {
        try {
            speedSheet = new BottomSheetDialog(this);
            speedDialogView = LayoutInflater.from(this).inflate(R.layout.select_speed_dialog, (ViewGroup) getWindow().getDecorView().getRootView(), false);

            speedSheet.setContentView(speedDialogView);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(((View) speedDialogView.getParent()));
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int screenHeight = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;

            behavior.setMaxWidth((int) (screenHeight * 0.8));
            speedSheet.setOnShowListener(dialog -> {
                behavior.setPeekHeight(speedDialogView.getHeight());
            });

            speedTextButton = speedSheet.findViewById(R.id.speed_text);
            if (speedTextButton != null) {
                // The label is chosen by exact comparisons with the values the speed listeners
                // set. A speed that matches none of them keeps the layout's text. Later blocks
                // apply the same choice again, and whichever assignment comes last wins.
                if (playbackSpeed == 0.0f) {
                    speedTextButton.setText(AndroidUtils.decode(""));
                }
                if (playbackSpeed == 0.25f) {
                    speedTextButton.setText(SessionInfo.decode(""));
                }
                if (playbackSpeed == 0.5f) {
                    speedTextButton.setText(AndroidUtils.decode(""));
                }
                if (playbackSpeed == 1) {
                    speedTextButton.setText(SessionInfo.decode(""));
                }
                if (playbackSpeed == 1.25f) {
                    speedTextButton.setText(AndroidUtils.decode(""));
                }
                if (playbackSpeed == 1.5f) {
                    speedTextButton.setText(SessionInfo.decode(""));
                }
                if (playbackSpeed == 2) {
                    speedTextButton.setText(AndroidUtils.decode(""));
                }

                speedTextButton.setOnClickListener(new LiveSpeedSheetClickListener(this));
            }
            final LinearLayout speedSelectLayout = speedSheet.findViewById(R.id.speed_dialogs);
            if (speedSelectLayout != null) {
                try {
                    if (speedTextButton != null) {
                        if (playbackSpeed == 0.0f) {
                            speedTextButton.setText(SessionInfo.decode(""));
                        }
                        if (playbackSpeed == 0.25f) {
                            speedTextButton.setText(AndroidUtils.decode(""));
                        }
                        if (playbackSpeed == 0.5f) {
                            speedTextButton.setText(SessionInfo.decode(""));
                        }
                        if (playbackSpeed == 1) {
                            speedTextButton.setText(AndroidUtils.decode(""));
                        }
                        if (playbackSpeed == 1.25f) {
                            speedTextButton.setText(SessionInfo.decode(""));
                        }
                        if (playbackSpeed == 1.5f) {
                            speedTextButton.setText(AndroidUtils.decode(""));
                        }
                        if (playbackSpeed == 2) {
                            speedTextButton.setText(SessionInfo.decode(""));
                        }
                    }
                    speedSelectLayout.setOnClickListener(new DismissClickListener(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // A second try block, reached only when the first one returned normally, attaches the
        // cancel and confirm listeners and shows the sheet.
        try {
            final Button cancelButton = speedSheet.findViewById(R.id.cancel_btn);
            if (cancelButton != null) {
                cancelButton.setOnClickListener(new DismissDialogListener(this));
            }

            final Button speedSelects = speedSheet.findViewById(R.id.speed_selects);
            if (speedSelects != null) {
                if (playbackSpeed == 0.0f) {
                    speedTextButton.setText(AndroidUtils.decode(""));
                }
                if (playbackSpeed == 0.25f) {
                    speedTextButton.setText(SessionInfo.decode(""));
                }
                if (playbackSpeed == 0.5f) {
                    speedTextButton.setText(AndroidUtils.decode(""));
                }
                if (playbackSpeed == 1) {
                    speedTextButton.setText(SessionInfo.decode(""));
                }
                if (playbackSpeed == 1.25f) {
                    speedTextButton.setText(AndroidUtils.decode(""));
                }
                if (playbackSpeed == 1.5f) {
                    speedTextButton.setText(SessionInfo.decode(""));
                }
                if (playbackSpeed == 2) {
                    speedTextButton.setText(AndroidUtils.decode(""));
                }
                speedSelects.setOnClickListener(new LiveVideoDialogDismissListener(this));
            }
            final Button speedSelects2 = speedSheet.findViewById(R.id.logo_speeds);
            if (speedSelects2 != null) {
                if (playbackSpeed == 0.0f) {
                    speedTextButton.setText(SessionInfo.decode(""));
                }
                if (playbackSpeed == 0.25f) {
                    speedTextButton.setText(AndroidUtils.decode(""));
                }
                if (playbackSpeed == 0.5f) {
                    speedTextButton.setText(SessionInfo.decode(""));
                }
                if (playbackSpeed == 1) {
                    speedTextButton.setText(AndroidUtils.decode(""));
                }
                if (playbackSpeed == 1.25f) {
                    speedTextButton.setText(SessionInfo.decode(""));
                }
                if (playbackSpeed == 1.5f) {
                    speedTextButton.setText(AndroidUtils.decode(""));
                }
                if (playbackSpeed == 2) {
                    speedTextButton.setText(SessionInfo.decode(""));
                }
                speedSelects2.setOnClickListener(new DialogConfirmClickListener(this));
            }
            speedSheet.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a live player: a null player throws before any timer is cancelled, and the catch only
     * prints. On success, purge removes the cancelled tasks from each queue, the records are
     * flushed, and the screen-cast dialog follows.
     */
    public void pausePlayback() {
        try {
            playPauseButton.setImageResource(R.drawable.ic_new_video_40);
            player.setPlayWhenReady(false);
            lastTickMillis = player.getCurrentPosition();
            isStopped = true;
            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer.purge();
                progressTimer = null;
            }
            if (clockTimer != null) {
                clockTimer.cancel();
                clockTimer.purge();
                clockTimer = null;
            }
            if (secondTimer != null) {
                secondTimer.cancel();
                secondTimer.purge();
                secondTimer = null;
            }
            if (heartbeatTimer != null) {
                heartbeatTimer.cancel();
                heartbeatTimer.purge();
                heartbeatTimer = null;
            }
            if (syncTimer != null) {
                syncTimer.cancel();
                syncTimer.purge();
                syncTimer = null;
            }
            saveViewRecord();
            saveSessionRecord();
            showScreenCastDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveViewRecord() {
        try {
            // The update date is formatted in a decoded pattern in the default zone.
            SimpleDateFormat dateFormatter = new SimpleDateFormat(AndroidUtils.decode(""), Locale.ENGLISH);
            String formattedDate = dateFormatter.format(new Date());
            DatabaseHelper repository = new DatabaseHelper(this);
            viewRecords = repository.loadMetricsRecords(storedUserId, contentName, validStartTime, contentItemId, category);
            // With no rows, pendingWatched keeps the value from the previous call. For a stored
            // 120.0 with 30.0 pending, the record gets 150.0.
            for (int i = 0; i < viewRecords.length; i++) {
                pendingWatched = viewRecords[i].getWatchedSeconds();
            }
            double totalWatched = pendingWatched + pendingViewSeconds;
            MetricsRecord metricsRecord = new MetricsRecord();
            metricsRecord.setUserId(storedUserId);
            metricsRecord.setWatchedSeconds(totalWatched);
            metricsRecord.setDate(currentDateText);
            metricsRecord.setCategory(String.valueOf(category));
            metricsRecord.setBonusTime(bonusTime);
            metricsRecord.setStartTime(validStartTime);
            metricsRecord.setCategoryRef(category);
            metricsRecord.setAccountId(accountId);
            metricsRecord.setContentName(contentName);
            metricsRecord.setAccessLevel(accessLevel);
            metricsRecord.setPlaybackSpeed(playbackSpeed);
            metricsRecord.setUpdatedAt(formattedDate);
            metricsRecord.setContentItemId(contentItemId);
            // The per-item total is the sum kept in the database plus the pending seconds. It is
            // written through saveMetrics in the same call as the metrics record.
            double totalSeconds = repository.sumMetrics(validStartTime, category, storedUserId, contentItemId) + pendingViewSeconds;
            ItemMeta watchStats = new ItemMeta();
            watchStats.setStartTime(validStartTime);
            watchStats.setUserId(storedUserId);
            watchStats.setCategory(category);
            watchStats.setContentItemId(contentItemId);
            watchStats.setWatchedSeconds(totalSeconds);
            watchStats.setUpdatedAt(formattedDate);
            Log.e(SessionInfo.decode(""), "" + validStartTime);
            Log.e(AndroidUtils.decode(""), "" + storedUserId);
            Log.e(SessionInfo.decode(""), "" + category);
            Log.e(AndroidUtils.decode(""), "" + contentItemId);

            repository.saveMetrics(metricsRecord, watchStats);
            // The counter is zeroed only after the save returns. On an exception it keeps its
            // value, and the next successful save includes it.
            pendingViewSeconds = 0.0;
        } catch (Exception e) {
            showMessageDialog(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Stores the language, then picks the API 24 path, which returns a new configuration context,
     * or the older path, which changes the given context's resources and returns it.
     */
    public Context applyLocale(Context context2, String language) {
        prefsEditor.putString(SessionInfo.decode(""), language);
        prefsEditor.apply();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocaleContext(context2, language);
        }
        return applyLocaleLegacy(context2, language);
    }

    public void fetchUrl(String url) {
        try {
            if (isNetworkAvailable() == true) {
                // The progress dialog created here is dismissed later by openDownloadedFile.
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(resources.getString(R.string.please_wait));
                progressDialog.setCancelable(Boolean.parseBoolean(DEFAULT_TEXT));
                progressDialog.show();
                // Connect and read timeouts are both five minutes. The request is enqueued, so
                // DownloadCallback runs when it ends, off this call's stack.
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                httpClient.connectTimeout(5, TimeUnit.MINUTES);
                httpClient.readTimeout(5, TimeUnit.MINUTES);
                httpClient.build();
                Retrofit retrofit = new Retrofit.Builder().baseUrl("").addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).client(httpClient.build()).build();
                ApiService apiService = retrofit.create(ApiService.class);
                apiService.fetch(url).enqueue(new DownloadCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Start uses PlayButtonListener. Resume uses PermissionClickListener with the stored position
     * and only becomes visible when that position is non-zero; otherwise it keeps the visibility
     * the layout gives it.
     */
    public void showAlertDialog(String msg, long maxStatus) {
        try {
            alertDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            alertDialog.setCancelable(Boolean.parseBoolean(DEFAULT_TEXT));
            alertDialog.setContentView(R.layout.alert_custom_dialog);
            TextView msgTextView = (TextView) alertDialog.findViewById(R.id.display_);
            msgTextView.setText(msg);
            Button firstBtn = (Button) alertDialog.findViewById(R.id.start_);
            firstBtn.setOnClickListener(new PlayButtonListener(this));
            Button lastBtn = (Button) alertDialog.findViewById(R.id.resume_);
            if (maxStatus != 0) {
                lastBtn.setVisibility(View.VISIBLE);
            }
            lastBtn.setOnClickListener(new PermissionClickListener(this, maxStatus));

            Button cancelBtn = (Button) alertDialog.findViewById(R.id.cancel_);
            cancelBtn.setOnClickListener(new CloseClickListener2(this));
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The controls are scheduled to hide and syncTimer is started. A new URL load begins only
     * while both flags are true, and PlaybackProgressTask is posted 50 s later, at 50000 ms, on
     * delayHandler.
     */
    public void restartPlayback() {
        try {
            remainingViews = 0L;
            hideControlsLater();
            startSyncTimer();
            if (isStopped == true && isReady == true) {
                if (isNetworkAvailable() == true) {
                    new VideoUrlLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                delayHandler.postDelayed(new PlaybackProgressTask(this), 50 * 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    public void openDownloadedFile(String file) {
        try {
            // progressDialog must already exist, having been made by fetchUrl; if it is null, the
            // exception is caught and the file is not opened.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            File downloadedFile = new File(file);
            if (downloadedFile.exists()) {
                // The key path must hold both markers
                if (s3KeyPath.contains(SessionInfo.decode("")) && s3KeyPath.contains(AndroidUtils.decode(""))) {
                    String[] parts = s3KeyPath.split(SessionInfo.decode(""));
                    String prefix = parts[0];
                    s3KeyPath = parts[1];

                    File configDirectory = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    String configFileName = AndroidUtils.decode("");
                    // The configuration path is the app's external downloads directory, a decoded
                    // separator and a decoded file name. It is downloaded when absent and opened
                    // from the vault when present.
                    String configFilePath = configDirectory + SessionInfo.decode("") + configFileName;

                    // Check if config file exists
                    File configFile = new File(configFilePath);
                    if (!configFile.exists()) {
                        fetchConfig("");
                    } else {
                        loadVault(configFile);
                    }
                } else {
                    FancyToast.makeText(this, resources.getString(R.string.Content_Adapter_Key_NF), Toast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                }
            } else {
                Toast.makeText(this, resources.getString(R.string.Content_Adapter_Download_Not_Complete), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same layout as showInfoDialog, showErrorDialog and showCustomDialog. Only the OK listener
     * differs, and with it what happens after dismissing.
     */
    public void showMessageDialog(String msg) {
        try {
            messageDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            messageDialog.setCancelable(Boolean.parseBoolean(DEFAULT_TEXT));
            messageDialog.setContentView(R.layout.message_dialog_for_all);
            messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView textView = (TextView) messageDialog.findViewById(R.id.text_msg);
            textView.setText(msg);
            Button okBtn = (Button) messageDialog.findViewById(R.id.resend_ok_btn);
            okBtn.setOnClickListener(new LiveMessageDismissListener(this));
            messageDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Its OK button uses CloseClickListener; onCreate shows this dialog when it stops early.
     */
    public void showInfoDialog(String msg) {
        try {
            infoDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            infoDialog.setCancelable(Boolean.parseBoolean(DEFAULT_TEXT));
            infoDialog.setContentView(R.layout.message_dialog_for_all);
            infoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView textView = (TextView) infoDialog.findViewById(R.id.text_msg);
            textView.setText(msg);
            Button okBtn = (Button) infoDialog.findViewById(R.id.resend_ok_btn);
            okBtn.setOnClickListener(new CloseClickListener(this));
            infoDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveResumeContent() {
        try {
            // Reads the player position before querying the database. A count of 0 inserts a new
            // resume row; otherwise the existing one is updated.
            long currentPos = player.getCurrentPosition();
            long stored = repository.getResumeCount(storedCount, contentName, validStartTime, contentItemId, category);
            String playbackDuration = null;
            if (stored == 0) {
                ResumeContent watchResume = new ResumeContent();
                if (currentPos != 0) {
                    playbackDuration = formatTime(player.getCurrentPosition());
                }
                // A position at or past the duration is stored as 0, so the next start begins at
                // the start: with a duration of 600 s, a position of 600500 ms counts as 600 s and
                // is stored as 0.
                if (TimeUnit.MILLISECONDS.toSeconds(currentPos) >= durationSeconds) {
                    watchResume.setPosition(0);
                } else {
                    watchResume.setPosition((int) currentPos);
                }
                watchResume.setUserId(storedUserId);
                watchResume.setContentItemId(contentItemId);
                watchResume.setLabel(contentLabel);
                watchResume.setUserId(storedCount);
                watchResume.setPositionText(playbackDuration);
                watchResume.setStartTime(validStartTime);
                watchResume.setContentName(contentName);
                watchResume.setBonusTime(bonusTime);
                watchResume.setCategory(category);
                watchResume.setResumeId(lastResumeId);
                repository.saveResume(watchResume);
                return;
            }
            if (currentPos != 0) {
                playbackDuration = formatTime(player.getCurrentPosition());
            }
            ResumeContent watchResume = new ResumeContent();
            if (TimeUnit.MILLISECONDS.toSeconds(currentPos) >= durationSeconds) {
                watchResume.setPosition(0);
            } else {
                watchResume.setPosition((int) currentPos);
            }
            watchResume.setUserId(storedUserId);
            watchResume.setContentItemId(contentItemId);
            watchResume.setLabel(contentLabel);
            watchResume.setUserId(storedCount);
            watchResume.setPositionText(playbackDuration);
            watchResume.setStartTime(validStartTime);
            watchResume.setContentName(contentName);
            watchResume.setBonusTime(bonusTime);
            watchResume.setCategory(category);
            watchResume.setResumeId(lastResumeId);
            repository.updateResume(watchResume);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startProgressTimer() {
        try {
            // Fixed-rate schedule: first run after 1000 ms, then once per second. The task runs on
            // the Timer's own thread, not the main thread.
            clockTimer = new Timer();
            clockTimer.scheduleAtFixedRate(new PositionUpdateTimerTask(this), 1000, 1000);
        } catch (Exception e) {
            showMessageDialog(e.getMessage());
            e.printStackTrace();
        }
    }

    public void saveSessionRecord() {
        try {
            DatabaseHelper repository = new DatabaseHelper(this);
            // A stored status is read from preferences and narrowed to int for the record.
            long storedStatusValue = prefs.getLong(SessionInfo.decode(""), 0);
            int integerValue = (int) storedStatusValue;
            watchRecords = repository.loadWatchRecords(accountId, storedStatusValue, category, validStartTime, contentItemId, contentName);

            for (int i = 0; i < watchRecords.length; i++) {
                sessionSeconds = watchRecords[i].getSessionSeconds();
            }
            // Adds the unsaved seconds to the last stored session total. Both counters are zeroed
            // after a successful save.
            double totalSeconds = sessionSeconds + pendingSeconds;
            MediaRecord watchEndRecord = new MediaRecord();
            watchEndRecord.setSessionSeconds(totalSeconds);
            watchEndRecord.setStartDate(currentDateText);
            watchEndRecord.setEndDate(currentDateText);
            watchEndRecord.setCategory(category);
            watchEndRecord.setStatus(integerValue);
            watchEndRecord.setStartTime(validStartTime);
            watchEndRecord.setCategoryRef(category);
            watchEndRecord.setUserId(storedUserId);
            watchEndRecord.setBonusTime(bonusTime);
            watchEndRecord.setAccountId(accountId);
            watchEndRecord.setContentName(contentName);
            watchEndRecord.setContentItemId(contentItemId);
            Log.e(AndroidUtils.decode(""), "" + validStartTime);
            Log.e(SessionInfo.decode(""), "" + storedUserId);
            Log.e(AndroidUtils.decode(""), "" + category);
            Log.e(SessionInfo.decode(""), "" + contentItemId);
            Log.e(AndroidUtils.decode(""), "" + bonusTime);
            Log.e(SessionInfo.decode(""), "" + accountId);
            Log.e(AndroidUtils.decode(""), contentName + "");
            repository.saveWatchRecord(watchEndRecord);
            pendingSeconds = 0.0;
            sessionSeconds = 0.0;
        } catch (Exception e) {
            showMessageDialog(e.getMessage());
            e.printStackTrace();
        }
    }

    public Context applyLocaleLegacy(Context context2, String language) {
        // Sets the process-wide default locale and changes the given context's resources in place.
        // The same context is returned, so callers cannot tell this path from the API 24 one.
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Resources res = context2.getResources();
        Configuration config = res.getConfiguration();
        config.locale = locale;

        // API 17+ needs a LayoutDirection as well
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            config.setLayoutDirection(locale);

        res.updateConfiguration(config, res.getDisplayMetrics());

        return context2;
    }

    public void checkAccessAndShowControls() {
        try {
            // accessType 1 shows the controls for statuses 3 or 0. accessType 2 first requires at
            // least one permission row and shows the validation dialog when there is none. Any
            // other type or status does nothing.
            if (accessType == 1) {
                if (accessStatus == 3 || accessStatus == 0) {
                    showControls();
                }
            }
            if (accessType == 2) {
                permissionItems = repository.loadPermissionItems(contentItemId, licenseId);
                if (permissionItems.length == 0) {
                    FancyToast.makeText(getApplicationContext(), resources.getString(R.string.AntVP_Activity_Permission), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                    showValidationDialog(resources.getString(R.string.AntVP_Activity_Permission));
                    return;
                }
                if (accessStatus == 3 || accessStatus == 0) {
                    showControls();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchConfig(String s3Url) {
        try {
            if (isNetworkAvailable() == true) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(resources.getString(R.string.please_wait));
                progressDialog.setCancelable(Boolean.parseBoolean(DEFAULT_TEXT));
                progressDialog.show();
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                httpClient.connectTimeout(5, TimeUnit.MINUTES);
                httpClient.readTimeout(5, TimeUnit.MINUTES);
                httpClient.build();
                Retrofit retrofit = new Retrofit.Builder().baseUrl("").addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).client(httpClient.build()).build();
                ApiService apiService = retrofit.create(ApiService.class);
                // Same client setup as fetchUrl, but the result goes to DownloadCallback2.
                apiService.fetch(s3Url).enqueue(new DownloadCallback2(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showErrorDialog(String msg) {
        try {
            // The dialog is a local variable, not a field, so it is passed into its listener so
            // that the listener can dismiss it.
            final Dialog dialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            dialog.setCancelable(Boolean.parseBoolean(DEFAULT_TEXT));
            dialog.setContentView(R.layout.message_dialog_for_all);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView textView = (TextView) dialog.findViewById(R.id.text_msg);
            textView.setText(msg);
            Button okBtn = (Button) dialog.findViewById(R.id.resend_ok_btn);
            okBtn.setOnClickListener(new DialogDismissListener(this, dialog));

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Runs after super.onDestroy. The local file is deleted if still present, and an open
            // vault is closed.
            super.onDestroy();
            if (localFilePath != null) {
                File file = new File(localFilePath);
                if (file.exists()) {
                    file.delete();
                }
            }
            if (vault != null) {
                vault.closeVault();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startUpdateTimer() {
        try {
            // Builds the timer stored in progressTimer: fixed rate, first run after one second,
            // then every second.
            progressTimer = new Timer();
            progressTimer.scheduleAtFixedRate(new PlayerRefreshTask(this), 1000, 1000);
        } catch (Exception e) {
            showMessageDialog(e.getMessage());
            e.printStackTrace();
        }
    }

    public Context createLocaleContext(Context context2, String language) {
        // Sets the default locale and layout direction, then returns a context made from the
        // changed configuration. Resources taken from it show the chosen language.
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Configuration config = context2.getResources().getConfiguration();
        config.setLocale(locale);
        config.setLayoutDirection(locale);

        return context2.createConfigurationContext(config);
    }

    public void showScreenCastDialog() {
        try {
            // Shown at the end of pausePlayback; its cancel button uses FinishClickListener.
            screenCastDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            screenCastDialog.setCancelable(Boolean.parseBoolean(DEFAULT_TEXT));
            screenCastDialog.setContentView(R.layout.screen_cast_dialog);
            Button cancelBtn = (Button) screenCastDialog.findViewById(R.id.cancel_);
            cancelBtn.setOnClickListener(new FinishClickListener(this));

            screenCastDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single-button dialog whose OK button uses DismissClickListener2 with this activity.
     */
    public void showResendOtpDialog() {
        try {
            resendDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            resendDialog.setCancelable(Boolean.parseBoolean(DEFAULT_TEXT));
            resendDialog.setContentView(R.layout.resend_otp);
            Button okBtn = (Button) resendDialog.findViewById(R.id.login_btn1);
            okBtn.setOnClickListener(new DismissClickListener2(this));
            resendDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showCustomDialog(String msg) {
        try {
            // Its OK button uses DismissAndExitClickListener, unlike the other message dialogs
            // that share this layout.
            errorDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            errorDialog.setCancelable(Boolean.parseBoolean(DEFAULT_TEXT));
            errorDialog.setContentView(R.layout.message_dialog_for_all);
            errorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView textView = (TextView) errorDialog.findViewById(R.id.text_msg);
            textView.setText(msg);
            Button okBtn = (Button) errorDialog.findViewById(R.id.resend_ok_btn);
            okBtn.setOnClickListener(new DismissAndExitClickListener(this));
            errorDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fits the video inside the surface without distortion. A 1080 x 1920 view with 1920 x 1080
     * video compares 0.5625 against 1.78, takes the else branch and gives 1080 x 607.
     * getVideoFormat is null before a format is known, and the catch then leaves the layout
     * unchanged.
     */
    final void adjustVideoAspectRatio() {
        try {
            if (player != null) {
                int viewWidth = playerSurface.getWidth();
                int viewHeight = playerSurface.getHeight();
                float videoWidth = player.getVideoFormat().width;
                float videoHeight = player.getVideoFormat().height;
                float videoRatio = videoWidth / videoHeight;
                ViewGroup.LayoutParams layoutParams = playerSurface.getLayoutParams();
                // Fit the video inside the view while keeping its aspect ratio
                if ((float) viewWidth / videoWidth > (float) viewHeight / videoHeight) {
                    layoutParams.width = (int) (viewHeight * videoRatio);
                    layoutParams.height = viewHeight;
                } else {
                    layoutParams.width = viewWidth;
                    layoutParams.height = (int) (viewWidth / videoRatio);
                }

                playerSurface.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as restartPlayback, but it starts PlaybackProgressSaver and posts
     * LivePlaybackStartTask 50 s later.
     */
    public void restartTimed(long seconds) {
        try {
            remainingViews = 0L;
            hideControlsLater();
            startSyncTimer();
            if (isStopped == true && isReady == true) {
                if (isNetworkAvailable() == true) {
                    new PlaybackProgressSaver(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                delayHandler.postDelayed(new LivePlaybackStartTask(this), 50 * 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    public void playStoredUrl() {
        try {
            fullUrl = rawUrl;
            // A marked path needs a presigned URL first
            if (fullUrl.contains(AndroidUtils.decode(""))) {
                String[] parts = rawUrl.split(SessionInfo.decode(""));
                String prefix = parts[0];
                rawUrl = parts[1];
                signedUrl = buildSignedUrl(rawUrl);
                if (signedUrl == null) {
                    Toast.makeText(this, resources.getString(R.string.Content_Adapter_Url_Not_Generated), Toast.LENGTH_LONG).show();
                    return;
                }
                fetchUrl(signedUrl);
            } else {
                fetchUrl(fullUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void checkPermissionAndPlay() {
        try {
            // Same access rules as checkAccessAndShowControls, but an allowed item goes to
            // restartPlayback instead of only showing the controls.
            if (accessType == 1) {
                if (accessStatus == 3 || accessStatus == 0) {
                    restartPlayback();
                }
            }
            if (accessType == 2) {
                permissionItems = repository.loadPermissionItems(contentItemId, licenseId);
                if (permissionItems.length == 0) {
                    FancyToast.makeText(getApplicationContext(), resources.getString(R.string.AntVP_Activity_Permission), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                    showValidationDialog(resources.getString(R.string.AntVP_Activity_Permission));
                    return;
                }
                if (accessStatus == 3 || accessStatus == 0) {
                    restartPlayback();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startClockTimer() {
        try {
            // Builds the timer stored in secondTimer: fixed rate, first run after one second, then
            // every second.
            secondTimer = new Timer();
            secondTimer.scheduleAtFixedRate(new UiTimerTask2(this), 1000, 1000);
        } catch (Exception e) {
            showMessageDialog(e.getMessage());
            e.printStackTrace();
        }
    }

    public void startHeartbeatTimer() {
        try {
            heartbeatTimer = new Timer();
            DisplayCheckTask timerTask = new DisplayCheckTask(this);
            // schedule with fixed delay runs the first check immediately, then 30 s after each
            // earlier run ends. Unlike the fixed-rate timers, it does not catch up on missed runs.
            heartbeatTimer.schedule(timerTask, 0, 30000);
        } catch (Exception e) {
            showMessageDialog(e.getMessage());
            e.printStackTrace();
        }
    }

    public void startSyncTimer() {
        try {
            syncTimer = new Timer();
            // Fixed rate: first run after 1000 ms, then every 3000 ms.
            syncTimer.scheduleAtFixedRate(new PlayerTimerTask(this), 1000, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Resume button of the access dialog: play again from the stored position.
    public void openContent(long position) {
        try {
            resumePosition = position;
            hideControlsLater();
            startSyncTimer();
            // isNetworkAvailable is evaluated last, so its toast appears only when both flags
            // would allow a load.
            if (isStopped && isReady && isNetworkAvailable()) {
                new VideoInfoLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The downloaded vault configuration is opened as soon as it is saved.
    public void onDownloadComplete(File file) {
        try {
            // Dismisses the dialog left by fetchUrl or fetchConfig before opening the vault, so a
            // vault error dialog is not hidden behind it.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            loadVault(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
