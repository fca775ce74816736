package com.app.classes.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.hj.classes.Models.CategoryModel;
import com.hj.classes.Models.ContentModel;
import com.hj.classes.Models.ExtraModel;
import com.hj.classes.Models.NoteModel;
import com.hj.classes.Models.OptionModel;
import com.hj.classes.Models.PlayModel;
import com.hj.classes.Models.SettingModel;
import com.hj.classes.Models.TagModel;
import com.hj.classes.Models.UserModel;
import com.hj.classes.ModuleDownload.ModuleStrings;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.ViewStrings;
import com.hj.classes.helpers.ActivityHelper;
import com.hj.classes.media.MediaManager;

import fr.maxcom.libmedia.Licensing;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.UUID;
import android.net.Uri;
import android.util.Log;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.hj.classes.Models.DownloadRecord;
import com.hj.classes.Models.LinkEntry;
import com.hj.classes.Models.MediaEntry;
import com.hj.classes.Models.WatchEntry;
import com.hj.classes.ModuleDownload.DownloadKeys;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.SessionKeys;
import com.hj.classes.callbacks.HistoryListAdapter;
import com.hj.classes.database.DatabaseHelper;
import com.hj.classes.storage.CbfsDataSource;
import com.hj.classes.storage.StreamState;
import java.io.IOException;
import android.content.pm.ActivityInfo;
import android.view.MenuItem;
import com.hj.classes.ModuleDownload.DownloadStore2;
import com.hj.classes.Network.ApiService;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.util.PreferenceKeys;
import com.shashank.sony.fancytoastlib.FancyToast;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import org.json.JSONObject;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import android.provider.Settings;
import com.hj.classes.Models.BookingItem;
import com.hj.classes.Models.Message2;
import com.hj.classes.Models.ResumeContent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import com.hj.classes.Models.Booking;
import com.hj.classes.ModuleDownload.StringCipher;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.text.TextDecoder;
import java.util.TimerTask;
import retrofit2.Call;
import android.util.DisplayMetrics;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class NewRioActivity extends AppCompatActivity implements SurfaceHolder.Callback {
    public static boolean isPlaying = true;
    private static final String emptyText = "";
    public static int currentIndex;
    public static LinearLayout tatic RelativeLayout overlayLayout;
    public static final int progressIntervalMs = 200;
    public static RelativeLayout placeholderLayout;
    public static final String emptyValue = "";
    Button dialogButton;
    BottomSheetDialog settingsSheet;
    ContentModel[] contentItems;
    View sheetView;
    double balance;
    Timer progressTimer;
    float zoomScale;
    long startTimeMs;
    double cost;
    Dialog loadingDialog;
    long endTimeMs;
    Button actionButton;
    TagModel[] tagItems;
    String contentTitle;
    long contentId;
    long elapsedMs;
    long remainingMs;
    public int selectedSpeedIndex;
    String categoryId;
    String contentUrl;
    String fileName;
    ImageView fullscreenIcon;
    long bookingId;
    int retryCount;
    ActivityHelper bns;
    double rate;
    String sessionId;
    Resources resources;
    public TextView finalTimeText;
    lon long durationMs;
    boolean isEmulator;
    String formattedDuration;
    View dialogView;
    String memberName;
    Dialog noteDialog;
    String accountName;
    Dialog bookmarkDialog;
    double price;
    public ImageView backwardButton;
    public SeekBar seekBar;
    long pausedAtMs;
    long watchedMs;
    ArrayList<HashMap<String, String>> data;
    String contentType;
    long resumeMs;
    public String selectedText;
    public SurfaceView videoSurface;
    DateFormat dateFormat;
    CategoryModel[] categoryItems;
    TextView categoryNameText;
    PlayModel[] playItems;
    String playLink;
    public ImageView stopButton;
    public ExoPlayer player;
    TelephonyManager telephonyManager;
    Date planExpiryDate;
    String playAmount;
    BottomSheetDialog optionsSheet;
    Button backButton;
    Timer sessionTimer;
    MediaManager mediaManager;
    int playCount;
    public ImageView forwardButton;
    MediaSource mediaSource;
    SurfaceHolder surfaceHolder;
    Date rioPlayDate;
    double discount;
    NoteModel[] notes;
    TextView levelText;
    String tagInput;
    double credit;
    EditText noteInput;
    FirebaseCrashlytics firebaseCloudRecord;
    SharedPreferences prefs;
    public ImageView playIcon;
    long bookmarkTimeMs;
    public boolean isFullscreen;
    OptionModel[] options;
    long seekTargetMs;
    Spinner speedSpinner;
    long lastSavedMs;
    Button settingsButton;
    Timer updateTimer;
    public TextView startTimeText;
    long currentPositionMs;
    Timer watchTimer;
    EditText searchInput;
    Dialog tagDialog;
    long playStartMs;
    OptionModel[] selectedOptions;
    OptionModel[] defaultOptions;
    SettingModel settings;
    public Locale locale;
    PlayModel[] playHistory;
    ListView listView;
    UserModel[] users;
    long totalPlayedMs;
    AlertDialog alertDialog;
    CBFSStorageStream vaultStream;
    Context context;
    long expiryTimeMs;
    long lastUpdateMs;
    EditText bookmarkInput;
    ExtraModel[] extras;
    ProgressDialog progressDialog;
    NoteModel[] bookmarks;
    double charge;
    long pauseDurationMs;
    String filePath;
    long bufferedMs;
    Timer bookmarkTimer;
    Cbvault vault;
    public CBFSStorageStream storageStream;
    PhoneStateListener phoneListener;
    String input23;
    TagModel[] selectedTags;
    String link_;
    String contentDate;
    String tagText;
    Dialog speedDialog;
    long position;
    SharedPreferences.Editor prefsEditor;
    int speedIndex;
    long viewStartMs;
    TextView titleView;
    double total;
    public TelephonyManager phoneManager;
    Dialog confirmDialog;
    NoteModel[] savedNotes;
    Dialog exitDialog;
    Dialog errorDialog;
    boolean isPrepared = false;
    long playedTimeMs = 0L;
    public Handler handler = new Handler();
    public float speedScale = 1.0F;
    String noteText = "";
    String bookmarkText = "";
    boolean isFirstPlay = true;
    String queryText = "";
    long lastSeekMs = 0L;
    boolean isControlsVisible = true;
    public Handler controlsHandler = new Handler();
    public long startedAt = 0L;
    public long stoppedAt = 0L;
    public Handler progressHandler = new Handler();
    public int hideDelayMs = 10000;
    public int seekStepMs = 10000;
    Date dateTime_ = null;
    boolean isLoaded = false;
    String errorMessage = null;
    Date dateTime = new Date();
    Date rioDATE_ = null;
    Date finalCheckDate = null;
    double consumed = 0.0;
    double spent = 0.0;
    double pending = 0.0;
    long lastTapMs = 0L;
    int tapCount = 0;
    int errorCount = 0;
    boolean isSeeking = false;
    Runnable playbackRunnable = new NewRioPlaybackRunnable(this);
    Runnable positionRunnable = new NewRioPositionRunnable(this);
    Runnable sessionRunnable = new NewRioSessionRunnable(this);
    private BroadcastReceiver receiver = new NewRioBroadcastReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            super.onCreate(savedInstanceState);
            prefsEditor = getSharedPreferences("", MODE_PRIVATE).edit();
            prefs = getSharedPreferences("", Context.MODE_PRIVATE);
            filePath = prefs.getString(ViewStrings.decode(""), null);
            if (filePath == null) {
                filePath = "";
                setLocaleLanguage("");
            }
            setLocaleLanguage(filePath);
            context = applyLocale(this, filePath);
            resources = context.getResources();
            setContentView(R.layout.activity_exo_play);

            sessionId = UUID.randomUUID().toString().toUpperCase();
            Date currentTime = new java.util.Date();
            SimpleDateFormat dateFormat1 = new SimpleDateFormat(ModuleStrings.decode(""), Locale.ENGLISH);
            String dateString2 = dateFormat1.format(currentTime);
            String str1 = prefs.getString(ViewStrings.decode(""), null);
            String str2 = prefs.getString(ModuleStrings.decode(""), null);
            bookingId = prefs.getLong(ViewStrings.decode(""), 0);
            String id = ((Long) bookingId).toString();
            firebaseCloudRecord = FirebaseCrashlytics.getInstance();
            firebaseCloudRecord.setUserId(id);
            assert str1 != null;
            firebaseCloudRecord.setCustomKey(ModuleStrings.decode(""), str1);
            assert str2 != null;
            firebaseCloudRecord.setCustomKey(ViewStrings.decode(""), str2);
            firebaseCloudRecord.setCustomKey("", true);
            firebaseCloudRecord.setCustomKey(ModuleStrings.decode(""), dateString2);

            String date_time_ = prefs.getString(ViewStrings.decode(""), null);
            String Tag_Category_Name = prefs.getString(ModuleStrings.decode(""), null);
            int linkType = prefs.getInt(ViewStrings.decode(""), 0);
            int linkMode = prefs.getInt(ModuleStrings.decode(""), 0);
            String Tag_Input = prefs.getString(ViewStrings.decode(""), null);
            input23 = Tag_Input;

            // The playback link is composed from the stored parts according to the stored link type
            if (linkMode == 1) {
                if (linkType == 1) {
                    link_ = Tag_Input;
                }
                if (linkType == 2) {
                    link_ = date_time_;
                }
                if (linkType == 3) {
                    link_ = Tag_Category_Name;
                }
                if (linkType == 4) {
                    link_ = input23 + ModuleStrings.decode("") + Tag_Category_Name;
                }
                if (linkType == 5) {
                    link_ = input23 + ViewStrings.decode("") + date_time_;
                }
                if (linkType == 6) {
                    link_ = input23 + ModuleStrings.decode("") + date_time_
                            + ViewStrings.decode("") + Tag_Category_Name;
                }
            } else if (Tag_Input == null || Tag_Input.isEmpty()) {
                showMessageDialog(resources.getString(R.string.NewRioActivity_not_play_content));
                return;
            }

            Toolbar toolbar = findViewById(R.id.toolbar14);
            toolbar.setTitle(""); // set the toolbar title to an empty string
            setSupportActionBar(toolbar);
            fullscreenIcon = findViewById(R.id.exo_fullscreen_icon);
            actionButton = findViewById(R.id.content_tag);
            actionButton.setOnClickListener(new PlayPauseClickListener(this));
            categoryNameText = findViewById(R.id.categoryName);
            stopButton = findViewById(R.id.stop_btn);
            titleView = findViewById(R.id.my_text);

            forwardButton = findViewById(R.id.forward_btn);
            playIcon = findViewById(R.id.play_pause_btn);

            backwardButton = findViewById(R.id.backward_btn);
            startTimeText = findViewById(R.id.start_time_textView);
            finalTimeText = findViewById(R.id.final_time_textView);
            controlsLayout = findViewById(R.id.r1);
            placeholderLayout = findViewById(R.id.l2);
            overlayLayout = findViewById(R.id.kl);
            seekBar = findViewById(R.id.seekBar22);
            speedSpinner = findViewById(R.id.speedOptions);
            backButton = findViewById(R.id.backs1_button);
            settingsButton = findViewById(R.id.settings_button);
            videoSurface = findViewById(R.id.player_view);
            videoSurface.setSecure(true);
            ZoomableSurfaceView zoomableSurfaceView = new ZoomableSurfaceView(context);
            zoomableSurfaceView.setSecure(true);
            bns = new ActivityHelper(this);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            phoneListener = new NewRioCallStateListener(this);
            isEmulator = isRunningOnEmulator();
            if (isEmulator) {
                showMessageDialog(resources.getString(R.string.MainActivity_Emulators));
                return;
            }
            else {
                if (prefs.getString(ModuleStrings.decode(""), null) == null) {
                    Intent it = new Intent(
                            getApplicationContext(),
                            SignInActivityNopCommercePassword.class
                    );
                    it.setFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                    );
                    startActivity(it);
                    finish();
                }
                else {
                    try {
                        String tag = prefs.getString(ViewStrings.decode(""), null);
                        categoryNameText.setText(tag);
                        controlsLayout.setVisibility(View.GONE);
                        overlayLayout.setVisibility(View.GONE);
                        data = new ArrayList<>();
                        formattedDuration = formatDurationText();
                        Licensing.allow(getApplicationContext());
                        player = new ExoPlayer.Builder(this).build();
                        player.setVideoSurfaceView(videoSurface);
                        player.addListener(new NewRioPlaybackListener(this));
                        getWindow().setFormat(PixelFormat.UNKNOWN);
                        surfaceHolder = videoSurface.getHolder();
                        surfaceHolder.addCallback(this);
                        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                        // slider color
                        seekBar.getThumb().setColorFilter(getResources()
                                        .getColor(R.color.white),
                                PorterDuff.Mode.SRC_ATOP);
                        seekBar.getProgressDrawable()
                                .setColorFilter(getResources()
                                        .getColor(R.color.white),
                                PorterDuff.Mode.SRC_ATOP);
                        seekBar.setOnTouchListener(new NewRioTouchListener(this));
                        playIcon.setOnClickListener(new PlayPauseClickListener2(this));
                        forwardButton.setOnClickListener(new RioPlayToggleListener(this));
                        backwardButton.setOnClickListener(new NewRioPlayClickListener(this));
                        fullscreenIcon.setOnClickListener(new FullscreenToggleClickListener(this));
                        loadVault();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                stopButton.setOnClickListener(new NewRioResetClickListener(this));
                backButton.setOnClickListener(new NewRioExitClickListener(this));
                settingsButton.setOnClickListener(new RioButtonClickListener(this));
                Button showMessageBox = findViewById(R.id.ask_query1);
                showMessageBox.setOnClickListener(new NewRioPlayPauseListener(this));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String formatElapsed(long elapsedTime) {
        StringBuffer airTime = new StringBuffer();
        int hours = (int)(elapsedTime / (60 * 60 * 1000));
        int minutes = (int)((elapsedTime % (60 * 60 * 1000)) / (60 * 1000));
        int seconds = (int) (((elapsedTime % (60 * 60 * 1000)) % (60 * 1000))/1000);

        return airTime.append(String.format(ModuleStrings.decode(""), hours))
                .append(ViewStrings.decode(""))
                .append(String.format(ModuleStrings.decode(""), minutes))
                .append(ViewStrings.decode(""))
                .append(String.format(ModuleStrings.decode(""), seconds))
                .toString();
    }

    final void adjustVideoSize() {
		try {
			if (player != null) {
				int surfaceWidth = videoSurface.getWidth();
				int surfaceHeight =  videoSurface.getHeight();
				float videoWidth = player.getVideoFormat().width;
				float videoHeight = player.getVideoFormat().height;
				float videoProportion = videoWidth / videoHeight;
				ViewGroup.LayoutParams lp = videoSurface.getLayoutParams();
				if ((float) surfaceWidth / videoWidth > (float) surfaceHeight / videoHeight) {
					lp.width = (int) (surfaceHeight * videoProportion);
					lp.height = surfaceHeight;
				} else {
					lp.width = surfaceWidth;
					lp.height = (int) (surfaceWidth / videoProportion);
				}
				videoSurface.setLayoutParams(lp);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    private void seekToProgress(View view) {
        isPlaying = player.getPlayWhenReady();
        if (isPlaying) {
            try {
                SeekBar seekBar = (SeekBar) view;
                player.seekTo(seekBar.getProgress());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (!isPlaying) {
            try {
                SeekBar seekBar = (SeekBar) view;
                player.seekTo(seekBar.getProgress());
                position = player.getCurrentPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    long accessMode;
    long accountId;
    double accumulatedTime;

    AlertDialog alertDialog2;
    long allowedHours;
    int attempts = 0;
    Timer autoHideTimer;
    boolean autoPlay = true;
    int batchSize = 0;


    Booking[] bookings;
    long bufferStart;
    long bufferTime;
    boolean canSeek = true;
    int count;
    long courseId;
    Date createdAt = new Date();
    String currentDateText;
    String currentUrl;
    CbfsDataSource dataSource;
    DatabaseHelper dataStore;
    Dialog developerOptionDialog;
    String deviceId;

    Dialog dialog;
    double elapsed2;
    double elapsed3;
    String endTimeText;
    long extraCount;
    public Handler handler2 = new Handler();
    Runnable hideTask = new ShowViewsRunnable(this);
    Timer hideTimer;
    Dialog infoDialog;
    boolean isPaused = false;
    long itemId;
    long lastCheck = 0L;
    long lastCount = 0;
    String lastError;
    double lastPosition;
    double pendingOffset = 0, totalOffset, lastSeconds = 0, lastPosition2 = 0;
    long lastSeekPos;
    long lastTime;
    long lastUpdateTime;


    Dialog messageDialog;
    String deviceId, currentDateText, pendingTag;
    public int playMode;
    public long playbackPosition = 0;
    public float playbackSpeed = 1.0f;
    double positionRatio;
    Timer positionTimer;
    MediaEntry[] progressRecords;

    com.hj.classes.Models.MediaRecord[] records;
    long remoteTime;

    long savedPosition;

    String selectedUrl;
    Timer timer;
    long userId;


    public void addTag(String responseBody) {
        String refId;
        String timestamp;
        long createdAt;
        long expiry;
        long sessionId;
        long deviceId;
        String userToken;
        String userTitle;

        BookingItem bookingItem;

        long currentPosition;


        try {
            if (batchSize == 200) {

                if(responseBody==null || responseBody.isEmpty()){
                    showMessageDialog(resources.getString(R.string.MainActivity_Record_not_found));
                }else{
                    JSONObject data=new JSONObject(responseBody);
                    refId = data.optString(DownloadStore2.decode(""));

                    if (!refId.isEmpty()) {
                        createdAt= prefs.getLong(PreferenceKeys.decode(""),0);
                        sessionId=prefs.getLong(DownloadStore2.decode(""),0);
                        timestamp=prefs.getString(PreferenceKeys.decode(""),null);
                        userToken=prefs.getString(DownloadStore2.decode(""),null);
                        expiry=prefs.getLong(PreferenceKeys.decode(""),0);
                        userTitle=prefs.getString(PreferenceKeys.decode(""),null);
                        deviceId=prefs.getLong(DownloadStore2.decode(""),0);

                        bookingItem =new BookingItem();
                        bookingItem.setBookingId(sessionId);
                        bookingItem.setSlug(timestamp);
                        bookingItem.setExpiry(deviceId);
                        bookingItem.setStartTime(expiry);
                        bookingItem.setEndTime(createdAt);
                        bookingItem.setTitle(userTitle);
                        bookingItem.setOwner(userToken);
                        bookingItem.setBody(tagInput.getText().toString());
                        currentPosition = player.getCurrentPosition();
                        bookingItem.setPositionLabel(currentPosition!=0 ? formatElapsed(player.getCurrentPosition()) : null);
                        bookingItem.setRemark("");
                        bookingItem.setCategory(refId);
                        bookingItem.setRecordId(currentPosition);

                        dataStore.insertTag(bookingItem);

                        showMessageDialog(resources.getString(R.string.NewRioActivity_Tag_Added));
                    }
                }}
            else {
                showMessageDialog(resources.getString(R.string.MainActivity_Record_not_found));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void initPlayer() {
        try {
            ExoPlayer.Builder builder = new ExoPlayer.Builder(this);
            player = builder.build();
            player.setVideoSurfaceView(videoSurface);
            player.addListener(new NewRioPlaybackListener(this));
            player.seekTo(0);
            currentIndex = 0;
            playbackPosition = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pausePlayback() {
        try {
            playIcon.setImageResource(com.hj.classes.R.drawable.ic_new_video_40);
            player.setPlayWhenReady(false);

            savedPosition = player.getCurrentPosition();
            autoPlay = true;
            if (positionTimer != null) {
                positionTimer.cancel();
                positionTimer.purge();
                positionTimer = null;
            }
            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer.purge();
                progressTimer = null;
            }
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
            if (autoHideTimer != null) {
                autoHideTimer.cancel();
                autoHideTimer.purge();
                autoHideTimer = null;
            }
            if (hideTimer != null) {
                hideTimer.cancel();
                hideTimer.purge();
                hideTimer = null;
            }
            this.saveProgress();
            this.saveRecord();
            this.showScreenCastDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void saveProgress() {
        try {
            deviceId = prefs.getString(DownloadKeys.downloadKey(""), null);
            long itemIdValue = prefs.getLong(SessionKeys.sessionKey(""), 0);
            progressRecords = dataStore.queryLongWhere(userId,deviceId,itemIdValue,contentId,bookingId);

            for(int c=0;c<progressRecords.length;c++) {
                positionRatio = progressRecords[c].getPosition();
            }
            double totalPosition = positionRatio + lastSeconds;
            Date d = new Date();
            String dateString = new SimpleDateFormat(DownloadKeys.downloadKey(""), Locale.ENGLISH).format(d);
            MediaEntry progEntry = new MediaEntry();
            progEntry.setUserId(userId);
            progEntry.setRatio(totalPosition);
            progEntry.setBookingCode(currentDateText);
            progEntry.setAccountId(bookingId);
            progEntry.setCourseId(courseId);
            progEntry.setStartOffset(itemIdValue);
            progEntry.setOwnerId(bookingId);
            progEntry.setElapsedMs(elapsedMs);
            progEntry.setDeviceId(deviceId);
            progEntry.setCount(count);
            progEntry.setSpeed(playbackSpeed);
            progEntry.setTitle(dateString);
            progEntry.setVersion(contentId);


            long durationValue = prefs.getLong(SessionKeys.sessionKey(""), 0);


            double elapsedMinutes = dataStore.sumMetric(itemIdValue,bookingId,userId,durationValue)+lastSeconds;
            WatchEntry watchedEntry = new WatchEntry();
            watchedEntry.setStartTime(itemIdValue);
            watchedEntry.setUpdated(userId);
            watchedEntry.setBookingId(bookingId);
            watchedEntry.setEndTime(durationValue);
            watchedEntry.setRatio(elapsedMinutes);
            watchedEntry.setExpires(dateString);

            dataStore.insertMetrics(progEntry, watchedEntry);
            lastSeconds = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    public void saveQuery(String responseBody) {
        String refId;
        Message2 query;
        DatabaseHelper databaseHelper;

        long videoId;
        String userToken;

        long courseId;

        String timestamp;
        long duration;
        long authToken;
        String queryTitle;

        long loginTime;

        try {
            if (attempts == 200) {

                if(responseBody==null || responseBody.isEmpty()){
                    showMessageDialog(resources.getString(R.string.MainActivity_Record_not_found));
                }else{

                    JSONObject data=new JSONObject(responseBody);
                    refId = data.optString(DownloadStore2.decode(""));
                    if (!refId.isEmpty()) {
                        if (refId.matches("")) {

                            videoId = prefs.getLong(PreferenceKeys.decode(""), 0);
                            courseId = prefs.getLong(DownloadStore2.decode(""), 0);
                            timestamp=prefs.getString(PreferenceKeys.decode(""),null);
                            userToken=prefs.getString(DownloadStore2.decode(""),null);
                            duration=prefs.getLong(PreferenceKeys.decode(""),0);
                            authToken=prefs.getLong(DownloadStore2.decode(""),0);
                            queryTitle=prefs.getString(PreferenceKeys.decode(""),null);
                            query =new Message2();
                            query.setBody(inputField.getText().toString());
                            query.setSender(timestamp);
                            query.setTag(mediaUrl);
                            query.setOffset(courseId);
                            query.setExpiry(authToken);
                            query.setStamp(duration);
                            query.setHeader(userToken);
                            query.setSize(videoId);
                            query.setTitle(queryTitle);
                            query.setSubject("");
                            databaseHelper = new DatabaseHelper(NewRioActivity.this);
                            loginTime=databaseHelper.countRecordsForQuery(mediaUrl,videoId,courseId,authToken);
                            if(loginTime==0){
                                databaseHelper.insertQuery(query);
                                showMessageDialog(resources.getString(R.string.NewRioActivity_query_submitted));
                            }else{

                                databaseHelper.update(query);
                                showMessageDialog(resources.getString(R.string.NewRioActivity_query_updated));
                            }

                        } else {
                            videoId = prefs.getLong(DownloadStore2.decode(""), 0);
                            courseId = prefs.getLong(PreferenceKeys.decode(""), 0);
                            timestamp=prefs.getString(DownloadStore2.decode(""),null);
                            userToken=prefs.getString(PreferenceKeys.decode(""),null);
                            duration=prefs.getLong(DownloadStore2.decode(""),0);
                            authToken=prefs.getLong(PreferenceKeys.decode(""),0);
                            queryTitle=prefs.getString(DownloadStore2.decode(""),null);
                            query =new Message2();
                            query.setBody(inputField.getText().toString());
                            query.setSender(timestamp);
                            query.setTag(refId);
                            query.setOffset(courseId);
                            query.setExpiry(authToken);
                            query.setStamp(duration);
                            query.setHeader(userToken);
                            query.setSize(videoId);
                            query.setTitle(queryTitle);
                            query.setSubject("");
                            databaseHelper = new DatabaseHelper(NewRioActivity.this);
                            loginTime=databaseHelper.countRecordsForQuery(mediaUrl,videoId,courseId,authToken);
                            if(loginTime==0){
                                databaseHelper.insertQuery(query);
                                showMessageDialog(resources.getString(R.string.NewRioActivity_query_submitted));
                            }else{
                                databaseHelper.update(query);
                                showMessageDialog(resources.getString(R.string.NewRioActivity_query_updated));
                            }
                        }
                    }
                }}
            else {
                showMessageDialog(resources.getString(R.string.MainActivity_Record_not_found));
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    // Stores a local record of the watched time in the database.
    public void saveRecord() {
        try {

            deviceId = prefs.getString(DownloadStore2.decode(""), null);

            long durationElapsed = prefs.getLong(PreferenceKeys.decode(""), 0);
            int elapsedTime  = (int) durationElapsed;

            long fileId = prefs.getLong(DownloadStore2.decode(""), 0);

            records = dataStore.getRecords(elapsedMs, durationElapsed, bookingId, fileId, contentId, deviceId);

            for (int i = 0; i < records.length; i++) {
                totalOffset = records[i].getTotalTime();
            }

            double total = totalOffset+pendingOffset;

            Date now = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat(PreferenceKeys.decode(""), Locale.ENGLISH);
            String date = sdf.format(now);

            com.hj.classes.Models.MediaRecord localRecord = new com.hj.classes.Models.MediaRecord();
            localRecord.setTotalTime(total);
            localRecord.setTag(date);
            localRecord.setAuthor(currentDateText);
            localRecord.setOffset(bookingId);
            localRecord.setElapsedTime(elapsedTime);
            localRecord.setFileId(fileId);
            localRecord.setDuration(bookingId);
            localRecord.setSize(userId);
            localRecord.setFlags(courseId);
            localRecord.setTimestamp(elapsedMs);
            localRecord.setDescription(deviceId);
            localRecord.setCount(contentId);

            dataStore.insertRecord(localRecord);

            pendingOffset = 0;
            totalOffset = 0;

        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public void saveResumeState(){
        try{
            ResumeContent resume;
            String timestampFormatted;
            long createdAt;
            String userToken;
            long pageCount;
            long videoId;
            long duration;
            long rowCount;
            long authToken;

            pageCount=player.getCurrentPosition();

            duration=prefs.getLong(PreferenceKeys.decode(""),0);
            videoId=prefs.getLong(DownloadStore2.decode(""),0);
            createdAt=prefs.getLong(PreferenceKeys.decode(""),0);
            userToken=prefs.getString(DownloadStore2.decode(""),null);
            authToken=prefs.getLong(PreferenceKeys.decode(""),0);
            rowCount = dataStore.countResumeRows(videoId,deviceId,duration,createdAt,bookingId);

            if(rowCount==0) {

                resume =new ResumeContent();

                timestampFormatted = pageCount!=0 ? formatElapsed(player.getCurrentPosition()) : null;

                if(TimeUnit.MILLISECONDS.toSeconds(pageCount) >= bufferStart)
                {
                    resume.setPageCount(0);
                }
                else
                {
                    resume.setPageCount(pageCount);
                }
                resume.setWeight(userId);
                resume.setCreatedAt(createdAt);
                resume.setTitle(userToken);
                resume.setWeight(videoId);
                resume.setSummary(timestampFormatted);
                resume.setSize(duration);
                resume.setBody(deviceId);
                resume.setUpdatedAt(courseId);
                resume.setLastModified(bookingId);
                resume.setVersion(authToken);
                dataStore.saveResume(resume);
            }else{

                timestampFormatted = pageCount!=0 ? formatElapsed(player.getCurrentPosition()) : null;
                resume =new ResumeContent();
                if(TimeUnit.MILLISECONDS.toSeconds(pageCount) >= bufferStart)
                {
                    resume.setPageCount(0);
                }
                else
                {
                    resume.setPageCount(pageCount);
                }
                resume.setWeight(userId);
                resume.setCreatedAt(createdAt);
                resume.setTitle(userToken);
                resume.setWeight(videoId);
                resume.setSummary(timestampFormatted);
                resume.setSize(duration);
                resume.setBody(deviceId);
                resume.setUpdatedAt(courseId);
                resume.setLastModified(bookingId);
                resume.setVersion(authToken);
                dataStore.updateResume(resume);

            }

        }  catch(Exception e){
            e.printStackTrace();
        }
    }


    public void showMessageDialog(String text) {
        try {
            messageDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            messageDialog.setCancelable(false);
            messageDialog.setContentView(R.layout.message_dialog_for_all);
            messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            TextView text_ = (TextView) messageDialog.findViewById(R.id.text_msg);
            text_.setText(text);

            Button yes_btn = (Button) messageDialog.findViewById(R.id.resend_ok_btn);
            yes_btn.setOnClickListener(new NewRioCancelListener2(this));

            messageDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showQueryDialog() {
        try{
            long courseId;
            long timestamp;
            long refId;
            long videoId;
            infoDialog = new Dialog(NewRioActivity.this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            infoDialog.setCancelable(false);
            infoDialog.setContentView(R.layout.ask_query);
            inputField =  infoDialog.findViewById(R.id.tech_comment_enter);
            Button cancelBtn = infoDialog.findViewById(R.id.ratingcancel);
            Button submitBtn = infoDialog.findViewById(R.id.ratingconfirm);
            String queryText;

            refId=prefs.getLong(DownloadStore2.decode(""),0);
            courseId=prefs.getLong(PreferenceKeys.decode(""),0);
            timestamp=prefs.getLong(DownloadStore2.decode(""),0);
            videoId=prefs.getLong(PreferenceKeys.decode(""),0);
            queryText=null;
            options=dataStore.findOptions(refId,courseId,timestamp,videoId);

            if(options.length!=0){
                queryText=options[0].getBody();
                mediaUrl=options[0].getTag();
            }

            if (queryText != null) {
                inputField.setText(queryText);
            }else {
                inputField.setText("");
            }

            cancelBtn.setOnClickListener(new RioDialogDismissListener(this));

            submitBtn.setOnClickListener(new NewRioDialogListener(this));

            infoDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void showSpeedSelector() {
        try {
            settingsSheet = new BottomSheetDialog(this);
            // inflate view and set content
            speedDialogView = LayoutInflater.from(this)
                    .inflate(R.layout.select_speed_dialog, (ViewGroup) getWindow().getDecorView().getRootView(), false);

            settingsSheet.setContentView(speedDialogView);

            // Get BottomSheetBehavior
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) speedDialogView.getParent());

            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int height = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;
            behavior.setMaxWidth((int) (height * 0.8));  // Max width: 80% of screen height

            // When the sheet is shown, peek height = content view height
            settingsSheet.setOnShowListener(dialog -> behavior.setPeekHeight(speedDialogView.getHeight()));


            primaryButton = settingsSheet.findViewById(R.id.speed_text);

            if (primaryButton != null) {
                if (playbackSpeed == 0.0f) {

                    primaryButton.setText(com.hj.classes.ModuleDownload.DownloadStore2.lookup(""));
                }

                if (playbackSpeed == 0.25f) {

                    primaryButton.setText(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.lookup(""));
                }

                if (playbackSpeed == 0.5f) {

                    primaryButton.setText(com.hj.classes.ModuleDownload.DownloadStore2.lookup(""));
                }

                if (playbackSpeed == 1.0f) {

                    primaryButton.setText(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.lookup(""));
                }

                if (playbackSpeed == 1.25f) {

                    primaryButton.setText(com.hj.classes.ModuleDownload.DownloadStore2.lookup(""));
                }

                if (playbackSpeed == 1.5f) {

                    primaryButton.setText(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.lookup(""));
                }

                if (playbackSpeed == 2.0f) {

                    primaryButton.setText(com.hj.classes.ModuleDownload.DownloadStore2.lookup(""));
                }
                primaryButton.setOnClickListener(new SpeedDialogItemListener(NewRioActivity.this));
            }

            LinearLayout speedItem = settingsSheet.findViewById(R.id.speed_dialogs);

            if (speedItem != null) {
                // Errors here are logged and the remaining buttons are still set up
                try {
                    if (primaryButton != null) {
                        if (playbackSpeed == 0.0f) {

                            primaryButton.setText(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.lookup(""));
                        }

                        if (playbackSpeed == 0.25f) {

                            primaryButton.setText(com.hj.classes.ModuleDownload.DownloadStore2.lookup(""));
                        }

                        if (playbackSpeed == 0.5f) {

                            primaryButton.setText(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.lookup(""));
                        }

                        if (playbackSpeed == 1.0f) {

                            primaryButton.setText(com.hj.classes.ModuleDownload.DownloadStore2.lookup(""));
                        }

                        if (playbackSpeed == 1.25f) {

                            primaryButton.setText(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.lookup(""));
                        }

                        if (playbackSpeed == 1.5f) {

                            primaryButton.setText(com.hj.classes.ModuleDownload.DownloadStore2.lookup(""));
                        }

                        if (playbackSpeed == 2.0f) {

                            primaryButton.setText(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.lookup(""));
                        }
                    }
                    speedItem.setOnClickListener(new SpeedLayoutListener(NewRioActivity.this));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }


            final Button reload_bottom_sheet = settingsSheet.findViewById(R.id.cancel_btn);

            if (reload_bottom_sheet != null) {

                reload_bottom_sheet.setOnClickListener(new CancelSpeedDialogListener(NewRioActivity.this));
            }

            final Button btn25x = settingsSheet.findViewById(R.id.speed_selects);

            if (btn25x != null) {

                if (playbackSpeed == 0.0f) {

                    primaryButton.setText(com.hj.classes.ModuleDownload.DownloadStore2.lookup(""));
                }

                if (playbackSpeed == 0.25f) {

                    primaryButton.setText(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.lookup(""));
                }

                if (playbackSpeed == 0.5f) {

                    primaryButton.setText(com.hj.classes.ModuleDownload.DownloadStore2.lookup(""));
                }

                if (playbackSpeed == 1.0f) {

                    primaryButton.setText(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.lookup(""));
                }

                if (playbackSpeed == 1.25f) {

                    primaryButton.setText(com.hj.classes.ModuleDownload.DownloadStore2.lookup(""));
                }

                if (playbackSpeed == 1.5f) {

                    primaryButton.setText(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.lookup(""));
                }

                if (playbackSpeed == 2.0f) {

                    primaryButton.setText(com.hj.classes.ModuleDownload.DownloadStore2.lookup(""));
                }
                btn25x.setOnClickListener(new SpeedSelectsListener(NewRioActivity.this));
            }

            final Button btn50x = settingsSheet.findViewById(R.id.logo_speeds);

            if (btn50x != null) {

                if (playbackSpeed == 0.0f) {

                    primaryButton.setText(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.lookup(""));
                }

                if (playbackSpeed == 0.25f) {

                    primaryButton.setText(com.hj.classes.ModuleDownload.DownloadStore2.lookup(""));
                }

                if (playbackSpeed == 0.5f) {

                    primaryButton.setText(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.lookup(""));
                }

                if (playbackSpeed == 1.0f) {

                    primaryButton.setText(com.hj.classes.ModuleDownload.DownloadStore2.lookup(""));
                }

                if (playbackSpeed == 1.25f) {

                    primaryButton.setText(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.lookup(""));
                }

                if (playbackSpeed == 1.5f) {

                    primaryButton.setText(com.hj.classes.ModuleDownload.DownloadStore2.lookup(""));
                }

                if (playbackSpeed == 2.0f) {

                    primaryButton.setText(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.lookup(""));
                }
                btn50x.setOnClickListener(new LogoSpeedsListener(NewRioActivity.this));
            }

            settingsSheet.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void showSpeedSheet() {

        try {
            speedSheet = new BottomSheetDialog(this);
            overlayView = LayoutInflater.from(this)
                    .inflate(R.layout.speed_selects_bottom_sheets,
                            (ViewGroup) getWindow().getDecorView().getRootView(), false);

            speedSheet.setContentView(overlayView);

            View parent = (View) overlayView.getParent();
            parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));

            // Get BottomSheetBehavior
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(parent);

            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int height = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;
            behavior.setMaxWidth((int) (height * 0.8));  // Max width: 80% of screen height

            // When the sheet is shown, peek height = content view height
            speedSheet.setOnShowListener(dialog -> behavior.setPeekHeight(overlayView.getHeight()));


            final Button reload_bottom_sheet = speedSheet.findViewById(R.id.cancel_btn);

            if (reload_bottom_sheet != null) {

                reload_bottom_sheet.setOnClickListener(new CancelSpeedSheetListener(NewRioActivity.this));
            }

            final TextView btn25x = speedSheet.findViewById(R.id.btn25x);

            if (btn25x != null) {

                btn25x.setOnClickListener(new Speed25xListener(NewRioActivity.this));
            }

            final TextView btn50x = speedSheet.findViewById(R.id.btn50x);

            if (btn50x != null) {

                btn50x.setOnClickListener(new Speed50xListener(NewRioActivity.this));
            }


            final TextView btnNormal = speedSheet.findViewById(R.id.btnNormal);
            if (btnNormal != null) {

                btnNormal.setOnClickListener(new NormalSpeedListener(NewRioActivity.this));
            }

            final TextView btn125x = speedSheet.findViewById(R.id.btn125x);

            if (btn125x != null) {

                btn125x.setOnClickListener(new Speed125xListener(NewRioActivity.this));
            }

            final TextView btn150x = speedSheet.findViewById(R.id.btn150x);

            if (btn150x != null) {

                btn150x.setOnClickListener(new Speed150xListener(NewRioActivity.this));
            }

            final TextView btn200x = speedSheet.findViewById(R.id.btn200x);

            if (btn200x != null) {

                btn200x.setOnClickListener(new Speed200xListener(NewRioActivity.this));
            }

            speedSheet.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void showValidationDialog(String message) {
        try {
            isPlaying = player.getPlayWhenReady();
            if(!isPlaying){
                saveProgress();
                saveRecord();
                this.titleView.setText("");
                 /*clear meta data*/
                prefsEditor.remove(DownloadKeys.downloadKey(""));
                prefsEditor.commit();

                /*stop media player*/
                player.stop();
                player.release();

                player.seekTo(0);
                currentIndex = 0;
                playIcon.setImageResource(com.hj.classes.R.drawable.ic_new_video_40);
                StreamState.setStream(null);
                //release surface
                resetSurface(videoSurface);

                /*kill timers*/
                if (positionTimer != null) {
                    positionTimer.cancel();
                    positionTimer.purge();
                    positionTimer = null;
                }
                if (progressTimer != null) {
                    progressTimer.cancel();
                    progressTimer.purge();
                    progressTimer = null;
                }
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                    timer = null;
                }
                if (autoHideTimer != null) {
                    autoHideTimer.cancel();
                    autoHideTimer.purge();
                    autoHideTimer = null;
                }
                if (hideTimer != null) {
                    hideTimer.cancel();
                    hideTimer.purge();
                    hideTimer = null;
                }

                this.autoPlay = true;
                this.canSeek = true;
                resetPlaybackState();//reset vars
            }
            lastUpdateTime = 0;
            accountId = 0;
            bufferTime = 0;
            itemId = 0;
            lastError = null;
            endTimeText = null;

            isPaused  = false;
            lastSeekPos = 0;
            remoteTime = 0;
            elapsed2 = 0;
            currentUrl = null;

            bufferStart = 0;
            duration = 0;
            elapsed3 = 0;
            accessMode = 0;
            allowedHours = 0;
            accumulatedTime = 0;
            createdAt = new Date();

            confirmDialog = new Dialog(this, androidx.appcompat.R.style.Theme_AppCompat_Light);
            confirmDialog.setCancelable(false);
            confirmDialog.setContentView(com.hj.classes.R.layout.validation_dialog);

            durationText = confirmDialog.findViewById(com.hj.classes.R.id.validation_err);
            durationText.setText(message);

            listView = (ListView) confirmDialog.findViewById(com.hj.classes.R.id.sublist);
            long id2 = prefs.getLong(SessionKeys.sessionKey(""), 0);
            long id3 = prefs.getLong(DownloadKeys.downloadKey(""), 0);

            results = dataStore.loadUserProfiles(bookingId,id2,id3);

            if (results.length == 0) {
                listView.setVisibility(View.GONE);
            } else {
                listView.setVisibility(View.VISIBLE);


                ArrayList<HashMap<String, String>> zones = new ArrayList<>();

                for (int i = 0; i < results.length; i++) {
                    HashMap<String, String> zone = new HashMap<>();

                    String map = prefs.getString(SessionKeys.sessionKey(""),null);
                    String map2 = results[i].getZipCode();
                    String map3 = results[i].getCountry();
                    long totalSpentValue = results[i].getTotalSpent();
                    long bonusValue = results[i].getBonus();
                    if (bonusValue !=0) {
                        totalSpentValue += bonusValue;
                    }

                    String cityStr = results[i].getCity();
                    int age = results[i].getAge();
                    double valRating = results[i].getRating();
                    long balanceValue = results[i].getBalance();

                    float firstCityDigit = Float.parseFloat(cityStr);
                    float ageValue = age;
                    long val1 = (long)  (firstCityDigit * ageValue);
                    String emailStr = results[i].getEmail();

                        //region if email not null and email !=""
                    if (emailStr!=null && !emailStr.isEmpty() && !emailStr.matches("")) {
                        float firstEmailDigit = Float.parseFloat(emailStr);
                        if (firstEmailDigit != 0) {
                            long val2 = (long) (firstEmailDigit * ageValue);
                            val1 += val2;
                        }
                    }

                    long joinDate = results[i].getRegisteredAt();

                    zone.put(DownloadKeys.downloadKey(""), map2);
                    zone.put(SessionKeys.sessionKey(""), map);
                    zone.put(DownloadKeys.downloadKey(""), map3);
                    zone.put(SessionKeys.sessionKey(""), totalSpentValue + "");
                    zone.put(DownloadKeys.downloadKey(""), balanceValue + "");
                    zone.put(SessionKeys.sessionKey(""), val1 + "");
                    zone.put(DownloadKeys.downloadKey(""), valRating + "");
                    zone.put(SessionKeys.sessionKey(""), joinDate + "");
                    zones.add(zone);
                }

                HistoryListAdapter adapter = new HistoryListAdapter(this, zones);
                listView.setAdapter(adapter);
            }

            Button mLoginButton = (Button) confirmDialog.findViewById(com.hj.classes.R.id.login_btn);



            Button cancelBtn = confirmDialog.findViewById(com.hj.classes.R.id.cancel_btn);
            cancelBtn.setOnClickListener(new NewRioCancelListener(this));
            mLoginButton.setOnClickListener(new NewRioHomeClickListener(this));



            confirmDialog.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void startClockTimer() {
        try {
            positionTimer = new Timer();
            TimerTask timerTask = new ActivityTimerTask(this);
            positionTimer.scheduleAtFixedRate(timerTask, 1000, 1000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startPlayback() {
        try {

            totalPlayDuration = 0;
            initPlayer();
            startStatusTimer();

            captions = dataStore.loadItemMeta(userId,contentId,itemId,bookingId);
            for (int c= 0;c<captions.length;c++) {
                lastCount = captions[c].getCount();
                lastPosition = captions[c].getRatio();
                lastTime = captions[c].getUpdated();
                extraCount = captions[c].getEndTime();
            }


            StreamState.setStream(storageStream);
            StreamState.setBuffer(storageStream.getLength());
            videoSurface.setSecure(true);
            if ((filePath != null) && (!filePath.isEmpty())) {
                if (autoPlay) {
                    if (canSeek) {
                        Date d = new Date();
                        String dateString = new SimpleDateFormat(DownloadKeys.downloadKey(""), Locale.ENGLISH).format(d);

                        long position = prefs.getLong(SessionKeys.sessionKey(""), 0);
                        long segmentLength = prefs.getLong(DownloadKeys.downloadKey(""), 0);

                        mediaTracks = dataStore.loadMetrics(userId,contentId,itemId,bookingId);
                        long count = 0,duration=0;
                        for (int c = 0;c<mediaTracks.length;c++) {
                            count = mediaTracks[c].getVersion();
                            duration = mediaTracks[c].getDuration();
                        }

                        if (count==0 && duration==0){
                            fileName = filePath.substring(filePath.lastIndexOf(SessionKeys.sessionKey("")) + 1);
                            MediaEntry medias = new MediaEntry();
                            medias.setFilePath(fileName);
                            medias.setOwnerId(mediaInfo.getId());
                            medias.setUserName(DownloadKeys.downloadKey(""));
                            medias.setPlayedAt(playbackPosition);
                            medias.setFileSize(storageStream.getLength());
                            medias.setLabel(SessionKeys.sessionKey(""));
                            medias.setContentType(null);
                            medias.setStartOffset(itemId);
                            medias.setUserId(lastUpdateTime);
                            medias.setOwnerId(bookingId);
                            medias.setDeviceId(deviceId);
                            medias.setCourseId(courseId);
                            medias.setDuration(1);
                            medias.setRatio(0);
                            medias.setFlags(segmentLength);
                            medias.setOffset(0);
                            medias.setNote(currentDateText);
                            medias.setCourseName(currentDateText);
                            medias.setBookingId(bookingId);
                            medias.setRevision(1);
                            medias.setElapsedMs(elapsedMs);
                            medias.setCreatedAt(dateString);
                            medias.setVersion(position);
                            medias.setDescription(currentDateText);
                            dataStore.insertEntry(medias);

                        } else {
                            long newCount = count + 1;
                            MediaEntry medias = new MediaEntry();
                            medias.setUserId(userId);
                            medias.setDuration(newCount);
                            medias.setBookingCode(currentDateText);
                            medias.setAccountId(bookingId);
                            medias.setCourseId(courseId);
                            medias.setStartOffset(itemId);
                            medias.setElapsedMs(elapsedMs);
                            medias.setCreatedAt(dateString);
                            medias.setDeviceId(deviceId);
                            medias.setVersion(contentId);
                            dataStore.updateEvent(medias);
                        }


                        if (lastCount==0 && lastTime==0 && extraCount==0){
                            WatchEntry caption = new WatchEntry();
                            caption.setStartTime(itemId);
                            caption.setUpdated(lastUpdateTime);
                            caption.setCreated(segmentLength);
                            caption.setBookingId(bookingId);
                            caption.setEndTime(position);
                            caption.setLevel(1);
                            caption.setRatio(lastPosition);
                            caption.setExpires(dateString);
                            dataStore.updateEntry(caption);
                        } else {
                            long newLevel = lastCount + 1;
                            WatchEntry caption = new WatchEntry();
                            caption.setStartTime(itemId);
                            caption.setUpdated(userId);
                            caption.setCreated(segmentLength);
                            caption.setBookingId(bookingId);
                            caption.setEndTime(position);
                            caption.setLevel(newLevel);
                            caption.setRatio(lastPosition);
                            caption.setExpires(dateString);
                            dataStore.saveEntry(caption);
                        }

                        long segmentLen = prefs.getLong(DownloadKeys.downloadKey(""), 0);
                        DownloadRecord sqlDownloads = new DownloadRecord();
                        sqlDownloads.setUpdateTime(0);
                        sqlDownloads.setLength(segmentLen);
                        sqlDownloads.setFileId(itemId);
                        sqlDownloads.setSize(lastUpdateTime);
                        sqlDownloads.setFlags(courseId);
                        sqlDownloads.setTitle(currentDateText);
                        sqlDownloads.setTag(currentDateText);
                        sqlDownloads.setRate(0);
                        sqlDownloads.setStartTime(0);
                        sqlDownloads.setLabel(currentDateText);
                        sqlDownloads.setTotal(0);
                        sqlDownloads.setNote(currentDateText);
                        sqlDownloads.setDuration(bookingId);
                        sqlDownloads.setAuthor(currentDateText);
                        sqlDownloads.setOffset(bookingId);
                        sqlDownloads.setPosition(1);
                        sqlDownloads.setTimestamp(elapsedMs);
                        sqlDownloads.setDescription(deviceId);
                        sqlDownloads.setCount(position);
                        sqlDownloads.setIndex(segmentLength);
                        Long updated = dataStore.updateSyncMarker(sqlDownloads);
                        Log.e(SessionKeys.sessionKey(""),Long.toString(updated));
                        prefsEditor.putLong(DownloadKeys.downloadKey(""), updated);
                        prefsEditor.commit();

                        LinkEntry track = new LinkEntry();
                        track.setCreatedTime(position);
                        track.setProgress(1);
                        track.setFilePath(currentDateText);
                        dataStore.updateLinks(track);

                        controlsLayout.setVisibility(View.VISIBLE);
                        placeholderLayout.setVisibility(View.VISIBLE);
                        overlayLayout.setVisibility(View.VISIBLE);
                        playIcon.setImageResource(com.hj.classes.R.drawable.ic_pause_24);

                        dataSource  = new CbfsDataSource(StreamState.getStorage(), StreamState.getUri());
                        DataSpec dataSpec = new DataSpec(Uri.parse(StreamState.getUri().toString()));
                        try {
                            dataSource.open(dataSpec);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        PlayerDataSourceFactory factory = new PlayerDataSourceFactory(NewRioActivity.this);


                        Log.e("",SessionKeys.sessionKey("")+dataSource.getUri());
                        prefsEditor.putString(DownloadKeys.downloadKey(""), dataSource.getUri().toString());
                        prefsEditor.apply();
                        assert dataSource.getUri() != null;
                        MediaItem mediaItem = MediaItem.fromUri(dataSource.getUri());
                        mediaSource = new ProgressiveMediaSource.Factory(factory, new DefaultExtractorsFactory()).createMediaSource(mediaItem);


                        player.setMediaSource(mediaSource);
                        player.prepare();
                        player.setPlayWhenReady(true);
                        this.autoPlay =false;
                        this.canSeek =false;
                        isLoading = true;

                        //start timers
                        startClockTimer();
                        startProgressTimer2();
                        startProgressTimer();
                        startPollingTimer();
                        startStatusTimer();

                    }
                }
            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
    }


    public void startPollingTimer() {

        try {
            autoHideTimer = new Timer();
            DisplayCheckTask2 timerTask = new DisplayCheckTask2(this);
            autoHideTimer.schedule(timerTask, 0, 30000);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    public void startProgressTimer() {
        try{

            // Initialize and start the timer
            timer = new Timer();
            timer.scheduleAtFixedRate(new RecordingController(this), 1000, 1000); // Run every 1 seconds

        }  catch(Exception e){
            e.printStackTrace();
        }
    }

    public void startProgressTimer2() {
        try {
            progressTimer2 = new Timer();
            NewRioTimerTask2 task = new NewRioTimerTask2(this);
            progressTimer2.scheduleAtFixedRate(task, 1000, 1000);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void startStatusTimer() {
        try {
            timerx2 = new Timer();
            TimerTask task = new NewRioTimerTask(this);
            timerx2.scheduleAtFixedRate(task, 1000, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public void uploadPlaybackState() {
        try {

            if (isRunningOnEmulator()) {

                String token = prefs.getString(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), null);


                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                httpClient.connectTimeout(5, TimeUnit.MINUTES);
                httpClient.readTimeout(5, TimeUnit.MINUTES);

                httpClient.build();

                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(httpClient.build())
                        .build();
                ApiService apiService = retrofit.create(ApiService.class);

                long userId = prefs.getLong(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey(""), 0l);
                long mediaId = prefs.getLong(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), 0l);
                String date_updated = prefs.getString(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey(""), null);
                String date_created = prefs.getString(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), null);

                long offset = prefs.getLong(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey(""), 0l);
                long flags = prefs.getLong(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), 0l);
                String name = prefs.getString(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey(""), null);

                JSONObject jsonBody = new JSONObject();

                com.hj.classes.database.DatabaseHelper db2 = new com.hj.classes.database.DatabaseHelper(this);
                options = db2.loadOptions(userId, mediaId, offset, flags);

                if (options.length != 0) {
                    mediaUrl = options[0].getMediaUrl();
                }

                // A known media URL updates the existing record, otherwise a new one is created
                if (mediaUrl != null && !mediaUrl.isEmpty()) {
                    JSONObject dataJson = new JSONObject();
                    dataJson.put(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), mediaId);
                    dataJson.put(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey(""), date_updated);
                    dataJson.put(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), flags);
                    dataJson.put(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey(""), name);
                    dataJson.put(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), userId);

                    String value = inputField.getText().toString();
                    if (!value.isEmpty()) {
                        dataJson.put(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey(""), value);
                    } else {
                        dataJson.put(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), JSONObject.NULL);
                    }

                    dataJson.put(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey(""), date_created);
                    dataJson.put(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), offset);


                    if (player.getCurrentPosition() != 0) {
                        String formattedTime = formatElapsed(player.getCurrentPosition());
                        dataJson.put(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey(""), formattedTime);
                    } else {
                        dataJson.put(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), JSONObject.NULL);
                    }

                    dataJson.put(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey(""), mediaUrl);

                    jsonBody.put(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), dataJson);
                    jsonBody.put(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey(""), mediaUrl);

                    // Convert JSON object to String
                    String jsonRequestBody = jsonBody.toString();


                    String targetUrl = com.hj.classes.ModuleDownload.DownloadStore2.decode("") + token;
                    Call<String> call = apiService.updateContentQuery(jsonRequestBody, targetUrl);
                    call.enqueue(new NewRioResponseCallback2(this));

                } else {

                    JSONObject dataJson = new JSONObject();
                    dataJson.put(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey(""), mediaId);
                    dataJson.put(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), date_updated);
                    dataJson.put(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey(""), flags);
                    dataJson.put(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), name);
                    dataJson.put(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey(""), userId);

                    String value = inputField.getText().toString();
                    if (!value.isEmpty()) {
                        dataJson.put(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), value);
                    } else {
                        dataJson.put(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey(""), JSONObject.NULL);
                    }

                    dataJson.put(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), date_created);
                    dataJson.put(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey(""), offset);


                    if (player.getCurrentPosition() != 0) {
                        String formattedTime = formatElapsed(player.getCurrentPosition());
                        dataJson.put(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), formattedTime);
                    } else {
                        dataJson.put(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey(""), JSONObject.NULL);
                    }

                    jsonBody.put(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), dataJson);

                    // Convert JSON object to String
                    String jsonRequestBody = jsonBody.toString();


                    String targetUrl = com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey("") + token;
                    Call<String> call = apiService.createContentQuery(jsonRequestBody, targetUrl);
                    call.enqueue(new RioServiceCallback(this));


                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Sends the entered tag together with the current playback position to the server.
    public void uploadPlaybackState2() {

        try{

            if (!isAccessAllowed()) {
                return;
            }

            String token = prefs.getString(DownloadStore2.decode(""), null);
            OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
            httpBuilder.connectTimeout(5, TimeUnit.MINUTES);
            httpBuilder.readTimeout(5, TimeUnit.MINUTES);
            OkHttpClient okHttpClient = httpBuilder.build();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build();
            ApiService apiService = retrofit.create(ApiService.class);

            long courseId = prefs.getLong(PreferenceKeys.decode(""), 0);
            long userId = prefs.getLong(DownloadStore2.decode(""), 0);
            String tagName = prefs.getString(PreferenceKeys.decode(""), null);
            String description = prefs.getString(DownloadStore2.decode(""), null);
            long offset = prefs.getLong(PreferenceKeys.decode(""), 0);
            long duration = prefs.getLong(DownloadStore2.decode(""), 0);
            String count = prefs.getString(PreferenceKeys.decode(""), null);

            JSONObject studentObj = new JSONObject();
            JSONObject contentTagsObj = new JSONObject();

            contentTagsObj.put(DownloadStore2.decode(""), userId);
            contentTagsObj.put(PreferenceKeys.decode(""), tagName);
            contentTagsObj.put(DownloadStore2.decode(""), duration);
            contentTagsObj.put(PreferenceKeys.decode(""), count);
            contentTagsObj.put(DownloadStore2.decode(""), courseId);

            String countString = tagInput.getText().toString();
            if (!countString.isEmpty()) {
                contentTagsObj.put(PreferenceKeys.decode(""), countString);
            }
            else  {
                contentTagsObj.put(DownloadStore2.decode(""), JSONObject.NULL);
            }

            contentTagsObj.put(PreferenceKeys.decode(""), description);
            contentTagsObj.put(DownloadStore2.decode(""), offset);

            long currentTime = player.getCurrentPosition();
            if (currentTime != 0) {
                String timeText = formatElapsed(player.getCurrentPosition());
                contentTagsObj.put(PreferenceKeys.decode(""), timeText);
            }
            else {
                contentTagsObj.put(DownloadStore2.decode(""), JSONObject.NULL);
            }

            contentTagsObj.put(PreferenceKeys.decode(""), currentTime);
            studentObj.put(DownloadStore2.decode(""), contentTagsObj);

            apiService.createContentTags(studentObj.toString(),PreferenceKeys.decode("") + token).enqueue(new NewRioResponseCallback(this));
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.tags_) {
            try {
                bookingId = prefs.getLong(DownloadStore2.decode(""), 0);
                long id = prefs.getLong(PreferenceKeys.decode(""), 0);

                if (dataStore.getTags(bookingId, id).length != 0) {

                    isPlaying = player.getPlayWhenReady();
                    if (isPlaying) {

                        playIcon.setImageResource(R.drawable.ic_new_video_40);
                        player.setPlayWhenReady(false);

                        savedPosition = player.getCurrentPosition();
                        autoPlay = true;

                        if (positionTimer != null) {
                            positionTimer.cancel();
                            positionTimer.purge();
                            positionTimer = null;
                        }

                        if (progressTimer != null) {
                            progressTimer.cancel();
                            progressTimer.purge();
                            progressTimer = null;
                        }

                        if (timer != null) {
                            timer.cancel();
                            timer.purge();
                            timer = null;
                        }

                        if (autoHideTimer != null) {
                            autoHideTimer.cancel();
                            autoHideTimer.purge();
                            autoHideTimer = null;
                        }

                        if (hideTimer != null) {
                            hideTimer.cancel();
                            hideTimer.purge();
                            hideTimer = null;
                        }

                        saveProgress();
                        saveRecord();

                        showBookingHistory();
                    }
                    else  {
                        showBookingHistory();
                    }
                } else {
                    FancyToast.makeText(getApplicationContext(), resources.getString(R.string.NewRioActivity_No_Tags), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        if (item.getItemId() == R.id.landscape_mode) {
            try {
                prefsEditor.putInt(DownloadStore2.decode(""), 2);
                prefsEditor.apply();
                setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }

        try {
            if (item.getItemId() == R.id.link_talkto) {
                if (isAccessAllowed()) {
                    String url = PreferenceKeys.decode("");
                    Intent i = new Intent(DownloadStore2.decode(""));
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy(){

        try {

            pendingOffset = 0;
            lastSeconds = 0;
            lastPosition2 = 0;
            userId = 0;
            courseId = 0;
            pendingTag = null;
            elapsedMs = 0;
            elapsed3 = 0;
            accumulatedTime = 0;
            selectedUrl = "";

            if (positionTimer != null) {
                positionTimer.cancel();
                positionTimer.purge();
                positionTimer = null;
            }

            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer.purge();
                progressTimer = null;
            }

            if(timer != null){
                timer.cancel();
                timer.purge();
                timer = null;
            }

            if (autoHideTimer != null) {
                autoHideTimer.cancel();
                autoHideTimer.purge();
                autoHideTimer = null;
            }

            if (hideTimer != null) {
                hideTimer.cancel();
                hideTimer.purge();
                hideTimer = null;
            }

            telephonyManager = (TelephonyManager) getSystemService(DownloadStore2.decode(""));
            if (telephonyManager != null) {
                telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
            }


            super.onDestroy();

            if (player != null) {
                player.stop();
                player.release();
                player.seekTo(0);
                currentIndex = 0;
            }
            if (handler != null){
                handler.removeCallbacksAndMessages(null);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        try {
            telephonyManager = (TelephonyManager) this.getSystemService(DownloadStore2.decode(""));


            if (telephonyManager != null) {
                telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
            }

            super.onPause();

            videoSurface.setSecure(true);
            isPlaying = player.getPlayWhenReady(); // Check if it's playing
            if (isPlaying) {
                playIcon.setImageResource(R.drawable.ic_new_video_40);
                player.setPlayWhenReady(false); // Pause the player
                savedPosition = player.getCurrentPosition();
                autoPlay = true;
                if (positionTimer != null) {
                    positionTimer.cancel();
                    positionTimer.purge();
                    positionTimer = null;
                }
                if (progressTimer != null) {
                    progressTimer.cancel();
                    progressTimer.purge();
                    progressTimer = null;
                }
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                    timer = null;
                }
                if (autoHideTimer != null) {
                    autoHideTimer.cancel();
                    autoHideTimer.purge();
                    autoHideTimer = null;
                }


                saveProgress();

                saveRecord();

            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        try{

            super.onBackPressed();

            saveResumeState();

            titleView.setText("");

            filePath=null;

            if (positionTimer != null) {
                positionTimer.cancel();
                positionTimer.purge();
                positionTimer = null;
            }
            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer.purge();
                progressTimer = null;
            }
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
            if (autoHideTimer != null) {
                autoHideTimer.cancel();
                autoHideTimer.purge();
                autoHideTimer = null;
            }
            if (hideTimer != null) {
                hideTimer.cancel();
                hideTimer.purge();
                hideTimer = null;
            }

            saveProgress();

            saveRecord();

            player.stop();

            player.release();

            player.seekTo(0);

            currentIndex=0;

            StreamState.setStream((CBFSStorageStream) null);

            prefsEditor.remove(PreferenceKeys.decode("")).commit();

            if (positionTimer != null) {
                positionTimer.cancel();
                positionTimer.purge();
                positionTimer = null;
            }
            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer.purge();
                progressTimer = null;
            }
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
            if (autoHideTimer != null) {
                autoHideTimer.cancel();
                autoHideTimer.purge();
                autoHideTimer = null;
            }
            if (hideTimer != null) {
                hideTimer.cancel();
                hideTimer.purge();
                hideTimer = null;
            }
            finish();


        }catch (Exception e){
            e.printStackTrace();
        }

    }


    @Override
    protected void onResume() {
        try {
            super.onResume();
            boolean deviceOptions;

            deviceOptions = Settings.Secure.getInt(getApplicationContext().getContentResolver(),
                    PreferenceKeys.decode(""), 0) == 1;
            if(deviceOptions)
            {
                showWarningDialog(resources.getString(R.string.MainActivity_Developer_Option));
            }
            else
            {
                String createDate;

                createDate=prefs.getString(DownloadStore2.decode(""),null);
                if(createDate !=null){
                    telephonyManager = (TelephonyManager) this.getSystemService(PreferenceKeys.decode(""));

                    if (telephonyManager != null) {
                        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
                    }

                    startDate = new Date();
                    videoSurface.setSecure(true);
                    if (player!=null) {
                        isPlaying = player.getPlayWhenReady(); // Check if it's playing
                        if (!isPlaying && isLoading) {
                            controlsLayout.setVisibility(View.VISIBLE);
                            placeholderLayout.setVisibility(View.VISIBLE);
                            overlayLayout.setVisibility(View.VISIBLE);
                            playIcon.setImageResource(R.drawable.ic_pause_24);
                            player.seekTo(savedPosition);
                            player.setPlayWhenReady(true); // Resume playing the video
                            autoPlay = false;

                            startClockTimer();
                            startProgressTimer2();
                            startProgressTimer();
                            startPollingTimer();
                        }
                    }

                }
            }


        }  catch(Exception e){
            e.printStackTrace();
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode == 200) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    return;
                } else if (Build.VERSION.SDK_INT >= 23 && !shouldShowRequestPermissionRationale(permissions[0])) {
                    // user has checked 'never ask again'
                    showConfirmDialog(TextDecoder.key(""), new NoOpDialogClickListener(this));
                } else {
                    Intent intent = new Intent(StringCipher.key(""));
                    intent.addCategory(TextDecoder.key(""));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }


@Override
public boolean onTouchEvent(MotionEvent event) {
    handler2.post(hideTask);

    return false;
}

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        Log.e(DownloadStore2.decodeString(""), PreferenceKeys.decode(""));
    }

    @Override
    public void surfaceChanged(final SurfaceHolder holder, final int format, final int width, final int height) {
    }

    @Override
    public void surfaceDestroyed(final SurfaceHolder holder) {

    }
}
