/*
 * Retrofit string callback for submitting a paper from a ContentFragment, tagged with a request
 * code. Success stores the body in responseString and passes it with that code to handleResponse.
 * An error response is read as JSON: a non-empty nested message is shown, otherwise a fallback
 * text, and loading is hidden in every error case. A failed call shows a short toast and hides
 * loading.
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

import com.hj.classes.Models.Record;
import com.hj.classes.Models.TrackList;

 class SubmitPaperCallback implements Callback<String> {
    final int requestCode;
    final ContentFragment fragment;

    SubmitPaperCallback(ContentFragment fragmentTest, int requestCode) {
        fragment = fragmentTest;
        this.requestCode = requestCode;
    }

    @Override


    public void onResponse(Call<String> call, Response<String> response ) {
        if (response.isSuccessful()) {
            fragment.responseString = response.body();
            fragment.handleResponse(fragment.responseString, requestCode);

        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorResponse = errorBody.string();
                JSONObject jsonObject = new JSONObject(errorResponse);
                JSONObject errObject = jsonObject.getJSONObject(Record.decrypt(""));
                // optString returns an empty string for a missing field, which selects the
                // fallback text instead of an empty message.
                String finalMsg = errObject.optString(TrackList.decrypt(""));
                if (!finalMsg.isEmpty()) {
                    fragment.showError(finalMsg);
                } else {
                    fragment.showError(Record.decrypt(""));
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

        Toast.makeText(fragment.context, TrackList.decrypt(""), Toast.LENGTH_SHORT).show();
        fragment.hideLoading();
    }
}
