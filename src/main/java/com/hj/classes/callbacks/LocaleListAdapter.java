/*
 * ListView adapter that builds rows from a list of string maps and localizes resources while it
 * binds them. Each getView call reads the saved language code from shared preferences and applies
 * it to the activity's resources and to a derived context. It then fills a title and a second
 * line, and loads an image with Glide when the URL qualifies. The editor field is assigned only in
 * getView, and setLocale and applyLocale both write through it, so they depend on getView having
 * run first.
 */
package com.hj.classes.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hj.classes.R;
import com.hj.classes.ModuleDownload.DownloadStore;
import com.hj.classes.ZoomRio.util.keys.FormatKeys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class LocaleListAdapter extends BaseAdapter {

    String recording_id;
    public static final String EMPTY_STRING = "";
    public Context context;
    Resources resources;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    // Declare Variables
    public static LayoutInflater inflater;
    String currentLanguage;
    public Activity activity;
    /**
     * Row data. Each map holds an image URL, a title and second-line text under keys resolved at
     * run time.
     */
    public ArrayList<HashMap<String, String>> items;
    public Locale locale;

    public LocaleListAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
        activity = a;
        items = d;
        context=a;
        // The service name comes from FormatKeys and the result is cast, so a name for a different
        // service would throw ClassCastException here.
        inflater = (LayoutInflater) activity.getSystemService(FormatKeys.resolveKey(""));

    }

    /**
     * Saves lang through editor and pushes a Locale for it into the activity's resources. Before
     * getView has set editor, the put throws NullPointerException, which the catch prints.
     */
    public void setLocale(final String lang) {
        try {
            final Resources res = activity.getResources();
            locale = new Locale(lang);
            editor.putString(DownloadStore.resolveKey(""), lang);
            editor.apply();
            Configuration conf = res.getConfiguration();
            conf.setLocale(locale);
            activity.getResources().updateConfiguration(conf, activity.getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the row map, so callers index items themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        try {
            // Preferences are reopened on every row bind. editor must be set here before setLocale
            // and applyLocale write through it.
            editor = activity.getSharedPreferences(EMPTY_STRING, Context.MODE_PRIVATE).edit();
            pref = activity.getSharedPreferences(EMPTY_STRING, Context.MODE_PRIVATE);
            currentLanguage = pref.getString(DownloadStore.resolveKey(EMPTY_STRING), null);
            // With no stored language, the empty code is used, and setLocale then runs twice for
            // that row.
            if (currentLanguage == null) {
                currentLanguage = EMPTY_STRING;
                setLocale(currentLanguage);

            }
            setLocale(currentLanguage);
            // context is replaced by the localized context on each bind, so later rows start from
            // the previous result.
            context = applyLocale(context, currentLanguage);

            resources = context.getResources();
            // A recycled row is reused when given. Inflating with a null parent ignores the layout
            // params of the row's root.
            if (view == null) {
                view = inflater.inflate(R.layout.notification_vrow, null);
            }
            TextView title = view.findViewById(R.id.title);
            TextView artist = view.findViewById(R.id.artist);
            ImageView imageView = view.findViewById(R.id.categoryImageView);
            HashMap<String, String> song = new HashMap<>();
            song = items.get(position);

            // Getting each row's data
            String categoryImageUrl = song.get(FormatKeys.resolveKey(EMPTY_STRING));
            String bookTitle = song.get(DownloadStore.resolveKey(""));
            String authorName = song.get(FormatKeys.resolveKey(EMPTY_STRING));

            // The image is shown only for a non-empty URL that contains one of two resolved
            // substrings. Every other case sets GONE, so a recycled row never keeps a visible
            // image view by mistake.
            if (categoryImageUrl != null && !categoryImageUrl.isEmpty()) {
                if (categoryImageUrl.contains(DownloadStore.resolveKey("")) ||
                        categoryImageUrl.contains(FormatKeys.resolveKey(""))) {
                    imageView.setVisibility(View.VISIBLE);
                    Glide.with(activity)
                            .load(categoryImageUrl)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .fitCenter()
                            .into(imageView);
                } else {
                    imageView.setVisibility(View.GONE);
                }
            } else {
                imageView.setVisibility(View.GONE);
            }
            title.setText(bookTitle);
            artist.setText(authorName);
            return view;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;

    }

    /**
     * Changes the JVM default locale and the given context's resources in place, and returns the
     * same context. Layout direction is set only from API 17.
     */
    public Context updateLocaleLegacy(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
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

    @SuppressWarnings("deprecation")
    public Context applyLocaleNougat(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }

    /**
     * Saves the code under a second key, then chooses a path by API level. For example, on API 30
     * with code "fr" it returns a new French configuration context, while below API 24 it updates
     * the existing resources.
     */
    public Context applyLocale(Context context, String languageCode) {
        editor.putString(FormatKeys.resolveKey(""),languageCode);
        editor.apply();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return applyLocaleNougat(context, languageCode);
        } else {
            return updateLocaleLegacy(context, languageCode);
        }
    }
}
