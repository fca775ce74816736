/*
 * Handles the Retrofit reply to an OTP sign-in request. A successful JSON reply whose flag is true
 * stores a resend count on the activity, saves a user key to shared preferences and sends the OTP.
 * Otherwise the raw reply is shown and the sign-in controls are restored. An error reply shows its
 * raw body, and a transport failure shows a toast. Restoring means showing the sign-in button and
 * sign-up view and hiding the login title; onResponse ends by hiding the progress bar.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.DeviceRecord;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class OtpSignInCallback implements Callback<String> {

    final SignInActivityNopCommerceOTP activity;

    OtpSignInCallback(SignInActivityNopCommerceOTP activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String raw = response.body();
                JSONObject jsonObject = new JSONObject(raw);
                // optBoolean treats a missing flag as false.
                if (jsonObject.optBoolean(RootUtil.decode(""))) {
                    activity.resendCount = jsonObject.optInt(DeviceRecord.decode(""));
                    String userKey = jsonObject.optString(RootUtil.decode(""));
                    activity.prefsEditor.putString(DeviceRecord.decode(""), userKey);
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background.
                    activity.prefsEditor.apply();
                    activity.sendOtp();
                } else {
                    if (!raw.isEmpty()) {
                        // The whole raw reply text, not one field of it, is shown in the dialog.
                        activity.showAlertDialog(raw);
                    }
                    activity.signInButton.setVisibility(View.VISIBLE);
                    activity.signUpView.setVisibility(View.VISIBLE);
                    activity.loginTitle.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                // Malformed JSON restores the sign-in controls without showing any message.
                activity.signInButton.setVisibility(View.VISIBLE);
                activity.signUpView.setVisibility(View.VISIBLE);
                activity.loginTitle.setVisibility(View.GONE);
                e.printStackTrace();
            }
        } else {
            ResponseBody errorBody = response.errorBody();
            String errorJson = null;
            try {
                assert errorBody != null;
                errorJson = errorBody.string();
                // An empty error body shows no dialog, but the controls are still restored below.
                if (!errorJson.isEmpty()) {
                    activity.showAlertDialog(errorJson);
                }
            } catch (Exception e) {
                activity.signInButton.setVisibility(View.VISIBLE);
                activity.signUpView.setVisibility(View.VISIBLE);
                activity.loginTitle.setVisibility(View.GONE);
                e.printStackTrace();
            }
            // Runs after the try/catch, so the controls return on every error reply, even when the
            // catch already restored them.
            activity.signInButton.setVisibility(View.VISIBLE);
            activity.signUpView.setVisibility(View.VISIBLE);
            activity.loginTitle.setVisibility(View.GONE);
        }
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // onFailure covers transport errors where no response exists; the progress bar is hidden
        // here because onResponse never runs.
        Toast.makeText(activity, RootUtil.decode(""), Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.signInButton.setVisibility(View.VISIBLE);
        activity.signUpView.setVisibility(View.VISIBLE);
        activity.loginTitle.setVisibility(View.GONE);
    }
}
