/*
 * Retrofit callback for a profile activity request. A non-empty JSON body has two fields read with
 * optString and stored through the activity's preferences editor, and then registerUser runs if
 * the network is available. A null or empty body shows a message dialog instead. An error response
 * shows its raw body text in a dialog when non-empty and hides the progress bar.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.MediaInfo;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProfileResponseCallback5 implements Callback<String> {
    private static final boolean assertionsDisabled;
    final ProfileActivity outer;

    static {
        assertionsDisabled = true;
    }

    ProfileResponseCallback5(ProfileActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String jsonString = response.body();
                // A null or empty body skips parsing, because new JSONObject on an empty string
                // throws JSONException.
                if (jsonString == null || jsonString.isEmpty()) {
                    outer.showMessageDialog(MediaInfo.decode(""));
                } else {
                    JSONObject json = new JSONObject(jsonString);
                    // optString returns an empty string for a missing key, so absent fields are
                    // stored as empty strings instead of failing.
                    String generatedString = json.optString(MediaInfo.decode(""));
                    String clientId = json.optString(LocaleHelper.decode(""));
                    outer.editor.putString(MediaInfo.decode(""), generatedString);
                    outer.editor.putString(LocaleHelper.decode(""), clientId);
                    // apply updates the in-memory preferences at once and writes them to disk in
                    // the background.
                    outer.editor.apply();
                    if (outer.isNetworkAvailable()) {
                        outer.registerUser();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                if (!assertionsDisabled && errorBody == null) {
                    throw new AssertionError();
                } else {
                    String responseData = errorBody.string();
                    if (!responseData.isEmpty()) {
                        outer.showMessageDialog(responseData);
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // Only the error path hides the progress bar here; on success it is left as it was.
            outer.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(outer, LocaleHelper.decode(""), Toast.LENGTH_SHORT).show();
        outer.progressBar.setVisibility(View.INVISIBLE);
    }
}
