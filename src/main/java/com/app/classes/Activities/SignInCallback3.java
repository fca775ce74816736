/*
 * Retrofit callback for the sign-in request. A successful body goes straight to
 * handleSignInResponse. An error status parses the error body as JSON and shows the nested
 * message, or a fallback, through showMessageDialog. It then clears both password fields, shows
 * the login button and email view, and hides the login title. A transport failure does the same
 * reset without a dialog. The progress bar is hidden after both response branches and on failure.
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.Models.Cell;
import com.hj.classes.Models.ProfileRecord;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SignInCallback3 implements Callback<String> {
    final SignInActivity outer;

    SignInCallback3(SignInActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseString = response.body();
            outer.handleSignInResponse(responseString);
        } else {
            ResponseBody errorBody = response.errorBody();
            assert errorBody != null;
            try {
                String responseError = errorBody.string();
                JSONObject jObjError = new JSONObject(responseError);
                // getJSONObject throws when the nested object is absent, which lands in the catch,
                // so no dialog appears, but the form reset below still runs.
                String errorMessage = jObjError.getJSONObject(ProfileRecord.decode("")).optString(Cell.decode(""));
                if (!errorMessage.isEmpty()) {
                    outer.showMessageDialog(errorMessage);
                } else {
                    outer.showMessageDialog(ProfileRecord.decode(""));
                }
            } catch (IOException | JSONException io) {
                io.printStackTrace();
            }

            // This runs after the try/catch, so the form is reset even when the error body cannot
            // be read or parsed.
            outer.confirmPasswordInput.setText("");
            outer.passwordInput.setText("");
            outer.loginButton.setVisibility(View.VISIBLE);
            outer.emailView.setVisibility(View.VISIBLE);
            outer.loginTitleView.setVisibility(View.GONE);
        }

        outer.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        outer.progressBar.setVisibility(View.INVISIBLE);
        outer.loginButton.setVisibility(View.VISIBLE);
        outer.confirmPasswordInput.setText("");
        outer.passwordInput.setText("");
        outer.emailView.setVisibility(View.VISIBLE);
        outer.loginTitleView.setVisibility(View.GONE);
    }
}
