/*
 * Retrofit callback for ProfileActivity's profile request. A successful body goes to
 * handleProfileData, and the method returns early without touching the progress bar. An HTTP error
 * body is parsed as JSON, and the string under a key inside a nested object is shown in a message
 * dialog. When that string is empty, a TrackList.decode fallback is shown instead. A transport
 * failure shows a toast. Both failure paths hide the progress bar.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.Message2;
import com.hj.classes.Models.TrackList;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProfileCallback2 implements Callback<String> {
    final ProfileActivity activity;

    ProfileCallback2(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String body = response.body();
            activity.handleProfileData(body);
            return;
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorString = errorBody.string();
                JSONObject jsonObject = new JSONObject(errorString);
                // getJSONObject throws if the nested object is missing, which skips both dialogs;
                // optString returns an empty string for a missing key, which selects the fallback
                // text.
                String message = jsonObject.getJSONObject(TrackList.decode("")).optString(Message2.decode(""));
                if (!message.isEmpty()) {
                    activity.showMessageDialog(message);
                } else {
                    activity.showMessageDialog(TrackList.decode(""));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity, Message2.decode(""), Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
