/*
 * Retrofit callback for an account-page request whose success body carries two values. It stores
 * both in preferences under the same keys they were read from, applies the edit, and calls
 * submitSignUp when a network is available. A null or empty body shows a message dialog instead.
 * An error status shows the non-empty error text and hides progressBar2. A transport failure shows
 * a toast and hides the bar.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.SessionInfo;
import com.hj.classes.Models.SessionState;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MyAccountSaveCallback implements Callback<String> {
    final MyAccountPage outer;

    MyAccountSaveCallback(MyAccountPage outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String result = response.body();
                if (result != null && !result.isEmpty()) {
                    JSONObject json = new JSONObject(result);
                    // Missing keys do not skip the write: the stored values are overwritten with
                    // optString's default instead.
                    String token = json.optString(SessionInfo.decode(""));
                    String my_code = json.optString(SessionState.decode(""));
                    outer.prefsEditor.putString(SessionInfo.decode(""), token);
                    outer.prefsEditor.putString(SessionState.decode(""), my_code);
                    outer.prefsEditor.apply();
                    if (outer.isNetworkAvailable()) {
                        outer.submitSignUp();
                    }
                } else {
                    outer.showMessageDialog(SessionInfo.decode(""));
                }
            } catch (JSONException je) {
                // A JSON parse failure is only printed, so neither a dialog nor the sign-up
                // follows.
                je.printStackTrace();
            }
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String error = errorBody.string();
                if (!error.isEmpty()) {
                    outer.showMessageDialog(error);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // This sits outside the try, so the bar is hidden even when reading the error body
            // throws.
            outer.progressBar2.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(outer, SessionState.decode(""), Toast.LENGTH_SHORT).show();
        outer.progressBar2.setVisibility(View.INVISIBLE);
    }
}
