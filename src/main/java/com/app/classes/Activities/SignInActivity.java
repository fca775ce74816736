/*
 * Runs a sign-in screen that first screens the device (television mode, emulator signs, root, a su
 * probe, two system settings) and only then sends the two text fields to a token endpoint. Later
 * steps are Retrofit calls whose callback objects are built with this activity. The public
 * handlers here take response strings, write to the shared preferences and the DatabaseHelper, and
 * start the next request: applyLoginResponse ends by calling fetchAnalytics, handleCourseList ends
 * by calling fetchDevicesList, and importRecords ends by starting SignInTokenTask. Most request
 * methods and handlers recover from an exception the same way, by clearing both inputs and
 * restoring the login button.
 */
package com.app.classes.Activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.github.ybq.android.spinkit.style.Circle;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.hj.classes.Models.ContentInfo;
import com.hj.classes.Models.DeviceInfo;
import com.hj.classes.Models.MediaInfo;
import com.hj.classes.Models.Record;
import com.hj.classes.Network.ApiService;
import com.hj.classes.R;
import com.hj.classes.database.DatabaseHelper;
import com.scottyab.rootbeer.RootBeer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Keeps the login views, the pair of preference handles and the database helper as fields, so the
 * response handlers, which receive only a response string, can still reach them.
 */
public class SignInActivity extends AppCompatActivity {

   
    /**
     * Two permission names for devices below API 33; getPermissions returns either this array or
     * permissionsApi33, depending on SDK_INT.
     */
    public static String[] legacyPermissions = new String[]{DeviceInfo.decode(""), ContentInfo.decode("")};
    /**
     * Returned by getPermissions on API 33 and above.
     */
    public static String[] permissionsApi33 = new String[]{DeviceInfo.decode(""), ContentInfo.decode("")};
   
    
    /**
     * Starts empty and is not reassigned in this class; applyLoginResponse copies it into the
     * stored user, and registerFcmToken sends it in its payload.
     */
    String deviceToken = "";
    /**
     * Sticky result of isEmulator: once any check has set it true, a later call that matches
     * nothing still returns true, because the final branch returns this field.
     */
    boolean emulatorDetected;
    
    /**
     * Writes to the same preferences file that prefs reads. apply() updates the in-memory copy at
     * once, so a later prefs read in this activity sees the value before the disk write finishes.
     */
    SharedPreferences.Editor prefsEditor;
    SharedPreferences prefs;
    DatabaseHelper databaseHelper;
    private static final String EMPTY_STRING = "";
    TextView emailView, forgotPasswordView, loginTitleView, statusView;
    public static final String DEFAULT_VALUE ="";
    TextInputEditText passwordInput;
    EditText confirmPasswordInput;
    public static final int REQUEST_CODE = 1;
    ProgressDialog progressDialog;
    FirebaseCrashlytics crashlytics;
    Button loginButton;
    ProgressBar progressBar;
    boolean propertyMatched;
    TelephonyManager telephonyManager;
    
     
    /**
     * Filled by the background lookup in performSecurityChecks, then written to preferences; it
     * keeps its previous value (null at first) when the lookup throws.
     */
    String advertisingId;
    /**
     * Last array parsed by importRecords; it is kept after that method returns.
     */
    JSONArray records;
    /**
     * Last course array parsed by handleCourseList.
     */
    JSONArray courseArray;
    public SignInActivity()
    {
        
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_login_page);
        // Views must be bound first, because later methods touch passwordInput,
        // confirmPasswordInput and the login views, including in their error paths.
        initViews();
        // Has its own try block, so a missing progress bar costs only the spinner and does not
        // undo the button wiring done in initViews.
        initProgressBar();
       
    }
    
    /**
     * Non-cancelable dialog whose two buttons both finish the activity; the positive button first
     * opens this app's page in system settings through openAppSettings.
     */
    public void showSettingsAlert(String message){
        try {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(SignInActivity.this);
            alertBuilder.setTitle(DeviceInfo.decode(""))
                    .setMessage(message).setCancelable(false).setPositiveButton(ContentInfo.decode(""), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Settings are started before finish(), so the settings screen is
                            // already on top when this activity closes.
                            openAppSettings();
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .setNegativeButton(DeviceInfo.decode(""), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    });

            AlertDialog alert = alertBuilder.create();
            alert.show();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Builds an intent from a decoded action and a URI whose scheme-specific part is this app's
     * package name, so the target screen is scoped to this app.
     */
    final void openAppSettings(){
        Intent intent = new Intent(ContentInfo.decode(""));
        Uri uri = Uri.fromParts(DeviceInfo.decode(""), getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }
    
    
    /**
     * Runs the device checks in a fixed order and stops at the first one that fails, so only one
     * dialog appears. The order is: TV mode, system features, RootBeer, EmulatorDetector,
     * isEmulator, the su probe, a global setting, ADB, then the network and the two inputs. Only
     * when all of these pass does it start the advertising-ID lookup that leads into requestToken.
     */
    public void performSecurityChecks()
    {
        try {
            UiModeManager uiModeManager = (UiModeManager)getSystemService(DeviceInfo.decode(""));
            int currentMode = uiModeManager.getCurrentModeType();
            // Television UI mode is refused before any emulator or root check runs.
            if(currentMode == Configuration.UI_MODE_TYPE_TELEVISION)
            {
                showExitAlert(ContentInfo.decode(""));
                return;
            }
            if(hasEmulatorFeature())
            {
                showExitAlert(DeviceInfo.decode(""));
                return;
            }
            
            // RootBeer inspects the device for signs of root, using this activity as its context.
            RootBeer rootBeer = new RootBeer(this);
            if(rootBeer.isRooted()){
                showExitAlert(ContentInfo.decode(""));
                return;
            }

            if(EmulatorDetector.isDetected()){
                showExitAlert(DeviceInfo.decode(""));
                return;
            }

            if(isEmulator(this)){
                showExitAlert(ContentInfo.decode(""));
                return;
            }

            if(SignInActivity.hasSuBinary()){
                showExitAlert(DeviceInfo.decode(""));
                return;
            }
            // Settings.Global.getInt without a default throws SettingNotFoundException when the
            // setting is absent; the outer catch then only logs it, and neither a dialog nor a
            // login follows.
            boolean isDeveloperOptionEnabled = Settings.Global.getInt(getContentResolver(), ContentInfo.decode("")) == 0;
            if(isDeveloperOptionEnabled) {
                // Uses showSettingsAlert rather than showExitAlert, so the user gets a button that
                // opens this app's settings page.
                showSettingsAlert(DeviceInfo.decode(""));
                return;
            }

            // Read with a default of 0, so a missing setting counts as off and this check passes.
            boolean isADBEnabled = Settings.Secure.getInt(getApplicationContext().getContentResolver(), ContentInfo.decode(""), 0) == 1;
            if(isADBEnabled) {
                showAdbAlert(DeviceInfo.decode(""));
                return;
            }
            // When the network is down, isNetworkAvailable shows its own toast and nothing else
            // happens here.
            if(isNetworkAvailable()){
                // Both inputs must be non-empty; each empty field has its own exit dialog, and the
                // password field is tested first.
                if(passwordInput.getText().toString().isEmpty()) {
                    showExitAlert(ContentInfo.decode(""));
                    return;
                }
                if(confirmPasswordInput.getText().toString().isEmpty()) {
                    showExitAlert(DeviceInfo.decode(""));
                    return;
                }
                // AdvertisingIdClient.getAdvertisingIdInfo blocks on Play services and must not
                // run on the main thread. The lookup therefore runs on a plain thread and returns
                // through runOnUiThread before it touches preferences or views.
                Thread advertisingIdThread = new Thread(() -> {
                    try {
                        try {
                            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(SignInActivity.this);
                            advertisingId = (adInfo != null) ? adInfo.getId() : null;
                    } catch (IOException | GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
                        e.printStackTrace();
                    }
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                        requestToken();
                    }

                    // requestToken changes view visibility, so it has to run on the UI thread; it
                    // is called whether or not the preference write succeeds.
                    runOnUiThread(() -> {
                        try {
                            // When no ID was obtained, this passes null, and putString with a null
                            // value acts like removing the key.
                            prefsEditor.putString(ContentInfo.decode(""), advertisingId);
                            prefsEditor.apply();
                            requestToken();
                        } catch (Exception e) {
                            e.printStackTrace();
                            requestToken();
                        }
                    });
                });
                advertisingIdThread.start();

            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
       
    }
    
    /**
     * Switches the screen to its waiting state (login button and email link hidden, title shown).
     * When online, it posts the two inputs as a JSON string to the GenerateToken path, and
     * SignInCallback4 receives the reply together with this activity.
     */
    public void requestToken()
    {
        
        try {
            loginButton.setVisibility(View.GONE);
            emailView.setVisibility(View.GONE);
            loginTitleView.setVisibility(View.VISIBLE);
            if (isNetworkAvailable()) {
                progressBar.setVisibility(View.VISIBLE);
                OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();

                // Five-minute connect and read timeouts keep slow servers from failing the call
                // early; every request method in this class uses the same values.
                okBuilder.connectTimeout(5, TimeUnit.MINUTES);
                okBuilder.readTimeout(5, TimeUnit.MINUTES);
                
                OkHttpClient client = okBuilder.build();

                // ScalarsConverterFactory is registered before Gson. Retrofit asks converters in
                // order, so String bodies and String replies pass through as raw text, whereas
                // Gson would wrap a String as a quoted JSON literal.
                retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder()
                        .baseUrl(EMPTY_STRING)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client);
                
                retrofit2.Retrofit retrofit = builder.build();
                ApiService requestInterface = retrofit.create(ApiService.class);
                JSONObject requestObject = new JSONObject();
                requestObject.put(ContentInfo.decode(""), passwordInput.getText());
                requestObject.put(DeviceInfo.decode(""), confirmPasswordInput.getText());
                Call<String> requestCall = requestInterface.postToUrl(getResources().getString(R.string.GenerateToken),requestObject.toString());
                // enqueue runs the call off the main thread, and Retrofit on Android delivers the
                // callback on the main thread, so the callback may update views.
                requestCall.enqueue(new SignInCallback4(this));
            }
        }
        catch(Exception e)
        {
            // An exception while building or enqueuing the call undoes the waiting state and
            // clears both fields, so the user retypes them; the other request methods and handlers
            // share this recovery.
            e.printStackTrace();
            passwordInput.setText("");
            confirmPasswordInput.setText("");
            loginButton.setVisibility(View.VISIBLE);
            emailView.setVisibility(View.VISIBLE);
            loginTitleView.setVisibility(View.GONE);
        }
    }
    private void initViews() {

        try {
            // Both handles use the same file name, so values written through prefsEditor are read
            // back through prefs in fetchAnalytics, registerFcmToken and the other request
            // methods.
            prefsEditor = getSharedPreferences(EMPTY_STRING, MODE_PRIVATE).edit();
            prefs = getSharedPreferences(EMPTY_STRING, MODE_PRIVATE);
            
            databaseHelper = new DatabaseHelper(this);
            passwordInput = (TextInputEditText) findViewById(R.id.changePasswordEditText);
            confirmPasswordInput = (EditText) findViewById(R.id.confirmPasswordEditText);
            loginTitleView = (TextView) findViewById(R.id.loginTitle1);
            loginButton = (Button) findViewById(R.id.login_Button);
            // The click listeners receive this activity so they can call back into its public
            // methods.
            loginButton.setOnClickListener(new SignInClickListener3(this));
            emailView = (TextView) findViewById(R.id.btnEmail);
            emailView.setOnClickListener(new SignInClickListener(this));
            forgotPasswordView = (TextView) findViewById(R.id.btnforgotpassword);
            forgotPasswordView.setOnClickListener(new OpenChangePasswordClickListener(this));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
       
    }
    
    /**
     * Shown after a denied permission. Unlike the other dialogs it stays cancelable, and its two
     * buttons are handled by SignInDialogListener and SignInHomeListener.
     */
    private void showExitAlertDialog(){

        AlertDialog.Builder builder = new AlertDialog.Builder(SignInActivity.this);
        builder.setTitle(ContentInfo.decode(""));
        builder.setMessage(DeviceInfo.decode(""));

        builder.setPositiveButton(ContentInfo.decode(""), new SignInDialogListener(this));
        builder.setNegativeButton(DeviceInfo.decode(""), new SignInHomeListener(this));

        builder.show();
    }
    
    /**
     * Treats the network as usable only when an active network exists and reports both connected
     * and available. In any other case it returns false and shows a long toast, so every caller
     * gets the message without showing its own.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(ContentInfo.decode(""));
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        boolean isAvailable = false;
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
            isAvailable = true;
        } else {
            Toast.makeText(getApplicationContext(), DeviceInfo.decode(""), Toast.LENGTH_LONG).show();
        }


        return isAvailable;
    }
    /**
     * Non-cancelable. The positive button opens the developer settings screen with
     * SETTINGS_REQUEST_CODE, and both buttons then finish this activity.
     */
    public void showAdbAlert(String message){
        try {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(SignInActivity.this);
            alertBuilder.setTitle(ContentInfo.decode("")).setMessage(message).setCancelable(false).setPositiveButton(DeviceInfo.decode(""), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                    startActivityForResult(intent, SETTINGS_REQUEST_CODE);
                    dialog.dismiss();
                    finish();
                }
            })
                    .setNegativeButton(ContentInfo.decode(""), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    });

            AlertDialog alert = alertBuilder.create();
            alert.show();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Offers only a negative button and cannot be cancelled, so the only way out is closing the
     * activity.
     */
    public void showExitAlert(String message){
        try {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(SignInActivity.this);
            alertBuilder.setTitle(ContentInfo.decode(""))
                    .setMessage(message).setCancelable(false)
                    .setNegativeButton(DeviceInfo.decode(""), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    });

            AlertDialog alert = alertBuilder.create();
            alert.show();
        }
        catch(Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Tries a chain of checks on system properties read by reflection, on Build fields and on
     * telephony operator names; the first match sets emulatorDetected and returns true. If nothing
     * matches, or a check throws (for example when getSystemProperty yields null), it returns
     * emulatorDetected as it stood before the call.
     */
    public Boolean isEmulator(Context context) {
        try {
            // Loads a class by name, so that getSystemProperty can call its static getter through
            // reflection.
            Class<?> systemPropertiesClass = Class.forName(DeviceInfo.decode(""));

            propertyMatched = getSystemProperty(systemPropertiesClass, ContentInfo.decode("")).equalsIgnoreCase(DeviceInfo.decode(""));

            // Cached in a field; the operator-name checks near the end of the chain use it.
            telephonyManager = (TelephonyManager) context.getSystemService(ContentInfo.decode(""));

            if (getSystemProperty(systemPropertiesClass, DeviceInfo.decode("")).equalsIgnoreCase(ContentInfo.decode(""))) {
                emulatorDetected = true;
                return true;
            } else if (Build.FINGERPRINT.startsWith(DeviceInfo.decode("")) && Build.FINGERPRINT.endsWith(ContentInfo.decode(""))) {
                emulatorDetected = true;
                return true; // Emulator detected
            } else if (Build.FINGERPRINT.startsWith(DeviceInfo.decode("")) || Build.FINGERPRINT.startsWith(ContentInfo.decode("")) || Build.MODEL.contains(EMPTY_STRING) || Build.MODEL.contains(DeviceInfo.decode("")) || Build.MODEL.contains(ContentInfo.decode(""))) {
                emulatorDetected = true;
                return true; // Emulator detected
            } else if (EMPTY_STRING == Build.BOARD && !DeviceInfo.decode("").equals(Build.MANUFACTURER)) {
                emulatorDetected = true;
                return true; // Emulator detected

            } else if (getSystemProperty(systemPropertiesClass, ContentInfo.decode("")).equalsIgnoreCase(DeviceInfo.decode(""))) {
                emulatorDetected = true;
                return true; // Emulator detected

            } else if (Build.BRAND.startsWith(ContentInfo.decode("")) && Build.DEVICE.startsWith(DeviceInfo.decode("")) || Build.PRODUCT == EMPTY_STRING) {
                emulatorDetected = true;
                return true; // Emulator detected
            } else if (Build.PRODUCT.contains(ContentInfo.decode(""))) {
                emulatorDetected = true;
                return true; // Emulator detected
            } else if (Build.MODEL.contains(DeviceInfo.decode(""))) {
                emulatorDetected = true;
                return true; // Emulator detected
            } else if (telephonyManager.getSimOperatorName().equals(ContentInfo.decode(""))) {
                emulatorDetected = true;
                return true; // Emulator detected
            } else if (telephonyManager.getNetworkOperatorName().equals(DeviceInfo.decode(""))) {
                emulatorDetected = true;
                return true; // Emulator detected
            } else if (Build.HOST.equals(ContentInfo.decode(""))) {
                emulatorDetected = true;
                return true; // Emulator detected
            } else if (Build.HARDWARE.toLowerCase().contains(DeviceInfo.decode(""))) {
                emulatorDetected = true;
                return true; // Emulator detected
            } else {
                // No check matched: the field's earlier value is returned, so a true from a
                // previous call stays true.
                return emulatorDetected;
            }


        } catch(Exception e){
            e.printStackTrace();
        }
        return emulatorDetected;
    }
    /**
     * True when the package manager reports either of two system features.
     */
    private boolean hasEmulatorFeature() {
        PackageManager packageManager = getPackageManager();
        return packageManager.hasSystemFeature(DeviceInfo.decode("")) || packageManager.hasSystemFeature(ContentInfo.decode(""));

    }
    public void requestPermissionsIfNeeded()
    {
        try {
            // SDK_INT above S_V2 means API 33 or newer, so older devices get no request here. The
            // result arrives in onRequestPermissionsResult under PERMISSION_REQUEST_CODE.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                ActivityCompat.requestPermissions(this,
                        new String[]{ContentInfo.decode("")},
                        PERMISSION_REQUEST_CODE);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
            
    }
    /**
     * Static, so it can be used without an instance. TIRAMISU is API 33: for example, API 34 gets
     * permissionsApi33 and API 30 gets legacyPermissions.
     */
    public static String[] getPermissions(){
        int apiLevel = android.os.Build.VERSION.SDK_INT;
        if (apiLevel >= Build.VERSION_CODES.TIRAMISU) {
            return permissionsApi33;
        } else {
            return legacyPermissions;
        }
    }
    /**
     * Request code passed with the developer settings intent in showAdbAlert and checked in
     * onRequestPermissionsResult.
     */
    final int SETTINGS_REQUEST_CODE = 113;

    /**
     * Request code used by requestPermissionsIfNeeded; onRequestPermissionsResult shows the exit
     * dialog when the first result for it is not granted.
     */
    final int PERMISSION_REQUEST_CODE = 112;


    /**
     * CLEAR_TOP removes the activities above an existing CreateAccountActivity in the task, and
     * finish() removes this screen so the back button does not return to it.
     */
    public void navigateToCreateAccount()
    {
        Intent intent = new Intent(getApplicationContext(), CreateAccountActivity.class);

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);
        finish();
    }

    private void initProgressBar()
    {
        try {
            progressBar = (ProgressBar) findViewById(R.id.progressBar);
            // Replaces the indeterminate drawable with a SpinKit Circle; the bar only shows once a
            // request method makes it visible.
            Circle doubleBounce = new Circle();
            progressBar.setIndeterminateDrawable(doubleBounce);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
   
    @Override
    public void onBackPressed() {
        // super finishes this activity first; LauncherActivity is then started with CLEAR_TOP, so
        // back leads to the launcher rather than to whatever lay below.
        super.onBackPressed();
        Intent intent=new Intent(getApplicationContext(), LauncherActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
  
    /**
     * Reads the user object from the response, copies its fields into a MediaInfo and into
     * preferences, inserts or updates the local user row, tags Crashlytics with the account, and
     * then starts fetchAnalytics. getJSONObject throws when the object is missing, which sends
     * control to the shared reset path; the opt calls instead fall back to 0, an empty string or
     * false.
     */
    public void applyLoginResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject userObject = jsonObject.getJSONObject(ContentInfo.decode(""));

            int isLoggedIn = userObject.optInt(DeviceInfo.decode(""));
            long accountId = userObject.optLong(ContentInfo.decode(""));
            String accountName = userObject.optString(DeviceInfo.decode(""));
            String accountEmail = userObject.optString(ContentInfo.decode(""));
            String accountPhone = userObject.optString(DeviceInfo.decode(""));
            long accountCreation = userObject.optLong(ContentInfo.decode(""));
            // Booleans are stored as integers, so true becomes 1 and a missing key becomes 0.
            int isEmailConfirmed = userObject.optBoolean(DeviceInfo.decode("")) ? 1 : 0;
            int is2FAEnabled = userObject.optBoolean(ContentInfo.decode("")) ? 1 : 0;


            MediaInfo MediaInfo = new MediaInfo();
            
            MediaInfo.setLoggedIn(isLoggedIn);
            MediaInfo.setAccountId(accountId);
            MediaInfo.setAccountName(accountName);
            MediaInfo.setAccountEmail(accountEmail);
            MediaInfo.setAccountPhone(accountPhone);
            MediaInfo.setAccountCreation(accountCreation);
            MediaInfo.setTwoFactorEnabled(is2FAEnabled);
            MediaInfo.setEmailConfirmed(isEmailConfirmed);
            MediaInfo.setDeviceToken(deviceToken);
            // fetchAnalytics reads this account ID back through prefs, so it has to be applied
            // before that call below.
            prefsEditor.putLong(DeviceInfo.decode(""), accountId);
            prefsEditor.putString(ContentInfo.decode(""), accountEmail);
            prefsEditor.putString(DeviceInfo.decode(""), accountName);
            prefsEditor.putString(ContentInfo.decode(""), accountPhone);
            prefsEditor.apply();

        
            // An empty array from getUser means there is no local row for this account, so one is
            // inserted; otherwise the existing row is updated with these values.
            if(databaseHelper.getUser(accountId).length == 0)
            {
                databaseHelper.insertUser(MediaInfo);
            }
            else
            {
                databaseHelper.updateUser(MediaInfo);
            }
            Date now = new Date();
            String formattedStartTime = new SimpleDateFormat(DeviceInfo.decode("")).format(now);

            String strAId = String.valueOf(accountId);
            crashlytics = FirebaseCrashlytics.getInstance();
            // Crash reports are keyed by the account ID as text; for example, 42 becomes the
            // string 42.
            crashlytics.setUserId(strAId);
            crashlytics.setCustomKey(ContentInfo.decode(""), accountName);
            crashlytics.setCustomKey(DeviceInfo.decode(""), accountPhone);
            crashlytics.setCustomKey("", true);
            crashlytics.setCustomKey(ContentInfo.decode(""), formattedStartTime);

            // The next request in the chain; it runs only if every step above succeeded.
            fetchAnalytics();
            
        }
        catch (Exception e)
        {
            e.printStackTrace();
            passwordInput.setText("");
            confirmPasswordInput.setText("");
            loginButton.setVisibility(View.VISIBLE);
            emailView.setVisibility(View.VISIBLE);
            loginTitleView.setVisibility(View.GONE);
        }

    }
    
    
    
    /**
     * Posts an empty JSON object to the GetUserData path with the stored auth token appended to a
     * decoded prefix; SignInErrorCallback receives the reply together with this activity.
     */
    public void fetchUserData()
    {
        try {
            if (isNetworkAvailable()) {
                // getString returns null when no token was saved, and string concatenation below
                // then appends the text null to the header.
                String auth_token = prefs.getString(ContentInfo.decode(""), null);
                progressBar.setVisibility(View.VISIBLE);
                OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
                
                okBuilder.connectTimeout(5, TimeUnit.MINUTES);
                okBuilder.readTimeout(5, TimeUnit.MINUTES);
                
                OkHttpClient client = okBuilder.build();

                retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder()
                        .baseUrl(EMPTY_STRING)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client);

                retrofit2.Retrofit retrofit = builder.build();
                ApiService requestInterface = retrofit.create(ApiService.class);

                Call<String> requestCall =  requestInterface.postToUrlTertiary(getResources().getString(R.string.GetUserData),new JSONObject().toString(), DeviceInfo.decode("")+auth_token );
                requestCall.enqueue(new SignInErrorCallback(this));

            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            passwordInput.setText("");
            confirmPasswordInput.setText("");
            loginButton.setVisibility(View.VISIBLE);
            emailView.setVisibility(View.VISIBLE);
            loginTitleView.setVisibility(View.GONE);
        }
    }
    /**
     * Builds a nested payload (the stored user ID, or 0 when none was saved, inside an inner
     * object next to the number 2) and posts it with the auth header to Analytics_List; the reply
     * goes to SignInCallback2. Unlike fetchUserData, it does not check the network first.
     */
    public void fetchAnalytics() {
        try {
            long userId = prefs.getLong(DeviceInfo.decode(""), 0);

            JSONObject accountInfo = new JSONObject();
            accountInfo.put(ContentInfo.decode(""), userId);

            JSONObject userPayload = new JSONObject();
            userPayload.put(DeviceInfo.decode(""), 2);
            userPayload.put(ContentInfo.decode(""), accountInfo);

            String authToken = prefs.getString(DeviceInfo.decode(""), null);

            progressBar.setVisibility(View.VISIBLE);
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.MINUTES)
                    .readTimeout(5, TimeUnit.MINUTES);

            OkHttpClient httpClient = clientBuilder.build();

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                    .baseUrl(EMPTY_STRING)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient);

            ApiService apiService = retrofitBuilder.build().create(ApiService.class);

            Call<String> analyticsCall = apiService.postToUrlQuaternary(getResources().getString(R.string.Analytics_List), userPayload.toString(), ContentInfo.decode("") + authToken);

            analyticsCall.enqueue(new SignInCallback2(this));

        } catch (Exception e) {
            e.printStackTrace();
            passwordInput.setText("");
            confirmPasswordInput.setText("");
            loginButton.setVisibility(View.VISIBLE);
            emailView.setVisibility(View.VISIBLE);
            loginTitleView.setVisibility(View.GONE);
        }
    }
    /**
     * Posts the stored user ID and deviceToken to the FCMToken path, then immediately shows a
     * toast and opens MainActivity without waiting for the reply. The enqueued call keeps running,
     * and SignInCallback still holds this activity after finish().
     */
    public void registerFcmToken() {
        try {
            long Id = prefs.getLong(ContentInfo.decode(""), 0);

            JSONObject attributes = new JSONObject();
            attributes.put(DeviceInfo.decode(""), Id);
            attributes.put(ContentInfo.decode(""), deviceToken);

            String auth_token = prefs.getString(DeviceInfo.decode(""), null);

            progressBar.setVisibility(View.VISIBLE);
            OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();

            okBuilder.connectTimeout(5, TimeUnit.MINUTES);
            okBuilder.readTimeout(5, TimeUnit.MINUTES);

            OkHttpClient client = okBuilder.build();

            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(EMPTY_STRING)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client);

            Retrofit retrofit = builder.build();
            ApiService requestInterface = retrofit.create(ApiService.class);

            Call<String> requestCall = requestInterface.postToUrlQuaternary(getResources().getString(R.string.FCMToken), attributes.toString(), ContentInfo.decode("") + auth_token);
            requestCall.enqueue(new SignInCallback(this));
            
            Toast.makeText(getApplicationContext(), DeviceInfo.decode(""), Toast.LENGTH_SHORT).show();

            // CLEAR_TOP together with finish() leaves MainActivity as the visible screen and
            // removes this activity from the stack.
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);

            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            passwordInput.setText("");
            confirmPasswordInput.setText("");
            loginButton.setVisibility(View.VISIBLE);
            emailView.setVisibility(View.VISIBLE);
            loginTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same payload shape as fetchAnalytics, sent to WithinDevicesList_List through
     * postToUrlSecondary; SignInCallback3 receives the reply.
     */
    public void fetchDevicesList() {
        try {

            long userId = prefs.getLong(ContentInfo.decode(""), 0);
            JSONObject userData = new JSONObject();
            userData.put(DeviceInfo.decode(""), userId);

            JSONObject payload = new JSONObject();
            payload.put(ContentInfo.decode(""), 2);
            payload.put(DeviceInfo.decode(""), userData);

            String authToken = prefs.getString(ContentInfo.decode(""), null);

            progressBar.setVisibility(View.VISIBLE);

            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.MINUTES)
                    .readTimeout(5, TimeUnit.MINUTES)
                    .build();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(EMPTY_STRING)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();

            ApiService apiService = retrofit.create(ApiService.class);
            Call<String> call = apiService.postToUrlSecondary(getResources().getString(R.string.WithinDevicesList_List), payload.toString(), DeviceInfo.decode("") + authToken);
            call.enqueue(new SignInCallback3(this));
        } catch (Exception e) {
            e.printStackTrace();
            passwordInput.setText("");
            confirmPasswordInput.setText("");
            loginButton.setVisibility(View.VISIBLE);
            emailView.setVisibility(View.VISIBLE);
            loginTitleView.setVisibility(View.GONE);
        }
    }
    
    /**
     * Stores the token field of the response. optString yields an empty string when the key is
     * missing, so an empty token is saved instead of an error being raised; malformed JSON throws
     * and resets the form.
     */
    final void storeSessionToken(String response) {
        try {
            JSONObject jsonResponse = new JSONObject(response);
            String token = jsonResponse.optString(ContentInfo.decode(""));

            prefsEditor.putString(DeviceInfo.decode(""), token);
            prefsEditor.apply();
        } catch (Exception e) {
            e.printStackTrace();
            passwordInput.setText("");
            confirmPasswordInput.setText("");
            loginButton.setVisibility(View.VISIBLE);
            emailView.setVisibility(View.VISIBLE);
            loginTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty response, or a missing or empty array, skips the import but still moves on
     * to fetchDevicesList when online, so the chain continues without course data.
     */
    public void handleCourseList(String response) {
        try {
            if (response != null && !response.isEmpty()) {
                JSONObject responseObject = new JSONObject(response);
                this.courseArray = responseObject.optJSONArray(DeviceInfo.decode(""));

                if (courseArray != null && courseArray.length() != 0) {
                    // The whole array is handed to the database helper in a single call.
                    databaseHelper.importFromJson(courseArray);
                }
            }

            if (isNetworkAvailable()) {
                fetchDevicesList();
            }
        } catch (Exception e) {
            e.printStackTrace();
            passwordInput.setText("");
            confirmPasswordInput.setText("");
            loginButton.setVisibility(View.VISIBLE);
            emailView.setVisibility(View.VISIBLE);
            loginTitleView.setVisibility(View.GONE);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked; an empty array, which Android delivers when the
        // request is interrupted, counts as denied and opens the exit dialog.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSION_REQUEST_CODE) {
            if(!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED))
            {
                showExitAlertDialog();
            }
        } else if (requestCode == SETTINGS_REQUEST_CODE) {
            // Same rule for SETTINGS_REQUEST_CODE, except that a grant shows a short toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getApplicationContext(),DeviceInfo.decode(""),Toast.LENGTH_SHORT).show();
            } else {
                showExitAlertDialog();
            }
        }
    }

    /**
     * Parses the records array, passes markRecords a Record carrying status 0 and the stored user
     * ID, then saves each entry with status 1, inserting when findRecord returns 0 and updating
     * otherwise. A missing array skips all database work, yet the done flag is still set and
     * SignInTokenTask still starts.
     */
    public void importRecords(String response)
    {
        try {
            if(response != null && !response.isEmpty()) {
                JSONObject jsonResponse = new JSONObject(response);
                this.records = jsonResponse.optJSONArray(ContentInfo.decode(""));
                if (records != null) {
                    long userId = prefs.getLong(DeviceInfo.decode(""), 0);
                    Record statusRecord = new Record();
                    statusRecord.setStatus(0);
                    statusRecord.setUserId(userId);
                    // Called once, before the loop, so whatever it changes is applied before any
                    // row from this response is written.
                    databaseHelper.markRecords(statusRecord);
                    for (int i = 0; i < records.length(); i++) {
                        JSONObject record = records.getJSONObject(i);
                        int courseId = record.optInt(ContentInfo.decode(""));
                        long extensionId = record.optInt(DeviceInfo.decode(""));
                        long updateTimeStamp = record.optLong(ContentInfo.decode(""));
                        long startTimeStamp = record.optLong(DeviceInfo.decode(""));
                        String caption = record.optString(ContentInfo.decode(""));
                        int bookmarkPnumber = record.optInt(DeviceInfo.decode(""));
                        String bookmarkNote = record.optString(ContentInfo.decode(""));
                        // SearchNote and searchNote come from different keys: the first is saved
                        // as the search note, the second as the search text.
                        String SearchNote = record.optString(DeviceInfo.decode(""));
                        int searchId = record.optInt(ContentInfo.decode(""));
                        String searchNote = record.optString(DeviceInfo.decode(""));
                        String searchKey = record.optString(ContentInfo.decode(""));
                        int searchPageNo1 = record.optInt(DeviceInfo.decode(""));
                        String searchPageNo2 = record.optString(ContentInfo.decode(""));
                        String searchItem = record.optString(DeviceInfo.decode(""));
                        int searchNo1 = record.optInt(ContentInfo.decode(""));
                        String searchNo2 = record.optString(DeviceInfo.decode(""));
                        String sentenceNo = record.optString(ContentInfo.decode(""));
                        int itemNumber = record.optInt(DeviceInfo.decode(""));
                        String itemText = record.optString(ContentInfo.decode(""));
                        boolean is2FAEnabled = record.optBoolean(DeviceInfo.decode(""));
                        boolean isFinished = record.optBoolean(ContentInfo.decode(""));
                        boolean isDeleted = record.optBoolean(DeviceInfo.decode(""));
                        boolean isArchived = record.optBoolean(ContentInfo.decode(""));
                        boolean isBookmarked = record.optBoolean(DeviceInfo.decode(""));

                        if (searchItem != null && !searchItem.isEmpty()) {
                            if (searchItem.matches(EMPTY_STRING)) {
                                searchItem = "";
                            }
                        }

                        if (SearchNote != null && !SearchNote.isEmpty()) {
                            if (SearchNote.matches(EMPTY_STRING)) {
                                SearchNote = "";
                            }
                        }


                        if (searchKey != null && !searchKey.isEmpty()) {
                            if (searchKey.matches(EMPTY_STRING)) {
                                searchKey = "";
                            }
                        }


                        if (caption != null && !caption.isEmpty()) {
                            if (caption.matches(EMPTY_STRING)) {
                                caption = "";
                            }
                        }

                        if (sentenceNo != null && !sentenceNo.isEmpty()) {
                            if (sentenceNo.matches(EMPTY_STRING)) {
                                sentenceNo = "";
                            }
                        }


                        // Status 1 sets these rows apart from the status 0 passed to markRecords
                        // above.
                        Record r = new Record();
                        r.setCourseId(courseId);
                        r.setUserId(extensionId);
                        r.setUpdateTimeStamp(updateTimeStamp);
                        r.setStartTimeStamp(startTimeStamp);
                        r.setStatus(1);
                        r.setCaption(caption);
                        r.setBookmarkPageNumber(bookmarkPnumber);
                        r.setBookmarkNote(bookmarkNote);
                        r.setTwoFactorEnabled(is2FAEnabled ? 1 : 0);
                        r.setSearchNote(SearchNote);
                        r.setSearchId(searchId);
                        r.setSearchText(searchNote);
                        r.setFinished(isFinished ? 1 : 0);
                        r.setSearchKey(searchKey);
                        r.setSearchPageNumber(searchPageNo1);
                        r.setSearchPageLabel(searchPageNo2);
                        r.setDeleted(isDeleted ? 1 : 0);
                        r.setSearchItem(searchItem);
                        r.setSearchNumber(searchNo1);
                        r.setSearchNumberLabel(searchNo2);
                        r.setArchived(isArchived ? 1 : 0);
                        r.setSentenceNo(sentenceNo);
                        r.setItemNumber(itemNumber);
                        r.setItemText(itemText);
                        r.setBookmarked(isBookmarked ? 1 : 0);

                        // Course ID, update and start timestamps, and user ID together identify an
                        // existing row; 0 means nothing matched.
                        long existingRecord = databaseHelper.findRecord(courseId, updateTimeStamp,
                               extensionId, startTimeStamp);
                        
                        if (existingRecord == 0L) {
                            databaseHelper.insertRecord(r);
                        } else {
                            databaseHelper.updateRecord(r);
                        }
                    }
                }
            }
            // Marked as done even when the response carried no records
            prefsEditor.putInt(ContentInfo.decode(""), 1);
            prefsEditor.apply();
            if (isNetworkAvailable()) {
                // THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks instead of
                // waiting in the default serial queue.
                new SignInTokenTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            passwordInput.setText("");
            confirmPasswordInput.setText("");
            loginButton.setVisibility(View.VISIBLE);
            emailView.setVisibility(View.VISIBLE);
            loginTitleView.setVisibility(View.GONE);
        }

    }

    private static String getSystemProperty(Class<?> systemPropertiesClass, String propertyName) throws Exception {
        // Invokes a one-String-argument method, looked up by a decoded name, on the given class.
        // The receiver argument is ignored for a static method, and a null result reaches the
        // caller's equalsIgnoreCase, which then throws.
        return (String) systemPropertiesClass.getMethod(ContentInfo.decode(""), String.class).invoke(systemPropertiesClass, propertyName);

    }
    
    /**
     * Runs a two-part command and treats any line of output as a positive result. Empty output
     * gives false, and so does any Throwable, including a failed exec; the finally block destroys
     * the process on every path.
     */
    private static boolean hasSuBinary() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{DeviceInfo.decode(""), ContentInfo.decode("")});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = in.readLine();
            if (line != null) {
                return true;
            } else {
                return false;
            }
        } catch (Throwable t) {
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * Non-cancelable dialog whose only button dismisses it without finishing the activity, unlike
     * the exit dialogs.
     */
    public void showMessageDialog(String message) {
        try {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(SignInActivity.this);
            alertBuilder.setTitle(ContentInfo.decode("")).setMessage(message).setCancelable(false)
                    .setPositiveButton(DeviceInfo.decode(""), (dialog, which) -> dialog.dismiss());
            alertBuilder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Devices registered for the account, kept for the device-limit checks.
    public void handleSignInResponse(String response) {
        // The response is kept as the raw string, without parsing.
        prefsEditor.putString(DeviceInfo.decode(""), response);
        prefsEditor.apply();
    }
}
