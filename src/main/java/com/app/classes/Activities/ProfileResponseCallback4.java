/*
 * Handles a ProfileActivity Retrofit request. A successful body goes to handleRegisterResponse
 * together with the key given at construction. An error status has its JSON message shown in a
 * dialog, with a decoded fallback text when the message is empty. Both response paths, and a
 * network failure, finish by hiding the progress bar.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.ContentInfo;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for a ProfileActivity request
 */
class ProfileResponseCallback4 implements Callback<String> {

    final ProfileActivity profileActivity;
    /**
     * Passed unchanged to handleRegisterResponse with each successful response.
     */
    final String key;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        String responseString;
        if (response.isSuccessful()) {
            responseString = response.body();
            profileActivity.handleRegisterResponse(responseString, key);
        } else {
            ResponseBody errorBody = response.errorBody();
            assert errorBody != null;

            try {
                responseString = errorBody.string();
                JSONObject responseJSON = new JSONObject(responseString);

                // getJSONObject throws when the nested object is missing, which lands in the catch
                // and shows no dialog. optString yields an empty string when the message field is
                // absent.
                responseJSON = responseJSON.getJSONObject(ContentInfo.decode(""));
                responseString = responseJSON.optString(LocaleHelper.decode(""));

                if (!responseString.isEmpty()) {
                    profileActivity.showMessageDialog(responseString);
                } else {
                    profileActivity.showMessageDialog(ContentInfo.decode(""));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }

        // Runs after either branch, including after a caught parse error, so the progress bar is
        // hidden whenever a response arrives.
        profileActivity.progressBar.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Failed, so show an error
        Toast.makeText(profileActivity, LocaleHelper.decode(""), Toast.LENGTH_SHORT).show();

        profileActivity.progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Constructor Method
     *
     * @param profileActivityRef Reference to ProfileActivity
     * @param newKey             The key passed on to handleRegisterResponse
     */
    ProfileResponseCallback4(ProfileActivity profileActivityRef, String newKey) {
        this.profileActivity = profileActivityRef;
        this.key = newKey;
    }
}
