/*
 * Retrofit string callback for a ContentFragment that carries a request code fixed at
 * construction. A successful body is stored in responseString and handed with that code to
 * processResponse, so one fragment method can tell requests apart. An error body is parsed as
 * JSON, and its nested message, or a fallback text when empty, goes to showError. Loading is
 * hidden whether or not parsing worked. A failed call shows a short toast and hides loading.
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

import com.hj.classes.Models.MediaInfo;
import com.hj.classes.TheoryPapers.TouchUtils.DeveloperOptionKeys;

class PaperFetchCallback implements Callback<String> {
    final ContentFragment fragment;
    final int requestCode;
    PaperFetchCallback(ContentFragment fragmentTest, int requestCode) {
        fragment = fragmentTest;
        this.requestCode = requestCode;
    }
    @Override


    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            fragment.responseString = response.body();
            fragment.processResponse(fragment.responseString, requestCode);

        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorResponse = errorBody.string();
                JSONObject jsonObject = new JSONObject(errorResponse);
                // A missing nested object or an unreadable body skips showError, so the user sees
                // only loading being hidden.
                JSONObject errObject = jsonObject.getJSONObject(DeveloperOptionKeys.decrypt(""));
                String finalMsg = errObject.optString(MediaInfo.decrypt(""));
                if (!finalMsg.isEmpty()) {
                    fragment.showError(finalMsg);
                } else {
                    fragment.showError(DeveloperOptionKeys.decrypt(""));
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

        Toast.makeText(fragment.context, MediaInfo.decrypt(""), Toast.LENGTH_SHORT).show();
        fragment.hideLoading();
    }
}
