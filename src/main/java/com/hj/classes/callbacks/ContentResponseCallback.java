/*
 * Handles the Retrofit reply for a ContentFragment request. A successful body is stored in the
 * fragment's lastResponse and passed to handleContent, and the method returns without calling
 * hideLoading. For an error reply, the body is parsed as JSON and the message field of a nested
 * object is shown; when that field is empty, a fallback text is shown instead, and loading is then
 * hidden. A transport failure shows a short toast and hides loading.
 */
package com.hj.classes.callbacks;

import android.widget.Toast;

import com.hj.classes.Models.ResumeContent;
import com.hj.classes.storage.StreamState;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ContentResponseCallback implements Callback<String> {
    final ContentFragment fragment;

    @Override
    public void onResponse(@NotNull Call<String> call, @NotNull Response<String> response) {
        if (response.isSuccessful()) {
            this.fragment.lastResponse = response.body();
            this.fragment.handleContent(this.fragment.lastResponse);
            // Returning here skips the hideLoading call below, so on success the loading state is
            // left as handleContent sets it.
            return;
        }
        else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorStr = errorBody.string();
                // getJSONObject throws JSONException if the body is not JSON or lacks the nested
                // key; the catch below only logs it and hides loading.
                JSONObject jObjError = new JSONObject(errorStr)
                        .getJSONObject(ResumeContent.decrypt(""));
                String message = jObjError.optString(StreamState.decrypt(""));
                if (!message.isEmpty()) { this.fragment.showError(message); }
                else { this.fragment.showError(ResumeContent.decrypt("")); }
            } catch (IOException | JSONException e) { e.printStackTrace(); this.fragment.hideLoading(); }
        }
        this.fragment.hideLoading();
    }

    @Override
    public void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {
        Toast.makeText(this.fragment.context, StreamState.decrypt(""),Toast.LENGTH_SHORT).show();
        this.fragment.hideLoading();
    }

    ContentResponseCallback(ContentFragment fragment) { this.fragment = fragment; }
}
