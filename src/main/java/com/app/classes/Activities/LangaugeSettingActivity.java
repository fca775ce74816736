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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.hj.classes.AppConstants;
import com.hj.classes.R;
import com.hj.classes.TheoryPapers.filelist.FileInfo;

import java.util.Locale;

/**
 * Lets the user choose the language of the app.
 */
public class LangaugeSettingActivity extends AppCompatActivity {
    /**
     *Name of the SharePreferences
     **/
    public static final String PREFS_NAME = "MyStudent";
    /***Button to choose Gujarati
     */
    Button gujaratiButton;
    /***Button to choose English
     */
    Button englishButton;
    Resources resources;
    Context context;
    SharedPreferences.Editor editor;
    SharedPreferences prefs;

    /**
     * Loads the langague_settings layout
     * Defining the behaviour for the buttons
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.langague_settings);
            editor = getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
            prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            gujaratiButton = findViewById(R.id.btnGujarati);
            englishButton = findViewById(R.id.btnEnglish);
            englishButton.setOnClickListener(new LanguageContinueClickListener(this));
            gujaratiButton.setOnClickListener(new StartupRouteClickListener(this));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Stores the language prefix and passes it to another method to get the modified Context
     * @param context Context of the current page
     * @param desiredLocale Desired locale for the context.
     * @return context Of the Modified Language
     */
    public Context applyLanguage(Context context, String desiredLocale) {
        // put_in_shared_pref
        editor.putString(AppConstants.decode(""), desiredLocale);
        editor.apply();
        if (Build.VERSION.SDK_INT >= 24) {

            return createConfigContext(context, desiredLocale);
        } else {
            return updateLocaleLegacy(context, desiredLocale);
        }
    }

    /**
     * Checks whether a network connection is available and shows a toast if not
     */

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(AppConstants.decode(""));
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null otherwise check if we are connected
        if (activeNetwork != null && activeNetwork.isConnected()) {
            if (activeNetwork.isAvailable()) {

                return true;
            }
        }
        Toast.makeText(getApplicationContext(), FileInfo.decode(""), Toast.LENGTH_LONG).show();
        return false;
    }


    /**
     * Updates the resources of the given context with the desired locale
     * and returns the same context.
     *
     * @param originalContext Context of the current page
     * @param desiredLocale Desired locale for the context.
     */
    public Context updateLocaleLegacy(Context originalContext, String desiredLocale) {
        Locale locale = new Locale(desiredLocale);
        Locale.setDefault(locale);
        Resources originalResources = originalContext.getResources();
        Configuration configuration = originalResources.getConfiguration();
        configuration.locale = locale;
        if (Build.VERSION.SDK_INT >= 17) {
            configuration.setLayoutDirection(locale);
        }
        originalResources.updateConfiguration(configuration, originalResources.getDisplayMetrics());
        return originalContext;
    }

    /**
     * Route to the Launcher page
     */
    @Override
    public void onBackPressed() {

        try {
            super.onBackPressed();
            Intent to = new Intent(this, LauncherActivity.class);
            to.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(to);
            finish();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Modify and create a context for the given locale
     *
     * @param context Context of the current page
     * @param locale Desired locale for the context
     * @return the new configuration context
     */

    public Context createConfigContext(Context context, String locale) {
        Locale language = new Locale(locale);
        Locale.setDefault(language);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(language);
        configuration.setLayoutDirection(language);
        Context configurationContext = context.createConfigurationContext(configuration);
        return configurationContext;
    }
}
