/*
 * Retrofit callback that loads details for one list position in the fragment. A successful body is
 * stored on the fragment and passed with the position to loadDetails. An HTTP error shows a
 * message from a nested JSON object in the error body, or a fixed text when that message is empty,
 * then hides loading. A transport failure shows a toast and also hides loading.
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

import com.hj.classes.Models.Message2;
import com.hj.classes.Network.StreamUtils;

    class FetchCallback implements Callback<String> {
        final ContentFragment owner;
        /**
         * Position passed unchanged to loadDetails with the body.
         */
        final int position;

        FetchCallback(ContentFragment owner, int position) {
            this.owner = owner;
            this.position = position;
        }

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            if (response.isSuccessful()) {
                owner.responseBody = response.body();
                owner.loadDetails(owner.responseBody, position);
            } else {
                ResponseBody responseBody = response.errorBody();
                try {
                    assert responseBody != null;
                    String jsonString = responseBody.string();
                    JSONObject jsonObject = new JSONObject(jsonString);
                    // A missing nested object throws JSONException, which goes to the catch below
                    // without showing any error.
                    jsonObject = jsonObject.getJSONObject(StreamUtils.getText(""));
                    jsonString = jsonObject.optString(Message2.getText(""));
                    if (!jsonString.isEmpty()) {
                        owner.showError(jsonString);
                    } else {
                        owner.showError(StreamUtils.getText(""));
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    // hideLoading also runs again after the try block, so on a parse failure it is
                    // called twice.
                    owner.hideLoading();
                }
                owner.hideLoading();
            }
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            Toast.makeText(owner.activity, Message2.getText(""), Toast.LENGTH_SHORT).show();
            // The loading indicator is also hidden on failure, so it does not stay visible when no
            // response comes back.
            owner.hideLoading();
        }
    }
