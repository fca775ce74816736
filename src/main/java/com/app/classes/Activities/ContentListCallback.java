/*
 * Retrofit callback for the content list request. A successful body goes straight to
 * parseContentJson. An error body is parsed as JSON to find a message for showErrorMessage. A
 * transport failure shows a toast. Both callbacks end by hiding the activity's progress bar.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.TrackList;
import com.hj.classes.Network.MediaItem2;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ContentListCallback implements Callback<String> {
    final NewContentListActivity activity;

    ContentListCallback(NewContentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // The body is passed on without a null check; parseContentJson receives whatever
            // Retrofit returns.
            String apiResponse = response.body();
            activity.parseContentJson(  apiResponse);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String apiResponse = errorBody.string();
                JSONObject jsonObject = new JSONObject(apiResponse);
                // getJSONObject throws JSONException when the key is absent, which skips the
                // message and ends in the catch below.
                JSONObject errorObject = jsonObject.getJSONObject(MediaItem2.key(""));
                // optString returns an empty string for a missing or null value, which selects the
                // fallback message below.
                String errorText = errorObject.optString(TrackList.key(""));

                if (!errorText.isEmpty()) {
                    activity.showErrorMessage( errorText);
                }else {
                    activity.showErrorMessage( MediaItem2.key(""));
                }
            } catch (IOException | JSONException e) {
                // A failed body read or JSON parse is only printed; the user sees no message, but
                // the progress bar is still hidden after this.
                e.printStackTrace();
            }

        }
        activity. progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Called for transport errors rather than HTTP error codes, so no error body is read.
        Toast.makeText(  activity, TrackList.key(""), Toast.LENGTH_SHORT).show();
        activity. progressBar.setVisibility(View.INVISIBLE);
    }

}
