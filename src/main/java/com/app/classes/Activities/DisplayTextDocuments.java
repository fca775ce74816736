/*
 * Shows a text document read from an encrypted vault file and records per-session usage rows in
 * the local database while it is on screen. onCreate sets the locale, Crashlytics keys and views,
 * and stops early on an emulator or on a device type outside the allowed list. Otherwise it writes
 * or bumps metrics, item-meta and media rows and then calls loadVaultContent, which unlocks the
 * vault with a password derived from its root data and shows the file's UTF-8 text. onResume
 * starts four timers; onPause or back cancels them and flushes state through saveRecords and
 * saveBilling, with the initialized flag keeping each start and flush paired. A query dialog lets
 * the user send a comment through submitRecord, and handleSubmitResponse stores the server's
 * answer locally.
 */
package com.app.classes.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.method.ScrollingMovementMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cbfsstorage.CBFSStorageException;
import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.hj.classes.Models.DownloadTask;
import com.hj.classes.Models.ItemMeta;
import com.hj.classes.Models.MediaRecord;
import com.hj.classes.Models.Message2;
import com.hj.classes.Models.MetricsRecord;
import com.hj.classes.Models.SettingsRecord;
import com.hj.classes.Network.ApiService;
import com.hj.classes.R;
import com.hj.classes.database.DatabaseHelper;
import com.hj.classes.storage.CryptoUtils;
import com.shashank.sony.fancytoastlib.FancyToast;

import fr.maxcom.libmedia.Licensing;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Activity that owns the vault handles, the session identifiers read from shared preferences, and
 * the timers that run while the document is visible; all of its work happens on the fields below,
 * so the lifecycle methods must run in their normal order for those fields to be set before use.
 */
public class DisplayTextDocuments  extends AppCompatActivity {
    /**
     * Root-data stream opened in loadVaultContent; it is closed as soon as its bytes are read, so
     * it only serves as the source of the password material.
     */
    CBFSStorageStream vaultStream ;
    /**
     * Vault opened in loadVaultContent and kept open so the document stream stays readable;
     * onDestroy closes it after closing fileStream.
     */
    Cbvault vault ;
    String title , subtitle ;
    String secondaryText ;
    String caption ;
    TextView contentView ;
    /**
     * Context returned by applyLocale, whose resources carry the chosen language; every
     * user-facing string in this class is looked up through the resources field derived from it.
     */
    Context localizedContext ;
    Resources resources ;
    SharedPreferences.Editor prefsEditor ;
    SharedPreferences prefs  ;
    String vaultPath;
    String vaultFileName ;
    FirebaseCrashlytics crashlytics ;
    MetricsRecord[] entries  ;
    /**
     * Metrics rows returned by queryMetrics in saveRecords; replaced on each save.
     */
    MetricsRecord[] records ;
    DatabaseHelper dataStore ;
    /**
     * Value read from preferences in onCreate and copied into the metrics, item-meta and media
     * rows as their stored value or sort index.
     */
    long storedValue ;
    long userId ;
    long groupId ;
    long parentId ;
    long subjectId ;
    long deviceId ;
    String productName ;
    /**
     * Timestamp formatted once in onCreate from startDate; the save methods reuse it as the
     * session's start stamp alongside their own fresh timestamp.
     */
    String currentDateTime ;
    /**
     * Device types returned by queryAllowedDevices for this parent, product and user; onCreate
     * sets it to null when none of them is in the allowed resource list.
     */
    String deviceInfo ;
    double lastScore  ;
    String recordKey ;
    /**
     * Key assembled in onCreate from the product name and two preference values according to the
     * stored key mode; it stays empty when key use is disabled and keeps its prior value for modes
     * outside 1 to 6.
     */
    String combinedKey ;
    public boolean readyFlag ;
    /**
     * Result of isRunningOnEmulator; when true, onCreate shows the blocking alert and skips every
     * later setup step.
     */
    boolean emulatorDetected ;
    TextView serialKeyView ;
    /**
     * Messages read from the database for the current request, campaign, metric and measurement;
     * only the first entry is ever read, for its body and key.
     */
    Message2[] queries ;
    /**
     * Text field of the query dialog; it exists only after showQueryDialog has run, and both
     * submitRecord and handleSubmitResponse read its text.
     */
    EditText commentField ;
    Dialog queryDialog ;
    Timer secondaryTimer ;
    Timer tickTimer ;
    Timer statusTimer ;
    Timer periodicTimer ;
    Timer pollTimer ;
    /**
     * Time the activity was created; used for currentDateTime and as the start time of the
     * download task rows.
     */
    Date startDate ;
    /**
     * Repeating timer started after the document is shown; it is not cancelled in onPause, only in
     * onDestroy.
     */
    Timer pageRefreshTimer ;
    /**
     * Open stream on the vault file whose text is displayed; it stays open after reading and is
     * closed in onDestroy.
     */
    public CBFSStorageStream fileStream ;
    public String serialKeyText ;
    /**
     * True between onResume starting the timers and the next pause or back press; it makes sure
     * timers start once per resume and records are flushed once per pause.
     */
    boolean initialized = false ;
    public long timeOffset = 0 ;
    /**
     * Identifier text from preferences; when non-empty it is parsed as a long for record ids and
     * media flags, so a non-numeric value throws and the surrounding catch ends that method early.
     */
    String savedIdText = null ;
    MediaRecord[] mediaRecords  ;
    MediaRecord[] billingItems  ;
    /**
     * Amount added on top of accumulatedAmount when saveBilling writes the media rate; it is reset
     * to zero after each save.
     */
    long extraAmount ;
    /**
     * Reset to zero after saveRecords writes its rows.
     */
    long pendingOffset ;
    String pendingText ;
    /**
     * Amount taken from the media records in saveBilling; reset to zero together with extraAmount
     * once the row is saved.
     */
    double accumulatedAmount  ;
    Date lastResumeTime ;
    /**
     * HTTP status that handleSubmitResponse checks; only 200 leads to storing the reply, and any
     * other value, including the initial 0, shows the not-found dialog.
     */
    int responseCode = 0 ;
    String label ;
    String languageCode ;
    /**
     * Locale built by setLocale from the stored language code.
     */
    public Locale locale ;
    private static final String EMPTY_TEXT = "" ;
    public static final String EMPTY_VALUE = "" ;
    /**
     * Set to true in the static block, so the null checks guarded by it in onCreate never throw.
     */
    private static final boolean assertionsDisabled ;

    // Checks common emulator build properties and files
    public boolean isRunningOnEmulator() {
        // detected gathers the outcome of each property group; result starts true and only drops
        // to detected in the final file check or when an exception occurs.
        boolean detected = false ;
        boolean result = true ;
        try {
            if (!Build.FINGERPRINT.contains(SettingsRecord.decodeSetting(""))
                    && !Build.FINGERPRINT.contains(CryptoUtils.decodeString(""))
                    && !Build.FINGERPRINT.contains(SettingsRecord.decodeSetting(""))
                    && !Build.FINGERPRINT.contains(CryptoUtils.decodeString(""))) {
                detected = false;
            } else {
                detected = true;
            }

            // This group replaces the outcome of the group above rather than adding to it, and a
            // match returns true right away.
            if (!Build.FINGERPRINT.startsWith(SettingsRecord.decodeSetting(""))
                    && !Build.FINGERPRINT.startsWith(CryptoUtils.decodeString(""))
                    && !Build.MODEL.contains("")
                    && !Build.MODEL.contains(SettingsRecord.decodeSetting(""))
                    && !Build.MODEL.contains(CryptoUtils.decodeString(""))
                    && !Build.MANUFACTURER.contains(SettingsRecord.decodeSetting(""))) {
                detected = false;
            } else {
                detected = true;
            }

            if (detected) {
                return true;
            }

            // Concatenates fingerprint, device, model, brand, product, manufacturer, hardware and
            // CPU ABI in lower case, so a single substring test covers every field at once.
            String buildInfo = (new StringBuilder()).insert(0, Build.FINGERPRINT).append(Build.DEVICE).append(Build.MODEL).append(Build.BRAND).append(Build.PRODUCT).append(Build.MANUFACTURER).append(Build.HARDWARE).append(Build.CPU_ABI).toString().toLowerCase();
            if (buildInfo.contains(CryptoUtils.decodeString(""))
                    || buildInfo.contains(SettingsRecord.decodeSetting(""))
                    || buildInfo.contains(CryptoUtils.decodeString(""))
                    || buildInfo.contains(SettingsRecord.decodeSetting(""))
                    || buildInfo.contains(CryptoUtils.decodeString(""))
                    || buildInfo.contains(SettingsRecord.decodeSetting(""))
                    || buildInfo.contains(CryptoUtils.decodeString(""))
                    || buildInfo.contains(SettingsRecord.decodeSetting(""))) {
                return true;
            }

            boolean brandMatch;
            if (Build.BRAND.startsWith(CryptoUtils.decodeString("")) && Build.DEVICE.startsWith(SettingsRecord.decodeSetting(""))) {
                brandMatch = true;
            } else {
                brandMatch = false;
            }

            // From here on, each check is ORed into detected, so one match is enough to make the
            // method return true.
            detected = brandMatch | detected;
            detected |= Build.PRODUCT.equals(CryptoUtils.decodeString(""))
                    || Build.PRODUCT.contains(SettingsRecord.decodeSetting(""))
                    || Build.PRODUCT.contains(CryptoUtils.decodeString(""));
            detected |= SettingsRecord.decodeSetting("").equals(Build.HARDWARE);
            if (detected) {
                return true;
            }

            // Last property test; its outcome only matters through the file check that follows.
            detected |= "".equals(Build.PRODUCT);
            // When the given file under external storage does not exist, the answer is detected;
            // when it does exist, result keeps its initial true. For example, with no property
            // matching and no file, the method returns false; with no property matching but the
            // file present, it returns true.
            if (!(new File((new StringBuilder()).insert(0, Environment.getExternalStorageDirectory().toString()).append(File.separatorChar).append(CryptoUtils.decodeString("")).append(File.separatorChar).append(SettingsRecord.decodeSetting("")).toString())).exists()) {
                result = detected;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while reading properties or the file system falls back to whatever
            // detected held at that point.
            result = detected;
        }
        return result;
    }

    /**
     * Sets up the screen and session records; any exception is printed and leaves the activity
     * partly set up, and each early return leaves the document unloaded.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        // Keeps the screen awake and marks the window secure before the content view is set, so
        // the window never shows unprotected content.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        try {
            super.onCreate(bundle);
            this.setContentView(R.layout.display_txt);
            this.prefsEditor = this.getSharedPreferences("", 0).edit();
            this.prefs = this.getSharedPreferences("", 0);
            // The stored language code decides the locale of every string this activity shows.
            this.languageCode = this.prefs.getString(SettingsRecord.decodeSetting(""), (String)null);
            // When no language is stored, a default code is assigned and applied; setLocale is
            // then called again with the same code below.
            if (this.languageCode == null) {
                this.languageCode = "";
                this.setLocale("");
            }

            this.setLocale(this.languageCode);
            // applyLocale returns a localized context, and all later resource lookups go through
            // its resources.
            this.localizedContext = this.applyLocale(this, this.languageCode);
            this.resources = this.localizedContext.getResources();
            Date dateObj = new Date();
            SimpleDateFormat dateFormatter
                    = new SimpleDateFormat(CryptoUtils.decodeString(""), Locale.ENGLISH);
            String formattedDate = dateFormatter.format(dateObj);
            String firstCustomValue = this.prefs.getString(SettingsRecord.decodeSetting(""), (String)null);
            String secondCustomValue = this.prefs.getString(CryptoUtils.decodeString(""), (String)null);
            this.userId = this.prefs.getLong(SettingsRecord.decodeSetting(""), 0L);
            this.crashlytics = FirebaseCrashlytics.getInstance();
            // Crashlytics keys are set from preferences so crash reports can be tied to this
            // user's session.
            this.crashlytics.setUserId(String.valueOf(this.userId));

            if (!assertionsDisabled && firstCustomValue == null) {
                throw new AssertionError();
            }

            this.crashlytics.setCustomKey(CryptoUtils.decodeString(""), firstCustomValue);

            if (!assertionsDisabled && secondCustomValue == null) {
                throw new AssertionError();
            }

            this.crashlytics.setCustomKey(SettingsRecord.decodeSetting(""), secondCustomValue);
            this.crashlytics.setCustomKey("", true);
            this.crashlytics.setCustomKey(CryptoUtils.decodeString(""), formattedDate);
            this.contentView = (TextView)this.findViewById(R.id.image_display);
            // A scrolling movement method lets a plain TextView scroll text longer than the screen
            // without a ScrollView.
            this.contentView.setMovementMethod(new ScrollingMovementMethod());
            Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar1);
            toolbar.setTitle("");
            this.setSupportActionBar(toolbar);
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            // The emulator check runs before any database or vault work; on a match only the alert
            // is shown and setup stops.
            this.emulatorDetected = this.isRunningOnEmulator();
            if (this.emulatorDetected) {
                this.showAlertDialog(this.resources.getString(R.string.DisplayHTMLContent_Emulators));
                return;
            }

            ((Button)this.findViewById(R.id.home_btn1)).setOnClickListener(new HomeNavigationClickListener(this));
            ((Button)this.findViewById(R.id.back_btn1)).setOnClickListener(new FinishClickListener2(this));
            ((Button)this.findViewById(R.id.ask_query_btn)).setOnClickListener(new DisplayTextDocumentsClickListener(this));
            this.serialKeyView = (TextView)this.findViewById(R.id.my_text);
            this.dataStore = new DatabaseHelper(this);
            // The media library licence is granted before any vault or media work.
            Licensing.allow(this.getApplicationContext());
            String keyPartTwo = this.prefs.getString(SettingsRecord.decodeSetting(""), (String)null);
            String keyPartThree = this.prefs.getString(CryptoUtils.decodeString(""), (String)null);
            int keyMode = this.prefs.getInt(SettingsRecord.decodeSetting(""), 0);
            int keyEnabled = this.prefs.getInt(CryptoUtils.decodeString(""), 0);
            this.productName = this.prefs.getString(SettingsRecord.decodeSetting(""), (String)null);
            this.startDate = new Date();
            this.currentDateTime = (new SimpleDateFormat(CryptoUtils.decodeString(""), Locale.ENGLISH)).format(this.startDate);
            this.userId = this.prefs.getLong(SettingsRecord.decodeSetting(""), 0L);
            this.groupId = this.prefs.getLong(CryptoUtils.decodeString(""), 0L);
            String entryName = this.prefs.getString(SettingsRecord.decodeSetting(""), (String)null);
            String entryDescription = this.prefs.getString(CryptoUtils.decodeString(""), (String)null);
            this.subjectId = this.prefs.getLong(SettingsRecord.decodeSetting(""), 0L);
            this.parentId = this.prefs.getLong(CryptoUtils.decodeString(""), 0L);
            this.savedIdText = this.prefs.getString(SettingsRecord.decodeSetting(""), (String)null);
            this.deviceId = this.prefs.getLong(CryptoUtils.decodeString(""), 0L);
            this.storedValue = this.prefs.getLong(SettingsRecord.decodeSetting(""), 0L);
            // Allowed device types for this parent, product and user; an empty result shows a
            // toast and stops setup.
            this.deviceInfo = this.dataStore.queryAllowedDevices(this.parentId, this.productName, this.userId);
            if (this.deviceInfo.length() == 0) {
                FancyToast.makeText(this.getApplicationContext(), this.resources.getString(R.string.DisplayHTMLContent_Device), 1, FancyToast.INFO, true).show();
                return;
            }

            String[] allowedDevices = this.getResources().getStringArray(R.array.AllowedDevices_for);
            // The allowed types are split on a separator; the loop below stops at the first entry
            // of the resource list that also appears here.
            String[] deviceTypes = this.deviceInfo.split(CryptoUtils.decodeString(""));
            List<String> allowedList = new ArrayList<>(Arrays.asList(allowedDevices));
            List<String> deviceList = new ArrayList<>(Arrays.asList(deviceTypes));
            Iterator<String> iterator = allowedList.iterator();

            boolean allowed;
            while(true) {
                // Running out of entries without a match means the device type is not allowed.
                if (!iterator.hasNext()) {
                    allowed = false;
                    break;
                }

                if (deviceList.contains((String)iterator.next())) {
                    allowed = true;
                    break;
                }
            }

            if (!allowed) {
                this.deviceInfo = null;
                FancyToast.makeText(this.getApplicationContext(), this.resources.getString(R.string.DisplayHTMLContent_Product_Not_Allowed), 1, FancyToast.INFO, true).show();
            } else {
                // Key modes: 1 uses the product name alone, 2 and 3 use one stored part each, and
                // 4 to 6 join the product name with one or both parts using separators. For mode 6
                // with parts "A" and "B", the key is productName, separator, "A", separator, "B".
                if (keyEnabled == 1) {
                    if (keyMode == 1) {
                        this.combinedKey = this.productName;
                    }

                    if (keyMode == 2) {
                        this.combinedKey = keyPartTwo;
                    }

                    if (keyMode == 3) {
                        this.combinedKey = keyPartThree;
                    }

                    if (keyMode == 4) {
                        this.combinedKey = (new StringBuilder()).insert(0, this.productName).append(SettingsRecord.decodeSetting("")).append(keyPartThree).toString();
                    }

                    if (keyMode == 5) {
                        this.combinedKey = (new StringBuilder()).insert(0, this.productName).append(CryptoUtils.decodeString("")).append(keyPartTwo).toString();
                    }

                    if (keyMode == 6) {
                        this.combinedKey = (new StringBuilder()).insert(0, this.productName).append(SettingsRecord.decodeSetting("")).append(keyPartTwo).append(CryptoUtils.decodeString("")).append(keyPartThree).toString();
                    }
                } else {
                    this.combinedKey = "";
                }

                // No metrics row yet for this device, subject, user and group: a fresh row with
                // status 1 and zero counts is inserted, and the download task is stamped with
                // status 1 and this start time.
                if (this.dataStore.countRows(this.deviceId, this.subjectId, this.userId, this.groupId) == 0) {
                    MetricsRecord newRecord = new MetricsRecord();
                    newRecord.setName(entryName);
                    newRecord.setDescription(entryDescription);
                    newRecord.setCategory(SettingsRecord.decodeSetting(""));
                    newRecord.setCount(0L);
                    newRecord.setRank(0L);
                    newRecord.setKind(CryptoUtils.decodeString(""));
                    newRecord.setUnit((String)null);
                    newRecord.setSubjectId(this.subjectId);
                    newRecord.setGroupId(this.groupId);
                    newRecord.setUserId(this.userId);
                    newRecord.setProductName(this.productName);
                    // An empty or missing saved id is stored as 0 rather than parsed.
                    if (this.savedIdText != null && !this.savedIdText.isEmpty()) {
                        newRecord.setRecordId(Long.parseLong(this.savedIdText));
                    } else {
                        newRecord.setRecordId(0L);
                    }

                    newRecord.setStatus(1L);
                    newRecord.setScore(0.0D);
                    newRecord.setStoredValue(this.storedValue);
                    newRecord.setBalance(0L);
                    newRecord.setRemarks(this.currentDateTime);
                    newRecord.setTimestamp(this.currentDateTime);
                    newRecord.setOwnerId(this.userId);
                    newRecord.setVersion(1L);
                    newRecord.setParentId(this.parentId);
                    newRecord.setDate(this.currentDateTime);
                    newRecord.setDeviceId(this.deviceId);
                    newRecord.setLastModified(this.currentDateTime);
                    this.dataStore.insertEntry(newRecord);
                    long downloadEntryId = this.prefs.getLong(SettingsRecord.decodeSetting(""), 0L);
                    DownloadTask downloadTask = new DownloadTask();
                    downloadTask.setDownloadId(downloadEntryId);
                    downloadTask.setStatus(1);
                    downloadTask.setStartedAt(startDate.getTime());
                    this.dataStore.updateLinks(downloadTask);
                } else {
                    // An existing row gets its status bumped by one from the stored value; for
                    // example, a stored 3 is saved as 4.
                    int nextStatus = this.dataStore.getIntByNameKeys(this.deviceId, this.subjectId, this.userId, this.productName) + 1;
                    MetricsRecord updatedRecord = new MetricsRecord();
                    updatedRecord.setGroupId(this.groupId);
                    updatedRecord.setStatus((long)nextStatus);
                    updatedRecord.setOwnerName(this.currentDateTime);
                    updatedRecord.setEndTime(this.userId);
                    if (this.savedIdText != null && !this.savedIdText.isEmpty()) {
                        updatedRecord.setRecordId(Long.parseLong(this.savedIdText));
                    } else {
                        updatedRecord.setRecordId(0L);
                    }

                    updatedRecord.setSubjectId(this.subjectId);
                    updatedRecord.setParentId(this.parentId);
                    updatedRecord.setDate(this.currentDateTime);
                    updatedRecord.setProductName(this.productName);
                    updatedRecord.setDeviceId(this.deviceId);
                    this.dataStore.updateMetricsRecord(updatedRecord);
                    long downloadEntryId = this.prefs.getLong(CryptoUtils.decodeString(""), 0L);
                    DownloadTask downloadTask = new DownloadTask();
                    downloadTask.setDownloadId(downloadEntryId);
                    downloadTask.setStatus(1);
                    downloadTask.setStartedAt(this.startDate.getTime());
                    this.dataStore.updateLinks(downloadTask);
                }

                // The item-meta row follows the same pattern: revision 1 when none exists,
                // otherwise the stored revision plus one.
                if (this.dataStore.countRows2(this.deviceId, this.subjectId, this.userId, this.groupId) == 0) {
                    ItemMeta newMeta = new ItemMeta();
                    newMeta.setSubjectId(this.subjectId);
                    newMeta.setGroupId(this.groupId);
                    newMeta.setStoredValue(this.storedValue);
                    newMeta.setUserId(this.userId);
                    newMeta.setDeviceId(this.deviceId);
                    newMeta.setRevision(1L);
                    newMeta.setRatio(0.0D);
                    newMeta.setTimestamp(this.currentDateTime);
                    this.dataStore.insertItemMeta(newMeta);
                } else {
                    int nextRevision = this.dataStore.queryIntWhere(this.subjectId, this.userId, this.deviceId, this.groupId) + 1;
                    ItemMeta updatedMeta = new ItemMeta();
                    updatedMeta.setSubjectId(this.subjectId);
                    updatedMeta.setGroupId(this.groupId);
                    updatedMeta.setStoredValue(this.storedValue);
                    updatedMeta.setUserId(this.userId);
                    updatedMeta.setDeviceId(this.deviceId);
                    updatedMeta.setRevision((long)nextRevision);
                    updatedMeta.setTimestamp(this.currentDateTime);
                    this.dataStore.saveEntry(updatedMeta);
                }

                // One media row is inserted per session, and its new id is saved in preferences so
                // later code can find this session's row.
                long mediaLength = this.prefs.getLong(SettingsRecord.decodeSetting(""), 0L);
                MediaRecord mediaRecord = new MediaRecord();
                mediaRecord.setUpdateTime(0L);
                mediaRecord.setLength(mediaLength);
                mediaRecord.setFileId(this.subjectId);
                mediaRecord.setSize(this.groupId);
                if (this.savedIdText != null && !this.savedIdText.isEmpty()) {
                    mediaRecord.setFlags(Long.parseLong(this.savedIdText));
                } else {
                    mediaRecord.setFlags(0L);
                }

                mediaRecord.setUpdated(this.currentDateTime);
                mediaRecord.setTag(formattedDate);
                mediaRecord.setRate(0.0D);
                mediaRecord.setStartTime(0L);
                mediaRecord.setLabel(this.currentDateTime);
                mediaRecord.setTotal(0L);
                mediaRecord.setNote(this.currentDateTime);
                mediaRecord.setDuration(this.userId);
                mediaRecord.setAuthor(this.currentDateTime);
                mediaRecord.setOffset(this.userId);
                mediaRecord.setPosition(1L);
                mediaRecord.setTimestamp(this.parentId);
                mediaRecord.setDescription(this.productName);
                mediaRecord.setCount(this.deviceId);
                mediaRecord.setSortIndex(this.storedValue);
                long mediaRecordId = this.dataStore.insertMediaRecord(mediaRecord);
                this.prefsEditor.putLong(CryptoUtils.decodeString(""), mediaRecordId);
                this.prefsEditor.apply();
                // The vault is opened only after the session rows are written, and only when the
                // device type is allowed.
                this.loadVaultContent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the vault, derives its password from the root data, and shows the document's text; any
     * failure is printed, and an invalid password leaves the view empty.
     */
    public void loadVaultContent() {
        try {
            this.vaultPath = this.prefs.getString(CryptoUtils.decodeString(""), (String)null);
            this.vault = new Cbvault();
            // All vault settings are applied before openVault, since they configure how the file
            // is opened.
            this.vault.setRuntimeLicense(SettingsRecord.decodeSetting(""));
            Cbvault openingVault = this.vault;
            String path = this.vaultPath;
            openingVault.setVaultFile(path);
            this.vault.setPathSeparator('/');
            this.vault.setUseJournaling(false);
            this.vault.setUseAccessTime(false);
            this.vault.setVaultEncryption(2);
            this.vault.openVault(2);
            CBFSStorageStream rootStream = this.vault.openRootData();
            this.vaultStream = rootStream;
            // The root data is read in one call sized by the stream's length.
            byte[] rootBytes = rootStream.read((int)rootStream.getLength());
            rootStream.close();

            try {
                String rootText = new String(rootBytes, "");
                // The password is not stored anywhere: it is derived each time by encrypting the
                // root data's text with a fixed key, so the same root data always gives the same
                // password.
                String password = (new CryptoUtils()).encrypt(rootText, CryptoUtils.decodeString(""), false);
                // Only a password the vault accepts is installed; otherwise nothing further is
                // read or shown.
                boolean isValid = this.vault.checkVaultPassword(password);
                if(isValid) {
                    this.vault.setVaultPassword(password);
                    // The displayed file's name comes from a tag on the vault, read only while the
                    // vault is active.
                    if (this.vault.isActive()) {
                        Cbvault currentVault = this.vault;
                        String fileTag = SettingsRecord.decodeSetting("");
                        String fileName = currentVault.getFileTagAsString(fileTag, CryptoUtils.decodeString(""));
                        this.vaultFileName = fileName;
                    }

                    try {

                        Cbvault currentVault = this.vault;
                        long mode =  2 ;
                        boolean truncateExisting = true;
                        boolean rewrite = false;

                        // The opened stream is kept in fileStream so it stays valid until
                        // onDestroy closes it.
                        fileStream = currentVault.openFile(vaultFileName, (int) mode, truncateExisting, rewrite, password);
                        CBFSStorageStream contentStream = this.vault.openFileEx(SettingsRecord.decodeSetting(""), (int) 2, true, false, true, true, 0, password, 0, 0, 0);
                        long contentLength = contentStream.getLength();
                        byte[] contentBytes = contentStream.read((int) contentLength);
                        ByteArrayInputStream contentInputStream = new ByteArrayInputStream(contentBytes);


                        int contentByteLength = contentInputStream.available();
                        byte[] contentByteArray = new byte[contentByteLength];
                        contentInputStream.read(contentByteArray, 0, contentByteLength);
                        new String(contentByteArray, Charset.forName(""));

                        // Read file content from the file stream
                        CBFSStorageStream fileContentStream = this.fileStream;
                        // The whole file is read in one call sized by the stream's length, then
                        // copied into a buffer of the same size.
                        long fileSize = fileContentStream.getLength();
                        byte[] fileContentBytes = fileContentStream.read((int) fileSize);
                        ByteArrayInputStream fileInputStream = new ByteArrayInputStream(fileContentBytes);

                        // Get the length of the content to read
                        int fileByteLength = fileInputStream.available();

                        // Read the content into a byte array
                        byte[] fileByteArray = new byte[fileByteLength];
                        fileInputStream.read(fileByteArray, 0, fileByteLength);

                        // Convert the byte array to a UTF-8 string
                        String displayedText = new String(fileByteArray, StandardCharsets.UTF_8);
                        // Show the text
                        this.contentView.setText(displayedText);

                        // Start the periodic refresh timer
                        this.startPageRefreshTimer();
                    } catch (CBFSStorageException e) {
                        // A vault error is shown to the user with its message followed by the
                        // localized download-error text.
                        this.showMessageDialog(e.getMessage() + this.resources.getString(R.string.DisplayImage_Download_Error));
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (CBFSStorageException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes the session's metrics and item-meta rows for this subject, user and group; called
     * from onPause and onBackPressed after the timers stop.
     */
    public void saveRecords() {
        String currentDateTime = null;
        try {
            Date currentDate = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat(CryptoUtils.decodeString(""), Locale.ENGLISH);
            // This local timestamp is the time of the save, while this.currentDateTime used for
            // the owner name is the session's start time.
            currentDateTime = formatter.format(currentDate);
            int index;
            this.records = this.dataStore.queryMetrics(this.groupId, this.productName, this.subjectId, this.deviceId, this.userId);

            for(index = 0; index < ((MetricsRecord[])this.records).length; ++index) {
                this.lastScore = ((MetricsRecord[])this.records)[index].getScore();
            }

            MetricsRecord metric1 = new MetricsRecord();
            metric1.setGroupId(this.groupId);
            metric1.setScore(0.0D);
            metric1.setOwnerName(this.currentDateTime);
            metric1.setEndTime(this.userId);
            if (this.savedIdText != null && !this.savedIdText.isEmpty()) {
                metric1.setRecordId(Long.parseLong(this.savedIdText));
            } else {
                metric1.setRecordId(0L);
            }

            metric1.setSubjectId(this.subjectId);
            metric1.setUserId(this.userId);
            metric1.setParentId(this.parentId);
            metric1.setProductName(this.productName);
            metric1.setDeviceId(this.deviceId);
            metric1.setSummary(currentDateTime);
            long catalogId = this.prefs.getLong(SettingsRecord.decodeSetting(""), 0L);
            // Earlier entries for this subject, user, group and the stored catalog id are removed
            // before the new pair is saved.
            this.dataStore.deleteOldEntries(this.subjectId, this.userId, this.groupId, catalogId);
            ItemMeta itemMeta= new ItemMeta();
            itemMeta.setSubjectId(this.subjectId);
            itemMeta.setGroupId(this.groupId);
            itemMeta.setUserId(this.userId);
            // The item-meta device id is set to the catalog id read above, not to this.deviceId.
            itemMeta.setDeviceId(catalogId);
            itemMeta.setRatio(0.0D);
            itemMeta.setTimestamp(currentDateTime);
            this.dataStore.saveMetricsAndItem(metric1, itemMeta);
            // Nothing is pending after a save, so the offset starts again from zero.
            this.pendingOffset = 0L;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes the session's media row with its billing rate; called right after saveRecords
     * whenever the timers stop.
     */
    public void saveBilling() {
        String currentDateTime = null;

        try {
            Date newsDate = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat(CryptoUtils.decodeString(""), Locale.ENGLISH);
            currentDateTime = formatter.format(newsDate);
            long billedId = this.prefs.getLong(SettingsRecord.decodeSetting(""), 0L);
            // The stored id is narrowed to an int for the sort index; values beyond int range
            // wrap, so 4294967297 becomes 1.
            int timestamp = (int)billedId;
            this.billingItems = this.dataStore.queryMediaRecords(this.parentId, billedId, this.userId, this.subjectId, this.deviceId, this.productName);

            int indexOfCurrency;
            for(indexOfCurrency = 0; indexOfCurrency < this.billingItems.length; ++indexOfCurrency) {
                this.accumulatedAmount = this.billingItems[indexOfCurrency].getAmount();
            }

            // The saved rate is the amount taken from the media records plus the pending extra
            // amount; for example, 12.5 and 3 give 15.5.
            double total = this.accumulatedAmount + (double)this.extraAmount;
            MediaRecord mediaRecord = new MediaRecord();
            mediaRecord.setRate(total);
            mediaRecord.setTag(currentDateTime);
            mediaRecord.setAuthor(this.currentDateTime);
            mediaRecord.setOffset(this.userId);
            mediaRecord.setSortIndex(timestamp);
            mediaRecord.setFileId(this.subjectId);
            mediaRecord.setDuration(this.userId);
            mediaRecord.setSize(this.groupId);
            if (this.savedIdText != null && !this.savedIdText.isEmpty()) {
                mediaRecord.setFlags(Long.parseLong(this.savedIdText));
            } else {
                mediaRecord.setFlags(0L);
            }

            mediaRecord.setTimestamp(this.parentId);
            mediaRecord.setDescription(this.productName);
            mediaRecord.setCount(this.deviceId);
            this.dataStore.saveMediaRecord(mediaRecord);
            // Both amounts are cleared after saving so the next save starts from zero.
            this.extraAmount = 0L;
            this.accumulatedAmount = 0.0D;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stops the per-resume timers and saves state, but only when onResume started them; exceptions
     * are printed and swallowed.
     */
    @Override
    protected void onPause() {
        try {
            // The secure flag is set again before pausing so the screen stays protected in the
            // recent-apps preview.
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            super.onPause();
            if (this.initialized) {
                // Clearing the flag first means the next onResume starts the timers again and a
                // second pause does not save twice.
                this.initialized = false;
                if (this.tickTimer != null) {
                    this.tickTimer.cancel();
                    this.tickTimer = null;
                }

                if (this.statusTimer != null) {
                    this.statusTimer.cancel();
                    this.statusTimer = null;
                }

                if (this.secondaryTimer != null) {
                    this.secondaryTimer.cancel();
                    this.secondaryTimer = null;
                }

                if (this.pollTimer != null) {
                    this.pollTimer.cancel();
                    this.pollTimer = null;
                }

                if (this.periodicTimer != null) {
                    this.periodicTimer.cancel();
                    this.periodicTimer = null;
                }

                // Records are saved before billing, matching the order used in onBackPressed.
                this.saveRecords();
                this.saveBilling();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the page refresh timer, the open file stream and the vault, in that order, so no
     * refresh runs against a closed vault.
     */
    @Override
    protected void onDestroy() {
        try {
            if (this.pageRefreshTimer != null) {
                this.pageRefreshTimer.cancel();
                this.pageRefreshTimer = null;
            }
            if (this.fileStream != null) {
                // The file stream is closed before the vault that owns it.
                this.fileStream.close();
            }
            if (this.vault != null) {
                this.vault.closeVault();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Stops the same five timers as onPause and saves records and billing before finishing.
     */
    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();

            if (this.tickTimer != null) {
                this.tickTimer.cancel();
                this.tickTimer = null;
            }

            if (this.statusTimer != null) {
                this.statusTimer.cancel();
                this.statusTimer = null;
            }

            if (this.secondaryTimer != null) {
                this.secondaryTimer.cancel();
                this.secondaryTimer = null;
            }

            if (this.pollTimer != null) {
                this.pollTimer.cancel();
                this.pollTimer = null;
            }

            if (this.periodicTimer != null) {
                this.periodicTimer.cancel();
                this.periodicTimer = null;
            }
            // Saving happens after the timers are cancelled, so no timer task can change the state
            // while it is written.
            this.saveRecords();
            this.saveBilling();
            // saved here, so the pause that follows has nothing left to save
            this.initialized = false;
            this.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Blocking alert with a single button whose listener leaves this screen; used when an emulator
     * is detected.
     */
    public void showAlertDialog(String errMsg) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            // Non-cancelable, so only the button dismisses it.
            dialogBuilder.setTitle(this.resources.getString(R.string.MainActivity_Message)).setMessage(errMsg).setCancelable(false).setNegativeButton(this.resources.getString(R.string.MainActivity_Cancel), new ExitToMainDialogListener(this));
            AlertDialog alert = dialogBuilder.create();
            alert.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts the tick, status, poll and auto-save timers once per resume; lastResumeTime records
     * when this resume happened.
     */
    @Override
    protected void onResume() {
        try {
            super.onResume();
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            this.lastResumeTime = new Date();
            // The flag stops a second resume without a pause in between from starting duplicate
            // timers.
            if (!this.initialized) {
                this.initialized = true;
                this.startTickTimer();
                this.startStatusTimer();
                this.startPollTimer();
                this.startAutoSaveTimer();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the repeating refresh of the shown document; with fixed-rate scheduling, runs that
     * are delayed are made up in quick succession.
     */
    public void startPageRefreshTimer() {
        try {
            this.pageRefreshTimer = new Timer();
            DocumentsPollTask refreshTask = new DocumentsPollTask(this);
            // first run after 1 second, then every 3 seconds
            pageRefreshTimer.scheduleAtFixedRate(refreshTask, 1000, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports whether an active connection exists; with none, it shows a warning toast and returns
     * false, and callers skip the network work.
     */
    public boolean checkNetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getApplicationContext().getSystemService(CryptoUtils.decodeString(""));
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();

        // No internet connection
        if (netInfo == null || !netInfo.isConnected() || !netInfo.isAvailable()) {
            FancyToast.makeText(this.getApplicationContext(),
                    this.resources.getString(R.string.MainActivity_No_Internet_connection),
                    1,
                    FancyToast.WARNING, true
            ).show();
            return false;
        }

        // Connected to internet
        return true;
    }

    /**
     * Builds a readable device description: model, brand, OS release and SDK level joined by
     * separators, with the manufacturer put in front only when the text does not already begin
     * with it.
     */
    public String buildDeviceInfo() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;

        String fullInfo = (new StringBuilder())
                .insert(0, model)
                .append(SettingsRecord.decodeSetting(""))
                .append(Build.BRAND)
                .append(CryptoUtils.decodeString(""))
                .append(Build.VERSION.RELEASE)
                .append(SettingsRecord.decodeSetting(""))
                .append(Build.VERSION.SDK_INT)
                .toString();

        // If model already starts with manufacturer
        if (fullInfo.startsWith(manufacturer)) {
            return this.capitalize(fullInfo);
        }

        // Otherwise prepend manufacturer
        StringBuilder builder = new StringBuilder();
        fullInfo = builder.insert(0, this.capitalize(manufacturer))
                .append(CryptoUtils.decodeString(""))
                .append(fullInfo)
                .toString();

        return fullInfo;
    }

    /**
     * Starts the 20-second poll; plain schedule spaces each run from the end of the one before it,
     * so delayed runs are not made up.
     */
    public void startPollTimer() {
        try {
            this.pollTimer = new Timer();
            DisplayTimerTask timerTask = new DisplayTimerTask(this);

            // runs immediately, repeats every 20 seconds
            pollTimer.schedule(timerTask, 0, 20000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the one-second status task at a fixed rate, so missed ticks are caught up rather than
     * dropped.
     */
    public void startStatusTimer() {
        try {
            this.statusTimer = new Timer();
            DocumentsRefreshTask statusTask = new DocumentsRefreshTask(this);
            statusTimer.scheduleAtFixedRate(statusTask, 0, 1000);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Upper-cases only the first character; "abc" becomes "Abc", "Abc" comes back unchanged, and
     * null or empty text gives "".
     */
    private String capitalize(String text) {
        if(text != null && text.length() != 0) {
            char first = text.charAt(0);
            if(Character.isUpperCase(first)) {
                return text;
            } else {
                return Character.toUpperCase(first) + text.substring(1);
            }
        } else {
            return "";
        }
    }

   /**
    * Starts the 30-second auto-save task with fixed-delay spacing, first run immediately.
    */
   public void startAutoSaveTimer() {
        try {
            this.periodicTimer = new Timer(); // Start immediately, run every 30 seconds
            DisplayTextTimerTask saveTimerTask = new DisplayTextTimerTask(this);
            periodicTimer.schedule(saveTimerTask, 0, 30000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the one-second tick task at a fixed rate from the moment of resume.
     */
    public void startTickTimer() {
        try {
            this.tickTimer = new Timer();
            DocumentsTimerTask recordTimerTask = new DocumentsTimerTask(this);
            tickTimer.scheduleAtFixedRate(recordTimerTask, 0, 1000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the query text to the server: an update when a key from an earlier query exists,
     * otherwise a create; the reply arrives in the callback and nothing is sent when offline.
     */
    public void submitRecord() {
        try {
            boolean isConnected = this.checkNetwork();
            if (isConnected) {

                String traceToken = this.prefs.getString(SettingsRecord.decodeSetting(""), (String)null);
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                // Five-minute connect and read timeouts allow slow connections before the call
                // fails.
                clientBuilder.connectTimeout(5L, TimeUnit.MINUTES);
                clientBuilder.readTimeout(5L, TimeUnit.MINUTES);
                clientBuilder.build();
                // The scalars converter is added before Gson, and Retrofit uses the first
                // converter that accepts a type, so String bodies go out as plain text instead of
                // JSON-quoted strings.
                Retrofit retrofitClient = (new Retrofit.Builder()).baseUrl("").addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).client(clientBuilder.build()).build();
                ApiService apiService = (ApiService)retrofitClient.create(ApiService.class);
                long requestId = this.prefs.getLong(CryptoUtils.decodeString(""), 0L);
                long campaignId = this.prefs.getLong(SettingsRecord.decodeSetting(""), 0L);
                String employeeId = this.prefs.getString(CryptoUtils.decodeString(""), (String)null);
                String userId = this.prefs.getString(SettingsRecord.decodeSetting(""), (String)null);
                long metricId = this.prefs.getLong(CryptoUtils.decodeString(""), 0L);
                long measurementId = this.prefs.getLong(SettingsRecord.decodeSetting(""), 0L);
                String createdDate = this.prefs.getString(CryptoUtils.decodeString(""), (String)null);
                JSONObject jsonPayload = new JSONObject();
                DatabaseHelper dbHelper = new DatabaseHelper(this);
                // The local message store decides whether this request already has a server key.
                this.queries = dbHelper.queryMessages(requestId, campaignId, metricId, measurementId);

                // Extract message key if exists
                if (this.queries.length != 0) {
                    this.recordKey = ((Message2[])this.queries)[0].getKey();
                }

                // A key exists: send it along with the query
                if (this.recordKey != null && !this.recordKey.isEmpty()) {
                    JSONObject newContent = new JSONObject();
                    newContent.put(SettingsRecord.decodeSetting(""), campaignId);
                    newContent.put(CryptoUtils.decodeString(""), employeeId);
                    newContent.put(SettingsRecord.decodeSetting(""), measurementId);
                    newContent.put(CryptoUtils.decodeString(""), createdDate);
                    newContent.put(SettingsRecord.decodeSetting(""), requestId);
                    // commentField is set by showQueryDialog, so this method is meant to run only
                    // after that dialog has been shown.
                    String subject = this.commentField.getText().toString();
                    // An empty comment is sent as JSON null rather than as an empty string.
                    if (!subject.isEmpty()) {
                        newContent.put(CryptoUtils.decodeString(""), subject);
                    } else {
                        newContent.put(SettingsRecord.decodeSetting(""), JSONObject.NULL);
                    }

                    newContent.put(CryptoUtils.decodeString(""), userId);
                    newContent.put(SettingsRecord.decodeSetting(""), metricId);
                    newContent.put(CryptoUtils.decodeString(""), JSONObject.NULL);
                    newContent.put(SettingsRecord.decodeSetting(""), this.recordKey);

                    jsonPayload.put(CryptoUtils.decodeString(""), newContent);
                    jsonPayload.put(SettingsRecord.decodeSetting(""), this.recordKey);

                    DisplayDocumentsCallback callback = new DisplayDocumentsCallback(this);
                    // The auth header value is a fixed prefix followed by the stored trace token.
                    apiService.updateContentQuery(jsonPayload.toString(), (new StringBuilder()).insert(0, CryptoUtils.decodeString("")).append(traceToken).toString()).enqueue(callback);

                } else {
                    // No key yet: send a new query
                    JSONObject newContent = new JSONObject();
                    newContent.put(SettingsRecord.decodeSetting(""), campaignId);
                    newContent.put(CryptoUtils.decodeString(""), employeeId);
                    newContent.put(SettingsRecord.decodeSetting(""), measurementId);
                    newContent.put(CryptoUtils.decodeString(""), createdDate);
                    newContent.put(SettingsRecord.decodeSetting(""), requestId);
                    String subject = this.commentField.getText().toString();
                    if (!subject.isEmpty()) {
                        newContent.put(CryptoUtils.decodeString(""), subject);
                    } else {
                        newContent.put(SettingsRecord.decodeSetting(""), JSONObject.NULL);
                    }

                    newContent.put(CryptoUtils.decodeString(""), userId);
                    newContent.put(SettingsRecord.decodeSetting(""), metricId);
                    newContent.put(CryptoUtils.decodeString(""), JSONObject.NULL);

                    jsonPayload.put(SettingsRecord.decodeSetting(""), newContent);

                    DocumentResponseCallback callback = new DocumentResponseCallback(this);
                    apiService.createContentQuery(jsonPayload.toString(), (new StringBuilder()).insert(0, CryptoUtils.decodeString("")).append(traceToken).toString()).enqueue(callback);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the server's reply to a submitted query as a local message, inserting it when none is
     * stored for this key and updating it otherwise, then tells the user which happened.
     */
    public void handleSubmitResponse(String responseBody) {
        try {
            String recordId = null;

            // responseCode must be set before this is called; any value other than 200 shows the
            // not-found dialog.
            if (responseCode == 200) {
                if (responseBody == null || responseBody.isEmpty()) {
                    this.showMessageDialog(this.resources.getString(R.string.MainActivity_Record_not_found));

                    return;
                }

                JSONObject jsonResponse = new JSONObject(responseBody);

                // Read the record id from the response
                recordId = jsonResponse.optString(SettingsRecord.decodeSetting(""));

                if (!recordId.isEmpty()) {
                    // When the id matches the pattern, the message is tagged with the existing
                    // recordKey; otherwise it is tagged with the id the server returned.
                    if (recordId.matches("")) {
                        long userId = this.prefs.getLong(CryptoUtils.decodeString(""), 0L);
                        long campaignId = this.prefs.getLong(SettingsRecord.decodeSetting(""), 0L);
                        String userEmail = this.prefs.getString(CryptoUtils.decodeString(""), (String)null);
                        String userPhone = this.prefs.getString(SettingsRecord.decodeSetting(""), (String)null);
                        long timestamp = this.prefs.getLong(CryptoUtils.decodeString(""), 0L);
                        long subjectId = this.prefs.getLong(SettingsRecord.decodeSetting(""), 0L);
                        String userName = this.prefs.getString(CryptoUtils.decodeString(""), (String)null);

                        Message2 message = new Message2();
                        message.setBody(this.commentField.getText().toString());
                        message.setSender(userEmail);
                        message.setTag(this.recordKey);
                        message.setOffset(campaignId);
                        message.setExpiry(subjectId);
                        message.setStamp(timestamp);
                        message.setFooter(userPhone);
                        message.setSize(userId);
                        message.setTitle(userName);
                        message.setSubject("");

                        DatabaseHelper dbHelper = new DatabaseHelper(this);
                        // The existing-message count is keyed on recordKey, the user, the campaign
                        // and the subject read just above.
                        int existingCount = dbHelper.countExistingQueries(this.recordKey, userId, campaignId, subjectId);

                        if (existingCount == 0) {
                            dbHelper.insertQuery(message);
                            this.showMessageDialog(
                                    this.resources.getString(R.string.DisplayHTMLContent_Query_Submitted)
                            );
                        } else {
                            dbHelper.update(message);
                            this.showMessageDialog(
                                    this.resources.getString(R.string.DisplayHTMLContent_Query_Updated)
                            );
                        }
                    } else {
                        long userId = this.prefs.getLong(SettingsRecord.decodeSetting(""), 0L);
                        long campaignId = this.prefs.getLong(CryptoUtils.decodeString(""), 0L);
                        String userEmail = this.prefs.getString(SettingsRecord.decodeSetting(""), (String)null);
                        String userPhone = this.prefs.getString(CryptoUtils.decodeString(""), (String)null);
                        long timestamp = this.prefs.getLong(SettingsRecord.decodeSetting(""), 0L);
                        long subjectId = this.prefs.getLong(CryptoUtils.decodeString(""), 0L);
                        String userName = this.prefs.getString(SettingsRecord.decodeSetting(""), (String)null);

                        Message2 message = new Message2();
                        message.setBody(this.commentField.getText().toString());
                        message.setSender(userEmail);
                        message.setTag(recordId);
                        message.setOffset(campaignId);
                        message.setExpiry(subjectId);
                        message.setStamp(timestamp);
                        message.setFooter(userPhone);
                        message.setSize(userId);
                        message.setTitle(userName);
                        message.setSubject("");

                        DatabaseHelper dbHelper = new DatabaseHelper(this);
                        // This branch also counts by this.recordKey, not by the returned id that
                        // the message is tagged with.
                        int existingCount = dbHelper.countExistingQueries(this.recordKey, userId, campaignId, subjectId);

                        if (existingCount == 0) {
                            dbHelper.insertQuery(message);
                            this.showMessageDialog(
                                    this.resources.getString(R.string.DisplayHTMLContent_Query_Submitted)
                            );
                        } else {
                            dbHelper.update(message);
                            this.showMessageDialog(
                                    this.resources.getString(R.string.DisplayHTMLContent_Query_Updated)
                            );
                        }
                    }
                }

            } else {
                // Response code is not 200 (OK)
                this.showMessageDialog(this.resources.getString(R.string.MainActivity_Record_not_found));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Saves the language code and applies the locale to the base context's resources in place;
     * errors are printed and the previous locale stays.
     */
    public void setLocale(String languageCode) {
        try {
            Resources resources = this.getResources();
            this.locale = new Locale(languageCode);
            this.prefsEditor.putString(CryptoUtils.decodeString(""), languageCode);
            this.prefsEditor.apply();

            Configuration newConfig = resources.getConfiguration();

            newConfig.setLocale(this.locale);

            // This updates the resources of the base context, not the localized context returned
            // by applyLocale.
            this.getBaseContext().getResources().updateConfiguration(newConfig, this.getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the non-cancelable query dialog, pre-filling the comment with the first stored
     * message body and setting recordKey from it for submitRecord.
     */
    public void showQueryDialog() {
        String body = null ;
        try {
            this.queryDialog = new Dialog(this);
            this.queryDialog.setCancelable(false);
            this.queryDialog.setContentView(R.layout.ask_query);
            this.commentField = (EditText)this.queryDialog.findViewById(R.id.tech_comment_enter);
           Button cancelButton = (Button)this.queryDialog.findViewById(R.id.ratingcancel);
            Button confirmButton = (Button)this.queryDialog.findViewById(R.id.ratingconfirm);
            long requestId = this.prefs.getLong(SettingsRecord.decodeSetting(""), 0L);
            long campaignId = this.prefs.getLong(CryptoUtils.decodeString(""), 0L);
            long metricId = this.prefs.getLong(SettingsRecord.decodeSetting(""), 0L);
            long measurementId = this.prefs.getLong(CryptoUtils.decodeString(""), 0L);
            // Uses the same preference values as submitRecord so the dialog and the send see the
            // same stored message.
            this.queries = this.dataStore.queryMessages(requestId, campaignId, metricId, measurementId);
            if (this.queries.length != 0) {
                body = ((Message2[])this.queries)[0].getBody();
                this.recordKey = ((Message2[])this.queries)[0].getKey();
            }

            // With no stored message the field starts empty.
            if (body != null) {
                this.commentField.setText(body);
            } else {
                this.commentField.setText("");
            }

            cancelButton.setOnClickListener(new DismissDialogClickListener7(this));
            // The confirm button's listener handles sending; cancel only dismisses.
            confirmButton.setOnClickListener(new DisplayTextDocumentsCloseListener(this));
            this.queryDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Applies the locale in place on API levels below 24 and returns the same context it was
     * given.
     */
    public Context applyLegacyLocale(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        // The process-wide default locale changes too, affecting date and number formatting
        // everywhere in the app.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;

        // For Android API ≥ 17, also set layout direction (RTL/LTR)
        if (Build.VERSION.SDK_INT >= 17) {
            configuration.setLayoutDirection(locale);
        }

        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    /**
     * Non-cancelable message dialog used for vault errors and query results; it needs
     * this.resources, so it only works after onCreate has set them.
     */
    public void showMessageDialog(String errMsg) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(this.resources.getString(R.string.MainActivity_Message)).setMessage(errMsg).setCancelable(false).setNegativeButton(this.resources.getString(R.string.MainActivity_Cancel), new DisplayTextDocumentsDialogDismissListener(this));
            AlertDialog dialog = builder.create();
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a new context carrying the locale and its layout direction, for API 24 and above.
     */
    public Context createConfiguredContext(Context context, String localeCode) {

        Locale targetLocale = new Locale(localeCode);
        Locale.setDefault(targetLocale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(targetLocale);

        // Support right-to-left layouts
        configuration.setLayoutDirection(targetLocale);
        // createConfigurationContext returns a separate context; the caller must use the returned
        // value for the localized strings.
        Context wrappedContext = context.createConfigurationContext(configuration);
        return wrappedContext;
    }

    /**
     * Saves the language code, then localizes by API level: from 24 a new configured context is
     * returned, below it the given context is updated in place and returned.
     */
    public Context applyLocale(Context context, String languageCode) {
        this.prefsEditor.putString(SettingsRecord.decodeSetting(""), languageCode);
        this.prefsEditor.apply();
        if (Build.VERSION.SDK_INT >= 24) {
            return this.createConfiguredContext(context, languageCode);
        } else {
            return this.applyLegacyLocale(context, languageCode);
        }
    }

    static {
        // Fixed to true, which turns the assertion checks in onCreate into no-ops.
        assertionsDisabled = true;
    }
}
