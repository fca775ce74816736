/*
 * Handles a profile request and keeps the request URL it was built with. A successful body is
 * passed with that URL to handleRegisterResponse, and the method returns without touching the
 * progress bar. An error status shows the server's nested message or a generic service-error text
 * and then hides the bar. A transport failure only hides the bar, with no message.
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.Models.TrackTags;
import com.hj.classes.R;
import com.hj.classes.TheoryPapers.TouchUtils.DeveloperOptionKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProfileActivityCallback implements Callback<String> {
    final ProfileActivity activity;
    /**
     * The URL given at construction, passed unchanged to handleRegisterResponse.
     */
    final String url;

    ProfileActivityCallback(ProfileActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()){
            String server_response = response.body();
            assert server_response != null;
            activity.handleRegisterResponse(url, server_response);
            return;
        }else{
            ResponseBody body = response.errorBody();
            try {
                assert body != null;
                String server_response = body.string();
                JSONObject jsonObject = new JSONObject(server_response);
                // A missing key throws JSONException, which is printed and skips the dialog, yet
                // the progress bar below is still hidden.
                JSONObject obj2 = jsonObject.getJSONObject(DeveloperOptionKeys.decode(""));
                String msg = obj2.optString(TrackTags.decode(""));
                if (!msg.isEmpty()){
                    activity.showMessageDialog(msg);
                }else {
                    activity.showMessageDialog(activity.resources.getString(R.string.MainActivity_Error_In_Service));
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
    }
}
