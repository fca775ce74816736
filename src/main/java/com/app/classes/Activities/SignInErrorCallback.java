package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.MetricsRecord;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.DisplayNameStrings;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SignInErrorCallback implements Callback<String> {
    final SignInActivity activity;

    SignInErrorCallback(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseString = response.body();
            // Handle the response string
            activity.handleResponse(responseString);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorString = errorBody.string();
                JSONObject errorJson = new JSONObject(errorString);

                JSONObject messageObj = errorJson.getJSONObject(MetricsRecord.decode(""));
                String errorMessage = messageObj.optString(DisplayNameStrings.decode(""));

                if (!errorMessage.isEmpty()) {
                    activity.showErrorMessage(errorMessage);
                } else {
                    activity.showErrorMessage(MetricsRecord.decode(""));
                }

            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

            activity.usernameField.setText("");
            activity.passwordField.setText("");
            activity.loginButton.setVisibility(View.VISIBLE);
            activity.registerButton.setVisibility(View.VISIBLE);
            activity.errorView.setVisibility(View.GONE);
        }
        activity.progressView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity, DisplayNameStrings.decode(""), Toast.LENGTH_SHORT).show();
        activity.progressView.setVisibility(View.INVISIBLE);
        activity.loginButton.setVisibility(View.VISIBLE);
        activity.usernameField.setText("");
        activity.passwordField.setText("");
        activity.registerButton.setVisibility(View.VISIBLE);
        activity.errorView.setVisibility(View.GONE);
    }
}
