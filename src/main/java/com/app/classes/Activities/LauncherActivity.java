/*
 * Runs the app's launch screen: it applies the saved language, checks database columns on a worker
 * thread, then after a fixed delay starts the flow that either routes the user straight to a
 * screen or syncs offline data first. When a user is stored and the device is online, runStartup
 * shows a progress dialog, fetches a remote text on a worker thread, then chains uploadMetrics,
 * uploadMediaRecords and updateProgress on the UI thread, each step handing on to the next when it
 * has nothing to send. updateProgress ends in restartApp. A 15-second retry callback runs in
 * parallel, and continueLaunch cancels it before navigating. The shared state is the prefs editor,
 * the database helper, the two Handlers and the per-launch sessionId.
 */
package com.app.classes.Activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.hj.classes.R;
import com.hj.classes.Models.Book;
import com.hj.classes.Models.MediaRecord;
import com.hj.classes.Models.MetricsRecord;
import com.hj.classes.Network.ApiService;
import com.hj.classes.ZoomRio.callbacks.ErrorJsonKeys;
import com.hj.classes.database.DatabaseHelper;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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

public class LauncherActivity extends AppCompatActivity {

    Context appContext;
    SharedPreferences prefs;
    /**
     * Holds the delayed start callback posted by scheduleStart; onBackPressed clears it so the
     * start flow never runs after the user has left.
     */
    public Handler mainHandler = new Handler();
    /**
     * Written to preferences by restartApp; nothing in this class increments it, so the stored
     * value is whatever it holds at that moment.
     */
    int retryCount = 0;
    /**
     * Holds the 15-second callback from scheduleRetry; continueLaunch and onDestroy remove it so
     * it cannot fire after navigation or destruction.
     */
    public Handler retryHandler = new Handler();
    /**
     * Filled by the worker thread in fetchRemoteText and later put into every media record; it
     * stays null if the fetch fails, and org.json's put drops a key whose value is null.
     */
    String remoteText;
    /**
     * Delay in milliseconds before LauncherStartRunnable runs, counted from the end of the
     * database column checks, not from onCreate.
     */
    public static int startDelay = 7000;
    DatabaseHelper dbHelper;
    MetricsRecord[] metricsRecords;
    MediaRecord[] mediaRecords;
    long userId;
    String deviceInfo;
    /**
     * Uppercase random UUID made once per launch, so all metrics and media records sent in this
     * launch share the same value.
     */
    String sessionId;
    /**
     * Formatted once per media upload, so every record in one batch carries the same timestamp.
     */
    String lastSyncTime;
    SharedPreferences.Editor prefsEditor;
    public Locale currentLocale;
    ProgressDialog progressDialog;
    Resources resources;
    /**
     * Language code read from preferences; when nothing is stored, the default is written back
     * before the locale is applied.
     */
    String languageCode;
    private static final String BLANK_TEXT = "";
    public static final String EMPTY_TEXT = "";
    /**
     * These fields are only assigned as copies of other fields in runStartup.
     */
    Context context;
    SharedPreferences.Editor editor;
    ProgressDialog dialog;
    DatabaseHelper mediaStore;
    int storedValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            // The editor must exist before changeLanguage and applyLocale run, because both write
            // the language through it.
            prefsEditor = getSharedPreferences(EMPTY_TEXT, MODE_PRIVATE).edit();

            prefs = getSharedPreferences(EMPTY_TEXT, MODE_PRIVATE);
            languageCode = prefs.getString(ErrorJsonKeys.lookupString(""), null);

            if (languageCode == null) {
                // Default language
                languageCode = EMPTY_TEXT;
                changeLanguage(EMPTY_TEXT);
            }

            changeLanguage(languageCode);
            // The returned context carries the chosen locale; on API 24+ it is a new configuration
            // context, so strings must be read from its resources and not from the activity's.
            appContext = applyLocale(this, languageCode);
            resources = appContext.getResources();

            // The layout is inflated only after the locale is set, so its strings resolve in the
            // chosen language.
            setContentView(R.layout.activity_launcher);

            userId = prefs.getLong(MediaRecord.lookupString(""), 0);
            sessionId = UUID.randomUUID().toString().toUpperCase();
            deviceInfo = getDeviceInfo();
            // The helper is created on the UI thread but first used on the worker thread below,
            // which runs the three column checks in order.
            dbHelper = new DatabaseHelper(LauncherActivity.this);

            Thread thread = new Thread(() -> {
                try {
                    dbHelper.ensureFirstColumn();
                    dbHelper.ensureColumnTwo();
                    dbHelper.ensureColumn();
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                // The start is scheduled only after the column checks finish or fail, so later
                // database queries see the updated schema when the checks succeed.
                runOnUiThread(() -> {
                    try {
                        scheduleStart();
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                });
            });
            thread.start();

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
            // Removes the pending start callback first; otherwise it could still navigate after
            // the activity has finished.
            mainHandler.removeCallbacksAndMessages(null);
            // The action and category are looked up and not spelled out here; CLEAR_TOP is set
            // before the intent is started and the activity is finished.
            Intent mHomeIntent = new Intent(ErrorJsonKeys.lookupString(""));
            mHomeIntent.addCategory(MediaRecord.lookupString(""));
            mHomeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mHomeIntent);
            finish();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * Used by applyLocale on API 24+: it sets the JVM default locale, then builds a separate
     * context from a configuration with the new locale and layout direction, leaving the caller's
     * resources unchanged.
     */
    public Context createConfigContext(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        config.setLayoutDirection(locale);  // For API 24+, this sets RTL/LTR correctly
        return context.createConfigurationContext(config);
    }

    /**
     * Deletes depth first, stopping at the first child that fails and returning false without
     * deleting the parent. A null argument, or a path that is neither a directory nor a file (for
     * example one that does not exist), returns false.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            for (String child : fileOrDirectory.list())
                if (!deleteRecursive(new File(fileOrDirectory, child)))
                    return false;
            return fileOrDirectory.delete();
        }

        if (fileOrDirectory != null)
            if (fileOrDirectory.isFile()) return fileOrDirectory.delete();
        return false;
    }

    /**
     * Routes the user based on the stored id. With id 0 it opens sign-in. With a nonzero id it
     * asks the database for that user; a nonzero result opens MainActivity and zero opens
     * ProfileActivity. Every branch finishes this activity.
     */
    public void navigateNext() {
        try {
            // Get users details from SharedPreference
            userId = prefs.getLong(ErrorJsonKeys.lookupString(""), 0);
            if (userId != 0) {
                long queryResult = dbHelper.longForQueryById(userId);
                if (queryResult != 0) {
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(getApplicationContext(), ProfileActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            } else {
                // Open Sign in Activity
                Intent intent = new Intent(getApplicationContext(), SignInActivityNopCommercePassword.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * Same check as isNetworkConnected, but it also shows a long toast when offline;
     * updateProgress uses it to decide between syncing progress and restarting at once.
     */
    public boolean checkNetworkWithToast() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(MediaRecord.lookupString(""));
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // All three conditions must hold; a null active network counts as offline.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable();
        if (!isConnected) {
            Toast.makeText(getApplicationContext(), ErrorJsonKeys.lookupString(""), Toast.LENGTH_LONG).show();
        }
        return isConnected;
    }
    /**
     * Shows a non-cancelable progress dialog, reads the text at a looked-up URL on a worker
     * thread, then always continues with uploadMetrics on the UI thread, even if the read failed.
     */
    public void fetchRemoteText() {
        try {
            progressDialog = new ProgressDialog(LauncherActivity.this);
            progressDialog.setMessage(resources.getString(R.string.MainActivity_Please_wait_while_logout)); // Setting Message
            progressDialog.setCancelable(false);
            progressDialog.show();
            Thread thread = new Thread(() -> {
                try {
                    try {
                        // The Scanner reads up to the first delimiter match and s.next() takes
                        // that token, so only one token is kept in remoteText.
                        Scanner s = new Scanner(new URL(MediaRecord.lookupString("")).openStream(), EMPTY_TEXT).useDelimiter(ErrorJsonKeys.lookupString(""));
                        remoteText = s.next();
                        System.out.println(MediaRecord.lookupString("") + remoteText);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (Exception ex){
                    ex.printStackTrace();
                }
                // Reached whether or not the fetch threw, so the upload chain always starts once
                // the dialog is showing.
                runOnUiThread(this::uploadMetrics);
            });
            thread.start();
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Pre-API-24 path for applyLocale: it mutates the context's own resources in place and returns
     * the same context. Layout direction is set only on API 17 and above.
     */
    public Context updateLegacyLocale(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        config.locale = locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLayoutDirection(locale);  // This handles RTL for API level 17+
        }
        res.updateConfiguration(config, res.getDisplayMetrics());
        return context;
    }
    /**
     * Builds a non-cancelable alert whose only button is a negative button handled by
     * LauncherDismissClickListener.
     */
    public void showAlertDialog(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(ErrorJsonKeys.lookupString(""))
                    .setMessage(message)
                    .setCancelable(false)
                    .setNegativeButton(MediaRecord.lookupString(""), new LauncherDismissClickListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * Saves the code and updates the base context's configuration in place, so resources read
     * straight from this activity also follow the new locale.
     */
    public void changeLanguage(String languageCode){
        try {
            Resources res = getResources();
            currentLocale = new Locale(languageCode);
            prefsEditor.putString(ErrorJsonKeys.lookupString(""), languageCode);
            prefsEditor.apply();
            Configuration conf = res.getConfiguration();
            conf.setLocale(currentLocale);
            getBaseContext().getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(MediaRecord.lookupString(""));
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable();
    }

    /**
     * Both ends are inclusive: with a range of the 1st to the 10th, both the 1st and the 10th
     * return true and the 11th returns false.
     */
    public boolean isWithinRange(Date testDate, Date startDate, Date endDate) {
        return !(testDate.compareTo(startDate) < 0 || testDate.compareTo(endDate) > 0);
    }
    /**
     * Persists the language under its own looked-up key, then picks the configuration path by API
     * level; callers must use the returned context.
     */
    public Context applyLocale(Context context, String languageCode) {
        prefsEditor.putString(MediaRecord.lookupString(""), languageCode);
        prefsEditor.apply();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createConfigContext(context, languageCode);
        } else {
            return updateLegacyLocale(context, languageCode);
        }
    }
    /**
     * Runs only for a stored user on a live network: it starts the fetch and upload chain and arms
     * the retry timer in parallel. Otherwise it goes straight to navigation without syncing.
     */
    public void runStartup() {
        context = appContext;
        editor = prefsEditor;
        mediaStore = dbHelper;
        storedValue = retryCount;
        if (userId != 0 && isNetworkConnected()) {
            fetchRemoteText();
            dialog = progressDialog;
            scheduleRetry();
        } else {
            continueLaunch();
        }
    }

    /**
     * Syncs course progress first and then navigates; note that updateProgress itself may already
     * call restartApp before continueLaunch runs.
     */
    public void proceed() {
        updateProgress();
        continueLaunch();
    }

    public void continueLaunch() {
        // Cancels the pending retry so it cannot fire after navigation has begun.
        retryHandler.removeCallbacksAndMessages(null);
        navigateNext();
    }

    public void scheduleStart() {
        try {
            // LauncherStartRunnable holds a reference to this activity and runs after startDelay
            // milliseconds on the UI thread's Handler.
            mainHandler.postDelayed(new LauncherStartRunnable(this), startDelay);
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }
    public void uploadMetrics() {
        try {
            long langId = prefs.getLong(ErrorJsonKeys.lookupString(""), 0);
            // Records are loaded by an id stored in preferences; an empty array skips straight to
            // the media upload.
            metricsRecords = dbHelper.loadMetrics(langId);

            if (metricsRecords.length < 1) {
                uploadMediaRecords();
            } else {
                try {
                    JSONArray metricsArr = new JSONArray();
                    for (int Count = 0; Count < metricsRecords.length; Count++) {
                        long recordId = metricsRecords[Count].getRecordId();
                        long startedAt = metricsRecords[Count].getStartedAt();
                        long endedAt = metricsRecords[Count].getEndedAt();
                        long durationMs = metricsRecords[Count].getDurationMs();
                        double rate = metricsRecords[Count].getRate();
                        long positionValue = metricsRecords[Count].getPositionValue();
                        long pageNumber = metricsRecords[Count].getPageNumber();
                        String startDate = metricsRecords[Count].getStartDate();
                        // A missing start date is replaced with the current time in a looked-up
                        // pattern, so the server always gets a date string.
                        if (startDate == null || startDate.isEmpty() || startDate.matches(BLANK_TEXT)) {
                            Date date = new Date();
                            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(
                                    MediaRecord.lookupString(""), Locale.ENGLISH);
                            startDate = simpleDateFormat2.format(date);
                        }

                        String endDate = metricsRecords[Count].getEndDate();
                        // Same fallback as for the start date, but with a pattern looked up
                        // separately.
                        if (endDate == null || endDate.isEmpty() || endDate.matches(BLANK_TEXT)) {
                            Date date = new Date();
                            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(
                                    ErrorJsonKeys.lookupString(""), Locale.ENGLISH);
                            endDate = simpleDateFormat2.format(date);
                        }

                        JSONObject metricsObj = new JSONObject();
                        metricsObj.put(MediaRecord.lookupString(""), sessionId);
                        metricsObj.put(ErrorJsonKeys.lookupString(""), recordId);
                        metricsObj.put(MediaRecord.lookupString(""), startedAt);
                        metricsObj.put(ErrorJsonKeys.lookupString(""), positionValue);
                        metricsObj.put(MediaRecord.lookupString(""), pageNumber);
                        metricsObj.put(ErrorJsonKeys.lookupString(""), endedAt);
                        metricsObj.put(MediaRecord.lookupString(""), durationMs);
                        metricsObj.put(ErrorJsonKeys.lookupString(""), rate);
                        metricsObj.put(MediaRecord.lookupString(""), startDate);
                        metricsObj.put(ErrorJsonKeys.lookupString(""), endDate);

                        metricsArr.put(metricsObj);
                    }

                    // The whole batch goes in one request as a JSON array wrapped in a single
                    // object under one looked-up key.
                    JSONObject tempParam = new JSONObject();
                    tempParam.put(MediaRecord.lookupString(""), metricsArr);

                    // Getting userToken from SharedPreference
                    String userToken = prefs.getString(ErrorJsonKeys.lookupString(""), null);

                    // The five-minute connect and read timeouts allow for large batches on slow
                    // links.
                    final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                    httpClient.connectTimeout(5, TimeUnit.MINUTES);
                    httpClient.readTimeout(5, TimeUnit.MINUTES);
                    OkHttpClient client = httpClient.build();

                    // Retrofit build
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl("")
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(client)
                            .build();

                    // Instantiating API interface
                    ApiService apiService = retrofit.create(ApiService.class);

                    // Method call and enqueue
                    apiService.insertBulkAnalyticsDetails(
                            tempParam.toString(),
                            MediaRecord.lookupString("") + userToken
                    ).enqueue(new RecordsCallback(
                            LauncherActivity.this
                    ));
                } catch (JSONException e) {
                    // A JSON error drops the whole batch and ends the chain here, with no call to
                    // uploadMediaRecords.
                    e.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void clearCache(Context context){
        try {
            deleteRecursive(context.getCacheDir());
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public void uploadMediaRecords() {
        String datetime;
        try {
            // These values from preferences are the filters for both the count and the load below;
            // note that the local userId shadows the field of the same name.
            long courseId = prefs.getLong(ErrorJsonKeys.lookupString(""), 0);
            long userId = prefs.getLong(MediaRecord.lookupString(""), 0);
            long isLandingPage = prefs.getLong(ErrorJsonKeys.lookupString(""), 0);
            String lmsChoice = prefs.getString(MediaRecord.lookupString(""), null);

            int countOfUnLogRecords = dbHelper.countUnsynced(userId, courseId, isLandingPage, lmsChoice);

            // With no unsynced records, the progress sync runs at once.
            if (countOfUnLogRecords == 0) {
                updateProgress();
            } else {
                Date date = new Date();
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(ErrorJsonKeys.lookupString(""), Locale.ENGLISH);
                // The timestamp is formatted in a looked-up time zone, not the device's zone.
                simpleDateFormat2.setTimeZone(TimeZone.getTimeZone(MediaRecord.lookupString("")));
                lastSyncTime = simpleDateFormat2.format(date);
                // Loads with a first argument of 0 and a different argument order from
                // countUnsynced, so the loaded array can still be empty even when the count was
                // nonzero; that case also falls through to updateProgress.
                mediaRecords = dbHelper.loadMediaRecords(0, userId, isLandingPage, lmsChoice, courseId);


                if (mediaRecords.length < 1) {
                    updateProgress();
                } else {
                    JSONArray mediaRecordArr = new JSONArray();
                    for (int Count = 0; Count < mediaRecords.length; Count++) {
                        // Called on each record before its fields are read and serialized.
                        mediaRecords[Count].clearPending();
                        long updateTime = mediaRecords[Count].getUpdateTime();
                        mediaRecords[Count].getLength();
                        long fileId = mediaRecords[Count].getFileId();
                        long trackId = mediaRecords[Count].getTrackId();
                        String tag = mediaRecords[Count].getTag();
                        long size = mediaRecords[Count].getSize();
                        String title = mediaRecords[Count].getTitle();
                        long duration = mediaRecords[Count].getDuration();
                        double rate = mediaRecords[Count].getRate();
                        long count = mediaRecords[Count].getCount();
                        long endTime = mediaRecords[Count].getEndTime();

                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put(ErrorJsonKeys.lookupString(""), fileId);
                        // This key is sent as an explicit JSON null, which org.json keeps, unlike
                        // a plain Java null.
                        jsonObject.put(MediaRecord.lookupString(""), JSONObject.NULL);
                        jsonObject.put(ErrorJsonKeys.lookupString(""), updateTime);
                        jsonObject.put(MediaRecord.lookupString(""), trackId);
                        jsonObject.put(ErrorJsonKeys.lookupString(""), count);
                        jsonObject.put(MediaRecord.lookupString(""), size);
                        jsonObject.put(ErrorJsonKeys.lookupString(""), tag);
                        jsonObject.put(MediaRecord.lookupString(""), title);
                        jsonObject.put(ErrorJsonKeys.lookupString(""), rate);
                        jsonObject.put(MediaRecord.lookupString(""), ErrorJsonKeys.lookupString(""));
                        datetime = MediaRecord.lookupString("");
                        jsonObject.put(datetime, lastSyncTime);
                        jsonObject.put(ErrorJsonKeys.lookupString(""), duration);
                        jsonObject.put(MediaRecord.lookupString(""), endTime);
                        jsonObject.put(ErrorJsonKeys.lookupString(""), deviceInfo);
                        // remoteText comes from fetchRemoteText; if that read failed this key is
                        // missing from every record.
                        jsonObject.put(MediaRecord.lookupString(""), remoteText);
                        jsonObject.put(ErrorJsonKeys.lookupString(""), sessionId);
                        jsonObject.put(MediaRecord.lookupString(""), ErrorJsonKeys.lookupString(""));
                        jsonObject.put(MediaRecord.lookupString(""), ErrorJsonKeys.lookupString(""));
                        mediaRecordArr.put(jsonObject);
                    }

                    JSONObject tempParam = new JSONObject();
                    tempParam.put(MediaRecord.lookupString(""), mediaRecordArr);
                    // Getting userToken from SharedPreference
                    String userToken = prefs.getString(ErrorJsonKeys.lookupString(""), null);
                    final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                    httpClient.connectTimeout(5, TimeUnit.MINUTES);
                    httpClient.readTimeout(5, TimeUnit.MINUTES);
                    OkHttpClient client = httpClient.build();

                    // Retrofit Builder
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl("")
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(client)
                            .build();

                    // Initialize API interface
                    ApiService apiService = retrofit.create(ApiService.class);

                    // Prepare and execute the API call
                    apiService.insertBulkAnalyticsLog(
                            tempParam.toString(),
                            MediaRecord.lookupString("") + userToken
                    ).enqueue(new LauncherCallback2(
                            LauncherActivity.this
                    ));

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void updateProgress() {
        try {
            // Offline, the progress sync is skipped and the app restarts directly after the toast.
            if (checkNetworkWithToast()) {
                String userToken = prefs.getString(ErrorJsonKeys.lookupString(""), null);
                final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                httpClient.connectTimeout(5, TimeUnit.MINUTES);
                httpClient.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient client = httpClient.build();
                //creating retrofit build
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build();

                //creating the object of interface
                ApiService api = retrofit.create(ApiService.class);
                Date date = new Date();
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(MediaRecord.lookupString(""), Locale.ENGLISH);
                String refreshDate = simpleDateFormat2.format(date);
                String lookuplms = prefs.getString(ErrorJsonKeys.lookupString(""), null);

                deviceInfo = getDeviceInfo();

                // Opens a fresh DatabaseHelper just for this query; an empty result restarts the
                // app with nothing sent.
                ArrayList<Book> arrayOfBooks = new DatabaseHelper(this).queryItems3(userId, refreshDate, lookuplms);
                if (arrayOfBooks.size() == 0) {
                    restartApp();
                }else {
                    for (int Count = 0; Count < arrayOfBooks.size(); Count++) {
                        String sourceRef = arrayOfBooks.get(Count).getSourceRef();
                        long created = arrayOfBooks.get(Count).getCreated();
                        long bookId = arrayOfBooks.get(Count).getBookId();
                        long sumDuration;

                        // Only books with a numeric, nonzero sourceRef are sent; a non-numeric
                        // value throws in parseDouble and is caught below, which ends the loop and
                        // skips restartApp.
                        if (sourceRef != null && !sourceRef.isEmpty() && !sourceRef.matches(BLANK_TEXT) && Double.parseDouble(sourceRef) != 0) {
                            double d = Double.parseDouble(sourceRef);
                            sumDuration = dbHelper.sumDurations(userId, bookId, created);
                            // sumDuration is a long but d is a double, so the division is floating
                            // point: 450 over 600 gives 0.75, times 100 gives 75, and it is sent
                            // as 75.
                            double value = sumDuration / d * 100;
                            long progressPercentage = Math.round(value);

                            // Values above 100 are capped: 900 over 600 gives 150, so 100 is sent
                            // with LauncherCallback instead of LauncherResponseCallback.
                            if (progressPercentage > 100) {
                                JSONObject parentParam = new JSONObject();
                                JSONObject childParam = new JSONObject();
                                childParam.put(MediaRecord.lookupString(""), 100);
                                parentParam.put(ErrorJsonKeys.lookupString(""), childParam);
                                parentParam.put(MediaRecord.lookupString(""), created);
                                api.updateCourseCompletionPercentage(
                                        parentParam.toString(),
                                        ErrorJsonKeys.lookupString("") + userToken
                                ).enqueue(new LauncherCallback(
                                        LauncherActivity.this
                                ));
                            } else {
                                JSONObject parentParam = new JSONObject();
                                JSONObject childParam = new JSONObject();
                                childParam.put(MediaRecord.lookupString(""), progressPercentage);
                                parentParam.put(ErrorJsonKeys.lookupString(""), childParam);
                                parentParam.put(MediaRecord.lookupString(""), created);
                                api.updateCourseCompletionPercentage(
                                        parentParam.toString(),
                                        ErrorJsonKeys.lookupString("") + userToken
                                ).enqueue(new LauncherResponseCallback(
                                        LauncherActivity.this
                                ));
                            }
                        }
                    }
                    // The progress calls are only enqueued, so the restart runs without waiting
                    // for their responses.
                    restartApp();
                }
            } else {
                restartApp();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Dismisses the dialog if it is still showing, saves retryCount, then runs a looked-up shell
     * command with the package name appended.
     */
    public void restartApp(){
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            prefsEditor.putInt(ErrorJsonKeys.lookupString(""), retryCount);
            prefsEditor.apply();
            String packageName = getApplicationContext().getPackageName();
            Runtime runtime = Runtime.getRuntime();
            runtime.exec(MediaRecord.lookupString("") + packageName);
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }
    public void scheduleRetry() {
        try {
            // LauncherSavePreferenceRunnable runs 15000 ms later unless continueLaunch or
            // onDestroy removes it first.
            retryHandler.postDelayed(new LauncherSavePreferenceRunnable(this), 15000);
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Joins model, brand, OS release and SDK level with looked-up separators; the manufacturer is
     * prefixed only when the string does not already start with it, so it is not repeated.
     */
    public String getDeviceInfo() {
        String manufacturer = Build.MANUFACTURER;
        String info = Build.MODEL +
                MediaRecord.lookupString("") +
                Build.BRAND +
                ErrorJsonKeys.lookupString("") +
                Build.VERSION.RELEASE +
                MediaRecord.lookupString("") +
                Build.VERSION.SDK_INT;

        if (info.startsWith(manufacturer))
            return capitalizeFirst(info);
        else
            return capitalizeFirst(manufacturer) + ErrorJsonKeys.lookupString("") + info;
    }

    /**
     * Returns EMPTY_TEXT for null or empty input and uppercases only the first character; for
     * example "pixel" becomes "Pixel" and "Pixel" is returned unchanged.
     */
    private String capitalizeFirst(String str) {
        if (str == null || str.length() == 0)
            return EMPTY_TEXT;
        char firstChar = str.charAt(0);
        if (Character.isUpperCase(firstChar))
            return str;
        else
            return Character.toUpperCase(firstChar) + str.substring(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the retry callbacks are removed here; the start callback on mainHandler is removed
        // only by onBackPressed.
        if (retryHandler != null) {
            retryHandler.removeCallbacksAndMessages(null);
        }
    }
}
