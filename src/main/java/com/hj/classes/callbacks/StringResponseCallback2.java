/*
 * Handles the Retrofit reply for a ContentFragment request made against a given host string. On
 * success, the body and host go to showResult, and the method returns before hideLoading. On an
 * error reply, the nested message field of the JSON body is shown, or a fallback text when it is
 * empty, and loading is then hidden. A transport failure only hides loading, with no message.
 */
package com.hj.classes.callbacks;

import com.hj.classes.Models.BookingItem;
import com.hj.classes.Network.MediaItem2;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class StringResponseCallback2 implements Callback<String> {
    final ContentFragment fragment;
    /**
     * Kept from construction and handed to showResult together with the body.
     */
    final String host;

    @Override
    public void onResponse(@NotNull Call<String> call, @NotNull Response<String> response) {
        if (response.isSuccessful()) {
            String responseBody = response.body();
            this.fragment.showResult(responseBody, this.host);
            return;
        }
        else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorStr = errorBody.string();
                JSONObject jObjError = new JSONObject(errorStr)
                        .getJSONObject(MediaItem2.decrypt(""));
                String message = jObjError.optString(BookingItem.decrypt(""));
                if (!message.isEmpty()) { this.fragment.showError(message); }
                else { this.fragment.showError(MediaItem2.decrypt("")); }
            } catch (IOException | JSONException e) {this.fragment.hideLoading(); e.printStackTrace(); }
        }
        this.fragment.hideLoading();
    }

    StringResponseCallback2(ContentFragment fragment, String host) {
        this.fragment = fragment;
        this.host = host;
    }

    @Override
    public void onFailure(@NotNull Call<String> call, @NotNull Throwable t) { this.fragment.hideLoading(); }
}
