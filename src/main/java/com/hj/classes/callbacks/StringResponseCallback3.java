/*
 * Retrofit callback that keeps a successful string body in owner.lastResponse and passes it to
 * processResponse. An HTTP error body is parsed as JSON, and its nested message is passed to
 * showError, or a fallback text when that message is empty. The loading indicator is hidden
 * afterwards. A transport failure shows a toast and hides the indicator.
 */
package com.hj.classes.callbacks;

import android.widget.Toast;

import com.hj.classes.Models.Book;
import com.hj.classes.Models.ReportInfo;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class StringResponseCallback3 implements Callback<String> {
    final ContentFragment owner;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        if (response.isSuccessful()) {

            // The body is stored on the owner before processing, so it stays available after this
            // callback returns.
            owner.lastResponse = response.body();

            owner.processResponse(owner.lastResponse);

        } else {

            ResponseBody errorBody = response.errorBody();

            try {

                assert errorBody != null;

                String responseBody = errorBody.string();

                JSONObject json = new JSONObject(responseBody);

                // A missing inner object throws JSONException and skips showError; a missing field
                // gives an empty string and the fallback text.
                String message = json.getJSONObject(ReportInfo.decode("")).optString(Book.decode(""));

                if (!message.isEmpty()) {
                    owner.showError(message);

                } else {
                    owner.showError(ReportInfo.decode(""));
                }

            } catch (IOException | JSONException e) {

                e.printStackTrace();

                owner.hideLoading();

            }

            owner.hideLoading();

        }
    }

    StringResponseCallback3(ContentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // owner.context must be set when the failure arrives, since the toast needs it.
        Toast.makeText(owner.context, Book.decode(""), Toast.LENGTH_SHORT).show();

        owner.hideLoading();

    }
}
