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

public class NewRioActivity extends AppCompatActivity implements SurfaceHolder.Callback {
    public static boolean isPlaying = true;
    private static final String emptyText = "";
    public static int currentIndex;
    public static LinearLayout controlsLayout;
    public static RelativeLayout overlayLayout;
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
    long lastPositionMs;
    long durationMs;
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

}
