/*
 * Retrofit callback for the content-list request of NewContentListActivity. A successful body goes
 * to the activity's handleResponse. An error body is parsed as JSON to pull a message from a
 * nested object; that message is shown if it is non-empty, and a fallback message is shown
 * otherwise. On network failure the callback stores a date computed from a preference offset and
 * shows the items kept on the device. The progress bar is hidden in both callbacks.
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.Models.ImageInfo;
import com.hj.classes.ModuleDownload.DownloadStore2;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NewContentListCallback2 implements Callback<String> {

    NewContentListCallback2(NewContentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseString = response.body();
            assert responseString !=null;

            activity.handleResponse(responseString);

        } else {
            ResponseBody errorBody = response.errorBody();

            try {
                assert errorBody != null;
                String errorString = errorBody.string();


                // A body that is not JSON, or that lacks the nested object, throws JSONException.
                // That exception is only printed, so no message appears, but the progress bar
                // below is still hidden.
                JSONObject jObjError = new JSONObject(errorString);
                JSONObject jObjError1 = jObjError.getJSONObject(ImageInfo.decode(""));
                String parsedString = jObjError1.optString(DownloadStore2.decode(""));

                if (!parsedString.isEmpty()) {
                    activity.showMessage(parsedString);
                } else {
                    activity.showMessage(ImageInfo.decode(""));
                }

            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }

        activity.progressBar.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.progressBar.setVisibility(View.INVISIBLE);

        // The offset defaults to 7 when nothing is stored. With that default, a failure today
        // saves the date seven days later, formatted with the pattern given to SimpleDateFormat.
        int sign = activity.prefs.getInt(DownloadStore2.decode(""), 7);

        // Stores the date that lies the stored number of days ahead
        SimpleDateFormat formatter = new SimpleDateFormat(ImageInfo.decode(""));
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, sign);
        Date date = c.getTime();
        String output = formatter.format(date);
        activity.prefsEditor.putString(DownloadStore2.decode(""), output);
        activity.prefsEditor.apply();
        activity.showStoredItems();

    }

    final NewContentListActivity activity;

}
