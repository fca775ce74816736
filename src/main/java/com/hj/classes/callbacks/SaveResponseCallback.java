/*
 * Callback for a save request from a ContentFragment that remembers the paper name the request was
 * made for. Success passes the body and that name to onSaved. An error body's nested JSON message,
 * or a fallback when the message is empty, goes to showError, and then loading is hidden. A failed
 * call only hides loading, with no message shown.
 */
package com.hj.classes.callbacks;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.hj.classes.Models.Account2;
import com.hj.classes.Models.ContentInfo;

class SaveResponseCallback implements Callback<String> {
    final ContentFragment fragment;
    final String paperName;
    SaveResponseCallback(ContentFragment fragmentTest, String paperName) {
        fragment = fragmentTest;
        this.paperName = paperName;
    }
    @Override


    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseString = response.body();
            // paperName is fixed for each instance, so each save call needs its own callback to
            // report the right name.
            fragment.onSaved(responseString,paperName);

        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorResponse = errorBody.string();
                JSONObject jsonObject = new JSONObject(errorResponse);
                // A missing nested object throws JSONException, so the catch hides loading and no
                // error text is shown.
                JSONObject errObject = jsonObject.getJSONObject(Account2.decrypt(""));
                String finalMsg = errObject.optString(ContentInfo.decrypt(""));
                if (!finalMsg.isEmpty()) {
                    fragment.showError(finalMsg);
                } else {
                    fragment.showError(Account2.decrypt(""));
                }

            } catch (IOException | JSONException e) {
                fragment.hideLoading();
                e.printStackTrace();

            }
            fragment.hideLoading();

        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
            fragment.hideLoading();

    }
}
