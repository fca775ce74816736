/*
 * Retrofit callback for a SignInActivity login request. A successful body goes to
 * applyLoginResponse. An HTTP error body is parsed as JSON, and the message inside a nested object
 * is shown in a dialog, with a MetricsRecord.decode fallback when that message is empty. The form
 * is then reset: both password fields are cleared, the login button and email view are shown and
 * the login title is hidden. A transport failure shows a toast and does the same reset. The
 * progress bar is hidden on all three paths.
 */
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
            activity.applyLoginResponse(responseString);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorString = errorBody.string();
                JSONObject errorJson = new JSONObject(errorString);

                // The object key comes from MetricsRecord.decode and the message key from
                // DisplayNameStrings.decode. A missing object throws and no dialog appears, while
                // a missing message key yields an empty string and the fallback.
                JSONObject messageObj = errorJson.getJSONObject(MetricsRecord.decode(""));
                String errorMessage = messageObj.optString(DisplayNameStrings.decode(""));

                if (!errorMessage.isEmpty()) {
                    activity.showMessageDialog(errorMessage);
                } else {
                    activity.showMessageDialog(MetricsRecord.decode(""));
                }

            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

            // Runs after the try, so a bad or unreadable error body still leaves the form ready
            // for another attempt.
            activity.confirmPasswordInput.setText("");
            activity.passwordInput.setText("");
            activity.loginButton.setVisibility(View.VISIBLE);
            activity.emailView.setVisibility(View.VISIBLE);
            activity.loginTitleView.setVisibility(View.GONE);
        }
        // Also runs on success, after applyLoginResponse has returned.
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity, DisplayNameStrings.decode(""), Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.loginButton.setVisibility(View.VISIBLE);
        activity.confirmPasswordInput.setText("");
        activity.passwordInput.setText("");
        activity.emailView.setVisibility(View.VISIBLE);
        activity.loginTitleView.setVisibility(View.GONE);
    }
}
