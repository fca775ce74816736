/*
 * Retrofit callback for a request whose reply is a JSON string. On success it reads an integer
 * field, and when that value is non-zero it saves a new MediaRecord with start time 1 through the
 * activity's database. On an error reply it reads the error body as JSON and takes a string from a
 * nested object. Error replies, successes and transport failures all end with the progress bar
 * hidden.
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.Models.Account2;
import com.hj.classes.Models.MediaRecord;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ContentListResponseCallback2 implements Callback<String> {

    final NewContentListActivity activity;

    ContentListResponseCallback2 (NewContentListActivity activityInstance) {
        this.activity = activityInstance;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // isSuccessful covers HTTP codes 200 to 299; for other codes the payload is in errorBody
        // rather than body.
        if (response.isSuccessful()) {
            // Valid
            try {
                String message = response.body();
                // Java asserts are normally disabled on Android, so a null body is not stopped
                // here; whatever the parse then throws is caught by the broad catch below.
                assert message != null;
                JSONObject responseObject = new JSONObject(message);
                // getInt throws JSONException when the key is missing or not numeric, which skips
                // the save; a value of 0 skips it too.
                if (responseObject
                        .getInt(PrefKeys.decode(
                                "")) != 0) {
                    MediaRecord record = new MediaRecord();
                    record.setStartTime(1L);
                    activity.database.saveRecord(record);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            // Unsuccessful response
            ResponseBody responseError = response.errorBody();
            // Only IOException and JSONException are caught here, unlike the success branch, which
            // catches every Exception.
            try {
                assert responseError != null;
                // string() reads the whole error body, and an OkHttp body can be consumed only
                // once.
                String message = responseError.string();
                JSONObject responseObject = new JSONObject(message);
                // getJSONObject throws when the named object is absent, while optString returns an
                // empty string for a missing key.
                String errorMessage = responseObject.getJSONObject(
                        Account2.decode(
                                "")).optString(
                                PrefKeys.decode(
                                        ""));
                errorMessage.isEmpty();
            } catch (IOException | JSONException ex) {
                ex.printStackTrace();
            }
        }

        // Hide progress bar
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Transport failures such as no connection or a timeout only hide the progress bar; no message
     * is shown.
     */
    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Hide progress bar
        activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
