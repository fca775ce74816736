/*
 * Handles the reply to the request that fills ContentListActivity1's content list. A successful
 * body goes to downloadContentList. An HTTP error body is read as JSON and the message inside a
 * nested object is shown in an info dialog, or the generic service-error text when that message is
 * empty. A transport failure writes a formatted next-day date into the activity's preferences and
 * calls refreshLists.
 */
package com.hj.classes.ModuleDownload;

import com.hj.classes.Models.BookInfo;
import com.hj.classes.Models.TrackList;
import com.hj.classes.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.view.View;

class ContentCallback implements Callback<String> {
    final ContentListActivity1 activity;

    ContentCallback(ContentListActivity1 contentListActivity1) {
        this.activity = contentListActivity1;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String body = response.body();
            assert body != null;
            // This early return skips the loadingBar hide at the end of the method, so on success
            // the bar is left as it was.
            this.activity.downloadContentList(body);
            return;
        }
        ResponseBody errorBody = response.errorBody();
        try {
            assert errorBody != null;
            String string = new JSONObject(errorBody.string())
                    .getJSONObject(BookInfo.decode(""))
                    .optString(TrackList.decode(""));
            // optString yields an empty string for a missing key, so an absent message falls
            // through to the generic service-error text.
            if (!string.isEmpty()) {
                this.activity.showInfoDialog(string);
            } else {
                ContentListActivity1 contentListActivity1 = this.activity;
                contentListActivity1.showInfoDialog(contentListActivity1.resources.getString(R.string.MainActivity_Error_In_Service));
            }
        } catch (IOException | JSONException e) {
            // An error body that cannot be read or parsed is only logged and no dialog appears,
            // but the loading bar is still hidden below.
            e.printStackTrace();
        }
        this.activity.loadingBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable th) {
        this.activity.loadingBar.setVisibility(View.INVISIBLE);
        this.activity.prefs.getInt(BookInfo.decode(""), 7);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(TrackList.decode(""), Locale.ENGLISH);
        // Stores tomorrow's date
        Calendar instance = Calendar.getInstance();
        // Field 5 is Calendar.DATE, so one day is added with month rollover: a failure on the 31st
        // stores the 1st of the next month.
        instance.add(5, 1);
        String format = simpleDateFormat.format(instance.getTime());
        this.activity.prefsEditor.putString(BookInfo.decode(""), format);
        this.activity.prefsEditor.apply();
        this.activity.refreshLists();
    }
}
