/*
 * Retrofit callback for a request made by the audio player activity. Both response branches record
 * the HTTP status in the activity's resultCode. A successful body goes to handleResponse. An error
 * body is parsed as JSON for a nested message to show, with a generic service error as the
 * fallback. A network failure only shows a short toast and leaves resultCode unchanged.
 */
package com.app.classes.Activities;

import android.widget.Toast;

import com.hj.classes.Models.ProfileInfo;
import com.hj.classes.Models.Timing;
import com.hj.classes.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NewRioAudioCallback2 implements Callback<String> {

    @Override
    public void onFailure(Call<String> call, Throwable throwable) {
        Toast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }

    NewRioAudioCallback2(NewRioActivity_Audio activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        if (response.isSuccessful()) {
            String responseString = response.body();
            activity.resultCode = response.code();

            activity.handleResponse(responseString);

        } else {
            ResponseBody errorBody = response.errorBody();

            try {
                assert errorBody != null;
                // Set before the body is read, so the status is kept even if reading or parsing
                // then throws.
                activity.resultCode = response.code();
                String errorString = errorBody.string();


                JSONObject jObjError = new JSONObject(errorString);
                JSONObject jObjError1 = jObjError.getJSONObject(ProfileInfo.decode(""));
                String parsedString = jObjError1.optString(Timing.decode(""));

                if (!parsedString.isEmpty()) {
                    activity.showMessage(parsedString);
                } else {
                    activity.showMessage(activity.resources.getString(R.string.MainActivity_Error_In_Service));
                }

            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

    final NewRioActivity_Audio activity;

}
