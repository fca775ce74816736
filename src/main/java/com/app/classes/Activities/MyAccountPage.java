/*
 * Shows an account web page in a WebView, with a toolbar, bottom navigation, and buttons whose
 * listener classes receive this activity so they can call back into it. onCreate reads the
 * language and saved page from shared preferences, applies the locale, sets up the WebView and
 * wires the listeners, then may ask for a runtime permission. Each server method builds its own
 * OkHttp client and Retrofit instance, shows the shared spinner and enqueues a call whose callback
 * class gets this activity. Some handlers chain further requests: saveProfileFromJson ends by
 * calling fetchAnalyticsList, and storeDetailsFromJson ends by calling sendFcmToken, which then
 * acts on pendingAction. The methods share prefs, prefsEditor, localStore and progressBar2, so
 * setupProgressBar and showSerialKeyDialog must run before the methods that read those fields.
 */
package com.app.classes.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.github.ybq.android.spinkit.style.Circle;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hj.classes.AppConstants;
import com.hj.classes.R;
import com.hj.classes.Models.ItemMeta;
import com.hj.classes.Models.MediaInfo;
import com.hj.classes.Models.Message2;
import com.hj.classes.Models.Record;
import com.hj.classes.Network.ApiService;
import com.hj.classes.Network.MediaItem2;
import com.hj.classes.TheoryPapers.TouchUtils.DeveloperOptionKeys;
import com.hj.classes.database.DatabaseHelper;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Every public method here catches its own exceptions and only prints them, so a failure partway
 * through leaves earlier side effects in place, such as preference writes, shown dialogs or a
 * visible spinner.
 */
public class MyAccountPage extends AppCompatActivity {

    /**
     * Local database for tasks, device records, profile rows and item statistics. It is created in
     * onCreate, so any method that touches it before then throws, and that method's catch block
     * swallows the error.
     */
    DatabaseHelper localStore;
    WebView webView;
    /**
     * Editor and reader for the same private preferences file. Writes go through apply(), which
     * commits asynchronously, while reads through prefs see the in-memory values at once.
     */
    SharedPreferences.Editor prefsEditor;
    SharedPreferences prefs;
    /**
     * Each show method builds a fresh Dialog and stores it in its field, replacing any earlier
     * one, so the close listeners can reach the dialog that is currently showing.
     */
    Dialog teacherDialog, messageDialog, backupDialog, permissionDialog, languageDialog, serialKeyDialog, profileDialog;
    /**
     * baseUrl starts from the shared constant, and onCreate appends the stored page path to it
     * before loading it.
     */
    String cachedText, pageText, userName, baseUrl = EMPTY_TEXT, languageCode, deviceInfo, deviceToken;
    /**
     * Holds the last array read by storeDetailsFromJson; it is null when the response had no array
     * under that key.
     */
    JSONArray jsonItems;
    View badgeView;
    Resources resources;
    BottomNavigationView bottomNavigation;
    ProgressBar webProgress;
    Button dashboardButton, englishButton, gujaratiButton;
    Context localizedContext;
    Locale locale;
    MediaItem2[] cachedEntries, entries;
    EditText serialKeyInput;
    /**
     * Chooses what sendFcmToken does after it sends its request: 1 opens MainActivity, 2 shows the
     * serial key dialog, 3 restarts this page, and 5 shows the profile dialog. Any other value
     * does nothing, and each handled value is reset to 0 so it runs only once.
     */
    int pendingAction = 0;
    boolean pageLoaded, dialogShown;
    boolean hasAccepted, isBusy;
    /**
     * Shared constant used as the preferences file name, as the Retrofit base URL, as the argument
     * of every decode call, and as the prefix that turns the badge count into text.
     */
    public static final String EMPTY_TEXT = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // Both the editor and the reader open the same file name with MODE_PRIVATE, so values
            // written here are the ones read back elsewhere in the class.
            prefsEditor = getSharedPreferences(EMPTY_TEXT, MODE_PRIVATE).edit();
            prefs = getSharedPreferences(EMPTY_TEXT, MODE_PRIVATE);
            // When no language is stored, the fallback code is applied at once, and then setLocale
            // runs again below. A stored language gets only the second call.
            languageCode = prefs.getString(Message2.decode(EMPTY_TEXT), null);
            if (languageCode == null) {
                languageCode = EMPTY_TEXT;
                setLocale(languageCode);
            }
            setLocale(languageCode);
            // localizedContext carries the chosen language. The resources field taken from it is
            // what handleResponse uses for its "record not found" text, while setLocale changes
            // the base context that the layout inflation uses.
            localizedContext = localizeContext(MyAccountPage.this, languageCode);
            resources = localizedContext.getResources();
            setContentView(R.layout.website_display);
            // Computed once here and reused in submitProfileUpdate, so it reflects the device at
            // the time the activity was created.
            deviceInfo = buildDeviceInfo();
            localStore = new DatabaseHelper(this);
            Toolbar toolbar = findViewById(R.id.toolbar1);
            toolbar.setTitle(EMPTY_TEXT);
            setSupportActionBar(toolbar);
            bottomNavigation = findViewById(R.id.bottomNavigationView);
            bottomNavigation.setOnNavigationItemSelectedListener(navListener);
            String languageValue;
            // A missing value under this key means no language was chosen yet, so the language
            // dialog opens over the page at startup. The page still loads underneath it.
            languageValue = prefs.getString(DeveloperOptionKeys.decode(EMPTY_TEXT), null);
            if (languageValue == null) {
                showLanguageDialog();
            }
            webProgress = findViewById(R.id.progressbar);
            // When a page path is stored, it is appended to baseUrl and loaded; otherwise the
            // fixed constant address is loaded.
            String toServe = prefs.getString(Message2.decode(EMPTY_TEXT), null);
            webView = findViewById(R.id.web_website);
            webProgress.setVisibility(View.VISIBLE);
            // configureWebView runs first. The settings block below then sets JavaScript, wide
            // viewport, overview mode and zoom controls again, and adds setSupportZoom, which
            // configureWebView does not set.
            configureWebView(webView);
            if (toServe != null) {
                baseUrl = baseUrl + toServe;
                webView.loadUrl(baseUrl);
            } else {
                webView.loadUrl(EMPTY_TEXT);
            }
            WebSettings showWebView = webView.getSettings();
            showWebView.setJavaScriptEnabled(true);
            showWebView.setUseWideViewPort(true);
            showWebView.setLoadWithOverviewMode(true);
            showWebView.setSupportZoom(true);
            showWebView.setBuiltInZoomControls(true);
            showWebView.setDisplayZoomControls(false);
            // The page and chrome clients are given this activity so they can reach its fields and
            // methods while pages load.
            webView.setWebViewClient(new LoginFormHolder(MyAccountPage.this));
            webView.setWebChromeClient(new MyAccountChromeClient(MyAccountPage.this));
            dashboardButton = findViewById(R.id.btn_dashboard);
            dashboardButton.setOnClickListener(new MyAccountClickListener(MyAccountPage.this));
            Button logoutButton = findViewById(R.id.btn_logout);
            logoutButton.setOnClickListener(new LogoutClickListener(MyAccountPage.this));
            Button subscriptionButton = findViewById(R.id.my_subscription);
            subscriptionButton.setOnClickListener(new MyAccountPageClickListener(MyAccountPage.this));
            Button refreshButton = findViewById(R.id.refreshView);
            // A missing key reads as 0, so the refresh button stays hidden until a nonzero int is
            // stored under this key.
            if (prefs.getInt(DeveloperOptionKeys.decode(EMPTY_TEXT), 0) == 0) {
                refreshButton.setVisibility(View.GONE);
            } else {
                refreshButton.setVisibility(View.VISIBLE);
            }
            refreshButton.setOnClickListener(new AccountSubmitClickListener(MyAccountPage.this));
            // Must run before any network method, because they all call
            // progressBar2.setVisibility. If progressBar2 were still null, that call would throw
            // inside their try blocks and no request would be sent.
            setupProgressBar();
            // Ask for the runtime permission unless a rationale should be shown first
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                // A true rationale result means the user has declined before, so this path sends
                // no request. On API level 32 itself this block runs, but requestPermission's
                // stricter check sends nothing.
                if (!shouldShowRequestPermissionRationale(Message2.decode(EMPTY_TEXT))) {
                    requestPermission();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code that onRequestPermissionsResult compares against; results with any other code
     * are ignored there.
     */
    final int permissionRequestCode = 112;

    /**
     * Sends a request only above API level 32. Whether the system shows a prompt or answers at
     * once is decided by the platform, and the outcome arrives in onRequestPermissionsResult.
     */
    public void requestPermission() {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                ActivityCompat.requestPermissions(this, new String[]{DeveloperOptionKeys.decode(EMPTY_TEXT)}, permissionRequestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty string returns without touching the store or the badge. A non-empty array
     * replaces all stored tasks by clearing and then inserting each element, while an empty array
     * keeps the old tasks. In both cases the badge is refreshed afterwards. If a malformed element
     * throws mid-loop, the tasks already cleared stay gone, only the earlier elements are stored,
     * and the badge is not refreshed.
     */
    public void storeItemsFromJson(String jsonResponse) {
        try {
            if (jsonResponse == null || jsonResponse.isEmpty()) return;
            JSONArray jsonArray = new JSONArray(jsonResponse);
            if (jsonArray.length() != 0) {
                // Clearing only when the count is positive avoids a delete on an empty table.
                // Clearing before the loop makes the stored list match this response instead of
                // accumulating duplicates.
                if (localStore.taskCount() > 0) localStore.clearTasks();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String id = jsonObject.optString(DeveloperOptionKeys.decode(EMPTY_TEXT));
                    String thumbnail = jsonObject.optString(Message2.decode(EMPTY_TEXT));
                    String date = jsonObject.optString(DeveloperOptionKeys.decode(EMPTY_TEXT));
                    String subject = jsonObject.optString(Message2.decode(EMPTY_TEXT));
                    // optBoolean yields false for a missing or non-boolean value, so such entries
                    // are stored with index 0; true becomes 1.
                    boolean isNeverRemind = jsonObject.optBoolean(DeveloperOptionKeys.decode(EMPTY_TEXT));
                    int count = jsonObject.optInt(Message2.decode(EMPTY_TEXT));
                    int isNever = isNeverRemind ? 1 : 0;
                    MediaItem2 entry = new MediaItem2();
                    entry.setCount(count);
                    entry.setThumbnail(thumbnail);
                    entry.setId(id);
                    entry.setDate(date);
                    entry.setSubject(subject);
                    entry.setIndex(isNever);
                    localStore.insertTask(entry);
                }
            }
            showBadge();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared spinner that each network method makes visible before sending. No method in this
     * class hides it again.
     */
    ProgressBar progressBar2;

    /**
     * Replaces the bar's default indeterminate drawable with the SpinKit Circle animation. It is
     * called once from onCreate.
     */
    private void setupProgressBar() {
        try {
            progressBar2 = findViewById(R.id.progressBar);
            Circle doubleBounce = new Circle();
            progressBar2.setIndeterminateDrawable(doubleBounce);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a client with 2-minute connect and read timeouts. The first build() result is
     * discarded, and Retrofit gets a second client built from the same builder. The body holds the
     * stored user id, or JSON null if none is stored, and an explicit JSON null under the second
     * key. It is posted to the endpoint named by the FCMPushMessages string resource.
     */
    public void sendPushMessages() {
        try {
            OkHttpClient.Builder client = new OkHttpClient.Builder();
            client.connectTimeout(2, TimeUnit.MINUTES);
            client.readTimeout(2, TimeUnit.MINUTES);
            client.build();
            Retrofit adapter = new Retrofit.Builder().baseUrl(EMPTY_TEXT)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client.build()).build();
            ApiService api = adapter.create(ApiService.class);
            JSONObject jsonObject = new JSONObject();
            String userId = prefs.getString(Message2.decode(EMPTY_TEXT), null);
            jsonObject.put(DeveloperOptionKeys.decode(EMPTY_TEXT), userId);
            jsonObject.put(Message2.decode(EMPTY_TEXT), JSONObject.NULL);
            // The JSON text is trimmed before sending. The reply goes to the callback class, which
            // is given this activity.
            Call<String> call = api.postBodyToUrl(getResources().getString(R.string.FCMPushMessages), jsonObject.toString().trim());
            call.enqueue(new MyAccountPageCallback2(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * From API 24 a new configuration context is returned and the original stays unchanged. On
     * older versions the context's own resources are changed in place and the same object is
     * returned.
     */
    public Context localizeContext(Context context, String languageCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocalizedContext(context, languageCode);
        } else {
            return updateContextLocale(context, languageCode);
        }
    }

    /**
     * Sets the process-wide default Locale as well, so later date and number formatting anywhere
     * in the app follows this language.
     */
    public Context updateContextLocale(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        // setLayoutDirection exists only from API 17, so older devices keep their current text
        // direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale);
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    /**
     * Returns a separate context whose resources resolve strings in the given language. The
     * activity's own resources are switched separately by setLocale.
     */
    public Context createLocalizedContext(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }

    /**
     * Stores the new Locale in the locale field and pushes it into the base context's resources
     * through updateConfiguration. Unlike the two helpers above, it sets neither the default
     * Locale nor the layout direction.
     */
    public void setLocale(String languageCode) {
        try {
            Resources resources = getResources();
            locale = new Locale(languageCode);
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins model, brand, OS release and SDK level with separators. The manufacturer is put in
     * front only when the model string does not already start with it. For example, manufacturer
     * "Maker" with model "Maker X1" gives "Maker X1…" unchanged, while manufacturer "maker" with
     * model "X1" gives "Maker", a separator, then "X1…".
     */
    public String buildDeviceInfo() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL + DeveloperOptionKeys.decode(EMPTY_TEXT) + Build.BRAND + Message2.decode(EMPTY_TEXT) + Build.VERSION.RELEASE
                + DeveloperOptionKeys.decode(EMPTY_TEXT) + Build.VERSION.SDK_INT;
        // startsWith is case-sensitive, so a manufacturer that differs only in letter case from
        // the model's start is still prepended.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + Message2.decode(EMPTY_TEXT) + model;
        }
    }

    /**
     * Null or empty input returns the shared constant. Otherwise only the first character is
     * upper-cased, so "maker" becomes "Maker" and "MAKER" is returned as it is.
     */
    private String capitalize(String string) {
        if (string == null || string.length() == 0) {
            return EMPTY_TEXT;
        }
        char first = string.charAt(0);
        if (Character.isUpperCase(first)) {
            return string;
        } else {
            return Character.toUpperCase(first) + string.substring(1);
        }
    }

    /**
     * Builds an intent from the stored action string and a URI whose scheme-specific part is this
     * app's package name, then starts it. If no activity handles it, startActivity throws, and
     * this method has no catch.
     */
    final void openAppSettings() {
        Intent intent = new Intent(DeveloperOptionKeys.decode(EMPTY_TEXT));
        Uri uri = Uri.fromParts(Message2.decode(EMPTY_TEXT), getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Applies the main WebView settings: JavaScript and DOM storage on, no cache, wide viewport
     * with overview mode, and pinch zoom without on-screen buttons. The user agent is replaced
     * completely, not extended.
     */
    private void configureWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The software layer set here is replaced by the hardware layer set at the end of this
        // method, so hardware rendering is what stays in effect.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(false);
        // This is a static, process-wide switch, so remote debugging follows AppConstants.DEBUG
        // for every WebView in the app.
        WebView.setWebContentsDebuggingEnabled(AppConstants.DEBUG);
        String userAgent = DeveloperOptionKeys.decode(EMPTY_TEXT);
        webView.getSettings().setUserAgentString(userAgent);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    /**
     * Adds a count badge only when the database reports a nonzero count. The badge is placed on
     * the second bottom-navigation item, at index 1, which relies on the view's first child being
     * its menu view. A count of 0 adds nothing and leaves any existing badge as it is.
     */
    public void showBadge() {
        try {
            long noOfTasks = localStore.queryCount();
            if (noOfTasks != 0) {
                BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) bottomNavigation.getChildAt(0);
                View v = bottomNavigationMenuView.getChildAt(1);
                BottomNavigationItemView itemView = (BottomNavigationItemView) v;
                badgeView = LayoutInflater.from(this).inflate(R.layout.custom_badge_layout, bottomNavigationMenuView, false);
                TextView notificationsBadgeTextView;
                notificationsBadgeTextView = badgeView.findViewById(R.id.notifications_badge);
                // Adding the count to the string constant converts the long to text, so 3 tasks
                // shows as "3".
                String count = EMPTY_TEXT + noOfTasks;
                notificationsBadgeTextView.setText(count);
                itemView.addView(badgeView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created during construction with this activity, so it already exists when onCreate attaches
     * it to the bottom navigation.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navListener = new MyAccountNavListener(MyAccountPage.this);

    /**
     * Only results for request code 112 are handled. An empty grantResults array, which arrives
     * when the request is interrupted, counts as a denial, so the permission dialog appears.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                showPermissionDialog();
            }
        }
    }

    /**
     * A null or empty activation log shows a message and sends nothing. Otherwise it reads an int
     * id from the log, using 0 when the field is missing, and posts it as the JSON body. The URL
     * is a prefix plus the stored user id, and the client uses 2-minute timeouts. Invalid JSON
     * throws after the spinner is already showing.
     */
    public void verifyAccount(String responseActivationLog) {
        try {
            if (responseActivationLog == null || responseActivationLog.isEmpty()) {
                showMessageDialog(DeveloperOptionKeys.decode(EMPTY_TEXT));
                return;
            }
            progressBar2.setVisibility(View.VISIBLE);
            String userId = prefs.getString(DeveloperOptionKeys.decode(EMPTY_TEXT), null);
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(EMPTY_TEXT)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create());
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.connectTimeout(2, TimeUnit.MINUTES);
            httpClient.readTimeout(2, TimeUnit.MINUTES);
            httpClient.build();
            builder.client(httpClient.build());
            Retrofit retrofit = builder.build();
            ApiService service = retrofit.create(ApiService.class);
            JSONObject jsonResponse = new JSONObject(responseActivationLog);
            int id = jsonResponse.optInt(Message2.decode(EMPTY_TEXT));
            JSONObject jsonData = new JSONObject();
            jsonData.put(DeveloperOptionKeys.decode(EMPTY_TEXT), id);
            String URL = Message2.decode(EMPTY_TEXT) + userId;
            Call<String> call = service.retrieveActivationLog(jsonData.toString(), URL);
            call.enqueue(new MyAccountCallback(MyAccountPage.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * number selects the page: 1, 2 and 3 load fixed addresses, 4 loads the constant address, and
     * 9 loads the caller's url. Any other number opens the dialog with nothing loaded, and url is
     * ignored unless number is 9. JavaScript is turned on only in the branch that runs.
     */
    public void showWebDialog(int number, String url) {
        try {
            // Uses a full-screen light theme and cannot be dismissed with back or an outside tap,
            // so the close button's listener is the only way out.
            teacherDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            teacherDialog.setCancelable(false);
            teacherDialog.setContentView(R.layout.teacher_profile);
            WebView webProfileView = teacherDialog.findViewById(R.id.web_teacher);
            if (number == 1) {
                WebSettings webProfileSettings = webProfileView.getSettings();
                webProfileSettings.setJavaScriptEnabled(true);
                webProfileView.loadUrl(DeveloperOptionKeys.decode(EMPTY_TEXT));
            }
            if (number == 2) {
                WebSettings webTermsView = webProfileView.getSettings();
                webTermsView.setJavaScriptEnabled(true);
                webProfileView.loadUrl(Message2.decode(EMPTY_TEXT));
            }
            if (number == 3) {
                WebSettings webPrivacyPolicyView = webProfileView.getSettings();
                webPrivacyPolicyView.setJavaScriptEnabled(true);
                webProfileView.loadUrl(DeveloperOptionKeys.decode(EMPTY_TEXT));
            }
            if (number == 4) {
                WebSettings webAppView = webProfileView.getSettings();
                webAppView.setJavaScriptEnabled(true);
                webProfileView.loadUrl(EMPTY_TEXT);
            }
            if (number == 9) {
                WebSettings UrlView = webProfileView.getSettings();
                UrlView.setJavaScriptEnabled(true);
                webProfileView.loadUrl(url);
            }
            Button cleanBtn = teacherDialog.findViewById(R.id.btn_cancel1);
            cleanBtn.setOnClickListener(new AccountDialogCloseListener(MyAccountPage.this));
            teacherDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when offline, apart from the toast from isNetworkAvailable. It reads
     * serialKeyInput, which only showSerialKeyDialog assigns; before that dialog has shown, the
     * read throws and no request goes out. The client uses 5-minute timeouts.
     */
    public void submitProfileUpdate() {
        try {
            if (isNetworkAvailable()) {
                progressBar2.setVisibility(View.VISIBLE);
                String token = prefs.getString(Message2.decode(EMPTY_TEXT), null);
                Retrofit.Builder builder = new Retrofit.Builder()
                        .baseUrl(EMPTY_TEXT)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create());
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                httpClient.connectTimeout(5, TimeUnit.MINUTES);
                httpClient.readTimeout(5, TimeUnit.MINUTES);
                httpClient.build();
                builder.client(httpClient.build());
                Retrofit retrofit = builder.build();
                ApiService service = retrofit.create(ApiService.class);
                // The customer id is read as a long and defaults to 0 when missing. A value stored
                // under this key with another type makes getLong throw.
                long customerID = prefs.getLong(DeveloperOptionKeys.decode(EMPTY_TEXT), 0);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(Message2.decode(EMPTY_TEXT), serialKeyInput.getText().toString());
                jsonObject.put(DeveloperOptionKeys.decode(EMPTY_TEXT), customerID);
                jsonObject.put(Message2.decode(EMPTY_TEXT), DeveloperOptionKeys.decode(EMPTY_TEXT));
                jsonObject.put(Message2.decode(EMPTY_TEXT), JSONObject.NULL);
                // Literal type code 3 sent with the serial key. deviceInfo is sent under two keys,
                // followed by the userName field.
                jsonObject.put(DeveloperOptionKeys.decode(EMPTY_TEXT), 3);
                jsonObject.put(Message2.decode(EMPTY_TEXT), deviceInfo);
                jsonObject.put(DeveloperOptionKeys.decode(EMPTY_TEXT), deviceInfo);
                jsonObject.put(Message2.decode(EMPTY_TEXT), userName);
                JSONObject jsonRecord = new JSONObject();
                // The field object is nested under one outer key, and the outer object is the
                // body. The second argument is a prefix plus the stored token, which becomes
                // "null" text when no token is stored.
                jsonRecord.put(DeveloperOptionKeys.decode(EMPTY_TEXT), jsonObject);
                Call<String> call = service.activateSerialKey(jsonRecord.toString(), Message2.decode(EMPTY_TEXT) + token);
                call.enqueue(new MyAccountCallback3(MyAccountPage.this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The transparent window background lets the layout draw its own shape. The dialog cannot be
     * cancelled, so only the OK button's listener closes it.
     */
    public void showMessageDialog(String msg) {
        try {
            messageDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            messageDialog.setCancelable(false);
            messageDialog.setContentView(R.layout.message_dialog_for_all);
            messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView msgText = messageDialog.findViewById(R.id.text_msg);
            msgText.setText(msg);
            Button cleanBtn = messageDialog.findViewById(R.id.resend_ok_btn);
            cleanBtn.setOnClickListener(new MyAccountDismissListener2(MyAccountPage.this));
            messageDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Name and mobile number come from prefs with a label prefix. A missing value is concatenated
     * as the text "null". The mobile number goes into the view whose id is email.
     */
    public void showProfileDialog() {
        try {
            profileDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            profileDialog.setCancelable(false);
            profileDialog.setContentView(R.layout.my_profile);
            TextView name = profileDialog.findViewById(R.id.name);
            TextView email = profileDialog.findViewById(R.id.email);
            String nameText = prefs.getString(Message2.decode(EMPTY_TEXT), null);
            String mobile_no = prefs.getString(DeveloperOptionKeys.decode(EMPTY_TEXT), null);
            String formattedName = Message2.decode(EMPTY_TEXT) + nameText;
            String formattedMobileNo = DeveloperOptionKeys.decode(EMPTY_TEXT) + mobile_no;
            name.setText(formattedName);
            email.setText(formattedMobileNo);
            Button back = profileDialog.findViewById(R.id.btn_cancel1);
            back.setOnClickListener(new MyAccountDismissListener4(MyAccountPage.this));
            profileDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The Gujarati and English buttons are kept in fields, not locals, so code outside this method
     * can reach them through the activity. The dialog cannot be cancelled, so a choice must go
     * through its buttons.
     */
    public void showLanguageDialog() {
        try {
            languageDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            languageDialog.setCancelable(false);
            languageDialog.setContentView(R.layout.langague_settings);
            languageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            gujaratiButton = languageDialog.findViewById(R.id.btnGujarati);
            englishButton = languageDialog.findViewById(R.id.btnEnglish);
            Button enterBtn = languageDialog.findViewById(R.id.btnenter);
            gujaratiButton.setOnClickListener(new MyAccountToggleListener(MyAccountPage.this));
            englishButton.setOnClickListener(new MyAccountButtonClickListener(MyAccountPage.this));
            enterBtn.setOnClickListener(new MyAccountRestartListener(MyAccountPage.this));
            languageDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides two rows of the shared layout and sets the weight sum to 2 so the remaining parts
     * share the width. It assigns serialKeyInput, which submitProfileUpdate reads later.
     */
    public void showSerialKeyDialog() {
        try {
            serialKeyDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            serialKeyDialog.setCancelable(false);
            serialKeyDialog.setContentView(R.layout.activate_serial_key);
            LinearLayout linearLayout = serialKeyDialog.findViewById(R.id.k);
            linearLayout.setWeightSum(2);
            RelativeLayout labelAccountr = serialKeyDialog.findViewById(R.id.r111);
            RelativeLayout FromAccountr = serialKeyDialog.findViewById(R.id.r1111);
            labelAccountr.setVisibility(View.GONE);
            FromAccountr.setVisibility(View.GONE);
            Button login_btn = serialKeyDialog.findViewById(R.id.login_btn11);
            serialKeyInput = serialKeyDialog.findViewById(R.id.serial_key);
            // The hint comes from an HTML-formatted string resource, so markup in that resource is
            // rendered and not shown as raw tags.
            serialKeyInput.setHint(Html.fromHtml(getString(R.string.serial_key)));
            Button back = serialKeyDialog.findViewById(R.id.btn_cancel1);
            // The login listener also receives its own button, so it can act on that button, for
            // example to change its state, without looking it up again.
            login_btn.setOnClickListener(new SerialKeyClickListener4(MyAccountPage.this, login_btn));
            back.setOnClickListener(new MyAccountDismissClickListener(MyAccountPage.this));
            serialKeyDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Standard AlertDialog with a title, a message and two buttons, each wired to its own listener
     * class that is given this activity.
     */
    private void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(DeveloperOptionKeys.decode(EMPTY_TEXT));
        builder.setMessage(Message2.decode(EMPTY_TEXT));
        builder.setPositiveButton(DeveloperOptionKeys.decode(EMPTY_TEXT), new ConfirmDialogPositiveListener(MyAccountPage.this));
        builder.setNegativeButton(Message2.decode(EMPTY_TEXT), new MyAccountLogoutListener(MyAccountPage.this));
        builder.show();
    }

    /**
     * Called when the runtime permission is denied. It cannot be cancelled, so the user must press
     * cancel or yes, each handled by its own listener class.
     */
    public void showPermissionDialog() {
        try {
            permissionDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            permissionDialog.setCancelable(false);
            permissionDialog.setContentView(R.layout.permission_dialog);
            permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Button cancelButton = permissionDialog.findViewById(R.id.cancel_btn);
            Button yesButton = permissionDialog.findViewById(R.id.yes_btn);
            cancelButton.setOnClickListener(new PermissionDialogCancelListener(MyAccountPage.this));
            yesButton.setOnClickListener(new MyAccountDismissListener3(MyAccountPage.this));
            permissionDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // An index above 0 means the WebView has an earlier page, so back moves within the site
        // instead of leaving.
        if (webView.copyBackForwardList().getCurrentIndex() > 0) {
            webView.goBack();
        } else {
            // The current URL is saved before leaving. super.onBackPressed finishes this activity,
            // and LauncherActivity then starts with CLEAR_TOP, which removes activities above an
            // existing instance of it.
            prefsEditor.putString(Message2.decode(EMPTY_TEXT), webView.getUrl());
            prefsEditor.apply();
            super.onBackPressed();
            Intent intent = new Intent(getApplicationContext(), LauncherActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Returns true only for a connected and available active network. When offline it shows a long
     * toast as a side effect, so callers only need to skip their work. NetworkInfo is deprecated
     * on newer API levels but still returns data.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getApplicationContext().getSystemService(DeveloperOptionKeys.decode(EMPTY_TEXT));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            return true;
        } else {
            Toast.makeText(getApplicationContext(), Message2.decode(EMPTY_TEXT), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Checks the network first, so offline use shows the toast even when accountRecord is empty.
     * It reads ids and device fields from a nested object and posts them with literal type 2 and
     * status 1. The original record string goes to the callback so the next step can parse it
     * again.
     */
    public void submitSubscription(String accountRecord) {
        try {
            if (isNetworkAvailable()) {
                if (accountRecord == null || accountRecord.isEmpty()) return;
                JSONObject jsonObject = new JSONObject(accountRecord);
                // getJSONObject throws when the nested object is missing, so nothing is sent, and
                // because this happens before the spinner line, the spinner stays hidden.
                JSONObject jsonAccountDtls = jsonObject.getJSONObject(Message2.decode(EMPTY_TEXT));
                long loginId = jsonAccountDtls.optLong(DeveloperOptionKeys.decode(EMPTY_TEXT));
                long batchId = jsonAccountDtls.optLong(Message2.decode(EMPTY_TEXT));
                long courseId = jsonAccountDtls.optLong(DeveloperOptionKeys.decode(EMPTY_TEXT));
                String deviceID1 = jsonAccountDtls.optString(Message2.decode(EMPTY_TEXT));
                String deviceDetails1 = jsonAccountDtls.optString(DeveloperOptionKeys.decode(EMPTY_TEXT));
                progressBar2.setVisibility(View.VISIBLE);
                String en_userid = prefs.getString(Message2.decode(EMPTY_TEXT), null);
                Retrofit.Builder builder = new Retrofit.Builder()
                        .baseUrl(EMPTY_TEXT)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create());
                OkHttpClient.Builder oktHttpClient = new OkHttpClient.Builder();
                oktHttpClient.connectTimeout(5, TimeUnit.MINUTES);
                oktHttpClient.readTimeout(5, TimeUnit.MINUTES);
                oktHttpClient.build();
                builder.client(oktHttpClient.build());
                Retrofit retrofit = builder.build();
                ApiService api = retrofit.create(ApiService.class);
                JSONObject jsonDevice = new JSONObject();
                jsonDevice.put(DeveloperOptionKeys.decode(EMPTY_TEXT), loginId);
                jsonDevice.put(Message2.decode(EMPTY_TEXT), batchId);
                jsonDevice.put(DeveloperOptionKeys.decode(EMPTY_TEXT), courseId);
                jsonDevice.put(Message2.decode(EMPTY_TEXT), deviceID1);
                jsonDevice.put(DeveloperOptionKeys.decode(EMPTY_TEXT), 2);
                jsonDevice.put(Message2.decode(EMPTY_TEXT), deviceDetails1);
                jsonDevice.put(DeveloperOptionKeys.decode(EMPTY_TEXT), 1);
                JSONObject jsonSubDevice = new JSONObject();
                jsonSubDevice.put(Message2.decode(EMPTY_TEXT), jsonDevice);
                // The URL is a prefix plus the stored user id. A missing id is concatenated as
                // "null".
                String url = DeveloperOptionKeys.decode(EMPTY_TEXT) + en_userid;
                Call<String> call = api.createDeviceDetails(jsonSubDevice.toString(), url);
                call.enqueue(new MyAccountPageCallback(MyAccountPage.this, accountRecord));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops with a message when the response is empty or its id is 0. Otherwise it rebuilds a
     * device Record from accountRecord, with the same type 2 and status 1 that submitSubscription
     * sent, stores it locally, clears two preference keys, saves the current page URL and opens
     * MainActivity.
     */
    public void handleResponseDetails(String responseDeviceDetails, String accountRecord) {
        try {
            if (responseDeviceDetails == null || responseDeviceDetails.isEmpty()) {
                showMessageDialog(Message2.decode(EMPTY_TEXT));
                return;
            }
            progressBar2.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject(responseDeviceDetails);
            int deviceDetailsId = jsonObject.optInt(Message2.decode(EMPTY_TEXT));
            if (deviceDetailsId == 0) {
                showMessageDialog(DeveloperOptionKeys.decode(EMPTY_TEXT));
                return;
            }
            // accountRecord is parsed again here and not carried over as an object, so it must be
            // the same JSON string that submitSubscription received.
            JSONObject jsonAccount = new JSONObject(accountRecord);
            JSONObject jsonAccount1 = jsonAccount.getJSONObject(DeveloperOptionKeys.decode(EMPTY_TEXT));
            long loginId = jsonAccount1.optLong(Message2.decode(EMPTY_TEXT));
            long batchId = jsonAccount1.optLong(DeveloperOptionKeys.decode(EMPTY_TEXT));
            long libraryId = jsonAccount1.optLong(Message2.decode(EMPTY_TEXT));
            String deviceId = jsonAccount1.optString(DeveloperOptionKeys.decode(EMPTY_TEXT));
            String deviceDetails = jsonAccount1.optString(Message2.decode(EMPTY_TEXT));
            Record accountRecord1 = new Record();
            accountRecord1.setDeviceDetailsId(deviceDetailsId);
            accountRecord1.setLoginId(loginId);
            accountRecord1.setBatchId(batchId);
            accountRecord1.setLibraryId(libraryId);
            accountRecord1.setDeviceId(deviceId);
            accountRecord1.setTypeId(2);
            accountRecord1.setDeviceDetails(deviceDetails);
            accountRecord1.setStatusId(1);
            long id = localStore.insertRecord(accountRecord1);
            // Only an insert id of exactly 0 counts as failure; any other value, including a
            // negative one, continues to navigation.
            if (!(id != 0)) {
                showMessageDialog(Message2.decode(EMPTY_TEXT));
                return;
            }
            // Putting null removes the key, as SharedPreferences defines. The removals are applied
            // before the current URL is written, in two separate apply batches.
            prefsEditor.putString(DeveloperOptionKeys.decode(EMPTY_TEXT), null);
            prefsEditor.putString(Message2.decode(EMPTY_TEXT), null);
            prefsEditor.apply();
            prefsEditor.putString(DeveloperOptionKeys.decode(EMPTY_TEXT), webView.getUrl());
            prefsEditor.apply();
            Intent intent = new Intent(MyAccountPage.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new Dispatcher limited to one request is created for each call, so the limit serializes
     * requests only on this client, not across calls. The body holds a single stored value, or
     * leaves the key out when none is stored, because JSONObject.put with null removes the entry.
     */
    public void generateToken() {
        try {
            if (isNetworkAvailable()) {
                progressBar2.setVisibility(View.VISIBLE);
                Dispatcher dispatcher = new Dispatcher();
                dispatcher.setMaxRequests(1);
                OkHttpClient.Builder oktHttpClient = new OkHttpClient.Builder().dispatcher(dispatcher);
                oktHttpClient.connectTimeout(5, TimeUnit.MINUTES);
                oktHttpClient.readTimeout(5, TimeUnit.MINUTES);
                oktHttpClient.build();
                Retrofit.Builder builder = new Retrofit.Builder()
                        .baseUrl(EMPTY_TEXT)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create());
                builder.client(oktHttpClient.build());
                Retrofit retrofit = builder.build();
                ApiService api = retrofit.create(ApiService.class);
                String result = prefs.getString(DeveloperOptionKeys.decode(EMPTY_TEXT), null);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(Message2.decode(EMPTY_TEXT), result);
                // The endpoint comes from the GenerateToken11 string resource. The reply goes to
                // the callback class along with this activity.
                Call<String> call = api.postBodyToUrlTertiary(getResources().getString(R.string.GenerateToken11), jsonObject.toString());
                call.enqueue(new MyAccountResponseCallback(MyAccountPage.this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Success requires both that the message fully matches the stored pattern, since
     * String.matches checks the whole string, and that the id equals 1. Anything else shows the
     * message, which may be empty. For example, id 1 with a matching message and type 4 goes to
     * submitSubscription; id 2 shows the message and stops.
     */
    public void handleResponse(String accountResponse) {
        try {
            if (accountResponse == null || accountResponse.isEmpty()) {
                showMessageDialog(resources.getString(R.string.MainActivity_Record_not_found));
                return;
            }
            JSONObject jsonObject = new JSONObject(accountResponse);
            // getJSONObject throws when the nested object is missing, so such a response shows no
            // dialog and only prints the exception.
            JSONObject jsonAccount1 = jsonObject.getJSONObject(Message2.decode(EMPTY_TEXT));
            int AccountId = jsonAccount1.optInt(DeveloperOptionKeys.decode(EMPTY_TEXT));
            String errorMessage = jsonAccount1.optString(Message2.decode(EMPTY_TEXT));
            int userStatusId = 1;
            boolean errorMessages = errorMessage.matches(DeveloperOptionKeys.decode(EMPTY_TEXT));
            if (!(errorMessages && AccountId == userStatusId)) {
                showMessageDialog(errorMessage);
                return;
            }
            int type = jsonAccount1.optInt(Message2.decode(EMPTY_TEXT));
            // Type 4 hands the whole response to submitSubscription, which registers the device
            // before navigating. Other types clear the same two keys and open MainActivity
            // directly.
            if (type == 4) {
                submitSubscription(accountResponse);
                return;
            }
            prefsEditor.putString(DeveloperOptionKeys.decode(EMPTY_TEXT), null);
            prefsEditor.putString(Message2.decode(EMPTY_TEXT), null);
            prefsEditor.apply();
            prefsEditor.putString(DeveloperOptionKeys.decode(EMPTY_TEXT), webView.getUrl());
            prefsEditor.apply();
            Intent intent = new Intent(MyAccountPage.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the URL from a prefix, the stored customer id and a suffix, then sends it as the
     * second argument of postBodyToUrlTertiary. The endpoint comes from a string resource, and the
     * client is limited to one request at a time with 5-minute timeouts.
     */
    public void fetchCustomer() {
        try {
            if (isNetworkAvailable()) {
                progressBar2.setVisibility(View.VISIBLE);
                Dispatcher dispatcher = new Dispatcher();
                dispatcher.setMaxRequests(1);
                OkHttpClient.Builder oktHttpClient = new OkHttpClient.Builder().dispatcher(dispatcher);
                oktHttpClient.connectTimeout(5, TimeUnit.MINUTES);
                oktHttpClient.readTimeout(5, TimeUnit.MINUTES);
                oktHttpClient.build();
                Retrofit.Builder builder = new Retrofit.Builder()
                        .baseUrl(EMPTY_TEXT)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create());
                builder.client(oktHttpClient.build());
                Retrofit retrofit = builder.build();
                ApiService api = retrofit.create(ApiService.class);
                String customerId = prefs.getString(DeveloperOptionKeys.decode(EMPTY_TEXT), null);
                String URL = Message2.decode(EMPTY_TEXT) + customerId + DeveloperOptionKeys.decode(EMPTY_TEXT);
                Call<String> call = api.postBodyToUrlTertiary(getResources().getString(R.string.NopApi_GetCustomerByGuid1), URL);
                call.enqueue(new MyAccountSaveCallback(MyAccountPage.this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the nested profile object and turns its booleans into 1 or 0. It writes the fields to
     * prefs in one apply batch, then inserts or updates the local profile row keyed by batch id.
     * It calls fetchAnalyticsList last, so that request starts only after the profile is stored. A
     * parse failure skips all of this.
     */
    public void saveProfileFromJson(String userJson) {
        try {
            JSONObject jsonObject = new JSONObject(userJson);
            JSONObject jsonUserDtls = jsonObject.getJSONObject(Message2.decode(EMPTY_TEXT));
            int type_id = jsonUserDtls.optInt(DeveloperOptionKeys.decode(EMPTY_TEXT));
            long batch_id = jsonUserDtls.optLong(Message2.decode(EMPTY_TEXT));
            String name = jsonUserDtls.optString(DeveloperOptionKeys.decode(EMPTY_TEXT));
            String email_id = jsonUserDtls.optString(Message2.decode(EMPTY_TEXT));
            String mobile_no = jsonUserDtls.optString(DeveloperOptionKeys.decode(EMPTY_TEXT));
            long sub_id = jsonUserDtls.optLong(Message2.decode(EMPTY_TEXT));
            boolean afterActivation = jsonUserDtls.optBoolean(DeveloperOptionKeys.decode(EMPTY_TEXT));
            int afterActivationId = afterActivation ? 1 : 0;
            boolean isNotify = jsonUserDtls.optBoolean(Message2.decode(EMPTY_TEXT));
            String userName = jsonUserDtls.optString(DeveloperOptionKeys.decode(EMPTY_TEXT));
            String profile_picture = jsonUserDtls.optString(Message2.decode(EMPTY_TEXT));
            String token = jsonUserDtls.optString(DeveloperOptionKeys.decode(EMPTY_TEXT));
            int isCreatedOn = jsonUserDtls.optInt(Message2.decode(EMPTY_TEXT));
            int isNotifys = isNotify ? 1 : 0;
            // The batch id is the key used to look up the existing row below, and sub_id is stored
            // as the row's sub id.
            long idToQuery = batch_id;
            long updatedAt = sub_id;
            MediaInfo userInfo = new MediaInfo();
            userInfo.setTypeId(type_id);
            userInfo.setBatchId(idToQuery);
            userInfo.setName(name);
            userInfo.setEmailId(email_id);
            userInfo.setMobileNo(mobile_no);
            userInfo.setSubId(updatedAt);
            userInfo.setNotify(isNotifys);
            userInfo.setAfterActivation(afterActivationId);
            // The device token comes from the activity field, not from this JSON, so it is
            // whatever was assigned to deviceToken before this call.
            userInfo.setDeviceToken(deviceToken);
            userInfo.setUserName(userName);
            userInfo.setProfilePicture(profile_picture);
            userInfo.setToken(token);
            userInfo.setCreatedOn(isCreatedOn);
            // All nine preference writes are queued and then committed together by the single
            // apply() below.
            prefsEditor.putInt(DeveloperOptionKeys.decode(EMPTY_TEXT), isCreatedOn);
            prefsEditor.putString(Message2.decode(EMPTY_TEXT), userName);
            prefsEditor.putString(DeveloperOptionKeys.decode(EMPTY_TEXT), token);
            prefsEditor.putString(Message2.decode(EMPTY_TEXT), profile_picture);
            prefsEditor.putLong(DeveloperOptionKeys.decode(EMPTY_TEXT), idToQuery);
            prefsEditor.putString(Message2.decode(EMPTY_TEXT), email_id);
            prefsEditor.putString(DeveloperOptionKeys.decode(EMPTY_TEXT), name);
            prefsEditor.putString(Message2.decode(EMPTY_TEXT), mobile_no);
            prefsEditor.putString(DeveloperOptionKeys.decode(EMPTY_TEXT), deviceToken);
            prefsEditor.apply();
            // An empty result means no row exists for this batch id, so a new one is inserted;
            // otherwise the existing row is updated in place.
            MediaInfo[] users = localStore.findMediaInfoById(idToQuery);
            if (users.length == 0) {
                localStore.insertMediaInfo(userInfo);
            } else {
                localStore.updateEntry(userInfo);
            }
            fetchAnalyticsList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the stored name, email and mobile number to the RioSignUp endpoint. A missing value
     * leaves its key out of the body, because JSONObject.put with null removes the entry. The
     * client is limited to one request at a time.
     */
    public void submitSignUp() {
        try {
            if (isNetworkAvailable()) {
                progressBar2.setVisibility(View.VISIBLE);
                Dispatcher dispatcher = new Dispatcher();
                dispatcher.setMaxRequests(1);
                OkHttpClient.Builder oktHttpClient = new OkHttpClient.Builder().dispatcher(dispatcher);
                oktHttpClient.connectTimeout(5, TimeUnit.MINUTES);
                oktHttpClient.readTimeout(5, TimeUnit.MINUTES);
                oktHttpClient.build();
                Retrofit.Builder builder = new Retrofit.Builder()
                        .baseUrl(EMPTY_TEXT)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create());
                builder.client(oktHttpClient.build());
                Retrofit retrofit = builder.build();
                ApiService api = retrofit.create(ApiService.class);
                String en_name = prefs.getString(Message2.decode(EMPTY_TEXT), null);
                String en_email_id = prefs.getString(DeveloperOptionKeys.decode(EMPTY_TEXT), null);
                String en_mobile_no = prefs.getString(Message2.decode(EMPTY_TEXT), null);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(DeveloperOptionKeys.decode(EMPTY_TEXT), en_name);
                jsonObject.put(Message2.decode(EMPTY_TEXT), en_email_id);
                jsonObject.put(DeveloperOptionKeys.decode(EMPTY_TEXT), en_mobile_no);
                Call<String> call = api.postBodyToUrlTertiary(getResources().getString(R.string.RioSignUp), jsonObject.toString());
                call.enqueue(new MyAccountCallback2(MyAccountPage.this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an empty JSON object as the body. The token goes in the third argument with a prefix,
     * and a missing token is sent as "null" text. The endpoint comes from the GetUserData
     * resource.
     */
    public void fetchUserData() {
        try {
            if (isNetworkAvailable()) {
                String token = prefs.getString(Message2.decode(EMPTY_TEXT), null);
                progressBar2.setVisibility(View.VISIBLE);
                Dispatcher dispatcher = new Dispatcher();
                dispatcher.setMaxRequests(1);
                OkHttpClient.Builder oktHttpClient = new OkHttpClient.Builder().dispatcher(dispatcher);
                oktHttpClient.connectTimeout(5, TimeUnit.MINUTES);
                oktHttpClient.readTimeout(5, TimeUnit.MINUTES);
                oktHttpClient.build();
                Retrofit.Builder builder = new Retrofit.Builder()
                        .baseUrl(EMPTY_TEXT)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create());
                builder.client(oktHttpClient.build());
                Retrofit retrofit = builder.build();
                ApiService api = retrofit.create(ApiService.class);
                JSONObject jsonObject = new JSONObject();
                Call<String> call = api.postToUrlWithToken(getResources().getString(R.string.GetUserData), jsonObject.toString(),
                        DeveloperOptionKeys.decode(EMPTY_TEXT) + token);
                call.enqueue(new MyAccountResponseCallback2(MyAccountPage.this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the stored id, defaulting to 0, and the deviceToken field, then enqueues the call
     * without waiting for it. If no auth value is stored it shows a toast and returns before
     * handling pendingAction. Otherwise it runs the action for pendingAction, so navigation can
     * happen before the server replies.
     */
    public void sendFcmToken() {
        try {
            long id = prefs.getLong(DeveloperOptionKeys.decode(EMPTY_TEXT), 0);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(Message2.decode(EMPTY_TEXT), id);
            jsonObject.put(DeveloperOptionKeys.decode(EMPTY_TEXT), deviceToken);
            String fullToken = prefs.getString(Message2.decode(EMPTY_TEXT), null);
            progressBar2.setVisibility(View.VISIBLE);
            OkHttpClient.Builder client = new OkHttpClient.Builder();
            client.connectTimeout(5, TimeUnit.MINUTES);
            client.readTimeout(5, TimeUnit.MINUTES);
            client.build();
            Retrofit adapter = new Retrofit.Builder()
                    .baseUrl(EMPTY_TEXT)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client.build()).build();
            ApiService api = adapter.create(ApiService.class);
            Call<String> call = api.postToUrlQuaternary(getResources().getString(R.string.FCMToken), jsonObject.toString(), DeveloperOptionKeys.decode(EMPTY_TEXT) + fullToken);
            call.enqueue(new MyAccountCallback4(MyAccountPage.this));
            String auth = prefs.getString(Message2.decode(EMPTY_TEXT), null);
            if (auth == null) {
                Toast.makeText(getApplicationContext(), Message2.decode(EMPTY_TEXT), Toast.LENGTH_SHORT).show();
                return;
            }
            // Named local for action code 1. Each branch resets pendingAction to 0 first, so only
            // one of the checks below can match in a call. For example, a value of 2 becomes 0 and
            // the serial key dialog opens.
            int fetchItems = 1;
            if (pendingAction == fetchItems) {
                pendingAction = 0;
                prefsEditor.putString(DeveloperOptionKeys.decode(EMPTY_TEXT), webView.getUrl());
                prefsEditor.apply();
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            if (pendingAction == 2) {
                pendingAction = 0;
                showSerialKeyDialog();
            }
            if (pendingAction == 3) {
                pendingAction = 0;
                Intent intent = new Intent(getApplicationContext(), MyAccountPage.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            if (pendingAction == 5) {
                pendingAction = 0;
                showProfileDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns each array element into an ItemMeta row. A row is inserted when no existing row
     * matches the five key fields and updated otherwise. A null or empty string, or a missing
     * array, skips storage but still reaches the flag write and sendFcmToken below. A parse error
     * skips both.
     */
    public void storeDetailsFromJson(String accountStream) {
        try {
            if (accountStream != null && !accountStream.isEmpty()) {
                JSONObject jsonObject = new JSONObject(accountStream);
                jsonItems = jsonObject.optJSONArray(Message2.decode(EMPTY_TEXT));
                if (jsonItems != null) {
                    for (int i = 0; i < jsonItems.length(); i++) {
                        JSONObject jsonAccordion = jsonItems.getJSONObject(i);
                        long courseId = jsonAccordion.optLong(DeveloperOptionKeys.decode(EMPTY_TEXT));
                        long flowId = jsonAccordion.optLong(Message2.decode(EMPTY_TEXT));
                        long externalId = jsonAccordion.optLong(DeveloperOptionKeys.decode(EMPTY_TEXT));
                        long flowLod = jsonAccordion.optLong(Message2.decode(EMPTY_TEXT));
                        long created_on = jsonAccordion.optLong(DeveloperOptionKeys.decode(EMPTY_TEXT));
                        long userId = jsonAccordion.optInt(Message2.decode(EMPTY_TEXT));
                        long id = jsonAccordion.optLong(DeveloperOptionKeys.decode(EMPTY_TEXT));
                        double front_time = jsonAccordion.optDouble(Message2.decode(EMPTY_TEXT));
                        long view_count = jsonAccordion.optLong(DeveloperOptionKeys.decode(EMPTY_TEXT));
                        double playback_time = jsonAccordion.optDouble(Message2.decode(EMPTY_TEXT));
                        String date = jsonAccordion.optString(DeveloperOptionKeys.decode(EMPTY_TEXT));
                        String name = jsonAccordion.optString(Message2.decode(EMPTY_TEXT));
                        String uniqueloginrefID = jsonAccordion.optString(DeveloperOptionKeys.decode(EMPTY_TEXT));
                        ItemMeta analytics = new ItemMeta();
                        analytics.setCourseId(courseId);
                        analytics.setFlowId(flowId);
                        analytics.setExternalId(externalId);
                        analytics.setFlowLod(flowLod);
                        analytics.setCreatedOn(created_on);
                        analytics.setUserId(userId);
                        analytics.setId(id);
                        analytics.setFrontTime(front_time);
                        analytics.setViewCount(view_count);
                        analytics.setPlaybackTime(playback_time);
                        analytics.setDate(date);
                        analytics.setName(name);
                        analytics.setUniqueLoginRefId(uniqueloginrefID);
                        // Insert new statistics, otherwise update the existing row
                        if (localStore.findItemMetaId(flowLod, created_on, userId, externalId, flowId) == 0) {
                            localStore.insertStats(analytics);
                        } else {
                            localStore.updateAllFields(analytics);
                        }
                    }
                }
            }
            // Sets the flag to 1 after processing, so it marks that this step ran, not that any
            // statistics arrived. sendFcmToken is then always the next step after a successful
            // run.
            prefsEditor.putInt(Message2.decode(EMPTY_TEXT), 1);
            prefsEditor.apply();
            sendFcmToken();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a body holding code 2 and a nested object with the stored id, defaulting to 0, and
     * posts it to the Analytics_List endpoint with a prefixed token. Unlike most request methods
     * here, it does not check the network before sending.
     */
    public void fetchAnalyticsList() {
        try {
            long id = prefs.getLong(Message2.decode(EMPTY_TEXT), 0);
            JSONObject jsonUser = new JSONObject();
            jsonUser.put(DeveloperOptionKeys.decode(EMPTY_TEXT), id);
            JSONObject jsonReqUrl = new JSONObject();
            jsonReqUrl.put(Message2.decode(EMPTY_TEXT), 2);
            jsonReqUrl.put(DeveloperOptionKeys.decode(EMPTY_TEXT), jsonUser);
            String fullToken = prefs.getString(Message2.decode(EMPTY_TEXT), null);
            progressBar2.setVisibility(View.VISIBLE);
            OkHttpClient.Builder client = new OkHttpClient.Builder();
            client.connectTimeout(5, TimeUnit.MINUTES);
            client.readTimeout(5, TimeUnit.MINUTES);
            client.build();
            Retrofit adapter = new Retrofit.Builder()
                    .baseUrl(EMPTY_TEXT)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client.build()).build();
            ApiService api = adapter.create(ApiService.class);
            Call<String> call = api.postToUrlQuaternary(getResources().getString(R.string.Analytics_List), jsonReqUrl.toString(),
                    DeveloperOptionKeys.decode(EMPTY_TEXT) + fullToken);
            call.enqueue(new MyAccountResponseCallback3(MyAccountPage.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds nothing beyond the superclass; no state is saved or restored here, and the WebView is
     * not resumed separately.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Adds nothing beyond the superclass; the WebView keeps running and nothing is written to
     * prefs when the activity pauses.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }
}
