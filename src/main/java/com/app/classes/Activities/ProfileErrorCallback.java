/*
 * Handles the response of a profile request. On an error response it parses the JSON error body
 * and shows its message, or a fallback message when the field is empty. The progress bar is hidden
 * after every response and on network failure.
 */
package com.app.classes.Activities;

import com.hj.classes.Models.TrackList;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.view.View;

class ProfileErrorCallback implements Callback<String> {
    private static final boolean assertionsDisabled = true;
    final ProfileActivity activity;

    ProfileErrorCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseString = response.body();
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                // assertionsDisabled is declared true, so this guard never throws.
                if (!assertionsDisabled && errorBody == null) {
                    throw new AssertionError();
                }
                // getJSONObject throws when the nested key is absent. The catch below then prints
                // the trace and shows no dialog.
                JSONObject jsonObject = new JSONObject(errorBody.string()).getJSONObject(TrackList.decode(""));
                String error = jsonObject.optString(RootUtil.decode(""));
                // optString returns an empty string for a missing field, so an absent message
                // takes the fallback branch.
                if (!error.isEmpty()) {
                    this.activity.showMessageDialog(error);
                } else {
                    this.activity.showMessageDialog(TrackList.decode(""));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
        // This line sits outside the if/else, so it runs for both successful and error responses.
        this.activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
