/*
 * Handles the Retrofit String response for the audio activity. On success it stores the HTTP
 * status in resultCode and passes the body to handleQueryResponse. On an error status it also
 * stores the code, then takes a message out of the JSON error body and shows it in a dialog. A
 * network failure only shows a toast.
 */
package com.app.classes.Activities;

import android.widget.Toast;

import com.hj.classes.Models.ModelStrings;
import com.hj.classes.R;
import com.hj.classes.TheoryPapers.Utils.ContentDescriptionActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for requests made by NewRioActivity_Audio
 */
class AudioServiceCallback implements Callback<String> {

    final NewRioActivity_Audio activity;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        String responseString;
        if (response.isSuccessful()) {
            responseString = response.body();
            // The status is stored first, so resultCode already holds this response's code when
            // handleQueryResponse runs.
            activity.resultCode = response.code();
            activity.handleQueryResponse(responseString);
        } else {
            ResponseBody errorBody = response.errorBody();
            assert errorBody != null;

            try {
                activity.resultCode = response.code();
                responseString = errorBody.string();
                // The error body must hold a nested JSON object. getJSONObject throws
                // JSONException when that key is missing, while optString returns an empty string,
                // which falls through to the generic service error.
                JSONObject responseJSON = new JSONObject(responseString);

                responseJSON = responseJSON.getJSONObject(ModelStrings.decode(""));
                responseString = responseJSON.optString(ContentDescriptionActivity.decode(""));

                if (!responseString.isEmpty()) {
                    activity.showMessageDialog(responseString);
                } else {
                    activity.showMessageDialog(activity.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                // An unreadable or non-JSON error body is only logged, and no dialog is shown in
                // that case.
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
     * @param newRioActivityAudio Reference to NewRioActivity_Audio
     */
    AudioServiceCallback(NewRioActivity_Audio newRioActivityAudio) {
        this.activity = newRioActivityAudio;
    }
}
