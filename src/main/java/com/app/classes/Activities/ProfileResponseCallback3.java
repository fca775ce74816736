/*
 * Handles the Retrofit reply for a ProfileActivity request. A successful body goes to
 * handleLoginResponse. An error body is parsed as JSON, and the message read from a nested object
 * is shown in a dialog, or a service-error string resource when that message is empty. A transport
 * failure shows a short toast, and both callbacks end by hiding the progress bar.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.SessionState;
import com.hj.classes.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProfileResponseCallback3 implements retrofit2.Callback<String> {
final ProfileActivity profileActivity;
    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseMessage = response.body();
            profileActivity.handleLoginResponse(responseMessage);
        } else {
            ResponseBody responseBody = response.errorBody();
            try {
                assert responseBody != null;
                String errorVt = responseBody.string();
                JSONObject errorJson = new JSONObject(errorVt);
                // getJSONObject throws JSONException if the outer key is absent, while optString
                // returns an empty string for a missing inner key, which picks the resource
                // fallback below.
                String errorMessage = errorJson.getJSONObject(SessionState.decodeKey("")).optString(RootUtil.decode(""));
                if (!errorMessage.isEmpty()) {
                    profileActivity.showMessageDialog(errorMessage);
                } else {
                    profileActivity.showMessageDialog(profileActivity.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                // A body that cannot be read or parsed shows no dialog, yet the progress bar is
                // still hidden below.
                e.printStackTrace();
            }
        }
        profileActivity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(profileActivity, profileActivity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        profileActivity.progressBar.setVisibility(View.INVISIBLE);
    }

    ProfileResponseCallback3(ProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }
}
