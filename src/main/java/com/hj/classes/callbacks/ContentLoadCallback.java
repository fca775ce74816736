/*
 * Handles the string result of a Retrofit call made for a ContentFragment. A successful body is
 * stored in the fragment's responseString and then passed to handleResult. An error body is parsed
 * as JSON, and its nested message, or a fallback text when that message is empty, goes to
 * showError before loading is hidden. A transport failure shows a short toast and hides loading.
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

import com.hj.classes.Models.SettingsRecord;
import com.hj.classes.Models.TrackTags;

class ContentLoadCallback implements Callback<String> {
    final ContentFragment fragment;
    ContentLoadCallback(ContentFragment fragmentTest) {
        fragment = fragmentTest;
    }

    @Override

    public void onResponse(Call<String> call, Response<String> response) {
        // The body is stored on the fragment before handleResult runs, so other fragment code can
        // read the same string later.
        if (response.isSuccessful()) {
            fragment.responseString = response.body();
            fragment.handleResult(fragment.responseString);

        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorResponse = errorBody.string();
                JSONObject jsonObject = new JSONObject(errorResponse);
                // getJSONObject throws JSONException when the key is missing or not an object,
                // which lands in the catch. optString instead yields an empty string for a missing
                // field, and that empty string picks the fallback text.
                JSONObject errObject = jsonObject.getJSONObject(TrackTags.decrypt(""));
                String finalMsg = errObject.optString(SettingsRecord.decrypt(""));
                if (!finalMsg.isEmpty()) {
                    fragment.showError(finalMsg);
                } else {
                    fragment.showError(TrackTags.decrypt(""));
                }

            } catch (IOException | JSONException e) {

                e.printStackTrace();
                fragment.hideLoading();
            }
            fragment.hideLoading();

        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {

        Toast.makeText(fragment.context, SettingsRecord.decrypt(""), Toast.LENGTH_SHORT).show();
        fragment.hideLoading();
    }
}
