/*
 * Retrofit callback that reads a JSON status from a successful response and clears the database
 * through clearAll when that status is non-zero. Refreshing stops on success, on HTTP error and on
 * failure. On an HTTP error, the error body text and the status code are shown together as one
 * message.
 */
package com.hj.classes.callbacks;

import com.hj.classes.AppStrings;
import com.hj.classes.Models.ResumeContent;
import com.hj.classes.database.DatabaseHelper;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class StatusUpdateCallback implements Callback<String> {
    final ContentFragment owner;
    /**
     * The database helper that is cleared on a non-zero status.
     */
    final DatabaseHelper callback;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        if (response.isSuccessful()) {
            try {
                String body = response.body();

                assert body != null;

                JSONObject jObject = new JSONObject(body);

                // optInt returns 0 for a missing or non-numeric field, in which case nothing is
                // cleared.
                int status = jObject.optInt(ResumeContent.decode(""));

                if (status != 0) {
                    callback.clearAll();
                }


                // An exception thrown before this line skips it.
                owner.stopRefreshing();

            } catch (Exception e) {

                e.printStackTrace();

            }

        } else {

            ResponseBody errorBody = response.errorBody();

            try {
                assert errorBody != null;
                String responseBody = errorBody.string();

                int statusCode = response.code();

                owner.stopRefreshing();

                // Builds the message from the body, then the text from AppStrings.decode, then the
                // numeric code, such as 500.
                owner.showErrorMessage(responseBody + AppStrings.decode("") + statusCode);

            } catch (IOException e) {

                e.printStackTrace();

            }

        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {

        // A failure only stops the refresh, with no message.
        owner.stopRefreshing();

    }

    StatusUpdateCallback(ContentFragment owner, DatabaseHelper callback) {
        this.owner = owner;
        this.callback = callback;
    }
}
