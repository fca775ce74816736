/*
 * Handles the password sign-in request and its outcomes. A transport failure shows a short toast
 * and restores the login controls. A successful response is read as JSON. If a boolean field is
 * false or missing, the controls are restored and the message is shown, mapped to a localized
 * string when it matches one of two patterns. If the field is true, an int and a string from the
 * response are saved to preferences and attemptSignIn is called when online. An HTTP error shows a
 * non-empty error body and restores the controls. The progress bar is hidden last.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.Account2;
import com.hj.classes.OvanMediaEngineOnline.PrefKeys;
import com.hj.classes.R;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SignInResponseCallback implements Callback<String> {
    private static final boolean assertionsDisabled;
    final SignInActivityNopCommercePassword signInActivity;

    static {
        assertionsDisabled = true;
    }

    SignInResponseCallback(SignInActivityNopCommercePassword signinactivittynopcommercepassword) {
        signInActivity = signinactivittynopcommercepassword;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(signInActivity
                , PrefKeys.decode("")
                , Toast.LENGTH_SHORT).show();
        signInActivity.progressBar.setVisibility(View.INVISIBLE);
        // The login and email buttons are shown and the title hidden, the same reset used on the
        // other non-success paths so the user can retry.
        signInActivity.loginButton.setVisibility(View.VISIBLE);
        signInActivity.emailButton.setVisibility(View.VISIBLE);
        signInActivity.loginTitleView.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String responseString = response.body();
                // With assertionsDisabled fixed to true, this guard never throws.
                if (!assertionsDisabled && responseString == null) {
                    throw new AssertionError();
                }
                JSONObject json = new JSONObject(responseString);
                // optBoolean gives false when the field is absent or not a boolean, so such a body
                // is treated as a rejected sign-in.
                if (!(json.optBoolean(PrefKeys.decode("")))) {
                    signInActivity.loginButton.setVisibility(View.VISIBLE);
                    signInActivity.emailButton.setVisibility(View.VISIBLE);
                    signInActivity.loginTitleView.setVisibility(View.GONE);
                    String errorMessage = json.optString(Account2.decode(""));
                    // An empty message shows no dialog, leaving only the restored controls.
                    if (!errorMessage.isEmpty()){
                        // matches() tests the whole message as a regular expression rather than a
                        // substring, and the first pattern that matches wins.
                        if (errorMessage.matches(PrefKeys.decode(""))) {
                            signInActivity.showMessageDialog(
                                    signInActivity.resources.getString(R.string.invalid_credentials)
                            );
                        } else if (errorMessage.matches(Account2.decode(""))) {
                            signInActivity.showMessageDialog(
                                    signInActivity.resources.getString(R.string.user_not_found)
                            );
                        } else {
                            signInActivity.showMessageDialog(errorMessage);
                        }
                    }
                } else {
                    // optInt yields 0 and optString an empty string for absent fields, and those
                    // defaults are saved as they are.
                    int parentId = json.optInt(PrefKeys.decode(""));
                    String login = json.optString(Account2.decode(""));
                    signInActivity.prefsEditor.putInt(PrefKeys.decode(""), parentId);
                    signInActivity.prefsEditor.putString(Account2.decode(""), login);
                    // apply() updates the in-memory preferences at once and writes to disk later,
                    // so attemptSignIn already reads the new values.
                    signInActivity.prefsEditor.apply();
                    if (signInActivity.isNetworkAvailable()) {
                        signInActivity.attemptSignIn();
                    }
                }
            } catch (JSONException ex) {
                // A body that is not valid JSON lands here and restores the login controls without
                // any message.
                ex.printStackTrace();
                signInActivity.loginButton.setVisibility(View.VISIBLE);
                signInActivity.emailButton.setVisibility(View.VISIBLE);
                signInActivity.loginTitleView.setVisibility(View.GONE);
            }
        } else {
            ResponseBody errorbody = response.errorBody();
            try {
                if (!assertionsDisabled && errorbody == null) {
                    throw new AssertionError();
                }
                String errorString = errorbody.string();
                if (!errorString.isEmpty()) {
                    signInActivity.showMessageDialog(errorString);
                }
                signInActivity.loginButton.setVisibility(View.VISIBLE);
                signInActivity.emailButton.setVisibility(View.VISIBLE);
                signInActivity.loginTitleView.setVisibility(View.GONE);
            } catch (Exception ex) {
                // Any failure while reading the error body restores the controls without a dialog.
                ex.printStackTrace();
                signInActivity.loginButton.setVisibility(View.VISIBLE);
                signInActivity.emailButton.setVisibility(View.VISIBLE);
                signInActivity.loginTitleView.setVisibility(View.GONE);
            }
        }
        signInActivity.progressBar.setVisibility(View.INVISIBLE);
    }
}
