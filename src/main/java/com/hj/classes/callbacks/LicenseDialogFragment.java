/*
 * Shows a bottom sheet of licence actions for one stored book and drives the network sync and
 * device-check calls behind them. onCreateView reads the saved language, user and book ids from
 * shared preferences and loads the book rows from DatabaseHelper. It then shows or hides the
 * serial-key, deregister, notes and certificate rows by comparing the device id with the book's
 * product code, part count and marks, and hands this fragment to each click listener. The sync
 * methods form a chain: syncMetricsRecords falls through to syncMediaRecords, then to
 * syncProgressToServer, which ends in registerDevice, and Retrofit callbacks receive this fragment
 * so they can re-enter through public bridges such as refresh, dismissDialog and dismissLoading.
 * Fields such as contentId, timeSpent, mediaType, deviceInfo, uuid and remoteContent are shared
 * state: processServerResponse, onCreateView and fetchRemoteText fill them, and the request
 * builders read whatever values were stored last.
 */
package com.hj.classes.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.util.Base64;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.app.classes.Activities.MainActivity;
import com.hj.classes.Models.Book;
import com.hj.classes.Models.ContraintKeys;
import com.hj.classes.Models.MediaInfo;
import com.hj.classes.Models.MediaRecord;
import com.hj.classes.Models.MetricsRecord;
import com.hj.classes.Models.Record;
import com.hj.classes.Network.ApiService;
import com.hj.classes.OvanMediaEngineOnline.PrefKeys;
import com.hj.classes.R;
import com.hj.classes.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Every method here except the constructor, the locale helpers, capitalize and getDeviceInfo
 * relies on prefs, editor, activity or resources, which are set only in onCreateView. Called
 * earlier, those methods hit a null field and most of them end in their own catch block.
 */
public class LicenseDialogFragment extends BottomSheetDialogFragment {
    /**
     * This constant is passed as the preferences file name, as the argument to every PrefKeys.key
     * and ContraintKeys.key lookup, as the Retrofit base URL and as the Scanner charset, so
     * changing it affects all of them at once.
     */
    public static final String EMPTY_TEXT = "";
    /**
     * prefs and editor are opened on the same private preferences file in onCreateView, so values
     * written through editor are read back through prefs.
     */
    SharedPreferences prefs;

    Activity activity;
    public Context context;
    Resources resources;
    String title;
    String content;
    String storedLanguage;
    String remoteContent;

    /**
     * timeSpent, contentId and mediaType are overwritten from each Record that
     * processServerResponse examines when flag is 2. Because that loop returns on the first
     * matching code, they hold the matched row when submitDeviceAction and handleRecordAction
     * later read them.
     */
    long timeSpent;
    long contentId;
    String isbn;
    int mediaType;
    /**
     * Taken from the Book passed to saveSelectedBookAction; nothing else in this class reads it.
     */
    int selectedPartCount;
    String authorName;
    int accountType;
    String productCode;

    SharedPreferences.Editor editor;
    public Locale locale;
    String deviceId;
    long bookId;
    /**
     * Set in the same flag-2 loop as contentId. processServerResponse also declares a local
     * rowCount in step 1 that hides this field.
     */
    int rowCount;
    /**
     * Holds the array parsed from the most recent device-list response; null when that response
     * carried no array.
     */
    JSONArray itemsArray;
    MediaRecord[] mediaRecords;
    MetricsRecord[] metricsRecords;
    DatabaseHelper database;
    ProgressDialog progressDialog;
    ArrayList<Book> items;
    /**
     * Rebuilt on every syncMetricsRecords call that has at least one record, and left holding the
     * last request body afterwards.
     */
    JSONObject payload = null;
    String storedEndTime;
    String syncDate;
    /**
     * Written by registerDevice, syncProgressToServer and saveSelectedBookAction (the last one
     * stores the book author here), and read into each media record that syncMediaRecords builds.
     */
    String deviceInfo;
    String fileName;
    /**
     * Upper-cased random UUID, created once per onCreateView but only when a book row exists.
     * Otherwise it stays null, and JSONObject.put with a null value removes that key from the
     * media and metrics payloads instead of writing it.
     */
    String uuid;
    String deviceString;
    Dialog dialog;
    /**
     * Takes the server's success flag in handleDeregisterResponse and goes back to false on the
     * success path before the activity restarts.
     */
    boolean deregistered;
    View deregisterSection, viewSerialSection;

    View notesSection, certificateSection;
    /**
     * Hold the five codes of the last Record checked in processServerResponse; slots A to E are
     * tested in that order.
     */
    String codeA, codeB, codeC, codeD, codeE;
    String author, owner, responseBody;
    /**
     * Fragments need a public no-argument constructor so the system can re-create them; all setup
     * happens in onCreateView.
     */
    public LicenseDialogFragment() {

    }
    LinearLayout containerLayout;
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        // Stays null when the fragment is not attached to an activity. Android then skips
        // onViewCreated, so that method never sees a null view.
        View view = null;
        try {
            if (getActivity() != null) {
                view = inflater.inflate(R.layout.bottom_sheet_layout, container, false);
                // editor and prefs must both be set before setLocale and saveAndApplyLocale run,
                // because both of those write through editor.
                editor = getActivity().getSharedPreferences(EMPTY_TEXT, Context.MODE_PRIVATE).edit();
                prefs = getActivity().getSharedPreferences(EMPTY_TEXT, Context.MODE_PRIVATE);
                activity = getActivity();
                // If no language is stored, the empty constant is used both for setLocale and as
                // the value saved by saveAndApplyLocale.
                storedLanguage = prefs.getString(PrefKeys.key(EMPTY_TEXT), null);
                if (storedLanguage == null) {
                    storedLanguage = EMPTY_TEXT;
                    setLocale(EMPTY_TEXT);
                }
                setLocale(storedLanguage);
                // saveAndApplyLocale returns a locale-wrapped context kept in the public field
                // context, while resources below still comes from the activity that setLocale
                // updated.
                context = saveAndApplyLocale(activity, storedLanguage);
                resources = activity.getResources();
                TextView viewSerial= (TextView) view.findViewById(R.id.view_serial_key);
                TextView deregister=(TextView) view.findViewById(R.id.deregister_serial_key);
                TextView notes=(TextView) view.findViewById(R.id.download_notes);
                TextView certificate=(TextView) view.findViewById(R.id.download_certificate);
                TextView viewProduct=(TextView) view.findViewById(R.id.view_product_code);
                TextView cancel=(TextView) view.findViewById(R.id.cancel_btn);
                viewSerialSection= view.findViewById(R.id.vsk);
                deregisterSection=view.findViewById(R.id.drs);
                notesSection=view.findViewById(R.id.dn);
                certificateSection=view.findViewById(R.id.dc);

                // database is kept as a field because syncProgressToServer later uses it for
                // computeCompletion; the other methods create their own DatabaseHelper.
                database = new DatabaseHelper(activity);
                accountType = prefs.getInt(ContraintKeys.key(EMPTY_TEXT), 0);
                long userId = prefs.getLong(ContraintKeys.key(EMPTY_TEXT), 0);
                long folderId = prefs.getLong(PrefKeys.key(EMPTY_TEXT), 0);
                bookId = prefs.getLong(PrefKeys.key(EMPTY_TEXT),
                        0);
                // The three ids read just above select the book rows; only the first row returned
                // is used below.
                items = database.queryBooks(bookId, userId, folderId);
                // With no matching book the listeners are still wired, but no visibility is
                // changed and productCode, deviceId and uuid stay null. Later handlers must cope
                // with those nulls.
                if (items.size() == 0) {
                    viewSerial.setOnClickListener(new ConfirmClickListener(this));
                    deregister.setOnClickListener(new DeregisterClickListener2(this));
                    certificate.setOnClickListener(new CertificateClickListener(this));
                    notes.setOnClickListener(new LinkOpenListener(this));
                    cancel.setOnClickListener(new DismissDialogClickListener4(this));
                    return view;
                }
                viewProduct.setText(ContraintKeys.key(EMPTY_TEXT) + items.get(0)
                        .getSize());
                // A new UUID is generated each time the sheet is created, so two openings of the
                // sheet send different values in the sync payloads.
                String uuid = UUID.randomUUID().toString();
                this.uuid = uuid.toUpperCase();
                productCode = items.get(0).getTitle();
                content = items.get(0).getCategory();
                // The book's part count acts as the device-count limit: 1 hides the deregister
                // button, 2 to 4 show it only on a device match, and any other value leaves the
                // layout defaults unchanged.
                int deviceCountLimit = items.get(0).getPartCount();
                String storedDeviceId = prefs.getString(PrefKeys.key(EMPTY_TEXT),
                        null);
                // A stored device id is used unless it matches the pattern from ContraintKeys; in
                // that case the id is read from Settings.Secure under the key PrefKeys supplies.
                if (storedDeviceId != null && !storedDeviceId.matches(ContraintKeys.key(EMPTY_TEXT))) {
                    deviceId = storedDeviceId;
                } else {
                    deviceId = Settings.Secure.getString(activity.getContentResolver(), PrefKeys.key(EMPTY_TEXT));
                }
                if (deviceId != null) {
                    if (productCode != null) {
                        // String.matches treats deviceId as a regular expression that must match
                        // the whole of productCode. The certificate check below runs only for that
                        // device.
                        if (productCode.matches(deviceId)) {
                            double finalMarks = items.get(0).getTotalMarks();
                            double obtainedMarks = items.get(0).getPrice();
                            // Both the score and the percentage of marks must reach 60. Example:
                            // score 75, price 45, total marks 60 gives 45/60*100 = 75, so all
                            // three rows are shown. With total marks 0 the division gives
                            // Infinity, or NaN when price is also 0; NaN fails the comparison.
                            if (items.get(0).getScore() >= 60.0 && obtainedMarks / finalMarks * 100.0 >= 60.0) {
                                certificate.setVisibility(View.VISIBLE);
                                certificateSection.setVisibility(View.VISIBLE);
                                notesSection.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                // The notes button is shown only when the category contains one of the two key
                // strings. That case also reveals the deregister section; every other case hides
                // the notes.
                if (content != null) {
                    if (content.matches(EMPTY_TEXT) || content.matches(EMPTY_TEXT) || content.isEmpty() ) {
                        notes.setVisibility(View.GONE);
                    } else {
                        if (content.contains(ContraintKeys.key(EMPTY_TEXT)) || content.contains(PrefKeys.key(EMPTY_TEXT))) {
                            notes.setVisibility(View.VISIBLE);
                            deregisterSection.setVisibility(View.VISIBLE);
                        } else {
                            notes.setVisibility(View.GONE);
                        }

                    }
                } else {
                    notes.setVisibility(View.GONE);
                }
                if (deviceCountLimit == 1) {
                    deregister.setVisibility(View.GONE);
                }
                // The branches for limits 2, 3 and 4 are identical. When deviceId fully matches
                // productCode used as a pattern, the deregister button and both sections become
                // visible; otherwise only the button is hidden.
                if (deviceCountLimit == 2) {
                    if (deviceId != null && !deviceId.isEmpty() && productCode != null && !productCode.isEmpty()) {
                        if (deviceId.matches(productCode)) {
                            deregister.setVisibility(View.VISIBLE);
                            deregisterSection.setVisibility(View.VISIBLE);
                            viewSerialSection.setVisibility(View.VISIBLE);
                        } else {
                            deregister.setVisibility(View.GONE);
                        }
                    } else if (deviceId != null && !deviceId.isEmpty()) {
                        // Java assertions are off by default on Android, so this line does not
                        // stop a null productCode before the match below.
                        assert productCode != null;
                        if (deviceId.matches(productCode)) {
                            deregister.setVisibility(View.VISIBLE);
                            deregisterSection.setVisibility(View.VISIBLE);
                            viewSerialSection.setVisibility(View.VISIBLE);
                        } else {
                            deregister.setVisibility(View.GONE);
                        }
                    }
                }
                if (deviceCountLimit == 3) {
                    if (deviceId != null && !deviceId.isEmpty() && productCode != null && !productCode.isEmpty()) {
                        if (deviceId.matches(productCode)) {
                            deregister.setVisibility(View.VISIBLE);
                            deregisterSection.setVisibility(View.VISIBLE);
                            viewSerialSection.setVisibility(View.VISIBLE);
                        } else {
                            deregister.setVisibility(View.GONE);
                        }
                    } else if (deviceId != null && !deviceId.isEmpty()) {
                        assert productCode != null;
                        if (deviceId.matches(productCode)) {
                            deregister.setVisibility(View.VISIBLE);
                            deregisterSection.setVisibility(View.VISIBLE);
                            viewSerialSection.setVisibility(View.VISIBLE);
                        } else {
                            deregister.setVisibility(View.GONE);
                        }
                    }
                }
                if (deviceCountLimit == 4) {
                    if (deviceId != null && !deviceId.isEmpty() && productCode != null && !productCode.isEmpty()) {
                        if (deviceId.matches(productCode)) {
                            deregister.setVisibility(View.VISIBLE);
                            deregisterSection.setVisibility(View.VISIBLE);
                            viewSerialSection.setVisibility(View.VISIBLE);
                        } else {
                            deregister.setVisibility(View.GONE);
                        }
                    } else if (deviceId != null && !deviceId.isEmpty()) {
                        assert productCode != null;
                        if (deviceId.matches(productCode)) {
                            deregister.setVisibility(View.VISIBLE);
                            deregisterSection.setVisibility(View.VISIBLE);
                            viewSerialSection.setVisibility(View.VISIBLE);
                        } else {
                            deregister.setVisibility(View.GONE);
                        }
                    }
                }
                // Each listener receives this fragment, so its click handling can call back into
                // the public methods below.
                viewSerial.setOnClickListener(new ConfirmClickListener(this));
                deregister.setOnClickListener(new DeregisterClickListener2(this));
                certificate.setOnClickListener(new CertificateClickListener(this));
                notes.setOnClickListener(new LinkOpenListener(this));
                cancel.setOnClickListener(new DismissDialogClickListener4(this));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return view;
    }

    /**
     * Changes the JVM default locale as well as the configuration, so formatting elsewhere that
     * uses the default locale also switches.
     */
    public Context wrapLocale(Context context, String languageCode) {
        // Set the locale
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);

        // Update the configuration
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);

        // Apply layout direction for RTL languages
        config.setLayoutDirection(locale);

        // Return the updated context
        return context.createConfigurationContext(config);
    }

    /**
     * The language is saved before it is applied, so the preference is written even if applying
     * fails. Version N and later get a new configuration context; older versions have the existing
     * context's resources updated in place.
     */
    public Context saveAndApplyLocale(Context context, String languageCode) {
        // Save the locale preference
        editor.putString(PrefKeys.key(EMPTY_TEXT), languageCode);
        editor.apply();

        // Apply the locale based on the SDK version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return wrapLocale(context, languageCode);
        } else {
            return applyLocaleLegacy(context, languageCode);
        }
    }

    /**
     * Second step of the sync chain. It uploads pending media records from the last sync date
     * onward, or goes straight on to syncProgressToServer when there are none. The online check
     * before moving on means a device without a network stops the chain here.
     */
    public void syncMediaRecords() {
        try {
            long userId = prefs.getLong(ContraintKeys.key(EMPTY_TEXT), 0);
            long contentId = prefs.getLong(PrefKeys.key(EMPTY_TEXT), 0);
            long folderId = prefs.getLong(ContraintKeys.key(EMPTY_TEXT), 0);
            String lastSyncDate = prefs.getString(PrefKeys.key(EMPTY_TEXT),
                    null);
            DatabaseHelper db = new DatabaseHelper(activity);
            long count = db.countPendingSync(contentId, userId,
                    folderId, lastSyncDate);
            if (count == 0) {
                if (isOnline()) {
                    syncProgressToServer();
                }
                return;
            }
            // syncDate is fixed once and stamped on every record in this batch, formatted with an
            // English locale and the configured time zone so the text does not depend on the
            // device locale.
            Date curDate = new Date();
            SimpleDateFormat format = new SimpleDateFormat(
                    ContraintKeys.key(EMPTY_TEXT), Locale.ENGLISH);
            format.setTimeZone(TimeZone.getTimeZone(PrefKeys.key(EMPTY_TEXT)));
            syncDate = format.format(curDate);
            mediaRecords = db.queryMediaRecords(0, contentId,
                    folderId, lastSyncDate, userId);
            if (mediaRecords.length < 1) {
                if (isOnline()) {
                    syncProgressToServer();
                }
                return;
            }
            JSONArray jRecords = new JSONArray();
            for (int i = 0; i < mediaRecords.length; i++) {
                mediaRecords[i].prepare();
                long localId = mediaRecords[i].getUpdateTime();
                mediaRecords[i].getLength();
                long fileId = mediaRecords[i].getFileId();
                long order = mediaRecords[i].getOrder();
                String tag = mediaRecords[i].getTag();
                long size = mediaRecords[i].getSize();
                String title = mediaRecords[i].getTitle();
                long duration = mediaRecords[i].getDuration();
                double rate = mediaRecords[i].getRate();
                long createdLocal = mediaRecords[i].getCount();
                long endTime = mediaRecords[i].getEndTime();
                JSONObject recordValue = new JSONObject();
                recordValue.put(ContraintKeys.key(EMPTY_TEXT), fileId);
                // JSONObject.NULL writes an explicit JSON null, whereas putting a Java null, as
                // can happen with deviceInfo, remoteContent or uuid below, drops the key.
                recordValue.put(PrefKeys.key(EMPTY_TEXT), JSONObject.NULL);
                recordValue.put(ContraintKeys.key(EMPTY_TEXT), localId);
                recordValue.put(PrefKeys.key(EMPTY_TEXT), order);
                recordValue.put(ContraintKeys.key(EMPTY_TEXT), createdLocal);
                recordValue.put(PrefKeys.key(EMPTY_TEXT), size);
                recordValue.put(ContraintKeys.key(EMPTY_TEXT), tag);
                recordValue.put(PrefKeys.key(EMPTY_TEXT), title);
                recordValue.put(ContraintKeys.key(EMPTY_TEXT), rate);
                recordValue.put(PrefKeys.key(EMPTY_TEXT),
                        ContraintKeys.key(EMPTY_TEXT));
                recordValue.put(PrefKeys.key(EMPTY_TEXT), syncDate);
                recordValue.put(ContraintKeys.key(EMPTY_TEXT), duration);
                recordValue.put(PrefKeys.key(EMPTY_TEXT), endTime);
                recordValue.put(ContraintKeys.key(EMPTY_TEXT), deviceInfo);
                recordValue.put(PrefKeys.key(EMPTY_TEXT), remoteContent);
                recordValue.put(ContraintKeys.key(EMPTY_TEXT), uuid);
                recordValue.put(PrefKeys.key(EMPTY_TEXT),
                        ContraintKeys.key(EMPTY_TEXT));
                recordValue.put(PrefKeys.key(EMPTY_TEXT),
                        ContraintKeys.key(EMPTY_TEXT));
                jRecords.put(recordValue);
            }
            JSONObject dataJson = new JSONObject();
            dataJson.put(PrefKeys.key(EMPTY_TEXT), jRecords);
            String adminType = prefs.getString(ContraintKeys.key(EMPTY_TEXT),
                    null);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Five minutes is 300000 ms, used for both the connect and read timeouts because bulk
            // uploads can be slow.
            final long dur = TimeUnit.MINUTES.toMillis(5);
            builder.connectTimeout(dur, TimeUnit.MILLISECONDS);
            builder.readTimeout(dur, TimeUnit.MILLISECONDS);
            builder.build();
            // The scalars converter is registered first, so Call<String> responses come back as
            // raw text and are not parsed by Gson.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(EMPTY_TEXT)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(builder.build())
                    .build();
            ApiService myAPI = retrofit.create(ApiService.class);
            // The header value is a key prefix followed by adminType; if no admin type is stored,
            // Java string concatenation appends the text "null".
            Call<String> request = myAPI.insertBulkAnalyticsLog(dataJson.toString(),
                    PrefKeys.key(EMPTY_TEXT) + adminType);
            // The request runs asynchronously, and FinishRequestCallback gets both this fragment
            // and the same DatabaseHelper so it can continue with them once the response arrives.
            request.enqueue(new FinishRequestCallback(this, db));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Expects progressDialog to exist, as it does after downloadCertificate or finishRegistration.
     * If it is null the call fails inside the try and no message appears.
     */
    public void onDownloadResult(String filePath) {
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            File file = new File(filePath);
            // Success is judged only by whether the file exists, so a partly written file still
            // counts as complete.
            if (file.exists()) {
                String msg = resources.getString(R.string.Content_Adapter_CertificateDownload_Complete);
                showMessageDialog(msg);
            } else {
                String msg = resources.getString(R.string.Content_Adapter_Download_Not_Complete);
                Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * When offline, isNetworkAvailable has already shown a warning toast and no progress dialog is
     * created.
     */
    public void downloadCertificate(String url) {
        try {
            boolean available = isNetworkAvailable();
            if (!available) {
                return;
            }
            progressDialog = new ProgressDialog(activity);
            final String msg = resources.getString(R.string.please_wait);
            progressDialog.setMessage(msg);
            // The wait dialog cannot be cancelled by the user; in this class only onDownloadResult
            // and showError dismiss it.
            progressDialog.setCancelable(false);
            progressDialog.show();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            final long dur = TimeUnit.MINUTES.toMillis(5);
            builder.connectTimeout(dur, TimeUnit.MILLISECONDS);
            builder.readTimeout(dur, TimeUnit.MILLISECONDS);
            builder.build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(EMPTY_TEXT)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(builder.build())
                    .build();
            ApiService myAPI = retrofit.create(ApiService.class);
            Call<String> request = myAPI.getCertificate(url);
            // DialogResponseCallback receives this fragment; handleResult and showError are the
            // entry points here that fit a certificate response or failure.
            request.enqueue(new DialogResponseCallback(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Used below version N. Unlike wrapLocale it mutates the given context's resources and returns
     * the same context.
     */
    public Context applyLocaleLegacy(Context context, String languageCode) {
        // Set the locale
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);

        // Get resources and configuration
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();

        // Apply the locale
        config.locale = locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Set layout direction for LTR/RTL
            config.setLayoutDirection(locale);
        }

        // Update resources configuration
        resources.updateConfiguration(config, resources.getDisplayMetrics());

        // Return the updated context
        return context;
    }

    /**
     * First step of the sync chain, reached through refresh. With no metrics records for the
     * stored user it moves straight to syncMediaRecords; otherwise it uploads the records and
     * leaves any continuation to SimpleResponseCallback.
     */
    public void syncMetricsRecords() {
        try {
            DatabaseHelper db = new DatabaseHelper(activity);
            long userId = prefs.getLong(ContraintKeys.key(EMPTY_TEXT), 0);
            metricsRecords = db.queryMetricsRecords(userId);
            if (metricsRecords.length < 1) {
                syncMediaRecords();
                return;
            }
            try {
                JSONArray jArray = new JSONArray();
                for (int i = 0; i < metricsRecords.length; i++) {
                    long recordId = metricsRecords[i].getRecordId();
                    long studentId = metricsRecords[i].getStudentId();
                    long examId = metricsRecords[i].getExamId();
                    long timestamp = metricsRecords[i].getTimestamp();
                    double score = metricsRecords[i].getScore();
                    long duration = metricsRecords[i].getDurationMs();
                    long attempts = metricsRecords[i].getAttempts();
                    String createdAt = metricsRecords[i].getStartDate();
                    // Records missing a start or end date get the current time, formatted with
                    // separate patterns for the two fields.
                    if (createdAt == null || createdAt.isEmpty() || createdAt.matches(EMPTY_TEXT)) {
                        Date date = new Date();
                        SimpleDateFormat format = new SimpleDateFormat(
                                PrefKeys.key(EMPTY_TEXT), Locale.ENGLISH);
                        createdAt = format.format(date);
                    }
                    String updatedAt = metricsRecords[i].getEndDate();
                    if (updatedAt == null || updatedAt.isEmpty() || updatedAt.matches(EMPTY_TEXT)) {
                        Date date = new Date();
                        SimpleDateFormat format = new SimpleDateFormat(
                                ContraintKeys.key(EMPTY_TEXT), Locale.ENGLISH);
                        updatedAt = format.format(date);
                    }
                    JSONObject jObj = new JSONObject();
                    jObj.put(PrefKeys.key(EMPTY_TEXT), uuid);
                    jObj.put(ContraintKeys.key(EMPTY_TEXT), recordId);
                    jObj.put(PrefKeys.key(EMPTY_TEXT), studentId);
                    jObj.put(ContraintKeys.key(EMPTY_TEXT), duration);
                    jObj.put(PrefKeys.key(EMPTY_TEXT), attempts);
                    jObj.put(ContraintKeys.key(EMPTY_TEXT), examId);
                    jObj.put(PrefKeys.key(EMPTY_TEXT), timestamp);
                    jObj.put(ContraintKeys.key(EMPTY_TEXT),
                            score);
                    jObj.put(PrefKeys.key(EMPTY_TEXT), createdAt);
                    jObj.put(ContraintKeys.key(EMPTY_TEXT), updatedAt);
                    jArray.put(jObj);
                }
                payload = new JSONObject();
                payload.put(PrefKeys.key(EMPTY_TEXT), jArray);
                String adminType = prefs.getString(ContraintKeys.key(EMPTY_TEXT),
                        null);
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                final long dur = TimeUnit.MINUTES.toMillis(5);
                builder.connectTimeout(dur, TimeUnit.MILLISECONDS);
                builder.readTimeout(dur, TimeUnit.MILLISECONDS);
                builder.build();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(EMPTY_TEXT)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(builder.build())
                        .build();
                ApiService myAPI = retrofit.create(ApiService.class);
                Call<String> request = myAPI.insertBulkAnalyticsDetails(payload.toString(),
                        PrefKeys.key(EMPTY_TEXT) + adminType);
                // SimpleResponseCallback gets this fragment and the DatabaseHelper, so the media
                // step can follow from it through dismissDialog.
                request.enqueue(new SimpleResponseCallback(this, db));
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
        }
    }

    /**
     * Same test as isOnline, but a failed check also shows a warning toast, so use it only where
     * the user should see that message.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) activity.getSystemService(ContraintKeys.key(EMPTY_TEXT));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null
                && activeNetworkInfo.isConnected()
                && activeNetworkInfo.isAvailable()) {
            return true;
        } else {
            // The toast text comes from PrefKeys rather than from string resources, so it is not
            // affected by the locale chosen in setLocale.
            FancyToast.makeText(activity, PrefKeys.key(EMPTY_TEXT),
                    FancyToast.LENGTH_LONG, FancyToast.WARNING, true).show();
            return false;
        }
    }

    /**
     * Saves the language under a ContraintKeys key, while saveAndApplyLocale saves it under a
     * PrefKeys key; onCreateView reads the PrefKeys one. It then updates the activity's own
     * resources, which is why onCreateView takes resources from the activity afterwards.
     */
    public void setLocale(String language) {
        try {
            Resources resources = activity.getResources();
            locale = new Locale(language);
            editor.putString(ContraintKeys.key(EMPTY_TEXT), language);
            editor.apply();
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            activity.getResources().updateConfiguration(configuration,
                    activity.getResources().getDisplayMetrics());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each call replaces the dialog field. Because setCancelable is false, back and outside taps
     * do nothing, so the OK button's listener is the only shown way to close it.
     */
    public void showMessageDialog(String message) {
        try {
            dialog = new Dialog(activity,
                    com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.message_dialog_for_all);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView msgText = dialog.findViewById(R.id.text_msg);
            msgText.setText(message);
            Button ok = (Button) dialog.findViewById(R.id.resend_ok_btn);
            ok.setOnClickListener(new DialogDismissClickListener(this));
            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Android calls this only when onCreateView returned a non-null view, so the parent lookup
     * always has an inflated view to start from.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Make the bottom sheet container transparent
        View parent = (View) view.getParent();
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * The read runs on a background thread because network I/O is not allowed on the main thread.
     * remoteContent is written from that thread and later read by syncMediaRecords and
     * registerDevice.
     */
    public void fetchRemoteText() {
        try {
            new Thread(() -> {
                try {
                    URL url = new URL(PrefKeys.key(EMPTY_TEXT));
                    // Scanner.next returns the text up to the first delimiter match. If the stream
                    // holds no token, next throws and remoteContent keeps its previous value.
                    remoteContent = new Scanner(url.openStream(), EMPTY_TEXT)
                            .useDelimiter(ContraintKeys.key(EMPTY_TEXT))
                            .next();
                    System.out.println(PrefKeys.key(EMPTY_TEXT) + remoteContent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Posted after the try block, so DialogRefreshRunnable runs on the UI thread
                // whether or not the fetch succeeded.
                activity.runOnUiThread(new DialogRefreshRunnable(this));
            }).start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The bookmark date is written before the response is parsed, so it changes even when
     * deregistration fails or the JSON is malformed.
     */
    public void handleDeregisterResponse(String responseData) {
        try {
            long userId = prefs.getLong(ContraintKeys.key(EMPTY_TEXT), 0);
            DatabaseHelper db = new DatabaseHelper(activity);
            SimpleDateFormat formatter = new SimpleDateFormat(
                    PrefKeys.key(EMPTY_TEXT), Locale.ENGLISH);
            String sDate = formatter.format(Calendar.getInstance().getTime());
            MediaInfo info = new MediaInfo();
            info.setDate(sDate);
            info.setUserId(userId);
            db.updateBookmark(info);
            JSONObject resObj = new JSONObject(responseData);
            JSONObject resultObj = resObj.getJSONObject(ContraintKeys.key(EMPTY_TEXT));
            boolean success = resultObj.optBoolean(PrefKeys.key(EMPTY_TEXT));
            deregistered = success;
            // On failure the server's message is shown if it has one; otherwise a local text about
            // the device count is shown.
            if (!success) {
                String msg = resultObj.optString(PrefKeys.key(EMPTY_TEXT));
                if (!msg.isEmpty()) {
                    showMessageDialog(msg);
                } else {
                    msg = resources.getString(R.string.CategaoryAdptorDear_can_not_Deregister_device_register_count_over);
                    showMessageDialog(msg);
                }
                return;
            }
            String deviceId = prefs.getString(ContraintKeys.key(EMPTY_TEXT), null);
            long rowCount = prefs.getLong(PrefKeys.key(EMPTY_TEXT), 0);
            // Clears author and title on the book row found by the stored device id and the stored
            // count, so the local copy no longer looks registered.
            Book bookObj = new Book();
            bookObj.setAuthor(EMPTY_TEXT);
            bookObj.setTitle(EMPTY_TEXT);
            bookObj.setFileName(deviceId);
            bookObj.setCreated(rowCount);
            db.updatePage(bookObj);
            deregistered = false;
            String msg = resources.getString(R.string.CategaoryAdptorDear_DeRegister_Serial_Key_Successfully);
            FancyToast.makeText(activity, msg,
                    FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
            // FLAG_ACTIVITY_CLEAR_TOP together with finish() returns to MainActivity and removes
            // this screen, so the sheet does not outlive the deregistration.
            Intent intent = new Intent(activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Last step of both sync paths. It posts title, a freshly built device description, fileName
     * and the fetched remoteContent to the endpoint ApiService names unregisterSerialKey. When
     * offline it does nothing, so syncProgressToServer's offline call ends the chain.
     */
    public void registerDevice() {
        {
            try {
                if (isOnline()) {
                    String adminType = prefs.getString(PrefKeys.key(EMPTY_TEXT),
                            null);
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    final long dur = TimeUnit.MINUTES.toMillis(5);
                    builder.connectTimeout(dur, TimeUnit.MILLISECONDS);
                    builder.readTimeout(dur, TimeUnit.MILLISECONDS);
                    builder.build();
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(EMPTY_TEXT)
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(builder.build())
                            .build();
                    ApiService myAPI = retrofit.create(ApiService.class);
                    deviceInfo = getDeviceInfo();
                    JSONObject dataObj = new JSONObject();
                    dataObj.put(ContraintKeys.key(EMPTY_TEXT), title);
                    dataObj.put(PrefKeys.key(EMPTY_TEXT), deviceInfo);
                    dataObj.put(ContraintKeys.key(EMPTY_TEXT), deviceInfo);
                    dataObj.put(PrefKeys.key(EMPTY_TEXT), fileName);
                    dataObj.put(ContraintKeys.key(EMPTY_TEXT), remoteContent);
                    Call<String> request = myAPI.unregisterSerialKey(dataObj.toString(),
                            PrefKeys.key(EMPTY_TEXT) + adminType);
                    // RegisterDeviceCallback receives this fragment; handleDeregisterResponse is
                    // the method here that parses this kind of success-flag response.
                    request.enqueue(new RegisterDeviceCallback(this));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Asks the server for the stored user's device list. The request wraps the user id in an inner
     * object next to a fixed value of 2, and is posted to the URL held in a string resource. The
     * book and flag travel with ItemResponseCallback so processServerResponse can use them later.
     */
    public void checkDeviceLimit(Book book, int flag) {
        try {
            long userId = prefs.getLong(ContraintKeys.key(EMPTY_TEXT), 0);
            JSONObject jsonObj = new JSONObject();
            jsonObj.put(PrefKeys.key(EMPTY_TEXT),
                    userId);

            JSONObject request = new JSONObject();
            request.put(ContraintKeys.key(EMPTY_TEXT), 2);
            request.put(PrefKeys.key(EMPTY_TEXT), jsonObj);

            String adminType = prefs.getString(ContraintKeys.key(EMPTY_TEXT), null);

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            final long dur = TimeUnit.MINUTES.toMillis(5);
            builder.connectTimeout(dur, TimeUnit.MILLISECONDS);
            builder.readTimeout(dur, TimeUnit.MILLISECONDS);
            builder.build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(EMPTY_TEXT)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(builder.build())
                    .build();

            ApiService api = retrofit.create(ApiService.class);

            Call<String> call = api.postToUrlSecondary(
                    getResources().getString(R.string.WithinDevicesList_List),
                    request.toString(),
                    PrefKeys.key(EMPTY_TEXT) + adminType
            );

            call.enqueue(new ItemResponseCallback(this, book, flag));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Step 1 writes the device list from the response into the local table, and step 2, only when
     * flag is 2, looks for a stored code equal to this device's saved id. An empty or null body
     * skips step 1, but step 2 still runs against what is already stored.
     */
    public void processServerResponse(String responseBody, Book book, int flag) {
        try {

            long userId = prefs.getLong(ContraintKeys.key(EMPTY_TEXT), 0);
            DatabaseHelper db = new DatabaseHelper(activity);

            // Step 1: Parse server response if available
            if (responseBody != null && !responseBody.isEmpty()) {
                JSONObject obj = new JSONObject(responseBody);
                itemsArray = obj.optJSONArray(PrefKeys.key(EMPTY_TEXT));

                if (itemsArray != null) {
                    long rowCount = prefs.getLong(ContraintKeys.key(EMPTY_TEXT), 0);

                    // Before the loop, updateStatus receives a Record with status 0 for the stored
                    // count, and every row taken from the response is then written with status 1,
                    // so the two values tell fetched rows apart from the rest.
                    Record statusRecord = new Record();
                    statusRecord.setStatus(0);
                    statusRecord.setUserId(rowCount);
                    db.updateStatus(statusRecord);

                    for (int i = 0; i < itemsArray.length(); i++) {
                        JSONObject p = itemsArray.getJSONObject(i);
                        int rowCountItem = p.optInt(PrefKeys.key(EMPTY_TEXT));
                        long itemTitle = p.optInt(ContraintKeys.key(EMPTY_TEXT));
                        long contentId = p.optLong(PrefKeys.key(EMPTY_TEXT));
                        long timeSpent = p.optLong(ContraintKeys.key(EMPTY_TEXT));
                        String name = p.optString(PrefKeys.key(EMPTY_TEXT));
                        int rate = p.optInt(ContraintKeys.key(EMPTY_TEXT));
                        String type = p.optString(PrefKeys.key(EMPTY_TEXT));
                        String progress = p.optString(ContraintKeys.key(EMPTY_TEXT));
                        int retryCount = p.optInt(PrefKeys.key(EMPTY_TEXT));
                        String duration = p.optString(ContraintKeys.key(EMPTY_TEXT));
                        String track = p.optString(PrefKeys.key(EMPTY_TEXT));
                        int size = p.optInt(ContraintKeys.key(EMPTY_TEXT));
                        String ext = p.optString(PrefKeys.key(EMPTY_TEXT));
                        String url = p.optString(ContraintKeys.key(EMPTY_TEXT));
                        int currentPage = p.optInt(PrefKeys.key(EMPTY_TEXT));
                        String title = p.optString(ContraintKeys.key(EMPTY_TEXT));
                        String percent = p.optString(PrefKeys.key(EMPTY_TEXT));
                        int fav = p.optInt(ContraintKeys.key(EMPTY_TEXT));
                        String lang = p.optString(PrefKeys.key(EMPTY_TEXT));
                        boolean autoSync = p.optBoolean(ContraintKeys.key(EMPTY_TEXT));
                        boolean enabled = p.optBoolean(PrefKeys.key(EMPTY_TEXT));
                        boolean active = p.optBoolean(ContraintKeys.key(EMPTY_TEXT));
                        boolean visible = p.optBoolean(PrefKeys.key(EMPTY_TEXT));
                        boolean api = p.optBoolean(ContraintKeys.key(EMPTY_TEXT));

                        if (!name.isEmpty() && name.matches(EMPTY_TEXT)) name = EMPTY_TEXT;
                        if (!progress.isEmpty() && progress.matches(EMPTY_TEXT)) progress = EMPTY_TEXT;
                        if (!track.isEmpty() && track.matches(EMPTY_TEXT)) track = EMPTY_TEXT;
                        if (!url.isEmpty() && url.matches(EMPTY_TEXT)) url = EMPTY_TEXT;
                        if (!percent.isEmpty() && percent.matches(EMPTY_TEXT))
                            percent = EMPTY_TEXT;

                        Record record = new Record();
                        record.setRecordId(rowCountItem);
                        record.setUserId(itemTitle);
                        record.setContentId(contentId);
                        record.setEndTime(timeSpent);
                        record.setStatus(1);
                        record.setName(name);
                        record.setPriority(rate);
                        record.setDescription(type);
                        // The five booleans are stored as 1 or 0. Their order (enabled, active,
                        // flag, visible, favorite) is the same order that actions 1 to 5 clear in
                        // handleRecordAction.
                        record.setEnabled(autoSync ? 1 : 0);
                        record.setNote(progress);
                        record.setLevel(retryCount);
                        record.setTag(duration);
                        record.setActive(enabled ? 1 : 0);
                        record.setCode(track);
                        record.setRank(size);
                        record.setLabel(ext);
                        record.setFlag(active ? 1 : 0);
                        record.setUrl(url);
                        record.setScore(currentPage);
                        record.setComment(title);
                        record.setVisible(visible ? 1 : 0);
                        record.setTitle(percent);
                        record.setOrder(fav);
                        record.setAuthor(lang);
                        record.setFavorite(api ? 1 : 0);

                        // Upsert: a row is inserted when no entry matches these four values,
                        // otherwise the existing row is updated, so repeating the same response
                        // does not create duplicates.
                        long existing = db.countMatchingEntries(rowCountItem, contentId, itemTitle, timeSpent);
                        if (existing == 0) db.saveSettings(record);
                        else db.updateRecord4(record);
                    }
                }
            }

            // Step 2: look up the stored codes for the book when flag = 2
            if (flag == 2) {
                // Finds records for the user whose range covers the book's created value; with
                // none, a fixed message is shown and the book is not submitted.
                ArrayList<Record> list = db.findBetween(userId, book.getCreated());
                if (list.size() == 0) {
                    showMessageDialog(ContraintKeys.key(EMPTY_TEXT));
                    return;
                }

                for (int i = 0; i < list.size(); i++) {
                    codeA = list.get(i).getCodeA();
                    codeB = list.get(i).getCodeB();
                    codeC = list.get(i).getCodeC();
                    codeD = list.get(i).getCodeD();
                    codeE = list.get(i).getCodeE();

                    int flagA = list.get(i).getFlagA();
                    int flagB = list.get(i).getFlagB();
                    int flagC = list.get(i).getFlagC();
                    int flagD = list.get(i).getFlagD();
                    int flagE = list.get(i).getFlagE();

                    // These fields are copied before the comparisons so that, once a code matches,
                    // submitDeviceAction sends the values of this row.
                    rowCount = list.get(i).getRowCount();
                    contentId = list.get(i).getContentId();
                    mediaType = list.get(i).getMediaType();
                    timeSpent = list.get(i).getTimeSpent();

                    String deviceId = prefs.getString(PrefKeys.key(EMPTY_TEXT), null);

                    // Step 3: Compare the stored codes with the saved device id
                    if (flagA == 1 && codeA.matches(deviceId)) {
                        saveSelectedBookAction(book, 1);
                        return;
                    }
                    if (flagB == 1 && codeB.matches(deviceId)) {
                        saveSelectedBookAction(book, 2);
                        return;
                    }
                    if (flagC == 1 && codeC.matches(deviceId)) {
                        saveSelectedBookAction(book, 3);
                        return;
                    }
                    if (flagD == 1 && codeD.matches(deviceId)) {
                        saveSelectedBookAction(book, 4);
                        return;
                    }
                    if (flagE == 1 && codeE.matches(deviceId)) {
                        saveSelectedBookAction(book, 5);
                        return;
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Third step of the sync chain. For each pending book it reports a completion percentage and
     * then calls registerDevice. Every exit, including the offline and empty-queue paths, ends in
     * registerDevice, and only an exception skips it.
     */
    public void syncProgressToServer() {
        try {
            if (!isOnline()) {
                registerDevice();
                return;
            }

            String adminType = prefs.getString(ContraintKeys.key(EMPTY_TEXT), null);

            // Retrofit client
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            final long dur = TimeUnit.MINUTES.toMillis(5);
            builder.connectTimeout(dur, TimeUnit.MILLISECONDS);
            builder.readTimeout(dur, TimeUnit.MILLISECONDS);
            builder.build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(EMPTY_TEXT)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(builder.build())
                    .build();

            ApiService myAPI = retrofit.create(ApiService.class);

            // Current timestamp
            Date curDate = new Date();
            // The current time, formatted with a pattern from PrefKeys, bounds which items
            // queryItems3 returns for this book and product.
            String dateText = new SimpleDateFormat(PrefKeys.key(EMPTY_TEXT), Locale.ENGLISH).format(curDate);

            String productUUID = prefs.getString(ContraintKeys.key(EMPTY_TEXT), null);
            deviceInfo = getDeviceInfo();

            // Pending records
            DatabaseHelper db = new DatabaseHelper(activity);
            ArrayList<Book> queue = db.queryItems3(bookId, dateText, productUUID);

            if (queue.isEmpty()) {
                registerDevice();
                return;
            }

            for (Book item : queue) {
                String total = item.getSourceRef();
                long pdfId = item.getCreated();
                long lastPosition = item.getLastPosition();

                // Entries with no total or a total of zero are skipped to avoid dividing by zero.
                // A non-numeric total makes parseDouble throw, which aborts the whole loop into
                // the catch block, so registerDevice is not called.
                if (total == null || total.isEmpty() || total.matches(EMPTY_TEXT) || Double.parseDouble(total) == 0) {
                    continue; // skip invalid entries
                }

                double totalPages = Double.parseDouble(total);
                // Uses the database field from onCreateView, not the local db, so onCreateView
                // must have found a book row before this runs.
                double completedPages = database.computeCompletion(bookId, lastPosition, pdfId);
                double ratio = completedPages / totalPages;
                // Example: total "40" with 30 completed gives 0.75, reported as 75. With 50
                // completed the ratio 1.25 rounds to 125, so the capped branch sends 100 instead.
                long score = Math.round(ratio * 100);

                if (score > 100) {
                    // Cap the reported percentage at 100
                    JSONObject obj = new JSONObject();
                    JSONObject completionObj = new JSONObject();
                    obj.put(PrefKeys.key(EMPTY_TEXT), 100);
                    completionObj.put(ContraintKeys.key(EMPTY_TEXT), obj);
                    completionObj.put(PrefKeys.key(EMPTY_TEXT), pdfId);

                    Call<String> call = myAPI.updateCourseCompletionPercentage(
                            completionObj.toString(),
                            ContraintKeys.key(EMPTY_TEXT) + adminType
                    );
                    // The capped and normal branches build the same body apart from the value and
                    // differ only in the callback type, ErrorCallback versus ErrorToastCallback.
                    call.enqueue(new ErrorCallback(this));

                } else {
                    JSONObject obj = new JSONObject();
                    JSONObject completionObj = new JSONObject();
                    obj.put(PrefKeys.key(EMPTY_TEXT), score);
                    completionObj.put(ContraintKeys.key(EMPTY_TEXT), obj);
                    completionObj.put(PrefKeys.key(EMPTY_TEXT), pdfId);

                    Call<String> call = myAPI.updateCourseCompletionPercentage(
                            completionObj.toString(),
                            ContraintKeys.key(EMPTY_TEXT) + adminType
                    );
                    call.enqueue(new ErrorToastCallback(this));
                }
            }

            // The completion requests are asynchronous, so registerDevice starts before any of
            // their responses arrive.
            registerDevice();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Helper to capitalize a string
     */
    private String capitalize(String text) {
        // Null and zero-length input both return the empty constant; otherwise only the first
        // character changes. Example: "samsung" becomes "Samsung".
        if (text == null || text.length() == 0) return EMPTY_TEXT;
        char first = text.charAt(0);
        if (Character.isUpperCase(first)) return text;
        return Character.toUpperCase(first) + text.substring(1);
    }

    /**
     * Builds a device description from manufacturer, model, brand and OS version.
     */
    public String getDeviceInfo() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL + PrefKeys.key(EMPTY_TEXT) + Build.BRAND
                + ContraintKeys.key(EMPTY_TEXT) + Build.VERSION.RELEASE
                + PrefKeys.key(EMPTY_TEXT)
                + Build.VERSION.SDK_INT;

        // When the model text already begins with the manufacturer name, the manufacturer is not
        // added again. The check is case-sensitive, so "google" and "Google" count as different.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + ContraintKeys.key(EMPTY_TEXT) + model;
        }
    }


    /**
     * Handles the response to submitDeviceAction. A missing body or a record id of 0 shows "record
     * not found". Otherwise the action from 1 to 5 chooses which 0/1 column to clear and which
     * DatabaseHelper update to use, and then the remote text is refreshed when online.
     */
    public void handleRecordAction(String responseBody, int action) {
        try {
            if (responseBody == null || responseBody.isEmpty()) {
                String msg = resources.getString(R.string.MainActivity_Record_not_found);
                showMessageDialog(msg);
                return;
            }
            JSONObject jObj = new JSONObject(responseBody);
            int recordId = jObj.optInt(PrefKeys.key(EMPTY_TEXT));

            if (recordId == 0) {
                String msg = resources.getString(R.string.MainActivity_Record_not_found);
                showMessageDialog(msg);
                return;
            }

            DatabaseHelper db = new DatabaseHelper(activity);
            long userId = prefs.getLong(ContraintKeys.key(EMPTY_TEXT), 0);
            prefs.getString(PrefKeys.key(EMPTY_TEXT), null);

            Record record = new Record();

            // contentId and timeSpent come from the row processServerResponse matched, so this
            // must follow that method. An action outside 1 to 5 writes nothing.
            switch (action) {
                case 1:
                    record.setRecordId(recordId);
                    record.setUserId(userId);
                    record.setContentId(contentId);
                    record.setEndTime(timeSpent);
                    record.setEnabled(0);
                    db.updateRecord3(record);
                    if (isOnline()) fetchRemoteText();
                    break;

                case 2:
                    record.setRecordId(recordId);
                    record.setUserId(userId);
                    record.setContentId(contentId);
                    record.setEndTime(timeSpent);
                    record.setActive(0);
                    db.updateFlagB(record);
                    if (isOnline()) fetchRemoteText();
                    break;

                case 3:
                    record.setRecordId(recordId);
                    record.setUserId(userId);
                    record.setContentId(contentId);
                    record.setEndTime(timeSpent);
                    record.setFlag(0);
                    db.updateCounter(record);
                    if (isOnline()) fetchRemoteText();
                    break;

                case 4:
                    record.setRecordId(recordId);
                    record.setUserId(userId);
                    record.setContentId(contentId);
                    record.setEndTime(timeSpent);
                    record.setVisible(0);
                    db.updateFlagF(record);
                    if (isOnline()) fetchRemoteText();
                    break;

                case 5:
                    record.setRecordId(recordId);
                    record.setUserId(userId);
                    record.setContentId(contentId);
                    record.setEndTime(timeSpent);
                    record.setFavorite(0);
                    db.updateFlagC(record);
                    if (isOnline()) fetchRemoteText();
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Silent connectivity check, used where a failed check should not show a toast.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(ContraintKeys.key(EMPTY_TEXT));
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected() && ni.isAvailable();
    }

    /**
     * Copies the book's details into fields and preferences before submitting, so registerDevice
     * and isRegistrationValid can later read fileName and title. deviceInfo briefly holds the book
     * author until getDeviceInfo overwrites it.
     */
    public void saveSelectedBookAction(Book book, int action) {
        try {
            // Collect details
            selectedPartCount = book.getPartCount();
            deviceInfo = book.getAuthor();
            isbn = book.getIsbn();
            title = book.getTitle();
            fileName = book.getFileName();
            authorName = book.getAuthor();
            long createdValue = book.getCreated();

            // Save in preferences
            editor.putString(PrefKeys.key(EMPTY_TEXT), deviceInfo);
            editor.putString(ContraintKeys.key(EMPTY_TEXT), fileName);
            editor.putLong(PrefKeys.key(EMPTY_TEXT), createdValue);
            editor.apply();

            if (isOnline()) {
                // Offline, the details are still saved, but no request is sent and nothing retries
                // the submission.
                submitDeviceAction(action);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends the stored user id together with the matched row's contentId, timeSpent and mediaType,
     * and adds a zero under the key chosen for the action, so the server clears the slot that
     * matched.
     */
    public void submitDeviceAction(int action) {
        {
            try {
                if (isOnline()) {
                    // Build device info
                    deviceString = getDeviceInfo();

                    // Load admin type
                    String adminType = prefs.getString(ContraintKeys.key(EMPTY_TEXT), null);

                    // Setup Retrofit
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    final long dur = TimeUnit.MINUTES.toMillis(5);
                    builder.connectTimeout(dur, TimeUnit.MILLISECONDS);
                    builder.readTimeout(dur, TimeUnit.MILLISECONDS);
                    builder.build();

                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(EMPTY_TEXT)
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(builder.build())
                            .build();

                    ApiService myAPI = retrofit.create(ApiService.class);

                    // Load saved values
                    long userId = prefs.getLong(PrefKeys.key(EMPTY_TEXT), 0);
                    prefs.getString(ContraintKeys.key(EMPTY_TEXT), null);

                    JSONObject curObj = new JSONObject();

                    JSONObject progressObj = new JSONObject();
                    progressObj.put(PrefKeys.key(EMPTY_TEXT), userId);
                    progressObj.put(ContraintKeys.key(EMPTY_TEXT), contentId);
                    progressObj.put(PrefKeys.key(EMPTY_TEXT), timeSpent);
                    progressObj.put(ContraintKeys.key(EMPTY_TEXT), mediaType);

                    // Reset flags depending on action
                    if (action == 1) {
                        progressObj.put(PrefKeys.key(EMPTY_TEXT), 0);
                    }
                    if (action == 2) {
                        progressObj.put(ContraintKeys.key(EMPTY_TEXT), 0);
                    }
                    if (action == 3) {
                        progressObj.put(PrefKeys.key(EMPTY_TEXT), 0);
                    }
                    if (action == 4) {
                        progressObj.put(ContraintKeys.key(EMPTY_TEXT), 0);
                    }
                    if (action == 5) {
                        progressObj.put(PrefKeys.key(EMPTY_TEXT), 0);
                    }

                    curObj.put(ContraintKeys.key(EMPTY_TEXT), progressObj);
                    curObj.put(PrefKeys.key(EMPTY_TEXT), mediaType);

                    // Send request
                    Call<String> request = myAPI.updateDeviceDetails(
                            curObj.toString(),
                            ContraintKeys.key(EMPTY_TEXT) + adminType
                    );
                    // DataLoadCallback2 carries the same action number, so processResponse can
                    // route the reply to the matching case in handleRecordAction.
                    request.enqueue(new DataLoadCallback2(this, action));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Closes a wait dialog from downloadCertificate or finishRegistration, if one is showing,
     * before the message appears, so the two dialogs do not stack.
     */
    public void showError(String message) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        showMessageDialog(message);
    }

    public void showMessage(String message) {
        showMessageDialog(message);
    }

    public void showNotice(String message) {
        FancyToast.makeText(activity, message, FancyToast.LENGTH_LONG, FancyToast.WARNING, true).show();
    }

    /**
     * The && short-circuits, so the offline toast appears only when fileName is already set,
     * meaning saveSelectedBookAction has run.
     */
    public boolean isRegistrationValid() {
        return fileName != null && isNetworkAvailable();
    }

    /**
     * Shows a wait dialog and starts the background fetch; in this class only showError or
     * onDownloadResult dismiss that dialog.
     */
    public void finishRegistration() {
        try {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(resources.getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();
            fetchRemoteText();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * deviceId is set only when onCreateView found a book row, so this returns false without a
     * toast if none was found.
     */
    public boolean hasDevice() {
        return deviceId != null && isNetworkAvailable();
    }

    /**
     * Each of the following bridge methods hands over to one internal method, giving the callback
     * and listener classes that hold this fragment short names to call.
     */
    public void applyBook(Book book, int flag) {
        checkDeviceLimit(book, flag);
    }

    public void applyResult(String response, Book book, int flag) {
        processServerResponse(response, book, flag);
    }

    public void processResponse(String response, int action) {
        handleRecordAction(response, action);
    }

    /**
     * refresh starts the full chain from metrics, dismissDialog starts it from media records and
     * dismissLoading starts it from progress.
     */
    public void refresh() {
        syncMetricsRecords();
    }

    public void dismissDialog() {
        syncMediaRecords();
    }

    public void dismissLoading() {
        syncProgressToServer();
    }

    public boolean isLinkAllowed() {
        return isNetworkAvailable();
    }

    /**
     * title is set only by saveSelectedBookAction and items only by onCreateView, so both must
     * have run for this to be true.
     */
    public boolean isValid() {
        return title != null && items != null && !items.isEmpty();
    }

    public void share(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(PrefKeys.key(EMPTY_TEXT));
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // title is used as the chooser heading and may be null before saveSelectedBookAction has
        // run.
        activity.startActivity(Intent.createChooser(intent, title));
    }

    /**
     * Decodes the Base64 text into a file in the public Downloads folder, named after title plus a
     * suffix from ContraintKeys. An existing file with the same name is overwritten.
     */
    public void handleResult(String encoded) {
        try {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            File file = new File(dir, title + ContraintKeys.key(EMPTY_TEXT));
            FileOutputStream out = new FileOutputStream(file);
            out.write(Base64.decode(encoded, Base64.DEFAULT));
            out.close();
            onDownloadResult(file.getAbsolutePath());
        } catch (Exception ex) {
            ex.printStackTrace();
            // On any failure onDownloadResult is still called, so the wait dialog is dismissed
            // even though no file was written.
            onDownloadResult(EMPTY_TEXT);
        }
    }
}
