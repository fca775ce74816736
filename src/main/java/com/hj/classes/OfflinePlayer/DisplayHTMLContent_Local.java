/*
 * Shows a course's HTML page in a WebView after a chain of device checks, and records local usage
 * and viewing data while the page is open. onCreate reads the saved session values from
 * SharedPreferences and refuses emulators. It then matches the stored device list against an
 * allowed-device resource array and writes or increments metrics, item and media rows through
 * DatabaseHelper before loading the page. Timers started in onCreate and onResume drive helper
 * tasks, while onPause and onBackPressed cancel them and save through persistProgress and
 * flushSession, guarded by the shared started flag. A query dialog fills commentInput, which
 * syncToServer and handleQueryResponse later read to send a query through Retrofit and store the
 * reply as a local message row.
 */
package com.hj.classes.OfflinePlayer;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.app.classes.Activities.MainActivity;
import com.app.classes.Activities.VaultServer;
import com.hj.classes.AppConstants;
import com.hj.classes.Models.Book;
import com.hj.classes.Models.DownloadTask;
import com.hj.classes.Models.ItemMeta;
import com.hj.classes.Models.MediaRecord;
import com.hj.classes.Models.Message2;
import com.hj.classes.Models.MetricsRecord;
import com.hj.classes.Models.TextDecoder;
import com.hj.classes.Network.ApiService;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.callbacks.ActionKeys.ConfigText;
import com.hj.classes.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The JavaScript lint warning is suppressed because configureWebView turns JavaScript on for the
 * loaded page.
 */
@SuppressLint({"SetJavaScriptEnabled"})
public class DisplayHTMLContent_Local extends AppCompatActivity {
    // Used both as the literal empty value and as the argument of each ConfigText.decode and
    // TextDecoder.decode call for preference keys, date formats and match strings in this class.
    private static final String EMPTY = "";
    public static final String BLANK = "";
    ProgressBar progressBar;
    public VaultServer vaultServer;

    FirebaseCrashlytics crashlytics;
    WebView webView;
    TextView textView;
    // heartbeatTimer, sessionTimer, pollingTimer, clockTimer and checkTimer are cancelled and
    // nulled together in onPause and onBackPressed; countdownTimer is left running until
    // onDestroy.
    Timer heartbeatTimer;
    Timer sessionTimer, pollingTimer;
    Timer clockTimer;
    Timer checkTimer;
    Timer countdownTimer;
    // Set on each onResume; onCreate declares a local of the same name, so this field stays null
    // until the first resume.
    Date sessionStart;
    Date checkDate;
    String deviceDescription;
    String deviceInfo;
    String deviceList;
    String contentUrl;
    String courseCode;
    long ownerId;
    long courseId;
    long groupId;
    long sessionId;
    long syncOffset;
    long duration;
    // Formatted once in onCreate and reused by flushSession and persistProgress, so every row
    // written during one visit carries the same visit time.
    String timestampText;
    DatabaseHelper dbHelper;
    Resources resources;
    Dialog askQueryDialog;
    String localeTag;
    double rateSum;
    String cachedLabel;
    Dialog screenCastDialog;
    Message2[] messages;
    EditText commentInput;
    String queryTag;
    double averageValue;
    String extraText;
    Book[] books;
    // Holds the index value of the last Book returned by loadBooks in onCreate; with no books it
    // keeps its previous value, 0 at start.
    int lastIndex;
    MetricsRecord[] metrics;
    String deviceName;
    boolean emulator;
    public Locale locale ;
    SharedPreferences.Editor editor ;
    private Context baseContext;
    SharedPreferences prefs;
    public boolean isReady;
    public String pendingToken;
    MediaRecord[] mediaRecords;
    long userId;
    // rateOffset is added to the last loaded rate in flushSession, and both rateOffset and rateSum
    // are reset to 0 after each save, so an offset is applied only once.
    long rateOffset;
    String parentIdText;
    public long elapsed = 0;
    // True while the per-resume timers run; it keeps onResume from starting a second set and lets
    // onPause and onBackPressed save only once.
    boolean started = false;
    // Starts at 0. handleQueryResponse treats any value other than 200 as not found, so it must
    // hold 200 before that method is called with a body.
    int responseCode = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {



        // The window stays awake while content shows. FLAG_SECURE blocks screenshots and display
        // on non-secure screens, and it is set again after setContentView and in onResume and
        // onPause.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // super.onCreate and every later step share one try, so an exception anywhere stops the
        // remaining setup without closing the activity.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.display_contnet_html);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            // editor must be assigned before changeLanguage and setAppLocale below, since both
            // write through it; a null editor would throw, and the catch would skip the rest of
            // onCreate.
            editor = this.getSharedPreferences(EMPTY, Context.MODE_PRIVATE).edit();
            prefs = this.getSharedPreferences(EMPTY, Context.MODE_PRIVATE);
            localeTag = prefs.getString(ConfigText.decode(EMPTY), null);
            // With no saved language, both paths end the same way: the empty tag is applied here
            // and then again on the next line.
            if (localeTag == null) {
                localeTag = EMPTY;
                changeLanguage(EMPTY);
            }
            changeLanguage(localeTag);
            // resources comes from the locale-adjusted context, so every dialog and toast string
            // in this class follows the chosen language rather than the activity's default
            // resources.
            baseContext = setAppLocale(this, localeTag);
            resources = baseContext.getResources();
            // This local shadows the sessionStart field; its formatted value becomes contentToken,
            // which is later stored as the media record's tag.
            Date sessionStart = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat(TextDecoder.decode(EMPTY),
                    Locale.ENGLISH);
            String contentToken = sdf.format(sessionStart);
            String session = prefs.getString(ConfigText.decode(EMPTY), null);
            String credOne = prefs.getString(TextDecoder.decode(EMPTY), null);
            ownerId = prefs.getLong(ConfigText.decode(EMPTY), 0L);
            String stringOfLong = EMPTY + ownerId;
            // Crash reports are tagged with the owner id and the session details read above before
            // any check can return early.
            crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setUserId(stringOfLong);
            // Java assertions are normally disabled on Android, so these lines do not stop a null
            // preference value from reaching setCustomKey.
            assert session != null;
            crashlytics.setCustomKey(TextDecoder.decode(EMPTY), session);
            assert credOne != null;
            crashlytics.setCustomKey(ConfigText.decode(EMPTY), credOne);
            crashlytics.setCustomKey(EMPTY, true);
            crashlytics.setCustomKey(TextDecoder.decode(EMPTY), contentToken);
            // On an emulator the method returns after showing a non-cancellable dialog, so no
            // content loads and the buttons below get no listeners.
            emulator = isEmulator();
            if (emulator) {
                showErrorDialog(resources.getString(R.string.DisplayHTMLContent_Emulators));
                return;
            } else {
                // The preference values are read again here, together with the ids that key every
                // database call below; ownerId is reassigned from preferences at this point.
                session = prefs.getString(ConfigText.decode(EMPTY), null);
                credOne = prefs.getString(TextDecoder.decode(EMPTY), null);
                int person = prefs.getInt(ConfigText.decode(EMPTY), 0);
                int accountType = prefs.getInt(TextDecoder.decode(EMPTY), 0);
                courseCode = prefs.getString(ConfigText.decode(EMPTY), null);
                ownerId = prefs.getLong(TextDecoder.decode(EMPTY), 0L);
                sessionId = prefs.getLong(ConfigText.decode(EMPTY), 0L);
                prefs.getLong(TextDecoder.decode(EMPTY), 0L);
                String personName = prefs.getString(ConfigText.decode(EMPTY), null);
                String accountName = prefs.getString(TextDecoder.decode(EMPTY), null);
                courseId = prefs.getLong(ConfigText.decode(EMPTY), 0L);
                this.userId = prefs.getLong(TextDecoder.decode(EMPTY), 0L);
                parentIdText = prefs.getString(ConfigText.decode(EMPTY), null);
                groupId = prefs.getLong(TextDecoder.decode(EMPTY), 0L);
                duration = prefs.getLong(ConfigText.decode(EMPTY), 0L);
                textView = findViewById(R.id.my_text);
                progressBar = findViewById(R.id.progressbar);
                dbHelper = new DatabaseHelper(this);
                webView = findViewById(R.id.webViewHelp);
                // deviceList comes from the local database for this user, course code and owner.
                // An empty string means no device entry: it shows the device toast and skips the
                // page load, the book list and polling.
                deviceList = dbHelper.lookupValue(this.userId, courseCode, ownerId);
                if (deviceList.length() != 0) {
                    // Access is allowed when any entry of the AllowedDevices_for array also
                    // appears among the split tokens of deviceList. For example, an array of {x,
                    // y} and tokens [z, y] match on y, and the loop stops there.
                    List<String> list1 = Arrays.asList(getResources().getStringArray(R.array.AllowedDevices_for));
                    List<String> list2 = Arrays.asList(deviceList.split(TextDecoder.decode(EMPTY)));
                    ArrayList<String> listA = new ArrayList<>(list1);
                    ArrayList<String> listB = new ArrayList<>(list2);
                    boolean allowed = false;
                    for (String matchToken : listA)
                        if (listB.contains(matchToken)) {
                            allowed = true;
                            break;
                        }
                    // A refusal clears deviceList and only shows a toast. The book list is still
                    // loaded and polling still starts, because those steps sit outside this
                    // branch.
                    if (!allowed) {
                        deviceList = null;
                        FancyToast.makeText(getApplicationContext(), resources.getString(R.string.DisplayHTMLContent_Product_Not_Allowed), 1, FancyToast.INFO, true).show();
                    } else {
                        deviceDescription = deviceName();
                        // For account type 1, the person code 1 to 6 picks which stored values,
                        // alone or joined with separators, become deviceInfo. Any other code
                        // leaves deviceInfo at its earlier value, which is null on a first create.
                        if (accountType == 1) {
                            if (person == 1)
                                deviceInfo = courseCode;
                            if (person == 2)
                                deviceInfo = session;
                            if (person == 3)
                                deviceInfo = credOne;
                            if (person == 4)
                                deviceInfo = courseCode + ConfigText.decode(EMPTY) + credOne;
                            if (person == 5)
                                deviceInfo = courseCode + TextDecoder.decode(EMPTY) + session;
                            if (person == 6)
                                deviceInfo = courseCode + ConfigText.decode(EMPTY) + session + TextDecoder.decode(EMPTY) + credOne;
                        } else {
                            deviceInfo = EMPTY;
                        }
                        // The page address read here is loaded only after all the rows below have
                        // been written.
                        contentUrl = prefs.getString(ConfigText.decode(EMPTY), null);
                        // checkDate and timestampText fix the visit time once; the rows written in
                        // this method reuse this text.
                        checkDate = new Date();
                        timestampText = new SimpleDateFormat(TextDecoder.decode(EMPTY),
                                Locale.ENGLISH).format(checkDate);
                        // The first visit for this group, course, owner and session inserts a full
                        // metrics row with count 1 and ratio 0. Later visits read the stored count
                        // and save it plus one, so a stored count of 3 becomes 4.
                        int recordCount = dbHelper.countRows(groupId, courseId, ownerId, sessionId);
                        if (recordCount == 0) {
                            MetricsRecord metricsRecord = new MetricsRecord();
                            metricsRecord.setSessionId(personName);
                            metricsRecord.setDeviceName(accountName);
                            metricsRecord.setEventType(ConfigText.decode(EMPTY));
                            metricsRecord.setDurationMs(0L);
                            metricsRecord.setOffsetValue(0L);
                            metricsRecord.setCaption(TextDecoder.decode(EMPTY));
                            metricsRecord.setExtra(null);
                            metricsRecord.setStartTime(courseId);
                            metricsRecord.setUserId(sessionId);
                            metricsRecord.setClassId(ownerId);
                            metricsRecord.setPath(courseCode);
                            // A null or empty parent id is stored as 0. Otherwise Long.parseLong
                            // is used, and a non-numeric value throws NumberFormatException; the
                            // outer catch swallows it, leaving the rest of onCreate and the button
                            // wiring undone.
                            if (parentIdText == null || parentIdText.isEmpty()) {
                                metricsRecord.setParentId(0L);
                            } else {
                                metricsRecord.setParentId(Long.parseLong(parentIdText));
                            }

                            metricsRecord.setCount(1);
                            metricsRecord.setRatio(0.0D);
                            metricsRecord.setSessionTime(duration);
                            metricsRecord.setStatus(0);
                            metricsRecord.setLastUpdated(timestampText);
                            metricsRecord.setEndTime(timestampText);
                            metricsRecord.setVersion(ownerId);
                            metricsRecord.setLevel(1);
                            metricsRecord.setCourseId(this.userId);
                            metricsRecord.setCreatedAt(timestampText);
                            metricsRecord.setGroupId(groupId);
                            metricsRecord.setTimestamp(timestampText);
                            dbHelper.insertEntry(metricsRecord);
                            // Both branches end by marking the download link with the last sync
                            // value from preferences, status 1 and the visit time.
                            long lastSync = prefs.getLong(ConfigText.decode(EMPTY), 0L);
                            DownloadTask downloadTask = new DownloadTask();
                            downloadTask.setLastSync(lastSync);
                            downloadTask.setStatus(1);
                            downloadTask.setNote(timestampText);
                            dbHelper.updateLinks(downloadTask);

                        } else {
                            // Only the changed fields are set here: saveMetrics receives the new
                            // count, the visit time and the identifying ids.
                            int currentCount = dbHelper.getIntByNameKeys(groupId, courseId, ownerId, courseCode);
                            currentCount++;
                            MetricsRecord metricsRecord = new MetricsRecord();
                            metricsRecord.setUserId(sessionId);
                            metricsRecord.setCount(currentCount);
                            metricsRecord.setRecordedAt(timestampText);
                            metricsRecord.setEndOffset(ownerId);
                            if (parentIdText == null || parentIdText.isEmpty()) {
                                metricsRecord.setParentId(0L);
                            } else {
                                metricsRecord.setParentId(Long.parseLong(parentIdText));
                            }

                            metricsRecord.setStartTime(courseId);
                            metricsRecord.setCourseId(this.userId);
                            metricsRecord.setCreatedAt(timestampText);
                            metricsRecord.setPath(courseCode);
                            metricsRecord.setGroupId(groupId);
                            dbHelper.saveMetrics(metricsRecord);
                            long lastSync = prefs.getLong(TextDecoder.decode(EMPTY), 0L);
                            DownloadTask downloadTask = new DownloadTask();
                            downloadTask.setLastSync(lastSync);
                            downloadTask.setStatus(1);
                            downloadTask.setNote(timestampText);
                            dbHelper.updateLinks(downloadTask);

                        }


                        // ItemMeta follows the same insert-or-increment rule, with revision
                        // starting at 1 and growing by one per visit.
                        int recordCount2 = dbHelper.countRows2(groupId, courseId, ownerId, sessionId);


                        if (recordCount2 == 0) {
                            ItemMeta itemMeta = new ItemMeta();
                            itemMeta.setCourseId(courseId);
                            itemMeta.setClassId(sessionId);
                            itemMeta.setDuration(duration);
                            itemMeta.setVersion(ownerId);
                            itemMeta.setStartTime(groupId);
                            itemMeta.setRevision(1);
                            itemMeta.setRatio(0.0D);
                            itemMeta.setCreatedAt(timestampText);

                            dbHelper.insertItemMeta(itemMeta);

                        } else {
                            // queryIntWhere takes its ids in a different order from countRows2:
                            // course, owner, group, then session.
                            int currentCount = dbHelper.queryIntWhere(courseId, ownerId, groupId, sessionId);
                            currentCount++;

                            ItemMeta itemMeta = new ItemMeta();
                            itemMeta.setCourseId(courseId);
                            itemMeta.setClassId(sessionId);
                            itemMeta.setDuration(duration);
                            itemMeta.setVersion(ownerId);
                            itemMeta.setStartTime(groupId);
                            itemMeta.setRevision(currentCount);
                            itemMeta.setCreatedAt(timestampText);


                            dbHelper.saveEntry(itemMeta);
                        }
                        // A new media row is inserted on each allowed visit. Its duration and
                        // offset both carry ownerId, and its tag carries contentToken, the start
                        // time formatted earlier.
                        long sessionItemId = prefs.getLong(ConfigText.decode(EMPTY), 0L);
                        MediaRecord record = new MediaRecord();
                        record.setUpdateTime(0L);
                        record.setLength(sessionItemId);
                        record.setFileId(courseId);
                        record.setSize(sessionId);
                        if (parentIdText == null || parentIdText.isEmpty()) {
                            record.setFlags(0L);
                        } else {
                            record.setFlags(Long.parseLong(parentIdText));
                        }

                        record.setCreatedAt(timestampText);
                        record.setTag(contentToken);
                        record.setRate(0.0D);
                        record.setStartTime(0L);
                        record.setLabel(timestampText);
                        record.setTotal(0);
                        record.setNote(timestampText);
                        record.setDuration(ownerId);
                        record.setAuthor(timestampText);
                        record.setOffset(ownerId);
                        record.setPosition(1);
                        record.setTimestamp(userId);
                        record.setDescription(courseCode);
                        record.setCount(groupId);
                        record.setEndTime(duration);
                        // The row id returned by insertMediaRecord is saved with apply, which
                        // updates the in-memory preferences at once and writes to disk in the
                        // background.
                        long mediaId = dbHelper.insertMediaRecord(record);
                        editor.putLong(TextDecoder.decode(EMPTY), mediaId);
                        editor.apply();

                        // The WebView is configured and given its progress client before loadUrl,
                        // so JavaScript and the no-cache mode apply to the first load; the
                        // countdown timer starts only once the page is loading.
                        configureWebView(webView);
                        webView.setWebChromeClient(new HtmlProgressChromeClient(this));
                        progressBar.setVisibility(View.GONE);
                        webView.loadUrl(contentUrl);
                        startCountdownTimer();

                    }
                    // lastIndex ends as the index of the last book in the returned array; the loop
                    // visits every entry but keeps only the final one.
                    books = dbHelper.loadBooks(sessionId, courseCode, ownerId);
                    for (int i = 0; i < books.length; i++) {
                        Book entry = books[i];

                        int index = entry.getIndexValue();
                        lastIndex = index;
                    }
                    // Polling starts whether or not the device was allowed, as long as the stored
                    // device list was non-empty.
                    startPollingTimer();
                } else {
                    FancyToast.makeText(getApplicationContext(), resources.getString(R.string.DisplayHTMLContent_Device), 1, FancyToast.INFO, true).show();
                }
            }
            // The three buttons are wired on every path that reaches here, including a refused
            // device or an empty device list; only the emulator return and an exception skip them.
            Button backButton = findViewById(R.id.home_btn1);
            backButton.setOnClickListener(new ReturnToMainHtmlListener(this));
            Button ViewBooks = findViewById(R.id.back_btn1);
            ViewBooks.setOnClickListener(new ReturnToMainClickListener2(this));
            Button ViewQueries = findViewById(R.id.ask_query_btn);
            ViewQueries.setOnClickListener(new PlayClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Runs DisplayCheckTask4 at once and then every 20 seconds on the Timer's own background
    // thread. The timer is kept in pollingTimer so that onPause and onBackPressed can cancel it.
    public void startPollingTimer() {
        try {
            pollingTimer = new Timer();
            DisplayCheckTask4 task = new DisplayCheckTask4(this);
            pollingTimer.schedule(task, 0, 20000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    // Sets up the content page. JavaScript and DOM storage are on, and no cache is used, so each
    // load comes from the network. A wide viewport with overview mode fits the page to the screen
    // width, with pinch zoom but no on-screen zoom controls.
    private void configureWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // This software layer is replaced below: API 19 and up switch to a hardware layer, while
        // older versions keep software rendering.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        // Hides the on-screen zoom buttons while keeping pinch zoom, only on versions above
        // Honeycomb.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of the page follows AppConstants.DEBUG, and a fixed user agent
            // string replaces the default one.
            WebView.setWebContentsDebuggingEnabled(AppConstants.DEBUG);
            String customUserAgent = TextDecoder.decode(EMPTY);
            webView.getSettings().setUserAgentString(customUserAgent);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app.
        webView.setWebViewClient(new WebViewClient());
    }


    // Writes the current rate for the media row whose id is stored in preferences: the last loaded
    // record's rate plus rateOffset, with the current time as tag and the visit ids. It then
    // clears both counters; onPause and onBackPressed call it after persistProgress.
    public void flushSession() {
        try {
            Date timerDate = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat(ConfigText.decode(EMPTY),
                    Locale.ENGLISH);
            String pollTime = sdf.format(timerDate);
            long storedId = prefs.getLong(TextDecoder.decode(EMPTY), 0L);
            // The stored row id is narrowed to int for setIndex. Ids above 2147483647 wrap, so
            // 2147483648 would become -2147483648.
            int target = (int) storedId;
            mediaRecords = dbHelper.loadMediaRecords(this.userId, storedId, ownerId, courseId, groupId, courseCode);

            // Each pass overwrites rateSum, so it ends as the last record's rate; an empty array
            // leaves the previous value, which is 0 after any earlier flush.
            for (int i = 0; i < mediaRecords.length; i++) {
                rateSum = mediaRecords[i].getRate();
            }
            // Example: a last rate of 12.5 with rateOffset 3 saves 15.5.
            rateSum = rateSum + rateOffset;

            MediaRecord updatedRecord = new MediaRecord();
            updatedRecord.setRate(rateSum);
            updatedRecord.setTag(pollTime);
            updatedRecord.setAuthor(timestampText);
            updatedRecord.setOffset(ownerId);
            updatedRecord.setIndex(target);
            updatedRecord.setFileId(courseId);
            updatedRecord.setDuration(ownerId);
            updatedRecord.setSize(sessionId);
            if (parentIdText == null || parentIdText.isEmpty()) {
                updatedRecord.setFlags(0L);
            } else {
                updatedRecord.setFlags(Long.parseLong(parentIdText));
            }

            updatedRecord.setTimestamp(userId);
            updatedRecord.setDescription(courseCode);
            updatedRecord.setCount(groupId);
            dbHelper.saveMediaRecord(updatedRecord);

            // Resetting both after the save keeps the next flush from adding the same offset
            // twice.
            rateOffset = 0;
            rateSum = 0;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Returns true as soon as one group of Build property checks matches. The order is: the first
    // group, the combined lowercase Build string, brand with device, product and hardware, and
    // lastly whether a file exists under external storage. Any exception is printed, and the value
    // held so far is returned.
    public boolean isEmulator() {
        boolean isMatch = false;
        try {
            isMatch = Build.FINGERPRINT.contains(ConfigText.decode(EMPTY)) || Build.FINGERPRINT.contains(TextDecoder.decode(EMPTY)) || Build.FINGERPRINT.contains(ConfigText.decode(EMPTY)) || Build.FINGERPRINT.contains(TextDecoder.decode(EMPTY));
            // This line assigns isMatch outright, and its result alone decides the first early
            // return.
            isMatch = Build.FINGERPRINT.startsWith(ConfigText.decode(EMPTY)) || Build.FINGERPRINT.startsWith(TextDecoder.decode(EMPTY)) || Build.MODEL.contains(EMPTY) || Build.MODEL.contains(ConfigText.decode(EMPTY)) || Build.MODEL.contains(TextDecoder.decode(EMPTY)) || Build.MANUFACTURER.contains(ConfigText.decode(EMPTY));
            if (isMatch) return true;

            // Fingerprint, device, model, brand, product, manufacturer, hardware and CPU ABI are
            // joined without separators and lowercased, so each substring test below can match
            // text from any of them.
            StringBuilder sb = new StringBuilder();
            sb.append(Build.FINGERPRINT);
            sb.append(Build.DEVICE);
            sb.append(Build.MODEL);
            sb.append(Build.BRAND);
            sb.append(Build.PRODUCT);
            sb.append(Build.MANUFACTURER);
            sb.append(Build.HARDWARE);
            sb.append(Build.CPU_ABI);
            String buildString = sb.toString();
            buildString = buildString.toLowerCase();
            if (buildString.contains(TextDecoder.decode(EMPTY)) || buildString.contains(ConfigText.decode(EMPTY)) || buildString.contains(TextDecoder.decode(EMPTY)) || buildString.contains(ConfigText.decode(EMPTY)) || buildString.contains(TextDecoder.decode(EMPTY)) || buildString.contains(ConfigText.decode(EMPTY)) || buildString.contains(TextDecoder.decode(EMPTY)) || buildString.contains(ConfigText.decode(EMPTY)))
                return true;

            boolean brandMatch = Build.BRAND.startsWith(TextDecoder.decode(EMPTY)) && Build.DEVICE.startsWith(ConfigText.decode(EMPTY));
            // The non-short-circuit | evaluates both sides; isMatch is false here, since a true
            // value would already have returned.
            isMatch = brandMatch | isMatch;

            // Because | binds tighter than ||, this reads as (isMatch | PRODUCT equals) || PRODUCT
            // contains || PRODUCT contains.
            isMatch = isMatch | Build.PRODUCT.equals(TextDecoder.decode(EMPTY)) || Build.PRODUCT.contains(ConfigText.decode(EMPTY)) || Build.PRODUCT.contains(TextDecoder.decode(EMPTY));

            isMatch = isMatch | ConfigText.decode(EMPTY).equals(Build.HARDWARE);
            if (isMatch) return true;

            isMatch = isMatch | EMPTY.equals(Build.PRODUCT);

            sb.setLength(0);
            // Builds a path of two segments under the external storage directory; if that file
            // exists, the device is treated as an emulator.
            sb.append(Environment.getExternalStorageDirectory().toString()).append(File.separatorChar).append(TextDecoder.decode(EMPTY)).append(File.separatorChar).append(ConfigText.decode(EMPTY));
            String pipes = sb.toString();
            File pipe = new File(pipes);
            if (pipe.exists())
                isMatch = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isMatch;
    }


    // Starts HtmlRefreshTask at once and then every 20 seconds. The timer is stored in
    // pollingTimer, so onPause and onBackPressed cancel it through that field.
    public void startHeartbeatTimer() {
        try {
            pollingTimer = new Timer();
            HtmlRefreshTask task = new HtmlRefreshTask(this);
            pollingTimer.schedule(task, 0, 20000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Saves the viewing progress for this visit. It loads the matching metrics rows and builds a
    // metrics update with ratio 0 and the current time as status text. It then refreshes the
    // counters for the stored id, saves the metrics record and an ItemMeta row together, and
    // clears syncOffset.
    public void persistProgress() {
        try {
            Date timerDate = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat(ConfigText.decode(EMPTY),
                    Locale.ENGLISH);
            String pollTime = sdf.format(timerDate);
            metrics = dbHelper.loadMetrics(sessionId, courseCode, courseId, groupId, ownerId);

            // averageValue ends as the ratio of the last loaded record; an empty array keeps its
            // earlier value.
            for (int i = 0; i < metrics.length; i++) {
                averageValue = metrics[i].getRatio();
            }
            MetricsRecord metricsRecord = new MetricsRecord();
            metricsRecord.setUserId(sessionId);
            metricsRecord.setRatio(0.0D);
            metricsRecord.setRecordedAt(timestampText);
            metricsRecord.setEndOffset(ownerId);
            if (parentIdText == null || parentIdText.isEmpty()) {
                metricsRecord.setParentId(0L);
            } else {
                metricsRecord.setParentId(Long.parseLong(parentIdText));
            }

            metricsRecord.setStartTime(courseId);
            metricsRecord.setClassId(ownerId);
            metricsRecord.setCourseId(this.userId);
            metricsRecord.setPath(courseCode);
            metricsRecord.setStatusText(pollTime);
            metricsRecord.setGroupId(groupId);
            // The same stored id feeds refreshCounters and becomes the ItemMeta start time, so
            // both writes refer to one entry.
            long id = prefs.getLong(TextDecoder.decode(EMPTY), 0L);
            dbHelper.refreshCounters(courseId, ownerId, sessionId, id);
            ItemMeta itemMeta = new ItemMeta();
            itemMeta.setCourseId(courseId);
            itemMeta.setClassId(sessionId);
            itemMeta.setVersion(ownerId);
            itemMeta.setStartTime(id);
            itemMeta.setRatio(0.0D);
            itemMeta.setCreatedAt(pollTime);
            // The metrics and item rows go to one call so they are saved together.
            dbHelper.saveMetricsAndItem(metricsRecord, itemMeta);
            syncOffset = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {

        try {
            super.onResume();
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            // When the setting read here equals 1, the developer-option dialog is shown and no
            // timers start. The check runs on every resume, not just the first.
            if (Settings.Secure.getInt(getApplicationContext().getContentResolver(), ConfigText.decode(EMPTY), 0) == 1) {
                showBlockingDialog(resources.getString(R.string.MainActivity_Developer_Option));

            } else {

                // The session start resets on each resume, while the started flag keeps the three
                // timers from starting twice if onResume runs again without an onPause between.
                sessionStart = new Date();
                if (!started) {
                    started = true;
                    startSessionTimer();
                    startClockTimer();
                    startCheckTimer();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Runs HtmlContentTimerTask at once and then every 30 seconds, until onPause, onBackPressed or
    // showScreenCastDialog cancels it.
    public void startCheckTimer() {
        try {
            checkTimer = new Timer();
            HtmlContentTimerTask task = new HtmlContentTimerTask(this);
            checkTimer.schedule(task, 0, 30000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The dialog is non-cancellable, so it closes only through its single button, handled by
    // ErrorOkListener.
    public void showBlockingDialog(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder
                    .setTitle(resources.getString(R.string.MainActivity_Message))
                    .setMessage(message)
                    .setCancelable(false)

                    .setPositiveButton(resources.getString(R.string.DisplayHTMLContent_Turn_Off), new ErrorOkListener(this));
            AlertDialog alert = builder.create();
            alert.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onPause() {
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            super.onPause();
            // Only the first pause after a start saves; the flag is cleared first, so a later
            // pause without a resume does nothing.
            if (started) {
                started = false;
                if (sessionTimer != null) {
                    sessionTimer.cancel();
                    sessionTimer = null;
                }
                if (clockTimer != null) {
                    clockTimer.cancel();
                    clockTimer = null;
                }
                if (heartbeatTimer != null) {
                    heartbeatTimer.cancel();
                    heartbeatTimer = null;
                }
                if (pollingTimer != null) {
                    pollingTimer.cancel();
                    pollingTimer = null;
                }
                if (checkTimer!= null) {
                    checkTimer.cancel();
                    checkTimer = null;
                }
                // The timers are cancelled first, so no new task runs start while persistProgress
                // and flushSession write the visit data.
                persistProgress();
                flushSession();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // countdownTimer is the only timer kept across pauses, and it is stopped here when the
        // activity is destroyed.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        super.onDestroy();
    }


    // UiUpdateTask first runs after 1 second and then every 3 seconds. With fixed-rate scheduling,
    // runs delayed by a busy thread are caught up in quick succession.
    public void startCountdownTimer() {
        try {
            countdownTimer = new Timer();
            TimerTask task = new UiUpdateTask(this);
            countdownTimer.scheduleAtFixedRate(task, 1000, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Stopping the check timer first means HtmlContentTimerTask does not run again while the
    // dialog is up. The dialog cannot be cancelled, so its only way out is the button wired to
    // OpenMainFromHtmlClickListener.
    public void showScreenCastDialog() {
        try {
            if (checkTimer!= null) {
                checkTimer.cancel();
                checkTimer = null;
            }
            screenCastDialog = new Dialog(this, androidx.appcompat.R.style.Theme_AppCompat_Dialog);
            screenCastDialog.setCancelable(false);
            screenCastDialog.setContentView(R.layout.screen_cast_dialog);
            Button apkFileNames = screenCastDialog.findViewById(
                    R.id.cancel_);
            apkFileNames.setOnClickListener(new OpenMainFromHtmlClickListener(this));
            screenCastDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // UiUpdateTimerTask runs at once and then once per second at a fixed rate, until onPause or
    // onBackPressed cancels it.
    public void startClockTimer() {
        try {
            clockTimer = new Timer();
            TimerTask task = new UiUpdateTimerTask(this);
            clockTimer.scheduleAtFixedRate(task, 0, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // UiTimerTask2 runs at once and then once per second at a fixed rate, on the same lifecycle as
    // the clock timer.
    public void startSessionTimer() {
        try {
            sessionTimer = new Timer();
            TimerTask task = new UiTimerTask2(this);
            sessionTimer.scheduleAtFixedRate(task, 0, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Handles a server reply to a query. A code other than 200, or a null or empty body, shows the
    // not-found message; a body with an empty product id shows nothing. Otherwise a Message2 row
    // is built from preferences and the typed text, then inserted or updated depending on
    // checkExists, with a dialog for each outcome.
    public void handleQueryResponse(String message) {
        try {
            if (responseCode != 200) {
                showMessageDialog(resources.getString(R.string.MainActivity_Record_not_found));
            } else {
                if (message != null && !message.isEmpty()) {
                    // optString returns an empty string for a missing key, so a reply without this
                    // field ends here without a dialog.
                    JSONObject Jobject = new JSONObject(message);
                    String productId = Jobject.optString(ConfigText.decode(EMPTY));
                    if (!productId.isEmpty()) {
                        if (productId.matches("")) {
                            // The local groupId here shadows the field with a value read from
                            // preferences. commentInput must have been set by openAskQueryDialog;
                            // if not, getText throws, and the catch prints it.
                            long targetUserId = prefs.getLong(TextDecoder.decode(EMPTY), 0L);
                            long sessionItemId = prefs.getLong(ConfigText.decode(EMPTY), 0L);
                            String pathname = prefs.getString(TextDecoder.decode(EMPTY), null);
                            String personName = prefs.getString(ConfigText.decode(EMPTY), null);
                            long startTime = prefs.getLong(TextDecoder.decode(EMPTY), 0L);
                            long groupId = prefs.getLong(ConfigText.decode(EMPTY), 0L);
                            String titleName = prefs.getString(TextDecoder.decode(EMPTY), null);
                            Message2 message2 = new Message2();
                            message2.setBody(commentInput.getText().toString());
                            message2.setSender(pathname);
                            // This branch keeps the current queryTag as the message tag, while the
                            // other uses the product id from the reply; both look up the existing
                            // row by queryTag.
                            message2.setTag(queryTag);
                            message2.setOffset(sessionItemId);
                            message2.setExpiry(groupId);
                            message2.setStamp(startTime);
                            message2.setSource(personName);
                            message2.setSize(targetUserId);
                            message2.setTitle(titleName);
                            message2.setSubject(EMPTY);
                            // A new DatabaseHelper is created for this write rather than reusing
                            // dbHelper.
                            DatabaseHelper rowsDB = new DatabaseHelper(this);
                            int entry2 = rowsDB.checkExists(queryTag, targetUserId, sessionItemId, groupId);
                            if (entry2 == 0) {
                                rowsDB.insertMessage(message2);
                                showMessageDialog(resources.getString(R.string.DisplayHTMLContent_Query_Submitted));
                            } else {
                                rowsDB.update(message2);
                                showMessageDialog(resources.getString(R.string.DisplayHTMLContent_Query_Updated));
                            }
                        } else {
                            long targetUserId = prefs.getLong(ConfigText.decode(EMPTY), 0L);
                            long sessionItemId = prefs.getLong(TextDecoder.decode(EMPTY), 0L);
                            String pathname = prefs.getString(ConfigText.decode(EMPTY), null);
                            String personName = prefs.getString(TextDecoder.decode(EMPTY), null);
                            long startTime = prefs.getLong(ConfigText.decode(EMPTY), 0L);
                            long groupId = prefs.getLong(TextDecoder.decode(EMPTY), 0L);
                            String titleName = prefs.getString(ConfigText.decode(EMPTY), null);
                            Message2 message2 = new Message2();
                            message2.setBody(commentInput.getText().toString());
                            message2.setSender(pathname);
                            message2.setTag(productId);
                            message2.setOffset(sessionItemId);
                            message2.setExpiry(groupId);
                            message2.setStamp(startTime);
                            message2.setSource(personName);
                            message2.setSize(targetUserId);
                            message2.setTitle(titleName);
                            message2.setSubject(EMPTY);
                            DatabaseHelper rowsDB = new DatabaseHelper(this);
                            int entry2 = rowsDB.checkExists(queryTag, targetUserId, sessionItemId, groupId);
                            if (entry2 == 0) {
                                rowsDB.insertMessage(message2);
                                showMessageDialog(resources.getString(R.string.DisplayHTMLContent_Query_Submitted));
                            } else {
                                rowsDB.update(message2);
                                showMessageDialog(resources.getString(R.string.DisplayHTMLContent_Query_Updated));
                            }
                        }
                    }
                } else {
                    showMessageDialog(resources.getString(R.string.MainActivity_Record_not_found));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Used from Android 7 on. It sets the JVM default locale, applies that locale and its layout
    // direction to the configuration, and returns a new context built from it, so right-to-left
    // languages flip the layout.
    public Context createLocaleContext(Context baseContext, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);

        Configuration config = baseContext.getResources().getConfiguration();
        config.setLocale(locale);
        config.setLayoutDirection(locale);

        return baseContext.createConfigurationContext(config);
    }


    // Sends the typed query when a network is present. It builds an OkHttp client with 300-second
    // connect and read timeouts and reads the ids and tokens from preferences. It then posts
    // either an update for the stored query tag or a new query.
    public void syncToServer() {
        try {
            if (isNetworkAvailable()) {
                String token = prefs.getString(ConfigText.decode(EMPTY), null);
                OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
                int timeOut = 300;
                httpClientBuilder.connectTimeout(timeOut, TimeUnit.SECONDS);
                httpClientBuilder.readTimeout(timeOut, TimeUnit.SECONDS);
                httpClientBuilder.build();

                // Retrofit tries converter factories in the order they are added, so String bodies
                // use the scalars converter and other types fall through to Gson.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(EMPTY)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(httpClientBuilder.build())
                        .build();
                ApiService service = retrofit.create(ApiService.class);
                long userId = prefs.getLong(TextDecoder.decode(EMPTY), 0L);
                long itemId = prefs.getLong(ConfigText.decode(EMPTY), 0L);
                String token2 = prefs.getString(TextDecoder.decode(EMPTY), null);
                String credOne = prefs.getString(ConfigText.decode(EMPTY), null);
                long sessionId = prefs.getLong(TextDecoder.decode(EMPTY), 0L);
                long freeUserLimit = prefs.getLong(ConfigText.decode(EMPTY), 0L);
                String source = prefs.getString(TextDecoder.decode(EMPTY), null);
                JSONObject Jobject = new JSONObject();
                DatabaseHelper rowsDB = new DatabaseHelper(this);
                // The first stored message's tag becomes queryTag; with no messages, queryTag
                // keeps whatever an earlier call or openAskQueryDialog set.
                messages = rowsDB.loadMessages(userId, itemId, sessionId, freeUserLimit);
                if (messages.length != 0) {
                    queryTag = messages[0].getTag();
                }

                // A non-empty tag selects the update endpoint and adds the tag both inside and
                // beside the inner object. Otherwise the create endpoint is called, and its reply
                // goes to ServiceCallback.
                if (queryTag != null && !queryTag.isEmpty()) {
                    JSONObject inner = new JSONObject();
                    inner.put(ConfigText.decode(EMPTY), itemId);
                    inner.put(TextDecoder.decode(EMPTY), token2);
                    inner.put(ConfigText.decode(EMPTY), freeUserLimit);
                    inner.put(TextDecoder.decode(EMPTY), source);
                    inner.put(ConfigText.decode(EMPTY), userId);
                    // An empty text box is sent as JSON null rather than an empty string;
                    // commentInput must exist, so openAskQueryDialog has to run first.
                    String bodyText = commentInput.getText().toString();
                    if (!bodyText.isEmpty()) {
                        inner.put(TextDecoder.decode(EMPTY), bodyText);
                    } else {
                        inner.put(ConfigText.decode(EMPTY), JSONObject.NULL);
                    }
                    inner.put(TextDecoder.decode(EMPTY), credOne);
                    inner.put(ConfigText.decode(EMPTY), sessionId);
                    inner.put(TextDecoder.decode(EMPTY), JSONObject.NULL);
                    inner.put(ConfigText.decode(EMPTY), queryTag);
                    Jobject.put(TextDecoder.decode(EMPTY), inner);
                    Jobject.put(ConfigText.decode(EMPTY), queryTag);
                    // The second argument joins a fixed prefix with the stored token. enqueue
                    // returns at once, and the reply arrives later through the callback.
                    retrofit2.Call<String> call = service.updateContentQuery(Jobject.toString(), TextDecoder.decode(EMPTY) + token);
                    call.enqueue(new DisplayHtmlResponseCallback(this));
                } else {
                    JSONObject inner = new JSONObject();
                    inner.put(ConfigText.decode(EMPTY), itemId);
                    inner.put(TextDecoder.decode(EMPTY), token2);
                    inner.put(ConfigText.decode(EMPTY), freeUserLimit);
                    inner.put(TextDecoder.decode(EMPTY), source);
                    inner.put(ConfigText.decode(EMPTY), userId);
                    String bodyText = commentInput.getText().toString();
                    if (!bodyText.isEmpty()) {
                        inner.put(TextDecoder.decode(EMPTY), bodyText);
                    } else {
                        inner.put(ConfigText.decode(EMPTY), JSONObject.NULL);
                    }
                    inner.put(TextDecoder.decode(EMPTY), credOne);
                    inner.put(ConfigText.decode(EMPTY), sessionId);
                    inner.put(TextDecoder.decode(EMPTY), JSONObject.NULL);
                    Jobject.put(ConfigText.decode(EMPTY), inner);
                    retrofit2.Call<String> call = service.createContentQuery(Jobject.toString(), TextDecoder.decode(EMPTY) + token);
                    call.enqueue(new ServiceCallback(this));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Path for versions before Android 7. It updates the given context's resources in place
    // through the locale field and returns the same context; layout direction is set only from API
    // 17.
    public Context applyLocale(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);

        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        config.locale = locale;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLayoutDirection(locale);
        }

        res.updateConfiguration(config, res.getDisplayMetrics());
        return context;
    }


    // Upper-cases only the first character: "samsung" becomes "Samsung", a string that already
    // starts upper-case is returned unchanged, and null or empty gives the empty string.
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return EMPTY;
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }


    // Builds the non-cancellable query dialog and fills its text box with the body of the first
    // stored message for the ids in preferences, also taking that message's tag as queryTag.
    // Opening it sets commentInput, which syncToServer and handleQueryResponse read later.
    public void openAskQueryDialog() {
        try {

            askQueryDialog = new Dialog(this);
            askQueryDialog.setCancelable(false);
            askQueryDialog.setContentView(R.layout.ask_query);
            commentInput = askQueryDialog
                    .findViewById(R.id.tech_comment_enter);
            Button cancelButton = askQueryDialog
                    .findViewById(R.id.ratingcancel);
            Button confirmButton = askQueryDialog
                    .findViewById(R.id.ratingconfirm);
            long targetUserId = prefs.getLong(ConfigText.decode(EMPTY), 0L);
            long sessionItemId = prefs.getLong(TextDecoder.decode(EMPTY), 0L);
            long startTime = prefs.getLong(ConfigText.decode(EMPTY), 0L);
            long groupId = prefs.getLong(TextDecoder.decode(EMPTY), 0L);
            messages = dbHelper.loadMessages(targetUserId, sessionItemId, startTime, groupId);
            // With no stored message the box is cleared, so text from an earlier opening does not
            // carry over.
            String bodyText=null;
            if (messages.length != 0) {
                bodyText = messages[0].getBody();
                queryTag = messages[0].getTag();
            }
            if (bodyText != null) {
                commentInput.setText(bodyText);
            } else {
                commentInput.setText(EMPTY);
            }
            cancelButton.setOnClickListener(new DismissClickListener(this));
            confirmButton.setOnClickListener(new HtmlDialogClickListener(this));
            askQueryDialog.show();
        } catch (Exception e) {


            e.printStackTrace();
        }
    }


    // Reports whether the active network is present, connected and available; on false it also
    // shows a warning toast, so callers do not need to.
    public boolean isNetworkAvailable() {
        Object systemService = getApplicationContext().getSystemService(TextDecoder.decode(EMPTY));
        ConnectivityManager cm = (ConnectivityManager) systemService;
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        // A null NetworkInfo means there is no default network and counts as offline.
        if ((networkInfo == null) || (!networkInfo.isConnected()) || (!networkInfo.isAvailable())) {
            FancyToast.makeText(getApplicationContext(), resources
                            .getString(R.string.MainActivity_No_Internet_connection), 1,
                    FancyToast.WARNING, true).show();
            return false;
        }
        return true;
    }


    @Override
    public void onBackPressed() {
        try {
            // The same timers as in onPause are cancelled, and progress is saved here before
            // MainActivity starts.
            super.onBackPressed();
            if (sessionTimer != null) {
                sessionTimer.cancel();
                sessionTimer = null;
            }
            if (clockTimer != null) {
                clockTimer.cancel();
                clockTimer = null;
            }
            if (heartbeatTimer != null) {
                heartbeatTimer.cancel();
                heartbeatTimer = null;
            }
            if (pollingTimer != null) {
                pollingTimer.cancel();
                pollingTimer = null;
            }
            if (checkTimer != null) {
                checkTimer.cancel();
                checkTimer = null;
            }
            persistProgress();
            flushSession();
            // saved here, so the pause that follows has nothing left to save
            started = false;
            Intent intent = new Intent(this, MainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP reuses an existing MainActivity in the task and closes any
            // activities above it; finish then removes this one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // A non-cancellable dialog whose only button, Cancel, runs CancelAndExitDialogListener;
    // onCreate uses it for the emulator refusal.
    public void showErrorDialog(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder
                    .setTitle(resources.getString(R.string.MainActivity_Message))
                    .setMessage(message)
                    .setCancelable(false)
                    .setNegativeButton(
                            resources.getString(R.string.MainActivity_Cancel),
                            new CancelAndExitDialogListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    // Saves the language code through editor and applies it to the base context's resources in
    // place. editor must already be set; otherwise the exception is printed and nothing changes.
    public void changeLanguage(String languageCode) {
        try {
            Resources resourceJ = getResources();
            locale = new Locale(languageCode);
            editor.putString(TextDecoder.decode(EMPTY), languageCode);
            editor.apply();
            Configuration config = resourceJ.getConfiguration();
            config.setLocale(locale);
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }


    // Saves the language code, then picks the context path by API level: from Android 7 a new
    // configuration context, and before that an in-place update of the given context.
    public Context setAppLocale(Context context, String languageCode) {
        editor.putString(ConfigText.decode(EMPTY), languageCode);
        editor.apply();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocaleContext(context, languageCode);
        }
        return applyLocale(context, languageCode);
    }


    // A non-cancellable dialog with one Cancel button handled by DismissDialogListener; it shows
    // query results and the not-found message.
    public void showMessageDialog(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder
                    .setTitle(resources.getString(R.string.MainActivity_Message))
                    .setMessage(message)
                    .setCancelable(false)

                    .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new DismissDialogListener(this));
            AlertDialog alert = builder.create();
            alert.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Builds a description from model, brand, OS release and SDK level joined with separators.
    // When that text does not start with the manufacturer, the capitalized manufacturer is put in
    // front; for example, "google" gives "Google", a separator, then the model text.
    public String deviceName() {
        String manufacturer = Build.MANUFACTURER;
        StringBuilder sb = new StringBuilder();
        sb.append(Build.MODEL).append(ConfigText.decode(EMPTY));
        sb.append(Build.BRAND).append(TextDecoder.decode(EMPTY));
        sb.append(Build.VERSION.RELEASE).append(ConfigText.decode(EMPTY));
        sb.append(Build.VERSION.SDK_INT);
        String model = sb.toString();
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(capitalize(manufacturer)).append(TextDecoder.decode(EMPTY));
            sb2.append(model);
            return sb2.toString();
        }
    }

    // Saves progress through persistProgress without cancelling any timers or changing the started
    // flag.
    public void refreshHtml() {
        persistProgress();
    }

    // Answers to a new and to an updated query are kept alike.
    public void submitQuery(String message) {
        handleQueryResponse(message);
    }

    // A second, external or mirrored display closes the content behind the screen-cast dialog.
    public void refreshDisplay() {
        showScreenCastDialog();
    }

    // Opens the screen-cast dialog, which also stops the check timer.
    public void onTimerTick() {
        showScreenCastDialog();
    }

    // This only opens the screen-cast dialog, like the two methods above; no session data is
    // written.
    public void saveSession() {
        showScreenCastDialog();
    }
}
