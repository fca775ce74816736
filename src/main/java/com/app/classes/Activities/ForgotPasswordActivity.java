/*
 * Shows the password-recovery screen in the language saved in the MyStudent preferences. onCreate
 * reads the saved code and applies it to the activity's resources with setLocale. It then builds a
 * locale-specific Context through wrapContext and keeps that context's Resources for translated
 * messages such as the no-internet toast. setupViews clears the radio selection and hands the
 * radio group and recover button to listener objects that receive this activity, and pressing back
 * returns to SignInActivityNopCommercePassword.
 */
package com.app.classes.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.hj.classes.Models.RatingDao;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.ui.UiStrings2;

import java.util.Locale;

/**
 * ForgotPasswordActivity class is used to perform forgot password operation giving the registered
 * mobile number or Email ID.
 * <p>
 * <b>This class provides all the functionalities to the ForgotPasswordActivity</b>.
 * 1. Providing input fields where mobile number or Email ID can be provide.
 * 2. Accepting input from mobile number or Email ID.
 * </p>
 */

public class ForgotPasswordActivity extends AppCompatActivity {

    RadioGroup radioGroup;
    RadioButton emailRadioButton, mobileRadioButton;
    TextInputEditText emailInput, mobileInput;
    /**
     * Set in onCreate from the locale-wrapped context and read by isNetworkAvailable, so that
     * method relies on onCreate having run.
     */
    Resources resources;
    Button recoverButton;
    SharedPreferences prefs;
    Context context;
    SharedPreferences.Editor editor;
    public Locale locale;
    String languageCode;


    /**
     * Name of the private preferences file that holds the saved language code.
     */
    public static final String PREFS_NAME = "MyStudent";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // editor and prefs both point at the same private preferences file.
        editor = getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
        prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        languageCode = prefs.getString(UiStrings2.lookup(""), null);
        // A missing saved code is replaced by a fallback before any locale is applied.
        if (languageCode == null) {
            languageCode = "";
            setLocale(languageCode);
        }
        setLocale(languageCode);
        // Must follow setLocale; resources taken from this context supply the translated
        // no-internet toast.
        context = wrapContext(this, languageCode);
        resources = context.getResources();
        setContentView(R.layout.password_reset);
        setupViews();
    }


    public Context createContextForLocale(Context context, String locale) {
        // Locale.setDefault changes the process-wide default, so every later locale-dependent call
        // in the app is affected, not only this activity.
        Locale newLocale = new Locale(locale);
        Locale.setDefault(newLocale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(newLocale);
        configuration.setLayoutDirection(newLocale);
        // Returns a new Context carrying the updated configuration; callers have to use the
        // returned object to see the locale.
        return context.createConfigurationContext(configuration);
    }


    /**
     * Method for when the back button is pressed.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), SignInActivityNopCommercePassword.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Method to set up the contents of the activity.
     */
    private void setupViews() {
        try {
            radioGroup = findViewById(R.id.radioGroup);
            // Clears any preset selection so neither option starts checked.
            radioGroup.clearCheck();
            emailRadioButton = findViewById(R.id.radioButton2_Email);
            mobileRadioButton = findViewById(R.id.radioButton1_Mobile);
            emailInput = findViewById(R.id.Email_EditText);
            mobileInput = findViewById(R.id.Mobile_EditText);
            recoverButton = findViewById(R.id.Recover_Button);
            radioGroup.setOnCheckedChangeListener(new ForgotPasswordCheckedListener(this));
            recoverButton.setOnClickListener(new ForgotPasswordOnClickListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Method to find out if there is an active network connection to the internet
     *
     * @return true if the device is connected to the internet, false otherwise.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(RatingDao.lookup(""));
        NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();
        if (info != null && info.isConnected() && info.isAvailable()) {
            return true;
        }
        // Uses the locale-wrapped resources so the message appears in the saved language.
        Toast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_No_Internet_connection), Toast.LENGTH_LONG).show();
        return false;
    }


    public void setLocale(String lang) {
        try {
            Resources res = getResources();
            locale = new Locale(lang);
            android.content.res.Configuration conf = res.getConfiguration();
            conf.setLocale(locale);
            // updateConfiguration changes the base context's resources in place; any exception is
            // only printed.
            getBaseContext().getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public Context wrapContext(Context context, String language) {
        // API 24 and above go through createConfigurationContext, while older versions update the
        // resources in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createContextForLocale(context, language);
        }
        return createLegacyContext(context, language);
    }
    public Context createLegacyContext(Context context, String language) {
        Locale myLocale = new Locale(language);
        Locale.setDefault(myLocale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.locale = myLocale;
        // setLayoutDirection is only available from API 17, which is why the call is guarded by a
        // version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            config.setLayoutDirection(myLocale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        // Returns the same context object, whose resources now carry the new locale.
        return context;
    }
}
