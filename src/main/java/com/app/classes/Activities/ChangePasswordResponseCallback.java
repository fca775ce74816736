/*
 * Handles the server reply to a password change request. On an error status it reads a message
 * from a nested JSON object in the error body and shows it in the activity's dialog, with a fixed
 * fallback text when the message is empty; a network failure shows a short toast instead.
 */
package com.app.classes.Activities;

import android.widget.Toast;
import android.view.View;

import com.hj.classes.Models.BookingItem;
import com.hj.classes.Network.StreamUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ChangePasswordResponseCallback implements Callback<String> {
    final ChangePasswordActivity activity;

    ChangePasswordResponseCallback(ChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (!response.isSuccessful()) {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                // getJSONObject throws JSONException when the nested object is missing, which
                // skips both dialogs. optString returns an empty string when only the inner key is
                // absent.
                String optString = new JSONObject(errorBody.string()).getJSONObject(StreamUtils.decode("")).optString(BookingItem.decode(""));
                if (!optString.isEmpty()) {
                    this.activity.showDialog(optString);
                } else {
                    this.activity.showDialog(StreamUtils.decode(""));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs after both successful and error replies, even when parsing failed, so the spinner
        // is cleared once any response arrives.
        this.activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable th) {
        Toast.makeText(this.activity, BookingItem.decode(""), 0).show();
        this.activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
