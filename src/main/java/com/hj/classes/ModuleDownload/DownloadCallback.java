/*
 * Retrofit callback for one Book at a list position. A successful reply's body, together with the
 * item and position, goes straight to the activity's handleRecordResponse. For an error reply it
 * parses the body, takes a nested object and reads a message field from it. It shows that message
 * in an info dialog, or a fixed StreamState text when the message is empty. onFailure takes no
 * action.
 */
package com.hj.classes.ModuleDownload;

import com.hj.classes.Activities.RootUtil;
import com.hj.classes.Models.Book;
import com.hj.classes.storage.StreamState;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DownloadCallback implements Callback<String> {
    final ContentListActivity1 activity;
    final Book item;
    final int position;

    DownloadCallback(ContentListActivity1 activity, Book item, int position) {
        this.activity = activity;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String body = response.body();
            activity.handleRecordResponse(body, item, position);

        } else {
            ResponseBody responseBody = response.errorBody();
            try {
                assert responseBody != null;
                String errorResponse = responseBody.string();
                String responseMessage;
                // getJSONObject throws JSONException when the nested object is missing, and the
                // catch below then shows no dialog. optString instead returns an empty string for
                // a missing field, which leads to the fallback text.
                JSONObject jsonObject = new JSONObject(errorResponse).getJSONObject(StreamState.decode(""));
                responseMessage = jsonObject.optString(RootUtil.decode(""));

                if (!responseMessage.isEmpty()) {
                    activity.showInfoDialog(responseMessage);
                } else {
                    activity.showInfoDialog(StreamState.decode(""));
                }

            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {

    }
}
