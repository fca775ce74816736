/*
 * Retrofit callback for a tenant lookup: a successful body is passed, together with the query
 * given at construction, to MainActivity.handleTenantResponse. An error status has its body parsed
 * as JSON, and a message read from a nested object is shown with showMessageDialog2, or a decoded
 * default text when that message is empty. A failure shows a short toast, and the progress bar is
 * hidden after a response and after a failure.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;
import com.hj.classes.storage.StreamState;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityRequestCallback2 implements Callback<String> {

    final MainActivity activity;
    /**
     * Query passed in at construction and handed back with the result, so the activity can tie the
     * reply to the query that produced it.
     */
    final String query;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        if (response.isSuccessful()) {

            String result = response.body();

            activity.handleTenantResponse(result, query);

        } else {

            ResponseBody errorBody = response.errorBody();

            try {

                assert errorBody != null;

                String errorString = errorBody.string();

                JSONObject reader = new JSONObject(errorString);

                JSONObject error = reader.getJSONObject(AndroidUtils.decode(""));

                String message = error.optString(StreamState.decode(""));

                // optString yields an empty string for a missing key, so an absent message and an
                // empty one both lead to the default text.
                if (!message.isEmpty()) {

                    activity.showMessageDialog2(message);

                } else {

                    activity.showMessageDialog2(AndroidUtils.decode(""));
                }

            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }

        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {

        // Failures show a generic toast rather than the dialog, since there is no error body to
        // read.
        Toast.makeText(activity, StreamState.decode(""), Toast.LENGTH_SHORT).show();

        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    MainActivityRequestCallback2(MainActivity activity, String query) {

        this.activity = activity;
        this.query = query;
    }
}
