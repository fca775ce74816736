/*
 * Adapter that turns each HashMap row into an activites_list_history_row view showing product,
 * video, serial key, view counts and three durations. Every getView call first reads the stored
 * language from private shared preferences and writes it back. It then builds a localized context
 * whose resources supply the hour, minute and second labels. A stored integer option decides
 * whether the view-count rows appear. Duration strings are treated as seconds (the consumed one
 * may be fractional) and split into hours, minutes and seconds; formatDuration does a similar
 * split from milliseconds.
 */
package com.hj.classes.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hj.classes.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class HistoryListAdapter extends BaseAdapter {
    /**
     * Static, so every instance shares it; each constructor call replaces it with one from its own
     * activity.
     */
    private static LayoutInflater inflater = null;
    /**
     * Starts as the activity and is replaced on every getView by the context that applyLocale
     * returns.
     */
    public Context context;
    Activity activity;
    ArrayList<HashMap<String, String>> rows;
    String language;

    SharedPreferences preferences;
    public Locale locale;
    /**
     * Null until the first getView. A call to setLanguage before then fails inside its catch and
     * is printed; a call to applyLocale fails outright.
     */
    SharedPreferences.Editor editor;
    Resources resources;
    /**
     * Keeps the activity both as activity and as the starting context; no language setup happens
     * until getView.
     */
    public HistoryListAdapter(Activity act, ArrayList<HashMap<String, String>> data)
    {
        activity = act;
        rows = data;
        context = act;
        inflater = (LayoutInflater)act
                .getSystemService(com.hj.classes.Models.ChapterInfo.label(""));
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the row map.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        View vi=view;

        // The editor is created before the language steps because setLanguage and applyLocale both
        // write through it.
        editor = activity.getSharedPreferences("", Context.MODE_PRIVATE).edit();

        preferences = activity.getSharedPreferences("", Context.MODE_PRIVATE);
        // A missing value gives null, which falls back to EMPTY next.
        language = preferences.getString(com.hj.classes.Models.ItemMeta.label(""), null);
        if (language == null) {
            language = EMPTY;
            setLanguage(EMPTY);
        }
        // Pushes the locale into the activity's own resources and stores the code under the
        // ChapterInfo.label key.
        setLanguage(language);

        // Apply actual locale
        context = applyLocale(context, language);
        // resources must come from the context that applyLocale returns, so the Hr, Min and Sec
        // strings below follow the stored language; on API N and later that is a new context.
        resources = context.getResources();

        // Only the inflate depends on view being null; the lookups below run for a new row and for
        // a recycled one alike.
        if(view == null)
            vi = inflater.inflate(R.layout.activites_list_history_row, null);
            TextView productName = (TextView)vi.findViewById(R.id.Product_name);
            TextView videoName = (TextView)vi.findViewById(R.id.Video_name);
            TextView serialKey = (TextView)vi.findViewById(R.id.Serial_key);
            LinearLayout ViewsRaw = (LinearLayout)vi.findViewById(R.id.lt5);
            LinearLayout ConsumedViewsRaw = (LinearLayout)vi.findViewById(R.id.lt4);
            LinearLayout TotalAllotedDurationRaw = (LinearLayout)vi.findViewById(R.id.lt6);
            TextView ActualViews = (TextView)vi.findViewById(R.id.Actaul_Views);
            TextView ConsumedViews = (TextView)vi.findViewById(R.id.Consumed_views);
            TextView watchDurationActaul = (TextView)vi.findViewById(R.id.watch_duration_actaul);
            TextView watchDurationConsumed = (TextView)vi.findViewById(R.id.watch_duration_consumed);
            TextView TotalAllowedDuration = (TextView)vi.findViewById(R.id.TotalAllowedDuration_);

        // A value of 1 or 2 shows both view-count rows; any other value, including the default 0
        // when nothing is stored, hides them.
        int option = preferences.getInt(com.hj.classes.Models.ChapterInfo.label(""), 0);

            if(option == 1 || option == 2){
                ViewsRaw.setVisibility(View.VISIBLE);
                ConsumedViewsRaw.setVisibility(View.VISIBLE);
            } else {
                ViewsRaw.setVisibility(View.GONE);
                ConsumedViewsRaw.setVisibility(View.GONE);
            }


            HashMap<String, String> SingleRow = new HashMap<String, String>();
            // The new map is discarded at once; SingleRow is the list's own entry at position.
            SingleRow = rows.get(position);
            String stringTotalAllowedDuration =  SingleRow.get(com.hj.classes.Models.ItemMeta.label(""));

        // A null or empty value hides the total row; any other value must parse as a long, or
        // Long.parseLong throws out of getView.
        if(stringTotalAllowedDuration != null && !stringTotalAllowedDuration.isEmpty()){
            long totalAllowedDuration = Long.parseLong(stringTotalAllowedDuration);
            if (totalAllowedDuration == 0) {
                TotalAllotedDurationRaw.setVisibility(View.GONE);
            }else{
                TotalAllotedDurationRaw.setVisibility(View.VISIBLE);
                // Format time duration in HH:MM:SS
                int totalSeconds = (int) totalAllowedDuration;
                // For example, 3725 gives hours 1, minutes (3725 % 3600) / 60 = 2 and seconds 5.
                int hours = totalSeconds / 3600;
                int minutes = (totalSeconds % 3600) / 60;
                int seconds = totalSeconds % 60;
                String formattedDurationTotal = null;
                // Leading zero units are dropped: 3725 prints hours, minutes and seconds, 125
                // prints only 2 minutes and 5 seconds, and 45 prints only seconds.
                if(hours != 0){
                    formattedDurationTotal = hours + com.hj.classes.Models.ChapterInfo.label("") + resources.getString(R.string.NewRioActivity_Hr) + com.hj.classes.Models.ItemMeta.label("") + minutes + com.hj.classes.Models.ChapterInfo.label("") + resources.getString(R.string.NewRioActivity_Min) + com.hj.classes.Models.ItemMeta.label("") + seconds + com.hj.classes.Models.ChapterInfo.label("") + resources.getString(R.string.NewRioActivity_Sec);
                }else{
                    if(minutes != 0){
                        formattedDurationTotal = minutes + com.hj.classes.Models.ItemMeta.label("") + resources.getString(R.string.NewRioActivity_Min) + com.hj.classes.Models.ChapterInfo.label("") + seconds + com.hj.classes.Models.ItemMeta.label("") + resources.getString(R.string.NewRioActivity_Sec);
                    }else{
                        formattedDurationTotal = seconds + com.hj.classes.Models.ChapterInfo.label("") + resources.getString(R.string.NewRioActivity_Sec);
                    }
                }
                TotalAllowedDuration.setText(formattedDurationTotal);
            }
        }else {
            TotalAllotedDurationRaw.setVisibility(View.GONE);
        }

            // Each field is read from the row with a key from ItemMeta.label or ChapterInfo.label;
            // a key missing from the map gives null.
            productName.setText(SingleRow.get(com.hj.classes.Models.ItemMeta.label("")));
            videoName.setText(SingleRow.get(com.hj.classes.Models.ChapterInfo.label("")));
            serialKey.setText(SingleRow.get(com.hj.classes.Models.ItemMeta.label("")));
            ActualViews.setText(SingleRow.get(com.hj.classes.Models.ChapterInfo.label("")));
            ConsumedViews.setText(SingleRow.get(com.hj.classes.Models.ItemMeta.label("")));
            String stringDurationActuall =  SingleRow.get(com.hj.classes.Models.ChapterInfo.label(""));

        // Unlike the total, a nonzero actual duration always prints all three units, so 125 shows
        // 0 hours, 2 minutes and 5 seconds; a zero, null or empty value shows a raw row value
        // instead.
        if(stringDurationActuall != null && !stringDurationActuall.isEmpty()){
            long durationActuall = Long.parseLong(stringDurationActuall);
            if(durationActuall ==0){
                watchDurationActaul.setText(SingleRow.get(com.hj.classes.Models.ItemMeta.label("")));
            }else{
                // Format time duration in HH:MM:SS
                int totalSeconds = (int) durationActuall;
                int hours = totalSeconds / 3600;
                int minutes = (totalSeconds % 3600) / 60;
                int seconds = totalSeconds % 60;

                String formattedDurationActuall = hours + com.hj.classes.Models.ChapterInfo.label("") + resources.getString(R.string.NewRioActivity_Hr) + com.hj.classes.Models.ItemMeta.label("") + minutes + com.hj.classes.Models.ChapterInfo.label("") + resources.getString(R.string.NewRioActivity_Min) + com.hj.classes.Models.ItemMeta.label("") + seconds + com.hj.classes.Models.ChapterInfo.label("") + resources.getString(R.string.NewRioActivity_Sec);
                watchDurationActaul.setText(formattedDurationActuall);
            }
        }else{
            watchDurationActaul.setText(SingleRow.get(com.hj.classes.Models.ItemMeta.label("")));
        }

            String stringDurationConsumed =  SingleRow.get(com.hj.classes.Models.ChapterInfo.label(""));

            if(stringDurationConsumed != null && !stringDurationConsumed.isEmpty()){
            // The consumed value may be fractional and must parse as a double; the nonzero case
            // rounds it to the nearest second, so 59.6 becomes 60 and prints 0 hours, 1 minute and
            // 0 seconds.
            double durationConsumedDouble = Double.parseDouble(stringDurationConsumed);
            if(durationConsumedDouble ==0){
                watchDurationConsumed.setText(SingleRow.get(com.hj.classes.Models.ItemMeta.label("")));
            }else{
            long durationConsumed = Math.round(durationConsumedDouble);
            // Format time duration in HH:MM:SS
            int totalSeconds = (int) durationConsumed;
            int hours = totalSeconds / 3600;
            int minutes = (totalSeconds % 3600) / 60;
            int seconds = totalSeconds % 60;

            String formattedDurationConsumed = hours + com.hj.classes.Models.ChapterInfo.label("") + resources.getString(R.string.NewRioActivity_Hr) + com.hj.classes.Models.ItemMeta.label("") + minutes + com.hj.classes.Models.ChapterInfo.label("") + resources.getString(R.string.NewRioActivity_Min) + com.hj.classes.Models.ItemMeta.label("") + seconds + com.hj.classes.Models.ChapterInfo.label("") + resources.getString(R.string.NewRioActivity_Sec);
            watchDurationConsumed.setText(formattedDurationConsumed);
        }
    }else{
        watchDurationConsumed.setText(SingleRow.get(com.hj.classes.Models.ItemMeta.label("")));
    }


        return vi;
    }
    /**
     * Builds a Locale from the code, stores the code through the shared editor and updates the
     * activity's resource configuration with the locale; any exception is printed and swallowed.
     */
    public void setLanguage(String language) {
        try {
            Resources resources = activity.getResources();
            locale = new Locale(language);

            editor.putString(com.hj.classes.Models.ChapterInfo.label(""), language);
            editor.apply();

            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            activity.getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sets the process-wide default locale, sets locale and layout direction on the context's
     * configuration and returns a new context created from it.
     */
    public Context createLocalizedContext(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);

        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);

        return context.createConfigurationContext(configuration);
    }
    /**
     * Used before API N: it sets the default locale, writes it into the existing resources'
     * configuration in place and returns the same context object. Layout direction is set only on
     * API 17 and later, where setLayoutDirection exists.
     */
    public Context updateLocaleLegacy(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale);
        }

        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }
    /**
     * Stores the code under the ItemMeta.label key, then takes the configuration-context path on
     * API 24 (N) and later and the in-place update on older releases.
     */
    public Context applyLocale(Context context, String languageCode) {
        editor.putString(com.hj.classes.Models.ItemMeta.label(""), languageCode);
        editor.apply();

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return createLocalizedContext(context, languageCode);
        } else {
            return updateLocaleLegacy(context, languageCode);
        }
    }
    public static final String EMPTY = "";
    /**
     * Splits milliseconds into whole hours, minutes and seconds and drops leftover milliseconds,
     * so 3,725,400 gives 1, 2 and 5. Each number is formatted with a pattern from
     * ChapterInfo.label and followed by a separator from ItemMeta.label.
     */
    public String formatDuration(long milliseconds) {
        StringBuffer buf = new StringBuffer();
        int hours = (int) (milliseconds / 3600000L);
        int minutes = (int) ((milliseconds % 3600000L) / (1000 * 60));
        int seconds = (int) (((milliseconds % 3600000L) % (1000 * 60)) / 1000);

        buf.append(String.format(com.hj.classes.Models.ChapterInfo.label(""), hours)).append(com.hj.classes.Models.ItemMeta.label(""))
                .append(String.format(com.hj.classes.Models.ChapterInfo.label(""), minutes)).append(com.hj.classes.Models.ItemMeta.label("")).append(String.format(com.hj.classes.Models.ChapterInfo.label(""), seconds))
                .append(com.hj.classes.Models.ItemMeta.label(""));

        return buf.toString();
    }
}
