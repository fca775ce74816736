/*
 * Switches the app locale and keeps the choice. wrapContext saves the language code to the
 * "MyStudent" preferences and then applies it. On API 24 and later it returns a new context built
 * from the changed configuration. On older versions it updates the existing resources in place and
 * returns the same context. Either way, Locale.setDefault changes the process-wide default locale
 * too.
 */
package com.app.classes.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

public class LocaleHelper {
    private static final String SELECTED_LANGUAGE_KEY = "Locale.Helper.Selected.Language";

    public static Context wrapContext(Context context, String language) {
        saveLanguage(context, language);
        // Callers must use the returned context. On API 24 and later only that context carries the
        // new locale.
        return Build.VERSION.SDK_INT >= 24 ? createConfigurationContext(context, language) : updateConfigurationLegacy(context, language);
    }

    /**
     * Builds a locale from the language code, sets it as the default and on the configuration with
     * a matching layout direction, and returns a context created from that configuration.
     */
    private static Context createConfigurationContext(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }

    private static Context updateConfigurationLegacy(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        // setLayoutDirection exists only from API 17, so older devices update just the locale.
        if (Build.VERSION.SDK_INT < 17) {
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            return context;
        }
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    private static void saveLanguage(Context context, String language) {
        // Mode 0 is MODE_PRIVATE. apply writes to disk asynchronously, so the in-memory value is
        // visible right away but may not yet be persisted.
        SharedPreferences.Editor editor = context.getSharedPreferences("MyStudent", 0).edit();
        editor.putString(SELECTED_LANGUAGE_KEY, language);
        editor.apply();
    }

    // XORs characters from the end with alternating keys 0x53 and 0x51
    public static String decode(String str) {
        // The output has the same length as the input, and an empty input gives an empty string.
        // Each loop pass fills two positions from the end, and on an odd length the break stops
        // after the first character.
        char[] cArr = new char[str.length()];
        int i = 83;
        int length = str.length() - 1;
        while (length >= 0) {
            char charAt = str.charAt(length);
            length--;
            cArr[length + 1] = (char) (charAt ^ i);
            if (length < 0) {
                break;
            }
            cArr[length] = (char) (str.charAt(length) ^ 'Q');
            length--;
            i = 83;
        }
        return new String(cArr);
    }
}
