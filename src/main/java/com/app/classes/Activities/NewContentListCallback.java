/*
 * Retrofit callback that reads a JSON status on behalf of NewContentListActivity. On success the
 * body is parsed, and a nonzero integer status triggers database.update(). On an error response
 * the body is parsed and a nested string is read, with any parse failure printed. Responses and
 * failures both end by hiding the progress bar.
 */
package com.app.classes.Activities;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.hj.classes.AppConstants;
import com.hj.classes.Models.BookInfo;

class NewContentListCallback implements Callback<String> {
    final NewContentListActivity activity;
    private static final boolean assertionsOff = true;

    NewContentListCallback(NewContentListActivity activity) {
        this.activity = activity;
    }

    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String responseString = response.body();
                if ( ! assertionsOff && responseString == null) throw new AssertionError();
                JSONObject jsonObject = new JSONObject(responseString);
                // optInt returns 0 when the field is missing or not numeric, so such responses
                // skip the update.
                int status = jsonObject.optInt(BookInfo.decrypt(""));
                if (status != 0) {
                    this.activity.database.update();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                if ( ! assertionsOff && errorBody == null) throw new AssertionError();
                String errorString = errorBody.string();
                JSONObject entireCode = new JSONObject(errorString);
                String errorString2 = entireCode.getJSONObject(AppConstants.decrypt("")).optString(BookInfo.decrypt(""));
            } catch (IOException | JSONException exception) {
                exception.printStackTrace();
            }
        }
        this.activity.progressBar.setVisibility(android.view.View.INVISIBLE);
    }

    /**
     * No message is shown on a transport failure; only the progress bar is hidden.
     */
    public void onFailure(Call<String> call, Throwable throwable) {
        this.activity.progressBar.setVisibility(android.view.View.INVISIBLE);
    }
}
