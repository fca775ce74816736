/*
 * Retrofit callback that reports a request's outcome to DownloadController2. Both response
 * branches first store the HTTP status in owner.responseCode, so the controller holds the latest
 * reply's code. On success the body goes to onRatingResponse. An error body is parsed for a nested
 * message and shown with showMessage, with the service-error string as fallback when the message
 * is empty. A network failure shows a short toast instead.
 */
package com.hj.classes.ModuleDownload;

import android.widget.Toast;

import com.hj.classes.AppConstants;
import com.hj.classes.R;
import com.hj.classes.Models.Account;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResponseCallback implements Callback<String> {
    final DownloadController2 owner;

    ResponseCallback(DownloadController2 owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseBString = response.body();
            owner.responseCode = response.code();
            owner.onRatingResponse(responseBString);

        } else {
            ResponseBody responseBody = response.errorBody();
            try {
                assert responseBody != null;
                owner.responseCode = response.code();

                String errorResponse = responseBody.string();
                String message;

                // A malformed body or missing nested object throws JSONException, which is caught
                // below, so the controller gets the status code but no message.
                JSONObject errorObject = new JSONObject(errorResponse).getJSONObject(Account.decode(""));

                message = errorObject.optString(AppConstants.decode(""));
                if (!message.isEmpty()) {
                    owner.showMessage(message);
                } else {
                    owner.showMessage(owner.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(owner.activity, owner.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
