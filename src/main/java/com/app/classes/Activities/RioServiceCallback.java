/*
 * Handles Retrofit responses for NewRioActivity. The HTTP status goes into the attempts field on
 * both success and error. A successful body is passed to saveQuery, and an error body's nested
 * JSON message is shown with showMessageDialog. Network failures only show a toast.
 */
package com.app.classes.Activities;

import android.widget.Toast;

import com.hj.classes.ModuleDownload.DownloadStore;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.DisplayNameStrings;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for requests made by NewRioActivity
 */
class RioServiceCallback implements Callback<String> {

    final NewRioActivity activity;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        String responseString;
        if (response.isSuccessful()) {
            responseString = response.body();
            // attempts receives the HTTP status code here, not a count, and is set before
            // saveQuery runs.
            activity.attempts = response.code();
            activity.saveQuery(responseString);
        } else {
            ResponseBody errorBody = response.errorBody();
            assert errorBody != null;

            try {
                // The code is stored before the body is read, so attempts holds the status even
                // when the parsing below fails.
                activity.attempts = response.code();
                responseString = errorBody.string();
                JSONObject responseJSON = new JSONObject(responseString);

                // A missing nested object throws JSONException and no dialog appears, while an
                // empty message falls back to the generic service error string.
                responseJSON = responseJSON.getJSONObject(DownloadStore.decode(""));
                responseString = responseJSON.optString(DisplayNameStrings.decode(""));

                if (!responseString.isEmpty()) {
                    activity.showMessageDialog(responseString);
                } else {
                    activity.showMessageDialog(activity.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Failed, so show an error
        Toast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }

    /**
     * Constructor Method
     *
     * @param newRioActivity Reference to NewRioActivity
     */
    RioServiceCallback(NewRioActivity newRioActivity) {
        this.activity = newRioActivity;
    }
}
