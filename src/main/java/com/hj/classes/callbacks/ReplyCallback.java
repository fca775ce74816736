/*
 * Retrofit callback for a string request whose result goes to the fragment's general response
 * processor. On success, the body is stored in the fragment's shared response field and passed to
 * processResponse. An HTTP error body is parsed as JSON for a nested message that is shown as an
 * alert, with fixed fallback text when the message is empty. A transport failure shows a toast.
 * Both error paths hide the loading indicator.
 */
package com.hj.classes.callbacks;

import android.widget.Toast;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.hj.classes.storage.CryptoUtils;

class ReplyCallback implements Callback<String> {
    final ContentFragment owner;

    ReplyCallback(ContentFragment parent) {
        owner = parent;

    }

    @Override
    public void onResponse(Call < String > call, Response < String > response) {
        ResponseBody errorBody;
        if (response.isSuccessful()) {
            // Response is successful
            owner.response = response.body();
            // Handle the response as needed
            owner.processResponse(owner.response);
        } else {
            errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorBodyString = errorBody.string();
                JSONObject jsonObject = new JSONObject(errorBodyString);
                // optString returns an empty string for an absent inner key, which leads to the
                // fallback alert. A missing outer object throws JSONException instead.
                String message = jsonObject.getJSONObject(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.LogTags.resolveKey("")).optString(CryptoUtils.resolveKey(""));

                if (!message.isEmpty()) {
                    owner.showAlert(message); // Show the specific error message
                } else {
                    owner.showAlert(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.LogTags.resolveKey("")); // Show a general error message
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                owner.hideLoading(); // Hide loading on error
            }
            // Also reached after the catch, so a parse error calls hideLoading twice and shows no
            // alert.
            owner.hideLoading(); // Always hide loading on error
        }
    }
    @Override
    public void onFailure(Call < String > call, Throwable t) {
        // Reports only that the call failed; the Throwable's details are not shown.
        Toast.makeText(owner.context, CryptoUtils.resolveKey(""), Toast.LENGTH_SHORT).show();
        owner.hideLoading(); // Always hide loading on failure
    }
}
