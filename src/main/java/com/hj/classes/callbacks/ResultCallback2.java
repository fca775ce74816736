/*
 * Retrofit String callback for a ContentFragment request with no position. On success it stores
 * the body in responseText, calls handleResponse and returns without hiding the loading indicator.
 * An error body is parsed as JSON, and its nested message, or a fallback label when that message
 * is empty, goes to showError. The error and failure paths end by calling hideLoading, and a
 * failure also shows a toast.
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

class ResultCallback2 implements Callback<String> {
    private static final boolean assertionsOff = true;
    final ContentFragment fragment;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            fragment.responseText = response.body();
            fragment.handleResponse(fragment.responseText);
            return;
        }

        ResponseBody errorBody = response.errorBody();
        try {
            if (!assertionsOff && errorBody == null) throw new AssertionError();
            String body = errorBody.string();
            JSONObject outerObject = new JSONObject(body);
            JSONObject innerObject = outerObject.getJSONObject(com.hj.classes.Models.Message2.label(""));
            // optString gives an empty string when the key is absent, which selects the fallback
            // below.
            String actualMessageString = innerObject.optString(com.hj.classes.Models.ProfileRecord.label(""));

            if (!actualMessageString.isEmpty()) {
                fragment.showError(actualMessageString);
            } else {
                fragment.showError(com.hj.classes.Models.Message2.label(""));
            }

        } catch (IOException | JSONException e) {
            e.printStackTrace();
            fragment.hideLoading();
        }
        // Reached after the JSON branch and after the catch, so the loading indicator is hidden
        // however the error path ends.
        fragment.hideLoading();
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(fragment.context, com.hj.classes.Models.ProfileRecord.label(""), Toast.LENGTH_SHORT).show();
        fragment.hideLoading();
    }

    ResultCallback2(final com.hj.classes.callbacks.ContentFragment contentFragment) {
        this.fragment = contentFragment;
    }
}
