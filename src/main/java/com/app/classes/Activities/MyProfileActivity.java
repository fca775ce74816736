/*
 * Shows the signed-in user's name and email, read from shared preferences, after applying a locale
 * read from the same preferences. onCreate applies the locale, fills the two text views and hands
 * the cancel button to MyProfileOpenAccountListener. Back navigation returns to MyAccountPage.
 */
package com.app.classes.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hj.classes.Models.ProfileStrings;
import com.hj.classes.Models.UserStrings;
import com.hj.classes.R;

import java.util.Locale;

public class MyProfileActivity extends AppCompatActivity {
	public static final String EMPTY_STRING = "";
	public Locale locale;
	String      language;
	Resources 	 resources;
	SharedPreferences prefs;
	Context     localizedContext;
	SharedPreferences.Editor prefsEditor;
	TextView  nameView;
	TextView  emailView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			prefsEditor = 	getSharedPreferences(EMPTY_STRING, Context.MODE_PRIVATE).edit();
			prefs = getSharedPreferences(EMPTY_STRING, Context.MODE_PRIVATE);
			// Get locale code from saved shared preference setting
			language =  prefs.getString(ProfileStrings.decode(EMPTY_STRING), null);
			if (language == null) {
				language = EMPTY_STRING;
				setLocale(language);
			}
			setLocale(language);
			// resources comes from the localized context returned by applyLocale.
			localizedContext = applyLocale(MyProfileActivity.this, language);
			resources = localizedContext.getResources();
			setContentView(R.layout.my_profile);
			nameView = findViewById(R.id.name);
			emailView = findViewById(R.id.email);
			String  nameValue =   prefs.getString(UserStrings.decode(EMPTY_STRING), null);
			String  emailValue =   prefs.getString(ProfileStrings.decode(EMPTY_STRING), null);
			// Each view shows a label prefix followed by the stored value; a missing value is
			// printed as the text "null".
			nameView.setText(UserStrings.decode(EMPTY_STRING)+nameValue);
			emailView.setText(ProfileStrings.decode(EMPTY_STRING)+emailValue);
			Button cancelButton   =  (Button) findViewById(R.id.btn_cancel1);
			// The listener receives this activity.
			cancelButton.setOnClickListener(new MyProfileOpenAccountListener(this));
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	public Context    updateResourcesLegacy(Context context, String language) {
		Locale locale = new Locale(language);
		Locale.setDefault(locale);
		Resources resources = context.getResources();
		Configuration configuration = resources.getConfiguration();
		configuration.locale = locale;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			configuration.setLayoutDirection(locale);
		}
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		return context;
	}
	@Override
	public void onBackPressed() {
		try {
			super.onBackPressed();
			// After super.onBackPressed, MyAccountPage is started with CLEAR_TOP and this activity
			// is finished.
			Intent myIntent = new Intent(getApplicationContext(), MyAccountPage.class);
			myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(myIntent);
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void setLocale(String lang) {
		try {
			Resources res = getResources();
			locale = new Locale(lang);
			// Saves lang under the key from UserStrings.decode, then updates the base context's
			// configuration in place.
			prefsEditor.putString(UserStrings.decode(EMPTY_STRING), lang);
			prefsEditor.apply();
			Configuration conf = res.getConfiguration();
			conf.setLocale(locale);
			getBaseContext().getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Saves the locale, then picks wrapContext on API N and above or updateResourcesLegacy below
	 * it.
	 */
	public Context  applyLocale(Context context, String savedLocale) {
		prefsEditor.putString(ProfileStrings.decode(EMPTY_STRING), savedLocale);
		prefsEditor.apply();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return wrapContext(context, savedLocale);
		}
		return updateResourcesLegacy(context, savedLocale);
	}
	public Context      wrapContext(Context context, String language) {
		Locale locale = new Locale(language);
		Locale.setDefault(locale);
		Configuration config = context.getResources().getConfiguration();
		config.setLocale(locale);
		config.setLayoutDirection (locale);
		context = context.createConfigurationContext (config);
		return context;
	}
}
