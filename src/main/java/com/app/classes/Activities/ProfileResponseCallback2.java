/*
 * Handles the Retrofit result of a ProfileActivity request with a String body. A successful
 * response passes the body to handleProfileImageResponse. An HTTP error hides dialogProgressBar,
 * reads the error body as JSON and shows a nested message, or a generic service error when that
 * message is empty. A transport failure shows a short toast and hides the progress bar. On success
 * the progress bar is left to the host.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.Cell;
import com.hj.classes.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for a ProfileActivity request.
 */
class ProfileResponseCallback2 implements Callback<String> {
    
    final ProfileActivity host;
    
    ProfileResponseCallback2(ProfileActivity host) {
        this.host = host;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // isSuccessful is true for HTTP status codes 200 to 299.
        if (response.isSuccessful()) {
            // The body can be null, for example on a 204 response, and is passed on as it is.
            String body = response.body();
            this.host.handleProfileImageResponse(body);
        } else {
            this.host.dialogProgressBar.setVisibility(View.INVISIBLE);
            ResponseBody errorBody = response.errorBody();

            try {
                assert errorBody != null;
                // string() reads and consumes the whole error body, so it can only be read once.
                String errorText = errorBody.string();
                String message;

                JSONObject errorJson = new JSONObject(errorText);
                // getJSONObject throws JSONException when the outer key is missing, while
                // optString returns "" when the inner key is missing. For example, an object under
                // the outer key holding "Invalid coupon" as the inner value shows "Invalid
                // coupon".
                message = errorJson.getJSONObject(Cell.jsonKey("")).optString(Cell.jsonKey(""));
                if (!message.isEmpty()) {
                    this.host.showMessageDialog(message);
                } else {
                    this.host.showMessageDialog(
                            this.host.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                // A read or parse failure is only printed, so the progress bar stays hidden and no
                // dialog appears.
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Called for network or conversion failures rather than HTTP error codes; the toast uses
        // the short duration.
        Toast.makeText(
                this.host,
                this.host.resources.getString(R.string.MainActivity_An_Error_Occurred),
                Toast.LENGTH_SHORT
        ).show();
        this.host.dialogProgressBar.setVisibility(View.INVISIBLE);
    }
}
