/*
 * Shows a PDF kept inside an encrypted storage vault, after a series of device and entitlement
 * checks, and keeps usage records for it in a local database. onCreate reads the user, product and
 * document identifiers from shared preferences and runs the emulator and allowed-device checks. It
 * then writes open-count and session rows through DatabaseHelper, starts a 20-second display-check
 * timer and calls loadVaultPdf, which unlocks the vault, copies the file into memory and hands the
 * bytes to PDFView. onResume starts the per-second and 30-second timers under the started flag,
 * and onPause or onBackPressed cancel them and write progress and session time back through
 * saveProgress and saveSession. A separate query dialog sends the user's typed question with
 * Retrofit, and handleQueryResponse copies the result into the local database.
 */
package com.hj.classes.OfflinePlayer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cbfsstorage.CBFSStorageException;
import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;

import com.app.classes.Activities.MainActivity;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.hj.classes.Models.Book;
import com.hj.classes.Models.DownloadTask;
import com.hj.classes.Models.ItemMeta;
import com.hj.classes.Models.MediaRecord;
import com.hj.classes.Models.Message2;
import com.hj.classes.Models.MetricsRecord;
import com.hj.classes.Network.ApiService;
import com.hj.classes.Network.StreamUtils;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys;
import com.hj.classes.database.DatabaseHelper;
import com.hj.classes.storage.CryptoUtils;
import com.shashank.sony.fancytoastlib.FancyToast;

import fr.maxcom.libmedia.Licensing;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Holds the document, vault and timer state for one viewing; the identifier fields are assigned
 * only in onCreate and then read by the save, session and query methods, and each override wraps
 * its own work in a try/catch that prints the exception and carries on.
 */
public class DisplayPDF_Local extends AppCompatActivity {
    private static final String emptyText = "";
    public static final String emptyDefault = "";

    PDFView pdfView;
    /**
     * pdfStream is an in-memory copy of the vault file and pdfBytes a second copy drained from it;
     * both stay referenced for the life of the activity.
     */
    public InputStream pdfStream;
    public byte[] pdfBytes;
    public String pdfName;

    TextView statusText;

    /**
     * Identifiers read from preferences in onCreate; they form the lookup key of every metrics,
     * item and session row, and fileSize is also stored as a row's duration and, as text, as the
     * item code.
     */
    long userId, documentId, fileSize, subjectId,
            courseId, groupId;

    String vaultFile;
    /**
     * fileStream stays open after loadVaultPdf reads it and is closed in onDestroy, whereas
     * rootStream is closed right after its single read.
     */
    public CBFSStorageStream fileStream;
    CBFSStorageStream rootStream;
    EditText queryInput;
    Dialog errorDialog, messageDialog, askQueryDialog, castDialog,
            developerDialog;
    DatabaseHelper dbHelper;
    boolean isEmulatorDevice;
    /**
     * allowedDevices holds the server's device-type list and is cleared to null when no type
     * matches this build; bookmarkId is parsed as a long wherever a session id is needed.
     */
    String lookupKey, language, fileTag, allowedDevices, bookmarkId,
            deviceKey;
    Date lastResumeDate, startDate;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    String queryId, currentTime;
    public boolean isEnabled;
    Cbvault vault;
    /**
     * Last values read back from the database by saveProgress and saveSession; each loop over the
     * fetched rows leaves only the final row's value here.
     */
    double progress, pageProgress;
    /**
     * A cancelled Timer cannot be scheduled again, which is why every start method builds a new
     * Timer and every stop path sets the field to null.
     */
    Timer retryTimer, clockTimer, pollTimer, refreshTimer,
            syncTimer, heartbeatTimer;
    Message2[] queries;
    MetricsRecord[] records;
    MediaRecord[] sessions;
    FirebaseCrashlytics crashlytics;
    public Locale locale;
    Resources resources;
    int pageNumber;
    Book[] pages;
    private Context localeContext;
    public long totalTime = 0;
    /**
     * timeElapsed is added to the stored score in saveSession and then reset to 0; lastOffset is
     * reset to 0 at the end of saveProgress.
     */
    long lastOffset, timeElapsed;
    /**
     * True between the onResume that starts the clock, sync and heartbeat timers and the next
     * onPause or back press; it keeps a repeated onResume from creating a second set of timers.
     */
    boolean started = false;
    /**
     * handleQueryResponse treats any value other than 200 (HTTP_OK) as a failed request, including
     * the initial 0.
     */
    int httpStatus = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // FLAG_SECURE is applied before super.onCreate, again after the content view is set, and
        // in onResume and onPause, so Android blocks screenshots and recording of the window from
        // the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        // Any exception in the setup below is printed and onCreate simply ends, leaving the screen
        // in whatever state it had reached, with no dialog.
        try {
            super.onCreate(savedInstanceState);
            setContentView(com.hj.classes.R.layout.display_contnet);
            Licensing.allow(getApplicationContext());
            pdfView = findViewById(com.hj.classes.R.id.pdfView);


            Toolbar toolbar = findViewById(com.hj.classes.R.id.toolbar1);
            toolbar.setTitle("");
            setSupportActionBar(toolbar);


            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);


            prefsEditor = getSharedPreferences("",
                    MODE_PRIVATE).edit();
            prefs = getSharedPreferences("",
                    MODE_PRIVATE);


            // When no language has been stored, a fixed default is applied; setAppLocale then runs
            // again with the same value, and setLocaleContext stores it under a second key.
            language = prefs.getString(StreamUtils.decode(""), null);
            if (language == null) {
                language = "";
                setAppLocale("");
            }

            setAppLocale(language);

            localeContext = setLocaleContext(this, language);

            // resources comes from the locale-adjusted context, so every message and dialog text
            // below follows the stored language rather than the device default.
            resources = localeContext.getResources();


            // The open timestamp and user identity are attached to crash reports so a crash can be
            // tied to the user and the time of opening.
            Date curDate = new Date();

            SimpleDateFormat simpleDateFormat =
                    new SimpleDateFormat(PrefKeys.decode(""),
                            Locale.ENGLISH);
            String strTime = simpleDateFormat.format(curDate);

            String email = prefs.getString(StreamUtils.decode(""), null);
            String name
                    = prefs.getString(PrefKeys.decode(""), null);
            userId = prefs.getLong(StreamUtils.decode(""), 0);


            crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setUserId(String.valueOf(userId));


            assert email != null;

            crashlytics.setCustomKey(PrefKeys.decode(""), email);
            assert name != null;
            crashlytics.setCustomKey(StreamUtils.decode(""), name);
            crashlytics.setCustomKey("", true);
            crashlytics.setCustomKey(
                    PrefKeys.decode(""), strTime);


            // On a detected emulator only the message dialog is shown: onCreate returns before the
            // database, timers and vault are touched, so dbHelper stays null and the later
            // lifecycle saves end in their own catch blocks.
            isEmulatorDevice = this.checkEmulator();

            if (isEmulatorDevice) {
                showMessageDialog(resources.getString(
                        com.hj.classes.R.string.DisplayHTMLContent_Emulators)
                );
                return;
            }


            statusText = findViewById(com.hj.classes.R.id.my_text);
            dbHelper = new DatabaseHelper(this);
            Button askOpen = findViewById(com.hj.classes.R.id.ask_query_btn);
            // Each click listener receives the activity itself so it can call back into the public
            // methods below.
            askOpen.setOnClickListener(new PdfClickListener(this));


            Button homeButton = findViewById(com.hj.classes.R.id.home_btn1);
            homeButton.setOnClickListener(
                    new OpenMainActivityClickListener(this));


            Button backButton = findViewById(com.hj.classes.R.id.back_btn);
            backButton.setOnClickListener(
                    new PdfReturnToMainClickListener(this));


            // The values read below feed the device-access checks and the rows written further
            // down; a missing key yields null for strings and 0 for numbers.
            String userOrganization
                    = prefs.getString(StreamUtils.decode(""),
                    null);


            String productSource
                    = prefs.getString(PrefKeys.decode(""),
                    null);


            int usagePolicy
                    = prefs.getInt(StreamUtils.decode(""),
                    0);


            int accessLevel
                    = prefs.getInt(PrefKeys.decode(""),
                    0);


            deviceKey = prefs.getString(
                    StreamUtils.decode(""),
                    null);


            startDate = new Date();

            currentTime = new SimpleDateFormat(
                    PrefKeys.decode(""),
                    Locale.ENGLISH).format(startDate);

            userId = prefs.getLong(StreamUtils.decode(""), 0);


            fileSize = prefs.getLong(
                    PrefKeys.decode(""),
                    0);

            prefs.getLong(
                    StreamUtils.decode(""),
                    0);


            String productName
                    = prefs.getString(PrefKeys.decode(""),
                    null);


            String authorName
                    = prefs.getString(StreamUtils.decode(""),
                    null);


            documentId = prefs.getLong(PrefKeys.decode(""),
                    0);


            courseId = prefs.getLong(StreamUtils.decode(""),
                    0);


            bookmarkId = prefs.getString(
                    PrefKeys.decode(""),
                    null);


            subjectId = prefs.getLong(StreamUtils.decode(""), 0);


            groupId = prefs.getLong(PrefKeys.decode(""),
                    0);


            // allowedDevices is the device-type list stored for this course, device key and user;
            // an empty string means none is registered, so only a toast is shown and setup stops.
            allowedDevices
                    = dbHelper.getAllowedDevices(courseId, deviceKey, userId);


            if (allowedDevices.length() == 0) {

                FancyToast.makeText(getApplicationContext(), resources.getString(
                        com.hj.classes.R.string.DisplayHTMLContent_Device),
                        FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                return;
            }


            String[] MyDevices = getResources().getStringArray(
                    com.hj.classes.R.array.AllowedDevices_for);


            // Example: if the server list splits into ["a", "b"] and the build's resource array is
            // ["b"], the loop below finds "b" on its second pass, grants access and stops.
            String[] temp = allowedDevices.split(StreamUtils.decode(""));


            ArrayList<String> _thoseServerDevicesSetArrayList
                    = new ArrayList<String>(Arrays.asList(MyDevices));


            ArrayList<String> DeviceTypeAllowedSetArrayList
                    = new ArrayList<String>(Arrays.asList(temp));


            // Access is granted when the product allows at least one device type this build supports
            boolean canAccess = false;

            if (!canAccess) {

                for (String _deviceType
                        : DeviceTypeAllowedSetArrayList) {
                    if (_thoseServerDevicesSetArrayList.contains(_deviceType)) {
                        canAccess = true;

                        break;
                    }

                }

            }


            // With no common device type, allowedDevices is cleared and setup stops before any row
            // is written.
            if (!canAccess) {

                allowedDevices = null;
                FancyToast.makeText(getApplicationContext(), resources.getString(
                        com.hj.classes.R.string.DisplayHTMLContent_Product_Not_Allowed),
                        FancyToast.LENGTH_LONG,
                        FancyToast.INFO, true).show();
                return;
            }


            // At access level 1 the lookup key follows the usage policy: 1 to 3 take a single
            // value, 4 joins device key and product source, 5 device key and organization, 6 all
            // three with separators; any other policy leaves lookupKey unchanged. Other access
            // levels skip this and instead require a device key.
            if (accessLevel == 1) {
                if (usagePolicy == 1) {
                    lookupKey = deviceKey;
                }
                if (usagePolicy == 2) {
                    lookupKey = userOrganization;
                }

                if (usagePolicy == 3) {
                    lookupKey = productSource;
                }

                if (usagePolicy == 4) {
                    lookupKey = deviceKey + PrefKeys.decode("") + productSource;
                }

                if (usagePolicy == 5) {
                    lookupKey = deviceKey + StreamUtils.decode("") + userOrganization;
                }

                if (usagePolicy == 6) {
                    lookupKey = deviceKey + PrefKeys.decode("") + userOrganization + StreamUtils.decode("") + productSource;
                }
            } else {

                // deviceKey is part of the row keys used below, so without it a dialog is shown
                // and setup stops.
                if (deviceKey == null || deviceKey.isEmpty()) {
                    showMessageDialog(resources.getString(com.hj.classes.R.string.DisplayPdf_Content));
                    return;
                }

            }


            // countRows reports whether this subject, document, user and size already has a
            // metrics row. A first open inserts a complete row with count 1 and position, elapsed,
            // ratio and offset at 0; a later open writes only the changed fields with the count
            // raised by one, so a stored 3 becomes 4.
            if (dbHelper.countRows(subjectId, documentId, userId, fileSize) == 0) {
                final MetricsRecord _summary = new MetricsRecord();
                _summary.setTitle(productName);


                _summary.setAuthor(authorName);


                _summary.setKey(PrefKeys.decode(""));

                _summary.setPosition(0);

                _summary.setElapsed(0);

                _summary.setNote(StreamUtils.decode(""));

                _summary.setRemarks(null);

                _summary.setDocumentId(documentId);


                _summary.setDurationMs(fileSize);


                _summary.setUserId(userId);

                _summary.setDeviceKey(deviceKey);

                // A non-numeric bookmarkId makes Long.parseLong throw NumberFormatException; the
                // outer catch takes it and the rest of onCreate, including loading the PDF, is
                // skipped. An absent or empty one is stored as session id 0.
                if (bookmarkId != null && !bookmarkId.isEmpty())

                    _summary.setSessionId(Long.parseLong(bookmarkId));


                else

                    _summary.setSessionId(0);


                _summary.setCount(1);

                _summary.setRatio(0);


                _summary.setGroupId(groupId);


                _summary.setOffset(0);


                _summary.setCurrentTime(currentTime);

                _summary.setOpenedAt(currentTime);

                _summary.setCreatorId(userId);


                _summary.setState(1);

                _summary.setCourseId(courseId);


                _summary.setUpdated(currentTime);


                _summary.setSubjectId(subjectId);

                _summary.setCreated(currentTime);


                dbHelper.insertEntry(_summary);

                // Both branches mark the matching download entry with status 1 and this open's
                // start time through updateLinks.
                long _downloadReferenceId = prefs.getLong(PrefKeys.decode(""),
                        0L);

                DownloadTask _download = new DownloadTask();

                _download.setDownloadId(_downloadReferenceId);

                _download.setStatus(1);

                _download.setCreatedTime(startDate.getTime());

                dbHelper.updateLinks(_download);

            } else {

                int hits = dbHelper.getIntByNameKeys(subjectId, documentId, userId, deviceKey) + 1;
                final MetricsRecord _summary = new MetricsRecord();

                _summary.setDurationMs(fileSize);

                _summary.setCount(hits);

                _summary.setCreatedAt(currentTime);

                _summary.setLastUserId(userId);

                if (bookmarkId != null && !bookmarkId.isEmpty())

                    _summary.setSessionId(Long.parseLong(bookmarkId));

                else

                    _summary.setSessionId(0);


                _summary.setDocumentId(documentId);


                _summary.setCourseId(courseId);


                _summary.setUpdated(currentTime);


                _summary.setDeviceKey(deviceKey);


                _summary.setSubjectId(subjectId);


                dbHelper.insertMetrics(_summary);

                long _downloadReferenceId = prefs.getLong(StreamUtils.decode(""),
                        0L);

                DownloadTask _download = new DownloadTask();

                _download.setDownloadId(_downloadReferenceId);

                _download.setStatus(1);

                _download.setCreatedTime(startDate.getTime());

                dbHelper.updateLinks(_download);

            }


            // The item row follows the same first-or-repeat pattern: id 1 on first insert,
            // otherwise the stored value plus one, so 1 becomes 2 on the second open. The (int)
            // cast of userId keeps only the low 32 bits of a value above Integer.MAX_VALUE.
            if (dbHelper.countRows2(subjectId, documentId, userId, fileSize) == 0) {
                final ItemMeta _contentDetail = new ItemMeta();
                _contentDetail.setItemId(documentId);


                _contentDetail.setCode(String.valueOf(fileSize));


                _contentDetail.setRevision(groupId);


                _contentDetail.setLevel((int) userId);


                _contentDetail.setStartTime(subjectId);


                _contentDetail.setId(1);


                _contentDetail.setRatio(0);


                _contentDetail.setUpdated(startDate.getTime());


                dbHelper.insertItemMeta(_contentDetail);

            } else {
                int sessionCount = 0;

                sessionCount = dbHelper.queryIntWhere(documentId,
                        userId, subjectId, fileSize) + 1;

                final ItemMeta _contentDetail = new ItemMeta();
                _contentDetail.setItemId(documentId);


                _contentDetail.setCode(String.valueOf(fileSize));


                _contentDetail.setRevision(groupId);


                _contentDetail.setLevel((int) userId);


                _contentDetail.setStartTime(subjectId);


                _contentDetail.setId(sessionCount);

                _contentDetail.setUpdated(startDate.getTime());


                dbHelper.saveEntry(_contentDetail);

            }


            long downloadReferenceId = prefs.getLong(PrefKeys.decode(""),
                    0L);

            prefs.getLong(StreamUtils.decode(""), 0L);


            // A new session row is written on every pass that reaches this point, with its start,
            // rate and total at 0 and several text fields set to the same open timestamp.
            MediaRecord newSession = new MediaRecord();

            newSession.setUpdateTime(0);

            newSession.setLength(downloadReferenceId);

            newSession.setFileId(documentId);

            newSession.setSize(fileSize);

            if (bookmarkId != null && !bookmarkId.isEmpty())

                newSession.setFlags(Long.parseLong(bookmarkId));

            else

                newSession.setFlags(0);


            newSession.setTitle(currentTime);

            newSession.setTag(currentTime);

            newSession.setRate(0);

            newSession.setStartTime(0);

            newSession.setLabel(currentTime);

            newSession.setTotal(0);

            newSession.setNote(currentTime);

            newSession.setDuration(userId);

            newSession.setAuthor(currentTime);

            newSession.setOffset(userId);

            newSession.setPosition(1);

            newSession.setTimestamp(courseId);

            newSession.setDescription(deviceKey);
            newSession.setCount(subjectId);


            newSession.setGroupId(groupId);

            // The row id returned by the insert is saved with apply(), which writes to disk
            // asynchronously but makes the value visible at once to readers of the same
            // preferences.
            long sessionRowId = dbHelper.insertMediaRecord(newSession);


            prefsEditor.putLong(PrefKeys.decode(""), sessionRowId);
            prefsEditor.apply();


            pages = dbHelper.getBooks(fileSize, deviceKey, userId);

            // pageNumber ends up holding the page of the last row returned, or stays 0 when
            // getBooks returns none.
            for (int i = 0; i < pages.length; i++) {

                pageNumber = pages[i].getPageNumber();
            }


            // The 20-second display check starts before the vault is opened, so it is already
            // running while the file is read; unlike the onResume timers it is started only here
            // and is not started again after a pause.
            startPollTimer();


            loadVaultPdf();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Opens the vault named in preferences, unlocks it with a password computed from the vault's
     * own root data, and shows the stored PDF. A failed password check leaves the screen without a
     * document, with no message and no refresh timer, while any thrown error appears in the error
     * dialog with the exception's message, which can be null.
     */
    public void loadVaultPdf() {


        try {


            vaultFile = prefs.getString(StreamUtils.decode(""),
                    null);

            // Journaling and access-time updates are turned off and '/' is set as the separator
            // for paths inside the vault; all of these settings come before openVault.
            vault = new Cbvault();

            vault.setRuntimeLicense(PrefKeys.decode(""));

            vault.setVaultFile(vaultFile);

            vault.setPathSeparator((byte) '/');

            vault.setUseJournaling(false);

            vault.setUseAccessTime(false);

            vault.setVaultEncryption(2);


            vault.openVault(2);

            rootStream = vault.openRootData();

            // The root data is read in one call of its full length, which the (int) cast limits to
            // Integer.MAX_VALUE bytes; the stream is closed straight away because only its bytes
            // are needed.
            byte[] source = rootStream.read((int) rootStream.getLength());
            rootStream.close();

            String vaultKey = new String(source, "");


            // The vault password is derived from the key stored in the vault's root data
            CryptoUtils encryptor = new CryptoUtils();

            // The string from the root data goes through CryptoUtils.encrypt with a second key,
            // and the result is the password that is checked, set on the vault and passed to
            // openFile.
            String decryptedName = encryptor.encrypt(vaultKey,
                    StreamUtils.decode(""), false);


            boolean b = vault.checkVaultPassword(decryptedName);


            if (b) {

                vault.setVaultPassword(decryptedName);

                // fileTag is only filled when the vault reports itself active; otherwise openFile
                // receives its previous value, null on the first load.
                if (vault.isActive()) {


                    fileTag = vault.getFileTagAsString(PrefKeys.decode(""),
                            StreamUtils.decode(""));
                }


                fileStream = vault.openFile(fileTag, 2, true, false, decryptedName);

                // The whole file is read into memory; ByteArrayInputStream.available() returns the
                // count of unread bytes, so size equals the file length and the single read below
                // copies all of it. Example: a 3,000,000-byte file gives pdfBytes of length
                // 3,000,000.
                pdfStream = new ByteArrayInputStream(fileStream.read((int) fileStream.getLength()));


                int size = pdfStream.available();

                pdfBytes = new byte[size];

                pdfStream.read(pdfBytes, 0, size);


                // PDFView parses the bytes itself; the refresh timer starts only after the
                // document has been handed over.
                pdfView.fromBytes(pdfBytes).load();


                startRefreshTimer();
            }

        } catch (CBFSStorageException e) {
            showErrorDialog(e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            showErrorDialog(e.getMessage());
            e.printStackTrace();
        }


    }

    // Emulator heuristics over build properties and a marker file on external storage
    public boolean checkEmulator() {


        boolean status = false;

        // Checks run in stages that return as soon as one matches: single build properties, then
        // one combined property string, then brand-and-device, product and hardware comparisons,
        // and last a marker file on external storage. If any step throws, the exception is printed
        // and the status reached so far is returned.
        try {
            if (Build.FINGERPRINT.contains(PrefKeys.decode(""))

                    || Build.FINGERPRINT.contains(StreamUtils.decode(""))

                    || Build.FINGERPRINT.contains(PrefKeys.decode(""))

                    || Build.FINGERPRINT.contains(StreamUtils.decode(""))

            ) {

                status = true;
            }


            if (Build.FINGERPRINT.startsWith(PrefKeys.decode(""))
                    || Build.FINGERPRINT.startsWith(StreamUtils.decode(""))


                    || Build.MODEL.contains("")


                    || Build.MODEL.contains(PrefKeys.decode(""))
                    ||
                    Build.MODEL.contains(StreamUtils.decode(""))


                    || Build.MANUFACTURER.contains(PrefKeys.decode(""))

            ) {

                status = true;
            } else {

                status = false;
            }


            if (status) {

                return true;
            }


            String modelIDStr = "";


            // Joining fingerprint, device, model, brand, product, manufacturer, hardware and CPU
            // ABI lets one substring test match a marker in any of them, and lowercasing makes the
            // match ignore case for lowercase markers.
            modelIDStr = Build.FINGERPRINT + Build.DEVICE
                    + Build.MODEL + Build.BRAND + Build.PRODUCT
                    + Build.MANUFACTURER + Build.HARDWARE
                    + Build.CPU_ABI;

            modelIDStr = modelIDStr.toLowerCase();


            if (modelIDStr.contains(StreamUtils.decode(""))
                    ||
                    modelIDStr.contains(PrefKeys.decode(""))
                    || modelIDStr.contains(StreamUtils.decode(""))
                    ||

                    modelIDStr.contains(PrefKeys.decode(""))
                    ||

                    modelIDStr.contains(StreamUtils.decode(""))
                    ||

                    modelIDStr.contains(PrefKeys.decode(""))
                    ||

                    modelIDStr.contains(StreamUtils.decode(""))
                    ||

                    modelIDStr.contains(PrefKeys.decode(""))) {
                return true;

            }


            boolean isEmulator_ = false;


            isEmulator_ = (Build.BRAND.startsWith(StreamUtils.decode(""))
                    && Build.DEVICE.startsWith(PrefKeys.decode("")));


            status |= isEmulator_ || Build.PRODUCT.equals(StreamUtils.decode(""))
                    || Build.PRODUCT.contains(PrefKeys.decode(""))
                    || Build.PRODUCT.contains(StreamUtils.decode(""));


            status |= PrefKeys.decode("")
                    .equals(Build.HARDWARE);


            if (status) {

                return true;
            }

            status |= ("".equals(Build.PRODUCT)
            );


            // The path is the external storage root, a directory name and a file name joined with
            // File.separatorChar; whether that path exists is the final input to the result.
            File f = new File(new StringBuilder()
                    .insert(0, Environment
                            .getExternalStorageDirectory()
                            .toString())
                    .append(File.separatorChar)
                    .append(StreamUtils.decode("")).append(File.separatorChar).append(
                            PrefKeys.decode("")).toString());


            status |= f.exists();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return status;
    }


    /**
     * Writes the current read state back: it fetches the stored metrics rows, resets the session
     * counts for this document and offset, and saves one metrics row and one item row together
     * through saveMetricsAndItem. It is called from onPause and onBackPressed after the timers
     * stop and relies on the identifiers set in onCreate.
     */
    public void saveProgress() {

        try {

            Date currentDate = new Date();

            SimpleDateFormat simpleDateFormat =
                    new SimpleDateFormat(StreamUtils.decode(""),
                            Locale.ENGLISH);

            String formattedTimestamp = simpleDateFormat.format(currentDate);

            records = dbHelper.getRecords(fileSize, deviceKey, documentId, subjectId, userId);

            // Only the last row's progress survives the loop; with no rows the field keeps its
            // previous value.
            for (int i = 0; i < records.length; i++) {
                progress = records[i].getProgress();
            }

            final MetricsRecord _summary = new MetricsRecord();

            _summary.setDurationMs(fileSize);

            // Ratio is written as 0 here and on the item row below; the metrics row carries the
            // open time in createdAt and this save's time in lastTime.
            _summary.setRatio(0);


            _summary.setCreatedAt(currentTime);

            _summary.setLastUserId(userId);

            if (bookmarkId != null && !bookmarkId.isEmpty())

                _summary.setSessionId(Long.parseLong(bookmarkId));

            else

                _summary.setSessionId(0);

            _summary.setDocumentId(documentId);


            _summary.setUserId(userId);

            _summary.setCourseId(courseId);


            _summary.setDeviceKey(deviceKey);

            _summary.setLastTime(formattedTimestamp);

            _summary.setSubjectId(subjectId);


            // offset is a long from preferences; it scopes resetSessionCounts and becomes the item
            // row's start time.
            long offset = prefs.getLong(PrefKeys.decode(""),
                    0L);


            dbHelper.resetSessionCounts(documentId, userId, fileSize, offset);


            final ItemMeta _contentDetail = new ItemMeta();
            _contentDetail.setItemId(documentId);


            _contentDetail.setCode(String.valueOf(fileSize));

            _contentDetail.setLevel((int) userId);


            _contentDetail.setStartTime(offset);


            _contentDetail.setRatio(0.00);

            _contentDetail.setUpdated(currentDate.getTime());


            dbHelper.saveMetricsAndItem(_summary, _contentDetail);


            lastOffset = 0;

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds the time counted since the last save to the score of the stored session, writes a new
     * session row with that total, and then clears both counters.
     */
    public void saveSession() {

        try {
            Date currentDate = new Date();


            SimpleDateFormat simpleDateFormat =
                    new SimpleDateFormat(StreamUtils.decode(""),
                            Locale.ENGLISH);

            String formattedTimestamp = simpleDateFormat.format(currentDate);

            long offsetLong =
                    prefs.getLong(PrefKeys.decode(""),
                            0L);

            // The offset is narrowed to int for setIndex, so a stored value above
            // Integer.MAX_VALUE wraps, while the full long is still used for the getSessions
            // lookup.
            int offset = (int) offsetLong;

            sessions = dbHelper.getSessions(courseId, offsetLong, userId, documentId, subjectId, deviceKey);

            for (int i = 0; i < sessions.length; i++) {
                pageProgress = sessions[i].getScore();

            }


            // Example: with timeElapsed 45 and a stored score of 120, the new row's rate is 165.0;
            // the counters are then reset, so the next save adds only newly counted time to
            // whatever score it reads back.
            double total = timeElapsed + pageProgress;


            MediaRecord _session = new MediaRecord();


            _session.setRate(total);


            _session.setTag(formattedTimestamp);


            _session.setAuthor(currentTime);


            _session.setOffset(userId);


            _session.setIndex(offset);


            _session.setFileId(documentId);


            _session.setDuration(userId);


            _session.setSize(fileSize);


            if (bookmarkId != null && !bookmarkId.isEmpty())

                _session.setFlags(Long.parseLong(bookmarkId));

            else

                _session.setFlags(0);


            _session.setTimestamp(courseId);


            _session.setDescription(deviceKey);

            _session.setCount(subjectId);

            dbHelper.insertSession(_session);

            timeElapsed = 0;


            pageProgress = 0;

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Stops the 30-second heartbeat, then shows a dialog that back presses and outside taps cannot
     * close; its only button goes through ReturnToMainPdfListener. The other timers keep running,
     * and each call builds a new dialog that replaces the castDialog field.
     */
    public void showScreenCastDialog() {


        try {


            if (heartbeatTimer != null) {

                heartbeatTimer.cancel();

                heartbeatTimer = null;
            }


            castDialog = new Dialog(this,

                    com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);

            castDialog.setCancelable(false);

            castDialog.setContentView(com.hj.classes.R.layout.screen_cast_dialog);


            Button castCancel =
                    castDialog.findViewById(com.hj.classes.R.id.cancel_);


            castCancel.setOnClickListener(new ReturnToMainPdfListener(this));


            castDialog.show();


        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * RandomMoveTask first runs after 1 s and then every 3 s at a fixed rate, so runs missed
     * during a delay are caught up; like every TimerTask here it runs on the Timer's own
     * background thread, not the main thread.
     */
    public void startRefreshTimer() {
        try {

            refreshTimer = new Timer();

            refreshTimer.scheduleAtFixedRate(new RandomMoveTask(this), 1000, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * PdfPageTimerTask runs at once and then every second at a fixed rate; onResume starts it
     * together with the clock and heartbeat timers.
     */
    public void startSyncTimer() {
        try {


            syncTimer = new Timer();

            PdfPageTimerTask pdfPageTimerTask = new PdfPageTimerTask(this);
            syncTimer.scheduleAtFixedRate(pdfPageTimerTask, 0, 1000);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * UpdateTimerTask runs at once and then every 30 s with a fixed delay measured from the end of
     * each run; showScreenCastDialog cancels this timer.
     */
    public void startHeartbeatTimer() {
        try {


            heartbeatTimer = new Timer();

            UpdateTimerTask updateTimerTask = new UpdateTimerTask(this);
            heartbeatTimer.schedule(updateTimerTask, 0, 30000);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Uses the same pollTimer field as startPollTimer, so if both run, only the one started last
     * can be cancelled through the field; DisplayCheckTask repeats every 20 s.
     */
    public void startKeepAliveTimer() {
        try {


            pollTimer = new Timer();


            DisplayCheckTask displayCheckTask = new DisplayCheckTask(this);
            pollTimer.schedule(displayCheckTask, 0, 20000);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * ProgressTimerTask ticks every second at a fixed rate, starting immediately.
     */
    public void startClockTimer() {
        try {


            clockTimer = new Timer();

            ProgressTimerTask progressTimerTask = new ProgressTimerTask(this);

            clockTimer.scheduleAtFixedRate(progressTimerTask, 0, 1000);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * DisplayCheckTimerTask runs at once and then every 20 s; this is the timer onCreate starts
     * just before loading the PDF.
     */
    public void startPollTimer() {
        try {


            pollTimer = new Timer();


            DisplayCheckTimerTask displayCheckTimerTask = new DisplayCheckTimerTask(this);
            pollTimer.schedule(displayCheckTimerTask, 0, 20000);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {

        try {


            super.onResume();

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);

            // The system setting is read fresh on every resume, with 0 when it is absent, so a
            // change made while the document is in the background takes effect at the next resume.
            int status = Settings.Secure

                    .getInt(getApplicationContext()

                                    .getContentResolver(),

                            StreamUtils.decode(""),

                            0);


            // A value of 1 shows the setting dialog and leaves the timers stopped; any other value
            // records the resume time and starts the timers.
            if (status == 1) {

                String dialogMessage = resources.getString(

                        com.hj.classes.R.string.MainActivity_Developer_Option);


                showDeveloperOptionDialog(dialogMessage);


            } else {


                // lastResumeDate is refreshed on every resume, even when the timers are already
                // running.
                lastResumeDate = new Date();

                if (!started) {

                    started = true;


                    startClockTimer();


                    startSyncTimer();

                    startHeartbeatTimer();
                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Persists the language code and returns a context for it: on Android 7.0 (API 24) and later a
     * new configuration context, on older versions the same context after its resources are
     * updated in place.
     */
    public Context setLocaleContext(Context context, String languageCode) {


        prefsEditor.putString(StreamUtils.decode(""),
                languageCode);
        prefsEditor.apply();


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)

            return applyLocale(context, languageCode);


        else

            return updateLocaleContext(context, languageCode);


    }

    /**
     * Copies a submitted query into the local database after the server replies. It requires
     * httpStatus 200 and a non-empty body, reads one string field from the JSON, and does nothing
     * further when that field is missing or empty, since optString then returns an empty string.
     * Otherwise it builds a Message2 from stored product values and the dialog text, inserts it
     * when countMatchingQueries finds no row and updates it otherwise, and tells the user which
     * happened.
     */
    public void handleQueryResponse(String response) {

        try {


            if (httpStatus != HttpURLConnection.HTTP_OK) {

                showErrorDialog(resources.getString(
                        com.hj.classes.R.string.MainActivity_Record_not_found));


                return;
            }


            if (response == null || response.isEmpty()) {

                showErrorDialog(resources.getString(
                        com.hj.classes.R.string.MainActivity_Record_not_found));


                return;
            }


            // A body that is not a JSON object throws JSONException, which the catch prints
            // without showing any dialog.
            String tag = new JSONObject(
                    response

            ).optString(

                    StreamUtils.decode("")
            );


            if (!tag.isEmpty()) {


                if (tag.matches("")) {

                    long RecordSize = prefs.getLong(PrefKeys.decode(""),
                            0L);


                    long Seed = prefs.getLong(StreamUtils.decode(""),
                            0L);


                    String Label = prefs.getString(PrefKeys.decode(""),
                            null);

                    String RecordName = prefs.getString(StreamUtils.decode(""),
                            null);


                    long EntryKey = prefs.getLong(
                            PrefKeys.decode(""),
                            0L);


                    long HitsValue = prefs.getLong(
                            StreamUtils.decode(""),
                            0L);


                    String Title = prefs.getString(
                            PrefKeys.decode(""),
                            null);


                    // queryInput is created by showAskQueryDialog, so this step depends on that
                    // dialog having been shown first.
                    String queryBody = queryInput.getText().toString();


                    Message2 om = new Message2();


                    om.setBody(queryBody);

                    om.setSenderKey(Label);

                    om.setTag(
                            this.queryId
                    );

                    om.setRecordId(Seed);

                    om.setExpiry(HitsValue);

                    om.setStamp(EntryKey);

                    om.setDisplayName(RecordName);

                    om.setSize(RecordSize);

                    om.setTitle(Title);


                    om.setSubject("");


                    // A new DatabaseHelper is created here rather than using the field.
                    DatabaseHelper dh = new DatabaseHelper(this);


                    int count = dh.countMatchingQueries(

                            this.queryId,

                            RecordSize,

                            Seed, HitsValue);


                    if (count == 0) {

                        dh.insertQuery(om);


                        showErrorDialog(resources.getString(
                                com.hj.classes.R.string.DisplayHTMLContent_Query_Submitted));
                    } else {

                        dh.update(om);


                        showErrorDialog(resources.getString(
                                com.hj.classes.R.string.DisplayHTMLContent_Query_Updated));
                    }


                } else {


                    long size = prefs.getLong(StreamUtils.decode(""),
                            0L);


                    long key = prefs.getLong(PrefKeys.decode(""),
                            0L);


                    String name = prefs.getString(StreamUtils.decode(""),
                            null);


                    String displayName = prefs.getString(PrefKeys.decode(""),
                            null);


                    long sequence = prefs.getLong(StreamUtils.decode(""), 0L);


                    long version = prefs.getLong(PrefKeys.decode(""),
                            0L);


                    String title = prefs.getString(StreamUtils.decode(""),
                            null);


                    String queryBody = queryInput.getText().toString();


                    Message2 om = new Message2();


                    om.setBody(queryBody);

                    om.setSenderKey(name);

                    // This branch tags the message with the value returned by the server, while
                    // the branch above uses the id already held in queryId; both look up existing
                    // rows by queryId.
                    om.setTag(tag);

                    om.setRecordId(key);

                    om.setExpiry(version);

                    om.setStamp(sequence);

                    om.setDisplayName(displayName);

                    om.setSize(size);

                    om.setTitle(title);


                    om.setSubject("");


                    DatabaseHelper dh = new DatabaseHelper(this);


                    int count = dh.countMatchingQueries(this.queryId, size, key, version);


                    if (count == 0) {

                        dh.insertQuery(om);


                        showErrorDialog(resources.getString(
                                com.hj.classes.R.string.DisplayHTMLContent_Query_Submitted));
                    } else {

                        dh.update(om);


                        showErrorDialog(resources.getString(
                                com.hj.classes.R.string.DisplayHTMLContent_Query_Updated));
                    }


                }


            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Locale.setDefault changes the default for the whole process. The caller must read resources
     * through the returned configuration context, as onCreate does through localeContext.
     */
    public Context applyLocale(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);

        Locale.setDefault(locale);


        Configuration config = context.getResources().getConfiguration();

        config.setLocale(locale);

        config.setLayoutDirection(locale);

        return context.createConfigurationContext(config);
    }


    /**
     * Sends the text typed in the query dialog to the server; with no network only a toast
     * appears. Otherwise it looks up a stored query for the current product values: with a query
     * id it sends an update answered through ServiceResponseCallback2, and without one a create
     * answered through PdfResponseCallback.
     */
    public void submitQuery() {

        try {


            if (isNetworkConnected()) {


                String serviceToken = prefs.getString(StreamUtils.decode(""),
                        null);


                // Connect and read timeouts are 5 minutes each; enqueue runs the call
                // asynchronously, so this method returns before the server answers.
                OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

                httpClientBuilder.connectTimeout(5, TimeUnit.MINUTES);

                httpClientBuilder.readTimeout(5, TimeUnit.MINUTES);

                OkHttpClient okHttpClient = httpClientBuilder.build();


                // Scalars is registered before Gson because Retrofit picks the first converter
                // that accepts a type, so String bodies go out as plain text and only other types
                // fall through to Gson.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(emptyText)

                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(okHttpClient).build();


                ApiService apiService = retrofit.create(ApiService.class);


                long productSize = prefs.getLong(PrefKeys.decode(""),
                        0);

                long entryKey = prefs.getLong(StreamUtils.decode(""), 0);

                String entryLabel = prefs.getString(PrefKeys.decode(""),
                        null);

                String entryName = prefs.getString(StreamUtils.decode(""), null);

                long accessCount = prefs.getLong(PrefKeys.decode(""),
                        0);


                long sessionId = prefs.getLong(StreamUtils.decode(""), 0);


                String productTag = prefs.getString(PrefKeys.decode(""),
                        null);


                JSONObject jsonBody = new JSONObject();

                // This local DatabaseHelper hides the field of the same name for the rest of the
                // method.
                DatabaseHelper dbHelper = new DatabaseHelper(this);


                queries = dbHelper.getQueries(productSize, entryKey, accessCount, sessionId);


                if (queries.length != 0) {

                    // queryId is only overwritten when a row exists; otherwise it keeps any value
                    // set earlier by showAskQueryDialog, and that value decides update versus
                    // create below.
                    this.queryId = (queries[0].getQueryId());
                }


                // An existing query is updated, otherwise a new one is created
                if (this.queryId != null && !this.queryId.isEmpty()) {


                    JSONObject requestBody = new JSONObject();

                    requestBody.put(StreamUtils.decode(""), entryKey);


                    requestBody.put(PrefKeys.decode(""), entryLabel);


                    requestBody.put(StreamUtils.decode(""), sessionId);


                    requestBody.put(PrefKeys.decode(""), productTag);


                    requestBody.put(StreamUtils.decode(""), productSize);


                    // An empty text box is sent as JSON null instead of an empty string.
                    boolean hasQueryText = !queryInput.getText().toString().isEmpty();


                    if (hasQueryText)

                        requestBody.put(PrefKeys.decode(""),
                                queryInput.getText().toString());


                    else

                        requestBody.put(StreamUtils.decode(""), JSONObject.NULL);


                    requestBody.put(PrefKeys.decode(""), entryName);


                    requestBody.put(StreamUtils.decode(""), accessCount);


                    requestBody.put(
                            PrefKeys.decode(""),
                            JSONObject.NULL);


                    // The update payload carries the query id both inside the nested object and,
                    // below, at the top level of the body.
                    requestBody.put(
                            StreamUtils.decode(""),
                            this.queryId);


                    jsonBody.put(PrefKeys.decode(""), requestBody);


                    jsonBody.put(StreamUtils.decode(""),
                            this.queryId);


                    // The authorization value is a fixed prefix followed by the stored token; a
                    // null token is joined as the text "null".
                    apiService.updateContentQuery(jsonBody.toString()

                            , PrefKeys.decode(
                            "") + serviceToken)
                            .enqueue(new ServiceResponseCallback2(this));


                } else {


                    JSONObject requestBody = new JSONObject();

                    requestBody.put(StreamUtils.decode(""), entryKey);


                    requestBody.put(PrefKeys.decode(""), entryLabel);


                    requestBody.put(StreamUtils.decode(""), sessionId);


                    requestBody.put(PrefKeys.decode(""), productTag);


                    requestBody.put(StreamUtils.decode(""), productSize);


                    boolean hasQueryText = !queryInput.getText().toString().isEmpty();


                    if (hasQueryText)

                        requestBody.put(PrefKeys.decode(""),
                                queryInput.getText().toString());


                    else

                        requestBody.put(StreamUtils.decode(""), JSONObject.NULL);


                    requestBody.put(PrefKeys.decode(""), entryName);


                    requestBody.put(StreamUtils.decode(""), accessCount);


                    requestBody.put(
                            PrefKeys.decode(""),
                            JSONObject.NULL);


                    jsonBody.put(

                            StreamUtils.decode(""),
                            requestBody);


                    apiService.createContentQuery(jsonBody.toString(),

                            PrefKeys.decode(
                                    "") + serviceToken)
                            .enqueue(new PdfResponseCallback(this));


                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Closes the open file stream before the vault that owns it; super.onDestroy sits outside the
     * try so it is reached even if closing throws.
     */
    @Override
    protected void onDestroy() {
        try {
            if (fileStream != null) {
                fileStream.close();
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
     * super.onBackPressed runs first and by default finishes the activity; the timers are then
     * cancelled and progress and session saved before MainActivity is started with
     * FLAG_ACTIVITY_CLEAR_TOP, which clears activities above an existing MainActivity instance.
     */
    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();

            if (this.clockTimer != null) {

                this.clockTimer.cancel();

                this.clockTimer = null;
            }


            if (this.syncTimer != null) {

                this.syncTimer.cancel();

                this.syncTimer = null;
            }


            if (this.retryTimer != null) {

                this.retryTimer.cancel();

                this.retryTimer = null;
            }


            if (this.pollTimer != null) {

                this.pollTimer.cancel();

                this.pollTimer = null;
            }


            if (heartbeatTimer != null) {

                heartbeatTimer.cancel();

                heartbeatTimer = null;
            }


            saveProgress();

            saveSession();

            // saved here, so the pause that follows has nothing left to save
            started = false;


            Intent intent = new Intent(this, MainActivity.class);

            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(intent);

            finish();


        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Stores the code under its own preference key and updates the base context's resources in
     * place, so strings later loaded through getResources() follow the new locale; the locale
     * field keeps the last value applied.
     */
    public void setAppLocale(String code) {

        try {

            Resources appResources = getResources();

            locale = new Locale(code);

            prefsEditor.putString(PrefKeys.decode(""),
                    code);
            prefsEditor.apply();


            Configuration configuration = appResources.getConfiguration();

            configuration.setLocale(locale);

            getBaseContext().getResources().updateConfiguration(
                    configuration, getBaseContext().getResources().getDisplayMetrics()
            );


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Timers are stopped and state saved only when started is set, so a pause after onBackPressed
     * has already saved, or after a resume that showed the setting dialog, writes nothing.
     */
    @Override
    protected void onPause() {
        try {


            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);


            super.onPause();


            if (started) {

                started = false;
                if (this.clockTimer != null) {

                    this.clockTimer.cancel();

                    this.clockTimer = null;
                }


                if (this.syncTimer != null) {

                    this.syncTimer.cancel();

                    this.syncTimer = null;
                }


                if (this.retryTimer != null) {

                    this.retryTimer.cancel();

                    this.retryTimer = null;
                }


                if (this.pollTimer != null) {

                    this.pollTimer.cancel();

                    this.pollTimer = null;
                }


                if (heartbeatTimer != null) {

                    heartbeatTimer.cancel();

                    heartbeatTimer = null;
                }


                saveProgress();

                saveSession();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Builds the query dialog, binds queryInput for submitQuery and handleQueryResponse, and
     * pre-fills it with the first stored query for the current product values, also taking that
     * query's id into queryId. With no stored query the box gets emptyText. Back presses and
     * outside taps cannot close the dialog; its buttons go through DisplayPdfDialogDismissListener
     * and PdfCloseClickListener.
     */
    public void showAskQueryDialog() {

        try {


            askQueryDialog = new Dialog(this);

            askQueryDialog.setCancelable(false);

            askQueryDialog.setContentView(com.hj.classes.R.layout.ask_query);


            queryInput =

                    askQueryDialog.findViewById(com.hj.classes.R.id.tech_comment_enter);


            Button dialogDismiss =
                    askQueryDialog.findViewById(com.hj.classes.R.id.ratingcancel);

            Button dialogConfirm =
                    askQueryDialog.findViewById(com.hj.classes.R.id.ratingconfirm);


            long size = prefs.getLong(StreamUtils.decode(""), 0);


            long key = prefs.getLong(PrefKeys.decode(""),
                    0);


            long sequence = prefs.getLong(StreamUtils.decode(""), 0);


            long version = prefs.getLong(PrefKeys.decode(""),
                    0);


            queries = dbHelper.getQueries(size, key, sequence, version);


            String existingQueryBody = null;


            if (queries.length != 0) {

                existingQueryBody = queries[0].getBody();

                this.queryId = queries[0].getQueryId();
            }


            if (existingQueryBody != null) {

                queryInput.setText(existingQueryBody);


            } else {

                queryInput.setText(emptyText);
            }


            dialogDismiss.setOnClickListener(new DisplayPdfDialogDismissListener(this));


            dialogConfirm.setOnClickListener(new PdfCloseClickListener(this));


            askQueryDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Path for versions before Android 7.0: it writes the locale into the configuration's public
     * locale field, sets layout direction from API 17 on, updates the resources in place and
     * returns the same context.
     */
    public Context updateLocaleContext(Context context, String languageCode) {

        Locale locale = new Locale(languageCode);

        Locale.setDefault(locale);

        Resources resources = context.getResources();


        Configuration configuration = resources.getConfiguration();

        configuration.locale = locale;


        if (Build.VERSION.SDK_INT >= 17)

            configuration.setLayoutDirection(locale);


        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return context;
    }


    /**
     * Requires an active network that reports both connected and available; otherwise a warning
     * toast is shown and false returned, so callers need not tell the user themselves. The cast
     * expects the service named by PrefKeys.decode to be a ConnectivityManager.
     */
    public boolean isNetworkConnected() {

        ConnectivityManager connectivityManager

                = (ConnectivityManager)

                getApplicationContext().getSystemService(

                        PrefKeys.decode(""));

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();


        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()

                && activeNetworkInfo.isAvailable()) {

            return true;


        } else {


            FancyToast.makeText(getApplicationContext(),

                    resources.getString(

                            com.hj.classes.R.string.MainActivity_No_Internet_connection),

                    FancyToast.LENGTH_LONG,

                    FancyToast.WARNING,

                    true).show();


            return false;

        }

    }


    /**
     * Shows msg in a dialog that back presses and outside taps cannot close, with a transparent
     * window background so only the layout's own shape is drawn; one button goes through
     * PdfDialogDismissListener and the other through OpenActionClickListener.
     */
    public void showDeveloperOptionDialog(String msg) {


        try {


            developerDialog = new Dialog(this,

                    com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);

            developerDialog.setCancelable(false);

            developerDialog.setContentView(com.hj.classes.R.layout.message_developer_option);


            developerDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));


            TextView dialogText =
                    developerDialog.findViewById(com.hj.classes.R.id.text_msg);

            dialogText.setText(msg);


            Button dialogDismiss =
                    developerDialog.findViewById(com.hj.classes.R.id.cancel_btn);

            Button dialogAction =
                    developerDialog.findViewById(com.hj.classes.R.id.yes_btn);


            dialogDismiss.setOnClickListener(new PdfDialogDismissListener(this));


            dialogAction.setOnClickListener(new OpenActionClickListener(this));


            developerDialog.show();


        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * The model text joins model, brand, release and SDK level with separators. Example:
     * manufacturer "samsung" with model text starting "SM-" shares no prefix, so the result is
     * "Samsung", a separator and the model text; when the model text already starts with the
     * manufacturer, only the capitalized model text is returned.
     */
    public String getDeviceInfo() {

        String manufacturer = Build.MANUFACTURER;

        String modelPart = Build.MODEL

                + StreamUtils.decode("")

                + Build.BRAND + PrefKeys.decode("")

                + Build.VERSION.RELEASE

                + StreamUtils.decode("")

                + Build.VERSION.SDK_INT;


        if (modelPart.startsWith(manufacturer)) {

            return capitalize(modelPart);


        } else {

            return capitalize(manufacturer)

                    + PrefKeys.decode("")

                    + modelPart;

        }


    }


    /**
     * Uses the same layout as showErrorDialog, but its button goes through StopClickListener;
     * onCreate uses it for the emulator case and the missing-device-key case.
     */
    public void showMessageDialog(String msg) {


        try {


            messageDialog = new Dialog(this,

                    com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);

            messageDialog.setCancelable(false);

            messageDialog.setContentView(com.hj.classes.R.layout.message_dialog_for_all);


            messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


            TextView dialogText =
                    messageDialog.findViewById(com.hj.classes.R.id.text_msg);

            dialogText.setText(msg);


            Button dialogConfirm =
                    messageDialog.findViewById(com.hj.classes.R.id.resend_ok_btn);


            dialogConfirm.setOnClickListener(new StopClickListener(this));


            messageDialog.show();


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Upper-cases only the first character: "google" becomes "Google", "Pixel" is returned as is,
     * and null or an empty string returns emptyDefault.
     */
    private String capitalize(String str) {


        if (str == null || str.length() == 0) {

            return emptyDefault;
        }


        char first = str.charAt(0);

        if (Character.isUpperCase(first)) {

            return str;


        } else {

            return Character.toUpperCase(first)

                    + str.substring(1);
        }

    }

    /**
     * Shows msg in a dialog that back presses and outside taps cannot close, dismissed through
     * DisplayPdfDismissListener; it serves both load failures and query results, and each call
     * replaces the errorDialog field with a new dialog.
     */
    public void showErrorDialog(String msg) {


        try {


            errorDialog = new Dialog(this,

                    com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);

            errorDialog.setCancelable(false);

            errorDialog.setContentView(com.hj.classes.R.layout.message_dialog_for_all);


            errorDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));


            TextView dialogText =
                    errorDialog.findViewById(com.hj.classes.R.id.text_msg);

            dialogText.setText(msg);


            Button dialogConfirm =
                    errorDialog.findViewById(com.hj.classes.R.id.resend_ok_btn);


            dialogConfirm.setOnClickListener(new DisplayPdfDismissListener(this));


            errorDialog.show();


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    // A second, external or mirrored display closes the document behind the screen-cast dialog.
    public void runDisplayCheck() {
        showScreenCastDialog();
    }

    /**
     * performDisplayCheck, startCountdownTimer and flushSession do exactly what runDisplayCheck
     * does: each stops the heartbeat and shows the screen-cast dialog.
     */
    public void performDisplayCheck() {
        showScreenCastDialog();
    }

    public void startCountdownTimer() {
        showScreenCastDialog();
    }

    public void flushSession() {
        showScreenCastDialog();
    }
}
