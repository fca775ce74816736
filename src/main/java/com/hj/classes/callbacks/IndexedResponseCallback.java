/*
 * Handles a Retrofit reply for a ContentFragment request tied to a position index fixed at
 * construction. On success, the body is saved in lastResponse and handed to handleLoaded with that
 * index, and the method returns without calling hideLoading. On an error reply, the nested message
 * from the JSON body is shown, or a fallback text when it is empty, and loading is then hidden. A
 * transport failure shows a toast and hides loading.
 */
package com.hj.classes.callbacks;

import android.widget.Toast;

import com.hj.classes.Models.Book;
import com.hj.classes.storage.CryptoUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class IndexedResponseCallback implements Callback<String> {
    final ContentFragment fragment;
    /**
     * Fixed when the callback is created, so the reply is matched to that index even if other
     * requests complete first.
     */
    final int index;

    @Override
    public void onResponse(@NotNull Call<String> call, @NotNull Response<String> response) {
        if (response.isSuccessful()) {
            this.fragment.lastResponse = response.body();
            this.fragment.handleLoaded(this.fragment.lastResponse, this.index);
            return;
        }
        else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorStr = errorBody.string();
                JSONObject jObjError = new JSONObject(errorStr)
                        .getJSONObject(CryptoUtils.decrypt(""));
                String message = jObjError.optString(Book.decrypt(""));
                if (!message.isEmpty()) { this.fragment.showError(message); }
                else { this.fragment.showError(CryptoUtils.decrypt("")); }
            } catch (IOException | JSONException e) { e.printStackTrace();this.fragment.hideLoading(); }
        }
        this.fragment.hideLoading();
    }

    @Override
    public void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {
        Toast.makeText(this.fragment.context, Book.decrypt(""),Toast.LENGTH_SHORT).show();
        this.fragment.hideLoading();
    }

    IndexedResponseCallback(ContentFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }
}
