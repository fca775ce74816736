/*
 * Shows one image stored inside an encrypted vault file and records how often and how long it is
 * viewed. onCreate reads identifiers from shared preferences, applies the saved locale and
 * crash-report keys, and stops early on an emulator or when the item is not allowed for this
 * device. Otherwise it writes or updates page, item and media rows through DatabaseHelper, then
 * calls loadVaultImage to decrypt and show the picture. onResume starts four repeating timers once
 * per resume; onPause cancels them and, like onBackPressed, persists totals through saveRecords
 * and saveSession. A query dialog collects text that sendRecord posts over HTTP, and
 * handleResponse turns a reply with statusCode 200 into a local message row.
 */
package com.app.classes.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cbfsstorage.CBFSStorageException;
import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.shashank.sony.fancytoastlib.FancyToast;

import com.hj.classes.R;
import com.hj.classes.storage.CryptoUtils;

import fr.maxcom.libmedia.Licensing;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class DisplayImage extends AppCompatActivity {
    /**
     * Shared constant used as the preference file name, the toolbar title, the fallback locale
     * code and several fallback texts; EMPTY_TEXT exposes the same value publicly.
     */
    private static final String EMPTY_VALUE = "";
    public static final String EMPTY_TEXT = EMPTY_VALUE;
    /**
     * Vault stream for the displayed image. It stays open after loadVaultImage reads it and is
     * closed only in onDestroy, together with the vault.
     */
    public CBFSStorageStream imageStream;
    public String localeCode;
    public InputStream imageInput;
    /**
     * Encoded image bytes read fully from the vault, which BitmapFactory decodes in
     * loadVaultImage.
     */
    public byte[] imageBytes;
    public boolean isLoaded;
    public long sessionSeconds = 0;
    String imageName;
    String imageSource;
    String displayUrl;
    TextView serialKeyView;
    EditText commentInput;
    String timestamp;
    Context appContext;
    public Locale currentLocale;
    Resources resources;
    SharedPreferences prefs;
    CBFSStorageStream vaultStream;
    /**
     * A non-null Timer field means its schedule is live. Every cancel site sets the field back to
     * null so that a later start creates a new Timer, because a cancelled java.util.Timer cannot
     * be scheduled again.
     */
    Timer pollTimer;
    Timer clockTimer;
    Timer imageTimer;
    Dialog messageDialog;
    Dialog queryDialog;
    String deviceName;
    /**
     * Held as a string from preferences. Every write path parses it with Long.parseLong when it is
     * non-empty and uses 0 otherwise, so a non-numeric stored value throws NumberFormatException
     * into the surrounding catch.
     */
    String recordId = null;
    String allowedDevices;
    PhotoView photoView;
    Cbvault vault;
    String vaultPath;
    String fileTag;
    String userId;
    long itemId;
    long moduleId;
    long categoryId;
    long profileId;
    long timeSpent;
    com.hj.classes.database.DatabaseHelper database;
    /**
     * HTTP status of the last reply. It starts at 0, so handleResponse treats a reply as failed
     * until something assigns 200 here.
     */
    int statusCode = 0;
    /**
     * Result of isEmulator from onCreate. When true, onCreate shows only the error dialog and
     * skips the database writes and image loading.
     */
    boolean emulatorDetected;
    long deviceId;
    String queryId;
    Date sessionStart;
    SharedPreferences.Editor prefsEditor;
    String userName;
    double totalDuration;
    com.hj.classes.Models.MediaRecord[] sessionRecords;
    com.hj.classes.Models.MetricsRecord[] pageRecords;
    double averageScore;
    com.hj.classes.Models.QueryMessage[] queryRecords;
    Timer syncTimer;
    com.hj.classes.Models.MetricsRecord[] pageList;
    Date resumeDate;
    FirebaseCrashlytics crashlytics;
    String pendingSession;
    com.hj.classes.Models.MediaRecord[] clockRecords;
    /**
     * Amount added to the stored duration in saveSession; it is reset to 0 after each save so the
     * same time is not counted twice.
     */
    long pendingDuration;
    Timer pageTimer;
    Timer heartbeatTimer;
    /**
     * Reset to 0 at the end of saveRecords once the page metrics are written.
     */
    long elapsedTime;
    String tagValue;
    String serialKey;
    String lastSyncDate;
    Dialog errorDialog;

    /**
     * Combines many Build property tests into one flag. These are substring and prefix tests on
     * FINGERPRINT, MODEL and MANUFACTURER, a search in a lower-cased string built from eight Build
     * fields, a BRAND and DEVICE prefix pair, PRODUCT and HARDWARE comparisons, and whether a path
     * under external storage exists. The later results are ORed into devMode. Any exception is
     * printed, and the method returns whatever devMode held at that point, so a failure part-way
     * through gives a partial result instead of an error.
     */
    public boolean isEmulator() {
        boolean devMode = false;
        try {
            devMode = Build.FINGERPRINT.contains(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi("")) || Build.FINGERPRINT.contains(com.hj.classes.Models.StringDecoder.decodeInfo("")) || Build.FINGERPRINT.contains(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi("")) || Build.FINGERPRINT.contains(com.hj.classes.Models.StringDecoder.decodeInfo(""));
            devMode = (Build.FINGERPRINT.startsWith(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi("")) || Build.FINGERPRINT.startsWith(com.hj.classes.Models.StringDecoder.decodeInfo("")) || Build.MODEL.contains(EMPTY_VALUE) || Build.MODEL.contains(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi("")) || Build.MODEL.contains(com.hj.classes.Models.StringDecoder.decodeInfo("")) || Build.MANUFACTURER.contains(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi("")));
            // The eight fields are joined with no separator and lower-cased again for each of the
            // eight tests, so a match can span the boundary between two fields. toLowerCase uses
            // the default locale, which attachLocale has already set in onCreate, so case folding
            // follows the chosen language.
            boolean buildInfoMatch = (Build.FINGERPRINT + Build.DEVICE + Build.MODEL + Build.BRAND + Build.PRODUCT + Build.MANUFACTURER + Build.HARDWARE + Build.CPU_ABI).toLowerCase().contains(com.hj.classes.Models.StringDecoder.decodeInfo("")) || (Build.FINGERPRINT + Build.DEVICE + Build.MODEL + Build.BRAND + Build.PRODUCT + Build.MANUFACTURER + Build.HARDWARE + Build.CPU_ABI).toLowerCase().contains(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi("")) || (Build.FINGERPRINT + Build.DEVICE + Build.MODEL + Build.BRAND + Build.PRODUCT + Build.MANUFACTURER + Build.HARDWARE + Build.CPU_ABI).toLowerCase().contains(com.hj.classes.Models.StringDecoder.decodeInfo("")) || (Build.FINGERPRINT + Build.DEVICE + Build.MODEL + Build.BRAND + Build.PRODUCT + Build.MANUFACTURER + Build.HARDWARE + Build.CPU_ABI).toLowerCase().contains(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi("")) || (Build.FINGERPRINT + Build.DEVICE + Build.MODEL + Build.BRAND + Build.PRODUCT + Build.MANUFACTURER + Build.HARDWARE + Build.CPU_ABI).toLowerCase().contains(com.hj.classes.Models.StringDecoder.decodeInfo("")) || (Build.FINGERPRINT + Build.DEVICE + Build.MODEL + Build.BRAND + Build.PRODUCT + Build.MANUFACTURER + Build.HARDWARE + Build.CPU_ABI).toLowerCase().contains(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi("")) || (Build.FINGERPRINT + Build.DEVICE + Build.MODEL + Build.BRAND + Build.PRODUCT + Build.MANUFACTURER + Build.HARDWARE + Build.CPU_ABI).toLowerCase().contains(com.hj.classes.Models.StringDecoder.decodeInfo("")) || (Build.FINGERPRINT + Build.DEVICE + Build.MODEL + Build.BRAND + Build.PRODUCT + Build.MANUFACTURER + Build.HARDWARE + Build.CPU_ABI).toLowerCase().contains(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""));
            devMode = devMode || buildInfoMatch;
            boolean brandDeviceMatch = Build.BRAND.startsWith(com.hj.classes.Models.StringDecoder.decodeInfo("")) && Build.DEVICE.startsWith(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""));
            devMode = devMode || brandDeviceMatch;
            boolean productMatch = Build.PRODUCT.equals(com.hj.classes.Models.StringDecoder.decodeInfo("")) || Build.PRODUCT.contains(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi("")) || Build.PRODUCT.contains(com.hj.classes.Models.StringDecoder.decodeInfo(""));
            devMode = devMode || productMatch;
            boolean hardwareMatch = com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi("").equals(Build.HARDWARE);
            devMode = devMode || hardwareMatch;
            boolean productEquals = EMPTY_VALUE.equals(Build.PRODUCT);
            devMode = devMode || productEquals;
            // File.exists returns false both when the path is missing and when it cannot be
            // checked, so an unreadable location counts as no match instead of throwing.
            boolean fileExists = new File(Environment.getExternalStorageDirectory().toString() + File.separatorChar + com.hj.classes.Models.StringDecoder.decodeInfo("") + File.separatorChar + com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi("")).exists();
            devMode = devMode || fileExists;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return devMode;
    }


    /**
     * All setup runs inside one try block, so a failure after the window flags are set is only
     * printed and the screen keeps whatever state it reached. The keep-on and secure flags are
     * applied before super.onCreate and setContentView, so the first frame is already protected
     * from capture.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //Let's keep the screen on
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //Blocking screenshots and screen recording
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.display_image);
            //Setting the preferences
            prefsEditor = this.getSharedPreferences(EMPTY_VALUE, MODE_PRIVATE).edit();
            prefs = this.getSharedPreferences(EMPTY_VALUE, Context.MODE_PRIVATE);

            //Getting the users language choice//

            userName = prefs.getString(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""), null);

            // The string read here is used only as a locale code. When none is stored it falls
            // back to the shared constant before setAppLocale and attachLocale apply it.
            if (userName == null) {
                userName = EMPTY_VALUE;
                setAppLocale(EMPTY_VALUE);
            }
            // Code for changing local
            this.setAppLocale(userName);
            // attachLocale returns a context configured for that locale. Its Resources, not the
            // activity's own, supply every translated toast and dialog string below. The
            // allowed-device array later comes from getResources instead.
            appContext = this.attachLocale(this, userName);
            //Translated Strings
            resources = appContext.getResources();

            //Datetime handling
            Date dateNow = new Date();
            SimpleDateFormat dateFormatGmt = new SimpleDateFormat(com.hj.classes.Models.StringDecoder.decodeInfo(""), Locale.ENGLISH);

            // Formatted once at creation and reused as the tag on the media record inserted at the
            // end of onCreate.
            String dateTimeString = dateFormatGmt.format(dateNow);
            //Getting some preferences
            String deviceKey = prefs.getString(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""), null);

            String accountKey = prefs.getString(com.hj.classes.Models.StringDecoder.decodeInfo(""), null);

            deviceId = prefs.getLong(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""), 0);

            // Set crashlytics
            String userIdString = String.valueOf(deviceId);
            // The user id and custom keys set here are attached to any crash report sent after
            // this point in the process.
            crashlytics = FirebaseCrashlytics.getInstance();

            crashlytics.setUserId(userIdString);

            assert deviceKey != null;
            crashlytics.setCustomKey(com.hj.classes.Models.StringDecoder.decodeInfo(""), deviceKey);

            assert accountKey != null;
            crashlytics.setCustomKey(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""), accountKey);

            crashlytics.setCustomKey(EMPTY_VALUE, true);

            crashlytics.setCustomKey(com.hj.classes.Models.StringDecoder.decodeInfo(""), dateTimeString);
            //AppBar stuff//

            Toolbar toolbar = findViewById(R.id.toolbar1);
            toolbar.setTitle(EMPTY_VALUE);
            setSupportActionBar(toolbar);
            //Blocking screenshots and screen recording
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            //Checking for emulators//

            emulatorDetected = isEmulator();

            // On an emulator only the error dialog is shown, and none of the metric writes or the
            // image load below runs. onResume still starts its timers afterwards, because the
            // resumed guard does not look at this flag.
            if (emulatorDetected) {

                showErrorDialog(resources.getString(R.string.DisplayHTMLContent_Emulators));

            } else {

                String urlBase = prefs.getString(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""), null);

                String mediaSource = prefs.getString(com.hj.classes.Models.StringDecoder.decodeInfo(""), null);

                int sourceSelection = prefs.getInt(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""), 0);

                int integrationStatus = prefs.getInt(com.hj.classes.Models.StringDecoder.decodeInfo(""), 0);

                userId = prefs.getString(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""), null);

                sessionStart = new Date();

                SimpleDateFormat dateFormat = new SimpleDateFormat(com.hj.classes.Models.StringDecoder.decodeInfo(""), Locale.ENGLISH);

                timestamp = dateFormat.format(sessionStart);

                deviceId = prefs.getLong(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""), 0);

                profileId = prefs.getLong(com.hj.classes.Models.StringDecoder.decodeInfo(""), 0);

                String moduleTitle = prefs.getString(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""), null);

                String moduleSubtitle = prefs.getString(com.hj.classes.Models.StringDecoder.decodeInfo(""), null);

                moduleId = prefs.getLong(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""), 0);

                itemId = prefs.getLong(com.hj.classes.Models.StringDecoder.decodeInfo(""), 0);

                recordId = prefs.getString(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""), null);

                categoryId = prefs.getLong(com.hj.classes.Models.StringDecoder.decodeInfo(""), 0);

                timeSpent = prefs.getLong(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""), 0);

                serialKeyView = findViewById(R.id.my_text);

                photoView = findViewById(R.id.image_display);

                //Initializing the database

                database = new com.hj.classes.database.DatabaseHelper(this);
                // Called with the application context before the listeners are wired and the image
                // is loaded.
                Licensing.allow(getApplicationContext());
                //Buttons

                Button homeButton = findViewById(R.id.home_btn1);
                // Click handling lives in separate listener classes that each receive this
                // activity, so they can call its public methods such as showAskQueryDialog.
                homeButton.setOnClickListener(new BackToMainClickListener2(this));

                Button closeButton = findViewById(R.id.back_btn1);
                closeButton.setOnClickListener(new DisplayImageCloseListener(this));

                Button askQueryButton = findViewById(R.id.ask_query_btn);
                askQueryButton.setOnClickListener(new com.app.classes.Activities.ImageClickListener(this));


                    /* Check that the item is allowed on this device
                    -------------------------------------------------------------------*/
                allowedDevices = database.getAllowedDevices(itemId, userId, deviceId);
                // An empty result ends onCreate here with an informational toast, so no metrics
                // are written and loadVaultImage never runs. A null result throws inside the outer
                // try and ends setup the same way, with only a printed trace.
                if (allowedDevices.length() == 0) {
                    FancyToast.makeText(getApplicationContext(), resources.getString(R.string.DisplayHTMLContent_Device), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                    return;
                }
                String[] allowedDevicesArray = getResources().getStringArray(R.array.AllowedDevices_for);
                // String.split treats its argument as a regular expression, so the separator is
                // matched as a pattern and trailing empty pieces are dropped.
                String[] deviceList = allowedDevices.split(com.hj.classes.Models.StringDecoder.decodeInfo(""));
                List<String> stringList = new ArrayList<>(Arrays.asList(allowedDevicesArray));
                List<String> stringList2 = new ArrayList<>(Arrays.asList(deviceList));
                // Check if any item from stringList is in stringList2
                boolean exists = false;
                // Access is granted as soon as any entry of the resource array equals,
                // case-sensitively, one of the stored values. For example, the array [A, B] and
                // the stored values [C, B] match on B; stored [a] against [A] does not.
                for (String item : stringList) {
                    if (stringList2.contains(item)) {
                        exists = true;
                        break;
                    }
                }
                // If no matching item found, show message and return
                if (!exists) {
                    allowedDevices = null;
                    FancyToast.makeText(getApplicationContext(), resources.getString(R.string.DisplayHTMLContent_Product_Not_Allowed), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                    return;
                }


                // Only when the stored integration flag is 1 does sourceSelection pick the display
                // URL. Values 4 to 6 join the pieces with separators. A selection outside 1 to 6
                // leaves displayUrl unchanged, which is null in a new activity.
                if (integrationStatus == 1) {
                    if (sourceSelection == 1) {
                        displayUrl = userId;
                    }
                    if (sourceSelection == 2) {
                        displayUrl = urlBase;
                    }
                    if (sourceSelection == 3) {
                        displayUrl = mediaSource;
                    }
                    if (sourceSelection == 4) {
                        displayUrl = userId + com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi("") + mediaSource;
                    }
                    if (sourceSelection == 5) {
                        displayUrl = userId + com.hj.classes.Models.StringDecoder.decodeInfo("") + urlBase;
                    }
                    if (sourceSelection == 6) {
                        displayUrl = userId + com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi("") + urlBase + com.hj.classes.Models.StringDecoder.decodeInfo("") + mediaSource;
                    }
                } else {
                    displayUrl = EMPTY_VALUE;
                }
                //Saving the page metrics

                //Checking if the records exist into the table
                int rowsFound = database.countRows(categoryId, moduleId, deviceId, profileId);
                // A count of 0 means a first visit, which inserts a full row with session number
                // and version 1. Otherwise the database's last session number plus 1 is written,
                // so a stored 3 becomes 4.
                if (rowsFound == 0) {
                    //Saving a new record because it doesn't exist yet
                    com.hj.classes.Models.MetricsRecord pageMetric = new com.hj.classes.Models.MetricsRecord();
                    pageMetric.setTitle(moduleTitle);
                    pageMetric.setSubtitle(moduleSubtitle);
                    pageMetric.setTag(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""));
                    pageMetric.setElapsed(0);
                    pageMetric.setScore(0);
                    pageMetric.setStatus(com.hj.classes.Models.StringDecoder.decodeInfo(""));
                    pageMetric.setNotes(null);
                    pageMetric.setCourseId(moduleId);
                    pageMetric.setProfileId(profileId);
                    pageMetric.setUserId(deviceId);
                    pageMetric.setDeviceId(userId);
                    // The same null-or-empty check guards every parse of recordId in this class; 0
                    // is used as the id when nothing is stored.
                    if (recordId != null && !recordId.isEmpty()) {
                        pageMetric.setRecordId(Long.parseLong(recordId));
                    } else {
                        pageMetric.setRecordId(0);
                    }
                    pageMetric.setSessionNumber(1);
                    pageMetric.setRatio(0.00);
                    pageMetric.setTimeSpent(timeSpent);
                    pageMetric.setOffsetValue(0);
                    pageMetric.setNote(timestamp);
                    pageMetric.setCreatedAt(timestamp);
                    pageMetric.setSessionId(deviceId);
                    pageMetric.setVersion(1);
                    pageMetric.setItemId(itemId);
                    pageMetric.setUpdated(timestamp);
                    pageMetric.setCategoryId(categoryId);
                    pageMetric.setStartedAt(sessionStart.getTime());
                    // After the metrics row, an InstanceRecord with status 1, the session
                    // timestamp and a task id from preferences is passed to updateLinks. Both
                    // branches do this.
                    database.insertEntry(pageMetric);
                    //Adding new record to the database
                    long syncTriggerId = prefs.getLong(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""), 0);
                    com.hj.classes.Models.InstanceRecord instanceRecord = new com.hj.classes.Models.InstanceRecord();
                    instanceRecord.setTaskId(syncTriggerId);
                    instanceRecord.setStatus(1);
                    instanceRecord.setCreated(timestamp);
                    // Both branches end by passing an InstanceRecord to updateLinks, so each visit
                    // adds that link update whether the row was new or not.
                    database.updateLinks(instanceRecord);
                } else {
                    //Updating the existing record with the next session number
                    int sessionNumber = database.getIntByNameKeys(categoryId, moduleId, deviceId, userId) + 1;
                    com.hj.classes.Models.MetricsRecord pageMetric = new com.hj.classes.Models.MetricsRecord();
                    pageMetric.setProfileId(profileId);
                    pageMetric.setSessionNumber(sessionNumber);
                    pageMetric.setTimestamp(timestamp);
                    pageMetric.setUpdatedBy(deviceId);
                    if (recordId != null && !recordId.isEmpty()) {
                        pageMetric.setRecordId(Long.parseLong(recordId));
                    } else {
                        pageMetric.setRecordId(0);
                    }
                    pageMetric.setCourseId(moduleId);
                    pageMetric.setItemId(itemId);
                    pageMetric.setUpdated(timestamp);
                    pageMetric.setDeviceId(userId);
                    pageMetric.setCategoryId(categoryId);
                    database.insertMetrics(pageMetric);

                    //Adding new record to the database
                    long syncTriggerId = prefs.getLong(com.hj.classes.Models.StringDecoder.decodeInfo(""), 0);
                    com.hj.classes.Models.InstanceRecord instanceRecord = new com.hj.classes.Models.InstanceRecord();
                    instanceRecord.setTaskId(syncTriggerId);
                    instanceRecord.setStatus(1);
                    instanceRecord.setCreated(timestamp);
                    database.updateLinks(instanceRecord);
                }
                //Checking if the records exist into the table
                int rowsFound2 = database.countRows2(categoryId, moduleId, deviceId, profileId);
                // A second table is checked the same way for the item-level row. The insert starts
                // version at 1 and ratio at 0, and the update stores queryIntWhere plus 1 as the
                // version.
                if (rowsFound2 == 0) {
                    //Saving a new record because it doesn't exist yet
                    com.hj.classes.Models.ItemMeta metricRecord = new com.hj.classes.Models.ItemMeta();
                    metricRecord.setModuleId(moduleId);
                    metricRecord.setProfileId(profileId);
                    metricRecord.setTimeSpent(timeSpent);
                    metricRecord.setUserId(deviceId);
                    metricRecord.setCategoryId(categoryId);
                    metricRecord.setVersion(1);
                    metricRecord.setRatio(0.00);
                    metricRecord.setCreatedAt(timestamp);
                    // Call the database method to insert the record
                    database.insertItemMeta(metricRecord);
                } else {
                    //Updating the existing record with the next session number

                    int sessionNumber = database.queryIntWhere(moduleId, deviceId, categoryId, profileId) + 1;
                    com.hj.classes.Models.ItemMeta metricRecord = new com.hj.classes.Models.ItemMeta();
                    metricRecord.setModuleId(moduleId);
                    metricRecord.setProfileId(profileId);
                    metricRecord.setTimeSpent(timeSpent);
                    metricRecord.setUserId(deviceId);
                    metricRecord.setCategoryId(categoryId);
                    metricRecord.setVersion(sessionNumber);
                    metricRecord.setCreatedAt(timestamp);
                    database.saveEntry(metricRecord);
                }

                // Insert a new media record

                long syncTriggerId = prefs.getLong(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""), 0);
                // A new media record is inserted on every onCreate that gets this far, not only on
                // a first visit. It copies the session timestamp into several fields and the
                // creation time into its tag.
                com.hj.classes.Models.MediaRecord clockMetrics = new com.hj.classes.Models.MediaRecord();
                clockMetrics.setUpdateTime(0);
                clockMetrics.setLength(syncTriggerId);
                clockMetrics.setFileId(moduleId);
                clockMetrics.setSize(profileId);
                if (recordId != null && !recordId.isEmpty()) {
                    clockMetrics.setFlags(Long.parseLong(recordId));
                } else {
                    clockMetrics.setFlags(0);
                }
                clockMetrics.setCreatedAt(timestamp);
                clockMetrics.setTag(dateTimeString);
                clockMetrics.setRate(0.00);
                clockMetrics.setStartTime(0);
                clockMetrics.setLabel(timestamp);
                clockMetrics.setTotal(0);
                clockMetrics.setNote(timestamp);
                clockMetrics.setDuration(deviceId);
                clockMetrics.setAuthor(timestamp);
                clockMetrics.setOffset(deviceId);
                clockMetrics.setPosition(1);
                clockMetrics.setTimestamp(itemId);
                clockMetrics.setDescription(userId);
                clockMetrics.setCount(categoryId);
                clockMetrics.setElapsed(timeSpent);
                //Insertion of a new record
                long lastInsertId = database.insertMediaRecord(clockMetrics);
                // Set the preference
                prefsEditor.putLong(com.hj.classes.Models.StringDecoder.decodeInfo(""), lastInsertId);
                prefsEditor.apply();
                //Start image loading
                loadVaultImage();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the vault file whose path is stored in preferences and reads its root data as a seed.
     * It derives the password from that seed with CryptoUtils.encrypt and continues only if
     * checkVaultPassword accepts it. The image is then found through a file tag read from the
     * vault, read fully into memory, decoded and shown in the PhotoView, and the refresh timer
     * starts. A rejected password does nothing visible, a storage error while opening files shows
     * a dialog, and any other exception is only printed.
     */
    public void loadVaultImage() {

       try {

            vaultPath = prefs.getString(com.hj.classes.Models.StringDecoder.decodeInfo(""), null);
            // Create the vault object
            vault = new Cbvault();
            vault.setRuntimeLicense(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""));
            // Specify the path of the vault file.
            vault.setVaultFile(vaultPath);
            // Use '/' as the path separator
            vault.setPathSeparator('/');
            vault.setUseJournaling(false);
            vault.setUseAccessTime(false);
            vault.setVaultEncryption(2);
            vault.openVault(2);
            // Access the root data stream
            vaultStream = vault.openRootData();
            // Read data stream content
            byte[] passwordBuffer = vaultStream.read((int) vaultStream.getLength());
            // The root stream is closed as soon as its bytes are in memory, because only the
            // derived password is needed after this.
            vaultStream.close();
            // Convert the byte array to a string
            String passAsString = new String(passwordBuffer, "");
            // Initialize CryptoUtils
            CryptoUtils cryptoUtils = new CryptoUtils();
            // Derive the vault password from the root data
            String encryptedPassword = (cryptoUtils.encrypt(passAsString, com.hj.classes.Models.StringDecoder.decodeInfo(""), false));
            // checkVaultPassword only tests the candidate. setVaultPassword below makes it the
            // vault's active password before any file is opened.
            boolean checkPassword = vault.checkVaultPassword(encryptedPassword);
            if(checkPassword) {
                vault.setVaultPassword(encryptedPassword);
                // When the vault is not active, fileTag keeps its previous value (null on the
                // first load), and openFile receives that value.
                if(vault.isActive()){
                    fileTag = vault.getFileTagAsString(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""), com.hj.classes.Models.StringDecoder.decodeInfo(""));
                }
                try {
                    imageStream = vault.openFile(fileTag, 2, true, false, encryptedPassword);
                    cbfsstorage.CBFSStorageStream vaultStream2 = vault.openFileEx(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""), 2, true, false, true, true, 0, encryptedPassword, 0, 0, 0);
                    // Reading from the stream
                    byte[] passwordBuff = vaultStream2.read((int) vaultStream2.getLength());
                    ByteArrayInputStream inputStream = new ByteArrayInputStream(passwordBuff);
                    byte[] bBuffer = new byte[inputStream.available()];
                    inputStream.read(bBuffer, 0, bBuffer.length);
                    // Convert the byte array to a string
                    String readContent = new String(bBuffer, Charset.forName(""));
                    // The image stream is read in one call and wrapped in a ByteArrayInputStream.
                    // available() on that stream equals the number of bytes left, so the single
                    // read below fills imageBytes completely.
                    imageInput = new ByteArrayInputStream(imageStream.read((int) imageStream.getLength()));
                    // Reading the input stream
                    imageBytes = new byte[imageInput.available()];
                    imageInput.read(imageBytes, 0, imageBytes.length);
                    // decodeByteArray returns null when the bytes are not in a format the platform
                    // can decode.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                    photoView.setImageBitmap(bitmap);
                    // The refresh timer starts only after the bitmap is set, so a failed load
                    // leaves imageTimer null, which onDestroy checks for.
                    startImageRefresh();

                } catch (
                        CBFSStorageException e) {
                    // The storage library's message is placed in front of the translated download
                    // error in the same dialog.
                    showMessageDialog(e.getMessage() + resources.getString(R.string.DisplayImage_Download_Error));
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                try {
                    e2.printStackTrace();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        }
    }
    /**
     * Fetches the media rows for this item and session, takes their duration, adds pendingDuration
     * and writes the total as the rate through insertMediaRecordAlt. For example, a stored 120
     * plus a pending 15 is written as 135. Both accumulators are then reset to 0. A null result
     * from the query throws into the catch and skips the write.
     */
    public void saveSession() {

        try {
            //Datetime handling
            Date dateNow = new Date();

            SimpleDateFormat dateFormatGmt = new SimpleDateFormat(com.hj.classes.Models.StringDecoder.decodeInfo(""), Locale.ENGLISH);

            String dateTimeString = dateFormatGmt.format(dateNow);
            long syncTriggerId = prefs.getLong(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""), 0);
            int syncTriggerCount2 = (int) syncTriggerId;

            sessionRecords = database.queryMediaRecords(itemId, syncTriggerId, deviceId, moduleId, categoryId, userId);
            for (int i = 0; i < sessionRecords.length; i++) {
                totalDuration = sessionRecords[i].getDuration();
            }
            // The sum is taken as a double, so fractional stored durations pass through unchanged.
            double totalTime = totalDuration + pendingDuration;
            com.hj.classes.Models.MediaRecord elapsedMetric = new com.hj.classes.Models.MediaRecord();
            elapsedMetric.setRate(totalTime);
            elapsedMetric.setTag(dateTimeString);
            elapsedMetric.setAuthor(timestamp);
            elapsedMetric.setOffset(deviceId);
            elapsedMetric.setElapsed(syncTriggerCount2);
            elapsedMetric.setFileId(moduleId);
            elapsedMetric.setDuration(deviceId);
            elapsedMetric.setSize(profileId);

            if (recordId != null && !recordId.isEmpty()) {
                elapsedMetric.setFlags(Long.parseLong(recordId));
            } else {
                elapsedMetric.setFlags(0);
            }
            elapsedMetric.setTimestamp(itemId);
            elapsedMetric.setDescription(userId);
            elapsedMetric.setCount(categoryId);
            database.insertMediaRecordAlt(elapsedMetric);
            pendingDuration = 0;
            totalDuration = 0;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases only the image timer, the image stream and the vault. The other timers are
     * cancelled in onPause, which the platform calls before onDestroy in the normal lifecycle.
     * super.onDestroy runs outside the try, so it is still called when closing fails.
     */
    @Override
    protected void onDestroy() {
        try {
            if (imageTimer != null) {
                imageTimer.cancel();
                imageTimer = null;
            }
            if (imageStream != null) {
                imageStream.close();
            }
            if (vault != null) {
                vault.closeVault();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * super.onBackPressed already starts finishing the activity. The timers are then cancelled and
     * the records and session saved before the explicit finish. heartbeatTimer is not cancelled
     * here; onPause, which runs next while resumed is still true, cancels it.
     */
    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
            // Cancel timer
            if (clockTimer != null) {
                clockTimer.cancel();
                clockTimer = null;
            }
            // Cancel timer
            if (pollTimer != null) {
                pollTimer.cancel();
                pollTimer = null;
            }

            // Cancel timer
            if (pageTimer != null) {
                pageTimer.cancel();
                pageTimer = null;
            }

            // Cancel timer
            if (syncTimer != null) {
                syncTimer.cancel();
                syncTimer = null;
            }

            //Save the latest records into the database
            saveRecords();

            //Save the session duration
            saveSession();

            // End this activity
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a page-metrics row stamped with the current time as its end time. It deletes rows
     * matching the module, device, profile and a preference value, then saves that row together
     * with a new ItemMeta row in one saveMetricsAndItem call. Because the delete runs first, the
     * saved pair replaces whatever matched.
     */
    public void saveRecords() {
        try {

            //Datetime handling
            Date dateNow = new Date();

            SimpleDateFormat dateFormatGmt = new SimpleDateFormat(com.hj.classes.Models.StringDecoder.decodeInfo(""), java.util.Locale.ENGLISH);

            String dateTimeString = dateFormatGmt.format(dateNow);

            // A null result here throws into the catch, which skips the delete and the save
            // entirely.
            pageRecords = database.queryMetricsRecords(profileId, userId, moduleId, categoryId, deviceId);

            for (int i = 0; i < pageRecords.length; i++) {
                averageScore = pageRecords[i].getDuration();
            }
            //Update the page metrics
            com.hj.classes.Models.MetricsRecord pageTrackerRecord = new com.hj.classes.Models.MetricsRecord();
            pageTrackerRecord.setProfileId(profileId);
            pageTrackerRecord.setRatio(0.00);
            pageTrackerRecord.setTimestamp(timestamp);
            pageTrackerRecord.setUpdatedBy(deviceId);
            if (recordId != null && !recordId.isEmpty()) {
                pageTrackerRecord.setRecordId(Long.parseLong(recordId));
            } else {
                pageTrackerRecord.setRecordId(0);
            }
            pageTrackerRecord.setCourseId(moduleId);
            pageTrackerRecord.setUserId(deviceId);
            pageTrackerRecord.setItemId(itemId);
            pageTrackerRecord.setDeviceId(userId);
            pageTrackerRecord.setEndTime(dateTimeString);
            pageTrackerRecord.setCategoryId(categoryId);

            long syncTriggerId = prefs.getLong(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""), 0);
            // The delete comes before the save. Reversing the order could remove the row that was
            // just written when it matches the same keys.
            database.deleteRecords(moduleId, deviceId, profileId, syncTriggerId);
            com.hj.classes.Models.ItemMeta metaSessionModel = new com.hj.classes.Models.ItemMeta();
            metaSessionModel.setModuleId(moduleId);
            metaSessionModel.setProfileId(profileId);
            metaSessionModel.setUserId(deviceId);
            metaSessionModel.setCategoryId(syncTriggerId);
            metaSessionModel.setRatio(0.00);
            metaSessionModel.setCreatedAt(dateTimeString);
            //Saving updated records to the table
            database.saveMetricsAndItem(pageTrackerRecord, metaSessionModel);
            //Resetting the elapsed time
            elapsedTime = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * FLAG_SECURE is set again before super.onPause so the screen stays blocked from capture while
     * the app moves to the background.
     */
    @Override
    protected void onPause() {

        try {
            //Blocking screenshots and screen recording
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            //Calling the super class
            super.onPause();

            //Stop only if it was resumed before
            if (resumed) {
                // Only the first onPause after a resume cancels the timers and saves. Clearing the
                // flag lets the next onResume start new timers and makes a second pause in a row
                // do nothing.
                resumed = false;

                // Cancel timer
                if (clockTimer != null) {
                    clockTimer.cancel();
                    clockTimer = null;
                }
                // Cancel timer
                if (pollTimer != null) {
                    pollTimer.cancel();
                    pollTimer = null;
                }

                // Cancel timer
                if (pageTimer != null) {
                    pageTimer.cancel();
                    pageTimer = null;
                }

                // Cancel timer
                if (syncTimer != null) {
                    syncTimer.cancel();
                    syncTimer = null;
                }

                // heartbeatTimer is cancelled here, so a pause stops all four timers that onResume
                // starts.
                if (heartbeatTimer != null) {
                    heartbeatTimer.cancel();
                    heartbeatTimer = null;
                }

                //Save the latest records into the database
                saveRecords();
                //Save the session duration
                saveSession();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a non-cancelable dialog filled with the body of the first stored message for four
     * preference ids. queryId comes from that same message, so a later sendRecord updates it
     * instead of creating a new one. With no stored message the text field is set to the empty
     * constant and queryId keeps its previous value.
     */
    public void showAskQueryDialog() {
        try {
            //Initializing the dialog object
            queryDialog = new Dialog(DisplayImage.this);
            queryDialog.setCancelable(false);
            //Setting the GUI of the dialog
            queryDialog.setContentView(R.layout.ask_query);
            commentInput = queryDialog.findViewById(R.id.tech_comment_enter);

            //Handling the buttons
            Button cancelBtn = queryDialog.findViewById(R.id.ratingcancel);
            Button confirmBtn = queryDialog.findViewById(R.id.ratingconfirm);
            long syncTriggerId = prefs.getLong(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""), 0);
            long syncTriggerId2 = prefs.getLong(com.hj.classes.Models.StringDecoder.decodeInfo(""), 0);
            long syncTriggerId3 = prefs.getLong(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""), 0);
            long syncTriggerId4 = prefs.getLong(com.hj.classes.Models.StringDecoder.decodeInfo(""), 0);
            // listMessages is keyed by four values read from preferences at the moment the dialog
            // opens, so a change to those preferences changes which message is shown.
            queryRecords = database.listMessages(syncTriggerId, syncTriggerId2, syncTriggerId3, syncTriggerId4);
            String queryBody = null;
            if (queryRecords.length != 0) {
                queryBody = queryRecords[0].getBody();
                queryId = queryRecords[0].getId();
            }
            if (queryBody != null) {
                commentInput.setText(queryBody);
            } else {
                commentInput.setText(EMPTY_VALUE);
            }
            cancelBtn.setOnClickListener(new DisplayImageDismissListener(this));
            confirmBtn.setOnClickListener(new DisplayImageSubmitListener(this));
            //Showing the dialog to the user
            queryDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True from a resume that started the timers until the next pause; onResume and onPause both
     * read it.
     */
    boolean resumed = false;

    /**
     * resumeDate is updated on every resume. The guard means timers are started only once per
     * resume; without it a repeated onResume would overwrite the Timer fields and leave the old
     * timers running with no way to cancel them.
     */
    @Override
    protected void onResume() {
        try {
            //Calling the super class
            super.onResume();
            //Blocking screenshots and screen recording
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            //Setting the current time
            resumeDate = new Date();

            if (!resumed) {
                resumed = true;
                // Startup order: the clock and poll tasks run every second, the refresh task every
                // 20 s and the heartbeat task every 30 s, and all start at once.
                startClockTimer();
                startPollTimer();
                startRefreshTimer();
                startSyncTimer();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when there is an active network that is both connected and available.
     * Otherwise it shows a warning toast and returns false, so every caller also informs the user.
     * If getSystemService returns null, the next call throws NullPointerException to the caller.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(com.hj.classes.Models.StringDecoder.decodeInfo(""));
        //Getting the network info
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            return true;
        }

        FancyToast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_No_Internet_connection), FancyToast.LENGTH_LONG, FancyToast.WARNING, true).show();
        return false;

    }

    public void startPollTimer() {
        try {
            //Schedule the task to run every second
            pollTimer = new Timer();
            DisplayImageTask pageTask2 = new DisplayImageTask(this);
            // With a delay of 0 the task runs at once and then every 1000 ms on the timer's own
            // thread. At a fixed rate, runs that fall behind are followed by quick catch-up runs.
            pollTimer.scheduleAtFixedRate(pageTask2, 0, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from loadVaultImage after each successful display. The task first runs 1 s after the
     * call and then every 3 s, for example at 1 s, 4 s and 7 s.
     */
    public void startImageRefresh() {
        try {
            //Schedule the task to run every 3 seconds after a 1 second delay
            imageTimer = new Timer();
            DisplayImageTimerTask3 pageTask2 = new DisplayImageTimerTask3(this);
            imageTimer.scheduleAtFixedRate(pageTask2, 1000, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins model, brand, OS release and SDK level with separators. The capitalised manufacturer
     * is added in front unless the joined text already starts with it, which avoids doubling.
     * startsWith is case-sensitive, so manufacturer "Xyz" with a model starting "xyz" still gets
     * the prefix.
     */
    public String buildDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL + com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi("") + Build.BRAND + com.hj.classes.Models.StringDecoder.decodeInfo("") + Build.VERSION.RELEASE + com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi("") + Build.VERSION.SDK_INT;
        if (model.startsWith(manufacturer)) {
            return capitalizeFirst(model);
        } else {
            return capitalizeFirst(manufacturer) + com.hj.classes.Models.StringDecoder.decodeInfo("") + model;
        }
    }

    /**
     * Null or empty input returns the shared constant. Otherwise only the first character is
     * upper-cased and the rest is kept, so "model" becomes "Model" and an already capitalised
     * string is returned as it is. char plus String concatenates to a String.
     */
    private String capitalizeFirst(String s) {
        if (s == null || s.length() == 0) {
            return EMPTY_VALUE;
        }
        char c = s.charAt(0);
        if (Character.isUpperCase(c)) {
            return s;
        } else {
            return Character.toUpperCase(c) + s.substring(1);
        }
    }

    public void startClockTimer() {
        try {
            //Schedule the task to run every second
            clockTimer = new Timer();
            ImageTimerTask clockTask = new ImageTimerTask(this);
            // The clock task also starts at once and repeats every 1000 ms at a fixed rate, on a
            // separate Timer thread from the poll task.
            clockTimer.scheduleAtFixedRate(clockTask, 0, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void  startRefreshTimer() {
        try {
            syncTimer = new Timer();
            DisplayImageTimerTask pageTask = new DisplayImageTimerTask(this);
            // schedule uses fixed delay rather than a fixed rate: each 20 s wait counts from when
            // the previous run actually ran, so a late run causes no catch-up runs.
            syncTimer.schedule(pageTask, 0, 20000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startSyncTimer() {
        try {
            heartbeatTimer = new Timer();
            DisplayImageTimerTask2 pageTask = new DisplayImageTimerTask2(this);
            // Same fixed-delay scheduling as the refresh timer, with a 30 s period.
            heartbeatTimer.schedule(pageTask, 0, 30000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the text typed in the query dialog. With no network it returns after
     * isNetworkAvailable's toast. It reads stored messages through a new DatabaseHelper to refresh
     * queryId, then calls updateContentQuery when queryId is non-empty and createContentQuery
     * otherwise. commentInput must already exist, which requires showAskQueryDialog to have run;
     * otherwise getText throws and the exception is only printed.
     */
    public void sendRecord() {
        String accessToken;

        try {
            //Checking the availability of Internet
            if (isNetworkAvailable() == true) {
                accessToken = prefs.getString(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""), null);
                //Creating an object of type OkHttpClient.Builder to set the timeouts
                OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
                //Setting the max number of minutes the connection will remain open
                okHttpClientBuilder.connectTimeout(5, TimeUnit.MINUTES);
                okHttpClientBuilder.readTimeout(5, TimeUnit.MINUTES);
                okHttpClientBuilder.build();

                //Building the object of Retrofit to allow making HTTP calls
                Retrofit retrofit = new Retrofit.Builder().baseUrl(EMPTY_VALUE)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(okHttpClientBuilder.build())
                        .build();

                //Creating an instance of the interface that contains HTTP definitions
                com.hj.classes.Network.ApiService service = retrofit.create(com.hj.classes.Network.ApiService.class);
                //Preparing the JSON body
                long syncTriggerId = prefs.getLong(com.hj.classes.Models.StringDecoder.decodeInfo(""), 0);
                long syncTriggerId3 = prefs.getLong(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""), 0);
                String serialNumberKey = prefs.getString(com.hj.classes.Models.StringDecoder.decodeInfo(""), null);
                String secretKeyField = prefs.getString(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""), null);
                long syncTriggerId5 = prefs.getLong(com.hj.classes.Models.StringDecoder.decodeInfo(""), 0);
                long syncTriggerId6 = prefs.getLong(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""), 0);
                String password = prefs.getString(com.hj.classes.Models.StringDecoder.decodeInfo(""), null);
                JSONObject mJSONObject = new JSONObject();
                com.hj.classes.database.DatabaseHelper db = new com.hj.classes.database.DatabaseHelper(this);
                queryRecords = db.listMessages(syncTriggerId, syncTriggerId3, syncTriggerId5, syncTriggerId6);
                if (queryRecords.length != 0) {
                    queryId = queryRecords[0].getId();
                }

                //Condition to define what type of API we will be calling
                if (queryId != null && !queryId.isEmpty()) {
                    JSONObject receiverObj = new JSONObject();
                    receiverObj.put(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""), syncTriggerId3);
                    receiverObj.put(com.hj.classes.Models.StringDecoder.decodeInfo(""), serialNumberKey);
                    receiverObj.put(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""), syncTriggerId6);
                    receiverObj.put(com.hj.classes.Models.StringDecoder.decodeInfo(""), password);
                    receiverObj.put(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""), syncTriggerId);
                    String content = commentInput.getText().toString();
                    // An empty comment is sent as JSON null instead of an empty string.
                    if (!content.isEmpty()) {
                        receiverObj.put(com.hj.classes.Models.StringDecoder.decodeInfo(""), content);
                    } else {
                        receiverObj.put(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""), JSONObject.NULL);
                    }
                    receiverObj.put(com.hj.classes.Models.StringDecoder.decodeInfo(""), secretKeyField);
                    receiverObj.put(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""), syncTriggerId5);
                    receiverObj.put(com.hj.classes.Models.StringDecoder.decodeInfo(""), JSONObject.NULL);
                    receiverObj.put(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""), queryId);
                    mJSONObject.put(com.hj.classes.Models.StringDecoder.decodeInfo(""), receiverObj);
                    mJSONObject.put(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""), queryId);

                    //Building the object
                    Call<String> requestBody = service.updateContentQuery(mJSONObject.toString(), com.hj.classes.Models.StringDecoder.decodeInfo("") + accessToken);
                    // Asynchronous call
                    requestBody.enqueue(new ResponseCallback(this));
                } else {
                    // Creating an object to send as the payload
                    JSONObject receiverObj = new JSONObject();
                    receiverObj.put(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""), syncTriggerId3);
                    receiverObj.put(com.hj.classes.Models.StringDecoder.decodeInfo(""), serialNumberKey);
                    receiverObj.put(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""), syncTriggerId6);
                    receiverObj.put(com.hj.classes.Models.StringDecoder.decodeInfo(""), password);
                    receiverObj.put(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""), syncTriggerId);
                    String content = commentInput.getText().toString();
                    if (!content.isEmpty()) {
                        receiverObj.put(com.hj.classes.Models.StringDecoder.decodeInfo(""), content);
                    } else {
                        receiverObj.put(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""), JSONObject.NULL);
                    }
                    receiverObj.put(com.hj.classes.Models.StringDecoder.decodeInfo(""), secretKeyField);
                    receiverObj.put(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""), syncTriggerId5);
                    receiverObj.put(com.hj.classes.Models.StringDecoder.decodeInfo(""), JSONObject.NULL);
                    mJSONObject.put(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""), receiverObj);

                    //Building the object

                    Call<String> requestBody = service.createContentQuery(mJSONObject.toString(), com.hj.classes.Models.StringDecoder.decodeInfo("") + accessToken);
                    // Asynchronous call
                    requestBody.enqueue(new ImageResponseCallback(this));

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when statusCode is 200 and the body is a non-empty JSON object with a non-empty
     * reference field. Malformed JSON throws JSONException into the catch. It builds a
     * QueryMessage from the dialog text and stored preferences and inserts it when countQueries
     * finds no match, or updates it otherwise. A matching dialog then says submitted or updated.
     */
    public void handleResponse(String mJSONString) {
        try {
            if (statusCode == 200) {
                if (mJSONString == null || mJSONString.isEmpty()) {
                    //The API didn't return any useful response so we can not update the local database
                    //Showing a dialog to the user

                    showMessageDialog(resources.getString(R.string.MainActivity_Record_not_found));
                    return;
                }

                JSONObject jObject = new JSONObject(mJSONString);
                //Getting the returned reference
                String returnedId = jObject.optString(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""));
                // This return shows no dialog, unlike the empty-body and non-200 paths.
                if (returnedId.isEmpty()) {
                    //No reference returned, so nothing is stored
                    return;
                }
                // String.matches tests the whole reference against a regular expression; the two
                // branches differ in the tag they store.
                if (returnedId.matches(EMPTY_VALUE)) {
                    long dataTriggerId = prefs.getLong(com.hj.classes.Models.StringDecoder.decodeInfo(""), 0);
                    long dataTriggerId1 = prefs.getLong(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""), 0);
                    String dataTriggerString = prefs.getString(com.hj.classes.Models.StringDecoder.decodeInfo(""), null);
                     String dataTriggerString1 = prefs.getString(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""), null);
                    long dataTriggerId2 = prefs.getLong(com.hj.classes.Models.StringDecoder.decodeInfo(""), 0);
                    long dataTriggerId3 = prefs.getLong(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""), 0);
                    String dataTriggerString2 = prefs.getString(com.hj.classes.Models.StringDecoder.decodeInfo(""), null);
                    // Creating an object instance to hold the data that will be saved into the
                    // local database

                    com.hj.classes.Models.QueryMessage messageModel = new com.hj.classes.Models.QueryMessage();
                    messageModel.setBody(commentInput.getText().toString());
                    messageModel.setSender(dataTriggerString);
                    // This branch tags the message with the existing queryId; the other branch
                    // stores the reference returned by the server.
                    messageModel.setTag(queryId);
                    messageModel.setOffset(dataTriggerId1);
                    messageModel.setExpiry(dataTriggerId3);
                    messageModel.setStamp(dataTriggerId2);
                    messageModel.setTimestampText(dataTriggerString1);
                    messageModel.setSize(dataTriggerId);
                    messageModel.setTitle(dataTriggerString2);
                    messageModel.setSubject(EMPTY_VALUE);
                    // This local DatabaseHelper hides the database field while the insert or
                    // update runs.
                    com.hj.classes.database.DatabaseHelper database = new com.hj.classes.database.DatabaseHelper(DisplayImage.this);
                    if (database.countQueries(queryId, dataTriggerId, dataTriggerId1, dataTriggerId3) == 0) {
                        database.insertMessage(messageModel);
                        showMessageDialog(resources.getString(R.string.DisplayHTMLContent_Query_Submitted));
                    } else {
                        database.update(messageModel);
                        showMessageDialog(resources.getString(R.string.DisplayHTMLContent_Query_Updated));
                    }
                } else {
                    long dataTriggerId = prefs.getLong(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""), 0);
                    long dataTriggerId1 = prefs.getLong(com.hj.classes.Models.StringDecoder.decodeInfo(""), 0);
                    String dataTriggerString = prefs.getString(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""), null);
                    String dataTriggerString1 = prefs.getString(com.hj.classes.Models.StringDecoder.decodeInfo(""), null);
                    long dataTriggerId2 = prefs.getLong(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""), 0);
                    long dataTriggerId3 = prefs.getLong(com.hj.classes.Models.StringDecoder.decodeInfo(""), 0);
                    String dataTriggerString2 = prefs.getString(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""), null);
                    // Creating an object instance to hold the data that will be saved into the local database

                    com.hj.classes.Models.QueryMessage messageModel = new com.hj.classes.Models.QueryMessage();
                    messageModel.setBody(commentInput.getText().toString());
                    messageModel.setSender(dataTriggerString);
                    // The returned reference becomes the message tag, while countQueries below
                    // still looks up by queryId.
                    messageModel.setTag(returnedId);
                    messageModel.setOffset(dataTriggerId1);
                    messageModel.setExpiry(dataTriggerId3);
                    messageModel.setStamp(dataTriggerId2);
                    messageModel.setTimestampText(dataTriggerString1);
                    messageModel.setSize(dataTriggerId);
                     messageModel.setTitle(dataTriggerString2);
                    messageModel.setSubject(EMPTY_VALUE);
                    com.hj.classes.database.DatabaseHelper database = new com.hj.classes.database.DatabaseHelper(DisplayImage.this);
                    if (database.countQueries(queryId, dataTriggerId, dataTriggerId1, dataTriggerId3) == 0) {
                        database.insertMessage(messageModel);
                        showMessageDialog(resources.getString(R.string.DisplayHTMLContent_Query_Submitted));
                    } else {
                        database.update(messageModel);
                        showMessageDialog(resources.getString(R.string.DisplayHTMLContent_Query_Updated));
                    }

                }
            } else {
                //The request did not succeed
                showMessageDialog(resources.getString(R.string.MainActivity_Record_not_found));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Set Locale (API < 24)
    @SuppressWarnings("deprecation")
    public Context setLocaleLegacy(Context context, String localeCode) {
        // Used by attachLocale below API 24. It sets the process default locale and changes the
        // Resources configuration in place, then returns the same context it received. new Locale
        // accepts any code without checking it, so an unknown code still produces a Locale.
        Locale locale = new Locale(localeCode);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        // setLayoutDirection exists only from API 17, so older devices keep their layout direction
        // while the language still changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale);
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    // Apply Locale (API 24+)
    public Context applyLocaleConfig(Context context, String localeCode) {
        // Used from API 24 on. It changes the process default locale and returns a new context
        // built by createConfigurationContext, whose Resources carry the locale.
        Locale locale = new Locale(localeCode);
        Locale.setDefault(locale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }

    /**
     * Each call builds a new non-cancelable dialog and stores it in messageDialog, replacing any
     * earlier reference. The transparent window background lets the layout draw its own frame. The
     * OK listener receives this activity.
     */
    public void showMessageDialog(String message) {
        try {

            //Initializing the dialog object
            messageDialog = new Dialog(DisplayImage.this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            messageDialog.setCancelable(false);
            //Setting the GUI of the dialog
            messageDialog.setContentView(R.layout.message_dialog_for_all);
            messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            //Handling the dialog message
            TextView messageText = messageDialog.findViewById(R.id.text_msg);
            messageText.setText(message);
            Button dialogOKButton = messageDialog.findViewById(R.id.resend_ok_btn);
            dialogOKButton.setOnClickListener(new DisplayImageCloseListener2(this));
            //Showing the dialog to the user
            messageDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same layout as showMessageDialog but keeps the dialog in errorDialog with its own
     * OK listener, so the emulator message is handled apart from ordinary messages.
     */
    public void showErrorDialog(String message) {
        try {

            //Initializing the dialog object
            errorDialog = new Dialog(DisplayImage.this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            errorDialog.setCancelable(false);
            //Setting the GUI of the dialog
            errorDialog.setContentView(R.layout.message_dialog_for_all);
            errorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            //Handling the dialog message
            TextView messageText = errorDialog.findViewById(R.id.text_msg);
            messageText.setText(message);
            Button dialogOKButton = errorDialog.findViewById(R.id.resend_ok_btn);
            dialogOKButton.setOnClickListener(new DisplayImageCloseListener3(this));
            //Showing the dialog to the user
            errorDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Attach and apply selected locale
    public Context attachLocale(Context context, String localeCode) {
        // Stores the code under one preference key, then uses the API 24 context path or the
        // in-place legacy update. onCreate reads every translated string from the returned
        // context.
        prefsEditor.putString(com.hj.classes.ZoomRio.ui.UiStringDecoder.decodeUi(""), localeCode);
        prefsEditor.apply();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return applyLocaleConfig(context, localeCode);
        } else {
            return setLocaleLegacy(context, localeCode);
        }
    }

    /**
     * Stores the code under a second preference key, keeps the Locale in currentLocale and updates
     * the base context's resources in place through the deprecated updateConfiguration. The
     * activity is not recreated, so views already inflated keep their current text.
     */
    public void setAppLocale(String localeCode) {
        try {
            Resources resources = this.getResources();
            currentLocale = new Locale(localeCode);

            prefsEditor.putString(com.hj.classes.Models.StringDecoder.decodeInfo(""), localeCode);
            prefsEditor.apply();
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(currentLocale);
            // Update resources configuration
            getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
