/*
 * Retrofit callback for a ContentFragment string request. A successful body goes with the request
 * code to handleResponse. An HTTP error body is parsed as JSON for a nested message and passed to
 * showMessage, with a fallback message when that value is empty. The fragment's static
 * progressView is hidden after a response is handled and also on failure.
 */
package com.hj.classes.callbacks;

import android.view.View;

import com.hj.classes.Models.TrackList;
import com.hj.classes.Network.NetworkStrings;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class HideProgressCallback implements Callback<String> {
    final ContentFragment fragment;
    final int requestCode;
    HideProgressCallback(ContentFragment fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String fileLink = response.body();
            fragment.handleResponse(fileLink, requestCode);
        } else {
            ResponseBody errorBody = response.errorBody();
            assert errorBody != null;
            try {
                String body = errorBody.string();
                JSONObject jsonResponse = new JSONObject(body);
                // A missing nested object throws JSONException, which is logged, and no message is
                // shown.
                JSONObject metaObject = jsonResponse.getJSONObject(NetworkStrings.decode(""));
                String message = metaObject.optString(TrackList.decode(""));
                if (!message.isEmpty()) {
                    fragment.showMessage(message);
                } else {
                    fragment.showMessage(NetworkStrings.decode(""));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs after both branches, including after a caught parse error, so the progress view
        // does not stay visible.
        ContentFragment.progressView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // A failure shows no message; it only hides the progress view.
        ContentFragment.progressView.setVisibility(View.INVISIBLE);
    }
}
