/*
 * Retrofit String callback that remembers which list position started the request. A successful
 * body is stored in the host fragment's responseText and passed with that position to
 * handleResponse. An error body is parsed as JSON. A message read from a nested object is shown
 * through showError, or a fixed label string if that message is empty. A transport failure shows a
 * short toast.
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

class PositionCallback implements Callback<String> {
    private static final boolean assertionsOff = true;
    final ContentFragment host;
    final int position;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            this.host.responseText = response.body();
            this.host.handleResponse(this.host.responseText, this.position);
            return;
        }

        ResponseBody errorBody = response.errorBody();
        try {
            if (!assertionsOff && errorBody == null) throw new AssertionError();
            String body = errorBody.string();

            JSONObject outerObject = new JSONObject(body);
            // getJSONObject throws JSONException when the key is missing or not an object; the
            // catch only prints it, so no error is shown.
            JSONObject innerObject = outerObject.getJSONObject(com.hj.classes.storage.AesCipher.label(""));
            String actualMessageString = innerObject.optString(com.hj.classes.Models.Account.label(""));

            if (!actualMessageString.isEmpty()) {
                this.host.showError(actualMessageString);
            } else {
                this.host.showError(com.hj.classes.storage.AesCipher.label(""));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(this.host.context, com.hj.classes.Models.Account.label(""), Toast.LENGTH_SHORT).show();
    }

    PositionCallback(final ContentFragment contentFragment, final int position) {
        this.host = contentFragment;
        this.position = position;
    }
}
