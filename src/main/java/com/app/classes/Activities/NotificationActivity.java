/*
 * Lists locally stored notifications in the user's chosen language and reports the stored
 * notification ids to the server as read. onCreate saves and applies a language from preferences,
 * then builds a localized Context whose resources supply the dialog and toast text. It then
 * inflates the list, loads rows from DatabaseHelper into maps for LocaleListAdapter, and, if
 * preferences hold any ids, posts them through Retrofit. Two dialogs read public fields that
 * callers set beforehand: teacherUrl for the WebView profile, and messageText with detailText for
 * the message popup. The back button routes to MainActivity or MyAccountPage depending on a stored
 * id and a database lookup.
 */
package com.app.classes.Activities;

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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.hj.classes.Network.ApiService;
import com.hj.classes.Network.MediaItem2;
import com.hj.classes.R;
import com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder;
import com.hj.classes.callbacks.LocaleListAdapter;
import com.hj.classes.database.DatabaseHelper;
import com.hj.classes.storage.CryptoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class NotificationActivity extends AppCompatActivity {

    public static final String EMPTY_DEFAULT = "";
    /**
     * Holds the message popup so that NotificationDismissClickListener, which receives this
     * activity, can reach it.
     */
    public Dialog vrowDialog;
    Context context;
    ArrayList<HashMap<String, String>> notificationItems;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    MediaItem2[] notifications;
    String languageCode;
    LocaleListAdapter notificationAdapter;
    ListView notificationList;
    /**
     * Resources from the localized context made in onCreate. Dialogs and hasInternetConnection
     * need it, so they fail, and the failure is caught, if they run before it is set.
     */
    Resources resources;
    public Locale locale;
    public String messageText;
    public String detailText;
    DatabaseHelper dataStore;
    Dialog webDialog;
    WebView webView;
    Button actionButton;
    public int count;
    public String teacherUrl;

    /**
     * Loads teacherUrl, which must be set before this call, into a full-screen WebView dialog.
     * Overview mode together with the wide viewport fits the page to the screen width. Zoom is
     * supported but the on-screen zoom buttons are off.
     */
    public void showTeacherProfile() {
        try {
            this.webDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            this.webDialog.setCancelable(false);
            this.webDialog.setContentView(R.layout.teacher_profile);
            this.webView = (WebView) this.webDialog.findViewById(R.id.web_teacher);
            WebSettings browserSettings = this.webView.getSettings();
            browserSettings.setJavaScriptEnabled(true);
            browserSettings.setLoadWithOverviewMode(true);
            browserSettings.setUseWideViewPort(true);
            browserSettings.setSupportZoom(true);
            browserSettings.setDefaultFontSize(22);
            browserSettings.setBuiltInZoomControls(false);
            browserSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            browserSettings.setCacheMode(2);
            browserSettings.setDomStorageEnabled(true);
            this.webView.setScrollBarStyle(33554432);
            this.webView.setScrollbarFadingEnabled(true);
            // A different layer type is chosen for API 19 and up than for older devices.
            if (Build.VERSION.SDK_INT >= 19) {
                this.webView.setLayerType(2, null);
            } else {
                this.webView.setLayerType(1, null);
            }
            this.webView.loadUrl(this.teacherUrl);
            this.webView.setWebViewClient(new NotificationWebViewClient(this));
            this.webView.setWebChromeClient(new NotificationWebChromeClient(this));
            ((Button) this.webDialog.findViewById(R.id.btn_cancel1)).setText(this.resources.getString(R.string.MainActivity_Cancel));
            ((Button) this.webDialog.findViewById(R.id.btn_cancel1)).setOnClickListener(new NotificationDismissListener(this));
            this.webDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        long myClubId = this.prefs.getLong(CollageBuilder.getCollageString(EMPTY_DEFAULT), 0);
        if (myClubId != 0) {
            if (this.dataStore.longForQueryById(myClubId) != 0) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.setFlags(67108864);
                startActivity(intent);
                finish();
                return;
            }
            Intent intent2 = new Intent(getApplicationContext(), MyAccountPage.class);
            intent2.setFlags(67108864);
            startActivity(intent2);
            finish();
            return;
        }
        Intent intent3 = new Intent(getApplicationContext(), MyAccountPage.class);
        intent3.setFlags(67108864);
        startActivity(intent3);
        finish();
    }

    /**
     * Builds a client with two-minute connect and read timeouts on each call. The scalars
     * converter is added before Gson so that the String body is sent as plain text and not as a
     * JSON-encoded string. The body is one JSON object whose single key maps to the id array, so
     * ids [3, 7] become an array [3,7]. The request is sent asynchronously, and its result goes to
     * NotificationCallback.
     */
    public void sendReadReceipts(List<Integer> notificationIds) {
        try {
            OkHttpClient client = new OkHttpClient.Builder().connectTimeout(2, TimeUnit.MINUTES).readTimeout(2, TimeUnit.MINUTES).build();
            ApiService repository = (ApiService) new Retrofit.Builder().baseUrl(EMPTY_DEFAULT).addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).client(client).build().create(ApiService.class);
            JSONObject parameters = new JSONObject();
            parameters.put(CryptoUtils.getCryptoString(EMPTY_DEFAULT), new JSONArray(notificationIds));
            repository.postBodyToUrlQuaternary(getResources().getString(R.string.FCMPushMessagesRead), parameters.toString().trim()).enqueue(new NotificationCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // The screen is kept on while this activity is showing.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            super.onCreate(savedInstanceState);
            // prefsEditor must exist before setLocale and createLocalizedContext, since both write
            // the language through it.
            this.prefsEditor = getSharedPreferences(EMPTY_DEFAULT, 0).edit();
            this.prefs = getSharedPreferences(EMPTY_DEFAULT, 0);
            this.languageCode = this.prefs.getString(CryptoUtils.getCryptoString(EMPTY_DEFAULT), null);
            // When no language is stored, EMPTY_DEFAULT is used and saved. setLocale then runs a
            // second time on the next line with the same value.
            if (this.languageCode == null) {
                this.languageCode = EMPTY_DEFAULT;
                setLocale(this.languageCode);
            }
            setLocale(this.languageCode);
            this.context = createLocalizedContext(this, this.languageCode);
            this.resources = this.context.getResources();
            setContentView((int) R.layout.notification_list_display);
            // dataStore and notificationItems must be set before loadNotifications, which reads
            // both.
            this.dataStore = new DatabaseHelper(this);
            this.notificationList = (ListView) findViewById(R.id.sublist);
            this.notificationItems = new ArrayList();
            loadNotifications();
            String ids = this.prefs.getString(CollageBuilder.getCollageString(EMPTY_DEFAULT), null);
            // Read receipts are sent only when the parsed id list is not empty, so no empty
            // request is made.
            List<Integer> notificationIds = this.dataStore.parseIdList(ids);
            if (notificationIds.size() != 0) {
                sendReadReceipts(notificationIds);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * There is no try/catch, so a failure in loadItems reaches onCreate's handler. Rows are added
     * to notificationItems without clearing it first, so each call appends another copy of every
     * row. An empty array binds no adapter and shows a long toast instead.
     */
    public void loadNotifications() {
        this.notifications = this.dataStore.loadItems();
        if (this.notifications.length != 0) {
            for (int j = 0; j < this.notifications.length; j++) {
                HashMap<String, String> map = new HashMap<>();
                // Concatenating with EMPTY_DEFAULT turns the position value into a String for the
                // map.
                map.put(CryptoUtils.getCryptoString(EMPTY_DEFAULT), EMPTY_DEFAULT + this.notifications[j].getPosition());
                map.put(CollageBuilder.getCollageString(EMPTY_DEFAULT), this.notifications[j].getSubject());
                map.put(CryptoUtils.getCryptoString(EMPTY_DEFAULT), this.notifications[j].getCategory());
                map.put(CollageBuilder.getCollageString(EMPTY_DEFAULT), this.notifications[j].getUrl());
                map.put(CryptoUtils.getCryptoString(EMPTY_DEFAULT), this.notifications[j].getDuration());
                this.notificationItems.add(map);
            }
            this.notificationAdapter = new LocaleListAdapter(this, this.notificationItems);
            this.notificationList.setAdapter(this.notificationAdapter);
            this.notificationList.setOnItemClickListener(new MeetingItemClickListener(this));
            return;
        }
        Toast.makeText(getApplicationContext(), CollageBuilder.getCollageString(EMPTY_DEFAULT), Toast.LENGTH_LONG).show();
    }

    /**
     * Used on API 24 and up. It also changes the JVM default Locale and the layout direction, then
     * returns a new context built from the changed configuration, which onCreate uses for its
     * resources.
     */
    public Context createConfigContext(Context context2, String lang) {
        Locale newLocale = new Locale(lang);
        Locale.setDefault(newLocale);
        Configuration newConfiguration = context2.getResources().getConfiguration();
        newConfiguration.setLocale(newLocale);
        newConfiguration.setLayoutDirection(newLocale);
        return context2.createConfigurationContext(newConfiguration);
    }

    /**
     * Saves lang under its own preference key, then pushes the locale into the base context's
     * resources with the deprecated updateConfiguration. This changes the activity's own resources
     * in place, separately from the localized context.
     */
    public void setLocale(String lang) {
        try {
            Resources activityRes = getResources();
            this.locale = new Locale(lang);
            this.prefsEditor.putString(CollageBuilder.getCollageString(EMPTY_DEFAULT), lang);
            this.prefsEditor.apply();
            Configuration newConfig = activityRes.getConfiguration();
            newConfig.setLocale(this.locale);
            getBaseContext().getResources().updateConfiguration(newConfig, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves lang under a different key from setLocale, then picks the configuration-context path
     * on API 24 and up and the legacy in-place update on older versions.
     */
    public Context createLocalizedContext(Context context2, String lang) {
        this.prefsEditor.putString(CryptoUtils.getCryptoString(EMPTY_DEFAULT), lang);
        this.prefsEditor.apply();
        if (Build.VERSION.SDK_INT >= 24) {
            return createConfigContext(context2, lang);
        }
        return applyLegacyLocale(context2, lang);
    }

    /**
     * The title is the localized Message label, then a separator string, then messageText. The
     * body is built the same way with detailText. Inserting at index 0 of an empty StringBuilder
     * puts the label first. The dialog is not cancelable, so it closes only through the OK
     * button's listener.
     */
    public void showNotificationDialog() {
        try {
            this.vrowDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            this.vrowDialog.setCancelable(false);
            this.vrowDialog.setContentView(R.layout.notification_vrow_display);
            ((TextView) this.vrowDialog.findViewById(R.id.My_Title)).setText(new StringBuilder().insert(0, this.resources.getString(R.string.MainActivity_Message)).append(CollageBuilder.getCollageString(EMPTY_DEFAULT)).append(this.messageText).toString());
            ((TextView) this.vrowDialog.findViewById(R.id.my_data)).setText(new StringBuilder().insert(0, this.resources.getString(R.string.NewRioActivity_Title)).append(CryptoUtils.getCryptoString(EMPTY_DEFAULT)).append(this.detailText).toString());
            ((Button) this.vrowDialog.findViewById(R.id.login_btn_ok)).setOnClickListener(new NotificationDismissClickListener(this));
            this.vrowDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes the given context's resources in place through the deprecated locale field and
     * updateConfiguration, and returns the same context. Layout direction is set only on API 17
     * and up, where setLayoutDirection exists.
     */
    public Context applyLegacyLocale(Context context2, String lang) {
        Locale newLocale = new Locale(lang);
        Locale.setDefault(newLocale);
        Resources newResources = context2.getResources();
        Configuration newConfiguration = newResources.getConfiguration();
        newConfiguration.locale = newLocale;
        if (Build.VERSION.SDK_INT >= 17) {
            newConfiguration.setLayoutDirection(newLocale);
        }
        newResources.updateConfiguration(newConfiguration, newResources.getDisplayMetrics());
        return context2;
    }

    /**
     * Returns true only for an active network that is both connected and available. Otherwise it
     * shows the localized no-connection toast, which needs resources to be set, and returns false.
     */
    public boolean hasInternetConnection() {
        NetworkInfo activeNetwork = ((ConnectivityManager) getApplicationContext().getSystemService(CryptoUtils.getCryptoString(EMPTY_DEFAULT))).getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
            return true;
        }
        Toast.makeText(getApplicationContext(), this.resources.getString(R.string.MainActivity_No_Internet_connection), Toast.LENGTH_LONG).show();
        return false;
    }
}
