/*
 * Retrofit callback for MainActivity's string request. A successful body is passed to fetchRecord.
 * An error body is parsed for a server message, which is shown through showMessageDialog2 with a
 * generic fallback. A transport failure shows a toast. The activity's progress bar is hidden after
 * both kinds of outcome.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.UserProfile;
import com.hj.classes.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainResponseCallback implements Callback<String> {
    final MainActivity activity;

    MainResponseCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseData = response.body();
            activity.fetchRecord(responseData);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                JSONObject jsonObject = new JSONObject(errorBody.string());

                // getJSONObject throws JSONException if the nested object is absent, and that
                // exception is caught below. optString yields an empty string for a missing
                // message, which selects the fallback text.
                String message = jsonObject.getJSONObject(UserProfile.decode(""))
                        .optString(StringDecoder.decode(""));

                if (!message.isEmpty())
                    activity.showMessageDialog2(message);
                else
                    activity.showMessageDialog2(activity.resources.getString(R.string.MainActivity_Error_In_Service));

            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
        // This runs after both branches, including after a caught read or parse error, so the bar
        // is hidden whatever the reply held.
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity, activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        // Failure hides the bar too, matching onResponse.
        activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
