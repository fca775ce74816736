/*
 * Shows a user's learning modules and their content items, keeping a local SQLite copy through
 * DatabaseHelper and filling two RecyclerViews from the module and download lists held by the
 * DownloadStore2 singleton. onCreate applies the saved language and calls initViews, whose
 * refreshContentState either rebuilds the lists from cached rows or starts a fetch with
 * fetchContentList. parseContentResponse stores content rows and calls loadContentFromServer,
 * whose UI step calls loadServerList, and downloadContentList then fills the lists; Retrofit
 * replies reach separate callback classes that are given this activity. SharedPreferences carry
 * state between these steps, and further chains upload viewing analytics and progress and manage
 * five device registration slots per product.
 */
package com.hj.classes.ModuleDownload;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.github.ybq.android.spinkit.style.Circle;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.app.classes.Activities.MainActivity;
import com.hj.classes.AppConstants;
import com.hj.classes.Models.Book;
import com.hj.classes.Models.ContentInfo;
import com.hj.classes.Models.DownloadTask;
import com.hj.classes.Models.MediaInfo;
import com.hj.classes.Models.MediaRecord;
import com.hj.classes.Models.MetricsRecord;
import com.hj.classes.Models.ModelStrings;
import com.hj.classes.Models.RegisteredDevice;
import com.hj.classes.Models.RioLiveSettings;
import com.hj.classes.Models.Timing;
import com.hj.classes.Network.ApiService;
import com.hj.classes.Network.NetworkStrings;
import com.hj.classes.R;
import com.hj.classes.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import im.delight.android.webview.AdvancedWebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Activity behind the module download screen. It serves as the DownloadResultListener that opens a
 * module level, and as the AdvancedWebView listener whose page events show and hide loadingBar.
 * Most methods catch every Exception and print it, so a failure part way through a step leaves
 * earlier side effects, such as database writes or preference edits, in place and skips the rest.
 */
public class ContentListActivity1 extends AppCompatActivity implements DownloadResultListener, AdvancedWebView.Listener {
    private static final String emptyValue = "";
    public static final String publicEmptyValue = "";
    /**
     * Request code passed by requestStoragePermission and matched again in
     * onRequestPermissionsResult; results carrying any other code are ignored there.
     */
    private static final int permissionRequestCode = 200;
    /**
     * Web view from the main layout that checkDisplays loads with a URL built from stored values;
     * onPageStarted, onPageFinished and onPageError drive loadingBar for it.
     */
    AdvancedWebView webView;
    FirebaseCrashlytics crashlytics;
    Button refreshViewButton;
    Dialog productInfoDialog;
    String pendingValue;
    RecyclerView discussionList;
    /**
     * Item type copied from a Book by applyServerSetting before the device slot request is sent.
     */
    int itemType;
    /**
     * Pending metrics rows returned by getPendingMetrics; uploadLocalRecords turns each one into a
     * JSON object of the bulk upload.
     */
    MetricsRecord[] deviceRecords;
    String contentName;
    String deviceId;
    String thirdDeviceId;
    /**
     * Device array from the latest handleRecordResponse reply; each element becomes one
     * RegisteredDevice row.
     */
    JSONArray downloadedPapers2;
    String fifthDeviceId;
    int itemCount;
    private Context localContext;
    int deviceLimit;
    /**
     * Signed-in user's id read from preferences in initViews, 0 when nothing is stored; used as
     * the key for content counts, timings and download lists.
     */
    long userId;
    Dialog webViewDialog;
    String selectedUrl;
    /**
     * Device id used by showProductInfoDialog to decide whether the deregister button is shown: a
     * stored preference value when one is present, otherwise the value from Settings.Secure.
     */
    String androidId;
    /**
     * Record id, together with productId and serialId, is taken from the device row that
     * handleRecordResponse examines and is later sent by submitRecordAction and used by
     * handleRecordAction.
     */
    int recordId;
    String savedLanguage;
    Button discussionButton;
    String deviceModel;
    ContentListAdapter downloadHelper;
    TextView filterTitleView;
    /**
     * Local database created in initViews; it must exist before refreshContentState, refreshLists
     * or any parsing step runs, since they all read or write through it.
     */
    DatabaseHelper contentDatabase;
    String fourthDeviceId;
    String productName;
    String secondDeviceId;
    public Locale appLocale;
    long productId;
    /**
     * Array parsed on the background thread of downloadContentList; each element is inserted as a
     * Book row.
     */
    JSONArray downloadedPapers;
    Button contentsButton;
    Button refreshButton;
    /**
     * Timestamp formatted in uploadRecords and put into every analytics entry of one upload, so
     * all entries of a batch share it.
     */
    String currentTime;
    JSONArray discussionArray;
    Dialog messageDialog;
    RelativeLayout contentLayout;
    RecyclerView contentList;
    String selectedDeviceModel;
    TextView totalContentText;
    ModuleDownloadAdapter downloadTask;
    /**
     * Slot ids first to fifth are copied from each device row examined in handleRecordResponse;
     * after the loop they hold the values of the last row looked at.
     */
    String firstDeviceId;
    BottomNavigationView bottomNavigation;
    TextView contentsTabText;
    String languageCode;
    Button backButton;
    /**
     * Result of countFilteredRecords; the value 2 makes the list builders load downloads only for
     * the content ids returned by getContentIds.
     */
    int fetchStatus;
    /**
     * Resources of the localized context built in onCreate, so dialog and toast texts follow the
     * saved language.
     */
    Resources resources;
    DownloadAdapter discussionAdapter;
    /**
     * Live settings rows loaded by checkDisplays; only the first row's web URL is used.
     */
    RioLiveSettings[] liveSettings;
    RoundCornerProgressBar percentageProgress;
    /**
     * Timestamp read from preferences in initViews; stamped onto every stored DownloadTask and
     * passed to getContentIds when lists are filtered.
     */
    long lastSyncTime;
    /**
     * Spinner shown while network work runs; the Circle drawable from SpinKit replaces the default
     * indeterminate look in initViews.
     */
    public ProgressBar loadingBar;
    String deviceDetails;
    String contentDate;
    String remarkText;
    String deviceName;
    /**
     * Editor for the same preferences file as prefs; every change is followed by apply, so it is
     * written asynchronously while prefs sees it at once.
     */
    SharedPreferences.Editor prefsEditor;
    private ModuleAdapter contentAdapter;
    SharedPreferences prefs;
    String webUrl;
    /**
     * Placeholder view hidden once a download list has items; nothing in this class makes it
     * visible again.
     */
    public View emptyView;
    /**
     * Timestamp read from preferences in initViews and used as the key for loading downloads,
     * counting content and reading timings.
     */
    long syncTime;
    TextView completedCountText;
    /**
     * Flag holding the success value of the last deregister reply; handleDeregisterResponse resets
     * it to false after acting on it.
     */
    boolean deregistered;
    int serverRecordCount;
    /**
     * Pending analytics entries read by uploadRecords and turned into the bulk log payload.
     */
    MediaRecord[] contentItems;
    /**
     * Random uppercase UUID created on each initViews call; it is sent with every analytics and
     * metrics entry, so entries from one screen session share it.
     */
    String sessionUuid;
    TextView moduleTitle;
    long serialId;
    TextView discussionTitle;
    RelativeLayout discussionLayout;
    /**
     * Content array from the latest parseContentResponse reply.
     */
    JSONArray contentJsonArray;
    /**
     * Downloads shown for the level chosen in showContentCategory; the adapter is given this same
     * list object.
     */
    public List<DownloadTask> discussionItems = new ArrayList<>();
    public List<DownloadTask> pendingItems = new ArrayList<>();
    /**
     * Body of the last metrics upload built by uploadLocalRecords.
     */
    JSONObject pendingJson = null;
    /**
     * Text read by loadRemoteData on a background thread; until that thread finishes, analytics
     * entries and sendDeviceInfo send the initial value.
     */
    String remoteData = "";
    /**
     * Array parsed on the background thread of loadContentFromServer and read afterwards on the UI
     * thread; it stays null when no reply was ever parsed.
     */
    JSONArray downloadedArray = null;
    /**
     * Server address read from preferences in initViews; loadContentFromServer overwrites it with
     * the result of its replace call before opening the connection.
     */
    String serverUrl = null;
    /**
     * Count read from preferences in initViews and stored as the sync count after a successful
     * content download.
     */
    int storedCount = 0;
    /**
     * Level currently shown; -1 until showContentCategory runs, and onBackPressed treats both -1
     * and 0 as the top level.
     */
    int currentLevel = -1;
    /**
     * Listener handed to the bottom navigation bar in initViews; it receives this activity so it
     * can call back into it.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new NavigationItemListener(this);

    /**
     * Looks up every view, reads stored ids and timestamps, sets Crashlytics keys and attaches
     * click listeners, then decides what to show through refreshContentState. It relies on prefs
     * and resources already being set, which onCreate does before calling it, and on
     * setContentView having inflated the layout.
     */
    public void initViews() {
        try {
            sessionUuid = UUID.randomUUID().toString().toUpperCase();
            bottomNavigation = (BottomNavigationView) findViewById(R.id.bottomNavigationView);
            bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);
            completedCountText = (TextView) findViewById(R.id.num_of_complteded);
            totalContentText = (TextView) findViewById(R.id.total_content);
            emptyView = findViewById(R.id.below113);
            contentList = (RecyclerView) findViewById(R.id.recyclerView);
            discussionList = (RecyclerView) findViewById(R.id.recyclerView1);
            backButton = (Button) findViewById(R.id.back_btn11);
            percentageProgress = (RoundCornerProgressBar) findViewById(R.id.progressbar_percentage);
            refreshViewButton = (Button) findViewById(R.id.refreshViewbtn);
            filterTitleView = (TextView) findViewById(R.id.filterResultTitle);
            moduleTitle = (TextView) findViewById(R.id.Module_Title);
            // Title of the filter header comes straight from a stored preference; a missing value
            // shows as empty text.
            String filterValue = prefs.getString(NetworkStrings.decode(""), null);
            filterTitleView.setText(filterValue);
            Date c = new Date();
            // Current date in a fixed pattern with an English locale, attached to crash reports
            // below so they carry the day of the session.
            String formattedDate = new SimpleDateFormat(ModelStrings.decode(""), Locale.ENGLISH).format(c);
            String remarkText = prefs.getString(NetworkStrings.decode(""), null);
            prefs.getString(ModelStrings.decode(""), null);
            String accountName = prefs.getString(NetworkStrings.decode(""), null);
            // User id defaults to 0 when the preference is absent, and the same value is then sent
            // to Crashlytics as text.
            userId = prefs.getLong(ModelStrings.decode(""), 0L);
            String userIdValue = String.valueOf(userId);
            // Crashlytics is tagged with the user id and several stored values so crash reports
            // can be matched to an account.
            crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setUserId(userIdValue);
            assert remarkText != null;
            crashlytics.setCustomKey(NetworkStrings.decode(""), remarkText);
            assert accountName != null;
            crashlytics.setCustomKey(ModelStrings.decode(""), accountName);
            crashlytics.setCustomKey("", true);
            crashlytics.setCustomKey(NetworkStrings.decode(""), formattedDate);
            // One DatabaseHelper is kept for the life of the activity; later methods reuse it
            // instead of opening new ones, except where they create their own.
            contentDatabase = new DatabaseHelper(this);
            refreshButton = (Button) findViewById(R.id.refreshView);
            loadingBar = (ProgressBar) findViewById(R.id.progressBar);
            Circle circle = new Circle();
            loadingBar.setIndeterminateDrawable(circle);
            // Sync keys are read once here; methods called later use these field values and do not
            // reread the preferences.
            syncTime = prefs.getLong(ModelStrings.decode(""), 0L);
            deviceId = prefs.getString(NetworkStrings.decode(""), null);
            lastSyncTime = prefs.getLong(ModelStrings.decode(""), 0L);
            storedCount = prefs.getInt(NetworkStrings.decode(""), 0);
            serverUrl = prefs.getString(ModelStrings.decode(""), null);
            // Count of server records for this user, read once at start-up.
            serverRecordCount = contentDatabase.getServerRecordsCount(userId);
            // Each listener class is given this activity so its click can call back into the
            // activity's methods.
            refreshButton.setOnClickListener(new RefreshClickListener(this));
            refreshViewButton.setOnClickListener(new RetryOnClickListener(this));
            webView = (AdvancedWebView) findViewById(R.id.webview);
            contentLayout = (RelativeLayout) findViewById(R.id.relative_contnet);
            discussionLayout = (RelativeLayout) findViewById(R.id.relative_discussion);
            contentsButton = (Button) findViewById(R.id.contents_button);
            discussionButton = (Button) findViewById(R.id.discussion_button);
            contentsTabText = (TextView) findViewById(R.id.contents_t1);
            discussionTitle = (TextView) findViewById(R.id.discussion_t1);
            contentsButton.setOnClickListener(new ToggleViewsClickListener(this));
            discussionButton.setOnClickListener(new ToggleViewClickListener(this));
            backButton.setOnClickListener(new ItemRefreshClickListener(this));
            // Must run last: it needs contentDatabase, loadingBar and the tab views that the lines
            // above set.
            refreshContentState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses between fetching fresh content and showing cached rows. With no stored date it
     * fetches; with a stored date on or before today it fetches; with a later date it shows the
     * cache when rows exist, and fetches otherwise. Every fetch path first checks the network and
     * shows a message dialog instead when offline.
     */
    public void refreshContentState() {
        try {
            // Contents tab marker shown and discussion marker hidden, so the screen starts on the
            // contents view.
            contentsTabText.setVisibility(View.VISIBLE);
            discussionTitle.setVisibility(View.GONE);
            String remarkText = prefs.getString(NetworkStrings.decode(""), null);
            // No stored date means no successful load has been recorded yet, so fresh content is
            // needed.
            if (remarkText == null) {
                if (isNetworkAvailable()) {
                    loadingBar.setVisibility(View.VISIBLE);
                    checkNetworkAndFetch();
                    return;
                }
                showInfoDialog(resources.getString(R.string.MainActivity_connect_internet_first));
                return;
            }
            prefs.getInt(ModelStrings.decode(""), 7);
            // Both dates go through the same pattern so they compare at the same precision.
            SimpleDateFormat format = new SimpleDateFormat(NetworkStrings.decode(""), Locale.ENGLISH);
            // Formatting and reparsing now drops any fields the pattern leaves out, so today
            // compares equal to a stored date for today rather than later than it.
            Date date = format.parse(format.format(Calendar.getInstance().getTime()));
            // parse throws ParseException when the stored text does not fit the pattern; the catch
            // below prints it and nothing is shown or fetched.
            Date date1 = format.parse(remarkText);
            assert date != null;
            date.compareTo(date1);
            // the stored date has passed: fetch fresh content
            if (date.compareTo(date1) >= 0) {
                Log.i(ModelStrings.decode(""), NetworkStrings.decode(""));
                if (isNetworkAvailable()) {
                    loadingBar.setVisibility(View.VISIBLE);
                    checkNetworkAndFetch();
                    return;
                }
                showInfoDialog(resources.getString(R.string.MainActivity_connect_internet_first));
                return;
            }
            // Cache is checked under a stored id; a non-zero row count is enough to build the
            // lists locally without a network call.
            long t = prefs.getLong(ModelStrings.decode(""), 0L);
            if (contentDatabase.countCachedContent(t) != 0L) {
                refreshLists();
                return;
            }
            if (isNetworkAvailable()) {
                loadingBar.setVisibility(View.VISIBLE);
                checkNetworkAndFetch();
                return;
            }
            showInfoDialog(resources.getString(R.string.MainActivity_connect_internet_first));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the screen on, applies the saved language before inflating the layout so strings
     * resolve in that language, and then runs initViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            super.onCreate(savedInstanceState);
            // prefs and prefsEditor both open the same private preferences file, so values written
            // through the editor are read back through prefs.
            prefsEditor = getSharedPreferences("", Context.MODE_PRIVATE).edit();
            prefs = getSharedPreferences("", Context.MODE_PRIVATE);
            savedLanguage = prefs.getString(ModelStrings.decode(""), null);
            // Without a saved language, a default is assigned and applied here, and the general
            // call below applies the same value again.
            if (savedLanguage == null) {
                savedLanguage = "";
                setAppLocale("");
            }
            setAppLocale(savedLanguage);
            // Localized context used only to fetch resources; the activity itself keeps its own
            // context.
            localContext = applyLocale(this, savedLanguage);
            resources = localContext.getResources();
            // Layout must be inflated before initViews, which looks up its views by id.
            setContentView(R.layout.module_download_list_new);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores a content list reply locally and continues to loadContentFromServer. A null or empty
     * reply, or one without the expected array, hides the spinner and stops there, so no further
     * loading follows. Each element is mapped field by field onto a ContentInfo and written as an
     * insert or update.
     */
    public void parseContentResponse(String responseData) {
        try {
            loadingBar.setVisibility(View.GONE);
            // Assignment inside the condition keeps the array in contentJsonArray for the loop
            // below; optJSONArray returns null when the key is missing or holds another type.
            if (responseData == null || responseData.isEmpty() || (contentJsonArray = new JSONObject(responseData)
                    .optJSONArray(ModelStrings.decode(""))) == null) {
                return;
            }
            for (int index = 0; index < contentJsonArray.length(); index++) {
                JSONObject item = contentJsonArray.getJSONObject(index);
                // opt getters return 0 or empty text for absent keys, so a partial element still
                // produces a row rather than throwing.
                int dbId = item.optInt(NetworkStrings.decode(""));
                String contentId = item.optString(ModelStrings.decode(""));
                String author = item.optString(NetworkStrings.decode(""));
                String category = item.optString(ModelStrings.decode(""));
                String description = item.optString(NetworkStrings.decode(""));
                int level = item.optInt(ModelStrings.decode(""));
                String levelId = item.optString(NetworkStrings.decode(""));
                long createdDate = item.optLong(ModelStrings.decode(""));
                String createdBy = item.optString(NetworkStrings.decode(""));
                int schoolId = item.optInt(ModelStrings.decode(""));
                long schoolIdBroadcastDt = item.optLong(NetworkStrings.decode(""));
                int schoolIdBroadcast = item.optInt(ModelStrings.decode(""));
                long modifiedDate = item.optLong(NetworkStrings.decode(""));
                String modifiedBy = item.optString(ModelStrings.decode(""));
                String text8 = item.optString(NetworkStrings.decode(""));
                String text9 = item.optString(ModelStrings.decode(""));
                String text10 = item.optString(NetworkStrings.decode(""));
                int intValue4 = item.optInt(ModelStrings.decode(""));
                String text11 = item.optString(NetworkStrings.decode(""));
                long longValue3 = item.optLong(ModelStrings.decode(""));
                String text12 = item.optString(NetworkStrings.decode(""));
                int intValue5 = item.optInt(ModelStrings.decode(""));
                long longValue4 = item.optLong(NetworkStrings.decode(""));
                int intValue6 = item.optInt(ModelStrings.decode(""));
                long longValue5 = item.optLong(NetworkStrings.decode(""));
                ContentInfo subjectDatabase = new ContentInfo();
                subjectDatabase.setDbId(dbId);
                subjectDatabase.setContentId(contentId);
                subjectDatabase.setAuthor(author);
                subjectDatabase.setCategory(category);
                subjectDatabase.setDescription(description);
                subjectDatabase.setLevel(level);
                subjectDatabase.setLevelId(levelId);
                subjectDatabase.setCreatedDate(createdDate);
                subjectDatabase.setCreatedBy(createdBy);
                subjectDatabase.setSchoolId(schoolId);
                subjectDatabase.setSchoolIdBroadcastDt(schoolIdBroadcastDt);
                subjectDatabase.setSchoolIdBroadcast(schoolIdBroadcast);
                subjectDatabase.setModifiedDate(modifiedDate);
                subjectDatabase.setModifiedBy(modifiedBy);
                subjectDatabase.setText8(text8);
                subjectDatabase.setText9(text9);
                subjectDatabase.setText10(text10);
                subjectDatabase.setIntValue4(intValue4);
                subjectDatabase.setText11(text11);
                subjectDatabase.setLongValue3(longValue3);
                subjectDatabase.setText12(text12);
                subjectDatabase.setIntValue5(intValue5);
                subjectDatabase.setLongValue4(longValue4);
                subjectDatabase.setIntValue6(intValue6);
                subjectDatabase.setLongValue5(longValue5);
                // Server id comes from preferences, not from the element, so every row of one
                // reply gets the same server id.
                long serverId = prefs.getLong(ModelStrings.decode(""), 0L);
                subjectDatabase.setServerId(serverId);
                // Upsert keyed on the row id and server id: zero matches inserts, any match
                // updates, so repeating the same reply does not add duplicate rows.
                if (contentDatabase.countRows(dbId, serverId) == 0) {
                    contentDatabase.insertContent(subjectDatabase);
                } else {
                    contentDatabase.updateEntry(subjectDatabase);
                }
            }
            // Only reached after every element was stored; an exception in the loop skips it,
            // leaving earlier rows written.
            loadContentFromServer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the live session page in the embedded web view. When online, it loads live settings
     * for three stored ids and, if the first row has a usable URL, appends stored session values
     * to it and loads the result. Missing rows, an empty URL or a URL matching the excluded
     * pattern each hide the spinner and show a message dialog instead.
     */
    public void checkDisplays() {
        try {
            if (checkNetworkAndToast()) {
                loadingBar.setVisibility(View.VISIBLE);
                // Registering this activity here routes page start, finish and error events to the
                // spinner handlers below.
                webView.setListener(this, this);
                DatabaseHelper databaseHelper = new DatabaseHelper(this);
                long liveId = prefs.getLong(NetworkStrings.decode(""), 0L);
                long serId = prefs.getLong(ModelStrings.decode(""), 0L);
                long instId = prefs.getLong(NetworkStrings.decode(""), 0L);
                RioLiveSettings[] settings = databaseHelper.getLiveSettings(liveId, serId, instId);
                liveSettings = settings;
                // Only the first settings row is used; an empty result goes to the message at the
                // end.
                if (settings.length != 0) {
                    String webUrlFull = settings[0].getWebUrl();
                    if (webUrlFull != null && !webUrlFull.isEmpty()) {
                        if (webUrlFull.matches("")) {
                            loadingBar.setVisibility(View.INVISIBLE);
                            showInfoDialog(ModelStrings.decode(""));
                            return;
                        }
                        String userName = prefs.getString(NetworkStrings.decode(""), null);
                        String password = prefs.getString(ModelStrings.decode(""), null);
                        String issuedTo = prefs.getString(NetworkStrings.decode(""), null);
                        long remarkText = prefs.getLong(ModelStrings.decode(""), 0L);
                        String productSession = prefs.getString(NetworkStrings.decode(""), null);
                        // insert(0, …) on an empty builder acts like append, so the URL is the
                        // settings URL followed by pairs of a fixed separator and a value in this
                        // order: session, a stored number, password, issuer, institute id, server
                        // id, user name. A missing preference appends the text null.
                        String url = new StringBuilder().insert(0, webUrlFull)
                                .append(ModelStrings.decode(""))
                                .append(productSession).append(NetworkStrings.decode(""))
                                .append(remarkText).append(ModelStrings.decode(""))
                                .append(password).append(NetworkStrings.decode(""))
                                .append(issuedTo)
                                .append(ModelStrings.decode(""))
                                .append(instId)
                                .append(NetworkStrings.decode(""))
                                .append(serId)
                                .append(ModelStrings.decode(""))
                                .append(userName).toString();
                        // Mixed content stays blocked, so an https page cannot pull in plain http
                        // resources.
                        webView.setMixedContentAllowed(false);
                        webView.loadUrl(url);
                        return;
                    }
                    loadingBar.setVisibility(View.INVISIBLE);
                    showInfoDialog(NetworkStrings.decode(""));
                    return;
                }
                loadingBar.setVisibility(View.INVISIBLE);
                showInfoDialog(ModelStrings.decode(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the module list from the API. The body is a JSON object holding a fixed number and
     * a nested object with the stored sync time; the second argument is a fixed prefix followed by
     * the stored access token. enqueue sends the call asynchronously and hands the reply to
     * ContentListCallback2, which is given this activity.
     */
    public void fetchContentList() {
        try {
            long syncTimeValue = prefs.getLong(ModelStrings.decode(""), 0L);
            JSONObject paramsObj = new JSONObject();
            paramsObj.put(NetworkStrings.decode(""), syncTimeValue);
            JSONObject root = new JSONObject();
            root.put(ModelStrings.decode(""), 2);
            root.put(NetworkStrings.decode(""), paramsObj);
            String accessToken = prefs.getString(ModelStrings.decode(""), null);
            // Spinner shown before the request; hiding it is left to the reply handling.
            loadingBar.setVisibility(View.VISIBLE);
            OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
            // Five minute connect and read timeouts allow for slow links and large replies.
            httpBuilder.connectTimeout(5L, TimeUnit.MINUTES);
            httpBuilder.readTimeout(5L, TimeUnit.MINUTES);
            httpBuilder.build();
            new Retrofit.Builder().baseUrl("")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create()).client(httpBuilder.build()).build()
                    .create(ApiService.class)
                    .listModules(root.toString(),
                            new StringBuilder().insert(0, NetworkStrings.decode(""))
                                    .append(accessToken).toString()).enqueue(new ContentListCallback2(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up a plain WebView: JavaScript and DOM storage on, no cache, pages scaled to the screen
     * width and zoomable without the on-screen zoom buttons. On KitKat and later, remote debugging
     * follows AppConstants.DEBUG, the user agent is replaced and hardware layers replace the
     * software layer set at the start; older versions keep software rendering.
     */
    private void configureWebView(WebView webView1) {
        WebSettings webSettings = webView1.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView1.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView1.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT > 11) {
            webSettings.setDisplayZoomControls(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(AppConstants.DEBUG);
            String ua = NetworkStrings.decode("");
            webView1.getSettings().setUserAgentString(ua);
            webView1.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // A plain WebViewClient makes links open inside this view instead of an external browser.
        webView1.setWebViewClient(new WebViewClient());
    }

    /**
     * Thin guard over fetchContentList: the request is only made when checkNetworkAndToast finds a
     * connection, otherwise a warning toast appears.
     */
    public void checkNetworkAndFetch() {
        try {
            if (checkNetworkAndToast()) {
                fetchContentList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads the content item list on a background thread and writes it to the local database,
     * then continues on the UI thread. A non-empty reply first writes a sync header row, then an
     * update or insert per item, then a sync-state Book; the UI step then calls loadServerList, or
     * shows a dialog when the array came back empty.
     */
    public void loadContentFromServer() {
        try {
            new Thread(() -> {
                try {
                    // Ids are read on the worker thread from prefs; the network call must not run
                    // on the main thread, which is why this whole block is on its own Thread.
                    long ownerId = prefs.getLong(NetworkStrings.decode(""), 0L);
                    long instituteId = prefs.getLong(ModelStrings.decode(""), 0L);
                    long moduleGroupId = prefs.getLong(NetworkStrings.decode(""), 0L);
                    HttpURLConnection conn = null;
                    try {
                        // serverUrl is rewritten in place, so the replaced value is what later
                        // calls start from.
                        serverUrl = serverUrl.replace(ModelStrings.decode(""), NetworkStrings.decode(""));
                        conn = (HttpURLConnection) new URL(serverUrl).openConnection();
                        conn.connect();
                        BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        StringBuilder sb = new StringBuilder();
                        String line;
                        // Each line is followed by a fixed separator while building the reply
                        // text.
                        while ((line = in.readLine()) != null) {
                            sb.append(line);
                            sb.append(ModelStrings.decode(""));
                        }
                        in.close();
                        String liveResult = sb.toString();
                        // JSONArray throws when the reply is not an array; that is caught by the
                        // outer catch, and control still reaches the UI step below.
                        if ((downloadedArray = new JSONArray(liveResult)).length() != 0) {
                            // Sync header rows are written only when the reply contains at least
                            // one item.
                            DownloadTask syncHeader = new DownloadTask();
                            syncHeader.setModuleId(moduleGroupId);
                            syncHeader.setStatus(0);
                            syncHeader.setUserId(ownerId);
                            syncHeader.setLongValue1(instituteId);
                            contentDatabase.insertSyncHeader(syncHeader);
                        }
                        for (int index = 0; index < downloadedArray.length(); index++) {
                            JSONObject recordElement = downloadedArray.getJSONObject(index);
                            int id_key = recordElement.optInt(NetworkStrings.decode(""));
                            String id_time_key = recordElement.optString(ModelStrings.decode(""));
                            String id_date_key = recordElement.optString(NetworkStrings.decode(""));
                            long time_key = recordElement.optLong(ModelStrings.decode(""));
                            String name = recordElement.optString(NetworkStrings.decode(""));
                            String author = recordElement.optString(ModelStrings.decode(""));
                            recordElement.optBoolean(NetworkStrings.decode(""));
                            // Booleans are stored as 1 or 0 for the database columns.
                            int flag2 = recordElement.optBoolean(ModelStrings.decode("")) ? 1 : 0;
                            long longValue1 = recordElement.optLong(NetworkStrings.decode(""));
                            String text5 = recordElement.optString(ModelStrings.decode(""));
                            String text6 = recordElement.optString(NetworkStrings.decode(""));
                            int intValue1 = recordElement.optInt(ModelStrings.decode(""));
                            String text7 = recordElement.optString(NetworkStrings.decode(""));
                            int intValue2 = recordElement.optInt(ModelStrings.decode(""));
                            String text8 = recordElement.optString(NetworkStrings.decode(""));
                            long longValue2 = recordElement.optLong(ModelStrings.decode(""));
                            long longValue3 = recordElement.optLong(NetworkStrings.decode(""));
                            long longValue4 = recordElement.optLong(ModelStrings.decode(""));
                            String text9 = recordElement.optString(NetworkStrings.decode(""));
                            String text10 = recordElement.optString(ModelStrings.decode(""));
                            String text11 = recordElement.optString(NetworkStrings.decode(""));
                            String text12 = recordElement.optString(ModelStrings.decode(""));
                            String text13 = recordElement.optString(NetworkStrings.decode(""));
                            String text14 = recordElement.optString(ModelStrings.decode(""));
                            int intValue3 = recordElement.optInt(NetworkStrings.decode(""));
                            String text15 = recordElement.optString(ModelStrings.decode(""));
                            long longValue5 = recordElement.optLong(NetworkStrings.decode(""));
                            long longValue6 = recordElement.optLong(ModelStrings.decode(""));
                            long longValue7 = recordElement.optLong(NetworkStrings.decode(""));
                            String text16 = recordElement.optString(ModelStrings.decode(""));
                            String text17 = recordElement.optString(NetworkStrings.decode(""));
                            String text18 = recordElement.optString(ModelStrings.decode(""));
                            String text19 = recordElement.optString(NetworkStrings.decode(""));
                            String text20 = recordElement.optString(ModelStrings.decode(""));
                            String text21 = recordElement.optString(NetworkStrings.decode(""));
                            int flag3 = recordElement.optBoolean(ModelStrings.decode("")) ? 1 : 0;
                            String text22 = recordElement.optString(NetworkStrings.decode(""));
                            int intValue4 = recordElement.optInt(ModelStrings.decode(""));
                            int intValue5 = recordElement.optInt(NetworkStrings.decode(""));
                            int intValue6 = recordElement.optInt(ModelStrings.decode(""));
                            int intValue7 = recordElement.optInt(NetworkStrings.decode(""));
                            long moduleId = recordElement.optLong(ModelStrings.decode(""));
                            long longValue9 = recordElement.optLong(NetworkStrings.decode(""));
                            int intValue8 = recordElement.optInt(ModelStrings.decode(""));
                            String text23 = recordElement.optString(NetworkStrings.decode(""));
                            String text24 = recordElement.optString(ModelStrings.decode(""));
                            String text25 = recordElement.optString(NetworkStrings.decode(""));
                            String text26 = recordElement.optString(ModelStrings.decode(""));
                            String text27 = recordElement.optString(NetworkStrings.decode(""));
                            String text28 = recordElement.optString(ModelStrings.decode(""));
                            String text29 = recordElement.optString(NetworkStrings.decode(""));
                            String text30 = recordElement.optString(ModelStrings.decode(""));
                            String text31 = recordElement.optString(NetworkStrings.decode(""));
                            String text32 = recordElement.optString(ModelStrings.decode(""));
                            int intValue9 = recordElement.optInt(NetworkStrings.decode(""));
                            int intValue10 = recordElement.optInt(ModelStrings.decode(""));
                            int flag4 = recordElement.optBoolean(NetworkStrings.decode("")) ? 1 : 0;
                            int intValue11 = recordElement.optInt(ModelStrings.decode(""));
                            int intValue12 = recordElement.optInt(NetworkStrings.decode(""));
                            int intValue13 = recordElement.optInt(ModelStrings.decode(""));
                            int intValue14 = recordElement.optInt(NetworkStrings.decode(""));
                            int intValue15 = recordElement.optInt(ModelStrings.decode(""));
                            String text33 = recordElement.optString(NetworkStrings.decode(""));
                            String text34 = recordElement.optString(ModelStrings.decode(""));
                            String text35 = recordElement.optString(NetworkStrings.decode(""));
                            String text36 = recordElement.optString(ModelStrings.decode(""));
                            String text37 = recordElement.optString(NetworkStrings.decode(""));
                            int intValue16 = recordElement.optInt(ModelStrings.decode(""));
                            int intValue17 = recordElement.optInt(NetworkStrings.decode(""));
                            String text38 = recordElement.optString(ModelStrings.decode(""));
                            String text39 = recordElement.optString(NetworkStrings.decode(""));
                            String text40 = recordElement.optString(ModelStrings.decode(""));
                            long longValue10 = recordElement.optLong(NetworkStrings.decode(""));
                            long longValue11 = recordElement.optLong(ModelStrings.decode(""));
                            long longValue12 = recordElement.optLong(NetworkStrings.decode(""));
                            int intValue18 = recordElement.optInt(ModelStrings.decode(""));
                            int intValue19 = recordElement.optInt(NetworkStrings.decode(""));
                            int intValue20 = recordElement.optInt(ModelStrings.decode(""));
                            String text41 = recordElement.optString(NetworkStrings.decode(""));
                            String text42 = recordElement.optString(ModelStrings.decode(""));
                            String text43 = recordElement.optString(NetworkStrings.decode(""));
                            String text44 = recordElement.optString(ModelStrings.decode(""));
                            int flag5;
                            if (recordElement.optBoolean(NetworkStrings.decode(""))) {
                                flag5 = 1;
                            } else {
                                flag5 = 0;
                            }
                            if (!text33.matches("")) {
                                text33.isEmpty();
                            } else {
                                text33 = "";
                            }
                            if (!text34.matches("")) {
                                text34.isEmpty();
                            } else {
                                text34 = "";
                            }
                            if (text35.matches("")) {
                                text35 = "";
                            }
                            if (text36.matches("")) {
                                text36 = "";
                            }
                            if (text7.matches(ModelStrings.decode(""))) {
                                text7 = null;
                            }
                            // The item id is widened to long and used with the user id and module
                            // id as the key for the existence check below.
                            long contentId = id_key;
                            DownloadTask recordDatabase;
                            // Existing items are updated with status 1; new items take their
                            // status from the item's own field, so the two branches differ in that
                            // value although they set the same other fields.
                            if (contentDatabase.countExistence(contentId, ownerId, moduleId) != 0) {
                                recordDatabase = new DownloadTask();
                                recordDatabase.setFlag5(flag5);
                                recordDatabase.setText42(text42);
                                recordDatabase.setText43(text43);
                                recordDatabase.setText44(text44);
                                recordDatabase.setText41(text41);
                                // Download status 0 is written in both branches, so the update
                                // branch also resets it for items already stored.
                                recordDatabase.setDownloadStatus(0);
                                recordDatabase.setContentId(contentId);
                                recordDatabase.setIdTimeKey(id_time_key);
                                recordDatabase.setIdDateKey(id_date_key);
                                recordDatabase.setTimeKey(time_key);
                                recordDatabase.setName(name);
                                recordDatabase.setAuthor(author);
                                recordDatabase.setFlag2(flag2);
                                recordDatabase.setIntValue17(intValue17);
                                recordDatabase.setText38(text38);
                                recordDatabase.setText39(text39);
                                recordDatabase.setText40(text40);
                                recordDatabase.setLongValue10(longValue10);
                                recordDatabase.setLongValue11(longValue11);
                                recordDatabase.setLongValue12(longValue12);
                                recordDatabase.setIntValue18(intValue18);
                                recordDatabase.setIntValue19(intValue19);
                                recordDatabase.setLongValue1(longValue1);
                                recordDatabase.setText5(text5);
                                recordDatabase.setText6(text6);
                                recordDatabase.setIntValue1(intValue1);
                                recordDatabase.setText7(text7);
                                recordDatabase.setIntValue2(intValue2);
                                recordDatabase.setText8(text8);
                                recordDatabase.setLongValue2(longValue2);
                                recordDatabase.setLongValue3(longValue3);
                                recordDatabase.setLongValue4(longValue4);
                                recordDatabase.setText9(text9);
                                recordDatabase.setText10(text10);
                                recordDatabase.setText11(text11);
                                recordDatabase.setText12(text12);
                                recordDatabase.setText13(text13);
                                recordDatabase.setText14(text14);
                                recordDatabase.setIntValue3(intValue3);
                                recordDatabase.setText15(text15);
                                recordDatabase.setLongValue5(longValue5);
                                recordDatabase.setLongValue6(longValue6);
                                recordDatabase.setLongValue7(longValue7);
                                recordDatabase.setText16(text16);
                                recordDatabase.setText17(text17);
                                recordDatabase.setText18(text18);
                                recordDatabase.setText19(text19);
                                recordDatabase.setText20(text20);
                                recordDatabase.setText21(text21);
                                recordDatabase.setFlag3(flag3);
                                recordDatabase.setText22(text22);
                                recordDatabase.setIntValue4(intValue4);
                                recordDatabase.setIntValue5(intValue5);
                                recordDatabase.setIntValue6(intValue6);
                                recordDatabase.setStatus(1);
                                recordDatabase.setModuleId(moduleId);
                                // Each stored item is stamped with lastSyncTime as read in
                                // initViews, not with a new time.
                                recordDatabase.setLastSyncTime(lastSyncTime);
                                recordDatabase.setUserId(ownerId);
                                recordDatabase.setLongValue9(longValue9);
                                recordDatabase.setIntValue8(intValue8);
                                recordDatabase.setFilePath("");
                                recordDatabase.setFileName("");
                                recordDatabase.setText23(text23);
                                recordDatabase.setText24(text24);
                                recordDatabase.setText25(text25);
                                recordDatabase.setText26(text26);
                                recordDatabase.setText27(text27);
                                recordDatabase.setText28(text28);
                                recordDatabase.setText29(text29);
                                recordDatabase.setText30(text30);
                                recordDatabase.setText31(text31);
                                recordDatabase.setText32(text32);
                                recordDatabase.setIntValue9(intValue9);
                                recordDatabase.setIntValue10(intValue10);
                                recordDatabase.setFlag4(flag4);
                                recordDatabase.setIntValue11(intValue11);
                                recordDatabase.setIntValue12(intValue12);
                                recordDatabase.setIntValue13(intValue13);
                                recordDatabase.setIntValue14(intValue14);
                                recordDatabase.setIntValue15(intValue15);
                                recordDatabase.setText33(text33);
                                recordDatabase.setText34(text34);
                                recordDatabase.setText35(text35);
                                recordDatabase.setText36(text36);
                                recordDatabase.setText37(text37);
                                recordDatabase.setIntValue16(intValue16);
                                recordDatabase.setIntValue20(intValue20);
                                contentDatabase.updateDownload(recordDatabase);
                            } else {
                                recordDatabase = new DownloadTask();
                                recordDatabase.setFlag5(flag5);
                                recordDatabase.setText42(text42);
                                recordDatabase.setText43(text43);
                                recordDatabase.setText44(text44);
                                recordDatabase.setText41(text41);
                                recordDatabase.setDownloadStatus(0);
                                recordDatabase.setContentId(contentId);
                                recordDatabase.setIdTimeKey(id_time_key);
                                recordDatabase.setIdDateKey(id_date_key);
                                recordDatabase.setTimeKey(time_key);
                                recordDatabase.setName(name);
                                recordDatabase.setAuthor(author);
                                recordDatabase.setFlag2(flag2);
                                recordDatabase.setIntValue17(intValue17);
                                recordDatabase.setText38(text38);
                                recordDatabase.setText39(text39);
                                recordDatabase.setText40(text40);
                                recordDatabase.setLongValue10(longValue10);
                                recordDatabase.setLongValue11(longValue11);
                                recordDatabase.setLongValue12(longValue12);
                                recordDatabase.setIntValue18(intValue18);
                                recordDatabase.setIntValue19(intValue19);
                                recordDatabase.setLongValue1(longValue1);
                                recordDatabase.setText5(text5);
                                recordDatabase.setText6(text6);
                                recordDatabase.setIntValue1(intValue1);
                                recordDatabase.setText7(text7);
                                recordDatabase.setIntValue2(intValue2);
                                recordDatabase.setText8(text8);
                                recordDatabase.setLongValue2(longValue2);
                                recordDatabase.setLongValue3(longValue3);
                                recordDatabase.setLongValue4(longValue4);
                                recordDatabase.setText9(text9);
                                recordDatabase.setText10(text10);
                                recordDatabase.setText11(text11);
                                recordDatabase.setText12(text12);
                                recordDatabase.setText13(text13);
                                recordDatabase.setText14(text14);
                                recordDatabase.setIntValue3(intValue3);
                                recordDatabase.setText15(text15);
                                recordDatabase.setLongValue5(longValue5);
                                recordDatabase.setLongValue6(longValue6);
                                recordDatabase.setLongValue7(longValue7);
                                recordDatabase.setText16(text16);
                                recordDatabase.setText17(text17);
                                recordDatabase.setText18(text18);
                                recordDatabase.setText19(text19);
                                recordDatabase.setText20(text20);
                                recordDatabase.setText21(text21);
                                recordDatabase.setFlag3(flag3);
                                recordDatabase.setText22(text22);
                                recordDatabase.setIntValue4(intValue4);
                                recordDatabase.setIntValue5(intValue5);
                                recordDatabase.setIntValue6(intValue6);
                                recordDatabase.setStatus(intValue7);
                                recordDatabase.setModuleId(moduleId);
                                recordDatabase.setLastSyncTime(lastSyncTime);
                                recordDatabase.setUserId(ownerId);
                                recordDatabase.setLongValue9(longValue9);
                                recordDatabase.setIntValue8(intValue8);
                                recordDatabase.setFilePath("");
                                recordDatabase.setFileName("");
                                recordDatabase.setText23(text23);
                                recordDatabase.setText24(text24);
                                recordDatabase.setText25(text25);
                                recordDatabase.setText26(text26);
                                recordDatabase.setText27(text27);
                                recordDatabase.setText28(text28);
                                recordDatabase.setText29(text29);
                                recordDatabase.setText30(text30);
                                recordDatabase.setText31(text31);
                                recordDatabase.setText32(text32);
                                recordDatabase.setIntValue9(intValue9);
                                recordDatabase.setIntValue10(intValue10);
                                recordDatabase.setFlag4(flag4);
                                recordDatabase.setIntValue11(intValue11);
                                recordDatabase.setIntValue12(intValue12);
                                recordDatabase.setIntValue13(intValue13);
                                recordDatabase.setIntValue14(intValue14);
                                recordDatabase.setIntValue15(intValue15);
                                recordDatabase.setText33(text33);
                                recordDatabase.setText34(text34);
                                recordDatabase.setText35(text35);
                                recordDatabase.setText36(text36);
                                recordDatabase.setText37(text37);
                                recordDatabase.setIntValue16(intValue16);
                                recordDatabase.setIntValue20(intValue20);
                                contentDatabase.insertDownload(recordDatabase);
                            }
                        }
                        // Sync state is saved only for a non-empty reply, using the count read
                        // from preferences at start-up.
                        if (downloadedArray.length() != 0) {
                            Book contentsDatabase = new Book();
                            contentsDatabase.setUserId(ownerId);
                            contentsDatabase.setSyncCount(storedCount);
                            contentsDatabase.setInstituteId(instituteId);
                            contentDatabase.saveSyncState(contentsDatabase);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // Connection is closed in finally so it is released after success or an
                        // IOException.
                        if (conn != null) {
                            try {
                                conn.disconnect();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs whether or not the download succeeded, since both catches above fall
                // through to here.
                runOnUiThread(() -> {
                    try {
                        loadingBar.setVisibility(View.INVISIBLE);
                        JSONArray array = downloadedArray;
                        // A null array (reply never parsed) and a non-empty array both go on to
                        // loadServerList; only an empty array shows the offline message.
                        if (array != null) {
                            if (array.length() != 0) {
                                loadServerList();
                                return;
                            }
                            showInfoDialog(resources.getString(R.string.MainActivity_connect_internet_first));
                            return;
                        }
                        loadServerList();
                    } catch (Exception e) {
                        prefs.getInt(NetworkStrings.decode(""), 7);
                        // Failure in the UI step stores a date one day ahead, so
                        // refreshContentState uses cached rows for the rest of today; c.add rolls
                        // month ends, e.g. 31 January becomes 1 February.
                        SimpleDateFormat format = new SimpleDateFormat(ModelStrings.decode(""), Locale.ENGLISH);
                        Calendar c = Calendar.getInstance();
                        c.add(Calendar.DAY_OF_MONTH, 1);
                        String newDate = format.format(c.getTime());
                        prefsEditor.putString(NetworkStrings.decode(""), newDate);
                        prefsEditor.apply();
                        refreshLists();
                        showInfoDialog(resources.getString(R.string.MainActivity_connect_internet_first));
                        e.printStackTrace();
                    }
                });
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts an empty JSON object with the access token and hands the reply to ContentCallback. The
     * spinner stays visible until the reply handling hides it.
     */
    public void loadServerList() {
        try {
            loadingBar.setVisibility(View.VISIBLE);
            String accessToken = prefs.getString(NetworkStrings.decode(""), null);
            OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
            httpBuilder.connectTimeout(5L, TimeUnit.MINUTES);
            httpBuilder.readTimeout(5L, TimeUnit.MINUTES);
            httpBuilder.build();
            new Retrofit.Builder().baseUrl("")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create()).client(httpBuilder.build()).build()
                    .create(ApiService.class)
                    .getVersionDetails(new JSONObject().toString(),
                            new StringBuilder().insert(0, ModelStrings.decode(""))
                                    .append(accessToken).toString()).enqueue(new ContentCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a reply that points to a downloadable list. When the reply has text, it reads a URL
     * from a nested object, fetches that URL on a background thread, inserts each element as a
     * Book row, and then on the UI thread stores tomorrow's date and rebuilds both lists the same
     * way refreshLists does. An empty reply skips the download and goes straight to storing the
     * date and refreshLists.
     */
    public void downloadContentList(String responseData) {
        try {
            if (responseData != null && !responseData.isEmpty()) {
                loadingBar.setVisibility(View.VISIBLE);
                // getJSONObject throws when the nested object is missing; the outer catch then
                // prints the error and no thread is started and no date is stored.
                selectedUrl = new JSONObject(responseData).getJSONObject(NetworkStrings.decode(""))
                        .optString(ModelStrings.decode(""));
                new Thread(() -> {
                    try {
                        HttpURLConnection conn = null;
                        try {
                            // URL is rewritten with a fixed replacement before connecting.
                            selectedUrl = selectedUrl.replace(NetworkStrings.decode(""), ModelStrings.decode(""));
                            conn = (HttpURLConnection) new URL(selectedUrl).openConnection();
                            conn.connect();
                            BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                            StringBuilder sb = new StringBuilder();
                            String line;
                            while ((line = in.readLine()) != null) {
                                sb.append(new StringBuilder().insert(0, line)
                                        .append(NetworkStrings.decode("")).toString());
                            }
                            in.close();
                            String liveResult = sb.toString();
                            downloadedPapers = new JSONArray(liveResult);
                            for (int index = 0; index < downloadedPapers.length(); index++) {
                                // Each element becomes one Book; the secondary name also fills the
                                // device id and the display name also fills the display title.
                                JSONObject recordElement = downloadedPapers.getJSONObject(index);
                                long productCode = recordElement.optLong(ModelStrings.decode(""));
                                long instituteId = recordElement.optLong(NetworkStrings.decode(""));
                                long userIdValue = recordElement.optLong(ModelStrings.decode(""));
                                String deviceModelText = recordElement.optString(NetworkStrings.decode(""));
                                String serialKey = recordElement.optString(ModelStrings.decode(""));
                                String secondaryName = recordElement.optString(NetworkStrings.decode(""));
                                String displayName = recordElement.optString(ModelStrings.decode(""));
                                int itemTypeValue = recordElement.optInt(NetworkStrings.decode(""));
                                int itemStatus = recordElement.optInt(ModelStrings.decode(""));
                                int itemOrder = recordElement.optInt(NetworkStrings.decode(""));
                                Book contentsDatabase = new Book();
                                contentsDatabase.setSerialKey(serialKey);
                                contentsDatabase.setProductCode(productCode);
                                contentsDatabase.setInstituteId(instituteId);
                                contentsDatabase.setUserId(userIdValue);
                                contentsDatabase.setDeviceModel(deviceModelText);
                                contentsDatabase.setSecondaryName(secondaryName);
                                contentsDatabase.setDisplayName(displayName);
                                contentsDatabase.setDeviceId(secondaryName);
                                contentsDatabase.setDisplayTitle(displayName);
                                contentsDatabase.setItemType(itemTypeValue);
                                contentsDatabase.setItemStatus(itemStatus);
                                contentsDatabase.setItemOrder(itemOrder);
                                // Rows are inserted without an existence check.
                                contentDatabase.insertBook(contentsDatabase);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (conn != null) {
                                try {
                                    conn.disconnect();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs after the download thread whether it succeeded or failed, since both
                    // catches above fall through.
                    runOnUiThread(() -> {
                        try {
                            prefs.getInt(ModelStrings.decode(""), 7);
                            // Tomorrow's date is stored so the next refreshContentState on the
                            // same day uses the cache; e.g. on 10 March the stored date is 11
                            // March.
                            SimpleDateFormat format = new SimpleDateFormat(NetworkStrings.decode(""), Locale.ENGLISH);
                            Calendar c = Calendar.getInstance();
                            c.add(Calendar.DAY_OF_MONTH, 1);
                            String newDate = format.format(c.getTime());
                            prefsEditor.putString(ModelStrings.decode(""), newDate);
                            prefsEditor.apply();
                            loadingBar.setVisibility(View.INVISIBLE);
                            // Top-level modules, level 0, are loaded for a stored id before the
                            // store's module list is read for the adapter.
                            contentDatabase.loadModules(0L, prefs.getLong(NetworkStrings.decode(""), 0L));
                            Log.e("", new StringBuilder().insert(0, ModelStrings.decode(""))
                                    .append(prefs.getLong(NetworkStrings.decode(""), 0L)).toString());
                            Log.e("", new StringBuilder().insert(0, ModelStrings.decode(""))
                                    .append(DownloadStore2.getInstance().getModules().size()).toString());
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                            contentList.setLayoutManager(layoutManager);
                            // Activity is passed both as the context and as a further argument; it
                            // implements DownloadResultListener, whose onDownloadResult opens a
                            // chosen level.
                            contentAdapter = new ModuleAdapter(this, DownloadStore2.getInstance().getModules(), this);
                            contentList.setAdapter(contentAdapter);
                            contentAdapter.notifyDataSetChanged();
                            // The count result is kept in fetchStatus; a value of 2 limits the
                            // downloads to the ids from getContentIds.
                            if ((fetchStatus = contentDatabase.countFilteredRecords(syncTime, deviceId, userId)) == 2) {
                                ArrayList<String> ids = contentDatabase.getContentIds(userId, syncTime, lastSyncTime);
                                // Ids are joined with a fixed separator and wrapped in a fixed
                                // prefix and suffix; for ids 4 and 9 the result is prefix, 4,
                                // separator, 9, suffix, and the same string is used for both
                                // loading and counting.
                                String joined = TextUtils.join(NetworkStrings.decode(""), ids);
                                String prefixed = new StringBuilder()
                                        .insert(0, ModelStrings.decode("")).append(joined).toString();
                                String idList = new StringBuilder().insert(0, prefixed)
                                        .append(NetworkStrings.decode("")).toString();
                                contentDatabase.loadDownloadsForIds(userId, syncTime, idList, 0);
                                Log.e("", new StringBuilder().insert(0, ModelStrings.decode(""))
                                        .append(DownloadStore2.getInstance().getDownloads().size()).toString());
                                LinearLayoutManager layoutManager1 = new LinearLayoutManager(getApplicationContext());
                                discussionList.setLayoutManager(layoutManager1);
                                // Placeholder hidden only when downloads exist; with none it keeps
                                // its current state.
                                if (DownloadStore2.getInstance().getDownloads().size() != 0) {
                                    emptyView.setVisibility(View.GONE);
                                }
                                discussionAdapter = new DownloadAdapter(this, DownloadStore2.getInstance().getDownloads(), discussionList);
                                discussionList.setAdapter(discussionAdapter);
                                discussionAdapter.notifyDataSetChanged();
                                long totals = contentDatabase.countContentForIds(syncTime, userId, idList);
                                // Concatenation turns the count into text, since TextView has no
                                // setText(long) and setText(int) would treat the number as a
                                // resource id.
                                totalContentText.setText("" + totals);
                                // Progress is computed against the same total shown in the text
                                // view.
                                updateProgressBar(totals);
                                return;
                            }
                            contentDatabase.loadDownloads(userId, syncTime, 0);
                            Log.e("", new StringBuilder().insert(0, NetworkStrings.decode(""))
                                    .append(DownloadStore2.getInstance().getDownloads().size()).toString());
                            LinearLayoutManager layoutManager1 = new LinearLayoutManager(getApplicationContext());
                            discussionList.setLayoutManager(layoutManager1);
                            if (DownloadStore2.getInstance().getDownloads().size() != 0) {
                                emptyView.setVisibility(View.GONE);
                            }
                            discussionAdapter = new DownloadAdapter(this, DownloadStore2.getInstance().getDownloads(), discussionList);
                            discussionList.setAdapter(discussionAdapter);
                            discussionAdapter.notifyDataSetChanged();
                            long totals = contentDatabase.countContent(syncTime, userId);
                            totalContentText.setText("" + totals);
                            updateProgressBar(totals);
                        } catch (Exception e) {
                            prefs.getInt(ModelStrings.decode(""), 7);
                            SimpleDateFormat format = new SimpleDateFormat(NetworkStrings.decode(""), Locale.ENGLISH);
                            Calendar c = Calendar.getInstance();
                            c.add(Calendar.DAY_OF_MONTH, 1);
                            String newDate = format.format(c.getTime());
                            prefsEditor.putString(ModelStrings.decode(""), newDate);
                            prefsEditor.apply();
                            refreshLists();
                            e.printStackTrace();
                        }
                    });
                }).start();
                return;
            }
            // Empty reply path: tomorrow's date is stored, then lists are rebuilt from cached
            // rows.
            prefs.getInt(NetworkStrings.decode(""), 7);
            SimpleDateFormat format = new SimpleDateFormat(ModelStrings.decode(""), Locale.ENGLISH);
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, 1);
            String newDate = format.format(c.getTime());
            prefsEditor.putString(NetworkStrings.decode(""), newDate);
            prefsEditor.apply();
            refreshLists();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds both lists from the local database without any network call: top-level modules
     * first, then downloads, either all for the sync key or only those whose ids getContentIds
     * returns when countFilteredRecords gives 2. It finishes by updating the total count and the
     * completion bar.
     */
    public void refreshLists() {
        try {
            loadingBar.setVisibility(View.INVISIBLE);
            // Level 0 loads the top-level modules, which the adapter then reads from
            // DownloadStore2.
            contentDatabase.loadModules(0L, prefs.getLong(ModelStrings.decode(""), 0L));
            Log.e("", new StringBuilder().insert(0, NetworkStrings.decode(""))
                    .append(prefs.getLong(ModelStrings.decode(""), 0L)).toString());
            Log.e("", new StringBuilder().insert(0, NetworkStrings.decode(""))
                    .append(DownloadStore2.getInstance().getModules().size()).toString());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            contentList.setLayoutManager(layoutManager);
            // A new adapter is created on every call, so the list shows the store's current
            // contents even if the old adapter held another list.
            contentAdapter = new ModuleAdapter(this, DownloadStore2.getInstance().getModules(), this);
            contentList.setAdapter(contentAdapter);
            contentAdapter.notifyDataSetChanged();
            if ((fetchStatus = contentDatabase.countFilteredRecords(syncTime, deviceId, userId)) == 2) {
                ArrayList<String> ids = contentDatabase.getContentIds(userId, syncTime, lastSyncTime);
                // Same id list format as downloadContentList: prefix, ids joined by a separator,
                // suffix.
                String joined = TextUtils.join(ModelStrings.decode(""), ids);
                String prefixed = new StringBuilder().insert(0, NetworkStrings.decode("")).append(joined).toString();
                String idList = new StringBuilder().insert(0, prefixed).append(ModelStrings.decode("")).toString();
                contentDatabase.loadDownloadsForIds(userId, syncTime, idList, 0);
                Log.e("", new StringBuilder().insert(0, NetworkStrings.decode(""))
                        .append(DownloadStore2.getInstance().getDownloads().size()).toString());
                LinearLayoutManager layoutManager1 = new LinearLayoutManager(getApplicationContext());
                discussionList.setLayoutManager(layoutManager1);
                if (DownloadStore2.getInstance().getDownloads().size() != 0) {
                    emptyView.setVisibility(View.GONE);
                }
                discussionAdapter = new DownloadAdapter(this, DownloadStore2.getInstance().getDownloads(), discussionList);
                discussionList.setAdapter(discussionAdapter);
                discussionAdapter.notifyDataSetChanged();
                // Total counts only the filtered ids, so the completion percentage uses the same
                // set as the list.
                long totals = contentDatabase.countContentForIds(syncTime, userId, idList);
                totalContentText.setText("" + totals);
                updateProgressBar(totals);
                return;
            }
            contentDatabase.loadDownloads(userId, syncTime, 0);
            Log.e("", new StringBuilder().insert(0, ModelStrings.decode(""))
                    .append(DownloadStore2.getInstance().getDownloads().size()).toString());
            LinearLayoutManager layoutManager1 = new LinearLayoutManager(getApplicationContext());
            discussionList.setLayoutManager(layoutManager1);
            if (DownloadStore2.getInstance().getDownloads().size() != 0) {
                emptyView.setVisibility(View.GONE);
            }
            discussionAdapter = new DownloadAdapter(this, DownloadStore2.getInstance().getDownloads(), discussionList);
            discussionList.setAdapter(discussionAdapter);
            discussionAdapter.notifyDataSetChanged();
            // Unfiltered total for the sync key and user.
            long totals = contentDatabase.countContent(syncTime, userId);
            totalContentText.setText("" + totals);
            updateProgressBar(totals);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows one module level: sets the title, remembers the level in currentLevel and preferences,
     * loads that level's modules and its downloads, and resets both adapters. Unlike refreshLists
     * it does not update the totals or the completion bar.
     */
    private void showContentCategory(int level, String levelName) {
        try {
            moduleTitle.setText(levelName);
            // currentLevel is what onBackPressed uses to find the parent level.
            currentLevel = level;
            contentDatabase.loadModules((long) level, prefs.getLong(NetworkStrings.decode(""), 0L));
            Log.e("", new StringBuilder().insert(0, ModelStrings.decode(""))
                    .append(DownloadStore2.getInstance().getModules().size()).toString());
            contentAdapter = new ModuleAdapter(this, DownloadStore2.getInstance().getModules(), this);
            contentList.setAdapter(contentAdapter);
            contentAdapter.notifyDataSetChanged();
            // Level is saved so it survives in preferences until onBackPressed removes it.
            prefsEditor.putInt(NetworkStrings.decode(""), level);
            prefsEditor.apply();
            if ((fetchStatus = contentDatabase.countFilteredRecords(syncTime, deviceId, userId)) == 2) {
                ArrayList<String> ids = contentDatabase.getContentIds(userId, syncTime, lastSyncTime);
                String joined = TextUtils.join(ModelStrings.decode(""), ids);
                String prefixed = new StringBuilder().insert(0, NetworkStrings.decode("")).append(joined).toString();
                String idList = new StringBuilder().insert(0, prefixed).append(ModelStrings.decode("")).toString();
                // The level is passed through, so the filtered downloads are limited to this
                // level's items.
                contentDatabase.loadDownloadsForIds(userId, syncTime, idList, level);
                Log.e("", new StringBuilder().insert(0, NetworkStrings.decode(""))
                        .append(DownloadStore2.getInstance().getDownloads().size()).toString());
                // discussionItems points at the store's list object, and the adapter is built on
                // that same object.
                discussionItems = DownloadStore2.getInstance().getDownloads();
                if (DownloadStore2.getInstance().getDownloads().size() != 0) {
                    emptyView.setVisibility(View.GONE);
                }
                LinearLayoutManager layoutManager1 = new LinearLayoutManager(getApplicationContext());
                discussionList.setLayoutManager(layoutManager1);
                discussionAdapter = new DownloadAdapter(this, discussionItems, discussionList);
                discussionList.setAdapter(discussionAdapter);
                discussionAdapter.notifyDataSetChanged();
                return;
            }
            contentDatabase.loadDownloads(userId, syncTime, level);
            Log.e("", new StringBuilder().insert(0, ModelStrings.decode(""))
                    .append(DownloadStore2.getInstance().getDownloads().size()).toString());
            discussionItems = DownloadStore2.getInstance().getDownloads();
            if (DownloadStore2.getInstance().getDownloads().size() != 0) {
                emptyView.setVisibility(View.GONE);
            }
            LinearLayoutManager layoutManager1 = new LinearLayoutManager(getApplicationContext());
            discussionList.setLayoutManager(layoutManager1);
            discussionAdapter = new DownloadAdapter(this, discussionItems, discussionList);
            discussionList.setAdapter(discussionAdapter);
            discussionAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when a module level is chosen; opens that level and stores its name in preferences.
     */
    @Override
    public void onDownloadResult(int levelId, String levelName) {
        try {
            Log.e("", new StringBuilder().insert(0, NetworkStrings.decode("")).append(levelId).toString());
            showContentCategory(levelId, levelName);
            prefsEditor.putString(ModelStrings.decode(""), levelName);
            prefsEditor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // An expanded module header lists that module's contents.
    public void updateItemState(String moduleId, String moduleName) {
        // parseInt throws NumberFormatException for a non-numeric id, and this method has no
        // catch, so the exception reaches the caller.
        onDownloadResult(Integer.parseInt(moduleId), moduleName);
    }

    /**
     * Splits the difference d1 minus d2 into days, hours, minutes and seconds, prints them, and
     * returns only the whole days. For 90,061,000 ms this gives 1 day, 1 hour, 1 minute and 1
     * second and returns 1. Integer division truncates toward zero, so a negative difference of
     * 1.5 days returns -1; a null date throws, and the catch returns 0.
     */
    public long elapsedTime(Date d1, Date d2) {
        long days = 0L;
        try {
            long diff = d1.getTime() - d2.getTime();
            System.out.println(new StringBuilder()
                    .insert(0, NetworkStrings.decode("")).append(d1).toString());
            System.out.println(new StringBuilder()
                    .insert(0, ModelStrings.decode("")).append(d1).toString());
            System.out.println(new StringBuilder()
                    .insert(0, NetworkStrings.decode("")).append(diff).toString());
            days = diff / 86400000L;
            long dayRemainder = diff % 86400000L;
            long hours = dayRemainder / 3600000L;
            long hourRemainder = dayRemainder % 3600000L;
            long minutes = hourRemainder / 60000L;
            long seconds = hourRemainder % 60000L / 1000L;
            // Printed breakdown uses a fixed format string; only days is returned.
            System.out.printf(ModelStrings.decode(""), days, hours, minutes, seconds);
            return days;
        } catch (Exception e) {
            e.printStackTrace();
            return days;
        }
    }

    /**
     * Redraws the download rows on return so they reflect the list's current contents; the adapter
     * is null until a list has been built.
     */
    @Override
    protected void onResume() {
        super.onResume();
        DownloadAdapter adapter = this.discussionAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Counts modules watched to completion and shows the count and its share of total. A timing
     * row counts only when time spent is non-zero and its rounded percentage of duration is at
     * least 99. The bar shows round(completed / total * 100): 3 of 8 gives 37.5, which rounds to
     * 38; with total 0 and nothing completed, 0/0 is NaN and Math.round gives 0.
     */
    public void updateProgressBar(long total) {
        try {
            ArrayList<Timing> moduleList2 = contentDatabase.getTimings(syncTime, userId);
            int completed = 0;
            for (int x = 0; x < moduleList2.size(); x++) {
                double timeSpent = moduleList2.get(x).getTimeSpent();
                int duration = moduleList2.get(x).getDuration();
                // a module counts as completed once 99% of it has been watched
                if (timeSpent != 0.0 && Math.round(timeSpent / duration * 100.0) >= 99L) {
                    completed++;
                }
            }
            completedCountText.setText("" + completed);
            // completed is cast to double first so the division keeps its fraction instead of
            // truncating to 0.
            long percentage = Math.round((double) completed / total * 100.0);
            percentageProgress.setProgress(percentage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back walks up the module tree: from any level other than -1 or 0 it shows the parent level,
     * with its stored name, or a fixed title when the parent is the top level 0. At the top it
     * removes two stored values and starts MainActivity.
     */
    @Override
    public void onBackPressed() {
        int level = currentLevel;
        if (level != -1 && level != 0) {
            // Parent lookup is keyed by the current level and a stored id.
            int parentLevel = contentDatabase.getParentLevel(level, prefs.getLong(NetworkStrings.decode(""), 0L));
            showContentCategory(parentLevel, parentLevel != 0
                    ? contentDatabase.getLevelName(parentLevel, prefs.getLong(ModelStrings.decode(""), 0L))
                    : "");
            return;
        }
        // Stored values are removed before leaving so the next visit starts without them.
        prefsEditor.remove(NetworkStrings.decode(""));
        prefsEditor.remove(ModelStrings.decode(""));
        prefsEditor.apply();
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * True only when an active network exists and reports itself both connected and available; no
     * toast is shown.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getApplicationContext()
                .getSystemService(ModelStrings.decode("")))
                .getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
    }

    /**
     * Same test as isNetworkAvailable, but shows a warning toast before returning false, so
     * callers that use it give feedback when offline.
     */
    public boolean checkNetworkAndToast() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getApplicationContext()
                .getSystemService(NetworkStrings.decode("")))
                .getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            return true;
        }
        FancyToast.makeText(getApplicationContext(),
                resources.getString(R.string.MainActivity_No_Internet_connection), 1, FancyToast.WARNING, true)
                .show();
        return false;
    }

    /**
     * First step of the analytics upload. It reads four stored ids; with no pending entries it
     * goes on to syncProgressToServer when online, otherwise it builds one JSON object per pending
     * entry and sends them in one bulk call. UpdateCallback receives the database helper along
     * with this activity.
     */
    public void uploadRecords() {
        long instituteIdValue;
        long userIdValue;
        long serverIdValue;
        String serialKey;
        DatabaseHelper db;
        try {
            instituteIdValue = prefs.getLong(NetworkStrings.decode(""), 0L);
            userIdValue = prefs.getLong(ModelStrings.decode(""), 0L);
            serverIdValue = prefs.getLong(NetworkStrings.decode(""), 0L);
            serialKey = prefs.getString(ModelStrings.decode(""), null);
            db = new DatabaseHelper(this);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            if (db.countPendingAnalytics(userIdValue, instituteIdValue, serverIdValue, serialKey) == 0) {
                if (isNetworkAvailable()) {
                    syncProgressToServer();
                }
                return;
            }
            Date d = new Date();
            // Time for the batch is formatted in a fixed pattern and a fixed time zone, so it does
            // not depend on the device's zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(NetworkStrings.decode(""), Locale.ENGLISH);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone(ModelStrings.decode("")));
            currentTime = simpleDateFormat.format(d);
            // A count above zero can still yield an empty array; that case also goes to the
            // progress sync.
            if ((contentItems = db.getPendingAnalytics(0L, userIdValue, serverIdValue, serialKey, instituteIdValue)).length < 1) {
                if (isNetworkAvailable()) {
                    syncProgressToServer();
                }
                return;
            }
            JSONArray resultArray = new JSONArray();
            for (int i = 0; i < contentItems.length; i++) {
                contentItems[i].getEntryId();
                long contentId = contentItems[i].getContentId();
                contentItems[i].getUserId();
                long moduleId = contentItems[i].getModuleId();
                long serverId = contentItems[i].getServerId();
                long startTime = contentItems[i].getStartTime();
                long instituteId = contentItems[i].getInstituteId();
                long endTime = contentItems[i].getEndTime();
                long duration = contentItems[i].getDuration();
                double progress = contentItems[i].getProgress();
                long topicId = contentItems[i].getTopicId();
                long recordKey = contentItems[i].getRecordId();
                JSONObject params2Obj = new JSONObject();
                params2Obj.put(NetworkStrings.decode(""), moduleId);
                // One field is always sent as JSON null, and JSONObject.NULL keeps the key in the
                // output where a Java null would remove it.
                params2Obj.put(ModelStrings.decode(""), JSONObject.NULL);
                params2Obj.put(NetworkStrings.decode(""), contentId);
                params2Obj.put(ModelStrings.decode(""), serverId);
                params2Obj.put(NetworkStrings.decode(""), topicId);
                params2Obj.put(ModelStrings.decode(""), instituteId);
                params2Obj.put(NetworkStrings.decode(""), startTime);
                params2Obj.put(ModelStrings.decode(""), endTime);
                params2Obj.put(NetworkStrings.decode(""), progress);
                params2Obj.put(ModelStrings.decode(""), NetworkStrings.decode(""));
                params2Obj.put(ModelStrings.decode(""), currentTime);
                params2Obj.put(NetworkStrings.decode(""), duration);
                params2Obj.put(ModelStrings.decode(""), recordKey);
                // deviceModel holds the value from the last buildDeviceModel call; before any such
                // call it is null and JSONObject.put drops the key.
                params2Obj.put(NetworkStrings.decode(""), deviceModel);
                params2Obj.put(ModelStrings.decode(""), remoteData);
                params2Obj.put(NetworkStrings.decode(""), sessionUuid);
                params2Obj.put(ModelStrings.decode(""), NetworkStrings.decode(""));
                params2Obj.put(ModelStrings.decode(""), NetworkStrings.decode(""));
                resultArray.put(params2Obj);
            }
            JSONObject params1Obj = new JSONObject();
            // Entries are wrapped under one key of an outer object to form the request body.
            params1Obj.put(ModelStrings.decode(""), resultArray);
            String accessToken = prefs.getString(NetworkStrings.decode(""), null);
            OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
            httpBuilder.connectTimeout(5L, TimeUnit.MINUTES);
            httpBuilder.readTimeout(5L, TimeUnit.MINUTES);
            httpBuilder.build();
            new Retrofit.Builder().baseUrl("")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create()).client(httpBuilder.build()).build()
                    .create(ApiService.class)
                    .insertBulkAnalyticsLog(params1Obj.toString(),
                            new StringBuilder().insert(0, ModelStrings.decode(""))
                                    .append(accessToken).toString()).enqueue(new UpdateCallback(this, db));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the reply to a slot release request. A missing reply or a record value of 0 shows
     * the not-found dialog; otherwise the slot named by typeCode 1 to 5 is marked inactive locally
     * and, when online, loadRemoteData runs. Other typeCode values change nothing beyond showing
     * the spinner.
     */
    public void handleRecordAction(String responseData, int typeCode) {
        try {
            if (responseData == null || responseData.isEmpty()) {
                showInfoDialog(resources.getString(R.string.MainActivity_Record_not_found));
                return;
            }
            loadingBar.setVisibility(View.VISIBLE);
            // optInt returns 0 when the key is missing or not a number, which is handled the same
            // as an explicit 0.
            int recordValue = new JSONObject(responseData).optInt(ModelStrings.decode(""));
            if (recordValue == 0) {
                showInfoDialog(resources.getString(R.string.MainActivity_Record_not_found));
                return;
            }
            DatabaseHelper databaseDetails = new DatabaseHelper(this);
            long userIdValue = prefs.getLong(NetworkStrings.decode(""), 0L);
            prefs.getString(ModelStrings.decode(""), null);
            // productId and serialId are the fields left by handleRecordResponse's slot loop, so
            // that method must run before this one.
            RegisteredDevice record = new RegisteredDevice();
            if (typeCode == 1) {
                record.setRecordId(recordValue);
                record.setUserId(userIdValue);
                record.setProductId(productId);
                record.setSerialId(serialId);
                record.setFirstActive(0);
                // Each typeCode calls its own release method with that slot's active flag set to
                // 0; the five blocks differ only in the slot.
                databaseDetails.releaseFirstDevice(record);
                if (isNetworkAvailable()) {
                    loadRemoteData();
                }
            }
            if (typeCode == 2) {
                record.setRecordId(recordValue);
                record.setUserId(userIdValue);
                record.setProductId(productId);
                record.setSerialId(serialId);
                record.setSecondActive(0);
                databaseDetails.releaseSecondDevice(record);
                if (isNetworkAvailable()) {
                    loadRemoteData();
                }
            }
            if (typeCode == 3) {
                record.setRecordId(recordValue);
                record.setUserId(userIdValue);
                record.setProductId(productId);
                record.setSerialId(serialId);
                record.setThirdActive(0);
                databaseDetails.releaseThirdDevice(record);
                if (isNetworkAvailable()) {
                    loadRemoteData();
                }
            }
            if (typeCode == 4) {
                record.setRecordId(recordValue);
                record.setUserId(userIdValue);
                record.setProductId(productId);
                record.setSerialId(serialId);
                record.setFourthActive(0);
                databaseDetails.releaseFourthDevice(record);
                if (isNetworkAvailable()) {
                    loadRemoteData();
                }
            }
            if (typeCode == 5) {
                record.setRecordId(recordValue);
                record.setUserId(userIdValue);
                record.setProductId(productId);
                record.setSerialId(serialId);
                record.setFifthActive(0);
                databaseDetails.releaseFifthDevice(record);
                if (isNetworkAvailable()) {
                    loadRemoteData();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records which product and device a request concerns, saves the model, device id and product
     * id to preferences, and then sends the slot release request for typeCode when online. The
     * device id replaces the one read in initViews, and sendDeviceInfo sends this new value.
     */
    public void applyServerSetting(Book record, int typeCode) {
        try {
            itemType = record.getItemType();
            deviceModel = record.getDeviceModel();
            productName = record.getProductName();
            contentName = record.getContentName();
            deviceId = record.getDeviceKey();
            selectedDeviceModel = record.getDeviceModel();
            long productKey = record.getProductId();
            prefsEditor.putString(ModelStrings.decode(""), deviceModel);
            prefsEditor.putString(NetworkStrings.decode(""), deviceId);
            prefsEditor.putLong(ModelStrings.decode(""), productKey);
            prefsEditor.apply();
            if (isNetworkAvailable()) {
                submitRecordAction(typeCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Start of the upload chain. Pending metrics for a stored id are sent in one bulk call when
     * there is at least one; otherwise it moves straight on to uploadRecords. Missing start or end
     * dates are filled with the current time in a fixed pattern.
     */
    public void uploadLocalRecords() {
        try {
            DatabaseHelper db = new DatabaseHelper(this);
            long remarkId = prefs.getLong(NetworkStrings.decode(""), 0L);
            try {
                // Both the length test and the assignment to deviceRecords happen here; the array
                // must exist before the loop reads it.
                if ((deviceRecords = db.getPendingMetrics(remarkId)).length >= 1) {
                    try {
                        JSONArray resultArray = new JSONArray();
                        for (int i = 0; i < deviceRecords.length; i++) {
                            long contentId = deviceRecords[i].getContentId();
                            long moduleId = deviceRecords[i].getModuleId();
                            long startValue = deviceRecords[i].getStartValue();
                            long endValue = deviceRecords[i].getEndValue();
                            double progress = deviceRecords[i].getProgress();
                            long watchedTime = deviceRecords[i].getWatchedTime();
                            long totalTime = deviceRecords[i].getTotalTime();
                            String startDate = deviceRecords[i].getStartDate();
                            // A null, empty or pattern-matching date is replaced with now, so
                            // every entry sends some date.
                            if (startDate == null || startDate.isEmpty() || startDate.matches("")) {
                                Date d = new Date();
                                startDate = new SimpleDateFormat(ModelStrings.decode(""), Locale.ENGLISH).format(d);
                            }
                            String endDate = deviceRecords[i].getEndDate();
                            if (endDate == null || endDate.isEmpty() || endDate.matches("")) {
                                Date d = new Date();
                                endDate = new SimpleDateFormat(NetworkStrings.decode(""), Locale.ENGLISH).format(d);
                            }
                            JSONObject params2Obj = new JSONObject();
                            // Every entry carries this screen session's UUID.
                            params2Obj.put(ModelStrings.decode(""), sessionUuid);
                            params2Obj.put(NetworkStrings.decode(""), contentId);
                            params2Obj.put(ModelStrings.decode(""), moduleId);
                            params2Obj.put(NetworkStrings.decode(""), watchedTime);
                            params2Obj.put(ModelStrings.decode(""), totalTime);
                            params2Obj.put(NetworkStrings.decode(""), startValue);
                            params2Obj.put(ModelStrings.decode(""), endValue);
                            params2Obj.put(NetworkStrings.decode(""), progress);
                            params2Obj.put(ModelStrings.decode(""), startDate);
                            params2Obj.put(NetworkStrings.decode(""), endDate);
                            resultArray.put(params2Obj);
                        }
                        (pendingJson = new JSONObject()).put(ModelStrings.decode(""), resultArray);
                        String accessToken = prefs.getString(NetworkStrings.decode(""), null);
                        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
                        httpBuilder.connectTimeout(5L, TimeUnit.MINUTES);
                        httpBuilder.readTimeout(5L, TimeUnit.MINUTES);
                        httpBuilder.build();
                        new Retrofit.Builder().baseUrl("")
                                .addConverterFactory(ScalarsConverterFactory.create())
                                .addConverterFactory(GsonConverterFactory.create()).client(httpBuilder.build()).build()
                                .create(ApiService.class)
                                .insertBulkAnalyticsDetails(pendingJson.toString(),
                                        new StringBuilder().insert(0, ModelStrings.decode(""))
                                                .append(accessToken).toString()).enqueue(new ContentListCallback(this, db));
                        // The chain stops here after sending metrics; ContentListCallback gets the
                        // same database helper.
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                uploadRecords();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a language to the base context's resources and saves it in preferences. Locale is
     * built straight from the given code, and the configuration change affects resources read
     * through getResources afterwards.
     */
    public void setAppLocale(String language) {
        try {
            Resources res = getResources();
            appLocale = new Locale(language);
            prefsEditor.putString(NetworkStrings.decode(""), language);
            prefsEditor.apply();
            Configuration conf = res.getConfiguration();
            conf.setLocale(appLocale);
            getBaseContext().getResources()
                    .updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the device list for the stored institute id and posts it to the address from a
     * string resource. DownloadCallback is given the Book and typeCode so the reply can be handled
     * for the same record and action.
     */
    public void fetchDeviceList(Book record, int typeCode) {
        try {
            long instId = prefs.getLong(NetworkStrings.decode(""), 0L);
            JSONObject paramsObj = new JSONObject();
            paramsObj.put(ModelStrings.decode(""), instId);
            JSONObject root = new JSONObject();
            // Body shape matches fetchContentList: a fixed number beside a nested parameter
            // object.
            root.put(NetworkStrings.decode(""), 2);
            root.put(ModelStrings.decode(""), paramsObj);
            String accessToken = prefs.getString(NetworkStrings.decode(""), null);
            OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
            httpBuilder.connectTimeout(5L, TimeUnit.MINUTES);
            httpBuilder.readTimeout(5L, TimeUnit.MINUTES);
            httpBuilder.build();
            new Retrofit.Builder().baseUrl("")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create()).client(httpBuilder.build()).build()
                    .create(ApiService.class)
                    .postToUrlSecondary(getResources().getString(R.string.WithinDevicesList_List), root.toString(),
                            new StringBuilder().insert(0, ModelStrings.decode(""))
                                    .append(accessToken).toString()).enqueue(new DownloadCallback(this, record, typeCode));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the local device rows with the server's list, then for typeCode 2 finds which slot
     * this device holds. With a usable reply it clears the user's devices, then inserts or updates
     * one row per element. For typeCode 2 it reads the rows for the product, shows a dialog when
     * there are none, and otherwise calls applyServerSetting with the first active slot whose id
     * matches the stored device id; no match does nothing.
     */
    public void handleRecordResponse(String responseData, Book record, int typeCode) {
        try {
            long userIdValue = prefs.getLong(NetworkStrings.decode(""), 0L);
            DatabaseHelper databaseDetails = new DatabaseHelper(this);
            // Assignment inside the condition keeps the array in downloadedPapers2; a missing
            // array skips the replacement but still reaches the typeCode check.
            if (responseData != null && !responseData.isEmpty() && (downloadedPapers2 = new JSONObject(responseData)
                    .optJSONArray(ModelStrings.decode(""))) != null) {
                long ownerId = prefs.getLong(NetworkStrings.decode(""), 0L);
                RegisteredDevice recordDevice = new RegisteredDevice();
                // Rows are cleared for the stored user before the loop, so devices missing from
                // the reply do not remain.
                recordDevice.setSyncState(0);
                recordDevice.setUserId(ownerId);
                databaseDetails.clearDevices(recordDevice);
                for (int index = 0; index < downloadedPapers2.length(); index++) {
                    JSONObject arrays = downloadedPapers2.getJSONObject(index);
                    int recordValue = arrays.optInt(ModelStrings.decode(""));
                    // optInt widened to long; a user id beyond int range would not survive this
                    // read.
                    long userValue = arrays.optInt(NetworkStrings.decode(""));
                    long productValue = arrays.optLong(ModelStrings.decode(""));
                    long serialValue = arrays.optLong(NetworkStrings.decode(""));
                    String firstDevice = arrays.optString(ModelStrings.decode(""));
                    int firstType = arrays.optInt(NetworkStrings.decode(""));
                    String firstName = arrays.optString(ModelStrings.decode(""));
                    String secondDevice = arrays.optString(NetworkStrings.decode(""));
                    int secondType = arrays.optInt(ModelStrings.decode(""));
                    String secondName = arrays.optString(NetworkStrings.decode(""));
                    String thirdDevice = arrays.optString(ModelStrings.decode(""));
                    int thirdType = arrays.optInt(NetworkStrings.decode(""));
                    String thirdName = arrays.optString(ModelStrings.decode(""));
                    String fourthDevice = arrays.optString(NetworkStrings.decode(""));
                    int fourthType = arrays.optInt(ModelStrings.decode(""));
                    String fourthName = arrays.optString(NetworkStrings.decode(""));
                    String fifthDevice = arrays.optString(ModelStrings.decode(""));
                    int fifthType = arrays.optInt(NetworkStrings.decode(""));
                    String fifthName = arrays.optString(ModelStrings.decode(""));
                    // Active flags become 1 or 0 for storage.
                    int firstActive = arrays.optBoolean(NetworkStrings.decode("")) ? 1 : 0;
                    int secondActive = arrays.optBoolean(ModelStrings.decode("")) ? 1 : 0;
                    int thirdActive = arrays.optBoolean(NetworkStrings.decode("")) ? 1 : 0;
                    int fourthActive = arrays.optBoolean(ModelStrings.decode("")) ? 1 : 0;
                    int fifthActive = arrays.optBoolean(NetworkStrings.decode("")) ? 1 : 0;
                    if (!firstDevice.isEmpty() && firstDevice.matches("")) {
                        firstDevice = "";
                    }
                    if (!secondDevice.isEmpty() && secondDevice.matches("")) {
                        secondDevice = "";
                    }
                    if (!thirdDevice.isEmpty() && thirdDevice.matches("")) {
                        thirdDevice = "";
                    }
                    if (!fourthDevice.isEmpty() && fourthDevice.matches("")) {
                        fourthDevice = "";
                    }
                    if (!fifthDevice.isEmpty() && fifthDevice.matches("")) {
                        fifthDevice = "";
                    }
                    RegisteredDevice device = new RegisteredDevice();
                    device.setRecordId(recordValue);
                    device.setUserId(userValue);
                    device.setProductId(productValue);
                    device.setSerialId(serialValue);
                    // Sync state 1 marks rows written from the server, while the clear above used
                    // 0.
                    device.setSyncState(1);
                    device.setFirstDeviceId(firstDevice);
                    device.setFirstDeviceType(firstType);
                    device.setFirstDeviceName(firstName);
                    device.setFirstActive(firstActive);
                    device.setSecondDeviceId(secondDevice);
                    device.setSecondDeviceType(secondType);
                    device.setSecondDeviceName(secondName);
                    device.setSecondActive(secondActive);
                    device.setThirdDeviceId(thirdDevice);
                    device.setThirdDeviceType(thirdType);
                    device.setThirdDeviceName(thirdName);
                    device.setThirdActive(thirdActive);
                    device.setFourthDeviceId(fourthDevice);
                    device.setFourthDeviceType(fourthType);
                    device.setFourthDeviceName(fourthName);
                    device.setFourthActive(fourthActive);
                    device.setFifthDeviceId(fifthDevice);
                    device.setFifthDeviceType(fifthType);
                    device.setFifthDeviceName(fifthName);
                    device.setFifthActive(fifthActive);
                    // Upsert keyed on record, product, user and serial ids.
                    if (databaseDetails.countDevice(recordValue, productValue, userValue, serialValue) == 0L) {
                        databaseDetails.insertDevice(device);
                    } else {
                        databaseDetails.updateDevice(device);
                    }
                }
            }
            if (typeCode == 2) {
                ArrayList<RegisteredDevice> list = databaseDetails.getDevices(userIdValue, record.getProductId());
                if (list.size() == 0) {
                    showInfoDialog(NetworkStrings.decode(""));
                    return;
                }
                // Row and slot order decide the result: rows in the order getDevices returns,
                // slots first to fifth, and the first match wins.
                for (int i = 0; i < list.size(); i++) {
                    firstDeviceId = list.get(i).getFirstDeviceId();
                    secondDeviceId = list.get(i).getSecondDeviceId();
                    thirdDeviceId = list.get(i).getThirdDeviceId();
                    fourthDeviceId = list.get(i).getFourthDeviceId();
                    fifthDeviceId = list.get(i).getFifthDeviceId();
                    int firstActive = list.get(i).getFirstActive();
                    int secondActive = list.get(i).getSecondActive();
                    int thirdActive = list.get(i).getThirdActive();
                    int fourthActive = list.get(i).getFourthActive();
                    int fifthActive = list.get(i).getFifthActive();
                    // Limit, product, record and serial ids are copied for every row visited, so
                    // they belong to the matching row when a slot is found.
                    deviceLimit = list.get(i).getDeviceLimit();
                    productId = list.get(i).getProductId();
                    recordId = list.get(i).getRecordId();
                    serialId = list.get(i).getSerialId();
                    String currentDevice = prefs.getString(ModelStrings.decode(""), null);
                    // find the active slot held by this device
                    if (firstActive == 1 && firstDeviceId.matches(currentDevice)) {
                        applyServerSetting(record, 1);
                        return;
                    }
                    if (secondActive == 1 && secondDeviceId.matches(currentDevice)) {
                        applyServerSetting(record, 2);
                        return;
                    }
                    if (thirdActive == 1 && thirdDeviceId.matches(currentDevice)) {
                        applyServerSetting(record, 3);
                        return;
                    }
                    if (fourthActive == 1 && fourthDeviceId.matches(currentDevice)) {
                        applyServerSetting(record, 4);
                        return;
                    }
                    if (fifthActive == 1 && fifthDeviceId.matches(currentDevice)) {
                        applyServerSetting(record, 5);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends each module's completion percentage, then always moves on to sendDeviceInfo. For each
     * Book with a positive numeric total duration, percentage = round(timeSpent / totalDuration *
     * 100), capped at 100: 4500 of 3600 gives 125 and is sent as 100, while 1800 of 3600 sends 50.
     * When offline it skips the percentages and calls sendDeviceInfo, which checks the network
     * itself.
     */
    public void syncProgressToServer() {
        try {
            if (checkNetworkAndToast()) {
                String accessToken = prefs.getString(NetworkStrings.decode(""), null);
                OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
                httpBuilder.connectTimeout(5L, TimeUnit.MINUTES);
                httpBuilder.readTimeout(5L, TimeUnit.MINUTES);
                httpBuilder.build();
                ApiService client = new Retrofit.Builder().baseUrl("")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create()).client(httpBuilder.build()).build()
                        .create(ApiService.class);
                Date d = new Date();
                // Current time in a fixed pattern selects which progress Books are returned.
                String conTime = new SimpleDateFormat(ModelStrings.decode(""), Locale.ENGLISH).format(d);
                String instituteKey = prefs.getString(NetworkStrings.decode(""), null);
                // deviceModel is refreshed here, so later analytics uploads use this value.
                deviceModel = buildDeviceModel();
                ArrayList<Book> books = new DatabaseHelper(this).getProgressBooks(userId, conTime, instituteKey);
                if (books.size() != 0) {
                    for (int j = 0; j < books.size(); j++) {
                        String totalDurationText = books.get(j).getTotalDuration();
                        long productKey = books.get(j).getProductId();
                        long moduleId = books.get(j).getModuleId();
                        // Empty or zero durations are skipped, which avoids dividing by zero;
                        // non-numeric text makes parseDouble throw, and the outer catch then skips
                        // sendDeviceInfo too.
                        if (totalDurationText != null && !totalDurationText.isEmpty() && !totalDurationText.matches("")
                                && Double.parseDouble(totalDurationText) != 0.0) {
                            double totalDuration = Double.parseDouble(totalDurationText);
                            long percentage = Math.round(contentDatabase.getTimeSpent(userId, moduleId, productKey) / totalDuration * 100.0);
                            // Capped and uncapped sends differ only in the value and the callback
                            // class that handles the reply.
                            if (percentage > 100L) {
                                JSONObject postData2 = new JSONObject();
                                JSONObject postData = new JSONObject();
                                postData2.put(ModelStrings.decode(""), 100);
                                postData.put(NetworkStrings.decode(""), postData2);
                                postData.put(ModelStrings.decode(""), productKey);
                                client.updateCourseCompletionPercentage(postData.toString(),
                                        new StringBuilder()
                                                .insert(0, NetworkStrings.decode(""))
                                                .append(accessToken).toString()).enqueue(new ContentResponseCallback2(this));
                            } else {
                                JSONObject postData2 = new JSONObject();
                                JSONObject postData = new JSONObject();
                                postData2.put(ModelStrings.decode(""), percentage);
                                postData.put(NetworkStrings.decode(""), postData2);
                                postData.put(ModelStrings.decode(""), productKey);
                                client.updateCourseCompletionPercentage(postData.toString(),
                                        new StringBuilder()
                                                .insert(0, NetworkStrings.decode(""))
                                                .append(accessToken).toString()).enqueue(new ErrorResponseCallback(this));
                            }
                        }
                    }
                    sendDeviceInfo();
                    return;
                }
                sendDeviceInfo();
                return;
            }
            sendDeviceInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server to release one device slot when online. The inner object carries the user,
     * product, serial and record ids plus a slot key chosen by typeCode and set to 0; the outer
     * object wraps it with the record id. RecordActionCallback receives typeCode so the reply can
     * be matched to the same slot.
     */
    public void submitRecordAction(int typeCode) {
        try {
            if (isNetworkAvailable()) {
                // deviceDetails is refreshed but is not put into this request body.
                deviceDetails = buildDeviceModel();
                String accessToken = prefs.getString(NetworkStrings.decode(""), null);
                OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
                httpBuilder.connectTimeout(5L, TimeUnit.MINUTES);
                httpBuilder.readTimeout(5L, TimeUnit.MINUTES);
                httpBuilder.build();
                ApiService client = new Retrofit.Builder().baseUrl("")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create()).client(httpBuilder.build()).build()
                        .create(ApiService.class);
                long userIdValue = prefs.getLong(ModelStrings.decode(""), 0L);
                prefs.getString(NetworkStrings.decode(""), null);
                JSONObject postData = new JSONObject();
                JSONObject postData2 = new JSONObject();
                postData2.put(ModelStrings.decode(""), userIdValue);
                postData2.put(NetworkStrings.decode(""), productId);
                postData2.put(ModelStrings.decode(""), serialId);
                postData2.put(NetworkStrings.decode(""), recordId);
                // Exactly one slot key is added for typeCode 1 to 5; any other value sends the ids
                // without one.
                if (typeCode == 1) {
                    postData2.put(ModelStrings.decode(""), 0);
                }
                if (typeCode == 2) {
                    postData2.put(NetworkStrings.decode(""), 0);
                }
                if (typeCode == 3) {
                    postData2.put(ModelStrings.decode(""), 0);
                }
                if (typeCode == 4) {
                    postData2.put(NetworkStrings.decode(""), 0);
                }
                if (typeCode == 5) {
                    postData2.put(ModelStrings.decode(""), 0);
                }
                postData.put(NetworkStrings.decode(""), postData2);
                postData.put(ModelStrings.decode(""), recordId);
                client.updateDeviceDetails(postData.toString(),
                        new StringBuilder().insert(0, NetworkStrings.decode(""))
                                .append(accessToken).toString()).enqueue(new RecordActionCallback(this, typeCode));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Modal dialog for permission messages: OK goes to OpenAppSettingsListener and Cancel to
     * DialogDismissListener2, and it cannot be dismissed by tapping outside or pressing back.
     */
    public void showAlertDialog(String msg) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(resources.getString(R.string.MainActivity_Message)).setMessage(msg)
                    .setCancelable(false)
                    .setPositiveButton(resources.getString(R.string.MainActivity_Ok), new OpenAppSettingsListener(this))
                    .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new DialogDismissListener2(this));
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a product's details in a modal dialog, reformatting two dates and deciding when the
     * drive link and deregister buttons appear. check 1 hides deregister; checks 2, 3 and 4 run
     * the same steps and show it only when this device's id matches the registered device; any
     * other check leaves the layout's default. Any exception, such as a date that does not parse
     * or a null institute name, is printed and the dialog is not shown.
     */
    public void showProductInfoDialog(long productCode, String productName, String serialKey, String issuedTo,
            String authorizedDate, String instituteName, String registeredDeviceInfo, String driveLink,
            String registeredDevice, int check) {
        try {
            (productInfoDialog = new Dialog(this)).setCancelable(false);
            productInfoDialog.setContentView(R.layout.product_info);
            TextView productCode1 = (TextView) productInfoDialog.findViewById(R.id.product_code_);
            TextView productName1 = (TextView) productInfoDialog.findViewById(R.id.product_name_);
            TextView serialKey1 = (TextView) productInfoDialog.findViewById(R.id.serial_key_);
            TextView issuedTo1 = (TextView) productInfoDialog.findViewById(R.id.valid_from_);
            TextView authorizedDate1 = (TextView) productInfoDialog.findViewById(R.id.valid_to_);
            TextView instituteName1 = (TextView) productInfoDialog.findViewById(R.id.institute_);
            TextView registeredDeviceInfo1 = (TextView) productInfoDialog.findViewById(R.id.register_device_info_);
            Button driveLink1 = (Button) productInfoDialog.findViewById(R.id.googledrivelink);
            Button deregister = (Button) productInfoDialog.findViewById(R.id.deregister_btn_btnc);
            productCode1.setText("" + productCode);
            productName1.setText(productName);
            serialKey1.setText(serialKey);
            if (issuedTo != null && !issuedTo.isEmpty()) {
                // Date text is cleaned with a fixed replacement, parsed with one pattern and shown
                // in another; parse throws ParseException on text that does not fit.
                String cleaned = issuedTo.replace(NetworkStrings.decode(""), ModelStrings.decode(""));
                Date date = new SimpleDateFormat(NetworkStrings.decode(""), Locale.ENGLISH).parse(cleaned);
                SimpleDateFormat sdfs = new SimpleDateFormat(ModelStrings.decode(""), Locale.ENGLISH);
                assert date != null;
                issuedTo1.setText(sdfs.format(date.getTime()));
            }
            if (authorizedDate != null && !authorizedDate.isEmpty()) {
                String cleaned = authorizedDate.replace(NetworkStrings.decode(""), ModelStrings.decode(""));
                Date date = new SimpleDateFormat(NetworkStrings.decode(""), Locale.ENGLISH).parse(cleaned);
                SimpleDateFormat sdfs = new SimpleDateFormat(ModelStrings.decode(""), Locale.ENGLISH);
                assert date != null;
                authorizedDate1.setText(sdfs.format(date.getTime()));
            }
            // Only the part before the first separator of the institute name is shown.
            instituteName1.setText(instituteName.split(NetworkStrings.decode(""))[0]);
            registeredDeviceInfo1.setText(registeredDeviceInfo);
            if (driveLink != null && !driveLink.isEmpty()) {
                // Drive link button is visible only when the link contains one of two fixed
                // markers; a null or empty link hides it.
                if (!driveLink.contains(ModelStrings.decode(""))
                        && !driveLink.contains(NetworkStrings.decode(""))) {
                    driveLink1.setVisibility(View.GONE);
                } else {
                    driveLink1.setVisibility(View.VISIBLE);
                }
            } else {
                driveLink1.setVisibility(View.GONE);
            }
            if (check == 1) {
                deregister.setVisibility(View.GONE);
            }
            if (check == 2) {
                String storedId = prefs.getString(ModelStrings.decode(""), null);
                // Stored device id is preferred; when absent or matching a fixed pattern, the
                // platform's secure setting is read instead.
                if (storedId != null && !storedId.matches(NetworkStrings.decode(""))) {
                    androidId = storedId;
                } else {
                    androidId = Settings.Secure.getString(getContentResolver(), ModelStrings.decode(""));
                }
                // matches treats registeredDevice as a regular expression over the whole id, so an
                // exact equal string shows the button.
                if (androidId != null && !androidId.isEmpty() && registeredDevice != null && !registeredDevice.isEmpty()) {
                    if (!androidId.matches(registeredDevice)) {
                        deregister.setVisibility(View.GONE);
                    } else {
                        deregister.setVisibility(View.VISIBLE);
                    }
                } else if (androidId != null && !androidId.isEmpty()) {
                    assert registeredDevice != null;
                    if (!androidId.matches(registeredDevice)) {
                        deregister.setVisibility(View.GONE);
                    } else {
                        deregister.setVisibility(View.VISIBLE);
                    }
                }
            }
            if (check == 3) {
                String storedId = prefs.getString(NetworkStrings.decode(""), null);
                if (storedId != null && !storedId.matches(ModelStrings.decode(""))) {
                    androidId = storedId;
                } else {
                    androidId = Settings.Secure.getString(getContentResolver(), NetworkStrings.decode(""));
                }
                if (androidId != null && !androidId.isEmpty() && registeredDevice != null && !registeredDevice.isEmpty()) {
                    if (!androidId.matches(registeredDevice)) {
                        deregister.setVisibility(View.GONE);
                    } else {
                        deregister.setVisibility(View.VISIBLE);
                    }
                } else if (androidId != null && !androidId.isEmpty()) {
                    assert registeredDevice != null;
                    if (!androidId.matches(registeredDevice)) {
                        deregister.setVisibility(View.GONE);
                    } else {
                        deregister.setVisibility(View.VISIBLE);
                    }
                }
            }
            if (check == 4) {
                String storedId = prefs.getString(ModelStrings.decode(""), null);
                if (storedId != null && !storedId.matches(NetworkStrings.decode(""))) {
                    androidId = storedId;
                } else {
                    androidId = Settings.Secure.getString(getContentResolver(), ModelStrings.decode(""));
                }
                if (androidId != null && !androidId.isEmpty() && registeredDevice != null && !registeredDevice.isEmpty()) {
                    if (!androidId.matches(registeredDevice)) {
                        deregister.setVisibility(View.GONE);
                    } else {
                        deregister.setVisibility(View.VISIBLE);
                    }
                } else if (androidId != null && !androidId.isEmpty()) {
                    assert registeredDevice != null;
                    if (!androidId.matches(registeredDevice)) {
                        deregister.setVisibility(View.GONE);
                    } else {
                        deregister.setVisibility(View.VISIBLE);
                    }
                }
            }
            // All three buttons get listeners that receive this activity; the cancel button's
            // listener handles closing the dialog.
            deregister.setOnClickListener(new DeregisterClickListener(this));
            driveLink1.setOnClickListener(new OpenLinkClickListener(this));
            ((Button) productInfoDialog.findViewById(R.id.cancel1_btnc)).setOnClickListener(new ActivityDismissClickListener(this));
            productInfoDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the server's deregister reply. It always logs today's date as a sync entry first;
     * then, when the nested success flag is true, it clears the local registration for the stored
     * serial key, shows a toast and returns to MainActivity, finishing this screen. Otherwise it
     * shows the server's message, or a fixed fallback text when that is empty.
     */
    public void handleDeregisterResponse(String responseData) {
        try {
            long userIdValue = prefs.getLong(NetworkStrings.decode(""), 0L);
            DatabaseHelper db = new DatabaseHelper(this);
            String currentDate = new SimpleDateFormat(ModelStrings.decode(""), Locale.ENGLISH)
                    .format(Calendar.getInstance().getTime());
            MediaInfo databaseDetails = new MediaInfo();
            databaseDetails.setDate(currentDate);
            databaseDetails.setUserId(userIdValue);
            // Logged before parsing, so an unparsable reply still leaves a log row.
            db.insertSyncLog(databaseDetails);
            JSONObject j = new JSONObject(responseData);
            // getJSONObject throws when the nested object is missing; the catch prints it and no
            // dialog appears.
            if (deregistered = j.getJSONObject(NetworkStrings.decode(""))
                    .optBoolean(ModelStrings.decode(""))) {
                String serialKey = prefs.getString(NetworkStrings.decode(""), null);
                long registeredUserId = prefs.getLong(ModelStrings.decode(""), 0L);
                Book databaseRecords = new Book();
                // Device id and model are blanked on the stored record matched by serial key and
                // user.
                databaseRecords.setDeviceId("");
                databaseRecords.setDeviceModel("");
                databaseRecords.setSerialKey(serialKey);
                databaseRecords.setRegisteredUserId(registeredUserId);
                db.clearRegistration(databaseRecords);
                // Flag reset so a later reply starts from false.
                deregistered = false;
                FancyToast.makeText(this,
                        resources.getString(R.string.CategaoryAdptorDear_DeRegister_Serial_Key_Successfully), 1,
                        FancyToast.INFO, true).show();
                Intent intent = new Intent(this, MainActivity.class);
                // CLEAR_TOP removes activities above an existing MainActivity, and finish closes
                // this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                return;
            }
            String message = j.getJSONObject(NetworkStrings.decode(""))
                    .optString(ModelStrings.decode(""));
            if (!message.isEmpty()) {
                showInfoDialog(message);
                return;
            }
            showInfoDialog(resources.getString(R.string.CategaoryAdptorDear_can_not_Deregister_device_register_count_over));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uppercases the first character and keeps the rest: "xyz a1" becomes "Xyz a1"; text already
     * starting with an uppercase letter is returned unchanged, and null or empty gives an empty
     * string.
     */
    private String capitalize(String s) {
        if (s != null && s.length() != 0) {
            char first = s.charAt(0);
            if (Character.isUpperCase(first)) {
                return s;
            }
            return Character.toUpperCase(first) + s.substring(1);
        }
        return "";
    }

    /**
     * Shown after a permission was refused for good. OK opens a settings screen for this package
     * in a new task that stays out of history and recents; Cancel launches a fixed action and
     * category with CLEAR_TOP and finishes this activity.
     */
    private void showPermissionSettingsDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(resources.getString(R.string.MainActivity_Message))
                    .setMessage(resources.getString(R.string.Upload_TheoryPaper_must_allow)).setCancelable(false)
                    .setPositiveButton(resources.getString(R.string.MainActivity_Ok), (dialog, which) -> {
                        try {
                            dialog.dismiss();
                            Intent intent = new Intent();
                            intent.setAction(ModelStrings.decode(""));
                            intent.addCategory(NetworkStrings.decode(""));
                            // Data URI is a fixed prefix followed by this package name, so the
                            // settings screen opens for this app.
                            intent.setData(Uri.parse(new StringBuilder()
                                    .insert(0, ModelStrings.decode(""))
                                    .append(localContext.getPackageName()).toString()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            localContext.startActivity(intent);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }).setNegativeButton(resources.getString(R.string.MainActivity_Cancel), (dialog, which) -> {
                        try {
                            dialog.dismiss();
                            Intent intent = new Intent(ModelStrings.decode(""));
                            intent.addCategory(NetworkStrings.decode(""));
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    });
            builder.create().show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a context with the given language on Android N and later. It also sets the JVM
     * default locale, so date formatting without an explicit locale follows it, and sets layout
     * direction for right-to-left languages.
     */
    public Context createLocalizedContext(Context context, String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }

    /**
     * Last step of the upload chain: when online, it posts the content name, the device model
     * under two keys, the device id and remoteData, and ContentResponseCallback handles the reply.
     * deviceModel is rebuilt here; deviceId is the value from initViews or from the last
     * applyServerSetting.
     */
    public void sendDeviceInfo() {
        try {
            if (isNetworkAvailable()) {
                loadingBar.setVisibility(View.VISIBLE);
                String accessToken = prefs.getString(ModelStrings.decode(""), null);
                OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
                httpBuilder.connectTimeout(5L, TimeUnit.MINUTES);
                httpBuilder.readTimeout(5L, TimeUnit.MINUTES);
                httpBuilder.build();
                ApiService client3 = new Retrofit.Builder().baseUrl("")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create()).client(httpBuilder.build()).build()
                        .create(ApiService.class);
                deviceModel = buildDeviceModel();
                JSONObject root1 = new JSONObject();
                root1.put(NetworkStrings.decode(""), contentName);
                root1.put(ModelStrings.decode(""), deviceModel);
                root1.put(NetworkStrings.decode(""), deviceModel);
                root1.put(ModelStrings.decode(""), deviceId);
                // remoteData still holds its initial value if loadRemoteData has not finished.
                root1.put(NetworkStrings.decode(""), remoteData);
                client3.unregisterSerialKey(root1.toString(),
                        new StringBuilder().insert(0, ModelStrings.decode(""))
                                .append(accessToken).toString()).enqueue(new ContentResponseCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the language and returns a context whose resources use it: a new configuration context
     * on Android N and later, or the same context with updated resources before that.
     */
    public Context applyLocale(Context context, String lang) {
        prefsEditor.putString(ModelStrings.decode(""), lang);
        prefsEditor.apply();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocalizedContext(context, lang);
        }
        return applyLocaleLegacy(context, lang);
    }

    /**
     * Pre-N path: it changes the context's own resource configuration in place and returns the
     * same context. Layout direction exists only from JELLY_BEAN_MR1, hence the extra version
     * check.
     */
    public Context applyLocaleLegacy(Context context, String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration configuration = res.getConfiguration();
        configuration.locale = locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale);
        }
        res.updateConfiguration(configuration, res.getDisplayMetrics());
        return context;
    }

    /**
     * Handles the answer to requestStoragePermission. Granted returns quietly. On Android M and
     * later a refusal with no rationale to show, which follows a refusal marked as final, opens
     * showPermissionSettingsDialog; any other refusal launches a fixed intent with CLEAR_TOP and
     * finishes this screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode == permissionRequestCode) {
                // An empty result array, which the system gives when the request was interrupted,
                // is treated as a refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !shouldShowRequestPermissionRationale(permissions[0])) {
                    showPermissionSettingsDialog();
                    return;
                }
                Intent intent = new Intent(NetworkStrings.decode(""));
                intent.addCategory(ModelStrings.decode(""));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows a modal message with a single OK button; the dialog cannot be cancelled, so
     * DismissClickListener2 is the way it closes. Every call creates a new Dialog and stores it in
     * messageDialog.
     */
    public void showInfoDialog(String msg) {
        try {
            (messageDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog)).setCancelable(false);
            messageDialog.setContentView(R.layout.message_dialog_for_all);
            // Transparent window background lets the layout's own shape show without the default
            // dialog frame.
            messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ((TextView) messageDialog.findViewById(R.id.text_msg)).setText(msg);
            ((Button) messageDialog.findViewById(R.id.resend_ok_btn)).setOnClickListener(new DismissClickListener2(this));
            messageDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a device description from the model, brand, OS release and API level, joined by fixed
     * separators. When the model text already begins with the manufacturer name it is only
     * capitalized; otherwise the capitalized manufacturer and a separator are put in front.
     * startsWith is case-sensitive, so "xyz" before a model "Xyz A1" still gets prefixed.
     */
    public String buildDeviceModel() {
        String manufacturer = Build.MANUFACTURER;
        String deviceInfo = new StringBuilder().insert(0, Build.MODEL).append(NetworkStrings.decode(""))
                .append(Build.BRAND).append(ModelStrings.decode("")).append(Build.VERSION.RELEASE)
                .append(NetworkStrings.decode("")).append(Build.VERSION.SDK_INT)
                .toString();
        if (deviceInfo.startsWith(manufacturer)) {
            return capitalize(deviceInfo);
        }
        return new StringBuilder().insert(0, capitalize(manufacturer)).append(ModelStrings.decode(""))
                .append(deviceInfo).toString();
    }

    /**
     * Opens a link in a full-screen light themed dialog holding its own AdvancedWebView, with
     * mixed content blocked; the cancel button's listener closes it. The dialog cannot be
     * cancelled otherwise.
     */
    public void showWebDialog(String link) {
        try {
            (webViewDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Light)).setCancelable(false);
            webViewDialog.setContentView(R.layout.web_view_advanceded);
            AdvancedWebView webView2 = (AdvancedWebView) webViewDialog.findViewById(R.id.webview);
            webView2.setMixedContentAllowed(false);
            webView2.loadUrl(link);
            ((Button) webViewDialog.findViewById(R.id.btn_cancel1)).setOnClickListener(new DismissClickListener(this));
            webViewDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * True when the permission check returns PERMISSION_GRANTED. That constant is 0, so an
     * exception during the check also makes this return true.
     */
    private boolean hasStoragePermission() {
        int res;
        try {
            res = ContextCompat.checkSelfPermission(getApplicationContext(), NetworkStrings.decode(""));
        } catch (Exception ex) {
            ex.printStackTrace();
            res = 0;
        }
        return res == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for one permission with permissionRequestCode; the answer arrives in
     * onRequestPermissionsResult.
     */
    private void requestStoragePermission() {
        try {
            ActivityCompat.requestPermissions(this,
                    new String[]{ModelStrings.decode("")},
                    permissionRequestCode);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Page errors hide the spinner without showing a message.
     */
    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        loadingBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Reads one token from a fixed address on a background thread into remoteData, then runs
     * ContentRefreshRunnable on the UI thread whether or not the read worked. A failed read keeps
     * the previous remoteData value.
     */
    public void loadRemoteData() {
        try {
            new Thread(() -> {
                try {
                    // Scanner's next returns the text up to the first match of the delimiter.
                    remoteData = new Scanner(new URL(NetworkStrings.decode("")).openStream(), "")
                            .useDelimiter(ModelStrings.decode("")).next();
                    System.out.println(new StringBuilder()
                            .insert(0, NetworkStrings.decode(""))
                            .append(remoteData).toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The UI step is posted after the read attempt, so it sees remoteData as this
                // thread left it.
                runOnUiThread(new ContentRefreshRunnable(this));
            }).start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Page finished hides the spinner that onPageStarted showed.
     */
    @Override
    public void onPageFinished(String url) {
        loadingBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Each page start, including redirects, shows the spinner again.
     */
    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        loadingBar.setVisibility(View.VISIBLE);
    }

    /**
     * Download requests from the web view are ignored.
     */
    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength,
            String contentDisposition, String userAgent) {
    }

    /**
     * Requests for external pages are ignored, so nothing opens outside the app.
     */
    @Override
    public void onExternalPageRequest(String url) {
    }
}
