/*
 * Runs a password sign-in screen that first checks the device, then posts login details to a
 * server. onCreate loads the saved language, builds a localized Resources object that every
 * user-facing message is read from, inflates the layout and attaches click listeners, each of
 * which receives this activity. checkDeviceSecurity runs its checks in a fixed order and shows the
 * dialog for the first one that matches. Only when none match and a network is up does
 * fetchAdvertisingIdAndLogin read the advertising ID on a background thread, save it, and call
 * loginWithPassword on the UI thread. Network results go to callback classes that are given this
 * activity.
 */
package com.app.classes.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.github.ybq.android.spinkit.style.Circle;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.hj.classes.Models.OrderDetails;
import com.hj.classes.Models.RatingDao;
import com.hj.classes.Network.ApiService;
import com.hj.classes.R;
import com.hj.classes.database.DatabaseHelper;
import com.scottyab.rootbeer.RootBeer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Login screen for nopCommerce password-based flows.
 */
public class SignInActivityNopCommercePassword extends AppCompatActivity {
    ProgressDialog progressDialog;

    /**
     * Opened in onCreate. Read for the saved language, for the value attemptSignIn requires, and
     * for the two values registerFcmToken sends.
     */
    SharedPreferences prefs;
    /**
     * Taken from localizedContext, so messages follow the saved language and not the activity's
     * own configuration. It must be set before isNetworkAvailable or any dialog method runs.
     */
    Resources resources;
    /**
     * Editor on the same preferences file as prefs; apply writes in the background without
     * blocking the UI thread.
     */
    SharedPreferences.Editor prefsEditor;
    String languageCode;
    Context localizedContext;
    TextView emailButton;
    Button loginButton;
    ProgressBar progressBar;
    /**
     * Each show method creates a new dialog and overwrites its field, so a listener reaching the
     * field sees only the most recently shown one.
     */
    Dialog developerOptionDialog, permissionDialog, messageDialog;
    FirebaseCrashlytics crashlytics;
    String advertisingId, sessionToken;
    /**
     * checkEmulator only ever sets emulatorCheckResult to true and never resets it, so once a
     * check matches, later calls in the same activity also return true.
     */
    boolean emulatorDetected, emulatorCheckResult;
    String pendingValue = null;
    TelephonyManager telephonyManager;
    String loginName;
    /**
     * Created in setupViews each time the views are set up.
     */
    DatabaseHelper activityHelper;
    /**
     * Used by requestMissingPermissions; onRequestPermissionsResult acts only on
     * PERMISSION_REQUEST_CODE, so results for this code pass through it without effect.
     */
    public static final int REQUEST_CODE_DEFAULT = 1;
    /**
     * Matched in onRequestPermissionsResult to decide whether to show the permission dialog.
     */
    final int PERMISSION_REQUEST_CODE = 112;
    private static final String EMPTY_VALUE = "";
    public static final String EMPTY_STRING = "";

    /**
     * Sends the password login only when isNetworkAvailable returns true; when offline that method
     * has already shown a toast and no view changes. It swaps the buttons for the title and
     * spinner, then enqueues an asynchronous POST whose outcome SignInResponseCallback handles.
     * loginName and sessionToken go into the body as they are at call time.
     */
    public void loginWithPassword() {
        try {
            if (isNetworkAvailable()) {
                loginButton.setVisibility(View.GONE);
                emailButton.setVisibility(View.GONE);
                loginTitleView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                // A fresh dispatcher limited to one request means this client runs its calls one
                // at a time. Because each call to this method builds its own client, the limit
                // does not apply across separate logins.
                Dispatcher dispatcher = new Dispatcher();
                dispatcher.setMaxRequests(1);
                OkHttpClient.Builder b = new OkHttpClient.Builder().dispatcher(dispatcher);
                // Five-minute connect and read timeouts keep the spinner showing on a slow server
                // instead of failing quickly.
                b.connectTimeout(5, TimeUnit.MINUTES);
                b.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient okHttpClient = b.build();
                // The scalars converter is added before Gson. Retrofit uses the first factory that
                // accepts a type, so String bodies and responses are handled as plain text.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(okHttpClient)
                        .build();
                ApiService apiService = retrofit.create(ApiService.class);

                // The body mixes fixed flags and numbers with the user's values. JSONObject.put
                // replaces an existing key, so if two decodeString calls return the same key, only
                // the last value is kept.
                JSONObject jsonBodyObj = new JSONObject();
                jsonBodyObj.put(OrderDetails.decodeString(""), false);
                jsonBodyObj.put(RatingDao.decodeString(""), false);
                jsonBodyObj.put(OrderDetails.decodeString(""), 10);
                jsonBodyObj.put(RatingDao.decodeString(""), false);
                jsonBodyObj.put(OrderDetails.decodeString(""), 10);
                jsonBodyObj.put(RatingDao.decodeString(""), 0);
                jsonBodyObj.put(OrderDetails.decodeString(""), false);
                jsonBodyObj.put(RatingDao.decodeString(""), 10);
                // With org.json, putting a null value removes the key, so a null loginName or
                // sessionToken is left out of the body rather than sent as null.
                jsonBodyObj.put(OrderDetails.decodeString(""), loginName);
                jsonBodyObj.put(RatingDao.decodeString(""), sessionToken);
                // The endpoint path comes from a string resource. enqueue returns at once, and the
                // views stay in their loading state until the callback changes them.
                apiService.postBodyToUrl(getResources().getString(R.string.LoginWithPassword), jsonBodyObj.toString())
                        .enqueue(new SignInResponseCallback(this));
            }
        } catch (Exception e) {
            // Any failure while building or sending the request puts the login and email buttons
            // back so the user can try again.
            e.printStackTrace();
            loginButton.setVisibility(View.VISIBLE);
            emailButton.setVisibility(View.VISIBLE);
            loginTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first that matches, showing its message:
     * television by UI mode, then by system feature, RootBeer, EmulatorDetector, checkEmulator,
     * isDeviceRooted, the automatic time setting, and the developer setting. Only when all of
     * these pass and the network is available does login start. Any exception ends the chain
     * silently with no dialog.
     */
    public void checkDeviceSecurity() {
        try {
            // The system service name comes from decodeString, and the cast assumes it returns a
            // UiModeManager.
            UiModeManager uiModeManager = (UiModeManager) getSystemService(RatingDao.decodeString(""));
            if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
                showMessageDialog(resources.getString(R.string.not_used_television));
            } else if (isTelevisionDevice()) {
                showMessageDialog(resources.getString(R.string.not_used_television));
            } else {
                RootBeer rootBeer = new RootBeer(this);
                if (rootBeer.isRooted()) {
                    showMessageDialog(resources.getString(R.string.not_used_rooted));
                } else if (EmulatorDetector.isEmulator()) {
                    showMessageDialog(resources.getString(R.string.MainActivity_Emulators));
                } else if (checkEmulator(this)) {
                    showMessageDialog(resources.getString(R.string.MainActivity_Emulators));
                } else if (isDeviceRooted()) {
                    showMessageDialog(resources.getString(R.string.not_used_rooted));
                } else if (Settings.Global.getInt(getContentResolver(), OrderDetails.decodeString("")) == 0) {
                    showAutoDateTimeDialog(resources.getString(R.string.MainActivity_Auto_time));
                } else if (Settings.Secure.getInt(getApplicationContext().getContentResolver(), RatingDao.decodeString(""), 0) == 1) {
                    showDeveloperOptionDialog(resources.getString(R.string.MainActivity_Developer_Option));
                } else if (isNetworkAvailable()) {
                    fetchAdvertisingIdAndLogin();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters here. The language and resources must be ready before setupViews, because
     * later messages read resources. setupProgressBar assigns progressBar, which loginWithPassword
     * uses. Exceptions are swallowed, so a failure midway leaves the activity running with some
     * fields still null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // prefs and prefsEditor refer to the same private preferences file.
            prefsEditor = getSharedPreferences(EMPTY_STRING, Context.MODE_PRIVATE).edit();
            prefs = getSharedPreferences(EMPTY_STRING, Context.MODE_PRIVATE);
            // A null result means no language has been saved yet, so EMPTY_STRING is used in its
            // place.
            languageCode = prefs.getString(RatingDao.decodeString(""), null);
            if (languageCode == null) {
                languageCode = EMPTY_STRING;
                setLocale(languageCode);
            }
            setLocale(languageCode);
            // Resource lookups after this point go through the localized context.
            localizedContext = wrapContext(this, languageCode);
            resources = localizedContext.getResources();
            setContentView(R.layout.new_login_page);
            setupViews();
            setupProgressBar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the views and attaches listeners, each given this activity so it can call back into
     * it. It also requests a permission on newer API levels.
     */
    private void setupViews() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                // shouldShowRequestPermissionRationale returns false both before the first request
                // and after a permanent denial, so the request is made in both cases. After a
                // permanent denial the system answers denied at once, which leads to
                // showPermissionDialog.
                if (!shouldShowRequestPermissionRationale(OrderDetails.decodeString(""))) {
                    // The outer check allows S_V2, but requestPermissionsIfNeeded requires a level
                    // above S_V2, so on S_V2 itself no request is made.
                    requestPermissionsIfNeeded();
                }
            }
            activityHelper = new DatabaseHelper(this);
            loginTitleView = findViewById(R.id.loginTitle1);
            passwordEditText = findViewById(R.id.changePasswordEditText);
            confirmPasswordField = findViewById(R.id.confirmPasswordEditText);
            emailButton = findViewById(R.id.btnEmail);
            emailButton.setOnClickListener(new EmailClickListener(this));
            forgotPasswordButton = findViewById(R.id.btnforgotpassword);
            forgotPasswordButton.setOnClickListener(new PasswordChangeClickListener(this));
            TextView changePasswordButton = findViewById(R.id.change_Password);
            changePasswordButton.setOnClickListener(new OpenOtpClickListener(this));
            loginButton = findViewById(R.id.login_Button);
            loginButton.setOnClickListener(new SignInClickListener2(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts two values read from preferences plus a fixed value, using two-minute timeouts and the
     * default dispatcher. PasswordSignInCallback receives the response. A preference missing from
     * the file reads as null, so its key is dropped from the body.
     */
    public void registerFcmToken() {
        try {
            OkHttpClient.Builder b = new OkHttpClient.Builder();
            b.connectTimeout(2, TimeUnit.MINUTES);
            b.readTimeout(2, TimeUnit.MINUTES);
            OkHttpClient okHttpClient = b.build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build();
            ApiService apiService = retrofit.create(ApiService.class);
            JSONObject jsonBodyObj = new JSONObject();
            String firstValue = prefs.getString(OrderDetails.decodeString(""), null);
            String secondValue = prefs.getString(RatingDao.decodeString(""), null);
            jsonBodyObj.put(OrderDetails.decodeString(""), firstValue);
            jsonBodyObj.put(RatingDao.decodeString(""), secondValue);
            jsonBodyObj.put(OrderDetails.decodeString(""), RatingDao.decodeString(""));
            // trim removes only surrounding whitespace; JSONObject.toString produces none, so the
            // body sent is the same.
            apiService.postBodyToUrlQuaternary(getResources().getString(R.string.FCMTokenApi), jsonBodyObj.toString().trim())
                    .enqueue(new PasswordSignInCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks a chain of property, build-field and telephony comparisons, setting
     * emulatorCheckResult to true at the first match. An exception at any step stops the chain and
     * returns the field's current value. Examples are a missing reflected class, a getter
     * returning null so that equalsIgnoreCase throws, or a null TelephonyManager. The Boolean is
     * unboxed by checkDeviceSecurity.
     */
    public Boolean checkEmulator(Context context) {
        try {
            Class reflectedClass = Class.forName(OrderDetails.decodeString(""));
            // emulatorDetected is written here, but the method's result depends only on
            // emulatorCheckResult.
            emulatorDetected = invokeStringGetter(reflectedClass, RatingDao.decodeString("")).equalsIgnoreCase(OrderDetails.decodeString(""));
            telephonyManager = (TelephonyManager) context.getSystemService(RatingDao.decodeString(""));
            if (invokeStringGetter(reflectedClass, OrderDetails.decodeString("")).equalsIgnoreCase(RatingDao.decodeString(""))) {
                emulatorCheckResult = true;
            } else if (Build.FINGERPRINT.startsWith(OrderDetails.decodeString("")) && Build.FINGERPRINT.endsWith(RatingDao.decodeString(""))) {
                emulatorCheckResult = true;
            } else if (Build.FINGERPRINT.startsWith(OrderDetails.decodeString("")) || Build.FINGERPRINT.startsWith(RatingDao.decodeString("")) || Build.MODEL.contains(EMPTY_VALUE) || Build.MODEL.contains(OrderDetails.decodeString("")) || Build.MODEL.contains(RatingDao.decodeString(""))) {
                emulatorCheckResult = true;
            } else if (EMPTY_VALUE == Build.BOARD && !OrderDetails.decodeString("").equals(Build.MANUFACTURER)) {
                emulatorCheckResult = true;
            } else if (invokeStringGetter(reflectedClass, RatingDao.decodeString("")).equalsIgnoreCase(OrderDetails.decodeString(""))) {
                emulatorCheckResult = true;
            } else if (Build.BRAND.startsWith(RatingDao.decodeString("")) && Build.DEVICE.startsWith(OrderDetails.decodeString("")) || Build.PRODUCT == "") {
                emulatorCheckResult = true;
            } else if (Build.PRODUCT.contains(RatingDao.decodeString(""))) {
                emulatorCheckResult = true;
            } else if (Build.MODEL.contains(OrderDetails.decodeString(""))) {
                emulatorCheckResult = true;
            } else if (telephonyManager.getSimOperatorName().equals(RatingDao.decodeString(""))) {
                emulatorCheckResult = true;
            } else if (telephonyManager.getNetworkOperatorName().equals(OrderDetails.decodeString(""))) {
                emulatorCheckResult = true;
            } else if (Build.HOST.equals(RatingDao.decodeString(""))) {
                emulatorCheckResult = true;
            } else if (Build.HARDWARE.toLowerCase().contains(OrderDetails.decodeString(""))) {
                emulatorCheckResult = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return emulatorCheckResult;
    }

    /**
     * AdvertisingIdClient.getAdvertisingIdInfo must not run on the main thread, so it runs on a
     * new Thread. If it fails, the UI is reset, but execution still reaches the final
     * runOnUiThread block. That block saves whatever advertisingId holds, which may be null or an
     * earlier value, and calls loginWithPassword anyway.
     */
    public void fetchAdvertisingIdAndLogin() {
        new Thread(() -> {
            try {
                try {
                    AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(this);
                    // A null Info object leaves advertisingId null rather than throwing.
                    advertisingId = advertisingIdInfo != null ? advertisingIdInfo.getId() : null;
                } catch (IOException | GooglePlayServicesRepairableException |
                         GooglePlayServicesNotAvailableException e) {
                    runOnUiThread(() -> {
                        progressBar.setVisibility(View.INVISIBLE);
                        loginButton.setVisibility(View.VISIBLE);
                        emailButton.setVisibility(View.VISIBLE);
                        loginTitleView.setVisibility(View.GONE);
                    });
                    e.printStackTrace();
                }
            } catch (Exception e) {
                runOnUiThread(() -> {
                    progressBar.setVisibility(View.INVISIBLE);
                    loginButton.setVisibility(View.VISIBLE);
                    emailButton.setVisibility(View.VISIBLE);
                    loginTitleView.setVisibility(View.GONE);
                });
                e.printStackTrace();
            }
            runOnUiThread(() -> {
                try {
                    // SharedPreferences.Editor.putString with a null value acts as a remove, so a
                    // failed lookup clears any ID saved earlier.
                    prefsEditor.putString(OrderDetails.decodeString(""), advertisingId);
                    prefsEditor.apply();
                    // Called on the UI thread because loginWithPassword changes views.
                    loginWithPassword();
                } catch (Exception e) {
                    progressBar.setVisibility(View.INVISIBLE);
                    loginButton.setVisibility(View.VISIBLE);
                    emailButton.setVisibility(View.VISIBLE);
                    loginTitleView.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            });
        }).start();
    }

    /**
     * Shows a dialog the user must answer, since it cannot be cancelled. The transparent window
     * background lets the layout's own shape show. The two buttons are handled by separate
     * listener classes.
     */
    public void showDeveloperOptionDialog(String msgWords) {
        try {
            developerOptionDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            developerOptionDialog.setCancelable(false);
            developerOptionDialog.setContentView(R.layout.message_developer_option);
            developerOptionDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(android.graphics.Color.TRANSPARENT));
            TextView message = developerOptionDialog.findViewById(R.id.text_msg);
            message.setText(msgWords);
            Button dialogCancel = developerOptionDialog.findViewById(R.id.cancel_btn);
            Button dialogYes = developerOptionDialog.findViewById(R.id.yes_btn);
            dialogCancel.setOnClickListener(new SignInDismissClickListener(this));
            dialogYes.setOnClickListener(new SignInPasswordClickListener2(this));
            developerOptionDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built the same way as the developer-option dialog, but stored in autoDateTimeDialog and
     * using its own layout and listeners.
     */
    public void showAutoDateTimeDialog(String msgWords) {
        try {
            autoDateTimeDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            autoDateTimeDialog.setCancelable(false);
            autoDateTimeDialog.setContentView(R.layout.auto_date_time_setting_dialog);
            autoDateTimeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            TextView message = autoDateTimeDialog.findViewById(R.id.text_msg);
            message.setText(msgWords);
            Button timeAutoDialog = autoDateTimeDialog.findViewById(R.id.cancel_btn);
            Button timeAutoDialogYes = autoDateTimeDialog.findViewById(R.id.yes_btn);
            timeAutoDialog.setOnClickListener(new SignInPasswordDismissListener2(this));
            timeAutoDialogYes.setOnClickListener(new SignInPasswordClickListener(this));
            autoDateTimeDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Runs an external command; any output line counts as a positive result.
    private static boolean isDeviceRooted() {
        Process p = null;
        try {
            // The command's two elements come from decodeString and are run without a shell.
            p = Runtime.getRuntime().exec(new String[]{
                    OrderDetails.decodeString(""),
                    RatingDao.decodeString("")
            });
            // readLine blocks until the first line or end of stream, and only that first line is
            // checked.
            String in = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
            return in != null;
        } catch (Throwable ignored) {
            // Catching Throwable means a failure to start or read the command is reported as not
            // rooted.
            return false;
        } finally {
            // The process is destroyed whether or not output was read, so no child process is left
            // behind.
            if (p != null) {
                p.destroy();
            }
        }
    }

    /**
     * Does nothing but show a toast when the required preference is absent. Otherwise, if online,
     * it starts FcmTokenLoginTask on the thread pool executor, so the task runs alongside other
     * AsyncTasks instead of on the default serial queue.
     */
    public void attemptSignIn() {
        try {
            String storedValue = prefs.getString(OrderDetails.decodeString(""), null);
            if (storedValue == null) {
                Toast.makeText(getApplicationContext(), RatingDao.decodeString(""), Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                if (isNetworkAvailable()) {
                    FcmTokenLoginTask fcmTokenLoginTask = new FcmTokenLoginTask(this);
                    fcmTokenLoginTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The device counts as a television if either of two system features is present.
     */
    private boolean isTelevisionDevice() {
        PackageManager pm = getPackageManager();
        boolean hasFirstFeature = pm.hasSystemFeature(OrderDetails.decodeString(""));
        boolean hasSecondFeature = pm.hasSystemFeature(RatingDao.decodeString(""));
        return hasFirstFeature || hasSecondFeature;
    }

    // Reflectively calls a static String-returning method of the given class with one String argument.
    private static String invokeStringGetter(Class targetClass, String key) throws Exception {
        Method method = targetClass.getMethod(RatingDao.decodeString(""), String.class);
        // The receiver argument is ignored for a static method. A non-String return value causes a
        // ClassCastException, and a null return value reaches the caller unchanged.
        return (String) method.invoke(targetClass, key);
    }

    Dialog autoDateTimeDialog;

    /**
     * Shown when the permission request comes back denied. It cannot be cancelled, so the user
     * must choose one of its two buttons.
     */
    public void showPermissionDialog() {
        try {
            permissionDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            permissionDialog.setCancelable(false);
            permissionDialog.setContentView(R.layout.permission_dialog);
            permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            Button dialogCancel = permissionDialog.findViewById(R.id.cancel_btn);
            Button dialogYes = permissionDialog.findViewById(R.id.yes_btn);
            dialogCancel.setOnClickListener(new DismissPasswordDialogClickListener(this));
            dialogYes.setOnClickListener(new PasswordDialogClickListener(this));
            permissionDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    JSONArray jsonArray;

    /**
     * Applies the language to the activity's base resources and keeps the Locale in the locale
     * field. This does not affect resources, which wrapContext supplies separately.
     */
    public void setLocale(String languageCode) {
        try {
            Resources resources1 = getResources();
            Configuration configuration = resources1.getConfiguration();

            locale = new Locale(languageCode);
            configuration.setLocale(locale);
            getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only on PERMISSION_REQUEST_CODE and looks only at the first result. A grant does
     * nothing. A denial, or an empty result array, which the system returns when a request is
     * interrupted, shows the permission dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
                showPermissionDialog();
            }
        }
    }

    /**
     * Checks seven permissions and requests only the missing ones in a single call with
     * REQUEST_CODE_DEFAULT. It returns true only when all seven are already granted; otherwise it
     * returns false before the user has answered. Each check is paired with the name added under
     * it by position.
     */
    private boolean requestMissingPermissions() {
        int firstPermissionState = ContextCompat.checkSelfPermission(this, OrderDetails.decodeString(""));
        int secondPermissionState = ContextCompat.checkSelfPermission(this, RatingDao.decodeString(""));
        int thirdPermissionState = ContextCompat.checkSelfPermission(this, OrderDetails.decodeString(""));
        int fourthPermissionState = ContextCompat.checkSelfPermission(this, RatingDao.decodeString(""));
        int fifthPermissionState = ContextCompat.checkSelfPermission(this, OrderDetails.decodeString(""));
        int sixthPermissionState = ContextCompat.checkSelfPermission(this, RatingDao.decodeString(""));
        int seventhPermissionState = ContextCompat.checkSelfPermission(this, OrderDetails.decodeString(""));
        List<String> permissionsNeeded = new ArrayList<>();
        if (firstPermissionState != PackageManager.PERMISSION_GRANTED)
            permissionsNeeded.add(RatingDao.decodeString(""));
        if (secondPermissionState != PackageManager.PERMISSION_GRANTED)
            permissionsNeeded.add(OrderDetails.decodeString(""));
        if (thirdPermissionState != PackageManager.PERMISSION_GRANTED)
            permissionsNeeded.add(RatingDao.decodeString(""));
        if (fourthPermissionState != PackageManager.PERMISSION_GRANTED)
            permissionsNeeded.add(OrderDetails.decodeString(""));
        if (fifthPermissionState != PackageManager.PERMISSION_GRANTED)
            permissionsNeeded.add(RatingDao.decodeString(""));
        if (sixthPermissionState != PackageManager.PERMISSION_GRANTED)
            permissionsNeeded.add(OrderDetails.decodeString(""));
        if (seventhPermissionState != PackageManager.PERMISSION_GRANTED)
            permissionsNeeded.add(RatingDao.decodeString(""));
        if (!permissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionsNeeded.toArray(new String[0]), REQUEST_CODE_DEFAULT);
            return false;
        }
        return true;
    }

    /**
     * Used before API 24. It changes the given context's own resources in place, sets the
     * process-wide default Locale and layout direction, and returns the same context.
     */
    public Context updateLegacyLocale(Context context, String locale) {
        Locale newLocale = new Locale(locale);
        Locale.setDefault(newLocale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = newLocale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(newLocale);
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    /**
     * Opens an activity for this app's own package, using an action and URI scheme taken from
     * decodeString.
     */
    final void startPackageIntent() {
        Intent intent = new Intent(OrderDetails.decodeString(""));
        Uri uri = Uri.fromParts(RatingDao.decodeString(""), getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * A single OK button dismisses the dialog through SignInPasswordDismissListener. It cannot be
     * cancelled by back or an outside tap.
     */
    public void showMessageDialog(String messageWords) {
        try {
            messageDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            messageDialog.setCancelable(false);
            messageDialog.setContentView(R.layout.message_dialog_for_all);
            messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            TextView message = messageDialog.findViewById(R.id.text_msg);
            message.setText(messageWords);
            Button okButton = messageDialog.findViewById(R.id.resend_ok_btn);
            okButton.setOnClickListener(new SignInPasswordDismissListener(this));
            messageDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * From API 24, createConfigurationContext returns a new context and leaves this one unchanged.
     * Older versions change this context's resources directly.
     */
    public Context wrapContext(Context context, String languageCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocalizedContext(context, languageCode);
        } else {
            return updateLegacyLocale(context, languageCode);
        }
    }

    /**
     * The default back handling finishes this activity. The launcher is then started with
     * CLEAR_TOP, so if it is already in the task, the activities above it are removed.
     */
    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
            Intent intent = new Intent(getApplicationContext(), LauncherActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Locale locale;

    /**
     * Requests one permission only above S_V2, which is API 33 and later. The result comes back to
     * onRequestPermissionsResult under PERMISSION_REQUEST_CODE.
     */
    public void requestPermissionsIfNeeded() {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                ActivityCompat.requestPermissions(this, new String[]{RatingDao.decodeString("")}, PERMISSION_REQUEST_CODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the default spinner with SpinKit's Circle animation. It must run after
     * setContentView so that findViewById finds the bar.
     */
    private void setupProgressBar() {
        try {
            progressBar = findViewById(R.id.progressBar);
            Circle doublebounch = new Circle();
            progressBar.setIndeterminateDrawable(doublebounch);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The positive and negative buttons each use their own listener class, which receives this
     * activity.
     */
    private void showConfirmDialog() {
        AlertDialog.Builder refreshAlertDialog = new AlertDialog.Builder(this);
        refreshAlertDialog.setTitle(OrderDetails.decodeString(""));
        refreshAlertDialog.setMessage(RatingDao.decodeString(""));
        refreshAlertDialog.setPositiveButton(OrderDetails.decodeString(""), new SignInDialogClickListener(this));
        refreshAlertDialog.setNegativeButton(RatingDao.decodeString(""), new SignInPasswordDialogListener(this));
        refreshAlertDialog.show();
    }

    /**
     * Reads passwordEditText, which is bound to R.id.changePasswordEditText. Input made only of
     * spaces counts as empty and shows the registration email error.
     */
    public boolean isEmailFilled() {
        Editable emailText = passwordEditText.getText();
        Objects.requireNonNull(emailText);
        if (emailText.toString().trim().isEmpty()) {
            showMessageDialog(resources.getString(R.string.err_msg_register_emailid));
            return false;
        } else {
            return true;
        }
    }

    EditText confirmPasswordField;
    TextInputEditText passwordEditText;
    TextView loginTitleView, forgotPasswordButton;

    /**
     * Returns true only when an active network exists, is connected and is available. Otherwise it
     * shows a long toast itself, so callers show no message of their own. It depends on resources
     * being set in onCreate.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManage = (ConnectivityManager) getApplicationContext()
                .getSystemService(OrderDetails.decodeString(""));
        NetworkInfo networkInfo = connectivityManage.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.isAvailable()) {
                return true;
            }
        }
        Toast.makeText(getApplicationContext(), resources.getString(R.string.Turn_On_Internet), Toast.LENGTH_LONG).show();
        return false;

    }

    /**
     * Returns a new context for the language and also sets the process-wide default Locale and
     * layout direction.
     */
    public Context createLocalizedContext(Context context, String languageCode) {
        Locale newLocale = new Locale(languageCode);
        Locale.setDefault(newLocale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(newLocale);
        configuration.setLayoutDirection(newLocale);
        return context.createConfigurationContext(configuration);
    }

    static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
