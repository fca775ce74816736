/*
 * Home screen: it localizes itself, lists the learner's courses from the local database and runs
 * the server exchanges that fill that database and the preferences. The startup calls form a
 * chain: handleLoginResponse stores the token and calls checkAppVersion, and handleUpdateResponse
 * ends in fetchRemoteContent, which queues five requests at once. The manual refresh goes
 * loadRemoteTextWithWait, syncData, uploadPendingRecords, sendLastUpdateTime, each step skipping
 * ahead when it has nothing to send; logout has the same shape through syncRecords,
 * uploadAllRecords and syncProgress. All steps share prefs, dataStore, sessionId, deviceInfo and
 * remoteText, and replies arrive through callback classes given this activity.
 */
package com.app.classes.Activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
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
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.style.Circle;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.hj.classes.Models.Book;
import com.hj.classes.Models.ItemMeta;
import com.hj.classes.Models.MediaInfo;
import com.hj.classes.Models.MediaRecord;
import com.hj.classes.Models.MetricsRecord;
import com.hj.classes.Network.ApiService;
import com.hj.classes.Network.MediaItem2;
import com.hj.classes.OfflinePlayer.DisplayHTMLContent_Local;
import com.hj.classes.OfflinePlayer.DisplayImage_Local;
import com.hj.classes.OfflinePlayer.DisplayPDF_Local;
import com.hj.classes.OfflinePlayer.DisplayTextDocuments_Local;
import com.hj.classes.OfflinePlayer.NewRioActivity_Audio_Local;
import com.hj.classes.OfflinePlayer.NewRioActivity_Local;
import com.hj.classes.R;
import com.hj.classes.TheoryPapers.ImagesToPDF.MainActivityPdf;
import com.hj.classes.ZoomRio.callbacks.ErrorJsonKeys;
import com.hj.classes.callbacks.ContentFragment;
import com.hj.classes.database.DatabaseHelper;
import com.karumi.dexter.Dexter;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.UUID;

import com.hj.classes.ZoomRio.auth.ZoomSDKHelper;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public static final String EMPTY_TEXT = "";
    /**
     * Path of the last file picked in onActivityResult; public and static, so other classes can
     * read it and it outlives this activity.
     */
    public static String VC;
    DatabaseHelper dataStore;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    Context context;
    Resources resources;
    String languageCode;
    ProgressBar progressBar, spinner;
    View loadingView, mainLayout, accountLayout;
    WebView webView;
    RecyclerView categoriesList;
    RelativeLayout courseLayout;
    BottomNavigationView bottomNavigation;
    DrawerLayout drawer;
    ProgressDialog loadingDialog, progressDialog, progressDialog2;
    Dialog dialog, dialog2, dialog3, alertDialog, couponDialog, confirmDialog, confirmDialog2, confirmDialog3,
            logoutDialog, logoutDialog2, passwordDialog, listDialog, languageDialog, resendDialog, autoTimeDialog, deleteDialog;
    EditText searchInput, confirmPasswordInput, couponInput, newPasswordInput, nameInput;
    Button button, secondaryButton, actionButton, cancelButton, confirmButton;
    ImageView avatarView;
    CropImageView cropView;
    Bitmap bitmap;
    /**
     * remoteText is filled by fetchRemoteText on a worker thread and sent in every media row;
     * sessionId tags every row this instance uploads; syncTime is the single upload time of one
     * media batch.
     */
    String accountId3, authToken, cachedDate, lastError, xbKey, remoteText, deviceInfo, sessionId, syncTime;
    /**
     * failCount gates the no-course dialog in importCourses, which appears only while it is 0;
     * teacherType picks the URL of the two profile dialogs.
     */
    int teacherType, failCount;
    /**
     * Request code onActivityResult requires; results with any other code are ignored.
     */
    final int state = 7;
    boolean isLoaded, isOffline;
    long userId, savedTime;
    /**
     * Created with the main looper during construction; runs delayed retries and the logout
     * runnable, and onDestroy removes whatever is still queued.
     */
    Handler retryHandler = new Handler();
    /**
     * Registered in a field initializer, before onCreate, because the Activity Result API needs
     * registration before the activity starts; the picked Uri goes to UriResultCallback.
     */
    ActivityResultLauncher<PickVisualMediaRequest> imagePicker =
            registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new UriResultCallback(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // Editor and reader come from the same private preferences file.
            prefsEditor = getSharedPreferences(EMPTY_TEXT, MODE_PRIVATE).edit();
            prefs = getSharedPreferences(EMPTY_TEXT, MODE_PRIVATE);
            languageCode = prefs.getString(ErrorJsonKeys.lookupString(EMPTY_TEXT), null);
            // A missing language falls back to EMPTY_TEXT, so setLocale and localize never get
            // null, which new Locale would reject with an exception.
            if (languageCode == null) {
                languageCode = EMPTY_TEXT;
            }
            // setLocale changes the base context's resources for the layout inflated next, while
            // localize returns a separate context whose resources back every string this activity
            // reads through the resources field.
            setLocale(languageCode);
            context = localize(this, languageCode);
            resources = context.getResources();
            setContentView(R.layout.activity_main);
            dataStore = new DatabaseHelper(this);
            ZoomSDKHelper.getInstance().initSDK(this, new MeetingSdkInitListener(this));
            userId = prefs.getLong(MediaRecord.lookupString(EMPTY_TEXT), 0);
            savedTime = prefs.getLong(ErrorJsonKeys.lookupString(EMPTY_TEXT), 0);
            // A new upper-case UUID for each creation of this activity; every metrics and media
            // row uploaded by this instance carries it.
            sessionId = UUID.randomUUID().toString().toUpperCase();
            // Built once here and sent with serial-key, coupon and media uploads.
            deviceInfo = getDeviceInfo();

            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            drawer = findViewById(R.id.drawer_layout);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                    R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.addDrawerListener(toggle);
            toggle.syncState();
            NavigationView navigationView = findViewById(R.id.nav_view);
            navigationView.setNavigationItemSelectedListener(this);
            // The header's buttons get their own listeners here, so taps on them do not pass
            // through onNavigationItemSelected.
            View header = navigationView.getHeaderView(0);
            ((TextView) header.findViewById(R.id.user_name)).setText(prefs.getString(MediaRecord.lookupString(EMPTY_TEXT), EMPTY_TEXT));
            ((TextView) header.findViewById(R.id.user_email)).setText(prefs.getString(ErrorJsonKeys.lookupString(EMPTY_TEXT), EMPTY_TEXT));
            header.findViewById(R.id.MyProfilebtn).setOnClickListener(new MainActionListener(this));
            header.findViewById(R.id.Languagebtn).setOnClickListener(new MainActivityClickListener3(this));
            header.findViewById(R.id.Logoutbtn1).setOnClickListener(new MainActionClickListener(this));
            header.findViewById(R.id.DeleteMyAccount).setOnClickListener(new MainClickListener(this));
            header.findViewById(R.id.actiavte_serial_key).setOnClickListener(new MainActivityStatusClickListener(this));
            header.findViewById(R.id.Activatecouponbtn).setOnClickListener(new MainCheckClickListener(this));
            header.findViewById(R.id.AboutUs).setOnClickListener(new MainStartClickListener(this));
            header.findViewById(R.id.Contact1Us).setOnClickListener(new MainActivityClickListener(this));
            header.findViewById(R.id.PurchaseHistorybtn).setOnClickListener(new MainActivityClickListener2(this));
            header.findViewById(R.id.Public_Forum1).setOnClickListener(new MainStartClickListener2(this));

            bottomNavigation = findViewById(R.id.bottomNavigationView);
            bottomNavigation.setOnNavigationItemSelectedListener(new MainNavigationItemListener(this));
            mainLayout = findViewById(R.id.mainLayout);
            accountLayout = findViewById(R.id.homePageLayout);
            webView = findViewById(R.id.web);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new LoggingWebViewClient(this));
            webView.setWebChromeClient(new MainWebChromeClient(this));
            // The web view loads a URL only when one was saved; otherwise it stays blank.
            String storeUrl = prefs.getString(MediaRecord.lookupString(EMPTY_TEXT), null);
            if (storeUrl != null) {
                webView.loadUrl(storeUrl);
            }
            categoriesList = findViewById(R.id.recyclerViewForCategories);
            courseLayout = findViewById(R.id.course_layout_r1);
            loadingView = findViewById(R.id.progressBar_);
            progressBar = findViewById(R.id.progressBar);
            progressBar.setIndeterminateDrawable(new Circle());
            // With no saved language the language dialog opens; the course list still loads behind
            // it.
            if (prefs.getString(ErrorJsonKeys.lookupString(EMPTY_TEXT), null) == null) {
                showLanguageDialog();
            }
            // Courses show at once from the database, before any network reply.
            refreshCourses();
            // Offline starts skip the whole token, version and content chain, so only locally
            // stored courses appear.
            if (isConnected()) {
                requestToken();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Automatic network time off, which is also the default when the setting is missing,
            // opens a non-cancelable dialog with the cancel button hidden, leaving yes as the only
            // button; the isShowing check keeps repeated resumes from stacking copies.
            if (Settings.Global.getInt(getContentResolver(), Settings.Global.AUTO_TIME, 0) == 0
                    && (autoTimeDialog == null || !autoTimeDialog.isShowing())) {
                autoTimeDialog = new Dialog(this, androidx.appcompat.R.style.Theme_AppCompat_Dialog);
                autoTimeDialog.setCancelable(false);
                autoTimeDialog.setContentView(R.layout.auto_date_time_setting_dialog);
                autoTimeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ((TextView) autoTimeDialog.findViewById(R.id.text_msg)).setText(resources.getString(R.string.MainActivity_Auto_time));
                autoTimeDialog.findViewById(R.id.yes_btn).setOnClickListener(new MainActivityIntentListener(this));
                autoTimeDialog.findViewById(R.id.cancel_btn).setVisibility(View.GONE);
                autoTimeDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        Intent intent = null;
        // Menu ids map to screens; the refresh, storage and logout items do their work directly
        // and leave intent null.
        if (id == R.id.community) {
            intent = new Intent(this, CommunityPageActivity.class);
        } else if (id == R.id.notification11) {
            intent = new Intent(this, NotificationActivity.class);
        } else if (id == R.id.my_subscription1) {
            intent = new Intent(this, MySubscriptionActivity.class);
        } else if (id == R.id.my_pdf_file) {
            intent = new Intent(this, MainActivityPdf.class);
        } else if (id == R.id.my_refresh) {
            // Refresh runs only online; offline, hasInternetConnection shows the no-internet
            // dialog instead.
            if (hasInternetConnection()) {
                loadRemoteTextWithWait();
            }
        } else if (id == R.id.get_sd_card) {
            // Asks for READ_EXTERNAL_STORAGE; the grant or denial goes to
            // MainActivityPermissionListener and request errors go to
            // MainActivityPermissionErrorListener.
            Dexter.withContext(this)
                    .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .withListener(new MainActivityPermissionListener(this))
                    .withErrorListener(new MainActivityPermissionErrorListener(this))
                    .check();
        } else if (id == R.id.logout_app) {
            showLogoutDialog();
        }
        if (intent != null) {
            // CLEAR_TOP reuses an instance of the target already lower in the stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // The drawer closes and true is returned for every item, so each tap counts as handled
        // even when nothing started.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handled only for request code state, RESULT_OK and a non-null data Uri.
        if (requestCode == state && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The Uri text is saved in preferences and its path in VC before any viewer starts.
            prefsEditor.putString(MediaRecord.lookupString(EMPTY_TEXT), data.getData().toString());
            prefsEditor.apply();
            VC = data.getData().getPath();
            Toast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_how_to_browse), Toast.LENGTH_LONG).show();
            // The picked file opens in the offline ("browse local") screen for its type.
            String type = String.valueOf(getContentResolver().getType(data.getData()));
            // Order matters: text/html is tested before the general text/ prefix, so text/html
            // opens the HTML viewer and text/plain the text viewer; application/pdf must match
            // exactly, and any other type leaves local null.
            Class<?> local = type.startsWith("video/") ? NewRioActivity_Local.class
                    : type.startsWith("audio/") ? NewRioActivity_Audio_Local.class
                    : type.startsWith("image/") ? DisplayImage_Local.class
                    : type.equals("application/pdf") ? DisplayPDF_Local.class
                    : type.equals("text/html") ? DisplayHTMLContent_Local.class
                    : type.startsWith("text/") ? DisplayTextDocuments_Local.class : null;
            if (local != null) {
                startActivity(new Intent(this, local));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and stops there.
        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
            return;
        }
        // Otherwise the default back handling runs and a HOME intent is sent as well, bringing the
        // launcher to the front.
        super.onBackPressed();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending retries and logout runnables so none run after the activity is gone.
        retryHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Changes the Configuration object from getResources() in place and pushes it into the base
     * context's resources, so views inflated afterwards use the language.
     */
    public void setLocale(String code) {
        Locale locale = new Locale(code);
        Configuration conf = getResources().getConfiguration();
        conf.setLocale(locale);
        getBaseContext().getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Also sets the process-wide default Locale, which affects formatting everywhere that does not
     * pass a locale; the returned context carries the language and its layout direction,
     * right-to-left where the language needs it.
     */
    public Context localize(Context base, String code) {
        Locale locale = new Locale(code);
        Locale.setDefault(locale);
        Configuration config = base.getResources().getConfiguration();
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        return base.createConfigurationContext(config);
    }

    /**
     * Joins model, brand, release and SDK level with stored separators, then puts the manufacturer
     * in front unless the text already starts with it, e.g. a model name that begins with the
     * manufacturer keeps the text as it is.
     */
    public String getDeviceInfo() {
        String manufacturer = Build.MANUFACTURER;
        String info = Build.MODEL + MediaRecord.lookupString(EMPTY_TEXT) + Build.BRAND
                + ErrorJsonKeys.lookupString(EMPTY_TEXT) + Build.VERSION.RELEASE
                + MediaRecord.lookupString(EMPTY_TEXT) + Build.VERSION.SDK_INT;
        return info.startsWith(manufacturer) ? info : manufacturer + ErrorJsonKeys.lookupString(EMPTY_TEXT) + info;
    }

    /**
     * Needs an active network that is both connected and available; no active network returns
     * false.
     */
    boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.isAvailable();
    }

    /**
     * Same check as isConnected; a failure shows the message dialog.
     */
    public boolean hasInternetConnection() {
        if (isConnected()) {
            return true;
        }
        showMessageDialog2(resources.getString(R.string.MainActivity_No_Internet_connection));
        return false;
    }

    /**
     * Same check again; a failure shows a toast instead of a dialog.
     */
    public boolean isNetworkAvailable() {
        if (isConnected()) {
            return true;
        }
        Toast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_connect_internet_first), Toast.LENGTH_LONG).show();
        return false;
    }

    /**
     * A new OkHttp client and Retrofit service on every call, with five-minute connect and read
     * timeouts; the scalars converter comes before Gson, so String bodies are sent and read as
     * plain text.
     */
    ApiService api() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(5, TimeUnit.MINUTES);
        builder.readTimeout(5, TimeUnit.MINUTES);
        return new Retrofit.Builder().baseUrl(EMPTY_TEXT)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build()).build().create(ApiService.class);
    }

    /**
     * Header value: a stored prefix joined with the saved token; with no token saved, the text
     * null is appended.
     */
    String auth() {
        return MediaRecord.lookupString(EMPTY_TEXT) + prefs.getString(ErrorJsonKeys.lookupString(EMPTY_TEXT), null);
    }

    /**
     * Always formats with Locale.ENGLISH, so dates do not follow the default locale localize sets.
     */
    String today() {
        return new SimpleDateFormat(MediaRecord.lookupString(EMPTY_TEXT), Locale.ENGLISH).format(new Date());
    }

    /**
     * Loads courses for the user, today's date and the stored email; a list gets a new adapter and
     * the product background, an empty one clears the adapter, which importCourses reads as no
     * courses shown.
     */
    public void refreshCourses() {
        try {
            String email = prefs.getString(ErrorJsonKeys.lookupString(EMPTY_TEXT), null);
            ArrayList<Book> books = dataStore.queryItemsFiltered(userId, today(), email);
            if (books.size() != 0) {
                categoriesList.setAdapter(new ContentFragment(this, books, this));
                categoriesList.setLayoutManager(new LinearLayoutManager(this));
                courseLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.product));
            } else {
                categoriesList.setAdapter(null);
                courseLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.product_text));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Start of the startup chain: shows progressBar and posts one stored value to the token URL
     * from resources; MainActivityResponseCallback3 gets the reply.
     */
    public void requestToken() {
        try {
            progressBar.setVisibility(View.VISIBLE);
            JSONObject body = new JSONObject();
            body.put(MediaRecord.lookupString(EMPTY_TEXT), prefs.getString(ErrorJsonKeys.lookupString(EMPTY_TEXT), null));
            api().postBodyToUrlTertiary(getResources().getString(R.string.GenerateToken11), body.toString())
                    .enqueue(new MainActivityResponseCallback3(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an empty JSON body and builds its header from the token argument, not from auth().
     */
    public void checkAppVersion(String token) {
        try {
            loadingView.setVisibility(View.VISIBLE);
            api().getVersionDetails(new JSONObject().toString(), MediaRecord.lookupString(EMPTY_TEXT) + token)
                    .enqueue(new MainActivityResponseCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offers the update when the server's number is greater than versionCode, e.g. 42 against an
     * installed 41; an equal or lower number shows nothing.
     */
    public void handleUpdateResponse(String response) {
        try {
            loadingView.setVisibility(View.INVISIBLE);
            JSONObject result = new JSONObject(response).getJSONObject(MediaRecord.lookupString(EMPTY_TEXT));
            long latest = result.optLong(ErrorJsonKeys.lookupString(EMPTY_TEXT));
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (latest > info.versionCode) {
                new AlertDialog.Builder(this)
                        .setTitle(resources.getString(R.string.MainActivity_Update_Available))
                        .setMessage(resources.getString(R.string.MainActivity_new_version))
                        .setCancelable(false)
                        .setPositiveButton(resources.getString(R.string.update), new MainStoreRedirectListener(this))
                        .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new MainDialogDismissListener2(this))
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the content requests start even when the version reply cannot be
        // parsed.
        fetchRemoteContent();
    }

    /**
     * Five requests are queued at once on one service; their replies can arrive in any order.
     */
    public void fetchRemoteContent() {
        try {
            progressBar.setVisibility(View.VISIBLE);
            JSONObject user = new JSONObject();
            user.put(MediaRecord.lookupString(EMPTY_TEXT), userId);
            JSONObject body = new JSONObject();
            // One body, a fixed number 2 plus a user object, serves both the activation list and
            // the analytics list.
            body.put(ErrorJsonKeys.lookupString(EMPTY_TEXT), 2);
            body.put(MediaRecord.lookupString(EMPTY_TEXT), user);
            ApiService service = api();
            service.postToUrlSecondary(getResources().getString(R.string.ActivationListwithExamScore_List), body.toString(), auth())
                    .enqueue(new MainActivityErrorCallback2(this));
            service.postToUrlQuaternary(getResources().getString(R.string.Analytics_List), body.toString(), auth())
                    .enqueue(new MainActivityResponseCallback4(this));
            service.postToUrlSecondary(getResources().getString(R.string.GetUserData), new JSONObject().toString(), auth())
                    .enqueue(new MainResponseCallback(this));
            JSONObject push = new JSONObject();
            push.put(MediaRecord.lookupString(EMPTY_TEXT), prefs.getString(ErrorJsonKeys.lookupString(EMPTY_TEXT), null));
            // The push-message request carries no auth header, only a stored value.
            service.postBodyToUrl(getResources().getString(R.string.FCMPushMessages), push.toString())
                    .enqueue(new MainActivityJsonCallback(this));
            JSONObject token = new JSONObject();
            token.put(MediaRecord.lookupString(EMPTY_TEXT), userId);
            token.put(ErrorJsonKeys.lookupString(EMPTY_TEXT), prefs.getString(MediaRecord.lookupString(EMPTY_TEXT), null));
            service.postToUrlQuaternary(getResources().getString(R.string.FCMTokenApi), token.toString(), auth())
                    .enqueue(new MainActivityCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-empty array goes to importFromJson and the list reloads from the database; an empty or
     * missing array shows the no-course dialog only while failCount is 0 and no adapter is set, so
     * courses already on screen are not covered by it.
     */
    public void importCourses(String response) {
        try {
            JSONArray array = new JSONObject(response).optJSONArray(MediaRecord.lookupString(EMPTY_TEXT));
            if (array != null && array.length() != 0) {
                dataStore.importFromJson(array);
                refreshCourses();
            } else if (failCount == 0 && categoriesList.getAdapter() == null) {
                new AlertDialog.Builder(this)
                        .setTitle(resources.getString(R.string.MainActivity_Dear_user))
                        .setMessage(resources.getString(R.string.MainActivity_No_Course_Available))
                        .setPositiveButton(resources.getString(R.string.retry), new MainActivityDialogClickListener(this))
                        .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new MainActivityDialogDismissListener(this))
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * parseSettings stores its values before refreshCourses reads the database again.
     */
    public void applyServerSettings(String response) {
        parseSettings(response);
        refreshCourses();
    }

    /**
     * Upserts each row: findItemMetaId over flowLod, createdOn, ownerId, externalId and flowId
     * returns 0 for a new row, which is inserted; any other value updates. Missing fields become
     * 0, NaN or an empty string through the opt getters.
     */
    public void storeRecords(String response) {
        try {
            JSONArray rows = new JSONObject(response).optJSONArray(MediaRecord.lookupString(EMPTY_TEXT));
            // A missing or non-array field leaves rows null and the loop runs zero times.
            for (int i = 0; rows != null && i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                long courseId = row.optLong(MediaRecord.lookupString(EMPTY_TEXT));
                long flowId = row.optLong(ErrorJsonKeys.lookupString(EMPTY_TEXT));
                long externalId = row.optLong(MediaRecord.lookupString(EMPTY_TEXT));
                long flowLod = row.optLong(ErrorJsonKeys.lookupString(EMPTY_TEXT));
                long createdOn = row.optLong(MediaRecord.lookupString(EMPTY_TEXT));
                long ownerId = row.optLong(ErrorJsonKeys.lookupString(EMPTY_TEXT));
                ItemMeta meta = new ItemMeta();
                meta.setCourseId(courseId);
                meta.setFlowId(flowId);
                meta.setExternalId(externalId);
                meta.setFlowLod(flowLod);
                meta.setCreatedOn(createdOn);
                meta.setUserId(ownerId);
                meta.setId(row.optLong(MediaRecord.lookupString(EMPTY_TEXT)));
                meta.setFrontTime(row.optDouble(ErrorJsonKeys.lookupString(EMPTY_TEXT)));
                meta.setViewCount(row.optLong(MediaRecord.lookupString(EMPTY_TEXT)));
                meta.setPlaybackTime(row.optDouble(ErrorJsonKeys.lookupString(EMPTY_TEXT)));
                meta.setDate(row.optString(MediaRecord.lookupString(EMPTY_TEXT)));
                meta.setName(row.optString(ErrorJsonKeys.lookupString(EMPTY_TEXT)));
                meta.setUniqueLoginRefId(row.optString(MediaRecord.lookupString(EMPTY_TEXT)));
                if (dataStore.findItemMetaId(flowLod, createdOn, ownerId, externalId, flowId) == 0) {
                    dataStore.insertStats(meta);
                } else {
                    dataStore.updateAllFields(meta);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the user profile from the reply, with booleans stored as 1 or 0, and copies the full
     * name and mobile into preferences.
     */
    public void fetchRecord(String response) {
        try {
            JSONObject root = new JSONObject(response).getJSONObject(MediaRecord.lookupString(EMPTY_TEXT));
            long id = root.optLong(ErrorJsonKeys.lookupString(EMPTY_TEXT));
            String fullName = root.optString(ErrorJsonKeys.lookupString(EMPTY_TEXT));
            String mobile = root.optString(MediaRecord.lookupString(EMPTY_TEXT));
            MediaInfo info = new MediaInfo();
            info.setUserId(id);
            info.setEmail(root.optString(MediaRecord.lookupString(EMPTY_TEXT)));
            info.setFullName(fullName);
            info.setMobile(mobile);
            info.setStatus(root.optInt(ErrorJsonKeys.lookupString(EMPTY_TEXT)));
            info.setVerified(root.optInt(MediaRecord.lookupString(EMPTY_TEXT)));
            info.setUpdatedFlag(root.optBoolean(ErrorJsonKeys.lookupString(EMPTY_TEXT)) ? 1 : 0);
            info.setDeviceFlag(root.optBoolean(MediaRecord.lookupString(EMPTY_TEXT)) ? 1 : 0);
            // No stored row for the id means insert; otherwise the row is updated.
            if (dataStore.getUsersById(id).length == 0) {
                dataStore.insertUser(info);
            } else {
                dataStore.updateUser(info);
            }
            prefsEditor.putString(MediaRecord.lookupString(EMPTY_TEXT), fullName);
            prefsEditor.putString(ErrorJsonKeys.lookupString(EMPTY_TEXT), mobile);
            prefsEditor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the task list, but stored tasks are cleared only when the reply has at least one
     * row, so an empty array keeps the old ones. The badge then shows getBadgeCount, narrowed from
     * long to int.
     */
    public void processResponse(String response) {
        try {
            JSONArray array = new JSONArray(response);
            if (array.length() != 0 && dataStore.taskCount() > 0) {
                dataStore.clearTasks();
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject row = array.getJSONObject(i);
                MediaItem2 entry = new MediaItem2();
                entry.setId(row.optString(MediaRecord.lookupString(EMPTY_TEXT)));
                entry.setThumbnail(row.optString(ErrorJsonKeys.lookupString(EMPTY_TEXT)));
                entry.setDate(row.optString(MediaRecord.lookupString(EMPTY_TEXT)));
                entry.setSubject(row.optString(ErrorJsonKeys.lookupString(EMPTY_TEXT)));
                entry.setCount(row.optInt(MediaRecord.lookupString(EMPTY_TEXT)));
                entry.setIndex(row.optBoolean(ErrorJsonKeys.lookupString(EMPTY_TEXT)) ? 1 : 0);
                dataStore.insertTask(entry);
            }
            bottomNavigation.getOrCreateBadge(R.id.sacn_and_play).setNumber((int) dataStore.getBadgeCount());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs syncData again after 3 seconds on the main thread; onDestroy cancels it if it is still
     * waiting.
     */
    public void scheduleRetry() {
        retryHandler.postDelayed(this::syncData, 3000);
    }

    /**
     * Shows a non-cancelable wait dialog and fetches the remote text on a new thread, since
     * network reads are not allowed on the main thread; syncData then runs back on the main
     * thread, and sendLastUpdateTime at the end of that chain dismisses the dialog.
     */
    public void loadRemoteTextWithWait() {
        try {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage(resources.getString(R.string.MainActivity_please_wait));
            loadingDialog.setCancelable(false);
            loadingDialog.show();
            new Thread(() -> {
                fetchRemoteText();
                runOnUiThread(this::syncData);
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the stream with a stored delimiter and keeps the first token; only IOException is
     * caught, and then remoteText keeps its previous value, null at first.
     */
    void fetchRemoteText() {
        try (InputStream in = new URL(MediaRecord.lookupString(EMPTY_TEXT)).openStream();
             Scanner scanner = new Scanner(in, EMPTY_TEXT)) {
            remoteText = scanner.useDelimiter(ErrorJsonKeys.lookupString(EMPTY_TEXT)).next();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when no metrics are stored, which tells callers to go straight to the media
     * upload. Each record becomes a row tagged with sessionId, and an empty start or end date is
     * replaced by today().
     */
    JSONObject metricsPayload() throws Exception {
        MetricsRecord[] records = dataStore.loadMetrics(userId);
        if (records.length == 0) {
            return null;
        }
        JSONArray array = new JSONArray();
        for (MetricsRecord record : records) {
            String startDate = record.getStartDate();
            String endDate = record.getEndDate();
            JSONObject row = new JSONObject();
            row.put(MediaRecord.lookupString(EMPTY_TEXT), sessionId);
            row.put(ErrorJsonKeys.lookupString(EMPTY_TEXT), record.getRecordId());
            row.put(MediaRecord.lookupString(EMPTY_TEXT), record.getStartedAt());
            row.put(ErrorJsonKeys.lookupString(EMPTY_TEXT), record.getPositionValue());
            row.put(MediaRecord.lookupString(EMPTY_TEXT), record.getPageNumber());
            row.put(ErrorJsonKeys.lookupString(EMPTY_TEXT), record.getEndedAt());
            row.put(MediaRecord.lookupString(EMPTY_TEXT), record.getDurationMs());
            row.put(ErrorJsonKeys.lookupString(EMPTY_TEXT), record.getRate());
            row.put(MediaRecord.lookupString(EMPTY_TEXT), startDate == null || startDate.isEmpty() ? today() : startDate);
            row.put(ErrorJsonKeys.lookupString(EMPTY_TEXT), endDate == null || endDate.isEmpty() ? today() : endDate);
            array.put(row);
        }
        JSONObject payload = new JSONObject();
        payload.put(MediaRecord.lookupString(EMPTY_TEXT), array);
        return payload;
    }

    /**
     * Two guards return null: countUnsynced of 0 and an empty record list. syncTime is taken once
     * in a stored time zone, so every row of one upload carries the same time.
     */
    JSONObject mediaPayload() throws Exception {
        long courseId = prefs.getLong(ErrorJsonKeys.lookupString(EMPTY_TEXT), 0);
        long landing = prefs.getLong(MediaRecord.lookupString(EMPTY_TEXT), 0);
        String lms = prefs.getString(ErrorJsonKeys.lookupString(EMPTY_TEXT), null);
        if (dataStore.countUnsynced(userId, courseId, landing, lms) == 0) {
            return null;
        }
        MediaRecord[] records = dataStore.loadMediaRecords(0, userId, landing, lms, courseId);
        if (records.length == 0) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(MediaRecord.lookupString(EMPTY_TEXT), Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone(ErrorJsonKeys.lookupString(EMPTY_TEXT)));
        syncTime = format.format(new Date());
        JSONArray array = new JSONArray();
        for (MediaRecord record : records) {
            // clearPending changes the record object before its fields are read into the row.
            record.clearPending();
            JSONObject row = new JSONObject();
            row.put(MediaRecord.lookupString(EMPTY_TEXT), record.getFileId());
            row.put(ErrorJsonKeys.lookupString(EMPTY_TEXT), record.getUpdateTime());
            row.put(MediaRecord.lookupString(EMPTY_TEXT), record.getTrackId());
            row.put(ErrorJsonKeys.lookupString(EMPTY_TEXT), record.getCount());
            row.put(MediaRecord.lookupString(EMPTY_TEXT), record.getSize());
            row.put(ErrorJsonKeys.lookupString(EMPTY_TEXT), record.getTag());
            row.put(MediaRecord.lookupString(EMPTY_TEXT), record.getTitle());
            row.put(ErrorJsonKeys.lookupString(EMPTY_TEXT), record.getRate());
            row.put(MediaRecord.lookupString(EMPTY_TEXT), syncTime);
            row.put(ErrorJsonKeys.lookupString(EMPTY_TEXT), record.getDuration());
            row.put(MediaRecord.lookupString(EMPTY_TEXT), record.getEndTime());
            // deviceInfo, remoteText and sessionId are the same on every row; a null remoteText
            // makes JSONObject.put drop that key.
            row.put(ErrorJsonKeys.lookupString(EMPTY_TEXT), deviceInfo);
            row.put(MediaRecord.lookupString(EMPTY_TEXT), remoteText);
            row.put(ErrorJsonKeys.lookupString(EMPTY_TEXT), sessionId);
            array.put(row);
        }
        JSONObject payload = new JSONObject();
        payload.put(MediaRecord.lookupString(EMPTY_TEXT), array);
        return payload;
    }

    /**
     * Refresh chain, first step: the metrics upload; with nothing to send it goes straight to
     * uploadPendingRecords, otherwise MainResponseCallback2 gets the reply.
     */
    public void syncData() {
        try {
            JSONObject payload = metricsPayload();
            if (payload == null) {
                uploadPendingRecords();
                return;
            }
            api().insertBulkAnalyticsDetails(payload.toString(), auth()).enqueue(new MainResponseCallback2(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Second step: media rows; with none it goes on to sendLastUpdateTime, otherwise
     * MainActivityStatusCallback gets the reply.
     */
    public void uploadPendingRecords() {
        try {
            JSONObject payload = mediaPayload();
            if (payload == null) {
                sendLastUpdateTime();
                return;
            }
            api().insertBulkAnalyticsLog(payload.toString(), auth()).enqueue(new MainActivityStatusCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For each course returned for the user and today, percent = min(100, round(sum of durations /
     * total * 100)), e.g. 90 of 120 gives 75 and 130 of 120 gives 108, capped to 100. A missing,
     * empty or zero total skips the course, which avoids dividing by zero; a non-numeric total
     * throws to the caller.
     */
    void postCompletion(boolean logout) throws Exception {
        String lms = prefs.getString(ErrorJsonKeys.lookupString(EMPTY_TEXT), null);
        ApiService service = api();
        for (Book book : dataStore.queryItems3(userId, today(), lms)) {
            String total = book.getSourceRef();
            if (total == null || total.isEmpty() || Double.parseDouble(total) == 0) {
                continue;
            }
            long percent = Math.min(100, Math.round(dataStore.sumDurations(userId, book.getBookId(), book.getCreated()) / Double.parseDouble(total) * 100));
            JSONObject child = new JSONObject();
            child.put(MediaRecord.lookupString(EMPTY_TEXT), percent);
            JSONObject parent = new JSONObject();
            parent.put(ErrorJsonKeys.lookupString(EMPTY_TEXT), child);
            parent.put(MediaRecord.lookupString(EMPTY_TEXT), book.getCreated());
            // The request is the same in all three cases; only the callback differs between
            // logout, a finished course and any other course.
            if (logout) {
                service.updateCourseCompletionPercentage(parent.toString(), auth()).enqueue(new MainActivityCallback5(this));
            } else if (percent == 100) {
                service.updateCourseCompletionPercentage(parent.toString(), auth()).enqueue(new MainErrorToastCallback(this));
            } else {
                service.updateCourseCompletionPercentage(parent.toString(), auth()).enqueue(new MainActivityRequestCallback(this));
            }
        }
    }

    /**
     * Last step: closes the wait dialog, posts completion without logout, stores today() as the
     * last update day and reloads courses; if postCompletion throws, the day is not stored.
     */
    public void sendLastUpdateTime() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            postCompletion(false);
            prefsEditor.putString(ErrorJsonKeys.lookupString(EMPTY_TEXT), today());
            prefsEditor.apply();
            refreshCourses();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-cancelable confirmation; yes goes to MainDialogRefreshListener and cancel to
     * CancelClickListener3.
     */
    public void showLogoutDialog() {
        try {
            confirmDialog2 = new Dialog(this, androidx.appcompat.R.style.Theme_AppCompat_Dialog);
            confirmDialog2.setCancelable(false);
            confirmDialog2.setContentView(R.layout.logout_dialog_display);
            confirmDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ((TextView) confirmDialog2.findViewById(R.id.text_msg)).setText(resources.getString(R.string.MainActivity_Logout_msg));
            confirmDialog2.findViewById(R.id.yes_btn).setOnClickListener(new MainDialogRefreshListener(this));
            confirmDialog2.findViewById(R.id.cancel_btn).setOnClickListener(new CancelClickListener3(this));
            confirmDialog2.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Online, the remote text is read on a worker thread and syncRecords then runs on the main
     * thread; offline, SessionLogoutRunnable is posted at once, so no records are uploaded first.
     */
    public void logout() {
        try {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage(resources.getString(R.string.MainActivity_Please_wait_while_logout));
            loadingDialog.setCancelable(false);
            loadingDialog.show();
            if (isConnected()) {
                new Thread(() -> {
                    fetchRemoteText();
                    runOnUiThread(this::syncRecords);
                }).start();
            } else {
                retryHandler.post(new SessionLogoutRunnable(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logout counterpart of syncData with its own callback: the metrics upload, or
     * uploadAllRecords when there are none.
     */
    public void syncRecords() {
        try {
            JSONObject payload = metricsPayload();
            if (payload == null) {
                uploadAllRecords();
                return;
            }
            api().insertBulkAnalyticsDetails(payload.toString(), auth()).enqueue(new MainActivityResponseCallback2(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no media rows it goes to syncProgress; otherwise MainLoadCallback gets the reply.
     */
    public void uploadAllRecords() {
        try {
            JSONObject payload = mediaPayload();
            if (payload == null) {
                syncProgress();
                return;
            }
            api().insertBulkAnalyticsLog(payload.toString(), auth()).enqueue(new MainLoadCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts completion with logout set, then runs SessionLogoutRunnable two seconds later; that
     * post is outside the try, so it happens even if postCompletion throws.
     */
    public void syncProgress() {
        try {
            postCompletion(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        retryHandler.postDelayed(new SessionLogoutRunnable(this), 2000);
    }

    /**
     * General message dialog kept in dialog2; it is non-cancelable, so back and outside taps do
     * not close it.
     */
    public void showMessageDialog2(String message) {
        try {
            dialog2 = new Dialog(this, androidx.appcompat.R.style.Theme_AppCompat_Dialog);
            dialog2.setCancelable(false);
            dialog2.setContentView(R.layout.message_dialog_for_all);
            dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ((TextView) dialog2.findViewById(R.id.text_msg)).setText(message);
            dialog2.findViewById(R.id.resend_ok_btn).setOnClickListener(new MainDismissClickListener(this));
            dialog2.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same layout as showMessageDialog2, held in confirmDialog, with MainActivityDismissListener
     * on its button.
     */
    public void showConfirmDialog(String message) {
        try {
            confirmDialog = new Dialog(this, androidx.appcompat.R.style.Theme_AppCompat_Dialog);
            confirmDialog.setCancelable(false);
            confirmDialog.setContentView(R.layout.message_dialog_for_all);
            confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ((TextView) confirmDialog.findViewById(R.id.text_msg)).setText(message);
            confirmDialog.findViewById(R.id.resend_ok_btn).setOnClickListener(new MainActivityDismissListener(this));
            confirmDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the wait dialog first; unlike the other message dialogs here, this one is cancelable.
     */
    public void showResendDialog(String message) {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            resendDialog = new Dialog(this, androidx.appcompat.R.style.Theme_AppCompat_Dialog);
            resendDialog.setCancelable(true);
            resendDialog.setContentView(R.layout.message_dialog_for_all);
            resendDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ((TextView) resendDialog.findViewById(R.id.text_msg)).setText(message);
            resendDialog.findViewById(R.id.resend_ok_btn).setOnClickListener(new MainSubmitListener(this));
            resendDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * OK goes to PermissionSettingsDialogListener and cancel to MainDialogDismissListener5.
     */
    public void showPermissionDeniedDialog() {
        new AlertDialog.Builder(this)
                .setTitle(resources.getString(R.string.Need_permissions))
                .setMessage(resources.getString(R.string.Need_permissions_Mesg))
                .setPositiveButton(resources.getString(R.string.MainActivity_Ok), new PermissionSettingsDialogListener(this))
                .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new MainDialogDismissListener5(this))
                .show();
    }

    /**
     * Shared by both profile dialogs: fills the given dialog with a JavaScript-enabled web view
     * loading url, wires the close button and shows it.
     */
    void showWebDialog(Dialog webDialog, View.OnClickListener closeListener, String url) {
        webDialog.setCancelable(false);
        webDialog.setContentView(R.layout.teacher_profile);
        WebView page = webDialog.findViewById(R.id.web_teacher);
        page.getSettings().setJavaScriptEnabled(true);
        page.loadUrl(url);
        webDialog.findViewById(R.id.btn_cancel1).setOnClickListener(closeListener);
        webDialog.show();
    }

    public void showTeacherProfile() {
        try {
            listDialog = new Dialog(this, androidx.appcompat.R.style.Theme_AppCompat_Light);
            // teacherType 10 selects the first URL; any other value selects the second.
            String url = teacherType == 10 ? ErrorJsonKeys.lookupString(EMPTY_TEXT) : MediaRecord.lookupString(EMPTY_TEXT);
            showWebDialog(listDialog, new TbDialogDismissListener(this), url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showTeacherProfile2() {
        try {
            passwordDialog = new Dialog(this, androidx.appcompat.R.style.Theme_AppCompat_Light);
            // Here teacherType 1 selects the first URL, any other value the second, and a stored
            // string is appended.
            String url = teacherType == 1 ? MediaRecord.lookupString(EMPTY_TEXT) : ErrorJsonKeys.lookupString(EMPTY_TEXT);
            showWebDialog(passwordDialog, new DismissDialogClickListener4(this), url + prefs.getString(MediaRecord.lookupString(EMPTY_TEXT), EMPTY_TEXT));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The two language buttons are kept in fields so their listeners can reach them; the enter
     * button goes to MainRestartListener.
     */
    public void showLanguageDialog() {
        try {
            languageDialog = new Dialog(this, androidx.appcompat.R.style.Theme_AppCompat_Dialog);
            languageDialog.setCancelable(false);
            languageDialog.setContentView(R.layout.langague_settings);
            languageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            cancelButton = languageDialog.findViewById(R.id.btnEnglish);
            confirmButton = languageDialog.findViewById(R.id.btnGujarati);
            cancelButton.setOnClickListener(new ButtonStyleClickListener(this));
            confirmButton.setOnClickListener(new MainLanguageClickListener(this));
            languageDialog.findViewById(R.id.btnenter).setOnClickListener(new MainRestartListener(this));
            languageDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the form from preferences, loads a saved picture with Glide as a circle, and clears
     * bitmap so an earlier unsaved pick is dropped.
     */
    public void showProfileDialog() {
        try {
            logoutDialog = new Dialog(this, androidx.appcompat.R.style.Theme_AppCompat_Light);
            logoutDialog.setCancelable(true);
            logoutDialog.setContentView(R.layout.my_profile_page);
            spinner = logoutDialog.findViewById(R.id.progressBar2);
            spinner.setIndeterminateDrawable(new Circle());
            avatarView = logoutDialog.findViewById(R.id.img_profileww);
            nameInput = logoutDialog.findViewById(R.id.fullnameEditText);
            ((TextView) logoutDialog.findViewById(R.id.emailEditText)).setText(prefs.getString(ErrorJsonKeys.lookupString(EMPTY_TEXT), EMPTY_TEXT));
            ((TextView) logoutDialog.findViewById(R.id.phoneEditText)).setText(prefs.getString(MediaRecord.lookupString(EMPTY_TEXT), EMPTY_TEXT));
            nameInput.setText(prefs.getString(ErrorJsonKeys.lookupString(EMPTY_TEXT), EMPTY_TEXT));
            String picture = prefs.getString(MediaRecord.lookupString(EMPTY_TEXT), null);
            if (picture != null && !picture.isEmpty()) {
                Glide.with(this).load(picture).circleCrop().into(avatarView);
            }
            bitmap = null;
            logoutDialog.findViewById(R.id.uploads_btn11).setOnClickListener(new MainImagePickListener(this));
            logoutDialog.findViewById(R.id.save_Button).setOnClickListener(new MainActivityUploadListener(this));
            logoutDialog.findViewById(R.id.backss_btn).setOnClickListener(new MainActivityDismissClickListener(this));
            logoutDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the full image on the calling thread and shows it in a crop dialog; an IOException
     * goes to the caller.
     */
    public void handleSelectedUri(Uri uri) throws IOException {
        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
        deleteDialog = new Dialog(this, androidx.appcompat.R.style.Theme_AppCompat_Light);
        deleteDialog.setCancelable(true);
        deleteDialog.setContentView(R.layout.user_image_dialog);
        cropView = deleteDialog.findViewById(R.id.cropImageView);
        cropView.setImageBitmap(bitmap);
        deleteDialog.findViewById(R.id.resend_ok_btn).setOnClickListener(new CropConfirmListener(this));
        deleteDialog.show();
    }

    /**
     * Sends the trimmed name from the profile form to updateProfile.
     */
    public void submitSerialKey() {
        try {
            spinner.setVisibility(View.VISIBLE);
            JSONObject body = new JSONObject();
            body.put(MediaRecord.lookupString(EMPTY_TEXT), nameInput.getText().toString().trim());
            api().updateProfile(body.toString(), auth()).enqueue(new ProfileUpdateCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the bytes as one multipart part whose file name puts userId between two stored
     * strings; the name update and this upload share ProfileUpdateCallback.
     */
    public void uploadImage(byte[] image) {
        try {
            spinner.setVisibility(View.VISIBLE);
            RequestBody file = RequestBody.create(MediaType.parse(MediaRecord.lookupString(EMPTY_TEXT)), image);
            MultipartBody.Part part = MultipartBody.Part.createFormData(ErrorJsonKeys.lookupString(EMPTY_TEXT),
                    MediaRecord.lookupString(EMPTY_TEXT) + userId + ErrorJsonKeys.lookupString(EMPTY_TEXT), file);
            api().uploadImage(auth(), part).enqueue(new ProfileUpdateCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty returned name counts as failure and nothing is stored; an empty picture keeps the
     * one saved before.
     */
    public void applyProfileResponse(String response) {
        try {
            spinner.setVisibility(View.INVISIBLE);
            JSONObject root = new JSONObject(response).getJSONObject(MediaRecord.lookupString(EMPTY_TEXT));
            String picture = root.optString(ErrorJsonKeys.lookupString(EMPTY_TEXT));
            String name = root.optString(MediaRecord.lookupString(EMPTY_TEXT));
            if (name.isEmpty()) {
                showMessageDialog2(resources.getString(R.string.profile_notupdated));
                return;
            }
            prefsEditor.putString(ErrorJsonKeys.lookupString(EMPTY_TEXT), name);
            if (!picture.isEmpty()) {
                prefsEditor.putString(MediaRecord.lookupString(EMPTY_TEXT), picture);
            }
            prefsEditor.apply();
            bitmap = null;
            showMessageDialog2(resources.getString(R.string.profile_updated));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-cancelable key entry; the button goes to SerialKeyClickListener and cancel to
     * DismissClickListener.
     */
    public void showSerialKeyDialog() {
        try {
            dialog = new Dialog(this, androidx.appcompat.R.style.Theme_AppCompat_Dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.activate_serial_key);
            searchInput = dialog.findViewById(R.id.serial_key);
            button = dialog.findViewById(R.id.login_btn11);
            button.setOnClickListener(new SerialKeyClickListener(this));
            dialog.findViewById(R.id.btn_cancel1).setOnClickListener(new DismissClickListener(this));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void submitSerialKey2() {
        submitValue(searchInput.getText().toString());
    }

    /**
     * Activation request with type number 3, the user id, accountId3 and deviceInfo; the key is
     * handed to the callback so handleTenantResponse can store it on success.
     */
    public void submitValue(String serialKey) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            JSONObject entry = new JSONObject();
            entry.put(MediaRecord.lookupString(EMPTY_TEXT), serialKey);
            entry.put(ErrorJsonKeys.lookupString(EMPTY_TEXT), userId);
            entry.put(MediaRecord.lookupString(EMPTY_TEXT), accountId3);
            entry.put(ErrorJsonKeys.lookupString(EMPTY_TEXT), 3);
            entry.put(MediaRecord.lookupString(EMPTY_TEXT), deviceInfo);
            JSONObject body = new JSONObject();
            body.put(ErrorJsonKeys.lookupString(EMPTY_TEXT), entry);
            api().activateSerialKey(body.toString(), auth()).enqueue(new MainActivityRequestCallback2(this, serialKey));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Status 1 means success: the key is saved, a confirmation shown and content fetched again;
     * any other status shows the server's message.
     */
    public void handleTenantResponse(String response, String serialKey) {
        try {
            JSONObject result = new JSONObject(response).getJSONObject(MediaRecord.lookupString(EMPTY_TEXT));
            String message = result.optString(ErrorJsonKeys.lookupString(EMPTY_TEXT));
            if (result.optInt(MediaRecord.lookupString(EMPTY_TEXT)) != 1) {
                showMessageDialog2(message);
                return;
            }
            prefsEditor.putString(ErrorJsonKeys.lookupString(EMPTY_TEXT), serialKey);
            prefsEditor.apply();
            showMessageDialog2(resources.getString(R.string.MainActivity_Actiavte_dialog));
            fetchRemoteContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showCouponDialog() {
        try {
            alertDialog = new Dialog(this, androidx.appcompat.R.style.Theme_AppCompat_Dialog);
            alertDialog.setCancelable(false);
            alertDialog.setContentView(R.layout.activate_coupon_code);
            confirmPasswordInput = alertDialog.findViewById(R.id.Coupon_Code_Edit_Text);
            actionButton = alertDialog.findViewById(R.id.Activatebtn);
            actionButton.setOnClickListener(new CouponSubmitClickListener(this));
            alertDialog.findViewById(R.id.btn_cancel1).setOnClickListener(new MainActivityDismissListener2(this));
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same endpoint as serial keys, with type number 4 and no account id; MainResponseCallback4
     * gets the reply.
     */
    public void submitCoupon() {
        try {
            progressBar.setVisibility(View.VISIBLE);
            JSONObject entry = new JSONObject();
            entry.put(MediaRecord.lookupString(EMPTY_TEXT), confirmPasswordInput.getText().toString());
            entry.put(ErrorJsonKeys.lookupString(EMPTY_TEXT), userId);
            entry.put(MediaRecord.lookupString(EMPTY_TEXT), 4);
            entry.put(ErrorJsonKeys.lookupString(EMPTY_TEXT), deviceInfo);
            JSONObject body = new JSONObject();
            body.put(MediaRecord.lookupString(EMPTY_TEXT), entry);
            api().activateSerialKey(body.toString(), auth()).enqueue(new MainResponseCallback4(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Status 1 confirms and fetches content again, otherwise the server's message is shown; unlike
     * handleTenantResponse, nothing is stored.
     */
    public void handleSessionResponse(String response) {
        try {
            JSONObject result = new JSONObject(response).getJSONObject(MediaRecord.lookupString(EMPTY_TEXT));
            if (result.optInt(ErrorJsonKeys.lookupString(EMPTY_TEXT)) != 1) {
                showMessageDialog2(result.optString(MediaRecord.lookupString(EMPTY_TEXT)));
                return;
            }
            showMessageDialog2(resources.getString(R.string.MainActivity_Actiavte_dialog));
            fetchRemoteContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancelable dialog with an email code, an SMS code and a resend button, each with its own
     * listener.
     */
    public void showVerificationDialog() {
        try {
            couponDialog = new Dialog(this, androidx.appcompat.R.style.Theme_AppCompat_Dialog);
            couponDialog.setCancelable(true);
            couponDialog.setContentView(R.layout.dialog_verify_phone);
            couponInput = couponDialog.findViewById(R.id.email_code);
            newPasswordInput = couponDialog.findViewById(R.id.sms_code);
            couponDialog.findViewById(R.id.Email_validate).setOnClickListener(new VerificationCodeClickListener(this));
            couponDialog.findViewById(R.id.SMS_validate).setOnClickListener(new SmsCodeClickListener(this));
            couponDialog.findViewById(R.id.send_me_new_otp).setOnClickListener(new MainActivityClickListener4(this));
            couponDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts an empty body to the verify URL; MainServiceCallback gets the reply.
     */
    public void sendEmptyRequest() {
        try {
            progressBar.setVisibility(View.VISIBLE);
            api().postToUrlSecondary(getResources().getString(R.string.Mobile_verify), new JSONObject().toString(), auth())
                    .enqueue(new MainServiceCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts one key and code to the same verify URL; both code types share MainActivityCallback3.
     */
    void sendCode(String key, String code) throws Exception {
        progressBar.setVisibility(View.VISIBLE);
        JSONObject body = new JSONObject();
        body.put(key, code);
        api().postToUrlSecondary(getResources().getString(R.string.Mobile_verify), body.toString(), auth())
                .enqueue(new MainActivityCallback3(this));
    }

    public void verifyEmailCode() {
        try {
            sendCode(MediaRecord.lookupString(EMPTY_TEXT), couponInput.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void verifySmsCode() {
        try {
            sendCode(ErrorJsonKeys.lookupString(EMPTY_TEXT), newPasswordInput.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses lastError rather than an argument, so that field must hold the verify reply before
     * this runs; status 1 confirms and reloads user data through MainResponseCallback.
     */
    public void onVerificationSuccess() {
        try {
            JSONObject result = new JSONObject(lastError).getJSONObject(MediaRecord.lookupString(EMPTY_TEXT));
            if (result.optInt(ErrorJsonKeys.lookupString(EMPTY_TEXT)) != 1) {
                showMessageDialog2(result.optString(MediaRecord.lookupString(EMPTY_TEXT)));
                return;
            }
            showMessageDialog2(resources.getString(R.string.MainActivity_Code_verified_successfully));
            api().postToUrlSecondary(getResources().getString(R.string.GetUserData), new JSONObject().toString(), auth())
                    .enqueue(new MainResponseCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-cancelable; yes goes to DismissDialogClickListener6 and cancel to
     * MainDialogCancelListener.
     */
    public void confirmDeleteAccount() {
        try {
            dialog3 = new Dialog(this, androidx.appcompat.R.style.Theme_AppCompat_Dialog);
            dialog3.setCancelable(false);
            dialog3.setContentView(R.layout.to_delete_dialog);
            dialog3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ((TextView) dialog3.findViewById(R.id.text_msg)).setText(resources.getString(R.string.MainActivity_delete_account_confirmation_msg));
            dialog3.findViewById(R.id.yes_btn).setOnClickListener(new DismissDialogClickListener6(this));
            dialog3.findViewById(R.id.cancel_btn).setOnClickListener(new MainDialogCancelListener(this));
            dialog3.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the user id to the force-deregister URL; MainActivityCallback7 gets the reply.
     */
    public void handleDialogAction() {
        try {
            progressBar.setVisibility(View.VISIBLE);
            JSONObject body = new JSONObject();
            body.put(MediaRecord.lookupString(EMPTY_TEXT), userId);
            api().postToUrlSecondary(getResources().getString(R.string.ForceDeRegister), body.toString(), auth())
                    .enqueue(new MainActivityCallback7(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Status 1 leads into logout, which uploads pending records first when online; any other
     * status shows the server's message.
     */
    public void submitNote(String response) {
        try {
            progressBar.setVisibility(View.INVISIBLE);
            JSONObject result = new JSONObject(response).getJSONObject(MediaRecord.lookupString(EMPTY_TEXT));
            if (result.optInt(ErrorJsonKeys.lookupString(EMPTY_TEXT)) == 1) {
                logout();
            } else {
                showMessageDialog2(result.optString(MediaRecord.lookupString(EMPTY_TEXT)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the token before checkAppVersion, so later calls through auth() use it; a missing
     * field stores an empty string.
     */
    public void handleLoginResponse(String response) {
        try {
            String token = new JSONObject(response).optString(MediaRecord.lookupString(EMPTY_TEXT));
            prefsEditor.putString(ErrorJsonKeys.lookupString(EMPTY_TEXT), token);
            prefsEditor.apply();
            checkAppVersion(token);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores a number and a string from the customer object; missing fields give 0 and an empty
     * string.
     */
    public void fetchAccountInfo(String response) {
        try {
            JSONObject customer = new JSONObject(response).getJSONObject(MediaRecord.lookupString(EMPTY_TEXT));
            prefsEditor.putLong(ErrorJsonKeys.lookupString(EMPTY_TEXT), customer.optLong(MediaRecord.lookupString(EMPTY_TEXT)));
            prefsEditor.putString(MediaRecord.lookupString(EMPTY_TEXT), customer.optString(ErrorJsonKeys.lookupString(EMPTY_TEXT)));
            prefsEditor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleServiceResponse(String response) {
        try {
            JSONObject result = new JSONObject(response).getJSONObject(MediaRecord.lookupString(EMPTY_TEXT));
            showMessageDialog2(result.optString(ErrorJsonKeys.lookupString(EMPTY_TEXT)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores an int from the reply, then reloads the course list.
     */
    public void requestStatusUpdate(String response) {
        try {
            JSONObject result = new JSONObject(response).getJSONObject(MediaRecord.lookupString(EMPTY_TEXT));
            prefsEditor.putInt(ErrorJsonKeys.lookupString(EMPTY_TEXT), result.optInt(MediaRecord.lookupString(EMPTY_TEXT)));
            prefsEditor.apply();
            refreshCourses();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes progressDialog2 if it is showing, then stores two strings; a parse failure after the
     * dismiss leaves the preferences unchanged.
     */
    public void parseSettings(String response) {
        try {
            if (progressDialog2 != null && progressDialog2.isShowing()) {
                progressDialog2.dismiss();
            }
            JSONObject settings = new JSONObject(response).getJSONObject(MediaRecord.lookupString(EMPTY_TEXT));
            prefsEditor.putString(ErrorJsonKeys.lookupString(EMPTY_TEXT), settings.optString(MediaRecord.lookupString(EMPTY_TEXT)));
            prefsEditor.putString(MediaRecord.lookupString(EMPTY_TEXT), settings.optString(ErrorJsonKeys.lookupString(EMPTY_TEXT)));
            prefsEditor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
