/*
 * List adapter that shows one row per map in the supplied list. Each row fills a test-number view
 * and an exam-name view and attaches a McqReportClickListener to the row's view-paper button. Each
 * getView call first reads a language code from private shared preferences and applies it to the
 * activity's resources. It then wraps the context, so the resources field follows that language.
 * The locale helpers use createConfigurationContext on Android N and later and updateConfiguration
 * before that.
 */
package com.hj.classes.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.hj.classes.R;
import com.hj.classes.Network.StreamUtils;
import com.hj.classes.ModuleDownload.DownloadStore2;
import com.hj.classes.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class ExamReportAdapter extends BaseAdapter {

    public static final String EMPTY = "";
    /**
     * Static, so the inflater set by the most recently constructed adapter is shared by every
     * instance.
     */
    private static LayoutInflater inflater = null;
    public Context context;
    SharedPreferences.Editor prefsEditor;
    SharedPreferences prefs;
    public Locale locale;
    DatabaseHelper downloader;
    Resources resources;
    String languageCode;
    Activity activity;
    public String languageName;
    TextView testNoView, examNameView;
    public String selectedLanguage;
    public boolean isReady;
    ArrayList<HashMap<String, String>> items;

    /**
     * The activity also serves as the context. The list reference is kept as passed, so rows read
     * whatever it holds when getView runs.
     */
    public ExamReportAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
        activity = a;
        items = d;
        context = a;
        inflater = (LayoutInflater) activity.getSystemService(DownloadStore2.decrypt(""));

    }

    @Override

    public int getCount() {
        return items.size();
    }


    @Override

    public Object getItem(int position) {
        // Returns the position itself, not the row map; row data is read from items.
        return position;
    }


    @Override

    public long getItemId(int position) {
        return position;
    }

    @Override

    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;

        try {
            // Fetched again for every row. applyLanguage and wrapContext write through
            // prefsEditor, so this must come before them.
            prefsEditor = activity.getSharedPreferences(EMPTY, Context.MODE_PRIVATE).edit();
            prefs = activity.getSharedPreferences(EMPTY, android.content.Context.MODE_PRIVATE);

            languageCode = prefs.getString(StreamUtils.decrypt(""),
                    null);
            // A missing code is replaced with EMPTY, so the locale calls below never receive null.
            if (languageCode == null) {
                languageCode = EMPTY;
                applyLanguage(EMPTY);
            }
            applyLanguage(languageCode);
            // context is replaced with the wrapped one and resources is taken from it. Later
            // lookups, including the one in isNetworkAvailable, therefore use the stored language.
            context = wrapContext(context, languageCode);
            resources = context.getResources();
            // A recycled convertView is reused; only a missing row view is inflated.
            if (view == null)
                view = inflater.inflate(R.layout.exam_report_vrow, null);
            testNoView = view.findViewById(R.id.test_no);
            examNameView = view.findViewById(R.id.exam_name);
            downloader = new DatabaseHelper(activity);
            Button viewPaper = view.findViewById(R.id.view_paper);
            HashMap<String, String> studentInnerItems;
            studentInnerItems = new HashMap<>();
            studentInnerItems = items.get(position);
            testNoView.setText(studentInnerItems.get(DownloadStore2.decrypt("")));
            examNameView.setText(studentInnerItems.get(StreamUtils.decrypt("")));


            // The listener gets this adapter and the row position, not the row data itself.
            viewPaper.setOnClickListener(new McqReportClickListener(this, position));

        } catch (Exception e) {
            e.printStackTrace();

        }

        return view;
    }

    /**
     * Saves langCode under a preference key, then builds the localized context. API 24 and later
     * get a new configuration context. Older versions update the base context's resources in place
     * and return that same context.
     */
    public Context wrapContext(Context base, String langCode) {
        prefsEditor.putString(DownloadStore2.decrypt(""), langCode);
        prefsEditor.apply();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocaleContext(base, langCode);
        } else {
            return applyLocaleLegacy(base, langCode);
        }
    }

    /**
     * Sets the activity's resource configuration to lang and records lang in preferences.
     * Exceptions are printed, not thrown.
     */
    public void applyLanguage(String lang) {
        try {
            Resources manager = activity.getResources();
            locale = new Locale(lang);
            prefsEditor.putString(StreamUtils.decrypt(""), lang);
            prefsEditor.apply();
            Configuration configuration = manager.getConfiguration();
            configuration.setLocale(locale);
            activity.getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the JVM default locale, then returns a new context whose configuration carries that
     * locale and its layout direction.
     */
    public Context createLocaleContext(Context context, String langCode) {
        Locale locale = new Locale(langCode);
        Locale.setDefault(locale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }

    /**
     * Mutates the existing Configuration through its locale field. Layout direction is set only
     * from API 17, and the same context is returned after updateConfiguration.
     */
    public Context applyLocaleLegacy(Context context, String langCode) {
        Locale locale = new Locale(langCode);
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

    /**
     * Returns true only when an active network is both connected and available. Otherwise it shows
     * a warning using the resources field, which is assigned only in getView, so a row must have
     * been bound first.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(DownloadStore2.decrypt(""));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && (activeNetworkInfo.isConnected() & activeNetworkInfo.isAvailable()))
            return true;
        else {
            FancyToast.makeText(activity, resources.getString(R.string.MainActivity_No_Internet_connection), 1, FancyToast.WARNING, true).show();
            return false;
        }
    }
}
