/*
 * Handles the Retrofit response of the sign-in request. A successful response passes its body to
 * importRecords. An error response reads a message from a nested JSON object in the error body,
 * shows it, and resets the form for another try. A failed call resets the form without a message.
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.Models.ModelStrings;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingUiStrings;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SignInCallback2 implements Callback<String> {
    final SignInActivity owner;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String body = response.body();
            owner.importRecords(body);
        } else {
            ResponseBody errorBody = response.errorBody();

            try {
                assert errorBody != null;
                // string() reads the whole body and can throw IOException. A body that is not
                // JSON, or that lacks the nested object, throws JSONException. In either case no
                // dialog is shown.
                String errorMessageBody = errorBody.string();
                JSONObject jsonObject = new JSONObject(errorMessageBody);
                String errorMessage = jsonObject
                        .getJSONObject(ModelStrings.decode(""))
                        .optString(MeetingUiStrings.decode(""));
                if (!errorMessage.isEmpty()) {
                    owner.showMessageDialog(errorMessage);
                } else {
                    owner.showMessageDialog(ModelStrings.decode(""));
                }

            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            // Clearing both password fields and showing the login button and email view again
            // returns the form to an editable state after a rejected sign-in.
            owner.confirmPasswordInput.setText("");
            owner.passwordInput.setText("");
            owner.loginButton.setVisibility(View.VISIBLE);
            owner.emailView.setVisibility(View.VISIBLE);
            owner.progressBar.setVisibility(View.GONE);
        }
        // This runs after the GONE above on the error path, so the bar ends INVISIBLE there, while
        // in onFailure it ends GONE.
        owner.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        owner.progressBar.setVisibility(View.INVISIBLE);
        owner.confirmPasswordInput.setText("");
        owner.passwordInput.setText("");
        owner.loginButton.setVisibility(View.VISIBLE);
        owner.emailView.setVisibility(View.VISIBLE);
        owner.progressBar.setVisibility(View.GONE);
    }

    SignInCallback2(SignInActivity signInActivity) {
        this.owner = signInActivity;
    }
}
