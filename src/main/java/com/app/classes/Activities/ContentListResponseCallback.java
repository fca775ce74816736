/*
 * Handles the Retrofit reply for a NewContentListActivity request. A successful body is passed to
 * loadFromJson. An error body is parsed as JSON, and a message read from a nested object is shown
 * through showErrorMessage, or a fixed decoded text when that message is empty. A transport
 * failure shows a short toast instead, and both callbacks end by hiding the progress bar.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.Record;
import com.hj.classes.Models.UsageStats;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ContentListResponseCallback implements retrofit2.Callback<String> {
final NewContentListActivity contentListActivity;
    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseMessage = response.body();
            contentListActivity.loadFromJson(responseMessage);
        } else {
            ResponseBody responseBody = response.errorBody();
            try {
                assert responseBody != null;
                String errorVt = responseBody.string();
                JSONObject errorJson = new JSONObject(errorVt);
                // getJSONObject throws JSONException when the outer key is absent, while optString
                // returns an empty string for a missing inner key, which selects the fallback text
                // below.
                String errorMessage = errorJson.getJSONObject(Record.decodeKey("")).optString(UsageStats.decodeKey(""));
                if (!errorMessage.isEmpty()) {
                    contentListActivity.showErrorMessage(errorMessage);
                } else {
                    contentListActivity.showErrorMessage(Record.decodeKey(""));
                }
            } catch (IOException | JSONException e) {
                // An error body that cannot be read or parsed shows no message, but execution
                // still reaches the progress bar line below.
                e.printStackTrace();
            }
        }
        contentListActivity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(contentListActivity, UsageStats.decodeKey(""), Toast.LENGTH_SHORT).show();
        contentListActivity.progressBar.setVisibility(View.INVISIBLE);
    }

    ContentListResponseCallback(NewContentListActivity contentListActivity) {
        this.contentListActivity = contentListActivity;
    }
}
