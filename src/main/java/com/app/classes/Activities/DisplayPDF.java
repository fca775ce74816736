/*
 * Shows a PDF kept inside an encrypted storage vault on a screen that blocks capture, and records
 * reading statistics about it in a local database. onCreate applies the stored language, tags
 * crash reports, checks the device and the allowed-device list, and writes or bumps the metric,
 * item and session rows. It then starts the sync timer and calls loadPdfFromVault, which reads the
 * PDF into memory and starts the status timer. onResume starts the per-second and refresh timers
 * under the started flag, while onPause and onBackPressed cancel them and call saveProgress, then
 * saveSession.
 */
package com.app.classes.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cbfsstorage.CBFSStorageException;
import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.hj.classes.Models.DownloadTask;
import com.hj.classes.Models.ItemMeta;
import com.hj.classes.Models.MediaRecord;
import com.hj.classes.Models.Message2;
import com.hj.classes.Models.MetricsRecord;
import com.hj.classes.Network.ApiService;
import com.hj.classes.R;
import com.hj.classes.database.DatabaseHelper;
import com.hj.classes.storage.CryptoUtils;
import com.shashank.sony.fancytoastlib.FancyToast;

import fr.maxcom.libmedia.Licensing;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Most lifecycle and helper methods catch and print their own exceptions, so a failure stops the
 * rest of that method quietly instead of closing the screen. The fields below are filled mainly in
 * onCreate and shared by the lifecycle methods, the save methods and the query flow. The timer
 * tasks, listeners and callbacks are all built with this activity.
 */
public class DisplayPDF extends AppCompatActivity {
    public static final String EMPTY = "";
    private static final String EMPTY_KEY = "";
    /**
     * Because this is true, every check written as !assertionsOff && ... is false, so null account
     * values never raise AssertionError and are passed straight on to the crash reporter.
     */
    private static final boolean assertionsOff = true;
    /**
     * Cleared to zero by saveProgress only after the progress rows are written; if that save
     * throws, the value is left as it was.
     */
    long pendingSeconds;
    public Locale currentLocale;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    Dialog messageDialog;
    String languageCode;
    String displayTitle;
    String contentPath;
    long profileId;
    long bookId;
    /**
     * Set from the last book row loaded in onCreate; stays 0 when no rows come back.
     */
    int pageCount;
    Timer backgroundTimer;
    Timer secondTimer;
    PDFView pdfView;
    Timer syncTimer;
    Date resumeDate;
    /**
     * Resources of the locale-applied context from applyLocale, used for dialog and toast strings
     * so those messages follow the stored language.
     */
    Resources resources;
    Context baseContext;
    Dialog alertDialog;
    boolean deviceBlocked;
    Dialog askQueryDialog;
    EditText queryInput;
    Date startDate;
    String currentDate;
    long userId;
    long contentId;
    Timer pollTimer;
    /**
     * Vault stream of the PDF file; it stays open after loading and is closed in onDestroy before
     * the vault itself is closed.
     */
    public CBFSStorageStream encryptedStream;
    FirebaseCrashlytics crashReporter;
    long lessonId;
    long categoryId;
    TextView keyView;
    /**
     * Separator-joined device names from the database; set to null when none of them appears in
     * the allowed-device resource list.
     */
    String deviceList;
    com.hj.classes.database.DatabaseHelper dataStore;
    Timer refreshTimer;
    /**
     * Must hold the status of the last query call before onQueryResponse runs; any value other
     * than 200 ends there with the not-found dialog.
     */
    int httpStatus;
    /**
     * Key of the stored query record, taken from the first matching row by showAskQueryDialog or
     * submitQuery; its presence decides whether submitQuery updates or creates.
     */
    String queryKey;
    String recordId;
    /**
     * The whole decrypted PDF held in memory; the viewer is loaded from this array, not from a
     * file path.
     */
    public byte[] pdfBytes;
    public String apiKey;
    public InputStream pdfStream;
    CBFSStorageStream rootStream;
    Cbvault vault;
    Dialog developerDialog;
    String fileTag;
    Timer statusTimer;
    public long elapsedTime;
    public boolean paused;
    Dialog castDialog;
    com.hj.classes.Models.MediaRecord[] sessionRecords;
    /**
     * Seconds added onto the last stored session rate in saveSession, then reset to zero there
     * once the new session row is inserted.
     */
    long extraSeconds;
    /**
     * Rate of the last session record loaded by saveSession; it is cleared to 0.0 after each save,
     * so an empty lookup later adds nothing.
     */
    double accumulatedTime;
    com.hj.classes.Models.Book[] pageItems;
    String vaultPath;
    com.hj.classes.Models.MetricsRecord[] readingLogs;
    double progress;
    com.hj.classes.Models.Message2[] queryRecords;
    /**
     * True while the per-second, background and refresh timers run. onResume sets it before
     * starting them and onPause clears it before saving, so repeated resumes do not stack timers
     * and a second pause in a row saves nothing.
     */
    boolean started = false;

    /**
     * Runs the whole setup in one try block: locale, crash keys and views, then, unless the device
     * check is positive, the allowed-device check, the database bookkeeping and the PDF load. Any
     * exception skips every later step, so the PDF is not loaded and the sync timer is not
     * started. A non-numeric recordId reaching Long.parseLong is one such exception.
     */
    @Override
    protected void onCreate(Bundle savedInstance) {
        Button homeBtn;
        Button backBtn;
        Button askQueryBtn;
        // Keep the screen on and block screenshots / screen recording
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        try {
            super.onCreate(savedInstance);
            // The editor must exist before setLocale and applyLocale run, because both write
            // through it; in the other order applyLocale would throw and the outer catch would end
            // onCreate.
            prefsEditor = getSharedPreferences(EMPTY, 0).edit();
            prefs = getSharedPreferences(EMPTY, 0);
            // A missing stored code becomes EMPTY and is applied at once. The call after the if
            // applies the same code again, so setLocale runs twice in that case and once
            // otherwise.
            languageCode = prefs.getString(com.hj.classes.Models.Account2.decodeKey(EMPTY), null);
            if (languageCode == null) {
                languageCode = EMPTY;
                setLocale(EMPTY);
            }
            setLocale(languageCode);
            // On API 24 and above baseContext is a new configuration context, so strings must come
            // from its resources, not the activity's, to follow the stored locale.
            baseContext = applyLocale(this, languageCode);
            resources=baseContext.getResources();

            setContentView(R.layout.display_contnet);

            Date today = new Date();

            // Locale.ENGLISH keeps the formatted date text the same whatever language was just
            // applied.
            SimpleDateFormat dateFormat = new SimpleDateFormat(com.hj.classes.Models.BookInfo.decodeName(EMPTY), Locale.ENGLISH);
            String launchDate = dateFormat.format(today);

            String accountLabel = prefs.getString(com.hj.classes.Models.Account2.decodeKey(EMPTY), null);

            String profileNameFullNameText = prefs.getString(com.hj.classes.Models.BookInfo.decodeName(EMPTY), null);

            this.profileId =  prefs.getLong(com.hj.classes.Models.Account2.decodeKey(EMPTY), 0L);

            String profileIdText = String.valueOf(this.profileId);

            // Tags crash reports with the profile id and the account values read above, so later
            // reports from this screen carry the user's identity.
            crashReporter = FirebaseCrashlytics.getInstance();
            crashReporter.setUserId(profileIdText);
            if (!assertionsOff && accountLabel == null) {
                throw new AssertionError();
            }
            crashReporter.setCustomKey(com.hj.classes.Models.BookInfo.decodeName(EMPTY), accountLabel);
            if (!assertionsOff && profileNameFullNameText == null) {
                throw new AssertionError();
            }
            crashReporter.setCustomKey(com.hj.classes.Models.Account2.decodeKey(EMPTY), profileNameFullNameText);
            crashReporter.setCustomKey(EMPTY, true);
            crashReporter.setCustomKey(com.hj.classes.Models.BookInfo.decodeName(EMPTY), launchDate);

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
            Licensing.allow(getApplicationContext());
            pdfView = (PDFView) findViewById(R.id.pdfView);
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            // A positive device check only shows the message dialog; the buttons, database work
            // and PDF load below are all skipped.
            deviceBlocked = isEmulatorOrRooted();

            if (deviceBlocked) {
                showMessageDialog(resources.getString(R.string.Content_Adapter_Content_Not_Available));
            } else {
                keyView = (TextView) findViewById(R.id.my_text);
                // dataStore is created only on this branch. On a blocked device it stays null, and
                // saveProgress, saveSession and showAskQueryDialog then fail inside their own
                // catch blocks.
                dataStore = new com.hj.classes.database.DatabaseHelper(this);

                    // The buttons are wired only here, so on a blocked device the home, back and
                    // query buttons have no listeners.
                    homeBtn = (Button) findViewById(R.id.home_btn1);
                    homeBtn.setOnClickListener(new BackToMainClickListener(this));
                    backBtn = (Button) findViewById(R.id.back_btn);
                    backBtn.setOnClickListener(new DisplayPdfCloseClickListener(this));
                    askQueryBtn = (Button) findViewById(R.id.ask_query_btn);
                    askQueryBtn.setOnClickListener(new DisplayPDFClickListener(this));

                String labelText = prefs.getString(com.hj.classes.Models.Account2.decodeKey(EMPTY), null);

                String titleText = prefs.getString(com.hj.classes.Models.BookInfo.decodeName(EMPTY), null);

                // Later chooses how displayTitle is built; it is 0 when nothing is stored, which
                // matches none of the six cases.
                int categoryIdValue =  prefs.getInt(com.hj.classes.Models.Account2.decodeKey(EMPTY), 0);

                prefs.getInt(com.hj.classes.Models.BookInfo.decodeName(EMPTY), 0);

                this.contentPath =  prefs.getString(com.hj.classes.Models.Account2.decodeKey(EMPTY), null);
                // startDate is formatted once into currentDate, and that same text is reused for
                // the rows written during this visit, including the saves made at pause.
                this.startDate = new Date();

                SimpleDateFormat dateFormat2 = new SimpleDateFormat(com.hj.classes.Models.BookInfo.decodeName(EMPTY), Locale.ENGLISH);
                this.currentDate = dateFormat2.format(this.startDate);

                this.profileId =  prefs.getLong(com.hj.classes.Models.Account2.decodeKey(EMPTY), 0L);

                this.bookId =  prefs.getLong(com.hj.classes.Models.BookInfo.decodeName(EMPTY), 0L);

                prefs.getLong(com.hj.classes.Models.Account2.decodeKey(EMPTY), 0L);

                String recordTitle = prefs.getString(com.hj.classes.Models.BookInfo.decodeName(EMPTY), null);

                String recordAuthor = prefs.getString(com.hj.classes.Models.Account2.decodeKey(EMPTY), null);

                long userIdValue =  prefs.getLong(com.hj.classes.Models.BookInfo.decodeName(EMPTY), 0L);
                this.userId = userIdValue;

                long contentIdValue =  prefs.getLong(com.hj.classes.Models.Account2.decodeKey(EMPTY),0L);
                this.contentId = contentIdValue;

                this.recordId =  prefs.getString(com.hj.classes.Models.BookInfo.decodeName(EMPTY), null);
                this.lessonId =  prefs.getLong(com.hj.classes.Models.Account2.decodeKey(EMPTY), 0L);
                this.categoryId =  prefs.getLong(com.hj.classes.Models.BookInfo.decodeName(EMPTY), 0L);
                // Device names stored for this content, path and profile; an empty result only
                // shows a toast and ends the setup there.
                this.deviceList = this.dataStore.queryDeviceList(this.contentId, this.contentPath, this.profileId);

                if (this.deviceList.length() == 0) {
                    FancyToast.makeText(getApplicationContext(), resources.getString(R.string.DisplayHTMLContent_Device), 1, FancyToast.INFO, true).show();
                } else {
                    // Passes when at least one name from the resource array appears among the
                    // stored names after splitting. For example, allowed names [A, B] against
                    // stored text that splits into [C, B] fail on A, match on B and stop the loop.
                    String[] allowedDevices = getResources().getStringArray(R.array.AllowedDevices_for);
                    String[] DeviceArray = this.deviceList.split(com.hj.classes.Models.Account2.decodeKey(EMPTY));
                    ArrayList AllowedDeviceList = new ArrayList(Arrays.asList(allowedDevices));
                    ArrayList DeviceList = new ArrayList(Arrays.asList(DeviceArray));
                    boolean HasDevice = false;
                    final Iterator it = AllowedDeviceList.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        String LoopItem = (String) it.next();
                        if (DeviceList.contains(LoopItem)) {
                            HasDevice = true;
                            break;
                        }
                    }

                    // With no match, deviceList is cleared and a toast is shown, so nothing is
                    // recorded and no PDF is opened.
                    if (!HasDevice) {
                        this.deviceList = null;
                        FancyToast.makeText(getApplicationContext(), resources.getString(R.string.DisplayHTMLContent_Product_Not_Allowed), 1, FancyToast.INFO, true).show();
                    } else {

                        // Exactly one matching record takes this branch, which also picks a title.
                        // Zero or several matches take the else branch, which needs a non-empty
                        // contentPath and then does the same steps without a title.
                        long RecordCount1 = dataStore.countMatchingRecords(this.userId, this.contentPath, this.profileId);
                        if (RecordCount1 == 1) {
                            // categoryIdValue picks the title: 1 is the path, 2 the label, 3 the
                            // title, and 4 to 6 join them with separators. For example, 4 gives
                            // contentPath, a separator and titleText. Any other value leaves
                            // displayTitle null.
                            if (categoryIdValue == 1) {
                                this.displayTitle = this.contentPath;
                            }
                            if (categoryIdValue == 2) {
                                this.displayTitle = labelText;
                            }
                            if (categoryIdValue == 3) {
                                this.displayTitle = titleText;
                            }
                            if (categoryIdValue == 4) {
                                this.displayTitle = this.contentPath + com.hj.classes.Models.BookInfo.decodeName(EMPTY) + titleText;
                            }
                            if (categoryIdValue == 5) {
                                this.displayTitle = this.contentPath + com.hj.classes.Models.Account2.decodeKey(EMPTY) + labelText;
                            }
                            if (categoryIdValue == 6) {
                                this.displayTitle = this.contentPath + com.hj.classes.Models.BookInfo.decodeName(EMPTY) + labelText + com.hj.classes.Models.Account2.decodeKey(EMPTY) + titleText;
                            }
                            // With no metrics row yet for this lesson, user, profile and book, a
                            // fresh one is inserted with zero counts and version 1. Otherwise the
                            // else branch bumps the stored view count.
                            long RowCount = dataStore.countRows(this.lessonId, this.userId, this.profileId, this.bookId);
                            if (RowCount == 0) {
                                com.hj.classes.Models.MetricsRecord statsData = new MetricsRecord();
                                statsData.setTitle(recordTitle);
                                statsData.setAuthor(recordAuthor);
                                statsData.setKind(com.hj.classes.Models.BookInfo.decodeName(EMPTY));
                                statsData.setCount(0L);
                                statsData.setDuration(0L);
                                statsData.setStatus(com.hj.classes.Models.Account2.decodeKey(EMPTY));
                                statsData.setNote(null);
                                statsData.setUserId(this.userId);
                                statsData.setBookId(bookId);
                                statsData.setProfileId(profileId);
                                statsData.setContentPath(this.contentPath);
                                // A null or empty recordId stores 0. A non-numeric value throws
                                // NumberFormatException here, so the outer catch ends onCreate
                                // before this row is inserted.
                                if (this.recordId != null && !this.recordId.isEmpty()) {
                                    statsData.setRecordIndex(Long.parseLong(this.recordId));
                                } else {
                                    statsData.setRecordIndex(0L);
                                }
                                statsData.setLevel(1L);
                                statsData.setRating(0.0d);
                                statsData.setCategoryId(categoryId);
                                statsData.setPageNum(0L);
                                statsData.setDate(currentDate);
                                statsData.setCreatedAt(currentDate);
                                statsData.setProfileRef(profileId);
                                statsData.setVersion(1L);
                                statsData.setContentId(contentId);
                                statsData.setLastUpdated(currentDate);
                                statsData.setLessonId(lessonId);
                                statsData.setCompleted(currentDate);
                                dataStore.insertEntry(statsData);
                                long groupIdValueTwo = prefs.getLong(com.hj.classes.Models.BookInfo.decodeName(EMPTY), 0L);
                                com.hj.classes.Models.DownloadTask task = new DownloadTask();
                                // The long from preferences is cast to int, so a value above
                                // Integer.MAX_VALUE wraps before it reaches updateLinks.
                                task.setGroupId((int) groupIdValueTwo);
                                task.setStatus(1);
                                task.setCreated(currentDate);
                                dataStore.updateLinks(task);
                            } else {
                                // The stored view count plus one is written back, so a stored 3
                                // becomes 4. updateEvent then rewrites the row with that count and
                                // currentDate.
                                int ViewCount = dataStore.getIntByNameKeys(lessonId, userId, profileId, this.contentPath) + 1;
                                com.hj.classes.Models.MetricsRecord statsData2 = new MetricsRecord();
                                statsData2.setBookId(bookId);
                                statsData2.setIndexValue(ViewCount);
                                statsData2.setLogDate(currentDate);
                                statsData2.setStartedAt(profileId);
                                if (this.recordId != null && !this.recordId.isEmpty()) {
                                    statsData2.setRecordIndex(Long.parseLong(this.recordId));
                                } else {
                                    statsData2.setRecordIndex(0L);
                                }
                                statsData2.setUserId(this.userId);
                                statsData2.setContentId(contentId);
                                statsData2.setLastUpdated(currentDate);
                                statsData2.setContentPath(this.contentPath);
                                statsData2.setLessonId(lessonId);
                                dataStore.updateEvent(statsData2);
                                long groupIdValue = prefs.getLong(com.hj.classes.Models.Account2.decodeKey(EMPTY), 0L);
                                com.hj.classes.Models.DownloadTask task2 = new DownloadTask();
                                task2.setGroupId((int) groupIdValue);
                                task2.setStatus(1);
                                task2.setCreated(currentDate);
                                dataStore.updateLinks(task2);
                            }
                            // Same insert-or-bump pattern for the item meta row: a new row starts
                            // at version 1 and ratio 0.0, and an existing row gets its stored
                            // count plus one as its version.
                            long ExistsCount = dataStore.countRows2(this.lessonId, this.userId, this.profileId, this.bookId);
                            if (ExistsCount == 0) {
                                ItemMeta prefsRow = new ItemMeta();
                                prefsRow.setUserId(userId);
                                prefsRow.setBookId(bookId);
                               prefsRow.setCategoryId(categoryId);
                                prefsRow.setProfileId(profileId);
                                prefsRow.setLessonId(lessonId);
                                prefsRow.setVersion(1L);
                                prefsRow.setRatio(0.0d);
                                prefsRow.setDate(currentDate);
                                dataStore.insertItemMeta(prefsRow);
                            } else {
                                int PrefsCount = dataStore.queryIntWhere(userId, profileId, lessonId, bookId) + 1;
                                com.hj.classes.Models.ItemMeta prefsRow2 = new ItemMeta();
                              prefsRow2.setUserId(userId);
                                prefsRow2.setBookId(bookId);
                                prefsRow2.setCategoryId(categoryId);
                              prefsRow2.setProfileId(profileId);
                              prefsRow2.setLessonId(lessonId);
                             prefsRow2.setVersion((long) PrefsCount);
                                prefsRow2.setDate(currentDate);
                                dataStore.saveEntry(prefsRow2);
                            }
                            long groupIdValue2 = prefs.getLong(com.hj.classes.Models.BookInfo.decodeName(EMPTY), 0L);
                            prefs.getLong(com.hj.classes.Models.Account2.decodeKey(EMPTY), 0L);
                            // A new media record is inserted on every opening and never updated
                            // here, so each visit adds one session row. Several of its fields
                            // reuse profileId, currentDate, contentId and lessonId.
                            com.hj.classes.Models.MediaRecord intervalArray = new MediaRecord();
                            intervalArray.setUpdateTime(0L);
                            intervalArray.setLength(groupIdValue2);
                            intervalArray.setFileId(this.userId);
                            intervalArray.setSize(bookId);
                            if (this.recordId != null && !this.recordId.isEmpty()) {
                                intervalArray.setFlags(Long.parseLong(this.recordId));
                            } else {
                                intervalArray.setFlags(0L);
                            }
                            intervalArray.setRecordDate(currentDate);
                            intervalArray.setTag(launchDate);
                            intervalArray.setRate(0.0d);
                            intervalArray.setStartTime(0L);
                            intervalArray.setLabel(currentDate);
                            intervalArray.setTotal(0L);
                            intervalArray.setNote(currentDate);
                            intervalArray.setDuration(profileId);
                            intervalArray.setAuthor(currentDate);
                            intervalArray.setOffset(profileId);
                            intervalArray.setPosition(1L);
                            intervalArray.setTimestamp(contentId);
                            intervalArray.setDescription(contentPath);
                            intervalArray.setCount(lessonId);
                            intervalArray.setIndex((int) categoryId);
                            // The row id returned by insertMediaRecord goes into preferences with
                            // apply. Later reads in this process see it at once, while the disk
                            // write happens in the background.
                            long newInstanceId = dataStore.insertMediaRecord(intervalArray);
                            prefsEditor.putLong(com.hj.classes.Models.BookInfo.decodeName(EMPTY), newInstanceId);
                            prefsEditor.apply();
                            // Only the last row's page total is kept; an empty array leaves
                            // pageCount unchanged.
                            this.pageItems = dataStore.loadBooks(bookId, contentPath, profileId);
                            for (int i = 0; i < this.pageItems.length; i++) {
                                pageCount = pageItems[i].getPageTotal();
                            }

                            // The sync timer starts before the vault is opened, so its task begins
                            // even if loadPdfFromVault fails; the status timer starts only after
                            // the PDF has been handed to the viewer.
                            startSyncTimer();
                            loadPdfFromVault();
                        } else {
                            String contentPath2 = this.contentPath;
                            // This branch needs a path: a null or empty contentPath shows the
                            // content message and records nothing.
                            if (contentPath2 == null || contentPath2.isEmpty()) {
                                showMessageDialog(resources.getString(R.string.DisplayPdf_Content));
                            } else {
                                // The rest of this branch repeats the single-match steps in the
                                // same order and with the same values, except that displayTitle is
                                // not set.
                                long RowCount2 = dataStore.countRows(this.lessonId, this.userId, this.profileId, this.bookId);
                                if (RowCount2 == 0) {
                                    com.hj.classes.Models.MetricsRecord statsData3 = new MetricsRecord();
                                    statsData3.setTitle(recordTitle);
                                    statsData3.setAuthor(recordAuthor);
                                    statsData3.setKind(com.hj.classes.Models.BookInfo.decodeName(EMPTY));
                                    statsData3.setCount(0L);
                                    statsData3.setDuration(0L);
                                    statsData3.setStatus(com.hj.classes.Models.Account2.decodeKey(EMPTY));
                                    statsData3.setNote(null);
                                    statsData3.setUserId(this.userId);
                                    statsData3.setBookId(this.bookId);
                                    statsData3.setProfileId(profileId);
                                    statsData3.setContentPath(contentPath);
                                    if (this.recordId != null && !this.recordId.isEmpty()) {
                                        statsData3.setRecordIndex(Long.parseLong(recordId));
                                    } else {
                                        statsData3.setRecordIndex(0L);
                                    }
                                    statsData3.setLevel(1L);
                                    statsData3.setRating(0.0d);
                                    statsData3.setCategoryId(categoryId);
                                    statsData3.setPageNum(0L);
                                    statsData3.setDate(currentDate);
                                    statsData3.setCreatedAt(currentDate);
                                    statsData3.setProfileRef(profileId);
                                    statsData3.setVersion(1L);
                                    statsData3.setContentId(contentId);
                                    statsData3.setLastUpdated(currentDate);
                                    statsData3.setLessonId(lessonId);
                                    statsData3.setCompleted(currentDate);
                                    dataStore.insertEntry(statsData3);
                                    long groupIdValueThree = prefs.getLong(com.hj.classes.Models.BookInfo.decodeName(EMPTY), 0L);
                                    com.hj.classes.Models.DownloadTask task3 = new DownloadTask();
                                    task3.setGroupId((int) groupIdValueThree);
                                    task3.setStatus(1);
                                    task3.setCreated(currentDate);
                                    dataStore.updateLinks(task3);
                                } else {
                                    int ViewCount2 = dataStore.getIntByNameKeys(lessonId, userId, profileId, contentPath) + 1;
                                    com.hj.classes.Models.MetricsRecord statsData4 = new MetricsRecord();
                                    statsData4.setBookId(bookId);
                                    statsData4.setIndexValue(ViewCount2);
                                    statsData4.setLogDate(currentDate);
                                    statsData4.setStartedAt(profileId);
                                    if (this.recordId != null && !this.recordId.isEmpty()) {
                                        statsData4.setRecordIndex(Long.parseLong(recordId));
                                    } else {
                                        statsData4.setRecordIndex(0L);
                                    }
                                    statsData4.setUserId(this.userId);
                                    statsData4.setContentId(contentId);
                                    statsData4.setLastUpdated(currentDate);
                                    statsData4.setContentPath(contentPath);
                                    statsData4.setLessonId(lessonId);
                                    dataStore.updateEvent(statsData4);
                                    long groupIdValue3 = prefs.getLong(com.hj.classes.Models.Account2.decodeKey(EMPTY), 0L);
                                    com.hj.classes.Models.DownloadTask task4 = new DownloadTask();
                                    task4.setGroupId((int) groupIdValue3);
                                    task4.setStatus(1);
                                    task4.setCreated(currentDate);
                                    dataStore.updateLinks(task4);
                                }
                                long ExistsCount2 = dataStore.countRows2(this.lessonId, this.userId, this.profileId, this.bookId);
                                if (ExistsCount2 == 0) {
                                    ItemMeta prefsRow3 = new ItemMeta();
                                    prefsRow3.setUserId(userId);
                                    prefsRow3.setBookId(bookId);
                                  prefsRow3.setCategoryId(categoryId);
                                 prefsRow3.setProfileId(profileId);
                                    prefsRow3.setLessonId(lessonId);
                                  prefsRow3.setVersion(1L);
                                    prefsRow3.setRatio(0.0d);
                                   prefsRow3.setDate(currentDate);
                                 dataStore.insertItemMeta(prefsRow3);
                                } else {
                                    int PrefsCount2 = dataStore.queryIntWhere(userId, profileId, lessonId, bookId) + 1;
                                    com.hj.classes.Models.ItemMeta prefsRow4 = new ItemMeta();
                                    prefsRow4.setUserId(userId);
                            prefsRow4.setBookId(bookId);
                                    prefsRow4.setCategoryId(categoryId);
                                    prefsRow4.setProfileId(profileId);
                                    prefsRow4.setLessonId(lessonId);
                                    prefsRow4.setVersion((long) PrefsCount2);
                                   prefsRow4.setDate(currentDate);
                                   dataStore.saveEntry(prefsRow4);
                                }
                                long groupIdValue4 = prefs.getLong(com.hj.classes.Models.BookInfo.decodeName(EMPTY), 0L);
                                prefs.getLong(com.hj.classes.Models.Account2.decodeKey(EMPTY), 0L);
                                com.hj.classes.Models.MediaRecord intervalArray2 = new MediaRecord();
                                intervalArray2.setUpdateTime(0L);
                                intervalArray2.setLength(groupIdValue4);
                                intervalArray2.setFileId(userId);
                               intervalArray2.setSize(bookId);
                                if (this.recordId != null && !this.recordId.isEmpty()) {
                                    intervalArray2.setFlags(Long.parseLong(recordId));
                                } else {
                                    intervalArray2.setFlags(0L);
                                }
                                intervalArray2.setRecordDate(currentDate);
                                intervalArray2.setTag(launchDate);
                                intervalArray2.setRate(0.0d);
                                intervalArray2.setStartTime(0L);
                                intervalArray2.setLabel(currentDate);
                                intervalArray2.setTotal(0L);
                                intervalArray2.setNote(currentDate);
                                intervalArray2.setDuration(profileId);
                                intervalArray2.setAuthor(currentDate);
                                intervalArray2.setOffset(profileId);
                                intervalArray2.setPosition(1L);
                                intervalArray2.setTimestamp(contentId);
                                intervalArray2.setDescription(contentPath);
                                intervalArray2.setCount(lessonId);
                                intervalArray2.setIndex((int) categoryId);
                                long newInstanceId2 = dataStore.insertMediaRecord(intervalArray2);
                                prefsEditor.putLong(com.hj.classes.Models.BookInfo.decodeName(EMPTY), newInstanceId2);
                                prefsEditor.apply();
                                this.pageItems = dataStore.loadBooks(bookId, contentPath, profileId);
                                for (int i2 = 0; i2 < this.pageItems.length; i2++) {
                                    this.pageCount = this.pageItems[i2].getPageTotal();
                                }

                               startSyncTimer();
                                loadPdfFromVault();
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Cancels the timers and saves only when started is true, clearing the flag first, so each
     * start leads to at most one save here.
     */
    @Override
    protected void onPause() {
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            super.onPause();
            if (this.started) {
                this.started = false;
                Timer g1 = secondTimer;
                if (g1 != null) {
                    g1.cancel();
                    secondTimer = null;
                }
                Timer g2 = backgroundTimer;
                if (g2 != null) {
                    g2.cancel();
                    backgroundTimer = null;
                }
                Timer m = syncTimer;
                if (m != null) {
                    m.cancel();
                    syncTimer = null;
                }
                Timer g3 = pollTimer;
                if (g3 != null) {
                    g3.cancel();
                    pollTimer = null;
                }
                Timer g4 = refreshTimer;
                if (g4 != null) {
                    g4.cancel();
                    refreshTimer = null;
                }
                // Progress is saved before the session row. Timer.cancel does not stop a task that
                // is already running, so one last tick can still overlap these saves.
                saveProgress();
                saveSession();
            }

            // Also cancelled when started is false, for example when onResume showed the developer
            // dialog and never set the flag. The timer from startSyncTimer in onCreate is held in
            // pollTimer and would otherwise keep running.
            Timer g33 = pollTimer;
            if (g33 != null) {
                g33.cancel();
                pollTimer = null;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Needs prefs from onCreate and a vault path in preferences. Any error while opening the vault
     * or reading its root data prints the trace and returns with the viewer empty. A derived
     * password that fails the check also leaves it empty, with no message.
     */
    public void loadPdfFromVault() {
        byte[] tagData;
        try {
            vaultPath = prefs.getString(com.hj.classes.Models.BookInfo.decodeName(EMPTY), null);
            vault = new Cbvault();
            vault.setRuntimeLicense(com.hj.classes.Models.Account2.decodeKey(EMPTY));
            vault.setVaultFile(vaultPath);
            vault.setPathSeparator('/');

            vault.setUseJournaling(false);
            vault.setUseAccessTime(false);

            vault.setVaultEncryption(2);

            vault.openVault(2);

            rootStream = vault.openRootData();
            // The root data is read whole in one call, with its length cast to int, so it must fit
            // in a single array. The stream is closed before the password is derived.
            tagData = rootStream.read((int) rootStream.getLength());
            rootStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            String tagString = new String(tagData, EMPTY);
            CryptoUtils cryptoUtils = new CryptoUtils();
            // The vault password is derived from the root data of the vault
            String sanitized = cryptoUtils.encrypt(tagString, com.hj.classes.Models.BookInfo.decodeName(EMPTY), false);

            // The derived value is tested first and set only when it matches, so a mismatch skips
            // all file access below.
            if (vault.checkVaultPassword(sanitized)) {
                vault.setVaultPassword(sanitized);
                if (vault.isActive()) {
                    // fileTag is read only when the vault reports it is active; otherwise it keeps
                    // its earlier value for the openFile call below.
                    fileTag = vault.getFileTagAsString(com.hj.classes.Models.Account2.decodeKey(EMPTY), com.hj.classes.Models.BookInfo.decodeName(EMPTY));
                }
                try {
                    // The PDF stream is kept in a field so onDestroy can close it. The second file
                    // is read fully and turned into text that is then dropped.
                    encryptedStream = vault.openFile(fileTag, 2, true, false, sanitized);
                    CBFSStorageStream tagStream = vault.openFileEx(com.hj.classes.Models.Account2.decodeKey(EMPTY), 2, true, false, true, true, 0, sanitized, 0, 0, 0);
                    ByteArrayInputStream bais = new ByteArrayInputStream(tagStream.read((int) tagStream.getLength()));

                    // available on a ByteArrayInputStream returns the bytes left, here the whole
                    // array, so this single read copies everything.
                    int bytesAvailable = bais.available();
                    byte[] buffer = new byte[bytesAvailable];
                    bais.read(buffer, 0, bytesAvailable);
                    new String(buffer, Charset.forName(EMPTY));

                    pdfStream = new ByteArrayInputStream(encryptedStream.read((int) encryptedStream.getLength()));

                    int size = pdfStream.available();
                    byte[] buffer2 = new byte[size];
                    pdfStream.read(buffer2, 0, size);

                    // The viewer is given the bytes rather than a path. The status timer is
                    // started only after load has been called.
                    pdfBytes = buffer2;
                    PDFView pDFView = pdfView;
                    byte[] bArr = pdfBytes;
                    pDFView.fromBytes(bArr).load();
                    startStatusTimer();

                } catch (CBFSStorageException cBFSStorageException) {
                    showErrorDialog(cBFSStorageException.getMessage() + resources.getString(R.string.DisplayImage_Download_Error));
                    cBFSStorageException.printStackTrace();
                }
            }


        } catch (Exception e) {
            try {
                e.printStackTrace();

            } catch (Exception e2) {
                try {
                    e2.printStackTrace();

                } catch (Exception e3) {
                    e = e3;
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Called from onPause and onBackPressed. It writes one stats update and one item update for
     * this book and then clears pendingSeconds; if any step throws, the counter keeps its value
     * for the next save.
     */
    public void saveProgress() {

        try {
            Date today = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat(com.hj.classes.Models.BookInfo.decodeName(EMPTY), Locale.ENGLISH);
            String nowText = dateFormat.format(today);
            // The loop keeps the last log's progress value; with no logs, progress keeps its
            // previous value.
            this.readingLogs =dataStore.loadReadingLogs(this.bookId, this.contentPath, this.userId, this.lessonId, this.profileId);
            for (int i = 0; i < this.readingLogs.length; i++) {
                progress = readingLogs[i].getProgressValue();
            }
            com.hj.classes.Models.MetricsRecord statsRow = new MetricsRecord();
            statsRow.setBookId(bookId);
            statsRow.setRating(0.0d);
            statsRow.setLogDate(currentDate);
            statsRow.setStartedAt(profileId);
            if (this.recordId != null && !this.recordId.isEmpty()) {
                statsRow.setRecordIndex(Long.parseLong(this.recordId));
            } else {
                statsRow.setRecordIndex(0L);
            }
            statsRow.setUserId(userId);
            statsRow.setProfileId(profileId);
            statsRow.setContentId(contentId);
           statsRow.setLessonId( this.lessonId);
           // closedAt takes the time of this save, while logDate keeps currentDate from onCreate,
           // so the row holds both the opening date and the closing time.
           statsRow.setClosedAt(nowText);
          statsRow.setContentPath(contentPath);
            // The same long from preferences goes to updateSessionTimes and into itemData; it is 0
            // when nothing is stored.
            long customDuration = this.prefs.getLong(com.hj.classes.Models.Account2.decodeKey(EMPTY), 0L);
              dataStore.updateSessionTimes(this.userId, this.profileId, this.bookId, customDuration);
            ItemMeta itemData = new ItemMeta();
           itemData.setUserId(userId);
         itemData.setBookId(bookId);
         itemData.setProfileId(profileId);
          itemData.setLessonId(customDuration);
         itemData.setRatio(0.0d);
         itemData.setDate(nowText);
           dataStore.updateEventAndStats(statsRow, itemData);
            pendingSeconds = 0L;
        } catch (Exception ex) {
           ex.printStackTrace();
  }
    }

    // Detects emulators and test devices from build properties and a marker file
    public boolean isEmulatorOrRooted() {

        // Starts false; an exception at any point returns whatever value had been reached by then.
        boolean RemoteAccess = false;
        try {

            // This first result is only provisional, because the next test assigns in both
            // branches and so decides the value either way.
            if (Build.FINGERPRINT.contains(com.hj.classes.Models.Account2.decodeKey(EMPTY)) || Build.FINGERPRINT.contains(com.hj.classes.Models.BookInfo.decodeName(EMPTY)) || Build.FINGERPRINT.contains(com.hj.classes.Models.Account2.decodeKey(EMPTY)) || Build.FINGERPRINT.contains(com.hj.classes.Models.BookInfo.decodeName(EMPTY))) {
                RemoteAccess = true;
            }
            if (Build.FINGERPRINT.startsWith(com.hj.classes.Models.Account2.decodeKey(EMPTY)) || Build.FINGERPRINT.startsWith(com.hj.classes.Models.BookInfo.decodeName(EMPTY)) || Build.MODEL.contains("") || Build.MODEL.contains(com.hj.classes.Models.Account2.decodeKey(EMPTY)) || Build.MODEL.contains(com.hj.classes.Models.BookInfo.decodeName(EMPTY)) || Build.MANUFACTURER.contains(com.hj.classes.Models.Account2.decodeKey(EMPTY))) {
                RemoteAccess = true;
            } else {
                RemoteAccess = false;
            }
            if (RemoteAccess) {
                return true;
            }
            // Joins the main build properties and lowercases them, so one substring search covers
            // all of them regardless of case.
            String Remote = (Build.FINGERPRINT + Build.DEVICE + Build.MODEL + Build.BRAND + Build.PRODUCT + Build.MANUFACTURER + Build.HARDWARE + Build.CPU_ABI).toLowerCase();
            if (Remote.contains(com.hj.classes.Models.BookInfo.decodeName(EMPTY)) || Remote.contains(com.hj.classes.Models.Account2.decodeKey(EMPTY)) || Remote.contains(com.hj.classes.Models.BookInfo.decodeName(EMPTY)) || Remote.contains(com.hj.classes.Models.Account2.decodeKey(EMPTY)) || Remote.contains(com.hj.classes.Models.BookInfo.decodeName(EMPTY)) || Remote.contains(com.hj.classes.Models.Account2.decodeKey(EMPTY)) || Remote.contains(com.hj.classes.Models.BookInfo.decodeName(EMPTY)) || Remote.contains(com.hj.classes.Models.Account2.decodeKey(EMPTY))) {
                return true;
            }
            // Reaching here means RemoteAccess is false, so the negation lets the brand and device
            // prefix test decide alone; the product tests are then OR-ed in.
            RemoteAccess = !RemoteAccess && Build.BRAND.startsWith(com.hj.classes.Models.BookInfo.decodeName(EMPTY)) && Build.DEVICE.startsWith(com.hj.classes.Models.Account2.decodeKey(EMPTY));
            RemoteAccess |= (Build.PRODUCT.equals(com.hj.classes.Models.BookInfo.decodeName(EMPTY)) || Build.PRODUCT.contains(com.hj.classes.Models.Account2.decodeKey(EMPTY)) || Build.PRODUCT.contains(com.hj.classes.Models.BookInfo.decodeName(EMPTY)));
            // The hardware value is compared for exact equality, not as a substring.
            if (RemoteAccess || com.hj.classes.Models.Account2.decodeKey(EMPTY).equals(Build.HARDWARE)) {
                return true;
            }
            // RemoteAccess is false again on arrival, so this keeps only the result of the product
            // comparison.
            RemoteAccess = !RemoteAccess && "".equals(Build.PRODUCT);
            // The marker path is the external storage root followed by two segments from
            // BookInfo.decodeName and Account2.decodeKey, joined with the platform separator.
            String BuildPath = Environment.getExternalStorageDirectory().toString() + File.separatorChar + com.hj.classes.Models.BookInfo.decodeName(EMPTY) + File.separatorChar + com.hj.classes.Models.Account2.decodeKey(EMPTY);
            File f = new File(BuildPath);
            // The result is true when the product comparison passed or the marker file exists, and
            // false otherwise.
            if (!RemoteAccess && !f.exists()) {
                RemoteAccess = false;
            } else {
                RemoteAccess = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return RemoteAccess;
    }

    /**
     * Adds extraSeconds to the rate of the last matching session record and inserts a new session
     * row with that total, then clears both counters. For example, 45 extra seconds and a stored
     * rate of 120.0 give 165.0.
     */
    public void saveSession() {
        try {
            Date today = new Date();
            SimpleDateFormat df = new SimpleDateFormat(com.hj.classes.Models.BookInfo.decodeName(EMPTY), Locale.ENGLISH);
            String CurrentDate2 = df.format(today);
            // The stored index is used both for the lookup and, cast to int, as the new row's
            // index; a value above Integer.MAX_VALUE wraps in that cast.
            long sessionIndex = prefs.getLong(com.hj.classes.Models.Account2.decodeKey(EMPTY), 0L);
            int LastId = (int) sessionIndex;
            sessionRecords = dataStore.loadSessionRecords(contentId, sessionIndex, profileId, userId, lessonId, contentPath);
            // Only the last record's rate survives the loop; an empty result keeps
            // accumulatedTime, which is 0.0 after any earlier save.
            for (int i = 0; i < sessionRecords.length; i++) {
                accumulatedTime = sessionRecords[i].getRate();
            }
            double totalSessionTime = extraSeconds + accumulatedTime;
            com.hj.classes.Models.MediaRecord session = new MediaRecord();
            session.setRate(totalSessionTime);
            session.setTag(CurrentDate2);
            session.setAuthor(currentDate);
            session.setOffset(profileId);
            session.setIndex(LastId);
            session.setFileId(userId);
            session.setDuration(profileId);
            session.setSize(bookId);
            if (this.recordId != null && !this.recordId.isEmpty()) {
                session.setFlags(Long.parseLong(recordId));
            } else {
                session.setFlags(0L);
            }
          session.setTimestamp(contentId);
           session.setDescription(contentPath);
           session.setCount(lessonId);
           dataStore.insertSessionRecord(session);
           // The counters are cleared only after the insert returns; if it throws, they carry over
           // to the next save.
           extraSeconds = 0L;
          accumulatedTime = 0.0d;
        } catch (Exception ex) {
          ex.printStackTrace();
    }
    }

    /**
     * Not cancelable, so the dialog stays until one of its two buttons runs its listener.
     * ColorDrawable with color 0 is fully transparent, so only the layout itself is visible.
     */
    public void showDeveloperDialog(String Message) {

        try {
            developerDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            developerDialog.setCancelable(false);
            developerDialog.setContentView(R.layout.message_developer_option);
            developerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            TextView MessageTxt = (TextView) developerDialog.findViewById(R.id.text_msg);
            MessageTxt.setText(Message);
            Button NoBtn = (Button) developerDialog.findViewById(R.id.cancel_btn);
            Button PositiveBtn = (Button) developerDialog.findViewById(R.id.yes_btn);
            NoBtn.setOnClickListener(new DevCancelListener(this));
            PositiveBtn.setOnClickListener(new DevConfirmListener(this));
            developerDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fixed-delay schedule: the first run is immediate, then each run follows 20 s after the
     * previous one ends. It writes the same pollTimer field as startSyncTimer, so only the timer
     * started last can be cancelled through it.
     */
    public void startPollTimer() {

        try {
            pollTimer = new Timer();
            DisplayPdfTimerTask2 timerTask = new DisplayPdfTimerTask2(this);
            pollTimer.schedule(timerTask, 0, 20000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs its task at once and then 30 s after each previous run. Each Timer owns one background
     * thread, so the task runs off the main thread.
     */
    public void startRefreshTimer() {

        try {
            refreshTimer = new Timer();
            PdfRefreshTask timerTask = new PdfRefreshTask(this);
            refreshTimer.schedule(timerTask, 0, 30000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Not cancelable; its only way out is the cancel button, whose listener is given this
     * activity.
     */
    public void showCastDialog() {

        try {
            castDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            castDialog.setCancelable(false);
            castDialog.setContentView(R.layout.screen_cast_dialog);
            Button CancelBtn = (Button) castDialog.findViewById(R.id.cancel_);
            CancelBtn.setOnClickListener(new PdfCloseListener(this));

            castDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fixed-rate schedule: the first run comes after 1 s, then every 3 s counted from the planned
     * start times, so delayed runs catch up. Only onDestroy cancels this timer.
     */
    public void startStatusTimer() {

        try {
            statusTimer = new Timer();
            PdfRefreshTask2 timerTask = new PdfRefreshTask2(this);
            statusTimer.scheduleAtFixedRate(timerTask, 1000, 3000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stores its timer in pollTimer, so the pollTimer cancels in onPause and onBackPressed stop
     * it. It starts at once and repeats 20 s after each run.
     */
    public void startSyncTimer() {

        try {
            pollTimer = new Timer();
            DisplayMonitorTask2 timerTask = new DisplayMonitorTask2(this);
            pollTimer.schedule(timerTask, 0, 20000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Ticks once a second at a fixed rate, starting at once; it runs only between onResume and the
     * next pause or back press.
     */
    public void startSecondTimer() {

        try {
            secondTimer = new Timer();
            DisplayPdfTimerTask timerTask = new DisplayPdfTimerTask(this);
            secondTimer.scheduleAtFixedRate(timerTask, 0, 1000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same one-second fixed-rate schedule as the second timer but on its own thread; the two are
     * started together in onResume and cancelled together.
     */
    public void startBackgroundTimer() {

        try {
            backgroundTimer = new Timer();
            DisplayPdfTimerTask3 timerTask = new DisplayPdfTimerTask3(this);
            backgroundTimer.scheduleAtFixedRate(timerTask, 0, 1000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Cancels the status timer, then closes the PDF stream before its vault. super.onDestroy sits
     * after the try, so it is reached even when a close throws.
     */
    @Override
    protected void onDestroy() {
        try {
            if (statusTimer != null) {
                statusTimer.cancel();
                statusTimer = null;
            }
            if (encryptedStream != null) {
                encryptedStream.close();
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
     * Mirrors the started branch of onPause by cancelling every timer field except statusTimer and
     * saving progress and then the session. super.onBackPressed runs first, and the cancels and
     * saves still follow in this same call.
     */
    @Override
    public void onBackPressed() {

        try {
            super.onBackPressed();
            Timer g1 = secondTimer;

            if (g1 != null) {
                g1.cancel();
                secondTimer = null;
            }
            Timer g2 = backgroundTimer;
            if (g2 != null) {
                g2.cancel();
                backgroundTimer = null;
            }
            Timer g3 = syncTimer;
            if (g3 != null) {
                g3.cancel();
                syncTimer = null;
            }
            Timer g4 = pollTimer;
            if (g4 != null) {
                g4.cancel();
                pollTimer = null;
            }
            Timer g5 = refreshTimer;
            if (g5 != null) {
                g5.cancel();
                refreshTimer = null;
            }
            saveProgress();
            saveSession();
            // saved here, so the pause that follows has nothing left to save
            started = false;
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A null active network, or one that is not both connected and available, shows a warning
     * toast and returns false, so callers need no message of their own. It reads resources set in
     * onCreate.
     */
    public boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(com.hj.classes.Models.Account2.decodeKey(EMPTY));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            return true;
        }
        FancyToast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_No_Internet_connection), 1, FancyToast.WARNING, true).show();
        return false;
    }

    /**
     * httpStatus and queryInput must be set before this runs. A non-200 status or an empty body
     * shows the not-found dialog. optString returns an empty string for a missing field, so a body
     * without the key does nothing.
     */
    public void onQueryResponse(String str) {

        try {
            if (httpStatus != 200) {
                showErrorDialog(resources.getString(R.string.MainActivity_Record_not_found));
                return;
            }
            if (str == null || str.isEmpty()) {
                showErrorDialog(resources.getString(R.string.MainActivity_Record_not_found));
                return;
            }
            JSONObject Object = new JSONObject(str);
            String UniqueKey = Object.optString(com.hj.classes.Models.BookInfo.decodeName(EMPTY));
            if (!UniqueKey.isEmpty()) {
                // A key matching the pattern keeps the local queryKey on the record; any other key
                // from the response is stored instead. Both branches look the record up by
                // queryKey, insert when none exists and update otherwise, then report through the
                // alert dialog.
                if (UniqueKey.matches(EMPTY)) {
                    long CategoryId = prefs.getLong(com.hj.classes.Models.Account2.decodeKey(EMPTY), 0L);
                    long profileId = prefs.getLong(com.hj.classes.Models.BookInfo.decodeName(EMPTY), 0L);
                    String accountLabel = prefs.getString(com.hj.classes.Models.Account2.decodeKey(EMPTY), null);
                    String profileName = prefs.getString(com.hj.classes.Models.BookInfo.decodeName(EMPTY), null);
                    long gradeId = prefs.getLong(com.hj.classes.Models.Account2.decodeKey(EMPTY), 0L);
                    long userId = prefs.getLong(com.hj.classes.Models.BookInfo.decodeName(EMPTY), 0L);
                    String titleText = prefs.getString(com.hj.classes.Models.Account2.decodeKey(EMPTY), null);
                    com.hj.classes.Models.Message2 dataRecord2 = new Message2();
                    dataRecord2.setBody(queryInput.getText().toString());
                    dataRecord2.setRecipient(accountLabel);
                    dataRecord2.setTag(queryKey);
                    dataRecord2.setTimestamp(profileId);
                    dataRecord2.setExpiry(userId);
                    dataRecord2.setStamp(gradeId);
                    dataRecord2.setSenderName(profileName);
                    dataRecord2.setSize(CategoryId);
                    dataRecord2.setTitle(titleText);
                    dataRecord2.setSubject(EMPTY);
                    DatabaseHelper dataStore2 = new DatabaseHelper(this);
                    long KeyCount = dataStore2.countQueryRecords(queryKey, CategoryId, profileId, userId);
                    if (KeyCount == 0) {
                        dataStore2.insertQueryRecord(dataRecord2);
                        String Message = resources.getString(R.string.DisplayHTMLContent_Query_Submitted);
                        showErrorDialog(Message);
                    } else {
                        dataStore2.update(dataRecord2);
                        String Message2 = resources.getString(R.string.DisplayHTMLContent_Query_Updated);
                        showErrorDialog(Message2);
                    }
                } else {
                    long CategoryId2 = prefs.getLong(com.hj.classes.Models.BookInfo.decodeName(EMPTY), 0L);
                    long profileId2 = prefs.getLong(com.hj.classes.Models.Account2.decodeKey(EMPTY), 0L);
                    String accountLabel2 = prefs.getString(com.hj.classes.Models.BookInfo.decodeName(EMPTY), null);
                    String profileName2 = prefs.getString(com.hj.classes.Models.Account2.decodeKey(EMPTY), null);
                    long gradeId2 = prefs.getLong(com.hj.classes.Models.BookInfo.decodeName(EMPTY), 0L);
                    long userId2 = prefs.getLong(com.hj.classes.Models.Account2.decodeKey(EMPTY), 0L);
                    String titleText2 = prefs.getString(com.hj.classes.Models.BookInfo.decodeName(EMPTY), null);
                    com.hj.classes.Models.Message2 dataRecord3 = new Message2();
                    dataRecord3.setBody(queryInput.getText().toString());
                    dataRecord3.setRecipient(accountLabel2);
                    dataRecord3.setTag(UniqueKey);
                    dataRecord3.setTimestamp(profileId2);
                    dataRecord3.setExpiry(userId2);
                    dataRecord3.setStamp(gradeId2);
                    dataRecord3.setSenderName(profileName2);
                    dataRecord3.setSize(CategoryId2);
                    dataRecord3.setTitle(titleText2);
                    dataRecord3.setSubject(EMPTY);
                    DatabaseHelper dataStore3 = new DatabaseHelper(this);
                    long KeyCount2 = dataStore3.countQueryRecords(queryKey, CategoryId2, profileId2, userId2);
                    if (KeyCount2 == 0) {
                        dataStore3.insertQueryRecord(dataRecord3);
                        String Output = resources.getString(R.string.DisplayHTMLContent_Query_Submitted);
                        showErrorDialog(Output);
                    } else {
                        dataStore3.update(dataRecord3);
                        String Output2 = resources.getString(R.string.DisplayHTMLContent_Query_Updated);
                        showErrorDialog(Output2);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends the typed query as a JSON string. An existing queryKey selects updateContentQuery,
     * with the key added to both the inner and outer objects; otherwise createContentQuery is
     * used. With no network, only the toast from isNetworkAvailable appears.
     */
    public void submitQuery() {

        try {
            if (isNetworkAvailable()) {

                String accountId = prefs.getString(com.hj.classes.Models.BookInfo.decodeName(EMPTY), null);
                OkHttpClient.Builder client = new OkHttpClient.Builder();
                // Five-minute connect and read timeouts. The first build result is dropped, and a
                // second client is built for Retrofit.
                client.connectTimeout(5, TimeUnit.MINUTES);
                client.readTimeout(5, TimeUnit.MINUTES);
                client.build();
                // Scalars is registered before Gson, and Retrofit uses the first factory that
                // handles a type, so String bodies are sent and read as plain text instead of
                // JSON-quoted strings.
                Retrofit retrofit = new Retrofit.Builder().baseUrl(EMPTY)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client.build()).build();
               ApiService service = retrofit.create(ApiService.class);
                long CategoryId = prefs.getLong(com.hj.classes.Models.Account2.decodeKey(EMPTY),0L);
                long profileId = prefs.getLong(com.hj.classes.Models.BookInfo.decodeName(EMPTY), 0L);
                String accountLabel = prefs.getString(com.hj.classes.Models.Account2.decodeKey(EMPTY), null);
                String profileName = prefs.getString(com.hj.classes.Models.BookInfo.decodeName(EMPTY), null);
                long gradeId = prefs.getLong(com.hj.classes.Models.Account2.decodeKey(EMPTY), 0L);
                long userId = prefs.getLong(com.hj.classes.Models.BookInfo.decodeName(EMPTY), 0L);
                String titleText = prefs.getString(com.hj.classes.Models.Account2.decodeKey(EMPTY), null);
                JSONObject Object3 = new JSONObject();
                DatabaseHelper dataStore2 = new DatabaseHelper(this);
                queryRecords = dataStore2.listQueryRecords(CategoryId, profileId, gradeId, userId);
                // When no record is found, queryKey keeps whatever value it already held, for
                // example one set by showAskQueryDialog.
                if (queryRecords.length!= 0) {
                    queryKey = queryRecords[0].getKey();
                }
                if (queryKey != null && !queryKey.isEmpty()) {
                    JSONObject Array = new JSONObject();
                    Array.put(com.hj.classes.Models.BookInfo.decodeName(EMPTY), profileId);
                    Array.put(com.hj.classes.Models.Account2.decodeKey(EMPTY), accountLabel);
                    Array.put(com.hj.classes.Models.BookInfo.decodeName(EMPTY),userId);
                    Array.put(com.hj.classes.Models.Account2.decodeKey(EMPTY), titleText);
                    Array.put(com.hj.classes.Models.BookInfo.decodeName(EMPTY), CategoryId);
                    String InputContent = queryInput.getText().toString();
                    // An empty text box sends JSON null for the body instead of an empty string.
                    if (!InputContent.isEmpty()) {
                        Array.put(com.hj.classes.Models.Account2.decodeKey(EMPTY), InputContent);
                    } else {
                        Array.put(com.hj.classes.Models.BookInfo.decodeName(EMPTY), JSONObject.NULL);
                    }
                    Array.put(com.hj.classes.Models.Account2.decodeKey(EMPTY), profileName);
                    Array.put(com.hj.classes.Models.BookInfo.decodeName(EMPTY), gradeId);
                    Array.put(com.hj.classes.Models.Account2.decodeKey(EMPTY), JSONObject.NULL);
                    Array.put(com.hj.classes.Models.BookInfo.decodeName(EMPTY),queryKey);
                    Object3.put(com.hj.classes.Models.Account2.decodeKey(EMPTY), Array);
                    Object3.put(com.hj.classes.Models.BookInfo.decodeName(EMPTY),queryKey);
                    String QueryContent = Object3.toString();
                    // The second argument is a fixed prefix joined to the stored account id.
                    Call<String> call = service.updateContentQuery(QueryContent, com.hj.classes.Models.Account2.decodeKey(EMPTY)+accountId);
                    call.enqueue(new DisplayPdfCallback(this));
                } else {
                    JSONObject Array2 = new JSONObject();
                    Array2.put(com.hj.classes.Models.BookInfo.decodeName(EMPTY),profileId);
                    Array2.put(com.hj.classes.Models.Account2.decodeKey(EMPTY), accountLabel);
                    Array2.put( com.hj.classes.Models.BookInfo.decodeName(EMPTY),userId);
                    Array2.put(com.hj.classes.Models.Account2.decodeKey(EMPTY), titleText);
                    Array2.put(com.hj.classes.Models.BookInfo.decodeName(EMPTY),CategoryId);
                    String InputContent2 = queryInput.getText().toString();
                    if (!InputContent2.isEmpty()) {
                        Array2.put(com.hj.classes.Models.Account2.decodeKey(EMPTY), InputContent2);
                    } else {
                        Array2.put(com.hj.classes.Models.BookInfo.decodeName(EMPTY), JSONObject.NULL);
                    }
                    Array2.put(com.hj.classes.Models.Account2.decodeKey(EMPTY), profileName);
                    Array2.put(com.hj.classes.Models.BookInfo.decodeName(EMPTY),gradeId);
                    Array2.put(com.hj.classes.Models.Account2.decodeKey(EMPTY), JSONObject.NULL);
                    Object3.put(com.hj.classes.Models.BookInfo.decodeName(EMPTY), Array2);
                    String QueryContent2 = Object3.toString();
                    Call<String> call = service.createContentQuery(QueryContent2, com.hj.classes.Models.Account2.decodeKey(EMPTY) + accountId);
                    call.enqueue(new PdfCallback(this));
                }
            }
        } catch (Exception ex) {
           ex.printStackTrace();
    }
    }

    /**
     * Uses the same layout as showErrorDialog but is kept in messageDialog with its own OK
     * listener. It is not cancelable, so that button is the only way out.
     */
    public void showMessageDialog(String Message) {

        try {
            messageDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            messageDialog.setCancelable(false);
            messageDialog.setContentView(R.layout.message_dialog_for_all);
            messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            TextView MessageText = (TextView) messageDialog.findViewById(R.id.text_msg);
            MessageText.setText(Message);
            Button OkBtn = (Button) messageDialog.findViewById(R.id.resend_ok_btn);
            OkBtn.setOnClickListener(new MessageOkListener(this));

            messageDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Prefills the query box with the body of the first stored query and keeps its key for
     * submitQuery; with no stored query the box starts empty. The confirm and cancel buttons are
     * the only ways out, since the dialog is not cancelable.
     */
    public void showAskQueryDialog() {

        try {
            askQueryDialog = new Dialog(this);
            askQueryDialog.setCancelable(false);
            askQueryDialog.setContentView(R.layout.ask_query);
            queryInput = (EditText) askQueryDialog.findViewById(R.id.tech_comment_enter);
            Button CancelBtn = (Button) askQueryDialog.findViewById(R.id.ratingcancel);
            Button ConfirmBtn = (Button) askQueryDialog.findViewById(R.id.ratingconfirm);
            long lessonId = prefs.getLong(com.hj.classes.Models.BookInfo.decodeName(EMPTY), 0L);
            long profileId = prefs.getLong(com.hj.classes.Models.Account2.decodeKey(EMPTY), 0L);
            long userId = prefs.getLong(com.hj.classes.Models.BookInfo.decodeName(EMPTY), 0L);
            long gradeId = prefs.getLong(com.hj.classes.Models.Account2.decodeKey(EMPTY), 0L);
            this.queryRecords = dataStore.listQueryRecords(lessonId, profileId, userId, gradeId);
            String BodyString = null;

            if (this.queryRecords.length!=0) {
                BodyString = queryRecords[0].getBodyText();
                this.queryKey = this.queryRecords[0].getKey();
            }
            if (BodyString != null) {
                queryInput.setText(BodyString);
            } else {
                queryInput.setText(EMPTY);
            }

            CancelBtn.setOnClickListener(new DisplayPdfDismissClickListener(this));
            ConfirmBtn.setOnClickListener(new PdfDialogClickListener(this));
            askQueryDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Joins model, brand, release and SDK level with separators. When that text already begins
     * with the manufacturer, only it is capitalized; otherwise the capitalized manufacturer is put
     * in front. The startsWith test is case-sensitive.
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL + com.hj.classes.Models.BookInfo.decodeName(EMPTY) + Build.BRAND + com.hj.classes.Models.Account2.decodeKey(EMPTY) + Build.VERSION.RELEASE + com.hj.classes.Models.BookInfo.decodeName(EMPTY) + Build.VERSION.SDK_INT;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        }
        return capitalize(manufacturer) + com.hj.classes.Models.Account2.decodeKey(EMPTY) + model;
    }

    /**
     * Stores the language, sets it on the activity's configuration and pushes that configuration
     * to the base context's resources. The catch keeps a failure here from ending onCreate.
     */
    public void setLocale(String Language) {

        try {
            Resources res = getResources();
            currentLocale = new Locale(Language);
            prefsEditor.putString(com.hj.classes.Models.Account2.decodeKey(EMPTY), Language);
            prefsEditor.apply();
            Configuration conf = res.getConfiguration();
            conf.setLocale(currentLocale);
            getBaseContext().getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void showErrorDialog(String Message) {

        try {
            alertDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            alertDialog.setCancelable(false);
            alertDialog.setContentView(R.layout.message_dialog_for_all);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            TextView MessageText = (TextView) alertDialog.findViewById(R.id.text_msg);
            MessageText.setText(Message);
            Button OkBtn = (Button) alertDialog.findViewById(R.id.resend_ok_btn);
            OkBtn.setOnClickListener(new AlertOkListener(this));
            alertDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stores the code, then takes the API 24 path, which returns a new configuration context, or
     * the older path, which changes the given context's resources and returns that same context.
     */
    public Context applyLocale(Context context, String code) {
        prefsEditor.putString(com.hj.classes.Models.BookInfo.decodeName(EMPTY), code);
        prefsEditor.apply();
        if (Build.VERSION.SDK_INT >= 24) {
            return setLocaleConfig(context, code);
        }
        return setLocaleLegacy(context, code);
    }

    /**
     * Sets the default locale and writes it into the existing configuration, along with the layout
     * direction for right-to-left languages on API 17 and above; the same context is returned.
     */
    public Context setLocaleLegacy(Context context, String localeCode) {
        Locale locale = new Locale(localeCode);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        if (Build.VERSION.SDK_INT >= 17) {
            configuration.setLayoutDirection(locale);
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    /**
     * Also sets the default locale, but returns a new context from createConfigurationContext.
     * Only resources taken from that context use the locale, which is why onCreate keeps its
     * resources.
     */
    public Context setLocaleConfig(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }


    /**
     * When the secure setting read here equals 1, the developer dialog is shown and no timers
     * start. Otherwise the capture flag is set, resumeDate is stamped and, once per start, the
     * per-second, background and refresh timers begin.
     */
    @Override
    protected void onResume() {

        try {
            super.onResume();
            boolean debugEnabled = Settings.Secure.getInt(getApplicationContext().getContentResolver(), com.hj.classes.Models.BookInfo.decodeName(EMPTY), 0) == 1;
            if (debugEnabled) {
                String DeveloperText = resources.getString(R.string.MainActivity_Developer_Option);
                showDeveloperDialog(DeveloperText);
            } else {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                resumeDate = new Date();
                if (!this.started) {
                    this.started = true;
                    startSecondTimer();
                    startBackgroundTimer();
                    startRefreshTimer();

                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Null or empty input gives EMPTY, and input whose first char is already upper case comes back
     * unchanged. Otherwise only the first char is raised, so "abc" gives "Abc".
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return EMPTY;
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        }
        return Character.toUpperCase(first) + s.substring(1);
    }
}
