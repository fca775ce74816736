/*
 * Handles the response of a profile request. On success it parses the body and calls generateToken
 * only when a numeric field is nonzero and the network is available. An empty body shows a message
 * instead. An error response shows the raw error body text. A network failure shows a short toast.
 */
package com.app.classes.Activities;

import android.widget.Toast;
import android.view.View;

import com.hj.classes.Models.Message2;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProfileResponseCallback6 implements Callback<String> {
    private static final boolean assertionsDisabled = true;
    final ProfileActivity activity;

    ProfileResponseCallback6(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String body = response.body();
                // A null or empty body stops here with a message, before any JSON parsing.
                if (body == null || body.isEmpty()) {
                    this.activity.showMessageDialog(Message2.decodeText(""));
                    return;
                }
                JSONObject obj = new JSONObject(body);
                // optInt returns 0 for a missing or non-numeric field, so such a body also ends
                // the call without a token request.
                if (obj.optInt(PrefKeys.decode("")) == 0) {
                    return;
                }
                // On the success path the progress bar is not hidden here. generateToken runs only
                // when the network check passes.
                if (activity.isNetworkAvailable()) {
                    this.activity.generateToken();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                if (!assertionsDisabled && errorBody == null) {
                    throw new AssertionError();
                }
                String error = errorBody.string();
                // The whole error body is shown as text, without JSON parsing. An empty body shows
                // nothing.
                if (!error.isEmpty()) {
                    this.activity.showMessageDialog(error);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // The progress bar is hidden only in this error branch and in onFailure.
            this.activity.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.activity, PrefKeys.decode(""), 0).show();
        this.activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
