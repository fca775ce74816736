/*
 * Retrofit callback for SignInActivityNopCommerceOTP that either reveals the OTP entry screen or
 * returns to the sign-in state. A successful body with a true status field makes otpScreen
 * visible. Other responses show the raw body or error text in an alert when it is non-empty. They
 * then make the sign-in button and sign-up view visible and hide the login title. A transport
 * failure shows a toast and restores the same views. onResponse and onFailure both finish by
 * hiding the progress bar.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.hj.classes.Models.ContentInfo;

class SignInOtpCallback implements Callback<String> {
    final SignInActivityNopCommerceOTP otpActivity;
    /**
     * Constant true, so these null checks never throw.
     */
    private static final boolean assertionsOff = true;

    SignInOtpCallback(SignInActivityNopCommerceOTP otpActivity) {
        this.otpActivity = otpActivity;
    }

    public void onResponse(Call<String> call, Response<String> response) {
        String responseString;
        if (response.isSuccessful()) {
            try {
                responseString = response.body();
                if ( ! assertionsOff && responseString == null) throw new AssertionError();
                JSONObject jsonObject = new JSONObject(responseString);
                // optBoolean gives false when the field is missing or not a boolean, so such
                // bodies fall into the else branch.
                boolean status = jsonObject.optBoolean(ContentInfo.decrypt(""));
                if (status) {
                    this.otpActivity.otpScreen.setVisibility(View.VISIBLE);
                } else {
                    // The alert shows the whole body text, not an extracted message.
                    if (!responseString.isEmpty()) {
                        this.otpActivity.showAlertDialog(responseString);
                    }
                    this.otpActivity.signInButton.setVisibility(View.VISIBLE);
                    this.otpActivity.signUpView.setVisibility(View.VISIBLE);
                    this.otpActivity.loginTitle.setVisibility(View.GONE);
                }
            } catch (JSONException exception) {
                exception.printStackTrace();
                this.otpActivity.signInButton.setVisibility(View.VISIBLE);
                this.otpActivity.signUpView.setVisibility(View.VISIBLE);
                this.otpActivity.loginTitle.setVisibility(View.GONE);
            }
        } else {
            String errorString;
            ResponseBody errorBody = response.errorBody();
            try {
                if ( ! assertionsOff && errorBody == null) throw new AssertionError();
                errorString = errorBody.string();
                // Empty error text shows no alert, but the views below are still restored.
                if (!errorString.isEmpty()) {
                    this.otpActivity.showAlertDialog(errorString);
                }
            } catch (Exception exception) {
                this.otpActivity.signInButton.setVisibility(View.VISIBLE);
                this.otpActivity.signUpView.setVisibility(View.VISIBLE);
                this.otpActivity.loginTitle.setVisibility(View.GONE);
                exception.printStackTrace();
            }
            // These run after the try whether or not reading the error body failed.
            this.otpActivity.signInButton.setVisibility(View.VISIBLE);
            this.otpActivity.signUpView.setVisibility(View.VISIBLE);
            this.otpActivity.loginTitle.setVisibility(View.GONE);
        }
        this.otpActivity.progressBar.setVisibility(View.INVISIBLE);
    }

    public void onFailure(Call<String> call, Throwable throwable) {
        Toast toast = Toast.makeText(this.otpActivity,
                com.hj.classes.ZoomRio.callbacks.config.ConfigStrings.decrypt(""),
                Toast.LENGTH_SHORT);
        toast.show();
        this.otpActivity.progressBar.setVisibility(View.INVISIBLE);
        this.otpActivity.signInButton.setVisibility(View.VISIBLE);
        this.otpActivity.signUpView.setVisibility(View.VISIBLE);
        this.otpActivity.loginTitle.setVisibility(View.GONE);
    }
}
