/*
 * Retrofit callback for a ContentFragment request tied to one Book and list position. A successful
 * string body goes to owner.openItem with that book and position. On an HTTP error the error body
 * is parsed as JSON, and its nested message is passed to showError, or a fallback text when that
 * message is empty. Both the error path and onFailure finish by hiding the loading indicator.
 */
package com.hj.classes.callbacks;

import com.app.classes.Activities.LocaleHelper;
import com.hj.classes.Models.Book;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.LogTags;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DataLoadCallback implements Callback<String> {
    final ContentFragment owner;
    final Book item;
    /**
     * Passed through to openItem unchanged.
     */
    final int position;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        String body;

        if (response.isSuccessful()) {

            body = response.body();

            owner.openItem(body, item, position);

        } else {

            ResponseBody errorBody = response.errorBody();

            try {

                assert errorBody != null;

                // string() reads and consumes the error body, so it can be read only once.
                String responseBody = errorBody.string();

                JSONObject json = new JSONObject(responseBody);

                // optString gives an empty string when the field is absent, which selects the
                // fallback text below; a missing outer object throws JSONException instead.
                String message = json.getJSONObject(LocaleHelper.decode("")).optString(LogTags.decode(""));

                if (!message.isEmpty()) {
                    owner.showError(message);
                } else {

                    owner.showError(LocaleHelper.decode(""));
                }

            } catch (IOException | JSONException e) {

                e.printStackTrace();

                owner.hideLoading();

            }

            owner.hideLoading();

        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // A network or conversion failure shows no message; it only hides the loading indicator.
        owner.hideLoading();
    }

    DataLoadCallback(ContentFragment owner, Book item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }
}
