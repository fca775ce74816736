/*
 * Retrofit callback for a SignInActivity request. A successful reply only reads the body. An HTTP
 * error body is parsed as JSON, and the message inside a nested object is shown in a dialog, with
 * a fallback text when that message is empty. The form is then reset: both password fields are
 * cleared, the login button and email view are shown and the login title is hidden. A transport
 * failure does the same reset with no message. The progress bar is hidden on the success, error
 * and failure paths.
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.ModuleDownload.DownloadStore;
import com.hj.classes.ZoomRio.common.util.FormatKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SignInCallback implements Callback<String> {
    final SignInActivity activity;

    SignInCallback(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseString = response.body();
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorString = errorBody.string();

                // Parse errorString as JSON and extract relevant information
                JSONObject errorJson = new JSONObject(errorString);

                // A missing nested object throws JSONException and skips both dialogs; optString
                // gives an empty string for a missing key, which picks the fallback.
                JSONObject messageObj = errorJson.getJSONObject(FormatKeys.decode(""));
                String errorMessage = messageObj.optString(DownloadStore.decode(""));

                if (!errorMessage.isEmpty()) {
                    activity.showMessageDialog(errorMessage);
                } else {
                    activity.showMessageDialog(FormatKeys.decode(""));
                }

            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

            // Placed after the try, so the form is reset even when the error body could not be
            // read or parsed.
            activity.confirmPasswordInput.setText("");
            activity.passwordInput.setText("");
            activity.loginButton.setVisibility(View.VISIBLE);
            activity.emailView.setVisibility(View.VISIBLE);
            activity.loginTitleView.setVisibility(View.GONE);
        }
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.confirmPasswordInput.setText("");
        activity.passwordInput.setText("");
        activity.loginButton.setVisibility(View.VISIBLE);
        activity.emailView.setVisibility(View.VISIBLE);
        activity.loginTitleView.setVisibility(View.GONE);
    }
}
