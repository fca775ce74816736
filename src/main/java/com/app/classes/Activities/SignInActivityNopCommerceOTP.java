/*
 * Drives a phone-number sign-in with a one-time code against a remote service. onCreate reads a
 * stored language code, applies it to the resources, inflates the layout and attaches listener
 * objects, each built with this activity, to the buttons and the country picker. Before any
 * request, checkDeviceIntegrity rejects television, rooted and emulated devices and some system
 * settings by showing a dialog; otherwise it looks up the advertising id on a worker thread,
 * stores it and then calls loginWithOtp. Every request builds its own Retrofit client over OkHttp,
 * posts a JSON body built from shared fields such as phoneNumber, otpValue, passwordInput and
 * resendCount as they stand at call time, and hands the response to a callback object that also
 * receives this activity.
 */
package com.app.classes.Activities;

import static com.hj.classes.Models.TextResolver.resolveText;
import static com.hj.classes.Network.StringResolver.resolveString;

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
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.github.ybq.android.spinkit.style.Circle;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.hbb20.CountryCodePicker;
import com.hj.classes.R;
import com.hj.classes.Network.ApiService;
import com.hj.classes.database.DatabaseHelper;
import com.scottyab.rootbeer.RootBeer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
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
 * Most fields are package-private, so classes in the same package, such as the listener and
 * callback objects given this activity, can read and assign them directly.
 */
public class SignInActivityNopCommerceOTP extends AppCompatActivity {
    /**
     * Opened with the same name and mode as prefsEditor in onCreate, so values written through the
     * editor are read back here once applied.
     */
    SharedPreferences prefs;
    /**
     * Shared preferences to get and save values
     */

    SharedPreferences.Editor prefsEditor;
    /**
     * Editor for Shared preferences
     */

    EditText phoneField;
    /**
     * Edit Text for phone input
     */

    String phoneNumber;
    /**
     * Phone number sent in the login requests
     */

    EditText emailField;
    /**
     * Edit Text for email input
     */

    Dialog otpDialog;
    /**
     * Dialog for entering the OTP
     */

    RelativeLayout otpScreen;
    /**
     * Layout of the OTP screen
     */

    EditText emailInput;
    /**
     * Input field on the sign-in screen and in the OTP dialog
     */

    public static final int READ_PERMISSIONS_REQUEST_CODE = 1;
    /**
     * Request code used when requesting the missing permissions
     */

    private static final String EMPTY_VALUE = "";
    /**
     * String that contains only an empty string
     */

    CountryCodePicker countryCodePicker;
    /**
     * Picker for country dial codes
     */

    String otpValue = EMPTY_VALUE;
    /**
     * OTP sent in the login requests
     */

    JSONArray jsonArray;
    /**
     * JSON array of values
     */

    Resources resources;
    /**
     * Resources to access different strings in specific language
     */

    DatabaseHelper helper;
    /**
     * Database helper
     */

    String languageCode;
    /**
     * Language code stored in shared preferences
     */

    public Locale locale;
    /**
     * Locale used to access different strings in specific language
     */

    public static final String EMPTY_STRING = "";
    /**
     * String that is empty String
     */

    Context context;
    /**
     * Context used to get resources
     */

    FirebaseCrashlytics crashlytics;
    /**
     * Crashlytics instance
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // An exception during setup is only printed, so the activity keeps running with whichever
        // views were initialized before the failure.
        try {
            super.onCreate(savedInstanceState);
            // The editor and the reader come from the same preferences file; the editor is kept in
            // a field so later steps such as fetchAdvertisingId can write without reopening it.
            prefsEditor = getSharedPreferences(EMPTY_STRING, Context.MODE_PRIVATE).edit();
            prefs = getSharedPreferences(EMPTY_STRING, Context.MODE_PRIVATE);

            // A missing key yields null, which is replaced below, so the Locale built in
            // setAppLocale and the applyLocale methods never gets a null code.
            languageCode = prefs.getString(resolveText(""), null);
            if (languageCode == null) {
                languageCode = EMPTY_STRING;
                setAppLocale(EMPTY_STRING);
            }
            setAppLocale(languageCode);
            // On API 24 and above this is a new configuration context; below it is this activity
            // with its resources updated in place. The resources taken from it supply the dialog
            // messages in checkDeviceIntegrity.
            context = applyLocaleForSdk(this, languageCode);
            resources = context.getResources();
            // The layout must be inflated before initViews and initProgressBar, because their
            // findViewById calls return null otherwise and the first use then throws.
            setContentView(R.layout.sign_in_otp);

            initViews();
            initProgressBar();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new non-cancelable dialog on every call and replaces the permissionDialog field
     * with it; it is shown from onRequestPermissionsResult when the requested permission was not
     * granted.
     */
    public void showPermissionDialog() {

        try {
            permissionDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            permissionDialog.setCancelable(false);
            permissionDialog.setContentView(R.layout.permission_dialog);
            // A transparent window background leaves only the layout's own drawing visible around
            // the dialog content.
            permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Button cancelButton = permissionDialog.findViewById(R.id.cancel_btn);
            Button yesButton = permissionDialog.findViewById(R.id.yes_btn);
            cancelButton.setOnClickListener(new OtpDoneClickListener(this));
            yesButton.setOnClickListener(new OtpDialogClickListener2(this));
            permissionDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Dialog to show that permission is required to continue using app
     */

    Dialog permissionDialog;

    /**
     * Checks seven permissions, each named by resolved text, collects the ones not granted and
     * requests them together under READ_PERMISSIONS_REQUEST_CODE. It returns true only when
     * nothing is missing; false means a request is now pending and its answer arrives later in
     * onRequestPermissionsResult.
     */
    private boolean checkPermissions() {

        int firstPermissionState = ContextCompat.checkSelfPermission(this, resolveString(""));
        int secondPermissionState = ContextCompat.checkSelfPermission(this, resolveText(""));
        int thirdPermissionState = ContextCompat.checkSelfPermission(this, resolveString(""));
        int fourthPermissionState = ContextCompat.checkSelfPermission(this, resolveText(""));
        int fifthPermissionState = ContextCompat.checkSelfPermission(this, resolveString(""));
        int sixthPermissionState = ContextCompat.checkSelfPermission(this, resolveText(""));
        int seventhPermissionState = ContextCompat.checkSelfPermission(this, resolveString(""));

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (firstPermissionState != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(resolveText(""));
        }
        if (secondPermissionState != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(resolveString(""));
        }
        if (thirdPermissionState != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(resolveText(""));
        }
        if (fourthPermissionState != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(resolveString(""));
        }
        if (fifthPermissionState != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(resolveText(""));
        }
        if (sixthPermissionState != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(resolveString(""));
        }
        if (seventhPermissionState != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(resolveText(""));
        }

        if (!listPermissionsNeeded.isEmpty()) {
            // toArray with an empty array lets the list size the result; returning right after the
            // request means the caller must not treat false as a denial.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[0]), READ_PERMISSIONS_REQUEST_CODE);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only answers to the request made with PERMISSION_REQUEST_CODE (112) are handled here;
        // answers under any other code are left to the superclass call above.
        if (requestCode == PERMISSION_REQUEST_CODE) {

            // Only the first entry is read, matching the single permission asked for in
            // requestPermissionOnNewerSdk. An empty grantResults array, which Android returns when
            // the request is interrupted, counts as a denial and shows the permission dialog.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                return;
            }
            showPermissionDialog();
        }
    }

    boolean systemPropertyMatch;
    /**
     * Result of comparing a reflected value in the emulator check
     */

    TelephonyManager telephonyManager;
    /**
     * Object to access telephone service of system
     */

    boolean emulator;
    /**
     * Result of the emulator check
     */

    public Boolean detectEmulator(Context context) {

        // Runs the checks in order and stops at the first match, setting emulator to true. When
        // none match, the field keeps its earlier value, false at first; it is never reset here,
        // so once true it stays true for later calls. An exception in any step, such as a missing
        // class or method for reflection or a null telephonyManager, skips the rest and returns
        // the current value.
        try {
            // The class is loaded by name so its static methods can be called through
            // callStringMethod without a compile-time reference.
            Class<?> targetClass = Class.forName(resolveString(""));
            systemPropertyMatch = callStringMethod(targetClass, resolveText("")).equalsIgnoreCase(resolveString(""));
            // getSystemService returns null for an unknown service name; the telephony checks
            // further down would then throw, and the catch ends the chain.
            telephonyManager = (TelephonyManager) context.getSystemService(resolveText(""));
            // Reflected values are compared with equalsIgnoreCase, so their case is ignored, while
            // the Build field comparisons below are case-sensitive.
            if (callStringMethod(targetClass, resolveString("")).equalsIgnoreCase(resolveText(""))) {
                emulator = true;
            } else if (Build.FINGERPRINT.startsWith(resolveString(""))
                    && Build.FINGERPRINT.endsWith(resolveText(""))) {
                emulator = true;
            } else if (Build.FINGERPRINT.startsWith(resolveString(""))
                    || Build.FINGERPRINT.startsWith(resolveText(""))
                    || Build.MODEL.contains(EMPTY_STRING)
                    || Build.MODEL.contains(resolveString(""))
                    || Build.MODEL.contains(resolveText(""))) {
                emulator = true;
            } else if (EMPTY_STRING == Build.BOARD && !resolveString("").equals(Build.MANUFACTURER)) {
                emulator = true;
            } else if (callStringMethod(targetClass, resolveText("")).equalsIgnoreCase(resolveString(""))) {
                emulator = true;
            } else if ((Build.BRAND.startsWith(resolveText(""))
                    && Build.DEVICE.startsWith(resolveString("")))
                    || EMPTY_STRING == Build.PRODUCT) {
                emulator = true;
            } else if (Build.PRODUCT.contains(resolveText(""))) {
                emulator = true;
            } else if (Build.MODEL.contains(resolveString(""))) {
                emulator = true;
            } else if (telephonyManager.getSimOperatorName().equals(resolveText(""))) {
                emulator = true;
            } else if (telephonyManager.getNetworkOperatorName().equals(resolveString(""))) {
                emulator = true;
            } else if (Build.HOST.equals(resolveText(""))) {
                emulator = true;
            } else if (Build.HARDWARE.toLowerCase().contains(resolveString(""))) {
                emulator = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The primitive field is autoboxed into the Boolean return value.
        return emulator;
    }

    private void initViews() {

        try {
            // On S_V2 (API 32) and above, a permission is requested unless the system reports that
            // a rationale should be shown first. requestPermissionOnNewerSdk acts only above S_V2,
            // so on API 32 exactly nothing is requested.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                if (!shouldShowRequestPermissionRationale(resolveString(""))) {
                    requestPermissionOnNewerSdk();
                }
            }
            helper = new DatabaseHelper(this);
            passwordLoginTitle = findViewById(R.id.passwordForLoginTitle);
            loginTitle = findViewById(R.id.loginTitle1);
            // emailField and, further down, emailInput are looked up by the same id, so both point
            // to one view until showOtpDialog reassigns emailInput to the dialog's field.
            phoneField = findViewById(R.id.phoneEditText);
            passwordLoginTitle.setOnClickListener(new SignInOtpToPasswordClickListener(this));
            emailField = findViewById(R.id.emailAddressForLogin);
            signInButton = findViewById(R.id.signInButton);
            signInButton.setOnClickListener(new OtpSendClickListener(this));
            signUpView = findViewById(R.id.signUpButton);
            signUpView.setOnClickListener(new OtpToCreateAccountListener(this));
            countryCodePicker = findViewById(R.id.ccp);
            countryCodePicker.setOnCountryChangeListener(new SignInOtpCountryChangeListener(this));
            otpScreen = findViewById(R.id.otp_screen);
            emailInput = findViewById(R.id.emailAddressForLogin);
            // These two buttons belong to the on-screen OTP panel held in otpScreen, separate from
            // the buttons in the dialog built by showOtpDialog.
            Button send = findViewById(R.id.signInButton4);
            send.setOnClickListener(new SignInOtpSubmitClickListener(this));
            Button cancel = findViewById(R.id.cancelButton);
            cancel.setOnClickListener(new OtpSignInClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initProgressBar() {

        try {
            // Replaces the default indeterminate drawable with the SpinKit Circle animation; the
            // bar's visibility is switched by the request methods.
            progressBar = findViewById(R.id.progressBar);
            Circle circle = new Circle();
            progressBar.setIndeterminateDrawable(circle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    TextView signUpView;
    /**
     * Sign-up text view
     */

    String passwordInput;
    /**
     * Value sent in the password login request
     */

    TextView passwordLoginTitle;
    /**
     * Title text view that leads to the password login
     */

    ProgressBar progressBar;
    /**
     * progress bar displayed while waiting to complete api call or get response from any task
     */

    TextView loginTitle;
    /**
     * Text view containing login text
     */

    Button signInButton;
    /**
     * Button used to sign in to app
     */

    String advertisingId;
    /**
     * Advertising id of the device
     */

    final int PERMISSION_REQUEST_CODE = 112;
    /**
     * Request code of the permission request made on newer SDKs
     */

    public void requestPermissionOnNewerSdk() {

        try {
            // Strictly greater than S_V2, so the request is made only on API 33 and above; the
            // answer comes back to onRequestPermissionsResult with code 112.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{resolveString("")},
                        PERMISSION_REQUEST_CODE
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isNetworkAvailable() {

        // Returns true only when an active network exists and reports both connected and
        // available. Otherwise it shows a long toast before returning false, so callers that get
        // false need not show their own message.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getApplicationContext().getSystemService(resolveString(""));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            return true;
        }
        Toast.makeText(getApplicationContext(), resolveText(""), Toast.LENGTH_LONG).show();
        return false;
    }

    private boolean isTelevision() {

        // True when the device reports either of the two resolved system features;
        // checkDeviceIntegrity uses it as a second test after the UI mode check.
        return (getPackageManager().hasSystemFeature(resolveString(""))
                || getPackageManager().hasSystemFeature(resolveText(""))
        );
    }

    public void fetchAdvertisingId() {

        // The advertising id lookup blocks and the Play services client refuses to run on the main
        // thread, so it runs on a new plain thread and posts UI work back with runOnUiThread.
        new Thread(() -> {
            try {
                AdvertisingIdClient.Info adInfo = null;
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(SignInActivityNopCommerceOTP.this);
                    // A null Info leaves advertisingId null instead of throwing.
                    advertisingId = (adInfo != null) ? adInfo.getId() : null;
                } catch (IOException | GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
                    // Play services and I/O failures put the screen back in its idle state:
                    // sign-in and sign-up visible, progress, title and OTP panel hidden.
                    runOnUiThread(() -> {
                        progressBar.setVisibility(View.INVISIBLE);
                        signInButton.setVisibility(View.VISIBLE);
                        signUpView.setVisibility(View.VISIBLE);
                        loginTitle.setVisibility(View.GONE);
                        otpScreen.setVisibility(View.GONE);
                    });
                    e.printStackTrace();
                }
            } catch (Exception e) {
                runOnUiThread(() -> {
                    progressBar.setVisibility(View.INVISIBLE);
                    signInButton.setVisibility(View.VISIBLE);
                    signUpView.setVisibility(View.VISIBLE);
                    loginTitle.setVisibility(View.GONE);
                    otpScreen.setVisibility(View.GONE);
                });
                e.printStackTrace();
            }
            // This post sits outside both catch blocks, so it runs after a failure too. The reset
            // posted by a catch runs first, then the id, possibly still null, is saved and
            // loginWithOtp starts, which hides the buttons again when the network is up.
            runOnUiThread(() -> {
                try {
                    // With SharedPreferences, putting a null string removes the key rather than
                    // storing a value.
                    prefsEditor.putString(resolveText(""), advertisingId);
                    // apply writes to disk in the background but updates the in-memory values at
                    // once, so reads through prefs right after see the new id.
                    prefsEditor.apply();
                    loginWithOtp();

                } catch (Exception e) {
                    progressBar.setVisibility(View.INVISIBLE);
                    signInButton.setVisibility(View.VISIBLE);
                    signUpView.setVisibility(View.VISIBLE);
                    loginTitle.setVisibility(View.GONE);
                    otpScreen.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            });
        }).start();
    }

    public void startAdvertisingIdTask() {

        try {
            // A stored value is required before the task runs; when the key is absent a short
            // toast is shown and nothing else happens.
            String storedValue = prefs.getString(resolveString(""), null);
            if (storedValue == null) {
                Toast.makeText(getApplicationContext(), resolveText(""), Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                if (isNetworkAvailable()) {
                    SignInOtpTask verifyingClass = new SignInOtpTask(this);
                    // THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks instead of
                    // waiting on the default serial executor. When the network is down,
                    // isNetworkAvailable has already shown its toast.
                    verifyingClass.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void checkDeviceIntegrity() {

        // Checks run in a fixed order and the first failure shows a dialog and returns. Only when
        // all pass and the network is up does fetchAdvertisingId start the login; with no network,
        // only the toast from isNetworkAvailable appears. Device-type failures use showInfoDialog,
        // the automatic time check showAlertDialog, and the developer option check
        // showSettingsDialog.
        try {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(resolveText(""));
            if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
                showInfoDialog(resources.getString(R.string.not_used_television));
                return;
            } else if (isTelevision()) {
                showInfoDialog(resources.getString(R.string.not_used_television));
                return;
            } else {
                // Root is tested twice, first with the RootBeer library and, after both emulator
                // checks, with detectRootByCommand.
                RootBeer rootBeer = new RootBeer(this);
                if (rootBeer.isRooted()) {
                    showInfoDialog(resources.getString(R.string.not_used_rooted));
                    return;
                } else if (EmulatorDetector.isEmulator()) {
                    showInfoDialog(resources.getString(R.string.MainActivity_Emulators));
                    return;
                } else if (detectEmulator(this)) {
                    showInfoDialog(resources.getString(R.string.MainActivity_Emulators));
                    return;
                } else if (detectRootByCommand()) {
                    showInfoDialog(resources.getString(R.string.not_used_rooted));
                    return;
                } else if (Settings.Global.getInt(getContentResolver(), resolveString("")) == 0) {
                    showAlertDialog(resources.getString(R.string.MainActivity_Auto_time));
                    return;
                } else if (Settings.Secure.getInt(getApplicationContext().getContentResolver(), resolveText(""), 0) == 1) {
                    showSettingsDialog(resources.getString(R.string.MainActivity_Developer_Option));
                    return;
                } else if (isNetworkAvailable()) {
                    fetchAdvertisingId();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    String cachedValue = null;
    /**
     * Cached string value
     */

    /**
     * Runs a command and reports whether it printed any output
     */
    private static boolean detectRootByCommand() {

        Process process = null;
        String readValue;
        // Any output line counts: readLine returns an empty string for a blank first line, which
        // is still non-null and gives true. Every Throwable, including exec failing because the
        // command does not exist, gives false. The finally block destroys the process on every
        // path.
        try {
            String[] command = {resolveString(""), resolveText("")};
            process = Runtime.getRuntime().exec(command);
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            readValue = reader.readLine();
            if (readValue != null) {
                return true;
            } else {
                return false;
            }
        } catch (Throwable e) {
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * Invokes a static method taking one String argument on the given class
     */
    private static String callStringMethod(Class<?> targetClass, String argument) throws Exception {

        // getMethod finds only a public method with exactly one String parameter. Passing the
        // Class object as receiver works because invoke ignores the receiver for static methods.
        // Lookup and invocation failures go to the caller, and a null result makes the caller's
        // equalsIgnoreCase throw, which ends up in detectEmulator's catch.
        Method getMethod = targetClass.getMethod(resolveText(""), String.class);
        return (String) getMethod.invoke(targetClass, argument);
    }

    public void showAlertDialog(String message) {

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Non-cancelable, so back or an outside touch cannot close it and the user must pick
            // one of the two buttons; checkDeviceIntegrity uses it for the automatic time setting.
            builder.setTitle(resolveText(""))
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(resolveString(""), new OtpDialogClickListener(this))
                    .setNegativeButton(resolveText(""), new OtpDialogDismissListener(this));
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showInfoDialog(String message) {

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Non-cancelable with a single negative button, so that button is the only way to
            // close the dialog.
            builder.setTitle(resolveString("")).setMessage(message).setCancelable(false)
                    .setNegativeButton(resolveText(""), new OtpDismissListener(this));
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showSettingsDialog(String message) {

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Non-cancelable with two buttons; checkDeviceIntegrity shows it when the developer
            // option setting reads 1.
            builder.setTitle(resolveString("")).setMessage(message).setCancelable(false)
                    .setPositiveButton(resolveText(""), new OtpRetryClickListener(this))
                    .setNegativeButton(resolveString(""), new SignInOtpDismissListener(this));
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ProgressDialog progressDialog;
    /**
     * Dialog that contains progress bar as UI for showing some process is working in background
     */

    public void showOtpDialog() {

        try {
            // Creates a new full-screen dialog on each call and replaces otpDialog; its buttons
            // reach the activity through listener objects.
            otpDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            otpDialog.setCancelable(false);
            otpDialog.setContentView(R.layout.otp_screen_nopcommerce);
            // Reassigning the field means that from now on emailInput is the dialog's input, not
            // the on-screen one found in initViews.
            emailInput = otpDialog.findViewById(R.id.emailAddressForLogin);
            Button sendOtp = otpDialog.findViewById(R.id.signInButton);
            sendOtp.setOnClickListener(new OtpSubmitClickListener2(this));
            Button cancelButton = otpDialog.findViewById(R.id.cancelButton);
            cancelButton.setOnClickListener(new OtpDismissClickListener(this));
            otpDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    int resendCount = 0;
    /**
     * Counter sent with the OTP request
     */

    public void loginWithOtp() {

        try {
            if (isNetworkAvailable()) {
                // The screen switches to its waiting state before the request is built, so the
                // user cannot tap sign-in again while the call is pending.
                signInButton.setVisibility(View.GONE);
                signUpView.setVisibility(View.GONE);
                loginTitle.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                OkHttpClient.Builder okhttpClientBuilder = new OkHttpClient.Builder();
                // A new client is built on every call, with five-minute connect and read timeouts.
                okhttpClientBuilder.connectTimeout(5, TimeUnit.MINUTES);
                okhttpClientBuilder.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient okHttpClient = okhttpClientBuilder.build();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(EMPTY_VALUE)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(okHttpClient)
                        .build();
                ApiService apiService = retrofit.create(ApiService.class);
                JSONObject params = new JSONObject();
                // org.json's put with a null value removes the key, so a null phoneNumber or
                // otpValue leaves that key out of the body instead of sending null.
                params.put(resolveString(""), phoneNumber);
                params.put(resolveText(""), otpValue);
                Call<String> call = apiService.postBodyToUrlSecondary(getResources().getString(R.string.LoginWithOTP), params.toString());
                // enqueue returns at once and OkHttp performs the call on its own threads;
                // OtpSignInCallback receives the outcome, and nothing in this method restores the
                // UI afterwards.
                call.enqueue(new OtpSignInCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loginWithPassword() {

        try {
            if (isNetworkAvailable()) {
                progressBar.setVisibility(View.VISIBLE);
                Dispatcher dispatcher = new Dispatcher();
                // maxRequests of 1 lets this client run one request at a time; since the client is
                // new on each call, the limit applies only within this call.
                dispatcher.setMaxRequests(1);
                OkHttpClient.Builder okhttpClientBuilder = new OkHttpClient.Builder().dispatcher(dispatcher);
                okhttpClientBuilder.connectTimeout(5, TimeUnit.MINUTES);
                okhttpClientBuilder.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient okHttpClient = okhttpClientBuilder.build();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(EMPTY_VALUE)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(okHttpClient)
                        .build();
                ApiService apiService = retrofit.create(ApiService.class);
                JSONObject params = new JSONObject();
                // JSONObject.NULL keeps the key with an explicit JSON null, while a Java null such
                // as an unset passwordInput or phoneNumber drops the key, as put does with null.
                params.put(resolveString(""), JSONObject.NULL);
                params.put(resolveText(""), passwordInput);
                params.put(resolveString(""), false);
                params.put(resolveText(""), false);
                params.put(resolveString(""), 20);
                params.put(resolveText(""), phoneNumber);
                params.put(resolveString(""), JSONObject.NULL);
                params.put(resolveText(""), false);
                params.put(resolveString(""), 20);
                params.put(resolveText(""), 0);
                params.put(resolveString(""), otpValue);
                params.put(resolveText(""), false);
                Call<String> call = apiService.postBodyToUrl(getResources().getString(R.string.LoginWithPassword), params.toString());
                call.enqueue(new OtpResponseCallback(this));
            }
        } catch (Exception e) {
            // Failures while building the request bring back the sign-in controls and hide the
            // title and OTP panel.
            e.printStackTrace();
            signInButton.setVisibility(View.VISIBLE);
            signUpView.setVisibility(View.VISIBLE);
            loginTitle.setVisibility(View.GONE);
            otpScreen.setVisibility(View.GONE);
        }
    }

    public void sendOtp() {

        try {
            if (isNetworkAvailable()) {
                progressBar.setVisibility(View.VISIBLE);
                OkHttpClient.Builder okhttpClientBuilder = new OkHttpClient.Builder();
                okhttpClientBuilder.connectTimeout(5, TimeUnit.MINUTES);
                okhttpClientBuilder.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient okHttpClient = okhttpClientBuilder.build();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(EMPTY_VALUE)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(okHttpClient)
                        .build();
                ApiService apiService = retrofit.create(ApiService.class);
                JSONObject jsonObject = new JSONObject();
                // Six entries are posted; resendCount goes as a plain number, and JSONObject.NULL
                // keeps the two explicit-null keys in the body.
                jsonObject.put(resolveString(""), phoneNumber);
                jsonObject.put(resolveText(""), otpValue);
                jsonObject.put(resolveString(""), JSONObject.NULL);
                jsonObject.put(resolveText(""), 0);
                jsonObject.put(resolveString(""), resendCount);
                jsonObject.put(resolveText(""), JSONObject.NULL);
                Call<String> call = apiService.postBodyToUrlSecondary(getResources().getString(R.string.NopApi_SendOTP1), jsonObject.toString());
                // SignInOtpCallback receives the response; the progress bar shown above is not
                // hidden in this method.
                call.enqueue(new SignInOtpCallback(this));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendFcmToken() {

        try {
            // Shorter two-minute timeouts than the login calls, and isNetworkAvailable is not
            // called, so no toast appears when offline; any failure reaches SignInOtpCallback2.
            OkHttpClient.Builder okhttpClientBuilder = new OkHttpClient.Builder();
            okhttpClientBuilder.connectTimeout(2, TimeUnit.MINUTES);
            okhttpClientBuilder.readTimeout(2, TimeUnit.MINUTES);
            OkHttpClient okHttpClient = okhttpClientBuilder.build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(EMPTY_VALUE)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build();

            ApiService apiService1 = retrofit.create(ApiService.class);
            JSONObject body = new JSONObject();
            // Both stored values default to null, and put then drops their keys, so a missing
            // preference removes that field from the body.
            String firstStoredValue = prefs.getString(resolveString(""), null);
            String secondStoredValue = prefs.getString(resolveText(""), null);
            body.put(resolveString(""), firstStoredValue);
            body.put(resolveText(""), secondStoredValue);
            body.put(resolveString(""), resolveText(""));
            // trim only strips leading and trailing whitespace from the serialized JSON before it
            // is posted.
            Call<String> call = apiService1.postBodyToUrlQuaternary(getResources().getString(R.string.FCMTokenApi), body.toString().trim());
            call.enqueue(new SignInOtpCallback2(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Context applyLocaleLegacy(Context context, String languageCode) {
        // Locale.setDefault changes the default for the whole process, not just this context.
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.locale = locale;

        // Layout direction support starts at API 17 (JELLY_BEAN_MR1), so older devices get only
        // the locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLayoutDirection(locale);
        }
        // The configuration is applied to the context's own resources, and the same context is
        // returned, so callers see the change through it.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return context;
    }

    public Context applyLocaleNewApi(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        // The locale lives only in the returned context, so callers must use its resources, as
        // onCreate does when it assigns resources.
        return context.createConfigurationContext(config);
    }

    public Context applyLocaleForSdk(final Context context, final String languageCode) {
        // API 24 (N) is the split between the two approaches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return applyLocaleNewApi(context, languageCode);
        } else {
            return applyLocaleLegacy(context, languageCode);
        }
    }

    public void setAppLocale(String localeCode) {
        try {
            android.content.res.Resources resources = getResources();
            locale = new Locale(localeCode);
            android.content.res.Configuration config = resources.getConfiguration();
            config.setLocale(locale);
            // Unlike the applyLocale methods, this changes neither Locale's default nor the layout
            // direction; it only sets the locale field and updates the base context's resources.
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {

        try {
            // The superclass call finishes this activity by default; the password sign-in screen
            // is then started.
            super.onBackPressed();
            Intent intent1 = new Intent(getApplicationContext(), SignInActivityNopCommercePassword.class);
            // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing instance of the
            // password screen in the task, so back navigation returns to that screen instead of
            // stacking a new copy on top.
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent1);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    final void startPackageIntent() {
        Intent intent = new Intent(resolveString(""));
        // fromParts takes a scheme, the package name as the scheme-specific part, and no fragment.
        // startActivity throws ActivityNotFoundException when nothing handles the intent, and this
        // method does not catch it.
        intent.setData(Uri.fromParts(resolveText(""), this.getPackageName(), null));
        startActivity(intent);
    }

    private void showConfirmationDialog() {
        AlertDialog.Builder confirmationDialog = new AlertDialog.Builder(this);
        confirmationDialog.setTitle(resolveString(""));
        confirmationDialog.setMessage(resolveText(""));
        confirmationDialog.setPositiveButton(resolveString(""), new OtpDialogClickListener(this));
        confirmationDialog.setNegativeButton(resolveText(""), new OtpDialogDismissListener2(this));
        // Unlike the other dialogs this one is never set non-cancelable, so back or an outside
        // touch can close it without either listener running; Builder.show creates and shows the
        // dialog in one call.
        confirmationDialog.show();
    }

}
