/*
 * Retrofit callback for a profile request made by ProfileActivity. A successful body is handed to
 * loadCustomerItems. An error body is parsed as JSON, a message is read from a nested object and
 * shown in a dialog. On an error response or a failed call, the progress bar is hidden.
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.Models.ErrorFieldNames;
import com.hj.classes.util.ErrorTexts;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProfileResponseCallback implements Callback<String> {
    final ProfileActivity activity;

    ProfileResponseCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String profileJson = response.body();
            activity.loadCustomerItems(profileJson);
        } else {
            ResponseBody errorBody = response.errorBody();

            try {
                assert errorBody != null;
                String errorResponse = errorBody.string();
                JSONObject errorJson = new JSONObject(errorResponse);
                // getJSONObject throws if the nested object is missing, and then no dialog
                // appears. optString returns an empty string for a missing field, which leads to
                // the fixed fallback text.
                JSONObject errorObject = errorJson.getJSONObject(ErrorTexts.value(""));
                String errorMessage = errorObject.optString(ErrorFieldNames.value(""));

                if (!errorMessage.isEmpty()) {
                    activity.showMessageDialog(errorMessage);
                } else {
                    activity.showMessageDialog(ErrorTexts.value(""));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

            // This runs whether or not parsing succeeded, so the progress bar is cleared on every
            // error response.
            activity.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable throwable) {
        // A network or conversion failure only hides the progress bar; no message is shown.
        activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
