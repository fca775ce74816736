/*
 * Plays a video file kept inside an encrypted vault through ExoPlayer, and uses records in a local
 * database to decide whether the user may still watch it. onCreate reads stored preferences,
 * applies the saved language, tags crash reports and refuses emulators. It sends the user to the
 * sign-in screen when a stored value is missing, then builds the player and calls loadVault, which
 * unlocks the vault, reads the file's metadata and hands over to refreshPlaybackState.
 * refreshPlaybackState checks the device list, file format, validity dates and view and watch-time
 * limits, then opens either showRemainingDialog or showValidationDialog; handleAccessResult calls
 * startPlayback when the access mode allows it. startPlayback writes the play counters, opens a
 * CbfsDataSource through the static StreamState, prepares the media and starts its repeating timer
 * tasks. The pause, back, destroy and denial paths cancel those timers and then persist progress
 * through saveProgress followed by saveRecord.
 */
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
import android.content.res.Configuration;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.ListAdapter;
import com.hj.classes.callbacks.TagListAdapter;
import java.io.File;
import com.hj.classes.Models.MediaInfo;
import com.hj.classes.Models.UserProfile;
import cbfsstorage.CBFSStorageException;
import com.hj.classes.Models.DeviceRecord;
import com.hj.classes.storage.CryptoUtils;
import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;
import com.hj.classes.Models.UsageStat;
import com.hj.classes.Models.UsageStats;
import com.hj.classes.Models.Book;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLES20;
import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import com.hj.classes.Models.VideoItem;
import android.widget.Toast;
import com.hj.classes.Models.MetricsRecord;

/**
 * The class implements SurfaceHolder.Callback only to hear about the surface's lifecycle; its
 * three callbacks merely log or do nothing, because the picture reaches the SurfaceView through
 * player.setVideoSurfaceView, not through these callbacks.
 */
public class NewRioActivity extends AppCompatActivity implements SurfaceHolder.Callback {
    /**
     * Static, so one value is shared by every instance of the activity; most decisions refresh it
     * from player.getPlayWhenReady() just before reading it, and true means the player will play
     * once ready, not that frames are already moving.
     */
    public static boolean isPlaying = true;
    private static final String emptyText = "";
    /**
     * Static index set back to 0 whenever a player is released or recreated.
     */
    public static int currentIndex;
    /**
     * The three static layouts are switched as a set. startPlayback and onResume make all of them
     * VISIBLE. The denial paths of refreshPlaybackState hide controlsLayout and overlayLayout and
     * leave placeholderLayout visible, while handleAccessResult shows overlayLayout and hides the
     * other two. Because they are static, they point at the views of the most recently created
     * instance.
     */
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
    long remainingMs;
    public int selectedSpeedIndex;
    String categoryId;
    String contentUrl;
    String fileName;
    ImageView fullscreenIcon;
    /**
     * Booking id used as a filter in the database queries; onCreate, showBookingHistory and the
     * tags menu item each reload it from preferences, so its value follows whichever key was read
     * last.
     */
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
    int contentType;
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
    com.hj.classes.Models.ItemMeta[] notes;
    TextView levelText;
    EditText tagInput;
    double credit;
    EditText noteInput;
    FirebaseCrashlytics firebaseCloudRecord;
    /**
     * Read side of the preference file; prefsEditor and editor write to a file opened under the
     * same name, so values they commit or apply become visible here.
     */
    SharedPreferences prefs;
    public ImageView playIcon;
    long bookmarkTimeMs;
    public boolean isFullscreen;
    Message2[] options;
    long seekTargetMs;
    Spinner speedSpinner;
    long lastSavedMs;
    Button settingsButton;
    Timer updateTimer;
    String startTimeText;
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
    Dialog alertDialog;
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
    /**
     * Handler bound to the thread that constructs the activity; onDestroy drops every callback and
     * message queued on it with removeCallbacksAndMessages(null).
     */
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
    /**
     * Both values are in milliseconds, 10000 meaning ten seconds; being public, they are readable
     * by other classes that hold the activity.
     */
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
    /**
     * Each runnable, like the receiver below, gets this activity in its constructor and so works
     * on its fields directly; creating them as field initialisers means they exist before onCreate
     * runs.
     */
    Runnable playbackRunnable = new NewRioPlaybackRunnable(this);
    Runnable positionRunnable = new NewRioPositionRunnable(this);
    Runnable sessionRunnable = new NewRioSessionRunnable(this);
    /**
     * Registered with LocalBroadcastManager in onCreate and unregistered in onDestroy; both calls
     * need this same instance, which is why it is kept in a field.
     */
    private BroadcastReceiver receiver = new PausePlaybackReceiver(this);

    /**
     * Builds the screen in a fixed order. The locale is set before setContentView so inflated text
     * uses the chosen language, and views are looked up before any listener is attached. The
     * emulator and sign-in checks run before the player exists, and loadVault comes last because
     * its validation step touches the player, views and dialogs. Any exception is printed and
     * leaves the activity open in whatever state it had reached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {

            // Keeps the display awake while the activity is in front; the same flag is added again
            // further down, which changes nothing.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            super.onCreate(savedInstanceState);
            // The receiver is registered before any step that can return early, so it is in place
            // however far creation gets; onDestroy removes it.
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new android.content.IntentFilter(com.hj.classes.Models.Timing.label("")));
            // Editor opened once and kept for the activity's lifetime; every later put or remove
            // goes through it and is persisted by the commit or apply that follows.
            prefsEditor = getSharedPreferences("", MODE_PRIVATE).edit();
            // editor becomes the same Editor object. setLocaleLanguage and applyLocale write
            // through editor, so this assignment must precede their first call just below;
            // otherwise their writes throw and are only printed.
            editor = prefsEditor;
            prefs = getSharedPreferences("", Context.MODE_PRIVATE);
            // db and dataStore are two names for one DatabaseHelper; handleAccessResult queries
            // through db and the other methods through dataStore.
            db = dataStore = new DatabaseHelper(this);
            // At this point filePath holds the stored language code, not a file path; loadVault
            // later overwrites it with the vault file's path read under another key.
            filePath = prefs.getString(ViewStrings.decode(""), null);
            // With no stored language, filePath takes the literal default and the locale is set to
            // it; the unconditional call that follows then applies the same value again.
            if (filePath == null) {
                filePath = "";
                setLocaleLanguage("");
            }
            setLocaleLanguage(filePath);
            // context becomes a locale-configured context on API 24 and above and the activity
            // itself below that; resources, also reachable as r, is taken from it so every later
            // getString returns text in the chosen language.
            context = applyLocale(this, filePath);
            r = resources = context.getResources();
            setContentView(R.layout.activity_exo_play);

            // A fresh random UUID in upper case for each creation, so every opening of the screen
            // gets its own session id.
            sessionId = UUID.randomUUID().toString().toUpperCase();
            Date currentTime = new java.util.Date();
            // The crash-report timestamp is formatted with Locale.ENGLISH so its digits and month
            // names do not change with the device language.
            SimpleDateFormat dateFormat1 = new SimpleDateFormat(ModuleStrings.decode(""), Locale.ENGLISH);
            String dateString2 = dateFormat1.format(currentTime);
            String str1 = prefs.getString(ViewStrings.decode(""), null);
            String str2 = prefs.getString(ModuleStrings.decode(""), null);
            // The booking id defaults to 0 when absent and becomes the Crashlytics user id as
            // decimal text; for example 42 becomes "42".
            bookingId = prefs.getLong(ViewStrings.decode(""), 0);
            String id = ((Long) bookingId).toString();
            // Attaches the stored values and the launch time to any crash report Crashlytics sends
            // after this point.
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
            // Both values default to 0 when absent; linkMode 0 skips the composition below, and
            // linkType 0 inside mode 1 leaves link_ unset.
            int linkType = prefs.getInt(ViewStrings.decode(""), 0);
            int linkMode = prefs.getInt(ModuleStrings.decode(""), 0);
            String Tag_Input = prefs.getString(ViewStrings.decode(""), null);
            input23 = Tag_Input;

            // The playback link is composed from the stored parts according to the stored link type
            if (linkMode == 1) {
                // In mode 1, linkType picks the parts: types 1, 2 and 3 take a single stored
                // value, and types 4 to 6 join input23 with one or two other values through
                // decoded separators. For example, type 5 yields input23, a separator, then the
                // stored date-time value; any type outside 1 to 6 leaves link_ unset.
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
                // Outside mode 1, an absent or empty stored input stops creation here, after the
                // layout is set but before any view lookup or listener, so the screen shows only
                // the message dialog.
                showMessageDialog(resources.getString(R.string.NewRioActivity_not_play_content));
                return;
            }

            // The toolbar's title is blanked and the toolbar installed as the action bar, so
            // onCreateOptionsMenu can inflate the menu into it.
            Toolbar toolbar = findViewById(R.id.toolbar14);
            toolbar.setTitle(""); // set the toolbar title to an empty string
            setSupportActionBar(toolbar);
            // The views are looked up before the emulator check so that the listeners attached
            // later have their targets; a missing id would throw here and skip the rest of
            // onCreate.
            fullscreenIcon = findViewById(R.id.exo_fullscreen_icon);
            actionButton = findViewById(R.id.content_tag);
            actionButton.setOnClickListener(new PlayPauseClickListener(this));
            categoryNameText = findViewById(R.id.categoryName);
            stopButton = findViewById(R.id.stop_btn);
            titleView = findViewById(R.id.my_text);

            forwardButton = findViewById(R.id.forward_btn);
            playIcon = findViewById(R.id.play_pause_btn);

            backwardButton = findViewById(R.id.backward_btn);
            txtStartTime = findViewById(R.id.start_time_textView);
            finalTimeText = findViewById(R.id.final_time_textView);
            controlsLayout = findViewById(R.id.r1);
            placeholderLayout = findViewById(R.id.l2);
            overlayLayout = findViewById(R.id.kl);
            seekBar = findViewById(R.id.seekBar22);
            speedSpinner = findViewById(R.id.speedOptions);
            backButton = findViewById(R.id.backs1_button);
            settingsButton = findViewById(R.id.settings_button);
            videoSurface = findViewById(R.id.player_view);
            // setSecure(true) asks the system to keep this surface's content out of screenshots
            // and off non-secure displays; onPause, onResume and both startPlayback methods set it
            // again.
            videoSurface.setSecure(true);
            ZoomableSurfaceView zoomableSurfaceView = new ZoomableSurfaceView(context);
            zoomableSurfaceView.setSecure(true);
            bns = new ActivityHelper(this);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // The call-state listener is created here but registered only in onResume with
            // LISTEN_CALL_STATE; onPause and onDestroy switch it off with LISTEN_NONE.
            phoneListener = new NewRioCallStateListener(this);
            // On an emulator, creation stops after a message and before the player is built, so
            // player stays null for any later lifecycle call.
            isEmulator = isRunningOnEmulator();
            if (isEmulator) {
                showMessageDialog(resources.getString(R.string.MainActivity_Emulators));
                return;
            }
            else {
                // A missing stored value under this key sends the user to the sign-in screen.
                // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing instance of that
                // screen, and finish closes this one.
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
                        // The stored category name is shown, while the controls and overlay stay
                        // hidden until startPlayback or onResume makes them visible.
                        String tag = prefs.getString(ViewStrings.decode(""), null);
                        categoryNameText.setText(tag);
                        controlsLayout.setVisibility(View.GONE);
                        overlayLayout.setVisibility(View.GONE);
                        data = new ArrayList<>();
                        // Despite its name, the field receives the device description that
                        // formatDurationText builds from the Build fields.
                        formattedDuration = formatDurationText();
                        Licensing.allow(getApplicationContext());
                        // The player is bound to the SurfaceView and given its listener here;
                        // initPlayer repeats these steps whenever a released player has to be
                        // replaced.
                        player = new ExoPlayer.Builder(this).build();
                        player.setVideoSurfaceView(videoSurface);
                        player.addListener(new NewRioPlaybackListener(this));
                        // PixelFormat.UNKNOWN leaves the window format to the system; the holder
                        // callback then routes surface events to surfaceCreated, surfaceChanged
                        // and surfaceDestroyed below.
                        getWindow().setFormat(PixelFormat.UNKNOWN);
                        surfaceHolder = videoSurface.getHolder();
                        surfaceHolder.addCallback(this);
                        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                        // slider color
                        seekBar.getThumb().setColorFilter(getResources()
                                        .getColor(R.color.white),
                                PorterDuff.Mode.SRC_ATOP);
                        // Tints the track with the same white as the thumb, drawn over the
                        // drawable with SRC_ATOP.
                        seekBar.getProgressDrawable()
                                .setColorFilter(getResources()
                                        .getColor(R.color.white),
                                PorterDuff.Mode.SRC_ATOP);
                        // Seeking is driven by a touch listener on the bar rather than a change
                        // listener; seekToProgress passes the bar's progress straight to
                        // player.seekTo, so progress is a position in milliseconds.
                        seekBar.setOnTouchListener(new NewRioTouchListener(this));
                        playIcon.setOnClickListener(new PlayPauseClickListener2(this));
                        forwardButton.setOnClickListener(new RioPlayToggleListener(this));
                        backwardButton.setOnClickListener(new NewRioPlayClickListener(this));
                        fullscreenIcon.setOnClickListener(new FullscreenToggleClickListener(this));
                        // loadVault runs last because it may reach refreshPlaybackState, which
                        // uses the player, views and dialogs set up above.
                        loadVault();
                    } catch (Exception e) {
                        // An exception in this block is only printed; the stop, back, settings and
                        // query buttons below are still wired.
                        e.printStackTrace();
                    }
                }
                // These four listeners sit after the inner if-else, so they are attached in both
                // the signed-in branch and the sign-in redirect branch.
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

    /**
     * Splits a millisecond count by integer division into hours, minutes and seconds and joins
     * them with decoded format patterns and separators; hours do not wrap at 24. For example,
     * 3,725,000 ms gives 1 h with 125,000 ms left, then 2 min with 5,000 ms left, then 5 s.
     * Fractions of a second are dropped.
     */
    String formatElapsed(long elapsedTime) {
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

    /**
     * Resizes the SurfaceView to the video's aspect ratio within the surface's current size.
     * Example: a 1080x1920 surface and a 1920x1080 video give 0.5625 for width against 1.78 for
     * height, so the else branch keeps width 1080 and sets height to 1080 / 1.78, about 607.
     * Before a video format exists getVideoFormat returns null, and the resulting exception is
     * printed.
     */
    final void adjustVideoSize() {
		try {
			if (player != null) {
				int surfaceWidth = videoSurface.getWidth();
				int surfaceHeight =  videoSurface.getHeight();
				float videoWidth = player.getVideoFormat().width;
				float videoHeight = player.getVideoFormat().height;
				float videoProportion = videoWidth / videoHeight;
				ViewGroup.LayoutParams lp = videoSurface.getLayoutParams();
				// Comparing the two scale factors finds the limiting side: when the width could
				// scale further than the height, the height is the limit and the width follows
				// from the ratio; otherwise the reverse.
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

    /**
     * Both branches seek to the bar's progress in milliseconds; only the paused branch also
     * records the resulting position in position. isPlaying is refreshed first because the static
     * field may be stale.
     */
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
    /**
     * saveQuery proceeds only when attempts holds 200; batchSize plays the same role for addTag.
     */
    int attempts = 0;
    Timer autoHideTimer;
    /**
     * autoPlay and canSeek gate startPlayback: both must be true. Both startPlayback methods set
     * them false after preparing the media, and the stop paths set them back to true.
     */
    boolean autoPlay = true;
    int batchSize = 0;


    Booking[] bookings;
    long bufferStart;
    long bufferTime;
    boolean canSeek = true;
    int count;
    Date createdAt = new Date();
    String currentUrl;
    CbfsDataSource dataSource;
    DatabaseHelper dataStore;
    Dialog developerOptionDialog;

    Dialog dialog;
    double elapsed2;
    double elapsed3;
    String endTimeText;
    long extraCount;
    public Handler handler2 = new Handler();
    /**
     * Posted on handler2 by onTouchEvent for every touch that reaches the activity.
     */
    Runnable hideTask = new ShowViewsRunnable(this);
    Timer hideTimer;
    Dialog infoDialog;
    boolean isPaused = false;
    long itemId;
    long lastCheck = 0L;
    long lastCount = 0;
    String lastError;
    double lastPosition;
    /**
     * pendingOffset and lastSeconds hold amounts not yet written. saveRecord adds pendingOffset to
     * the last stored total, saveProgress adds lastSeconds to the last stored position, and each
     * clears its own amount after writing; totalOffset keeps the last total read.
     */
    double pendingOffset = 0, totalOffset, lastSeconds = 0, lastPosition2 = 0;
    long lastSeekPos;
    long lastTime;
    long lastUpdateTime;


    Dialog messageDialog;
    public int playMode;
    /**
     * Set back to 0 by initPlayer and written into new play rows by startPlayback.
     */
    public long playbackPosition = 0;
    /**
     * Set by setPlaybackSpeed, saved with each progress entry, and compared in showSpeedSelector
     * to pick the label.
     */
    public float playbackSpeed = 1.0f;
    double positionRatio;
    Timer positionTimer;
    MediaEntry[] progressRecords;

    com.hj.classes.Models.MediaRecord[] records;
    long remoteTime;

    /**
     * Captured whenever playback is paused; onResume seeks back to it.
     */
    long savedPosition;

    String selectedUrl;
    Timer timer;


    /**
     * Stores the text of tagInput as a local tag at the current position once a response confirms
     * it. It continues only when batchSize holds 200 and the response body is JSON with a
     * non-empty reference field; any other batchSize shows the not-found message. tagInput must
     * already be bound by showTagDialog, otherwise reading it throws and the exception is printed.
     */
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
                    // optString returns an empty string for a missing key, so a response without
                    // the reference field saves nothing and shows no message.
                    JSONObject data=new JSONObject(responseBody);
                    refId = data.optString(DownloadStore2.decode(""));

                    if (!refId.isEmpty()) {
                        // The other tag fields come from preferences; absent longs default to 0
                        // and absent strings to null.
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
                        // The readable label is null at exactly 0 ms, while the raw millisecond
                        // position is still stored as the record id.
                        currentPosition = player.getCurrentPosition();
                        bookingItem.setPositionLabel(currentPosition!=0 ? formatElapsed(player.getCurrentPosition()) : null);
                        bookingItem.setRemark("");
                        bookingItem.setCategory(refId);
                        bookingItem.setRecordId(currentPosition);

                        dataStore.insertTag(bookingItem);

                        // The confirmation appears only after insertTag returns; a database
                        // exception skips it and is printed.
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

    /**
     * Replaces player with a new ExoPlayer bound to the same surface and listener, and rewinds the
     * index and stored position to 0. The denial paths call it right after releasing the old
     * player, so later calls find a usable instance. It sets no media source, so startPlayback
     * still has to prepare one.
     */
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

    /**
     * Does everything pauseAndSave does, then opens the screencast dialog on top.
     */
    public void pausePlayback() {
        pauseAndSave();
        this.showScreenCastDialog();
    }

    // Pauses, stops the timers and stores the progress and the usage record; a phone call does only this.
    void pauseAndSave() {
        try {
            // The play glyph replaces the pause glyph, so the button offers to resume.
            playIcon.setImageResource(com.hj.classes.R.drawable.ic_new_video_40);
            player.setPlayWhenReady(false);

            // savedPosition is where onResume seeks back to; autoPlay turns true so a later
            // startPlayback can pass its guard, provided canSeek is also true.
            savedPosition = player.getCurrentPosition();
            autoPlay = true;
            // Each timer is cancelled, purged and nulled. A cancelled java.util.Timer accepts no
            // new tasks, so the start methods always build a fresh one, and null marks that none
            // is running.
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
            // Progress is saved before the usage record; each reads the amount gathered since the
            // previous save and clears it, so a second call straight after adds nothing.
            this.saveProgress();
            this.saveRecord();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Appends a progress entry and a watched-time entry for the current content. The stored
     * position is the last matching row's position plus lastSeconds, for example 120.0 + 15 giving
     * 135.0, and the watched total is the database sum plus the same lastSeconds. lastSeconds is
     * cleared only after insertMetrics succeeds, so a failed write keeps the amount for the next
     * save.
     */
    public void saveProgress() {
        try {
            // deviceId is reloaded from preferences on every save, so the query and both entries
            // use the currently stored value.
            deviceId = prefs.getString(DownloadKeys.downloadKey(""), null);
            long itemIdValue = prefs.getLong(SessionKeys.sessionKey(""), 0);
            progressRecords = dataStore.queryLongWhere(userId,deviceId,itemIdValue,contentId,bookingId);

            // Only the last row counts; with no rows, positionRatio keeps whatever value the
            // previous save left in the field.
            for(int c=0;c<progressRecords.length;c++) {
                positionRatio = progressRecords[c].getPosition();
            }
            double totalPosition = positionRatio + lastSeconds;
            Date d = new Date();
            // The entry's date text uses Locale.ENGLISH so it does not vary with the device
            // language.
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


            // This second stored value is the duration filter for sumMetric and the end time of
            // the watched entry.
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



    /**
     * Stores the text typed in inputField as a query once the response is confirmed. It inserts
     * when countRecordsForQuery finds no matching row and updates otherwise, and runs only when
     * attempts holds 200 and the response has a non-empty reference field. The two branches differ
     * in the decoder used for each preference key and in the stored tag: mediaUrl in the first,
     * the returned reference in the second. inputField must have been bound by showQueryDialog.
     */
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
                            // A new DatabaseHelper is created for this write instead of using the
                            // dataStore field.
                            databaseHelper = new DatabaseHelper(NewRioActivity.this);
                            // The match uses mediaUrl, the two ids and authToken; a count of 0
                            // means no earlier query exists, so a row is inserted, while any other
                            // count leads to an update.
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

            // deviceId is reloaded from preferences as in saveProgress, so both writes agree when
            // called back to back.
            deviceId = prefs.getString(DownloadStore2.decode(""), null);

            long durationElapsed = prefs.getLong(PreferenceKeys.decode(""), 0);
            // The stored duration is narrowed to int for the record's elapsed time, while the long
            // value itself goes into the length field.
            int elapsedTime  = (int) durationElapsed;

            long fileId = prefs.getLong(DownloadStore2.decode(""), 0);

            records = dataStore.getRecords(elapsedMs, durationElapsed, bookingId, fileId, contentId, deviceId);

            // As in saveProgress, only the last row's total is kept; with no rows, totalOffset
            // keeps its previous value, which each successful call resets to 0.
            for (int i = 0; i < records.length; i++) {
                totalOffset = records[i].getTotalTime();
            }

            // Example: a stored total of 300.0 and a pendingOffset of 20 give 320.0.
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
            localRecord.setLength(durationElapsed);
            localRecord.setFileId(fileId);
            localRecord.setDuration(bookingId);
            localRecord.setSize(userId);
            localRecord.setFlags(courseId);
            localRecord.setTimestamp(elapsedMs);
            localRecord.setDescription(deviceId);
            localRecord.setCount(contentId);

            dataStore.insertRecord(localRecord);

            // Both amounts are cleared only after insertRecord succeeds, so a failed write keeps
            // them for the next attempt.
            pendingOffset = 0;
            totalOffset = 0;

        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Writes the current player position as the resume point, inserting a row when countResumeRows
     * finds none and updating otherwise. A position whose whole seconds reach bufferStart is
     * stored as 0: with bufferStart 600, 650,000 ms becomes 0, while 300,000 ms is stored
     * unchanged. It reads getCurrentPosition, so it must run while the player still exists, as it
     * does in onBackPressed.
     */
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

                // The readable time text is null at position 0, as in addTag.
                timestampFormatted = pageCount!=0 ? formatElapsed(player.getCurrentPosition()) : null;

                // toSeconds truncates, so 599,999 ms counts as 599 seconds and stays below a
                // bufferStart of 600.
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


    /**
     * Shows text in a non-cancelable dialog whose only button is handled by NewRioCancelListener2.
     * Each call creates a new Dialog and stores it in messageDialog, replacing the reference to
     * any earlier one. The transparent window background lets the layout draw its own shape.
     */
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

    /**
     * Opens the query dialog and binds inputField, which saveQuery and uploadPlaybackState read
     * later, so those must not run before this dialog has been shown once. An earlier stored query
     * for the same ids fills the field and sets mediaUrl from its tag; with none, the field is
     * cleared and mediaUrl keeps its previous value.
     */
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
            // findOptions matches the four stored ids, and only the first result is used.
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


    /**
     * Builds the speed bottom sheet and labels its button from playbackSpeed. The label is picked
     * by exact float equality, which works here because 0.25, 0.5, 1.0, 1.25, 1.5 and 2.0 are
     * exactly representable; any other speed leaves the layout's own text. Every block writes to
     * primaryButton, so the last block that runs decides what it shows. An error anywhere stops
     * the sheet from appearing, except inside the speed_dialogs block, which has its own catch.
     */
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
            // Example: in landscape with a screen height of 1080 px, the sheet is at most 864 px
            // wide.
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


    /**
     * Builds the second speed sheet with one text view per speed, each wired to its own listener
     * class. A view missing from the layout is skipped because findViewById returns null for it.
     * Unlike showSpeedSelector, this sheet sets no label text.
     */
    public void showSpeedSheet() {

        try {
            speedSheet = new BottomSheetDialog(this);
            overlayView = LayoutInflater.from(this)
                    .inflate(R.layout.speed_selects_bottom_sheets,
                            (ViewGroup) getWindow().getDecorView().getRootView(), false);

            speedSheet.setContentView(overlayView);

            View parent = (View) overlayView.getParent();
            // The sheet container becomes transparent, so only the inflated layout's own
            // background shows.
            parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));

            // Get BottomSheetBehavior
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(parent);

            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int height = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;
            // Width is capped from the screen height as in showSpeedSelector, so both sheets
            // follow the same size rule.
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


    /**
     * Shows why playback is refused, together with a list built from the stored user profiles.
     * When the player is paused, it first saves, tears playback down and clears the stream, in the
     * same order as the denial branches of refreshPlaybackState; a playing player is left running.
     * The session fields are cleared in either case. A city or email value that is not a number
     * makes Float.parseFloat throw, which ends the method before the dialog appears.
     */
    public void showValidationDialog(String message) {
        try {
            isPlaying = player.getPlayWhenReady();
            if(!isPlaying){
                saveProgress();
                saveRecord();
                // The title is blanked and the stored key removed with commit, which writes
                // synchronously, so the removal is saved before the player is stopped.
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
                // StreamState's stream is set to null, then resetSurface paints the surface black
                // so no frame of the stopped video remains.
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

                // autoPlay and canSeek return to true, so the next startPlayback passes its guard.
                this.autoPlay = true;
                this.canSeek = true;
                resetPlaybackState();//reset vars
            }
            // These session fields are cleared whether or not the player was paused, so values
            // from the refused item are gone before the next check.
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

            // Profile rows are filtered by the booking id and two stored ids; with no rows the
            // list is hidden and only the message shows.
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
                    // A non-zero bonus is added to the spent total; for example 100 + 20 shows
                    // 120.
                    if (bonusValue !=0) {
                        totalSpentValue += bonusValue;
                    }

                    String cityStr = results[i].getCity();
                    int age = results[i].getAge();
                    double valRating = results[i].getRating();
                    long balanceValue = results[i].getBalance();

                    // The shown value is city times age, plus email times age when an email value
                    // is present and non-zero, each product truncated to long. Example: city
                    // "2.5", age 4 and email "1.5" give 10 + 6 = 16.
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

            // Login goes to NewRioHomeClickListener and cancel to NewRioCancelListener; the dialog
            // is not cancelable, so back presses and outside taps are ignored and only these
            // buttons react.
            Button mLoginButton = (Button) confirmDialog.findViewById(com.hj.classes.R.id.login_btn);



            Button cancelBtn = confirmDialog.findViewById(com.hj.classes.R.id.cancel_btn);
            cancelBtn.setOnClickListener(new NewRioCancelListener(this));
            mLoginButton.setOnClickListener(new NewRioHomeClickListener(this));



            confirmDialog.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Schedules ActivityTimerTask on positionTimer once a second after a one-second delay.
     * scheduleAtFixedRate catches up on missed runs after a stall instead of drifting. The field
     * holds a single Timer reference, so callers cancel positionTimer before calling this again.
     */
    public void startClockTimer() {
        try {
            positionTimer = new Timer();
            TimerTask timerTask = new ActivityTimerTask(this);
            positionTimer.scheduleAtFixedRate(timerTask, 1000, 1000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the decrypted file from the beginning. It always builds a fresh player through
     * initPlayer and reloads the watch counters. Everything after that runs only when filePath is
     * set and both autoPlay and canSeek are true, and both flags turn false once the media is
     * prepared, so a second call does nothing until a stop path resets them. Play counters are
     * inserted on the first play and incremented afterwards, a sync marker id is stored in
     * preferences, and the timers start last.
     */
    public void startPlayback() {
        try {

            totalPlayDuration = 0;
            initPlayer();
            startStatusTimer();

            // Only the last returned row is kept; with no rows, the four fields keep values from
            // earlier.
            captions = dataStore.loadItemMeta(userId,contentId,itemId,bookingId);
            for (int c= 0;c<captions.length;c++) {
                lastCount = captions[c].getCount();
                lastPosition = captions[c].getRatio();
                lastTime = captions[c].getUpdated();
                extraCount = captions[c].getEndTime();
            }


            // StreamState receives the vault stream and its length before the data source below
            // reads through it. A null storageStream, left by a refused device or format check,
            // makes getLength throw, and the whole start is skipped.
            StreamState.setStream(storageStream);
            StreamState.setBuffer(storageStream.getLength());
            videoSurface.setSecure(true);
            if ((filePath != null) && (!filePath.isEmpty())) {
                if (autoPlay) {
                    if (canSeek) {
                        Date d = new Date();
                        String dateString = new SimpleDateFormat(DownloadKeys.downloadKey(""), Locale.ENGLISH).format(d);

                        // position and segmentLength come from preferences and default to 0 when
                        // absent.
                        long position = prefs.getLong(SessionKeys.sessionKey(""), 0);
                        long segmentLength = prefs.getLong(DownloadKeys.downloadKey(""), 0);

                        mediaTracks = dataStore.loadMetrics(userId,contentId,itemId,bookingId);
                        long count = 0,duration=0;
                        for (int c = 0;c<mediaTracks.length;c++) {
                            count = mediaTracks[c].getVersion();
                            duration = mediaTracks[c].getDuration();
                        }

                        // Both values at 0 mean no play row exists yet, so a new entry is inserted
                        // with its counters at 1; otherwise the existing count rises by one, for
                        // example from 3 to 4.
                        if (count==0 && duration==0){
                            // fileName is the part of filePath after the last decoded separator;
                            // with no separator, lastIndexOf gives -1 and the +1 keeps the whole
                            // string.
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


                        // The watch entry follows the same rule: with no earlier caption values it
                        // starts at level 1, otherwise its level is lastCount + 1.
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
                        // updateSyncMarker returns the id it wrote, which is logged and committed
                        // to preferences.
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

                        // The data source is opened once on the StreamState storage and URI; an
                        // IOException is only printed and preparation continues, since
                        // ProgressiveMediaSource opens its own sources through the factory.
                        dataSource  = new CbfsDataSource(StreamState.getStorage(), StreamState.getUri());
                        DataSpec dataSpec = new DataSpec(Uri.parse(StreamState.getUri().toString()));
                        try {
                            dataSource.open(dataSpec);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        PlayerDataSourceFactory factory = new PlayerDataSourceFactory(NewRioActivity.this);


                        Log.e("",SessionKeys.sessionKey("")+dataSource.getUri());
                        // The URI text is saved with apply, which writes asynchronously, unlike
                        // the commit above.
                        prefsEditor.putString(DownloadKeys.downloadKey(""), dataSource.getUri().toString());
                        prefsEditor.apply();
                        assert dataSource.getUri() != null;
                        MediaItem mediaItem = MediaItem.fromUri(dataSource.getUri());
                        mediaSource = new ProgressiveMediaSource.Factory(factory, new DefaultExtractorsFactory()).createMediaSource(mediaItem);


                        // prepare starts loading, and setPlayWhenReady(true) makes playback begin
                        // as soon as enough data is buffered.
                        player.setMediaSource(mediaSource);
                        player.prepare();
                        player.setPlayWhenReady(true);
                        // isLoading set to true is what onResume requires before it resumes a
                        // paused player.
                        this.autoPlay =false;
                        this.canSeek =false;
                        isLoading = true;

                        //start timers
                        startClockTimer();
                        // The periodic tasks all start after prepare: the clock, progress,
                        // recording and status tasks tick first after one second, while the
                        // polling task runs at once.
                        startProgressTimer2();
                        startProgressTimer();
                        startPollingTimer();
                        startStatusTimer();

                    }
                }
            }
        } catch (Exception | OutOfMemoryError e) {
            // OutOfMemoryError is caught alongside exceptions, so a failed large read or buffer
            // allocation ends this start without crashing the activity.
            e.printStackTrace();
        }
    }


    /**
     * Runs DisplayCheckTask2 immediately and then every 30 seconds on autoHideTimer. schedule uses
     * a fixed delay, measuring each period from the end of the previous run, so late runs push
     * later ones back rather than bunching up.
     */
    public void startPollingTimer() {

        try {
            autoHideTimer = new Timer();
            DisplayCheckTask2 timerTask = new DisplayCheckTask2(this);
            autoHideTimer.schedule(timerTask, 0, 30000);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    /**
     * Runs RecordingController on timer once a second at a fixed rate, starting after one second.
     */
    public void startProgressTimer() {
        try{

            // Initialize and start the timer
            timer = new Timer();
            timer.scheduleAtFixedRate(new RecordingController(this), 1000, 1000); // Run every 1 seconds

        }  catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs NewRioTimerTask2 on progressTimer2 once a second at a fixed rate, starting after one
     * second.
     */
    public void startProgressTimer2() {
        try {
            progressTimer2 = new Timer();
            NewRioTimerTask2 task = new NewRioTimerTask2(this);
            progressTimer2.scheduleAtFixedRate(task, 1000, 1000);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Runs NewRioTimerTask on timerx2 every 3 seconds at a fixed rate, starting after 1 second.
     */
    public void startStatusTimer() {
        try {
            timerx2 = new Timer();
            TimerTask task = new NewRioTimerTask(this);
            timerx2.scheduleAtFixedRate(task, 1000, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Sends the typed query with the current position to the server. It updates the record when a
     * stored option supplies a media URL and creates one otherwise, and sends nothing on an
     * emulator. The body nests the field object under one top-level key, and the update variant
     * also repeats mediaUrl at the top level. The answer arrives asynchronously on
     * NewRioResponseCallback2 or RioServiceCallback after this method has returned; empty text and
     * a zero position are sent as JSON null.
     */
    public void uploadPlaybackState() {
        try {

            if (!isRunningOnEmulator()) {

                String token = prefs.getString(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), null);


                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                // Five-minute connect and read timeouts replace OkHttp's shorter defaults.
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
                // A new DatabaseHelper looks up stored options for these ids; the first option's
                // media URL decides between update and create.
                com.hj.classes.Models.MediaOption[] options = db2.loadOptions(userId, mediaId, offset, flags);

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


                    // The stored token completes the target path; Java string concatenation turns
                    // a null token into the text null.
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

            // Offline, the method returns after isAccessAllowed has shown its no-connection toast.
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

            // contentTagsObj holds the fields and is sent nested inside studentObj under a single
            // key.
            JSONObject studentObj = new JSONObject();
            JSONObject contentTagsObj = new JSONObject();

            contentTagsObj.put(DownloadStore2.decode(""), userId);
            contentTagsObj.put(PreferenceKeys.decode(""), tagName);
            contentTagsObj.put(DownloadStore2.decode(""), duration);
            contentTagsObj.put(PreferenceKeys.decode(""), count);
            contentTagsObj.put(DownloadStore2.decode(""), courseId);

            // tagInput comes from showTagDialog, which must have run first; an empty entry is sent
            // as JSON null.
            String countString = tagInput.getText().toString();
            if (!countString.isEmpty()) {
                contentTagsObj.put(PreferenceKeys.decode(""), countString);
            }
            else  {
                contentTagsObj.put(DownloadStore2.decode(""), JSONObject.NULL);
            }

            contentTagsObj.put(PreferenceKeys.decode(""), description);
            contentTagsObj.put(DownloadStore2.decode(""), offset);

            // The position is sent twice: as formatted text, which is null at 0 ms, and as the raw
            // millisecond number.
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

    /**
     * Handles three menu items independently. Each branch catches its own exceptions, so one
     * failure does not stop the others, and every path ends in super.onOptionsItemSelected.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.tags_) {
            try {
                bookingId = prefs.getLong(DownloadStore2.decode(""), 0);
                long id = prefs.getLong(PreferenceKeys.decode(""), 0);

                // Tag history opens only when stored tags exist. A playing player is first paused,
                // its timers cancelled and its progress saved; a paused one goes straight to the
                // list.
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
                // The stored value 2 records the landscape choice before the orientation is
                // forced; apply writes it asynchronously.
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
                // The external link opens only when a network is available; otherwise
                // isAccessAllowed shows its toast.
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

    /**
     * Undoes what the activity set up: it unregisters the receiver, clears the session counters,
     * cancels the timers, stops call-state listening, releases the player, drops queued handler
     * messages, and closes the media stream before the vault that holds it. super.onDestroy is
     * called midway, and the player and storage are released after it, inside the same try.
     */
    @Override
    protected void onDestroy(){

        try {
            // Unregistering runs in its own try, so a failure here cannot skip the cleanup below.
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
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

            // The call-state listener registered by onResume is switched off with LISTEN_NONE.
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
            // The file stream is closed before closeVault, so no file inside the vault is still
            // open when it shuts.
            if (storageStream != null) {
                storageStream.close();
            }
            if (vault != null) {
                vault.closeVault();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Stops listening for calls. If the player is playing, it pauses it, remembers the position
     * for onResume, cancels the timers and saves; a paused player is left untouched, so nothing is
     * saved a second time after an explicit pause.
     */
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


    /**
     * Saves the resume point, stops the timers, saves progress and the usage record, releases the
     * player, clears the stream and finishes. super.onBackPressed runs first, but the remaining
     * steps still execute within this call. saveResumeState has to come before player.release
     * because it reads the player's position.
     */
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

            // StreamState drops its stream reference once the player has stopped.
            StreamState.setStream((CBFSStorageStream) null);

            // commit removes the stored key synchronously, before finish is called.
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


    /**
     * When Settings.Secure reports 1 for the decoded setting, it shows the developer-option
     * warning instead of resuming. Otherwise, when a stored creation date exists, it re-registers
     * the call-state listener. If the player is also paused and a start has already happened
     * (isLoading), it seeks back to savedPosition, resumes and restarts four of the timers.
     */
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
                    // player is null after an emulator refusal in onCreate, so this check keeps
                    // the resume step from throwing there.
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


    /**
     * Only request code 200 is handled. A grant returns silently, and a permanent refusal on API
     * 23 and above opens showConfirmDialog; any other refusal starts a decoded intent and finishes
     * this activity. grantResults is empty when the request was interrupted, which counts as a
     * refusal here.
     */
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


    /**
     * Returning true makes the inflated menu show; onOptionsItemSelected handles its items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }


/**
 * Every touch that reaches the activity posts hideTask on handler2; returning false leaves the
 * event unconsumed.
 */
@Override
public boolean onTouchEvent(MotionEvent event) {
    handler2.post(hideTask);

    return false;
}

    /**
     * Only logs; playback does not wait for this callback.
     */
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

    BottomSheetDialog speedSheet;
    Date startDate;

    /**
     * Stores the language code and updates the base context's resources to it. It writes through
     * editor, which onCreate assigns before the first call. curLocale keeps the Locale in a public
     * field.
     */
    public void setLocaleLanguage(String languageCode) {
        try {
            Resources resources = getResources();
            curLocale = new Locale(languageCode);
            // Save the selected language
            editor.putString(com.hj.classes.ModuleDownload.DownloadStore2.lookup(""), languageCode);
            editor.apply();

            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(curLocale);
            getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    Timer progressTimer2;
    /**
     * Set to true by startPlayback() once the media is prepared; onResume resumes a paused player
     * only when it is true.
     */
    boolean isLoading = false;
    WatchEntry[] captions;
    EditText inputField;
    View overlayView;

    /**
     * Holds the status timer that startStatusTimer creates.
     */
    Timer timerx2;

    /**
     * Builds an androidx AlertDialog whose OK button goes to OpenAppSettingsDialogListener and
     * whose cancel button goes to NewRioDismissListener2.
     */
    private void showConfirmDialog(String message, DialogInterface.OnClickListener confirmListener) {
        try{
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setMessage(message)
                    .setPositiveButton(resources.getString(R.string.MainActivity_Ok), new OpenAppSettingsDialogListener(this))
                    .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new NewRioDismissListener2(this))
                    .create()
                    .show();

        }  catch(Exception e){
            e.printStackTrace();
        }
    }
    UserProfile[] results;


    /**
     * Compares the Build fields with decoded markers in several stages. A match in the second
     * group of tests, or in the combined lower-cased text of eight Build fields, returns true at
     * once. The later brand, device, product and hardware tests and the existence of a decoded
     * folder under external storage set the result without returning early. An exception keeps
     * whatever result had been reached when it was thrown.
     */
    public boolean isRunningOnEmulator() {
        boolean is = false;
        try {
            if (Build.FINGERPRINT.contains(StringCipher.key("")) || Build.FINGERPRINT.contains(TextDecoder.key(""))
                    || Build.FINGERPRINT.contains(StringCipher.key("")) || Build.FINGERPRINT.contains(TextDecoder.key(""))) {
                is = true;
            }

            if (Build.FINGERPRINT.startsWith(StringCipher.key("")) || Build.FINGERPRINT.startsWith(TextDecoder.key("")) || Build.MODEL.contains("") || Build.MODEL.contains(StringCipher.key("")) || Build.MODEL.contains(TextDecoder.key("")) || Build.MANUFACTURER.contains(StringCipher.key(""))) {
                is = true;
            } else {
                is = false;
            }
            if (is) {
                return true;
            }

            String bv = Build.FINGERPRINT
                    + Build.DEVICE
                    + Build.MODEL
                    + Build.BRAND
                    + Build.PRODUCT
                    + Build.MANUFACTURER
                    + Build.HARDWARE
                    + Build.CPU_ABI;
            // Lower-casing lets the marker checks below match whatever case the device reports.
            bv = bv.toLowerCase();

            if (bv.contains(TextDecoder.key("")) || bv.contains(StringCipher.key(""))
                    || bv.contains(TextDecoder.key("")) || bv.contains(StringCipher.key(""))
                    || bv.contains(TextDecoder.key("")) || bv.contains(StringCipher.key(""))
                    || bv.contains(TextDecoder.key("")) || bv.contains(StringCipher.key("")))
                return true;

            if (Build.BRAND.startsWith(TextDecoder.key(""))
                    && Build.DEVICE.startsWith(StringCipher.key("")))
                is = true;
            else if (Build.PRODUCT.equals(TextDecoder.key("")) || Build.PRODUCT.contains(StringCipher.key(""))
                    || Build.PRODUCT.contains(TextDecoder.key(""))
                    || StringCipher.key("").equals(Build.HARDWARE))
                is = true;
            else if ("".equals(Build.PRODUCT))
                is = true;

            // Environment.getExternalStorageDirectory gives the shared storage root; only whether
            // the folder exists is checked.
            File sharedFolder = new File(Environment.getExternalStorageDirectory().toString() + File.separatorChar + TextDecoder.key("") + File.separatorChar + StringCipher.key(""));
            if (sharedFolder.exists())
                is = true;


        } catch (Exception e) {
            e.printStackTrace();
        }
        return is;
    }
    DeviceRecord mediaInfo;


    // Opens the encrypted vault, unlocks it and reads the stored media metadata.
    public void loadVault() {
        // bytes is declared outside the first try because the second try decrypts what the first
        // one read.
        byte[] bytes;
        try {
            // filePath is replaced here by the vault file's path, ending its earlier use as the
            // language code.
            this.filePath = this.prefs.getString(DownloadStore2.decodeString(""), null);
            Cbvault cbvault = new Cbvault();
            vault = cbvault;
            // The vault is configured before openVault: '/' separates paths inside it, journaling
            // and access-time updates are off, and the encryption and open modes are both set to
            // 2.
            cbvault.setRuntimeLicense(PreferenceKeys.decode(""));
            this.vault.setVaultFile(this.filePath);
            this.vault.setPathSeparator('/');
            this.vault.setUseJournaling(false);
            this.vault.setUseAccessTime(false);
            this.vault.setVaultEncryption(2);
            this.vault.openVault(2);
            // The root data is read in one call of its full length and then closed; its bytes hold
            // the encrypted vault password.
            CBFSStorageStream readStream = this.vault.openRootData();
            this.rootStream = readStream;
            bytes = readStream.read((int) readStream.getLength());
            readStream.close();
        } catch (Exception e) {
            // Any failure so far shows the exception's own message and ends the method, so no
            // playback state is set.
            showMessageDialog(e.getMessage());
            e.printStackTrace();
            return;
        }
        try {
            // The root bytes become text, are decrypted with CryptoUtils and a decoded key, and
            // are tested with checkVaultPassword; a wrong password ends the method without any
            // message.
            String passwordKey = new String(bytes, "");
            CryptoUtils cryptoUtils = new CryptoUtils();
            String vaultPassword = cryptoUtils.decrypt(passwordKey, DownloadStore2.decodeString(""), false);
            if (this.vault.checkVaultPassword(vaultPassword)) {
                this.vault.setVaultPassword(vaultPassword);
                // fileTag is read only while the vault is active; otherwise it keeps its earlier
                // value.
                if (this.vault.isActive()) {
                    this.fileTag = this.vault.getFileTagAsString(PreferenceKeys.decode(""), DownloadStore2.decodeString(""));
                }
                try {
                    String str = this.fileTag;
                    // fileExtension keeps the separator itself, because substring starts at its
                    // last occurrence; refreshPlaybackState compares it with the allowed
                    // extensions as it is.
                    this.fileExtension = str.substring(str.lastIndexOf(PreferenceKeys.decode("")));
                    // storageStream stays open for playback, and onDestroy closes it.
                    this.storageStream = this.vault.openFile(this.fileTag, 2, true, false, vaultPassword);
                    // The metadata file is opened with the same password, read in full into memory
                    // and parsed as JSON.
                    CBFSStorageStream encryptedFile = this.vault.openFileEx(DownloadStore2.decodeString(""), 2, true, false, true, true, 0, vaultPassword, 0, 0, 0);
                    ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(encryptedFile.read((int) encryptedFile.getLength()));
                    byte[] buffer = new byte[byteArrayInputStream.available()];
                    byteArrayInputStream.read(buffer, 0, buffer.length);
                    String metaString = new String(buffer, Charset.forName(""));
                    JSONObject metaData = new JSONObject(metaString);
                    this.mediaInfo = new DeviceRecord();
                    // optLong and optInt return 0 and optString an empty string for absent keys,
                    // so a partial metadata file still produces a DeviceRecord.
                    this.userId = metaData.optLong(PreferenceKeys.decode(""));
                    int someInt = metaData.optInt(DownloadStore2.decodeString(""));
                    this.elapsedMs = metaData.optLong(PreferenceKeys.decode(""));
                    String someStr = metaData.optString(DownloadStore2.decodeString(""));
                    String someStr2 = metaData.optString(PreferenceKeys.decode(""));
                    int someInt2 = metaData.optInt(DownloadStore2.decodeString(""));
                    int someInt3 = metaData.optInt(PreferenceKeys.decode(""));
                    String someStr3 = metaData.optString(DownloadStore2.decodeString(""));
                    int someInt4 = metaData.optInt(PreferenceKeys.decode(""));
                    int someInt5 = metaData.optInt(DownloadStore2.decodeString(""));
                    int someInt6 = metaData.optInt(PreferenceKeys.decode(""));
                    int someInt7 = metaData.optInt(DownloadStore2.decodeString(""));
                    int someInt8 = metaData.optInt(PreferenceKeys.decode(""));
                    int someInt9 = metaData.optInt(DownloadStore2.decodeString(""));
                    String someStr4 = metaData.optString(PreferenceKeys.decode(""));
                    String someStr5 = metaData.optString(DownloadStore2.decodeString(""));
                    String someStr6 = metaData.optString(PreferenceKeys.decode(""));
                    String someStr7 = metaData.optString(DownloadStore2.decodeString(""));
                    String someStr8 = metaData.optString(PreferenceKeys.decode(""));
                    int someInt10 = metaData.optInt(DownloadStore2.decodeString(""));
                    String someStr9 = metaData.optString(PreferenceKeys.decode(""));
                    String someStr10 = metaData.optString(DownloadStore2.decodeString(""));
                    String someStr11 = metaData.optString(PreferenceKeys.decode(""));
                    String someStr12 = metaData.optString(DownloadStore2.decodeString(""));
                    this.mediaInfo.setUserId(this.userId);
                    this.mediaInfo.setFirstInt(someInt);
                    this.mediaInfo.setElapsedMs(this.elapsedMs);
                    this.mediaInfo.setFirstText(someStr);
                    this.mediaInfo.setSecondText(someStr2);
                    this.mediaInfo.setSecondInt(someInt2);
                    this.mediaInfo.setThirdInt(someInt3);
                    this.mediaInfo.setThirdText(someStr3);
                    this.mediaInfo.setFourthInt(someInt4);
                    this.mediaInfo.setFifthInt(someInt5);
                    this.mediaInfo.setSixthInt(someInt6);
                    this.mediaInfo.setSeventhInt(someInt7);
                    this.mediaInfo.setEighthInt(someInt8);
                    this.mediaInfo.setNinthInt(someInt9);
                    this.mediaInfo.setFourthText(someStr4);
                    this.mediaInfo.setFifthText(someStr5);
                    this.mediaInfo.setSixthText(someStr6);
                    this.mediaInfo.setSeventhText(someStr7);
                    this.mediaInfo.setEighthText(someStr8);
                    this.mediaInfo.setTenthInt(someInt10);
                    this.mediaInfo.setNinthText(someStr9);
                    this.mediaInfo.setTenthText(someStr10);
                    this.mediaInfo.setEleventhText(someStr11);
                    this.mediaInfo.setTwelfthText(someStr12);
                    // contentId, courseId and the media duration come from the vault's file tags
                    // rather than from the JSON.
                    this.contentId = this.vault.getFileTagAsNumber(PreferenceKeys.decode(""), DownloadStore2.decodeString(""));
                    this.courseId = this.vault.getFileTagAsNumber(PreferenceKeys.decode(""), DownloadStore2.decodeString(""));
                    this.mediaDurationRaw = this.vault.getFileTagAsNumber(PreferenceKeys.decode(""), DownloadStore2.decodeString(""));
                    this.mediaDurationRaw = this.vault.getFileTagAsNumber(PreferenceKeys.decode(""), DownloadStore2.decodeString(""));
                    this.mediaInfo.setCourseId(this.courseId);
                    this.mediaInfo.setMediaDuration(this.mediaDurationRaw);
                    // With the metadata loaded, the access checks run.
                    refreshPlaybackState();
                } catch (CBFSStorageException e2) {
                    // A CBFSStorageException is reported with the not-fully-downloaded text
                    // appended to its message.
                    showMessageDialog(e2.getMessage() + this.resources.getString(R.string.NewRioActivity_Not_fully_downloaded));
                    e2.printStackTrace();
                }
            }
        } catch (Exception e3) {
            showMessageDialog(e3.getMessage());
            e3.printStackTrace();
        }
    }
    /**
     * Set by showQueryDialog and uploadPlaybackState from stored options; a non-empty value makes
     * uploadPlaybackState update instead of create.
     */
    String mediaUrl;
    View speedDialogView;
    /**
     * Reset to 0 at the start of each startPlayback().
     */
    long totalPlayDuration = 0;

    /**
     * Lists the stored tags for the booking in an AlertDialog built on the locale context. With no
     * rows it shows a toast but still opens the empty dialog. The booking id is reloaded from
     * preferences first, so the shared bookingId field changes as a side effect.
     */
    public void showBookingHistory() {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);

            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.activites_list_history, null);
            dialogBuilder.setView(dialogView);
            ListView bookings1 = (ListView) dialogView.findViewById(R.id.allocated_bookinglist);
            ArrayList<HashMap<String, String>> locationList2;

            bookingId = prefs.getLong(StringCipher.key(""), 0);
            long eId = prefs.getLong(TextDecoder.key(""), 0);

            bookings = dataStore.loadBookings(bookingId, eId);
            if (!(bookings.length == 0)) {
                locationList2 = new ArrayList<>();
                for (int i = 0; i < bookings.length; i++) {
                    HashMap<String, String> locations = new HashMap<String, String>();
                    String m = bookings[i].getMeetingTime();
                    String dt = "";
                    dt = bookings[i].getMeetingDate();
                    String summary = "";
                    summary = bookings[i].getSummary();

                    String nd = "";
                    nd = bookings[i].getNoteDate();
                    String nts = "";
                    nts = bookings[i].getNotes();
                    long meetingid = 0;
                    meetingid = bookings[i].getMeetingId();

                    locations.put(StringCipher.key(""), dt);
                    locations.put(TextDecoder.key(""), m);
                    locations.put(StringCipher.key(""), summary);
                    locations.put(TextDecoder.key(""), nd);
                    locations.put(StringCipher.key(""), nts);
                    locations.put(TextDecoder.key(""), "" + meetingid);
                    locationList2.add(locations);

                }

                ListAdapter adapter2 = new TagListAdapter(this, locationList2);
                bookings1.setAdapter(adapter2);
                bookings1.setOnItemClickListener(new PlaylistItemClickListener2(this));

            } else {
                FancyToast.makeText(this.getApplicationContext(), resources.getString(R.string.NewRioActivity_No_Tags),
                        FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();

            }


            dialogBuilder.setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new NewRioDismissListener2(this));
            // Create & Show the dialog
            alertDialog2 = dialogBuilder.show();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-cancelable dialog whose only button goes to CancelScreenCastListener; pausePlayback
     * opens it after pausing.
     */
    public void showScreenCastDialog() {
        try {
            screencastDialog = new Dialog(NewRioActivity.this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            screencastDialog.setCancelable(false);
            screencastDialog.setContentView(R.layout.screen_cast_dialog);
            final Button cancel = screencastDialog.findViewById(R.id.cancel_);
            cancel.setOnClickListener(new CancelScreenCastListener(NewRioActivity.this));
            screencastDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    MediaEntry[] mediaTracks;
    Button primaryButton;
    long duration;
    /**
     * Bound by showValidationDialog to the view that shows the refusal message.
     */
    TextView durationText;

    /**
     * Saves the language through editor and returns a context whose resources use it: on API 24
     * and above a new configuration context, and below that the same context with its resources
     * updated in place.
     */
    public Context applyLocale(Context context, String language) {
        editor.putString(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.lookup(""), language);
        editor.apply();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createConfigContext(context, language);
        } else {
            return applyLocaleLegacy(context, language);
        }
    }


    /**
     * Decides whether the vault file may be played and what to tell the user. It resets the check
     * fields and loads the booking rows, then refuses an empty product tag, a device missing from
     * AllowedDevices_for or an unsupported extension. Next it loads license, rating and usage rows
     * and computes the allowed views and watch time; with allowedHours set, a total-time cap in
     * seconds also applies. When every condition holds, playMode 1, 2, 4 or 5 only shows a toast
     * and any other mode opens showRemainingDialog; otherwise the first failing limit is reported
     * through showValidationDialog.
     */
    public void refreshPlaybackState() {
        try {

            lastUpdateTime = 0L;
            itemAccountId = 0L;
            itemBookingId = 0L;
            itemId = 0L;
            startTimeText = null;
            endTimeText = null;
            isWithinValidity = false;
            allowedViews = 0L;
            usedViews = 0L;
            watchedTime = 0.0;
            durationMultiplier = null;
            mediaDuration = 0L;
            allowedWatchTime = 0L;
            remainingWatchTime = 0.0;
            accessMode = 0L;
            allowedHours = 0L;
            remainingAllowedTime = 0.0;
            lastRecordDate = new Date();
            remainingViews = 0L;
            extraViews = 0L;
            bonusRatio = 0.0;
            localNow = new Date();
            currentDate = new SimpleDateFormat(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.PreferenceKeys.decode(""), Locale.ENGLISH).format(localNow);

            // Only the last booking row counts; the loops below follow the same last-row-wins
            // rule.
            items = dataStore.queryBooks(userId, deviceId, bookingId);

            for (int i = 0; i < items.length; i++) {
                lastUpdateTime = items[i].getLastUpdate();
                itemBookingId = items[i].getDeadline();
                itemId = items[i].getCreated();
                accessMode = items[i].getPriorityLevel();
                allowedHours = items[i].getFirstOpen();
                itemAccountId = items[i].getSize();
                playMode = items[i].getPageSize();
                contentTag = items[i].getSlug();
                contentType = items[i].getContentType();
            }

            // itemId is stored with commit right away, even when later checks refuse playback.
            prefsEditor.putLong(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), itemId);
            prefsEditor.commit();


            // An empty product tag locks the screen and opens the validation dialog before any
            // other check runs.
            if (contentTag.length() == 0) {

                playIcon.setImageResource(com.hj.classes.R.drawable.ic_new_video_40);
                placeholderLayout.setVisibility(View.VISIBLE);
                controlsLayout.setVisibility(View.GONE);
                overlayLayout.setVisibility(View.GONE);

                showValidationDialog("");

                txtStartTime.setVisibility(View.GONE);

                return;
            }


            String[] allowedPrefixes = getResources().getStringArray(com.hj.classes.R.array.AllowedDevices_for);

            // Playback is allowed only if one of the product's keys is in the allowed device list
            String[] filePart = contentTag.split(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.PreferenceKeys.decode(""));

            // Convert arrays to lists for easier processing
            List<String> prefixList = new ArrayList<>(Arrays.asList(allowedPrefixes));
            List<String> fileKeys = new ArrayList<>(Arrays.asList(filePart));

            // Access needs an exact match between any allowed entry and any key: a tag that splits
            // into keys X and Y passes when the array contains Y, while a partial match such as X1
            // does not count.
            boolean isAllowed = false;

            for (String prefix : prefixList) {
                if (fileKeys.contains(prefix)) {
                    isAllowed = true;
                    break;
                }
            }

            // A refused device sets storageStream to null, so a later startPlayback fails at
            // getLength and plays nothing.
            if (!isAllowed) {
                storageStream = null;
                contentTag = null;

                String text = resources.getString(com.hj.classes.R.string.NewRioActivity_product_is_not_allowed);
                FancyToast.makeText(getApplicationContext(), text, FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                return;
            }


            List<String> videoFormats = Arrays.asList(getResources().getStringArray(com.hj.classes.R.array.extensions_of_file));
            // The extension is compared exactly, including case and its leading separator, with
            // the entries of extensions_of_file.
            boolean isValidFormat = videoFormats.contains(fileExtension);

            if (!isValidFormat) {
                storageStream = null;
                String text = resources.getString(com.hj.classes.R.string.NewRioActivity_Format_is_not_supported);
                FancyToast.makeText(getApplicationContext(), text, FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                return;
            }


            // License rows supply the validity dates, the allowed views and the watch-time
            // multiplier as text.
            licenseItems = dataStore.queryLicenses(userId, deviceId, bookingId, itemId);

            for (int i = 0; i < licenseItems.length; i++) {
                startTimeText = licenseItems[i].getDescription();
                endTimeText = licenseItems[i].getFormat();
                allowedViews = licenseItems[i].getDownloadedAt();
                durationMultiplier = licenseItems[i].getDisplayAuthor();
                readCount = licenseItems[i].getReadCount();
            }

            // utcDateText is the current time formatted in a decoded time zone, while the validity
            // test uses currentDate, formatted in the device's default zone.
            now = new Date();
            SimpleDateFormat format = new SimpleDateFormat(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), Locale.ENGLISH);
            format.setTimeZone(TimeZone.getTimeZone(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.PreferenceKeys.decode("")));
            utcDateText = format.format(now);


            // The product is valid only between its start and end dates
            if (startTimeText != null && !startTimeText.isEmpty()) {


                // The stored dates are normalised by a decoded replacement, and the end date gets
                // a suffix before parsing; without a start date the validity flag stays false and
                // the product counts as expired.
                startTimeText = startTimeText.replace(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.PreferenceKeys.decode(""));
                endTimeText = endTimeText.replace(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.PreferenceKeys.decode(""));
                endTimeText = endTimeText + com.hj.classes.ModuleDownload.DownloadStore2.decode("");


                sdf = new SimpleDateFormat(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.PreferenceKeys.decode(""), Locale.ENGLISH);
                validFromDate = sdf.parse(startTimeText);
                validToDate = sdf.parse(endTimeText);
                checkedDate = sdf.parse(currentDate);

                assert checkedDate != null;
                // Both bounds are strict, so a current date equal to the start or end is outside.
                // Example: with a start on day 1 and an end on day 30, day 15 gives true and day 1
                // gives false.
                if (checkedDate.after(validFromDate) && checkedDate.before(validToDate)) {
                    isWithinValidity = true;
                } else {
                    isWithinValidity = false;
                }
            }

            // Rating rows supply the used views, the last record date, the watched time, the extra
            // views and the bonus ratio; whenever a row exists, mediaDuration is taken from the
            // vault's tag.
            notes = dataStore.queryRatings(userId, bookingId, itemId, contentId);

            for (int i = 0; i < notes.length; i++) {
                usedViews = notes[i].getStartTimeValue();
                lastRecordText = notes[i].getRecordedAt();
                watchedTime = notes[i].getRatio();
                mediaDuration = mediaDurationRaw;
                extraViews = notes[i].getStartTime();
                bonusRatio = notes[i].getBonusRatio();
            }


            long durationToWatch = prefs.getLong(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), 0L);

            // elapsed is passed to showRemainingDialog, where a non-zero value shows the resume
            // button.
            elapsed = dataStore.getLongByFilters(contentId, bookingId, userId, durationToWatch, itemId);


            // lastRecordDate becomes the stored last record time, and playback requires it to lie
            // before now, which refuses a device clock set back behind the last record.
            if (lastRecordText != null && !lastRecordText.isEmpty()) {
                lastRecordText = lastRecordText.replace(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.PreferenceKeys.decode(""), com.hj.classes.ModuleDownload.DownloadStore2.decode(""));
                lastRecordDate = sdf.parse(lastRecordText);
                now = new Date();

                if (lastRecordDate.before(now)) {

                }
            }

            totalUsage = dataStore.loadReadings(userId, bookingId, itemId, contentId);

            for (int i = 0; i < totalUsage.length; i++) {
                totalWatchedTime = totalUsage[i].getRatio();
            }

            // Without a rating row mediaDuration is still 0, so it falls back to the rounded vault
            // duration.
            if (mediaDuration == 0) {
                try {

                    mediaDuration = Math.round(mediaDurationRaw);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (allowedHours != 0) {
                // allowedHours is converted to seconds, so 5 hours give 18,000 seconds;
                // remainingAllowedTime is that figure minus totalWatchedTime.
                allowedTotalSeconds = allowedHours * 3600;

                remainingAllowedTime = allowedTotalSeconds - totalWatchedTime;

                if (mediaDuration != 0) {
                    // The allowed watch time is the multiplier text times the media duration, plus
                    // the bonus ratio times the duration. Example: multiplier "2.5", duration
                    // 1,200 and bonus 0.5 give 3,000 + 600 = 3,600. A null or non-numeric
                    // multiplier throws and is printed, ending the check without a dialog.
                    allowedWatchTime = (long) (Float.parseFloat(durationMultiplier) * mediaDuration);

                    if (bonusRatio != 0) {
                        allowedWatchTime = allowedWatchTime + (long) (bonusRatio * mediaDuration);
                    }

                    if (extraViews != 0) {
                        // Extra views raise the allowed count; for example 3 allowed plus 2 extra
                        // gives 5.
                        allowedViews = allowedViews + extraViews;
                    }


                    remainingWatchTime = allowedWatchTime - watchedTime;

                    if (lastRecordDate.before(now)) {

                    }


                    // Playback is allowed only when the stored booking and account ids match,
                    // today lies inside the validity dates, views, watch time and total time are
                    // all below their limits, and the last record lies in the past.
                    if (bookingId == itemBookingId && itemAccountId == accountId && isWithinValidity
                            && usedViews < allowedViews && watchedTime < allowedWatchTime
                            && totalWatchedTime < allowedTotalSeconds && lastRecordDate.before(now)) {

                        // Access mode 2 also needs a usage row for this content and item. Without
                        // one, a paused player is torn down, the screen is locked and the
                        // permission message is shown.
                        if (accessMode == 2) {

                            usageStats = dataStore.queryUsage(contentId, itemId);

                            if (usageStats.length == 0) {

                                String text = resources.getString(com.hj.classes.R.string.MainActivity_Do_not_have_permission_play);
                                FancyToast.makeText(getApplicationContext(), text, FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();

                                isPlaying = player.getPlayWhenReady();

                                if (!isPlaying) {

                                    saveProgress();
                                    saveRecord();

                                    titleView.setText("");

                                    prefsEditor.remove(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.PreferenceKeys.decode(""));
                                    prefsEditor.commit();

                                    player.stop();
                                    player.release();
                                    player.seekTo(0);
                                    currentIndex = 0;

                                    playIcon.setImageResource(com.hj.classes.R.drawable.ic_new_video_40);
                                    com.hj.classes.storage.StreamState.setStorageStream(null);

                                    resetSurface(videoSurface);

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


                                    autoPlay = true;
                                    canSeek = true;
                                    initPlayer();
                                }

                                playIcon.setImageResource(com.hj.classes.R.drawable.ic_new_video_40);
                                placeholderLayout.setVisibility(View.VISIBLE);
                                controlsLayout.setVisibility(View.GONE);
                                overlayLayout.setVisibility(View.GONE);

                                String text2 = resources.getString(com.hj.classes.R.string.MainActivity_Do_not_have_permission_play);
                                showValidationDialog(text2);

                                return;
                            }

                        }

                        // serialkeymode - created
                        if (playMode == 1) {

                            // Modes 1, 2, 4 and 5 end with only a toast describing the serial
                            // key's state; no dialog opens and playback does not start.
                            String text = resources.getString(com.hj.classes.R.string.NewRioActivity_Serial_Key_Created);
                            FancyToast.makeText(getApplicationContext(), text, FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();

                            return;

                        } else if (playMode == 2) { // serialkeymode - opened

                            String text = resources.getString(com.hj.classes.R.string.NewRioActivity_Serial_Key_Open);
                            FancyToast.makeText(getApplicationContext(), text, FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();

                            return;

                        } else if (playMode == 4) { // serialkeymode - disabled

                            String text = resources.getString(com.hj.classes.R.string.NewRioActivity_Serial_Key_Disabled);
                            FancyToast.makeText(getApplicationContext(), text, FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();

                            return;

                        } else if (playMode == 5) { // serialkeymode - expired

                            String text = resources.getString(com.hj.classes.R.string.NewRioActivity_Serial_Key_Expired);
                            FancyToast.makeText(getApplicationContext(), text, FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();

                            return;
                        }


                        // Example: 5 allowed views minus 3 used leaves 2.
                        remainingViews = allowedViews - usedViews;

                        // The remaining watch time is split into whole hours, minutes and seconds,
                        // so 3,725 gives 1 h, 2 min and 5 s; it is positive here because the
                        // condition above required watchedTime to be below allowedWatchTime.
                        long totalSeconds = (long) remainingWatchTime;
                        long hours = totalSeconds / 3600;
                        long minutes = (totalSeconds % 3600) / 60;
                        long seconds = totalSeconds % 60;

                        String output = hours + com.hj.classes.ModuleDownload.DownloadStore2.decode("") + resources.getString(com.hj.classes.R.string.NewRioActivity_Hr)
                                + com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.PreferenceKeys.decode("") + minutes + com.hj.classes.ModuleDownload.DownloadStore2.decode("") + resources.getString(com.hj.classes.R.string.NewRioActivity_Min)
                                + com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.PreferenceKeys.decode("") + seconds + com.hj.classes.ModuleDownload.DownloadStore2.decode("") + resources.getString(com.hj.classes.R.string.NewRioActivity_Sec);


                        String message = resources.getString(com.hj.classes.R.string.NewRioActivity_remaining) + com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.PreferenceKeys.decode("") + remainingViews + com.hj.classes.ModuleDownload.DownloadStore2.decode("") + resources.getString(com.hj.classes.R.string.NewRioActivity_Views)
                                + com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.PreferenceKeys.decode("") + resources.getString(com.hj.classes.R.string.NewRioActivity_Watch_Duration) + com.hj.classes.ModuleDownload.DownloadStore2.decode("") + output;

                        // The dialog offers start, resume (when elapsed is non-zero) and cancel;
                        // this method returns without starting playback itself.
                        showRemainingDialog(message, elapsed);

                        return;
                    }

                    // Failure path: a paused player is saved, released and replaced, and its
                    // stream and surface are cleared, while a playing player keeps playing as the
                    // lock and dialog appear.
                    isPlaying = player.getPlayWhenReady();

                    if (!isPlaying) {

                        saveProgress();
                        saveRecord();

                        titleView.setText("");

                        prefsEditor.remove(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.PreferenceKeys.decode(""));
                        prefsEditor.commit();


                        player.stop();
                        player.release();
                        player.seekTo(0);
                        currentIndex = 0;

                        playIcon.setImageResource(com.hj.classes.R.drawable.ic_new_video_40);

                        com.hj.classes.storage.StreamState.setStorageStream(null);
                        resetSurface(videoSurface);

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


                        autoPlay = true;
                        canSeek = true;
                        initPlayer();
                    }

                    playIcon.setImageResource(com.hj.classes.R.drawable.ic_new_video_40);
                    placeholderLayout.setVisibility(View.VISIBLE);
                    controlsLayout.setVisibility(View.GONE);
                    overlayLayout.setVisibility(View.GONE);

                    // Only the first failing limit is reported, in the order views, watch time,
                    // device date, total time, validity. When only the booking or account ids
                    // differ, none of these applies and the screen is locked without a dialog.
                    if (usedViews >= allowedViews) {
                        String text = resources.getString(com.hj.classes.R.string.NewRioActivity_Views_Completed);
                        showValidationDialog(text);
                        return;
                    }


                    if (watchedTime >= allowedWatchTime) {
                        String text = resources.getString(com.hj.classes.R.string.NewRioActivity_Watch_Time_Completed);
                        showValidationDialog(text);
                        return;

                    }


                    // now earlier than lastRecordDate means the device clock is behind a stored
                    // record.
                    if (now.before(lastRecordDate)) {
                        String text = resources.getString(com.hj.classes.R.string.NewRioActivity_Please_Check_Your_Device_Date);
                        showValidationDialog(text);
                        return;
                    }


                    if (totalWatchedTime >= allowedTotalSeconds) {

                        String text = resources.getString(com.hj.classes.R.string.NewRioActivity_Total_Allowed_Time_Completed);
                        showValidationDialog(text);
                        return;
                    }


                    if (!isWithinValidity) {

                        String text = resources.getString(com.hj.classes.R.string.NewRioActivity_Product_Validity_Is_Expired);
                        showValidationDialog(text);
                        return;
                    }

                }


            } else {
                // Without allowedHours, the same computation runs with no total-time cap; when
                // mediaDuration is 0, nothing further happens and no dialog opens.
                if (mediaDuration != 0) {

                    allowedWatchTime = (long) (Float.parseFloat(durationMultiplier) * mediaDuration);

                    if (bonusRatio != 0) {
                        allowedWatchTime = allowedWatchTime + (long) (bonusRatio * mediaDuration);
                    }

                    if (extraViews != 0) {
                        allowedViews = allowedViews + extraViews;
                    }

                    remainingWatchTime = allowedWatchTime - watchedTime;

                    // These are the same conditions as in the capped branch, without the
                    // total-time comparison.
                    if (bookingId == itemBookingId && itemAccountId == accountId && isWithinValidity
                            && usedViews < allowedViews && watchedTime < allowedWatchTime && lastRecordDate.before(now)) {


                        if (accessMode == 2) {

                            usageStats = dataStore.queryUsage(contentId, itemId);

                            if (usageStats.length == 0) {

                                String text = resources.getString(com.hj.classes.R.string.MainActivity_Do_not_have_permission_play);
                                FancyToast.makeText(getApplicationContext(), text, FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();

                                isPlaying = player.getPlayWhenReady();

                                if (!isPlaying) {

                                    saveProgress();
                                    saveRecord();

                                    titleView.setText("");

                                    prefsEditor.remove(com.hj.classes.ModuleDownload.DownloadStore2.decode(""));
                                    prefsEditor.commit();


                                    player.stop();
                                    player.release();
                                    player.seekTo(0);
                                    currentIndex = 0;

                                    playIcon.setImageResource(com.hj.classes.R.drawable.ic_new_video_40);
                                    com.hj.classes.storage.StreamState.setStorageStream(null);
                                    resetSurface(videoSurface);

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


                                    autoPlay = true;
                                    canSeek = true;
                                    initPlayer();
                                }

                                playIcon.setImageResource(com.hj.classes.R.drawable.ic_new_video_40);
                                placeholderLayout.setVisibility(View.VISIBLE);
                                controlsLayout.setVisibility(View.GONE);
                                overlayLayout.setVisibility(View.GONE);

                                String text2 = resources.getString(com.hj.classes.R.string.MainActivity_Do_not_have_permission_play);
                                showValidationDialog(text2);

                                return;
                            }

                        }

                        // serialkeymode - created
                        if (playMode == 1) {

                            String text = resources.getString(com.hj.classes.R.string.NewRioActivity_Serial_Key_Created);
                            FancyToast.makeText(getApplicationContext(), text, FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();

                            return;

                        } else if (playMode == 2) { // serialkeymode - opened

                            String text = resources.getString(com.hj.classes.R.string.NewRioActivity_Serial_Key_Open);
                            FancyToast.makeText(getApplicationContext(), text, FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();

                            return;

                        } else if (playMode == 4) { // serialkeymode - disabled

                            String text = resources.getString(com.hj.classes.R.string.NewRioActivity_Serial_Key_Disabled);
                            FancyToast.makeText(getApplicationContext(), text, FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();

                            return;

                        } else if (playMode == 5) { // serialkeymode - expired

                            String text = resources.getString(com.hj.classes.R.string.NewRioActivity_Serial_Key_Expired);
                            FancyToast.makeText(getApplicationContext(), text, FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();

                            return;
                        }


                        remainingViews = allowedViews - usedViews;

                        long totalSeconds = (long) remainingWatchTime;
                        long hours = totalSeconds / 3600;
                        long minutes = (totalSeconds % 3600) / 60;
                        long seconds = totalSeconds % 60;

                        String output = hours + com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.PreferenceKeys.decode("") + resources.getString(com.hj.classes.R.string.NewRioActivity_Hr)
                                + com.hj.classes.ModuleDownload.DownloadStore2.decode("") + minutes + com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.PreferenceKeys.decode("") + resources.getString(com.hj.classes.R.string.NewRioActivity_Min)
                                + com.hj.classes.ModuleDownload.DownloadStore2.decode("") + seconds + com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.PreferenceKeys.decode("") + resources.getString(com.hj.classes.R.string.NewRioActivity_Sec);


                        String message = resources.getString(com.hj.classes.R.string.NewRioActivity_remaining) + com.hj.classes.ModuleDownload.DownloadStore2.decode("") + remainingViews + com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.PreferenceKeys.decode("") + resources.getString(com.hj.classes.R.string.NewRioActivity_Views)
                                + com.hj.classes.ModuleDownload.DownloadStore2.decode("") + resources.getString(com.hj.classes.R.string.NewRioActivity_Watch_Duration) + com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.PreferenceKeys.decode("") + output;

                        showRemainingDialog(message, elapsed);

                        return;

                    }


                    isPlaying = player.getPlayWhenReady();

                    if (!isPlaying) {

                        saveProgress();
                        saveRecord();

                        titleView.setText("");

                        prefsEditor.remove(com.hj.classes.ModuleDownload.DownloadStore2.decode(""));
                        prefsEditor.commit();


                        player.stop();
                        player.release();
                        player.seekTo(0);
                        currentIndex = 0;

                        playIcon.setImageResource(com.hj.classes.R.drawable.ic_new_video_40);
                        com.hj.classes.storage.StreamState.setStorageStream(null);
                        resetSurface(videoSurface);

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


                        autoPlay = true;
                        canSeek = true;
                        initPlayer();
                    }

                    playIcon.setImageResource(com.hj.classes.R.drawable.ic_new_video_40);
                    placeholderLayout.setVisibility(View.VISIBLE);
                    controlsLayout.setVisibility(View.GONE);
                    overlayLayout.setVisibility(View.GONE);

                    // The failure messages follow the capped branch's order, without the
                    // total-time step.
                    if (usedViews >= allowedViews) {
                        String text = resources.getString(com.hj.classes.R.string.NewRioActivity_Views_Completed);
                        showValidationDialog(text);
                        return;
                    }


                    if (watchedTime >= allowedWatchTime) {
                        String text = resources.getString(com.hj.classes.R.string.NewRioActivity_Watch_Time_Completed);
                        showValidationDialog(text);
                        return;

                    }


                    if (now.before(lastRecordDate)) {
                        String text = resources.getString(com.hj.classes.R.string.NewRioActivity_Please_Check_Your_Device_Date);
                        showValidationDialog(text);
                        return;
                    }


                    if (!isWithinValidity) {

                        String text = resources.getString(com.hj.classes.R.string.NewRioActivity_Product_Validity_Is_Expired);
                        showValidationDialog(text);
                        return;
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public Locale curLocale;
    SharedPreferences.Editor editor;
    CBFSStorageStream rootStream;

    /**
     * Used before API 24: it changes the process default locale and updates this context's
     * resources in place, setting the layout direction from the locale on API 17 and above so
     * right-to-left languages are mirrored. It returns the same context it received.
     */
    public Context applyLocaleLegacy(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();

        config.locale = locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLayoutDirection(locale);
        }

        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return context;
    }
    /**
     * Both are set by loadVault from the vault's file tag.
     */
    String fileExtension, fileTag = "";

    /**
     * Set in loadVault from the metadata JSON and the vault's file tags; onDestroy resets userId,
     * courseId and elapsedMs to 0.
     */
    long contentId, userId, courseId, elapsedMs, mediaDurationRaw;
    Dialog screencastDialog;

    /**
     * Used on API 24 and above: it sets the default locale and returns a new context built from a
     * configuration carrying that locale and its layout direction.
     */
    public Context createConfigContext(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        config.setLayoutDirection(locale);

        return context.createConfigurationContext(config);
    }

    /**
     * Starts at the creation time; refreshPlaybackState replaces it when a rating row has a record
     * date.
     */
    Date lastRecordDate = new Date();
    long itemAccountId;
    Date validFromDate = null;
    int readCount;
    Date validToDate = null;
    com.hj.classes.Models.Book[] licenseItems;
    com.hj.classes.Models.ItemMeta[] totalUsage;
    double totalWatchedTime;
    double remainingAllowedTime;
    double remainingWatchTime;
    DateFormat sdf;
    UsageStats[] usageStats;
    double watchedTime;
    String currentDate;

    Book[] items;
    long remainingViews = 0L;
    String contentTag;
    TextView txtStartTime;
    double bonusRatio;
    String utcDateText;
    long allowedViews;
    long elapsed = 0L;
    long allowedTotalSeconds;
    boolean isWithinValidity = false;
    long extraViews;
    Date now;
    String lastRecordText = null;
    Date localNow;
    long usedViews;
    long itemBookingId;
    String durationMultiplier;
    Date checkedDate = null;
    long allowedWatchTime;
    long mediaDuration;

    /**
     * deviceId is reloaded from preferences by saveProgress and saveRecord.
     */
    String deviceId, currentDateText, pendingTag;


    // Formats a duration in milliseconds as hours, minutes and seconds.
    String formatDuration(long millis) {
        // Works like formatElapsed with its own decoded patterns. Example: 7,384,000 ms gives 2 h
        // with 184,000 ms left, then 3 min with 4,000 ms left, then 4 s.
        StringBuffer sb = new StringBuffer();
        int hours = (int) (millis / 3600000);
        long millis2 = millis % 3600000;
        int minutes = (int) (millis2 / 60000);
        int seconds = (int) ((millis2 % 60000) / 1000);
        sb.append(String.format(PreferenceKeys.decode(""), Integer.valueOf(hours)));
        sb.append(DownloadStore2.decodeString(""));
        sb.append(String.format(PreferenceKeys.decode(""), Integer.valueOf(minutes)));
        sb.append(DownloadStore2.decodeString(""));
        sb.append(String.format(PreferenceKeys.decode(""), Integer.valueOf(seconds)));
        return sb.toString();
    }


    /**
     * Shows the remaining views and time with start, resume and cancel buttons. The minutes
     * argument is the elapsed value from refreshPlaybackState: a non-zero value makes the resume
     * button visible and is handed to its listener, while 0 leaves the button at the layout's
     * visibility. The dialog is not cancelable, so one of the buttons has to be used.
     */
    public void showRemainingDialog(String text1, long minutes) {

        try {
            alertDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            alertDialog.setCancelable(false);
            alertDialog.setContentView(R.layout.alert_custom_dialog);
            TextView display_ = (TextView) alertDialog.findViewById(R.id.display_);
            display_.setText(text1);
            Button startPlay = (Button) alertDialog.findViewById(R.id.start_);
            startPlay.setOnClickListener(new PlaybackClickListener(this));
            Button resumePlay = (Button) alertDialog.findViewById(R.id.resume_);
            if (!(minutes == 0)) {
                resumePlay.setVisibility(View.VISIBLE);
            }
            resumePlay.setOnClickListener(new PlayPermissionClickListener(this, minutes));
            Button stopPlay = (Button) alertDialog.findViewById(R.id.cancel_);
            stopPlay.setOnClickListener(new RioCloseClickListener(this));

            alertDialog.show();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    // Clears the surface to black through a temporary EGL context
    private void resetSurface(SurfaceView surfaceView){
        // The EGL display, context and window surface exist only for this one clear: the black
        // frame is swapped onto the surface once, then the context is unbound, everything is
        // destroyed and the display terminated. In showValidationDialog, refreshPlaybackState and
        // handleAccessResult this runs right after player.release.
        try{

            EGL10 egl10 =(EGL10)EGLContext.getEGL();
            EGLDisplay eGLDisplay =egl10.eglGetDisplay( EGL10.EGL_DEFAULT_DISPLAY);
            egl10.eglInitialize(eGLDisplay,null);
            int []config_attribs = {
                    // 配置属性
            };

            EGLConfig[]eGLConfigs =new EGLConfig[1];


            // eglChooseConfig fills at most one config, and eGLConfigs[0] serves both the context
            // and the window surface.
            egl10.eglChooseConfig(eGLDisplay,config_attribs,eGLConfigs,1,new int[1]);
            EGLContext egl_context = egl10.eglCreateContext(eGLDisplay, eGLConfigs[0], EGL10.EGL_NO_CONTEXT, new int[]{0x3098, 2, EGL10.EGL_NONE});
            EGLSurface egl_surface = egl10.eglCreateWindowSurface(eGLDisplay, eGLConfigs[0], surfaceView, new int[]{EGL10.EGL_NONE});
            egl10.eglMakeCurrent(eGLDisplay,egl_surface, egl_surface, egl_context);
            GLES20.glClearColor(0, 0, 0, 1);

            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

            // eglSwapBuffers presents the cleared buffer; only then is the surface destroyed and
            // the context unbound ahead of its own destruction.
            egl10.eglSwapBuffers(eGLDisplay, egl_surface);
            egl10.eglDestroySurface(eGLDisplay, egl_surface);
            egl10.eglMakeCurrent(eGLDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            egl10.eglDestroyContext(eGLDisplay,egl_context);
            egl10.eglTerminate(eGLDisplay);



        }  catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Non-cancelable warning with two buttons: cancel goes to DialogDismissClickListener and yes
     * to RioSettingsClickListener. onResume opens it instead of resuming.
     */
    public void showWarningDialog(String s) {
        try {
            developerOptionDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            developerOptionDialog.setCancelable(false);
            developerOptionDialog.setContentView(R.layout.message_developer_option);
            developerOptionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            TextView text_ = (TextView) developerOptionDialog.findViewById(R.id.text_msg);
            text_.setText(s);
            Button no_btn = (Button) developerOptionDialog.findViewById(R.id.cancel_btn);
            Button yes_btn = (Button) developerOptionDialog.findViewById(R.id.yes_btn);
            no_btn.setOnClickListener(new DialogDismissClickListener(this));
            yes_btn.setOnClickListener(new RioSettingsClickListener(this));
            developerOptionDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns true only when an active network exists and reports itself connected and available.
     * Otherwise it shows the no-connection warning toast and returns false, so each wrapper below
     * also shows the toast when offline.
     */
    public boolean isAccessAllowed() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getApplicationContext().getSystemService(TextDecoder.key(""));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();

        if (isConnected) {
            return true;
        } else {

            FancyToast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_No_Internet_connection),
                    FancyToast.LENGTH_LONG, FancyToast.WARNING, true).show();
            return false;
        }
    }


    /**
     * Builds a device description from the model, brand, release and SDK level, prefixed with the
     * capitalised manufacturer unless the combined text already starts with it. Example:
     * manufacturer "abc" and model "x1" give "Abc", a separator, then the model text. The check is
     * case-sensitive, and text that already starts with the manufacturer is only capitalised.
     */
    public String formatDurationText() {


        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String brand = Build.BRAND;
        String osVersion = Build.VERSION.RELEASE;
        int sdkInt = Build.VERSION.SDK_INT;

        String processedModel = model + com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey("") + brand + com.hj.classes.ModuleDownload.DownloadStore2.decode("") + osVersion + com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey("") + sdkInt;
        if (processedModel.startsWith(manufacturer)) {
            return sanitizeDeviceText(processedModel);
        } else {
            String combinedString = sanitizeDeviceText(manufacturer) + com.hj.classes.ModuleDownload.DownloadStore2.decode("") + processedModel;
            return combinedString;
        }

    }



    /**
     * Upper-cases only the first character, so "abc" becomes "Abc"; null or empty input gives an
     * empty string, and input already starting in upper case is returned unchanged.
     */
    private String sanitizeDeviceText(String input) {
        if (input == null || input.length() == 0) return "";

        char firstChar = input.charAt(0);
        if (Character.isUpperCase(firstChar)) return input;

        return Character.toUpperCase(firstChar) + input.substring(1);
    }


    /**
     * Does nothing while no player exists or it is paused. Otherwise it stores and applies the new
     * speed, cancels five timer fields, saves progress and the record, and restarts the periodic
     * tasks. The speed is stored before saveProgress runs, so the entry written here already
     * carries the new value.
     */
    public void setPlaybackSpeed(float newSpeed) {

        try {
            if (player == null || !player.getPlayWhenReady()) return;

            // Update the current playback speed
            playbackSpeed = newSpeed;

            // Apply new playback speed to ExoPlayer
            player.setPlaybackSpeed(newSpeed);

            // Reset timers and restart tracking
            if (positionSaver_ != null) {
                positionSaver_.cancel();
                positionSaver_ = null;
            }

            if (timer22 != null) {
                timer22.cancel();
                timer22 = null;
            }

            if (timer != null) {
                timer.cancel();
                timer = null;
            }

            if (autoHideTimer != null) {
                autoHideTimer.cancel();
                autoHideTimer = null;
            }

            if (autoHideTimer2 != null) {
                autoHideTimer2.cancel();
                autoHideTimer2 = null;
            }

            saveProgress();
            saveRecord();

            // Restart tracking and position updates
            startClockTimer();
            startProgressTimer2();
            startProgressTimer();
            startPollingTimer();
            startStatusTimer();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }



    /**
     * Starts the decrypted file at seekPosition on the current player without recreating it. It
     * resets lastCheck, schedules the progress view to hide after five seconds and reloads the
     * caption counters. When filePath is set and both autoPlay and canSeek are true, it inserts or
     * increments the play counters, stores a new media row id in preferences, prepares the media,
     * seeks and plays. Unlike startPlayback(), it does not set isLoading, which onResume checks
     * before resuming.
     */
    public void startPlayback(long seekPosition) {

        try {

            lastCheck = 0L;

            postDelayedAction();

            startStatusTimer();

            com.hj.classes.Models.CaptionStat[] captions = dataStore.loadCaptions(userId, contentId, itemId, bookingId);

            for (int i = 0; i < captions.length; i++) {
                lastCount = captions[i].getCount();
                lastPosition = captions[i].getRatio();
                lastTime = captions[i].getStartTime();
                extraCount = captions[i].getLabel();
            }

            StreamState.setStream(storageStream);
            // StreamState receives the stream and its length before any data source reads from it;
            // a null storageStream makes this throw, and nothing starts.
            StreamState.setStreamLength(storageStream.getLength());

            videoSurface.setSecure(true);


            if (filePath != null && !filePath.isEmpty() && autoPlay && canSeek) {

                Date currentTime = new Date();
                SimpleDateFormat format2 = new SimpleDateFormat(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey(""), Locale.ENGLISH);
                String date = format2.format(currentTime);
                long id = prefs.getLong(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), 0);

                long eventId = prefs.getLong(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey(""), 0);
                com.hj.classes.Models.MediaTrack[] mediaTracks = dataStore.loadMediaTracks(userId, contentId, itemId, bookingId);

                long mediaCount = 0;
                long mediaDuration = 0;
                for (int i = 0; i < mediaTracks.length; i++) {
                    mediaCount = mediaTracks[i].getCount();
                    mediaDuration = mediaTracks[i].getDuration();
                }


                // No earlier track row means a first play, giving a new row with version and
                // stream count 1; otherwise the version grows by one, for example from 2 to 3.
                if (mediaCount == 0 && mediaDuration == 0) {

                    String url = filePath;
                    // The file name is the part after the last decoded separator; with no
                    // separator, lastIndexOf gives -1 and the whole path is kept.
                    String filename = url.substring(url.lastIndexOf(com.hj.classes.ModuleDownload.DownloadStore2.decode("")) + 1);

                    fileName = filename;

                    String jsonData = mediaInfo.getDeviceId();

                    String mediaUrl = filename;
                    com.hj.classes.Models.MediaTrack mediaItem = new com.hj.classes.Models.MediaTrack();

                    mediaItem.setFileName(mediaUrl);
                    mediaItem.setDeviceRef(jsonData);


                    mediaItem.setStatus(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey(""));
                    mediaItem.setPosition(playbackPosition);
                    mediaItem.setSize(storageStream.getLength());


                    mediaItem.setKind(com.hj.classes.ModuleDownload.DownloadStore2.decode(""));
                    mediaItem.setLabel(null);
                    mediaItem.setContentId(itemId);

                    mediaItem.setUserId(lastUpdateTime);
                    mediaItem.setOffset(bookingId);
                    mediaItem.setDeviceId(deviceId);
                    mediaItem.setStartOffset(courseId);

                    mediaItem.setVersion(1L);
                    mediaItem.setRate(0.0);


                    mediaItem.setFlags(eventId);
                    mediaItem.setAttemptCount(0L);
                    mediaItem.setDescription(currentDateText);
                    mediaItem.setCreatedAt(currentDateText);
                    mediaItem.setBookingId(bookingId);
                    mediaItem.setStreamCount(1L);
                    mediaItem.setElapsed(elapsedMs);

                    mediaItem.setRecordedAt(date);
                    mediaItem.setLastUpdated(id);
                    mediaItem.setType(currentDateText);

                    dataStore.insertEntry(mediaItem);


                } else {
                    long version = mediaCount;
                    version = version + 1;
                    com.hj.classes.Models.MediaTrack mediaItem = new com.hj.classes.Models.MediaTrack();
                    mediaItem.setUserId(userId);
                    mediaItem.setVersion(version);
                    mediaItem.setUpdatedAt(currentDateText);
                    mediaItem.setCurrentBookingId(bookingId);
                    mediaItem.setStartOffset(courseId);
                    mediaItem.setContentId(itemId);
                    mediaItem.setElapsed(elapsedMs);
                    mediaItem.setRecordedAt(date);
                    mediaItem.setDeviceId(deviceId);
                    mediaItem.setLastUpdated(contentId);
                    dataStore.updateEvent(mediaItem);
                }

                // Caption statistics follow the same first-or-increment rule, with 1 in the
                // expires field on the first play.
                if (lastCount == 0 && lastTime == 0 && extraCount == 0) {

                    com.hj.classes.Models.CaptionStat captionStat = new com.hj.classes.Models.CaptionStat();
                    captionStat.setName(itemId);
                    captionStat.setStartTime(lastUpdateTime);
                    captionStat.setDescription(eventId);
                    captionStat.setLevel(bookingId);
                    captionStat.setUpdated(id);

                    captionStat.setExpires(1L);
                    captionStat.setRatio(lastPosition);
                    captionStat.setCode(date);

                    dataStore.insertStats(captionStat);


                } else {

                    long version = lastCount;
                    version = version + 1;
                    com.hj.classes.Models.CaptionStat captionStat = new com.hj.classes.Models.CaptionStat();
                    captionStat.setName(itemId);
                    captionStat.setStartTime(userId);
                    captionStat.setDescription(eventId);
                    captionStat.setLevel(bookingId);
                    captionStat.setUpdated(id);

                    captionStat.setExpires(version);
                    captionStat.setRatio(lastPosition);
                    captionStat.setCode(date);

                    dataStore.saveEntry(captionStat);

                }

                long count1 = prefs.getLong(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey(""), 0);

                com.hj.classes.Models.CaptionEntry captionEntry = new com.hj.classes.Models.CaptionEntry();
                captionEntry.setLength(0l);
                captionEntry.setEndTime(count1);
                captionEntry.setItemId(itemId);
                captionEntry.setStartTime(lastUpdateTime);
                captionEntry.setOffset(courseId);
                captionEntry.setFileRef(currentDateText);
                captionEntry.setCategory(currentDateText);
                captionEntry.setRate(0d);
                captionEntry.setSeekTime(0l);
                captionEntry.setLabel(currentDateText);
                captionEntry.setFileId(0l);
                captionEntry.setNote(currentDateText);
                captionEntry.setBookingRef(bookingId);
                captionEntry.setTag(currentDateText);


                captionEntry.setTotal(bookingId);
                captionEntry.setCount(1L);
                captionEntry.setTimestamp(elapsedMs);
                captionEntry.setDeviceId(deviceId);

                captionEntry.setAuthor(id);
                captionEntry.setPosition(eventId);

                // insertMedia returns the new row id, which is logged and committed to
                // preferences.
                Long newId = dataStore.insertMedia(captionEntry);
                Log.e(com.hj.classes.ModuleDownload.DownloadStore2.decode(""), Long.toString(newId));


                prefsEditor.putLong(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey(""), newId);
                prefsEditor.commit();


                com.hj.classes.Models.DownloadItem downloadItem = new com.hj.classes.Models.DownloadItem();


                downloadItem.setCreatedTime(id);
                downloadItem.setSize(1);
                downloadItem.setFilePath(currentDateText);

                dataStore.insertDownload(downloadItem);


                controlsLayout.setVisibility(View.VISIBLE);
                placeholderLayout.setVisibility(View.VISIBLE);
                overlayLayout.setVisibility(View.VISIBLE);
                playIcon.setImageResource(com.hj.classes.R.drawable.ic_pause_24);


                //get data source
                dataSource = new com.hj.classes.storage.CbfsDataSource(StreamState.getStorage(), StreamState.getStreamUri());

                //create data spec
                DataSpec dataSpec = new DataSpec(Uri.parse(StreamState.getStreamUri().toString()));

                //open data source
                try {
                    // A failed open is only printed; preparation continues through the factory's
                    // own data sources.
                    dataSource.open(dataSpec);
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

                //get data source factory
                com.google.android.exoplayer2.upstream.DataSource.Factory dataSourceFactory = new NewRioDataSourceFactory(this);

                Log.e("", com.hj.classes.ModuleDownload.DownloadStore2.decode("") + dataSource.getUri());

                prefsEditor.putString(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.decodeKey(""), dataSource.getUri().toString());
                prefsEditor.apply();

                assert dataSource.getUri() != null;

                MediaItem mediaItemm = MediaItem.fromUri(dataSource.getUri());
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory())
                        .createMediaSource(mediaItemm);
                // A seekTo issued right after prepare takes effect once the media is ready, so
                // playback begins at seekPosition rather than at 0.
                player.setMediaSource(mediaSource);
                player.prepare();
                player.seekTo(seekPosition);
                player.setPlayWhenReady(true);


                // Clearing both flags keeps a repeated call from preparing again until a stop path
                // sets them back to true.
                autoPlay = false;
                canSeek = false;


                startClockTimer();
                startProgressTimer2();
                startProgressTimer();
                startPollingTimer();
                startStatusTimer();


            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }

    }

    /**
     * timer22, autoHideTimer2 and positionSaver_ are cancelled by setPlaybackSpeed and
     * handleAccessResult together with timer and autoHideTimer.
     */
    Timer timer22;

/**
 * Posts NewRioHideProgressRunnable 5 seconds later on a new Handler bound to the calling thread's
 * looper, so it must be called from a thread that has one, such as the main thread. This handler
 * is separate from the handler field and is not cleared by onDestroy.
 */
public void postDelayedAction() {
    Handler handler = new Handler();
    handler.postDelayed(new NewRioHideProgressRunnable(this), 5000); // 5000 milliseconds (5 seconds)
}
    Timer autoHideTimer2;
    Timer positionSaver_;

    PhoneStateListener phoneStateListener;
    Button secondaryButton;
    long sessionStartTime;

    /**
     * Binds tagInput, which addTag and uploadPlaybackState2 read, so this dialog has to be opened
     * before either runs; save goes to NewRioSaveListener and cancel to
     * DismissDialogClickListener.
     */
    public void showTagDialog() {

        try {

            dialog = new android.app.Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);

            dialog.setCancelable(false);

            dialog.setContentView(com.hj.classes.R.layout.content_tag_dialog);

            tagInput = dialog.findViewById(com.hj.classes.R.id.content_edit_tag);
            Button cancelButton = dialog.findViewById(com.hj.classes.R.id.ratingcancel);
            Button saveButton = dialog.findViewById(com.hj.classes.R.id.ratingconfirm);

            cancelButton.setOnClickListener(new DismissDialogClickListener(this));

            saveButton.setOnClickListener(new NewRioSaveListener(this));
            dialog.show();


        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    VideoItem[] videoItems;


    long eventId;

    /**
     * Non-cancelable dialog with one button for NewRioDismissClickListener2; unlike the other
     * dialog helpers it has no try, so an inflation or lookup error reaches the caller.
     */
    public void showResendOtpDialog() {


        loadingDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.resend_otp);
        Button no_btn2 = (Button) loadingDialog.findViewById(R.id.login_btn1);
        no_btn2.setOnClickListener(new NewRioDismissClickListener2(this));
        loadingDialog.show();
    }


    // -------------------- METHODS --------------------

    public void handleAccessResult() {

        // Starts or refuses playback according to accessMode. Mode 1 requires a stored non-zero id
        // equal to contentId, and mode 2 requires a usage row for contentId and itemId; in both,
        // only playMode 3 or 0 actually calls startPlayback. A refusal shows a toast, tears down a
        // paused player, shows the overlay while hiding the controls and placeholder, and opens
        // the permission dialog. Any other access mode does nothing.
        try {


            if (accessMode == 1) {


                // Check the stored id in SharedPreferences first
                long openCourseId = prefs.getLong(
                        com.hj.classes.ModuleDownload.DownloadStore2.lookup(""),
                        0
                );

                // A zero id means none was stored, and it is refused like a different id.
                if (openCourseId != 0) {

                    if (openCourseId == contentId) {

                        // When access is allowed but playMode is neither 3 nor 0, nothing happens:
                        // no playback and no message.
                        if (playMode == 3 || playMode == 0) {
                            startPlayback();
                        }


                    } else {

                        // The toast comes first; the assignment inside the next condition
                        // refreshes isPlaying and tears down only a paused player, so a playing
                        // one keeps going under the dialog.
                        FancyToast.makeText(
                                getApplicationContext(),
                                r.getString(R.string.MainActivity_Do_not_have_permission_play),
                                Toast.LENGTH_LONG,
                                FancyToast.INFO,
                                true
                        ).show();

                        // Stop and clean up when playback is not running
                        if (!(isPlaying = player.getPlayWhenReady())) {

                            // Save UI and progress state
                            saveProgress();
                            saveRecord();

                            titleView.setText("");
                            editor.remove(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.lookup(""));
                            editor.commit();

                            // Full stop of playback
                            player.stop();
                            player.release();
                            player.seekTo(0);

                            // Reset index & icons
                            currentIndex = 0;
                            playIcon.setImageResource(R.drawable.ic_new_video_40);

// Clear stream state
                            StreamState.attachStream((CBFSStorageStream) null);

// Reset video surface
                            releaseSurface(videoSurface);

// Reset all timers
                            if (positionSaver_ != null) {
                                positionSaver_.cancel();
                                positionSaver_.purge();
                                positionSaver_ = null;
                            }

                            if (timer22 != null) {
                                timer22.cancel();
                                timer22.purge();
                                timer22 = null;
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

                            if (autoHideTimer2 != null) {
                                autoHideTimer2.cancel();
                                autoHideTimer2.purge();
                                autoHideTimer2 = null;
                            }

// Reset flags and reinitialize the player
                            autoPlay = true;
                            canSeek = true;

                            // A new player replaces the released one, so the activity still holds
                            // a usable instance.
                            initPlayer();
                        }

// Update UI to show placeholder/locked overlay
                        playIcon.setImageResource(R.drawable.ic_new_video_40);
                        // Unlike the denial paths of refreshPlaybackState, here overlayLayout
                        // stays visible and placeholderLayout is hidden.
                        overlayLayout.setVisibility(View.VISIBLE);
                        controlsLayout.setVisibility(View.GONE);
                        placeholderLayout.setVisibility(View.GONE);

                        showValidationDialog(
                                r.getString(R.string.MainActivity_Do_not_have_permission_play)
                        );


                    }
                } else {

                    FancyToast.makeText(
                            getApplicationContext(),
                            r.getString(R.string.MainActivity_Do_not_have_permission_play),
                            Toast.LENGTH_LONG,
                            FancyToast.INFO,
                            true
                    ).show();

                    // Stop and clean up when playback is not running
                    if (!(isPlaying = player.getPlayWhenReady())) {

                        // Save UI and progress state
                        saveProgress();
                        saveRecord();

                        titleView.setText("");
                        editor.remove(com.hj.classes.ModuleDownload.DownloadStore2.lookup(""));
                        editor.commit();

                        // Full stop of playback
                        player.stop();
                        player.release();
                        player.seekTo(0);

                        // Reset index & icons
                        currentIndex = 0;
                        playIcon.setImageResource(R.drawable.ic_new_video_40);

// Clear stream state
                        StreamState.attachStream((CBFSStorageStream) null);

// Reset video surface
                        releaseSurface(videoSurface);

// Reset all timers
                        if (positionSaver_ != null) {
                            positionSaver_.cancel();
                            positionSaver_.purge();
                            positionSaver_ = null;
                        }

                        if (timer22 != null) {
                            timer22.cancel();
                            timer22.purge();
                            timer22 = null;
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

                        if (autoHideTimer2 != null) {
                            autoHideTimer2.cancel();
                            autoHideTimer2.purge();
                            autoHideTimer2 = null;
                        }

// Reset flags and reinitialize the player
                        autoPlay = true;
                        canSeek = true;

                        initPlayer();
                    }

// Update UI to show placeholder/locked overlay
                    playIcon.setImageResource(R.drawable.ic_new_video_40);
                    overlayLayout.setVisibility(View.VISIBLE);
                    controlsLayout.setVisibility(View.GONE);
                    placeholderLayout.setVisibility(View.GONE);

                    // No stored id: show locked overlay and dialog
                    showValidationDialog(
                            r.getString(R.string.MainActivity_Do_not_have_permission_play)
                    );
                }
            }

            // Access mode 2: check the stored usage records
            if (accessMode == 2) {

                // Mode 2 queries through db, the same helper object as dataStore.
                usageStats = db.loadUsageStats(contentId, itemId);
                if (usageStats.length != 0) {
                    if (playMode == 3 || playMode == 0) {
                        startPlayback();
                    }
                } else {

                    FancyToast.makeText(getApplicationContext(), r.getString(R.string.MainActivity_Do_not_have_permission_play), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
                    // Stop and clean up when playback is not running
                    if (!(isPlaying = player.getPlayWhenReady())) {

                        // Save UI and progress state
                        saveProgress();
                        saveRecord();

                        titleView.setText("");
                        editor.remove(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.lookup(""));
                        editor.commit();

                        // Full stop of playback
                        player.stop();
                        player.release();
                        player.seekTo(0);

                        // Reset index & icons
                        currentIndex = 0;
                        playIcon.setImageResource(R.drawable.ic_new_video_40);

// Clear stream state
                        StreamState.attachStream((CBFSStorageStream) null);

// Reset video surface
                        releaseSurface(videoSurface);

// Reset all timers
                        if (positionSaver_ != null) {
                            positionSaver_.cancel();
                            positionSaver_.purge();
                            positionSaver_ = null;
                        }

                        if (timer22 != null) {
                            timer22.cancel();
                            timer22.purge();
                            timer22 = null;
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

                        if (autoHideTimer2 != null) {
                            autoHideTimer2.cancel();
                            autoHideTimer2.purge();
                            autoHideTimer2 = null;
                        }

// Reset flags and reinitialize the player
                        autoPlay = true;
                        canSeek = true;

                        initPlayer();
                    }

// Update UI to show placeholder/locked overlay
                    playIcon.setImageResource(R.drawable.ic_new_video_40);
                    overlayLayout.setVisibility(View.VISIBLE);
                    controlsLayout.setVisibility(View.GONE);
                    placeholderLayout.setVisibility(View.GONE);

                    showValidationDialog(r.getString(R.string.MainActivity_Do_not_have_permission_play));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    Button refresh_err_btn;
    /**
     * The same DatabaseHelper as dataStore; onCreate assigns both in one statement.
     */
    DatabaseHelper db;
    /**
     * The same localized Resources object as resources; onCreate assigns both in one statement.
     */
    Resources r;
    double positionSecond;
    String baseLanguage;
    long startTime;
    MetricsRecord[] metricsRecords;

    // ---- Playlist ----
    Book[] books;
    long timestamp;

    // ---- Members the player's helpers use ----
    long nextTime;
    int retryDelayMs = 10000;
    int timeoutMs = 10000;
    double bufferedRatio;
    double watchRatio;
    long watchTime;
    String errorMessage2;
    long startClock;
    boolean isActive;
    BottomSheetDialog menuSheet;
    UsageStats[] rows;
    UsageStats[] matches;
    /**
     * delayHandler and the two runnables are created with the activity, and the runnables hold a
     * reference to it.
     */
    Handler delayHandler = new Handler();
    Runnable progressTask = new PlaybackProgressTask(this);
    Runnable tickTask = new HideMediaViewsRunnable(this);

    // The stopped player's surface is cleared the same way wherever playback ends.
    void releaseSurface(SurfaceView surfaceView) {
        resetSurface(surfaceView);
    }

    /**
     * Whatever their names, these wrappers all clear a surface through resetSurface; the static
     * forms take the activity as a parameter.
     */
    void releaseVideoSurface(SurfaceView surfaceView) {
        resetSurface(surfaceView);
    }

    void hideStreamControlMessage(SurfaceView surfaceView) {
        resetSurface(surfaceView);
    }

    void fitVideoToHeight(SurfaceView surfaceView) {
        resetSurface(surfaceView);
    }

    void resetVideoSurface() {
        resetSurface(videoSurface);
    }

    /**
     * Static form of the reset, called with an activity reference instead of from an instance
     * method.
     */
    static void resetVideoSurface(NewRioActivity activity, SurfaceView surfaceView) {
        activity.resetSurface(surfaceView);
    }

    static String formatElapsed(NewRioActivity activity, long elapsedTime) {
        return activity.formatElapsed(elapsedTime);
    }

    static void detachSurface(NewRioActivity activity, SurfaceView surfaceView) {
        activity.resetSurface(surfaceView);
    }

    /**
     * These three methods each return isAccessAllowed, including its toast when offline.
     */
    boolean hasInternetConnection() {
        return isAccessAllowed();
    }

    boolean isOnline() {
        return isAccessAllowed();
    }

    boolean shouldResumeOnReturn() {
        return isAccessAllowed();
    }

    // After the tag button paused playback, the tag dialog opens.
    void updatePlayPauseState() {
        showTagDialog();
    }

    /**
     * Asks InputMethodManager to hide the soft keyboard attached to the view's window; flag 0
     * hides it however it was opened.
     */
    void hideKeyboard(View view) {
        ((android.view.inputmethod.InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // Counters of the stopped session
    void resetPlaybackState() {
        // Clearing these keeps the next saveProgress and saveRecord from adding amounts left over
        // from the stopped session; pendingTag is dropped along with them.
        pendingOffset = 0;
        lastSeconds = 0;
        lastPosition2 = 0;
        pendingTag = null;
    }
}
