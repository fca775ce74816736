/*
 * Runs the student sign-up screen: onCreate inflates the layout, binds the form fields, shows a
 * generated captcha and hands listener objects a reference to this activity so they can call back
 * into it. validateAndSubmit checks every field in a fixed order. It then stores the typed captcha
 * answer and an encrypted value in fields, and only after that calls register. register reads
 * those two fields, builds a Retrofit client and posts the form as a JSON string, leaving the
 * reply to CreateAccountCallback. Alert dialogs, a success dialog, a terms WebView dialog and back
 * navigation to SignInActivity complete the screen.
 */
package com.app.classes.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.R;
import com.github.ybq.android.spinkit.style.Circle;
import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;
import com.hj.classes.ModuleDownload.DownloadStore;
import com.hj.classes.Network.ApiService;
import com.hj.classes.storage.CryptoUtils;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * CreateAccountActivity class.
 * <p>
 * <b>This class provides all the functionalities to the CreateAccountActivity</b>.
 * 1. Create Account for the student.
 * </p>
 */

public class CreateAccountActivity extends AppCompatActivity {


    Button submitButton, refreshButton;
    WebView webView;
    /**
     * Typed captcha answer, trimmed; validateAndSubmit sets it and register sends it, so register
     * reads whatever the last validation stored here.
     */
    String captchaAnswer;
    ProgressBar progressBar;
    Dialog dialog;
    CheckBox termsCheckBox;
    /**
     * Result of CryptoUtils.encrypt computed in validateAndSubmit; register sends it as one field
     * of the JSON body.
     */
    String encryptedPassword;
    TextInputEditText emailInput, confirmEmailInput, passwordInput, confirmPasswordInput, phoneInput;
    /**
     * captchaAnswerInput is where the user types the answer, while captchaInput displays the
     * captcha text generated in bindViews.
     */
    EditText captchaAnswerInput, captchaInput;
    CountryCodePicker countryCodePicker;
    /**
     * Dial code for the phone number; the 10-digit and prefix checks in validateAndSubmit apply
     * only while it equals 91, its starting value.
     */
    int countryCode = 91;
    TextInputEditText firstNameInput;
    TextView termsView;


    private static final String EMPTY_STRING = "";

    /**
     * Sends the sign-up request with the form data.
     */
    public void register() {

        // Any failure while building the request lands in the catch, including the
        // NullPointerException from requireNonNull on a missing field text. The catch shows a
        // toast and swaps the progress bar back for the submit button.
        try {
            // The submit button is hidden with GONE for the duration of the request, so it cannot
            // be tapped again while the call is outstanding.
            submitButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
            // Connect and read timeouts are two minutes each; the client built from this builder
            // is the one passed to Retrofit below.
            okHttpClientBuilder.connectTimeout(2, TimeUnit.MINUTES);
            okHttpClientBuilder.readTimeout(2, TimeUnit.MINUTES);
            okHttpClientBuilder.build();
            // The scalars converter is registered before Gson, so the String produced by
            // obj.toString() is sent as plain text rather than being re-encoded as a JSON string.
            ApiService request = new Retrofit.Builder()
                    .baseUrl(EMPTY_STRING)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClientBuilder.build())
                    .build()
                    .create(ApiService.class);

            // Every key in the request body comes from a lookup call; the first name, email,
            // password and phone values are sent exactly as typed, untrimmed.
            JSONObject obj = new JSONObject();
            Objects.requireNonNull(firstNameInput.getText());
            obj.put(RootUtil.lookup("")
                    , firstNameInput.getText().toString());
            Objects.requireNonNull(emailInput.getText());
            obj.put(CryptoUtils.lookup(""),
                    emailInput.getText().toString());

            Objects.requireNonNull(passwordInput.getText());
            obj.put(RootUtil.lookup(""),
                    passwordInput.getText().toString());
            Objects.requireNonNull(phoneInput.getText());
            obj.put(CryptoUtils.lookup(""), phoneInput.getText().toString());
            // Adds one fixed looked-up value, then the captcha answer and the encrypted value that
            // validateAndSubmit stored beforehand.
            obj.put(RootUtil.lookup(""), CryptoUtils.lookup(""));
            obj.put(RootUtil.lookup(""), captchaAnswer);
            obj.put(CryptoUtils.lookup(""), encryptedPassword);
            // enqueue runs the call asynchronously, and the response or failure goes to
            // CreateAccountCallback, which is given this activity.
            request.signUp(obj.toString()).enqueue(new CreateAccountCallback(this));

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, DownloadStore.decode(""), Toast.LENGTH_SHORT).show();
            progressBar.setVisibility(View.INVISIBLE);
            submitButton.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Dialog to show the Terms and Conditions
     */
    public void showTermsDialog() {
        try {
            // The dialog is non-cancelable, so back presses and outside taps do not close it; only
            // the cancel button wired below has a listener. Each call replaces the dialog field.
            dialog = new Dialog(this, R.style.Theme_AppCompat_Light);
            dialog.setCancelable(false);
            dialog.setContentView(com.hj.classes.R.layout.teacher_profile);
            webView = dialog.findViewById(com.hj.classes.R.id.web_teacher);
            final WebSettings webSettings = webView.getSettings();
            // JavaScript and DOM storage are enabled for the terms page, and LOAD_NO_CACHE fetches
            // the page from the network each time the dialog opens.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setSupportZoom(true);
            webSettings.setDefaultFontSize(22);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setDomStorageEnabled(true);
            webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.setScrollbarFadingEnabled(true);

            // Uses a hardware layer on API 19 and above and a software layer on older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

            webView.loadUrl(RootUtil.lookup(""));

            // CreateAccountWebViewClient receives this activity and handles page navigation events
            // for the terms page.
            webView.setWebViewClient(new CreateAccountWebViewClient(this));

            Button btncancel = dialog.findViewById(com.hj.classes.R.id.btn_cancel1);
            btncancel.setOnClickListener(new CreateAccountDismissClickListener(this));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Validates the form and submits it when everything is valid.
     */
    final void validateAndSubmit() {

        // Each validator shows its own alert and returns false, so the chain stops at the first
        // empty field in this order: name, email, confirm email, phone, password, confirm
        // password.
        try {
            if (!validateFirstName()) {
                return;
            } else if (!validateEmail()) {
                return;
            } else if (!validateConfirmEmail()) {
                return;
            } else if (!validatePhone()) {
                return;
            } else if (!validatePassword()) {
                return;
            } else if (!validateConfirmPassword()) {
                return;
            }
            Objects.requireNonNull(phoneInput.getText());
            int length = phoneInput.getText().toString().length();
            // For dial code 91 the number must be exactly 10 characters and must not start with
            // any of six looked-up prefixes. For example, a 9-digit entry fails here with a toast
            // before the email format is checked.
            if (countryCode == 91) {
                if (length != 10) {
                    Toast.makeText(getApplicationContext(), CryptoUtils.lookup(""),
                            Toast.LENGTH_LONG).show();
                    return;
                } else if (phoneInput.getText().toString().startsWith(RootUtil.lookup("")) ||
                        phoneInput.getText().toString().startsWith(CryptoUtils.lookup("")) ||
                        phoneInput.getText().toString().startsWith(RootUtil.lookup("")) ||
                        phoneInput.getText().toString().startsWith(CryptoUtils.lookup("")) ||
                        phoneInput.getText().toString().startsWith(RootUtil.lookup("")) ||
                        phoneInput.getText().toString().startsWith(CryptoUtils.lookup(""))) {
                    Toast.makeText(getApplicationContext(), RootUtil.lookup(""),
                            Toast.LENGTH_LONG).show();
                    return;

                }
            }

            Objects.requireNonNull(emailInput.getText());
            // Format checks run on the trimmed emails through isValidEmail; failures show a toast
            // and stop submission.
            if (!isValidEmail(emailInput.getText().toString().trim())) {
                Toast.makeText(getApplicationContext(), CryptoUtils.lookup(""),
                        Toast.LENGTH_LONG).show();
                return;
            }
            Objects.requireNonNull(confirmEmailInput.getText());
            if (!isValidEmail(confirmEmailInput.getText().toString().trim())) {
                Toast.makeText(getApplicationContext(), RootUtil.lookup(""),
                        Toast.LENGTH_LONG).show();
                return;
            }

            String mail = emailInput.getText().toString();
            String confirmmail = confirmEmailInput.getText().toString();
            Objects.requireNonNull(passwordInput.getText());
            String password = passwordInput.getText().toString();
            Objects.requireNonNull(confirmPasswordInput.getText());
            String confirmpassword = confirmPasswordInput.getText().toString();

            // Both pairs are compared after trimming, so a trailing space in only one field of a
            // pair still counts as equal.
            if (!mail.trim().equals(confirmmail.trim())) {
                Toast.makeText(getBaseContext(), CryptoUtils.lookup(""), Toast.LENGTH_LONG).show();
                return;
            } else if (!password.trim().equals(confirmpassword.trim())) {
                Toast.makeText(getBaseContext(), RootUtil.lookup(""), Toast.LENGTH_LONG).show();
                return;
            }
            String captchatext = captchaInput.getText().toString();
            captchaAnswer = captchaAnswerInput.getText().toString().trim();
            // String.matches treats the typed answer as a regular expression that must match the
            // whole displayed captcha text. The terms checkbox is checked only after the captcha
            // passes.
            if (!captchatext.trim().matches(captchaAnswer.trim())) {
                showMessage(CryptoUtils.lookup(""));
                return;

            } else if (!termsCheckBox.isChecked()) {
                showMessage(RootUtil.lookup(""));
                return;
            }


            // encryptedPassword has to be set here, before register, because register sends it.
            // encrypt receives the captcha answer first and the looked-up key second.
            String key = CryptoUtils.lookup("");
            String pass = captchaAnswer;
            String stringToEncrypt = key;

            CryptoUtils cryptoUtils = new CryptoUtils();
            encryptedPassword = cryptoUtils.encrypt(pass, stringToEncrypt, true);
            // With no network, isNetworkAvailable shows its own toast and register is skipped, so
            // the form stays as it was for another attempt.
            if (isNetworkAvailable()) {
                register();
            }
        } catch (Exception e) {
            // Exceptions here are only printed; the user sees no message.
            e.printStackTrace();
        }
    }


    /**
     * Method to validate the firstName edit text.
     *
     * @return true if valid, false otherwise.
     */
    public boolean validateFirstName() {
        Objects.requireNonNull(firstNameInput.getText());
        // Whitespace-only input trims to empty and is rejected like a blank field.
        if (firstNameInput.getText().toString().trim().isEmpty()) {
            showMessage(getString(com.hj.classes.R.string.err_msg_register_name));
            return false;
        }
        return true;
    }

    /**
     * Method to show message.
     *
     * @param message the message to be displayed
     */
    public void showMessage(String message) {
        try {
            // Back presses and outside taps cannot dismiss this alert; its single negative button
            // is handled by CreateAccountDismissListener.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(RootUtil.lookup(""))
                    .setMessage(message)
                    .setCancelable(false)
                    .setNegativeButton(CryptoUtils.lookup(""), new CreateAccountDismissListener(this)).create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Method to bind views
     */
    private void bindViews() {

        // Must run after setContentView, because every findViewById here resolves against that
        // layout. An exception stops binding at that point and is only printed.
        try {
            firstNameInput = findViewById(com.hj.classes.R.id.firstNameEditText);
            emailInput = findViewById(com.hj.classes.R.id.emailEditText);
            confirmEmailInput = findViewById(com.hj.classes.R.id.confirmemailEditText);
            phoneInput = findViewById(com.hj.classes.R.id.phoneEditText);
            passwordInput = findViewById(com.hj.classes.R.id.PasswordEditText);
            confirmPasswordInput = findViewById(com.hj.classes.R.id.confirmPasswordEditText);
            captchaAnswerInput = findViewById(com.hj.classes.R.id.edt_text_image);
            captchaInput = findViewById(com.hj.classes.R.id.captcha_img);
            refreshButton = findViewById(com.hj.classes.R.id.btn_refresh);
            submitButton = findViewById(com.hj.classes.R.id.submitButton);
            termsView =  findViewById(com.hj.classes.R.id.termsOfAgreement);
            termsCheckBox = findViewById(com.hj.classes.R.id.checkBox);
            termsView.setOnClickListener(new CreateAccountClickListener4(this));

            // Asks for a four-character captcha; if generateCaptcha returns null, a looked-up text
            // is shown instead.
            String text = generateCaptcha(4);
            if (text == null) {
                captchaInput.setText(CryptoUtils.lookup(""));
            } else {
                captchaInput.setText(text);
            }
            countryCodePicker = findViewById(com.hj.classes.R.id.ccp);

            // Each listener object receives this activity so it can call back into its methods.
            countryCodePicker.setOnCountryChangeListener(new CountryChangeListener(this));

            refreshButton.setOnClickListener(new GeneratePasswordClickListener(this));
            submitButton.setOnClickListener(new CreateAccountSubmitListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Method for when the Back button is pressed.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this activity. SignInActivity is then started with
        // FLAG_ACTIVITY_CLEAR_TOP, so if an instance of it is already in the task, the activities
        // above it are closed.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), SignInActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();

    }


    /**
     * Method to find out if there is an active network connection to the internet
     *
     * @return true if the device is connected to the internet, false otherwise.
     */
    public boolean isNetworkAvailable() {
        // The service name comes from RootUtil.lookup, and the result is cast to
        // ConnectivityManager.
        ConnectivityManager mConnectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(RootUtil.lookup(""));
        NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();
        // All three checks must hold; a null NetworkInfo, meaning no active network,
        // short-circuits to the toast and a false result.
        if (info != null && info.isConnected() && info.isAvailable()) {
            return true;
        }
        Toast.makeText(getApplicationContext(), CryptoUtils.lookup(""),
                Toast.LENGTH_LONG).show();
        return false;
    }


    /**
     * Method to validate the email id edit text.
     *
     * @return true if valid, false otherwise.
     */
    public boolean validateEmail() {
        Objects.requireNonNull(emailInput.getText());
        // Only checks for emptiness; the email format is checked later in validateAndSubmit.
        if (emailInput.getText().toString().trim().isEmpty()) {
            showMessage(getString(com.hj.classes.R.string.err_msg_register_emailid));
            return false;
        }
        return true;
    }

    /**
     * Method to validate the confirm password edit text
     *
     * @return true if valid,false otherwise
     */

    public boolean validateConfirmPassword() {
        Objects.requireNonNull(confirmPasswordInput.getText());
        if (confirmPasswordInput.getText().toString().trim().isEmpty()) {
            showMessage(getString(com.hj.classes.R.string.err_msg_register_confirmpassword));
            return false;
        }
        return true;
    }


    /**
     * Method called upon creating the activity
     * Sets the main view, binds views.
     *
     * @param savedInstanceState the saved instance state, is null if the activity has not existed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must exist before bindViews looks up views, and
        // setupProgressBar binds progressBar, which register and its catch block use.
        try {
            super.onCreate(savedInstanceState);
            setContentView(com.hj.classes.R.layout.activity_create_account);
            bindViews();
            setupProgressBar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Method to validate the phone number edit text.
     *
     * @return true if valid, false otherwise.
     */
    public boolean validatePhone() {
        Objects.requireNonNull(phoneInput.getText());
        // Only checks that the phone field is not blank; the length and prefix rules live in
        // validateAndSubmit.
        if (phoneInput.getText().toString().trim().isEmpty()) {
            showMessage(getString(com.hj.classes.R.string.err_msg_register_phoneno));
            return false;
        }
        return true;
    }

    /**
     * Method to validate validate the confirm Email  edit text
     *
     * @return true if valid, false otherwise
     */

    public boolean validateConfirmEmail() {
        Objects.requireNonNull(confirmEmailInput.getText());
        // Only checks for emptiness; whether it equals the email is checked in validateAndSubmit.
        if (confirmEmailInput.getText().toString().trim().isEmpty()) {
            showMessage(getString(com.hj.classes.R.string.err_msg_register_confirmemaiid));
            return false;
        }
        return true;
    }


    /**
     * Method to validate the password edit text.
     *
     * @return true if valid, false otherwise.
     */
    public boolean validatePassword() {
        Objects.requireNonNull(passwordInput.getText());
        // Any non-blank password passes here; no length or content rule is applied.
        if (passwordInput.getText().toString().trim().isEmpty()) {
            showMessage(getString(com.hj.classes.R.string.err_msg_register_password));
            return false;
        }
        return true;
    }

    /**
     * Method to generate a random string of given length
     *
     * @param length Length of the captcha
     * @return the generated string, or null if nothing was generated
     */
    public String generateCaptcha(int length) {

        // Stays null when length is zero or negative, because the loop body never runs. It also
        // stays null when an exception is thrown before the first character is added.
        String captcha = null;
        try {
            String image = RootUtil.lookup("");
            StringBuilder builder = new StringBuilder(length);
            for (int i = 0; i < length; i++) {
                // Math.random() is below 1, so the index runs from 0 to one less than the source
                // length; with a 10-character source, 0.57 gives index 5.
                builder.append(image.charAt((int) (image.length() * Math.random())));
                // Reassigned after each character, so an exception partway through returns the
                // shorter text built so far.
                captcha = builder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return captcha;
    }


    /**
     * Back button onClick listener.
     *
     * @param view the view
     */
    public void handleBackButton(View view) {
        // Same navigation as onBackPressed, exposed with a View parameter so it can serve as a
        // click handler.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), SignInActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Method to validate email address.
     *
     * @param email the email address
     * @return true if valid, false otherwise.
     */
    private static boolean isValidEmail(String email) {
        // TextUtils.isEmpty rejects null and empty input; matches() requires the whole string to
        // fit Patterns.EMAIL_ADDRESS, so trailing text fails.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Method to set up the progress bar display.
     */
    private void setupProgressBar() {
        progressBar = findViewById(com.hj.classes.R.id.progressBar);
        // SpinKit's Circle replaces the default indeterminate animation shown while register runs.
        Circle circle = new Circle();
        progressBar.setIndeterminateDrawable(circle);
    }

    public void showSuccessDialog(String message) {

        try {

            // Shows a non-cancelable alert whose only button is handled by
            // CreateAccountOkListener.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            // set title
            alertDialogBuilder.setTitle(RootUtil.lookup(""))
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(CryptoUtils.lookup(""), new CreateAccountOkListener(this)).create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
