/*
 * Runs a profile screen whose buttons start chains of Retrofit calls, where each callback hands
 * its response body to the next handler method in this class. A button first checks the stored
 * user key. If the key is missing or fully matches the placeholder, the button records a
 * pendingAction and calls generateToken or registerUser. That chain runs through
 * handleProfileData, fetchAnalytics, fetchCustomer and loadCustomerItems to fetchFcmToken, which
 * then resumes the recorded action. Saving a phone number runs sendPhoneUpdate and validateTenant,
 * which can continue into submitSerialKey, verifyUser, handleLoginResponse and possibly
 * postProfileSettings and handleRegisterResponse before moving to MainActivity. State is shared
 * through SharedPreferences, the DatabaseHelper and views bound in onCreate or inside dialogs, so
 * a dialog must have been shown before the handlers that read its views run.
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
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.ybq.android.spinkit.style.Circle;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.hj.classes.Models.ItemMeta;
import com.hj.classes.Models.MediaInfo;
import com.hj.classes.Models.Record;
import com.hj.classes.Network.ApiService;
import com.hj.classes.Network.MediaItem2;
import com.hj.classes.R;
import com.hj.classes.TheoryPapers.filelist.FileInfo;
import com.hj.classes.ZoomRio.util.ActionKeys;
import com.hj.classes.database.DatabaseHelper;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit delivers enqueue callbacks on the Android main thread, so every callback here touches
 * views and preferences directly. Errors in each step are printed and swallowed, which ends the
 * chain at that step without showing the user anything.
 */
public class ProfileActivity extends AppCompatActivity {

    /**
     * Passed as the argument of every decode call in this class. It is also the preferences file
     * name, the Retrofit base URL, the fallback locale code and the pattern that user keys, phone
     * numbers and names are fully matched against, so changing it changes all of these together.
     */
    public static final String placeholder = "";
    DatabaseHelper localDb;
    SharedPreferences preferences;
    /**
     * userKey is read only once, in onCreate, and is not reassigned anywhere else here, so a
     * registration finished later does not change what the buttons see until the activity is
     * created again. deviceInfo is also built once and sent by submitSerialKey.
     */
    String userKey, fcmToken, deviceInfo;
    /**
     * progressBar is bound by initProgressBar. dialogProgressBar is bound only by
     * showProfileDialog, so the name, picture and upload methods need that dialog to have been
     * shown first; otherwise their null access is caught and printed.
     */
    ProgressBar progressBar, dialogProgressBar;
    JSONArray itemsArray;
    /**
     * Each show method assigns a new Dialog to its field, and the lambdas dismiss through the
     * field, so they always act on the dialog that was created most recently.
     */
    Dialog languageDialog, myProfileDialog, profileDialog, imageDialog, serialKeyDialog, permissionDialog, messageDialog, pendingDialog, progressDialog;
    Button gujaratiButton, englishButton, loginButton, activateKeyButton, myCourseButton, myProfileButton, secondaryButton, notificationButton;
    WebView webView;
    SharedPreferences.Editor editor;
    ShapeableImageView profileImage, avatarImage;
    ImageView flagImage;
    TextInputEditText nameInput, emailInput, phoneInput;
    View badgeView;
    MediaItem2[] itemArray, items;
    EditText editText, serialKeyInput;
    Resources resources;
    Locale locale;
    /**
     * Sent with the runtime permission request and compared in onRequestPermissionsResult to pick
     * out its answer from other requests.
     */
    final int permissionRequestCode = 112;
    BottomNavigationView bottomNavigation;
    Context context;
    Bitmap selectedBitmap;
    CropImageView cropImageView;
    TextView profileNameView;
    /**
     * 0 means nothing is pending. The buttons set 1, 2, 3 or 5 before a registration round trip,
     * and fetchFcmToken consumes the value; the save button in the profile dialog also sets 3.
     */
    int pendingAction = 0;
    boolean isRegistered = false, pendingFlag = false;
    boolean englishSelected, gujaratiSelected;
    String languageCode, pendingText, pendingValue, extraText = "";
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED; a later call would throw.
     */
    ActivityResultLauncher<PickVisualMediaRequest> imagePickerLauncher =
            registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
                // The picker returns null when the user closes it without choosing, and in that
                // case nothing happens.
                if (uri != null) {
                    startImageCrop(uri);
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The whole setup sits in one try block, so an exception at any step leaves every later
        // view, field and listener unset, with only a printed stack trace.
        try {
            super.onCreate(savedInstanceState);

            // The editor and the preferences come from the same file. This one editor is reused
            // for every write in the class, and each apply() persists asynchronously.
            editor = getSharedPreferences(placeholder, MODE_PRIVATE).edit();

            preferences = getSharedPreferences(placeholder, MODE_PRIVATE);

            languageCode = preferences.getString(ActionKeys.ConfigText.decode(placeholder), null);

            // With no stored language the code falls back to the placeholder, so the call on the
            // next applied line always receives a non-null code.
            if (languageCode == null) {
                languageCode = placeholder;
                setLocale(placeholder);
            }

            // The locale is applied before setContentView so that the layout inflates with the
            // chosen language. The wrapped context then supplies `resources`, which the handlers
            // use for localized dialog messages.
            setLocale(languageCode);
            context = wrapWithLocale(ProfileActivity.this, languageCode);
            resources = context.getResources();

            setContentView(R.layout.profile_activity);

            deviceInfo = buildDeviceInfo();

            localDb = new DatabaseHelper(ProfileActivity.this);

            // A missing language preference is the only trigger for the language dialog, so it
            // appears on every launch until a value is stored.
            String langCode = preferences.getString(FileInfo.decode(placeholder), null);
            userKey = preferences.getString(ActionKeys.ConfigText.decode(placeholder), null);

            if (langCode == null) {
                showLanguageDialog();
            }

            // Must run before any network method, because all of them toggle progressBar.
            initProgressBar();

            // shouldShowRequestPermissionRationale is false both before the first request and
            // after the user has chosen not to be asked again. In the second case the system
            // denies silently and onRequestPermissionsResult shows the settings dialog.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                if (!shouldShowRequestPermissionRationale(FileInfo.decode(placeholder))) {
                    requestNotificationPermission();
                }
            }

            activateKeyButton = findViewById(R.id.activate_key_btn);
            myCourseButton = findViewById(R.id.mycoursebtn1);
            myProfileButton = findViewById(R.id.myprofile_btn1);
            notificationButton = findViewById(R.id.notification_btn1);

            // The three branches are a null key (pendingAction 1, full token-and-register chain),
            // a key that fully matches the placeholder as a regex (pendingAction 1, registration
            // only), and any other key (activation dialog opens at once).
            activateKeyButton.setOnClickListener(v -> {
                if (userKey != null) {
                    if (!userKey.matches(placeholder)) {
                        showActivateKeyDialog();
                    } else {
                        pendingAction = 1;
                        registerUser();
                    }
                } else {
                    pendingAction = 1;
                    generateToken();
                }
            });

            // Acts only for a usable key; a null key or one matching the placeholder makes the tap
            // do nothing.
            myCourseButton.setOnClickListener(v -> {
                if (userKey != null) {
                    if (!userKey.matches(placeholder)) {
                        Intent intent = new Intent(ProfileActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }
            });

            // The null-key path records 5 and the placeholder path records 3. fetchFcmToken maps 5
            // to showMyProfileDialog and 3 to the editable showProfileDialog, so the dialog shown
            // after registration depends on which path ran.
            myProfileButton.setOnClickListener(v -> {
                if (userKey != null) {
                    if (!userKey.matches(placeholder)) {
                        showMyProfileDialog();
                    } else {
                        pendingAction = 3;
                        registerUser();
                    }
                } else {
                    pendingAction = 5;
                    generateToken();
                }
            });

            // With a usable key, fetchFcmToken runs directly, and pendingAction keeps whatever
            // value an earlier unfinished chain left. That value may trigger its action here.
            notificationButton.setOnClickListener(v -> {
                if (userKey != null) {
                    if (!userKey.matches(placeholder)) {
                        fetchFcmToken();
                    } else {
                        pendingAction = 2;
                        registerUser();
                    }
                } else {
                    pendingAction = 2;
                    generateToken();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used below API 24. It sets the JVM-wide default locale, rewrites the configuration of the
     * given context's resources and returns that same context rather than a new one.
     */
    public Context createLocalizedContext(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        
        configuration.locale = locale;
        // setLayoutDirection exists only from API 17, so right-to-left handling for the locale is
        // applied only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale);
        }
        
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    /**
     * The request is sent only above S_V2. On S_V2 itself the onCreate check passes but this
     * method does nothing.
     */
    public void requestNotificationPermission() {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                ActivityCompat.requestPermissions(ProfileActivity.this, new String[]{FileInfo.decode(placeholder)}, permissionRequestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * super finishes this activity first. CLEAR_TOP then removes any activities above an existing
     * LauncherActivity instance so that the instance is reused.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), LauncherActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Builds an intent from a decoded action with a URI of a decoded scheme plus this package
     * name. It is reached from the permission dialog's yes button.
     */
    final void openAppSettings() {
        Intent intent = new Intent(ActionKeys.ConfigText.decode(placeholder));
        Uri uri = Uri.fromParts(FileInfo.decode(placeholder), getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Only the first result is checked, because a single permission is requested. An empty result
     * array, which arrives when the request is interrupted, also leads to the settings dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == permissionRequestCode) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                return;
            }
            showPermissionDialog();
        }
    }

    /**
     * A zero count adds nothing. Each non-zero call inflates and attaches another badge view, and
     * no earlier badge is removed.
     */
    public void showNotificationBadge() {

        try {

            long count = localDb.getBadgeCount();

            if (count != 0) {

                // Relies on the bottom navigation's first child being the menu view and on its
                // second item carrying the badge.
                BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigation.getChildAt(0);

                BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(1);

                badgeView = LayoutInflater.from(this).inflate(R.layout.custom_badge_layout, menuView, false);

                TextView badgeTextView = badgeView.findViewById(R.id.notifications_badge);

                // Concatenation turns the long count into text; for example, 7 becomes "7".
                badgeTextView.setText("" + count);

                itemView.addView(badgeView);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * When a network is available, posts an empty JSON object to the GetUserData URL with an auth
     * header made of a decoded prefix plus the stored token, then hands the raw body to
     * handleProfileData.
     */
    public void fetchUserData() {

        try {

            if (isNetworkAvailable()) {

                String authToken = preferences.getString(ActionKeys.ConfigText.decode(placeholder), null);

                progressBar.setVisibility(View.VISIBLE);

                Dispatcher d = new Dispatcher();

                // Limits this client to one concurrent request. A new Dispatcher is created on
                // each call, so the limit does not apply across calls.
                d.setMaxRequests(1);

                OkHttpClient.Builder builder = new OkHttpClient.Builder().dispatcher(d);

                builder.connectTimeout(5, TimeUnit.MINUTES).readTimeout(5, TimeUnit.MINUTES);

                builder.build();

                // The scalars converter is added first, so String-typed calls get the raw body
                // text and Gson handles other types.
                ApiService apiService = new Retrofit.Builder().baseUrl(placeholder)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(builder.build())
                        .build()
                        .create(ApiService.class);

                JSONObject object = new JSONObject();

                apiService.postToUrlSecondary(getResources().getString(R.string.GetUserData), object.toString(), FileInfo.decode(placeholder) + authToken).enqueue(new Callback<String>() {

                    @Override
                    public void onResponse(Call<String> call, retrofit2.Response<String> response) {

                        progressBar.setVisibility(View.INVISIBLE);

                        try {

                            // Retrofit gives a null body for non-2xx statuses. String.valueOf then
                            // yields "null", which fails to parse in handleProfileData and is
                            // caught there.
                            Object res = response.body();

                            String responseString = String.valueOf(res);

                            handleProfileData(responseString);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the profile from a nested object. The opt getters return 0, "" or false for missing
     * keys instead of throwing, so a sparse response still stores default values.
     */
    public void handleProfileData(String responseString) {
        try {
            JSONObject rootObj = new JSONObject(responseString)
                    .getJSONObject(ActionKeys.ConfigText.decode(placeholder));

            int status = rootObj.optInt(FileInfo.decode(placeholder));
            long userId = rootObj.optLong(ActionKeys.ConfigText.decode(placeholder));
            String email = rootObj.optString(FileInfo.decode(placeholder));
            String token = rootObj.optString(ActionKeys.ConfigText.decode(placeholder));
            String authKey = rootObj.optString(FileInfo.decode(placeholder));
            long userIdCopy = rootObj.optLong(ActionKeys.ConfigText.decode(placeholder));
            // Booleans become 1 or 0 for MediaInfo. The same conversion is applied to the second
            // boolean on the frontvis line.
            int deviceInfoVal = rootObj.optBoolean(FileInfo.decode(placeholder)) ? 1 : 0;
            boolean updatedAtVal = rootObj.optBoolean(ActionKeys.ConfigText.decode(placeholder));
            String fullName = rootObj.optString(FileInfo.decode(placeholder));
            String mobile = rootObj.optString(ActionKeys.ConfigText.decode(placeholder));
            String location = rootObj.optString(FileInfo.decode(placeholder));
            int verified = rootObj.optInt(ActionKeys.ConfigText.decode(placeholder));
            int frontvis = updatedAtVal ? 1 : 0;
            // The deprecated synchronous getToken returns null when Firebase has not generated a
            // token yet, and that null is stored as is.
            fcmToken = FirebaseInstanceId.getInstance().getToken();

            MediaInfo mediaInfo = new MediaInfo();
            mediaInfo.setStatus(status);
            mediaInfo.setUserId(userId);
            mediaInfo.setEmail(email);
            mediaInfo.setToken(token);
            mediaInfo.setAuthKey(authKey);
            mediaInfo.setSecondaryId(userIdCopy);
            mediaInfo.setUpdatedFlag(frontvis);
            mediaInfo.setDeviceFlag(deviceInfoVal);
            mediaInfo.setFcmToken(fcmToken);
            mediaInfo.setFullName(fullName);
            mediaInfo.setMobile(mobile);
            mediaInfo.setLocation(location);
            mediaInfo.setVerified(verified);

            // All profile fields are staged on the shared editor and written with a single apply.
            editor.putInt(FileInfo.decode(placeholder), verified);
            editor.putString(ActionKeys.ConfigText.decode(placeholder), fullName);
            editor.putString(FileInfo.decode(placeholder), location);
            editor.putString(ActionKeys.ConfigText.decode(placeholder), mobile);
            editor.putLong(FileInfo.decode(placeholder), userId);
            editor.putString(ActionKeys.ConfigText.decode(placeholder), token);
            editor.putString(FileInfo.decode(placeholder), email);
            editor.putString(ActionKeys.ConfigText.decode(placeholder), authKey);
            editor.putString(FileInfo.decode(placeholder), fcmToken);
            editor.apply();

            // The user is inserted when no local row has this id and updated otherwise, so
            // repeated registrations do not create duplicate rows.
            if (localDb.getUsersById(userId).length == 0) {
                localDb.insertUser(mediaInfo);
            } else {
                localDb.updateUser(mediaInfo);
            }

            // Continues the registration chain; fetchAnalytics leads on to fetchCustomer.
            fetchAnalytics();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the JVM-wide default locale and returns a new context from createConfigurationContext.
     * Callers must use the returned context to see the locale.
     */
    public Context applyLegacyLocale(Context inputContext, String localeCode) {
        Locale newLocale = new Locale(localeCode);
        Locale.setDefault(newLocale);

        Configuration configuration = inputContext.getResources().getConfiguration();
        configuration.setLocale(newLocale);
        configuration.setLayoutDirection(newLocale);

        return inputContext.createConfigurationContext(configuration);
    }

    /**
     * Chooses by API level: 24 and above get a configuration context, while earlier levels have
     * their resources rewritten in place.
     */
    public Context wrapWithLocale(Context baseContext, String localeCode) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return applyLegacyLocale(baseContext, localeCode);
        }

        return createLocalizedContext(baseContext, localeCode);
    }

    private void initProgressBar() {

        try {

            progressBar = findViewById(R.id.progressBar);

            // A SpinKit Circle replaces the default spinner as the indeterminate drawable.
            Circle progressCircle = new Circle();

            progressBar.setIndeterminateDrawable(progressCircle);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read-only view of the stored name and email in a full-screen, non-cancelable dialog, so only
     * the cancel button closes it.
     */
    public void showMyProfileDialog() {

        try {

            myProfileDialog = new Dialog(ProfileActivity.this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);

            myProfileDialog.setCancelable(false);

            myProfileDialog.setContentView(R.layout.my_profile);

            TextView nameView = myProfileDialog.findViewById(R.id.name);
            TextView emailView = myProfileDialog.findViewById(R.id.email);

            String name = preferences.getString(FileInfo.decode(placeholder), null);

            String email = preferences.getString(ActionKeys.ConfigText.decode(placeholder), null);

            // A missing preference is concatenated as the text "null" after the label.
            nameView.setText(FileInfo.decode(placeholder) + name);
            emailView.setText(ActionKeys.ConfigText.decode(placeholder) + email);

            Button cancelButton = myProfileDialog.findViewById(R.id.btn_cancel1);

            cancelButton.setOnClickListener(v -> myProfileDialog.dismiss());

            myProfileDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showPermissionDialog() {

        try {

            // Non-cancelable, so the user has to pick one of its two buttons.
            permissionDialog = new Dialog(ProfileActivity.this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);

            permissionDialog.setCancelable(false);

            permissionDialog.setContentView(R.layout.permission_dialog);

            // ColorDrawable(0) is fully transparent, which lets the layout's own background show
            // instead of the dialog frame.
            permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

            Button cancelButton = permissionDialog.findViewById(R.id.cancel_btn);
            Button yesButton = permissionDialog.findViewById(R.id.yes_btn);

            cancelButton.setOnClickListener(v -> permissionDialog.dismiss());

            yesButton.setOnClickListener(v -> {
                permissionDialog.dismiss();
                openAppSettings();
            });

            permissionDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Both buttons only dismiss the dialog; neither starts any other action.
     */
    private void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(ActionKeys.ConfigText.decode(placeholder));
        builder.setMessage(FileInfo.decode(placeholder));
        builder.setPositiveButton(ActionKeys.ConfigText.decode(placeholder), (dialog, which) -> dialog.dismiss());
        builder.setNegativeButton(FileInfo.decode(placeholder), (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    /**
     * responseString is the device-details reply and responseJson is the earlier login reply.
     * Fields for the stored Record come from the login reply.
     */
    public void handleRegisterResponse(String responseString, String responseJson) {
        try {

            if (responseString != null && !responseString.isEmpty()) {

                progressBar.setVisibility(View.VISIBLE);

                JSONObject responseObj = new JSONObject(responseString);

                int status = responseObj.optInt(FileInfo.decode(placeholder));

                // A status of 0, whether returned or defaulted by optInt for a missing key, shows
                // a failure message instead of saving.
                if (status != 0) {

                    JSONObject rootObj = new JSONObject(responseJson).getJSONObject(ActionKeys.ConfigText.decode(placeholder));

                    long userId = rootObj.optLong(FileInfo.decode(placeholder));
                    long userIdCopy = rootObj.optLong(ActionKeys.ConfigText.decode(placeholder));
                    long time = rootObj.optLong(FileInfo.decode(placeholder));
                    String email = rootObj.optString(ActionKeys.ConfigText.decode(placeholder));
                    String encrypted = rootObj.optString(FileInfo.decode(placeholder));

                    Record record = new Record();

                    record.setStatus(status);
                    record.setUserId(userId);
                    record.setSecondaryId(userIdCopy);
                    record.setTime(time);
                    record.setEmail(email);
                    // The type 2 and flag 1 are fixed for every record written here.
                    record.setType(2);
                    record.setEncryptedData(encrypted);
                    record.setFlag(1);

                    long insertResult = localDb.insertRecord(record);

                    // A non-zero insert result counts as success. The two preferences are then
                    // removed, because putString with null acts as remove, and MainActivity opens.
                    if (insertResult != 0) {

                        editor.putString(ActionKeys.ConfigText.decode(placeholder), null);
                        editor.putString(FileInfo.decode(placeholder), null);
                        editor.apply();

                        Intent intent = new Intent(ProfileActivity.this, MainActivity.class);

                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        startActivity(intent);

                    } else {

                        String msg = ActionKeys.ConfigText.decode(placeholder);

                        showMessageDialog(msg);
                    }

                } else {

                    String msg = FileInfo.decode(placeholder);

                    showMessageDialog(msg);
                }

            } else {

                String msg = ActionKeys.ConfigText.decode(placeholder);

                showMessageDialog(msg);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires both a network connection and a non-empty login reply. It copies fields from that
     * reply into a device-details request and passes the server answer, together with the original
     * reply, to handleRegisterResponse.
     */
    public void postProfileSettings(String responseJson) {
        try {
            if (isNetworkAvailable() && responseJson != null && !responseJson.isEmpty()) {
                JSONObject rootObj = new JSONObject(responseJson)
                        .getJSONObject(FileInfo.decode(placeholder));
                long userId = rootObj.optLong(ActionKeys.ConfigText.decode(placeholder));
                long activated = rootObj.optLong(FileInfo.decode(placeholder));
                long subscriptionSn = rootObj.optLong(ActionKeys.ConfigText.decode(placeholder));
                String additionalData = rootObj.optString(FileInfo.decode(placeholder));
                String deviceIdInfo = rootObj.optString(ActionKeys.ConfigText.decode(placeholder));

                progressBar.setVisibility(View.VISIBLE);

                String authToken = preferences.getString(FileInfo.decode(placeholder), null);

                OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();

                okHttpClientBuilder.connectTimeout(5, TimeUnit.MINUTES).readTimeout(5, TimeUnit.MINUTES);

                okHttpClientBuilder.build();

                ApiService apiService = new Retrofit.Builder().baseUrl(placeholder)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(okHttpClientBuilder.build())
                        .build()
                        .create(ApiService.class);

                JSONObject innerObj = new JSONObject();
                innerObj.put(ActionKeys.ConfigText.decode(placeholder), userId);
                innerObj.put(FileInfo.decode(placeholder), activated);
                innerObj.put(ActionKeys.ConfigText.decode(placeholder), subscriptionSn);
                innerObj.put(FileInfo.decode(placeholder), additionalData);
                // The values 2 and 1 are sent as constants in every request, not taken from the
                // reply.
                innerObj.put(ActionKeys.ConfigText.decode(placeholder), 2);
                innerObj.put(FileInfo.decode(placeholder), deviceIdInfo);
                innerObj.put(ActionKeys.ConfigText.decode(placeholder), 1);

                JSONObject outerObj = new JSONObject();
                outerObj.put(FileInfo.decode(placeholder), innerObj);

                apiService.createDeviceDetails(outerObj.toString(), ActionKeys.ConfigText.decode(placeholder) + authToken).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        progressBar.setVisibility(View.GONE);

                        try {
                            Object responseObj = response.body();
                            String jsonString = String.valueOf(responseObj);
                            // Passing responseJson along lets handleRegisterResponse read user
                            // fields from the login reply instead of from the device-details
                            // answer.
                            handleRegisterResponse(jsonString, responseJson);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins model, brand, OS release and SDK level with decoded separators, and puts the
     * capitalized manufacturer in front unless the string already starts with it.
     */
    public String buildDeviceInfo() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String brand = Build.BRAND;
        String release = Build.VERSION.RELEASE;
        int sdkInt = Build.VERSION.SDK_INT;

        String deviceInfoString = model + FileInfo.decode(placeholder) + brand
                + ActionKeys.ConfigText.decode(placeholder) + release
                + FileInfo.decode(placeholder) + sdkInt;

        // For example, manufacturer "xyz" and model "xyz-1" give a string that starts with "xyz",
        // so only its first letter is raised: "Xyz-1…". With model "Q1", the result is "Xyz" plus
        // a separator plus "Q1…".
        if (deviceInfoString.startsWith(manufacturer)) {
            return capitalize(deviceInfoString);
        } else {
            return capitalize(manufacturer) + ActionKeys.ConfigText.decode(placeholder) + deviceInfoString;
        }
    }

    /**
     * Returns the placeholder for null or empty input. Otherwise it raises only the first
     * character, so "abc" becomes "Abc" and "Abc" is returned unchanged.
     */
    private String capitalize(String input) {
        if (input == null || input.length() == 0) {
            return placeholder;
        }

        char firstChar = input.charAt(0);
        if (Character.isUpperCase(firstChar)) {
            return input;
        } else {
            return Character.toUpperCase(firstChar) + input.substring(1);
        }
    }


    /**
     * Takes the Gson-serialized activation reply, sends one integer field from it to
     * retrieveActivationLog and hands the answer to handleLoginResponse. An empty reply shows a
     * message instead.
     */
    public void verifyUser(String responseString) {
        try {
            if (responseString != null && !responseString.isEmpty()) {
                progressBar.setVisibility(View.VISIBLE);

                String authToken = preferences.getString(FileInfo.decode(placeholder), null);

                OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
                okHttpClientBuilder.connectTimeout(2, TimeUnit.MINUTES)
                        .readTimeout(2, TimeUnit.MINUTES);
                okHttpClientBuilder.build();

                ApiService apiService = new Retrofit.Builder().baseUrl(placeholder)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(okHttpClientBuilder.build())
                        .build()
                        .create(ApiService.class);

                // Gson serializes a null body as "null", which passes the emptiness check but
                // fails here as a JSONObject; the outer catch handles it.
                JSONObject logJson = new JSONObject(responseString);
                int logValue = logJson.optInt(ActionKeys.ConfigText.decode(placeholder));

                JSONObject requestJson = new JSONObject();
                requestJson.put(FileInfo.decode(placeholder), logValue);

                apiService.retrieveActivationLog(requestJson.toString(), ActionKeys.ConfigText.decode(placeholder) + authToken)
                        .enqueue(new Callback() {
                            @Override
                            public void onResponse(Call call, Response response) {
                                progressBar.setVisibility(View.INVISIBLE);

                                try {
                                    Object userObj = response.body();
                                    String userJson = String.valueOf(userObj);
                                    handleLoginResponse(userJson);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Call call, Throwable t) {
                                progressBar.setVisibility(View.INVISIBLE);
                            }
                        });

            } else {
                String msg = FileInfo.decode(placeholder);
                showMessageDialog(msg);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes on the nested reply: a matching message with status 1 either continues to
     * postProfileSettings or finishes to MainActivity; anything else shows the server message.
     */
    public void handleLoginResponse(String responseString) {

        Intent intent;

        try {

            if (responseString != null && !responseString.isEmpty()) {

                JSONObject rootObj = new JSONObject(responseString).getJSONObject(ActionKeys.ConfigText.decode(placeholder));

                int statusId = rootObj.optInt(FileInfo.decode(placeholder));

                String msg = rootObj.optString(ActionKeys.ConfigText.decode(placeholder));

                // String.matches needs the whole message to match the decoded pattern as a regex,
                // not just to contain it.
                if (msg.matches(FileInfo.decode(placeholder)) && statusId == 1) {

                    // The value 4 selects the device-details step. Any other value removes two
                    // preferences and opens MainActivity directly.
                    if (rootObj.optInt(ActionKeys.ConfigText.decode(placeholder)) == 4) {
                        postProfileSettings(responseString);
                    } else {

                        editor.putString(FileInfo.decode(placeholder), null);
                        editor.putString(ActionKeys.ConfigText.decode(placeholder), null);
                        editor.apply();

                        intent = new Intent(ProfileActivity.this, MainActivity.class);

                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        startActivity(intent);
                        // finish() takes this screen off the back stack, so Back from MainActivity
                        // does not return here.
                        finish();
                    }

                } else {

                    showMessageDialog(msg);
                }

            } else {

                // An empty reply uses the localized text from `resources`, so it follows the
                // chosen language.
                String msg = resources.getString(R.string.MainActivity_Record_not_found);

                showMessageDialog(msg);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a new non-cancelable dialog on every call, so two quick calls stack two dialogs, and
     * only the newer one is reachable through the field.
     */
    public void showMessageDialog(String message) {
        try {
            messageDialog = new Dialog(ProfileActivity.this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);

            messageDialog.setCancelable(false);
            messageDialog.setContentView(R.layout.message_dialog_for_all);
            messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

            TextView textView = messageDialog.findViewById(R.id.text_msg);
            textView.setText(message);

            Button dismissBtn = messageDialog.findViewById(R.id.resend_ok_btn);
            dismissBtn.setOnClickListener(v -> messageDialog.dismiss());

            messageDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the dialog spinner, then applies the reply only when it carries a non-empty name. A
     * failed reply shows the not-updated message.
     */
    public void handleNameResponse(String responseString) {
        try {
            dialogProgressBar.setVisibility(View.INVISIBLE);

            JSONObject rootObj = new JSONObject(responseString)
                    .getJSONObject(ActionKeys.ConfigText.decode(placeholder));

            String profilePic = rootObj.optString(FileInfo.decode(placeholder));
            String fullName = rootObj.optString(ActionKeys.ConfigText.decode(placeholder));

            if (!fullName.isEmpty()) {
                // The picture is loaded and stored only when it is non-empty, does not fully match
                // the placeholder and contains one of two decoded substrings; otherwise the
                // previous picture stays.
                if (!profilePic.isEmpty()) {
                    if (!profilePic.matches(placeholder)) {
                        if (profilePic.contains(FileInfo.decode(placeholder))
                                || profilePic.contains(ActionKeys.ConfigText.decode(placeholder))) {
                            Glide.with(ProfileActivity.this)
                                    .load(profilePic)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .circleCrop()
                                    .into(avatarImage);

                            editor.putString(FileInfo.decode(placeholder), profilePic);
                            editor.apply();
                        }
                    }
                }

                // profileNameView is the same view as nameInput, so this rewrites the text the
                // user typed with the server's version.
                profileNameView.setText(fullName);

                editor.putString(ActionKeys.ConfigText.decode(placeholder), fullName);
                editor.apply();

                String msg = resources.getString(R.string.profile_updated);
                showMessageDialog(msg);

            } else {
                String msg = resources.getString(R.string.profile_notupdated);
                showMessageDialog(msg);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Applies an upload reply. Unlike handleNameResponse, the picture is stored whenever it is
     * non-empty, even if it does not pass the substring check that controls loading it.
     */
    public void handleProfileImageResponse(String responseString) {
        try {
            dialogProgressBar.setVisibility(View.INVISIBLE);

            JSONObject rootObj = new JSONObject(responseString)
                    .getJSONObject(FileInfo.decode(placeholder));

            String profilePic = rootObj.optString(ActionKeys.ConfigText.decode(placeholder));
            String fullName = rootObj.optString(FileInfo.decode(placeholder));

            // An empty picture means the upload failed. The name in that reply is then ignored as
            // well.
            if (!profilePic.isEmpty()) {
                if (profilePic.contains(ActionKeys.ConfigText.decode(placeholder))
                        || profilePic.contains(FileInfo.decode(placeholder))) {
                    Glide.with(ProfileActivity.this)
                            .load(profilePic)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .circleCrop()
                            .into(avatarImage);
                }

                profileNameView.setText(fullName);

                // Stored under preference keys that showProfileDialog reads back when it next
                // prefills the dialog.
                editor.putString(ActionKeys.ConfigText.decode(placeholder), profilePic);
                editor.putString(FileInfo.decode(placeholder), fullName);
                editor.apply();

                String msg = resources.getString(R.string.profile_updated);
                showMessageDialog(msg);

            } else {
                String msg = resources.getString(R.string.profile_notupdated);
                showMessageDialog(msg);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the current FCM token with the stored user id, which defaults to 0 when missing, then
     * resumes the pending action.
     */
    public void fetchFcmToken() {
        try {
            fcmToken = FirebaseInstanceId.getInstance().getToken();
            long userId = preferences.getLong(FileInfo.decode(placeholder), 0);

            JSONObject requestObj = new JSONObject();
            requestObj.put(ActionKeys.ConfigText.decode(placeholder), userId);
            requestObj.put(FileInfo.decode(placeholder), fcmToken);

            String authToken = preferences.getString(ActionKeys.ConfigText.decode(placeholder), null);

            progressBar.setVisibility(View.VISIBLE);

            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
            okHttpClientBuilder.connectTimeout(5, TimeUnit.MINUTES)
                    .readTimeout(5, TimeUnit.MINUTES);
            okHttpClientBuilder.build();

            new Retrofit.Builder()
                    .baseUrl(placeholder)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClientBuilder.build())
                    .build()
                    .create(ApiService.class)
                    .postToUrlQuaternary(getResources().getString(R.string.FCMToken), requestObj.toString(),
                            FileInfo.decode(placeholder) + authToken)
                    .enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            progressBar.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                    });

            // Resuming does not wait for the post to finish; the stored-token check below runs
            // right after enqueue.
            String lastFcmToken = preferences.getString(ActionKeys.ConfigText.decode(placeholder), null);

            // With no stored token, a toast appears and pendingAction is kept, so a later call can
            // still run the action.
            if (lastFcmToken == null) {
                Toast.makeText(getApplicationContext(),
                        FileInfo.decode(placeholder),
                        Toast.LENGTH_SHORT).show();
                return;
            }

            // Continue the action that was requested before registration
            if (pendingAction == 1) {
                pendingAction = 0;
                showActivateKeyDialog();
            }

            // Each branch resets pendingAction to 0 before acting, so at most one action runs per
            // call. Value 2 opens MainActivity without finishing this screen.
            if (pendingAction == 2) {
                pendingAction = 0;
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

            if (pendingAction == 3) {
                pendingAction = 0;
                showProfileDialog();
            }

            if (pendingAction == 5) {
                pendingAction = 0;
                showMyProfileDialog();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Besides returning the state, it shows a long toast when offline, so every caller that gets
     * false has already informed the user.
     */
    public boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(FileInfo.decode(placeholder));

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // The network must report both connected and available, and a missing active network
        // counts as offline.
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {

            return true;
        } else {

            String msg = ActionKeys.ConfigText.decode(placeholder);

            Toast.makeText(getApplicationContext(),
                    msg,
                    Toast.LENGTH_LONG).show();
        }

        return false;
    }

    /**
     * Upserts each item of an optional array into the local database, then marks completion in
     * preferences and continues to fetchFcmToken.
     */
    public void loadCustomerItems(String responseString) {
        try {
            if (responseString != null && !responseString.isEmpty()) {

                JSONObject rootObj = new JSONObject(responseString);

                itemsArray = rootObj.optJSONArray(ActionKeys.ConfigText.decode(placeholder));

                if (itemsArray != null) {

                    for (int index = 0; index < itemsArray.length(); index++) {

                        JSONObject item = itemsArray.getJSONObject(index);

                        long courseId = item.optLong(FileInfo.decode(placeholder));
                        long subjectId = item.optLong(ActionKeys.ConfigText.decode(placeholder));
                        long versionId = item.optLong(FileInfo.decode(placeholder));
                        long contributorId = item.optLong(ActionKeys.ConfigText.decode(placeholder));
                        long playerTypeId = item.optLong(FileInfo.decode(placeholder));
                        // The sort order is read as an int and widened to long; missing numeric
                        // keys give 0.
                        long sortOrder = item.optInt(ActionKeys.ConfigText.decode(placeholder));
                        long topicId = item.optLong(FileInfo.decode(placeholder));
                        // optDouble returns NaN, not 0, for a missing or non-numeric value, so
                        // year and latitude can be stored as NaN.
                        double year = item.optDouble(ActionKeys.ConfigText.decode(placeholder));
                        long circuitId = item.optLong(FileInfo.decode(placeholder));
                        double latitude = item.optDouble(ActionKeys.ConfigText.decode(placeholder));
                        String deviceDetails = item.optString(FileInfo.decode(placeholder));
                        String additionalInfo = item.optString(ActionKeys.ConfigText.decode(placeholder));
                        String itemName = item.optString(FileInfo.decode(placeholder));

                        ItemMeta meta = new ItemMeta();

                        meta.setCourseId(courseId);
                        meta.setSubjectId(subjectId);
                        meta.setVersionId(versionId);
                        meta.setContributorId(contributorId);
                        meta.setPlayerTypeId(playerTypeId);
                        meta.setSortOrder(sortOrder);
                        meta.setTopicId(topicId);
                        meta.setYear(year);
                        meta.setCircuitId(circuitId);
                        meta.setLatitude(latitude);

                        meta.setDeviceDetails(deviceDetails);
                        meta.setAdditionalInfo(additionalInfo);
                        meta.setItemName(itemName);

                        // An item counts as existing when its five ids match a stored row. A match
                        // updates the row; otherwise a new row is inserted.
                        if (localDb.getItemCount(contributorId, playerTypeId, sortOrder, versionId, subjectId) == 0) {
                            localDb.insertItem(meta);
                        } else {
                            localDb.updateItem(meta);
                        }
                    }
                }
            }

            // Runs even for an empty body or a missing array, so the flag is set and the chain
            // continues whatever came back.
            editor.putInt(ActionKeys.ConfigText.decode(placeholder), 1);
            editor.apply();

            fetchFcmToken();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the stored token with an explicit JSON null for the second field. Both callbacks are
     * empty, so the outcome is never reported.
     */
    public void registerFcmToken() {
        try {
            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
            okHttpClientBuilder.connectTimeout(2, TimeUnit.MINUTES)
                    .readTimeout(2, TimeUnit.MINUTES);
            okHttpClientBuilder.build();

            ApiService apiService = new Retrofit.Builder()
                    .baseUrl(placeholder)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClientBuilder.build())
                    .build()
                    .create(ApiService.class);

            JSONObject requestJson = new JSONObject();

            String authToken = preferences.getString(ActionKeys.ConfigText.decode(placeholder), null);
            requestJson.put(FileInfo.decode(placeholder), authToken);
            requestJson.put(ActionKeys.ConfigText.decode(placeholder), JSONObject.NULL);

            String url = getResources().getString(R.string.FCMPushMessages);
            String requestBody = requestJson.toString().trim();

            apiService.postBodyToUrlQuaternary(url, requestBody).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the stored notifications with the given JSON array and refreshes the badge.
     */
    public void loadNotifications(String responseString) {
        try {
            if (responseString != null && !responseString.isEmpty()) {
                JSONArray notificationsArray = new JSONArray(responseString);

                // An empty array keeps the existing notifications; only a non-empty one clears and
                // rewrites the table.
                if (notificationsArray.length() != 0) {
                    if (localDb.getNotificationCount() > 0) {
                        localDb.clearNotifications();
                    }

                    for (int index = 0; index < notificationsArray.length(); index++) {
                        JSONObject item = notificationsArray.getJSONObject(index);

                        String date = item.optString(FileInfo.decode(placeholder));
                        String title = item.optString(ActionKeys.ConfigText.decode(placeholder));
                        String message = item.optString(FileInfo.decode(placeholder));
                        String subject = item.optString(ActionKeys.ConfigText.decode(placeholder));
                        // The boolean flag is stored as 1 or 0 through setIndex.
                        int status = item.optBoolean(FileInfo.decode(placeholder)) ? 1 : 0;
                        int files = item.optInt(ActionKeys.ConfigText.decode(placeholder));

                        MediaItem2 mediaItem = new MediaItem2();
                        mediaItem.setCount(files);
                        mediaItem.setAuthor(title);
                        mediaItem.setCreatedDate(date);
                        mediaItem.setDate(message);
                        mediaItem.setSubject(subject);
                        mediaItem.setIndex(status);

                        localDb.insertNotification(mediaItem);
                    }
                }

                // Runs for any non-empty string, including an empty array, so the badge reflects
                // whatever remains in the database.
                showNotificationBadge();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first parameter is the phone number and is not read. The Gson-serialized reply decides
     * whether key submission continues.
     */
    public void validateTenant(String response, String loginJson) {
        try {
            if (loginJson != null && !loginJson.isEmpty()) {

                progressBar.setVisibility(View.INVISIBLE);

                JSONObject rootObj = new JSONObject(loginJson);

                long userId = rootObj.optLong(ActionKeys.ConfigText.decode(placeholder));
                String msg = rootObj.optString(FileInfo.decode(placeholder));

                // Each int in the TenantIds resource is widened to long and compared with the
                // reply's id; the first equal value ends the search.
                int[] arr = getResources().getIntArray(R.array.TenantIds);
                boolean isExist = false;

                for (int value : arr) {
                    if (value == userId) {
                        isExist = true;
                        break;
                    }
                }

                // An id that is not listed shows one of two decoded messages, chosen by whether
                // the reply had a message, and stops the chain.
                if (!isExist) {
                    if (!msg.isEmpty()) {
                        String[] tempArr = msg.split(ActionKeys.ConfigText.decode(placeholder));
                        msg = tempArr[0];
                        showMessageDialog(FileInfo.decode(placeholder));
                    } else {
                        showMessageDialog(ActionKeys.ConfigText.decode(placeholder));
                    }

                } else {
                    // A listed id continues to submitSerialKey, which reads serialKeyInput and so
                    // needs the activation dialog to have been shown.
                    submitSerialKey();
                }

            } else {
                progressBar.setVisibility(View.INVISIBLE);

                Toast.makeText(getApplicationContext(),
                        FileInfo.decode(placeholder),
                        Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the name typed in the profile dialog together with a picture value taken from the
     * given JSON, then applies the reply through handleNameResponse.
     */
    public void sendProfileName(String responseString) {
        try {
            dialogProgressBar.setVisibility(View.VISIBLE);

            long userId = preferences.getLong(FileInfo.decode(placeholder), 0);

            JSONObject responseObj = new JSONObject(responseString);
            String profilePic = responseObj.optString(ActionKeys.ConfigText.decode(placeholder));

            JSONObject requestObj = new JSONObject();
            requestObj.put(FileInfo.decode(placeholder), profilePic);
            // The Editable is serialized through its toString, so the request carries the text
            // currently in the field.
            requestObj.put(ActionKeys.ConfigText.decode(placeholder), nameInput.getText());

            JSONObject emptyObj = new JSONObject();

            String authToken = preferences.getString(FileInfo.decode(placeholder), null);

            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
            okHttpClientBuilder.connectTimeout(5, TimeUnit.MINUTES)
                    .readTimeout(5, TimeUnit.MINUTES);
            okHttpClientBuilder.build();

            new Retrofit.Builder()
                    .baseUrl(placeholder)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClientBuilder.build())
                    .build()
                    .create(ApiService.class)
                    .updateProfile(requestObj.toString(), ActionKeys.ConfigText.decode(placeholder) + authToken)
                    .enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            dialogProgressBar.setVisibility(View.INVISIBLE);

                            try {
                                Object responseObj = response.body();
                                String jsonString = new Gson().toJson(responseObj);
                                handleNameResponse(jsonString);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            dialogProgressBar.setVisibility(View.INVISIBLE);
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request as sendProfileName without the picture field. It is triggered by both the edit
     * and save buttons of the profile dialog.
     */
    public void updateProfileName() {
        try {
            dialogProgressBar.setVisibility(View.VISIBLE);

            long userId = preferences.getLong(FileInfo.decode(placeholder), 0);

            JSONObject requestObj = new JSONObject();
            requestObj.put(ActionKeys.ConfigText.decode(placeholder), nameInput.getText());

            JSONObject emptyObj = new JSONObject();

            String authToken = preferences.getString(FileInfo.decode(placeholder), null);

            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
            okHttpClientBuilder.connectTimeout(5, TimeUnit.MINUTES)
                    .readTimeout(5, TimeUnit.MINUTES);
            okHttpClientBuilder.build();

            ApiService apiService = new Retrofit.Builder()
                    .baseUrl(placeholder)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClientBuilder.build())
                    .build()
                    .create(ApiService.class);

            apiService.updateProfile(requestObj.toString(), ActionKeys.ConfigText.decode(placeholder) + authToken)
                    .enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            dialogProgressBar.setVisibility(View.INVISIBLE);

                            try {
                                Object responseObj = response.body();
                                String jsonString = new Gson().toJson(responseObj);
                                handleNameResponse(jsonString);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            dialogProgressBar.setVisibility(View.INVISIBLE);
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rewrites the base context's resource configuration in place. Views that are already inflated
     * keep their text, because nothing here recreates the activity.
     */
    public void setLocale(String languageCode) {
        try {
            Resources resources = getResources();
            locale = new Locale(languageCode);
            Configuration config = resources.getConfiguration();
            config.setLocale(locale);

            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When online, sends the stored device token to the GenerateToken11 URL and then starts
     * registerUser.
     */
    public void generateToken() {
        try {
            if (isNetworkAvailable()) {

                progressBar.setVisibility(View.VISIBLE);

                Dispatcher d = new Dispatcher();

                d.setMaxRequests(1);

                OkHttpClient.Builder builder = new OkHttpClient.Builder().dispatcher(d);

                builder.connectTimeout(5, TimeUnit.MINUTES).readTimeout(5, TimeUnit.MINUTES);

                builder.build();

                ApiService apiService = new Retrofit.Builder().baseUrl(placeholder)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(builder.build())
                        .build()
                        .create(ApiService.class);

                String deviceToken = preferences.getString(FileInfo.decode(placeholder), null);

                JSONObject jsonObject = new JSONObject();
                jsonObject.put(ActionKeys.ConfigText.decode(placeholder), deviceToken);

                apiService.postBodyToUrlTertiary(getResources().getString(R.string.GenerateToken11), jsonObject.toString()).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        progressBar.setVisibility(View.INVISIBLE);

                        try {

                            Object responseBody = response.body();

                            Gson gson = new Gson();

                            String jsonString = gson.toJson(responseBody);

                            // registerUser runs for every HTTP response, including error statuses,
                            // because the converted body is not checked. Only a transport failure
                            // stops the chain.
                            registerUser();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the stored device token, name and email to the RioSignUp URL. The raw reply goes to
     * handleProfileData, which continues the registration chain.
     */
    public void registerUser() {
        try {
            if (isNetworkAvailable()) {

                progressBar.setVisibility(View.VISIBLE);

                Dispatcher d = new Dispatcher();

                d.setMaxRequests(1);

                OkHttpClient.Builder builder = new OkHttpClient.Builder().dispatcher(d);

                builder.connectTimeout(5, TimeUnit.MINUTES).readTimeout(5, TimeUnit.MINUTES);

                builder.build();

                ApiService apiService = new Retrofit.Builder().baseUrl(placeholder)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(builder.build())
                        .build()
                        .create(ApiService.class);

                String deviceToken = preferences.getString(ActionKeys.ConfigText.decode(placeholder), null);
                String name = preferences.getString(FileInfo.decode(placeholder), null);
                String email = preferences.getString(ActionKeys.ConfigText.decode(placeholder), null);

                JSONObject requestBody = new JSONObject();
                requestBody.put(FileInfo.decode(placeholder), deviceToken);
                requestBody.put(ActionKeys.ConfigText.decode(placeholder), name);
                requestBody.put(FileInfo.decode(placeholder), email);

                apiService.postBodyToUrlTertiary(getResources().getString(R.string.RioSignUp), requestBody.toString()).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        progressBar.setVisibility(View.INVISIBLE);

                        try {

                            Object res = response.body();

                            Gson gson = new Gson();

                            String responseString = String.valueOf(res);

                            handleProfileData(responseString);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the chosen bitmap in a preview image and in a crop view. The confirm button crops
     * again and uploads the PNG bytes.
     */
    public void showImageCropDialog() {
        try {
            imageDialog = new Dialog(ProfileActivity.this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);

            imageDialog.setCancelable(true);

            imageDialog.setContentView(R.layout.user_image_dialog);

            flagImage = imageDialog.findViewById(R.id.image_flag11);

            flagImage.setImageBitmap(selectedBitmap);

            cropImageView = imageDialog.findViewById(R.id.cropImageView);

            cropImageView.setImageBitmap(selectedBitmap);

            Button btnClose = imageDialog.findViewById(R.id.resend_ok_btn);

            btnClose.setOnClickListener(v -> {

                Bitmap bitmap = cropImageView.getCroppedImage();

                // A null crop result, for example when there is no crop area, leaves the dialog
                // open without uploading.
                if (bitmap != null) {

                    selectedBitmap = bitmap;

                    ByteArrayOutputStream bos = new ByteArrayOutputStream();

                    // PNG is lossless, so Bitmap.compress ignores the quality value of 100 here.
                    selectedBitmap.compress(Bitmap.CompressFormat.PNG,
                            100, bos);

                    byte[] bitmapdata = bos.toByteArray();

                    uploadProfileImage(bitmapdata);

                }

            });

            imageDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads the bytes as a multipart part whose file name combines decoded text with the stored
     * user id. The reply goes to handleProfileImageResponse, which hides the dialog spinner.
     */
    public void uploadProfileImage(byte[] imageBytes) {
        try {
            dialogProgressBar.setVisibility(View.VISIBLE);

            long userId = preferences.getLong(ActionKeys.ConfigText.decode(placeholder), 0);

            // For example, user id 42 gives the decoded prefix, then "42", then the decoded
            // suffix.
            String imageName = FileInfo.decode(placeholder) + userId + ActionKeys.ConfigText.decode(placeholder);

            String authToken = preferences.getString(FileInfo.decode(placeholder), null);

            RequestBody requestFile = RequestBody.create(MediaType.parse(FileInfo.decode(placeholder)), imageBytes);

            MultipartBody.Part imagePart = MultipartBody.Part.createFormData(ActionKeys.ConfigText.decode(placeholder), imageName, requestFile);

            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();

            okHttpClientBuilder.connectTimeout(5, TimeUnit.MINUTES).readTimeout(5, TimeUnit.MINUTES);

            okHttpClientBuilder.build();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(placeholder)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClientBuilder.build())
                    .build();

            ApiService apiService = retrofit.create(ApiService.class);

            apiService.uploadImage(ActionKeys.ConfigText.decode(placeholder) + authToken, imagePart)
                    .enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            try {
                                Object responseObj = response.body();
                                Gson gson = new Gson();
                                String jsonString = gson.toJson(responseObj);
                                handleProfileImageResponse(jsonString);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // Only failures hide the spinner here; on a response,
                            // handleProfileImageResponse hides it.
                            dialogProgressBar.setVisibility(View.INVISIBLE);
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the cropper with a fixed aspect ratio. Its result comes back to onActivityResult under
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    public void startImageCrop(Uri uri) {
        try {
            CropImage.activity(uri)
                    .setFixAspectRatio(true)
                    .start(ProfileActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Only a successful crop continues; a cancelled crop or any other request code is
            // ignored.
            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
                // Loads the cropped file from its result URI and then opens the crop dialog, so
                // the image can be cropped a second time before upload.
                selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), CropImage.getActivityResult(data).getUri());
                showImageCropDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds dialogProgressBar, avatarImage, profileNameView, nameInput and the other inputs that
     * the name, phone and picture handlers depend on, then prefills them from preferences.
     */
    public void showProfileDialog() {
        try {
            profileDialog = new Dialog(ProfileActivity.this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);

            profileDialog.setCancelable(true);

            profileDialog.setContentView(R.layout.my_profile_page);

            dialogProgressBar = profileDialog.findViewById(R.id.progressBar2);

            Circle circle = new Circle();

            dialogProgressBar.setIndeterminateDrawable(circle);

            // The chained assignments make each pair of fields refer to one view, so updating
            // either field changes the same widget.
            profileImage = avatarImage = profileDialog.findViewById(R.id.img_profileww);
            profileNameView = nameInput = profileDialog.findViewById(R.id.fullnameEditText);
            emailInput = profileDialog.findViewById(R.id.emailEditText);
            phoneInput = profileDialog.findViewById(R.id.phoneEditText);

            Button editProfileButton = profileDialog.findViewById(R.id.uploads_btn);
            Button saveButton = profileDialog.findViewById(R.id.save_Button);


            TextView mobileLabel = profileDialog.findViewById(R.id.mobile_no);

            String profilePicUrl = preferences.getString(ActionKeys.ConfigText.decode(placeholder), null);
            String mobileNumber = preferences.getString(FileInfo.decode(placeholder), null);
            String fullName = preferences.getString(ActionKeys.ConfigText.decode(placeholder), null);
            String email = preferences.getString(FileInfo.decode(placeholder), null);

            // The phone row is hidden when no number is stored or when the number fully matches
            // the placeholder; otherwise the field shows the placeholder followed by the number.
            if (mobileNumber != null) {
                if (!mobileNumber.matches(placeholder)) {
                    String formattedMobile = placeholder + mobileNumber;
                    phoneInput.setText(formattedMobile);
                } else {
                    mobileLabel.setVisibility(View.GONE);
                    phoneInput.setVisibility(View.GONE);
                }
            } else {
                mobileLabel.setVisibility(View.GONE);
                phoneInput.setVisibility(View.GONE);
            }

            if (fullName != null && !fullName.matches(placeholder)) {
                nameInput.setText(fullName);
            }

            if (email != null && !email.matches(placeholder)) {
                emailInput.setText(email);
            }

            if (profilePicUrl != null) {
                if (profilePicUrl.contains(ActionKeys.ConfigText.decode(placeholder))
                        || profilePicUrl.contains(FileInfo.decode(placeholder))) {
                    // Glide uses the locale-wrapped context and draws the stored picture as a
                    // circle, but only if its URL contains one of two decoded substrings.
                    Glide.with(context)
                            .load(profilePicUrl)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .circleCrop()
                            .into(profileImage);
                }
            }

            Button pickImageButton = profileDialog.findViewById(R.id.uploads_btn11);
            // Limits the system picker to images. The picked URI goes through imagePickerLauncher
            // to startImageCrop.
            pickImageButton.setOnClickListener(v -> {
                imagePickerLauncher.launch(new PickVisualMediaRequest.Builder()
                        .setMediaType((ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE))
                        .build());
            });

            Button backButton = profileDialog.findViewById(R.id.backss_btn);
            backButton.setOnClickListener(v -> profileDialog.dismiss());

            editProfileButton.setOnClickListener(v -> {
                updateProfileName();
            });

            // An empty phone field, or one matching the placeholder, updates only the name. Any
            // other value records pendingAction 3 and starts the phone and tenant chain.
            saveButton.setOnClickListener(v -> {
                String mobile = phoneInput.getText().toString().trim();
                if (mobile.matches(placeholder) || mobile.isEmpty()) {
                    updateProfileName();
                } else {
                    pendingAction = 3;
                    pendingText = placeholder + mobile;
                    sendPhoneUpdate(mobile);
                }
            });

            profileDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-cancelable language chooser. Tapping either language button swaps both labels, and
     * confirm decides only from englishButton's current label.
     */
    public void showLanguageDialog() {
        try {
            languageDialog = new Dialog(ProfileActivity.this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);

            languageDialog.setCancelable(false);

            languageDialog.setContentView(R.layout.langague_settings);

            languageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

            gujaratiButton = languageDialog.findViewById(R.id.btnGujarati);
            englishButton = languageDialog.findViewById(R.id.btnEnglish);

            Button confirmButton = languageDialog.findViewById(R.id.btnenter);

            gujaratiButton.setOnClickListener(v -> {
                gujaratiButton.setText(ActionKeys.ConfigText.decode(placeholder));
                englishButton.setText(FileInfo.decode(placeholder));
            });

            englishButton.setOnClickListener(v -> {
                gujaratiButton.setText(FileInfo.decode(placeholder));
                englishButton.setText(ActionKeys.ConfigText.decode(placeholder));
            });

            confirmButton.setOnClickListener(v -> {
                String language = englishButton.getText().toString();

                // The first branch removes the language preference and applies the placeholder
                // locale; the second stores and applies the decoded code. A label that matches
                // neither leaves the dialog open.
                if (language.matches(ActionKeys.ConfigText.decode(placeholder))) {
                    editor.putString(FileInfo.decode(placeholder), null);
                    editor.apply();
                    setLocale(placeholder);
                    languageDialog.dismiss();
                } else if (language.matches(FileInfo.decode(placeholder))) {
                    editor.putString(FileInfo.decode(placeholder), FileInfo.decode(placeholder));
                    editor.apply();
                    setLocale(FileInfo.decode(placeholder));
                    languageDialog.dismiss();
                }
            });

            languageDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a request with the fixed value 2 and a nested object holding the stored user id. Any
     * HTTP response continues to fetchCustomer, while a failure ends the chain.
     */
    public void fetchAnalytics() {
        try {

            long userId = preferences.getLong(ActionKeys.ConfigText.decode(placeholder), 0);

            JSONObject userObj = new JSONObject();
            userObj.put(FileInfo.decode(placeholder), userId);

            JSONObject analyticsRequest = new JSONObject();
            analyticsRequest.put(ActionKeys.ConfigText.decode(placeholder), 2);
            analyticsRequest.put(FileInfo.decode(placeholder), userObj);

            String deviceToken = preferences.getString(ActionKeys.ConfigText.decode(placeholder), null);

            progressBar.setVisibility(View.VISIBLE);

            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            builder.connectTimeout(5, TimeUnit.MINUTES)
                    .readTimeout(5, TimeUnit.MINUTES);

            builder.build();

            ApiService apiService = new Retrofit.Builder()
                    .baseUrl(placeholder)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(builder.build())
                    .build()
                    .create(ApiService.class);

            String requestBody = analyticsRequest.toString();
            String authHeader = FileInfo.decode(placeholder) + deviceToken;

            apiService.postToUrlQuaternary(getResources().getString(R.string.Analytics_List), requestBody, authHeader).enqueue(new Callback() {

                @Override
                public void onResponse(Call call, Response response) {
                    progressBar.setVisibility(View.INVISIBLE);
                    fetchCustomer();
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    progressBar.setVisibility(View.INVISIBLE);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The login button accepts any key that does not fully match the placeholder and starts
     * generateToken. The typed text stays in serialKeyInput, where submitSerialKey later reads it.
     */
    public void showActivateKeyDialog() {
        try {
            serialKeyDialog = new Dialog(ProfileActivity.this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);

            serialKeyDialog.setCancelable(true);

            serialKeyDialog.setContentView(R.layout.activate_serial_key);

            serialKeyInput = serialKeyDialog.findViewById(R.id.serial_key);
            loginButton = serialKeyDialog.findViewById(R.id.login_btn11);
            Button backButton = serialKeyDialog.findViewById(R.id.backss_btn);

            loginButton.setOnClickListener(v -> {
                String serialKey = serialKeyInput.getText().toString();
                if (!serialKey.matches(placeholder)) {
                    generateToken();
                } else {
                    String msg = FileInfo.decode(placeholder);
                    showMessageDialog(msg);
                }

            });

            backButton.setOnClickListener(view -> serialKeyDialog.dismiss());

            serialKeyDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When online, sends the typed key, user id, device info and user key inside a wrapper object,
     * then passes the Gson-serialized reply to verifyUser.
     */
    public void submitSerialKey() {
        try {
            if (isNetworkAvailable()) {
                progressBar.setVisibility(View.VISIBLE);

                String authToken = preferences.getString(ActionKeys.ConfigText.decode(placeholder), null);

                OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
                okHttpClientBuilder.connectTimeout(5, TimeUnit.MINUTES)
                        .readTimeout(5, TimeUnit.MINUTES);
                okHttpClientBuilder.build();

                ApiService apiService = new Retrofit.Builder()
                        .baseUrl(placeholder)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(okHttpClientBuilder.build())
                        .build()
                        .create(ApiService.class);

                long userId = preferences.getLong(FileInfo.decode(placeholder), 0);

                JSONObject entityObj = new JSONObject();
                // serialKeyInput exists only after showActivateKeyDialog has run; before that,
                // this access throws and the catch below ends the call.
                entityObj.put(ActionKeys.ConfigText.decode(placeholder), serialKeyInput.getText().toString());
                entityObj.put(FileInfo.decode(placeholder), userId);
                entityObj.put(ActionKeys.ConfigText.decode(placeholder), FileInfo.decode(placeholder));
                entityObj.put(ActionKeys.ConfigText.decode(placeholder), JSONObject.NULL);
                // The value 3 is a constant sent in every activation request, and deviceInfo fills
                // two fields.
                entityObj.put(FileInfo.decode(placeholder), 3);
                entityObj.put(ActionKeys.ConfigText.decode(placeholder), deviceInfo);
                entityObj.put(FileInfo.decode(placeholder), deviceInfo);
                entityObj.put(ActionKeys.ConfigText.decode(placeholder), userKey);

                JSONObject wrapperObj = new JSONObject();
                wrapperObj.put(FileInfo.decode(placeholder), entityObj);

                apiService.createActivationLog(wrapperObj.toString(), ActionKeys.ConfigText.decode(placeholder) + authToken)
                        .enqueue(new Callback() {
                            @Override
                            public void onResponse(Call call, Response response) {
                                progressBar.setVisibility(View.INVISIBLE);

                                try {
                                    Object responseObj = response.body();
                                    String jsonString = new Gson().toJson(responseObj);
                                    verifyUser(jsonString);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Call call, Throwable t) {
                                progressBar.setVisibility(View.INVISIBLE);
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When online, posts a body built as decoded text, then the stored token, then decoded text,
     * to the customer URL. The raw reply goes to loadCustomerItems.
     */
    public void fetchCustomer() {
        try {
            if (isNetworkAvailable()) {
                progressBar.setVisibility(View.VISIBLE);

                Dispatcher dispatcher = new Dispatcher();
                dispatcher.setMaxRequests(1);

                OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                        .dispatcher(dispatcher);
                okHttpClientBuilder.connectTimeout(5, TimeUnit.MINUTES)
                        .readTimeout(5, TimeUnit.MINUTES);
                okHttpClientBuilder.build();

                ApiService apiService = new Retrofit.Builder()
                        .baseUrl(placeholder)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(okHttpClientBuilder.build())
                        .build()
                        .create(ApiService.class);

                String authToken = preferences.getString(FileInfo.decode(placeholder), null);
                String requestUrl = ActionKeys.ConfigText.decode(placeholder) + authToken + FileInfo.decode(placeholder);

                apiService.postBodyToUrlTertiary(getResources().getString(R.string.NopApi_GetCustomerByGuid1), requestUrl)
                        .enqueue(new Callback() {
                            @Override
                            public void onResponse(Call call, Response response) {
                                progressBar.setVisibility(View.INVISIBLE);

                                try {
                                    Object responseObj = response.body();
                                    String jsonString = String.valueOf(responseObj);
                                    loadCustomerItems(jsonString);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Call call, Throwable t) {
                                progressBar.setVisibility(View.INVISIBLE);
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the trimmed phone number from the profile dialog. The Gson-serialized reply goes to
     * validateTenant, which decides whether key submission follows.
     */
    public void sendPhoneUpdate(String phoneNumber) {
        try {
            progressBar.setVisibility(View.VISIBLE);

            String authToken = preferences.getString(FileInfo.decode(placeholder), null);

            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();

            okHttpClientBuilder.connectTimeout(5, TimeUnit.MINUTES).readTimeout(5, TimeUnit.MINUTES);

            okHttpClientBuilder.build();

            ApiService apiService = new Retrofit.Builder()
                    .baseUrl(placeholder)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClientBuilder.build())
                    .build()
                    .create(ApiService.class);

            JSONObject emailObj = new JSONObject();
            emailObj.put(ActionKeys.ConfigText.decode(placeholder), phoneNumber);

            apiService.updateMobile(emailObj.toString(), FileInfo.decode(placeholder) + authToken)
                    .enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            progressBar.setVisibility(View.INVISIBLE);

                            try {
                                Object responseObj = response.body();
                                String jsonString = new Gson().toJson(responseObj);
                                validateTenant(phoneNumber, jsonString);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
