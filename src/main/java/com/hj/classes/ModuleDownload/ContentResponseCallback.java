/*
 * Retrofit callback for a string request made by ContentListActivity1. A successful body goes to
 * the activity's handleDeregisterResponse; an error response has its body parsed as JSON, a nested
 * object and a message field are read, and the message (or a generic service-error text when
 * empty) is shown in an info dialog. A network failure shows a short toast instead. In both
 * callbacks the activity's loading bar is hidden at the end.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.Cell;
import com.hj.classes.Models.TrackTags;
import com.hj.classes.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ContentResponseCallback implements Callback<String> {
    final ContentListActivity1 activity;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String body = response.body();
            activity.handleDeregisterResponse(body);
        } else {
            ResponseBody errorBody = response.errorBody();
            String errorBodyString;
            try {
                assert errorBody != null;
                errorBodyString = errorBody.string();
                JSONObject error = new JSONObject(errorBodyString);
                // getJSONObject throws JSONException when the key is missing, which lands in the
                // catch and skips the dialog; optString returns an empty string for a missing
                // message, which selects the generic text.
                error = error.getJSONObject(TrackTags.decode(""));
                String message = error.optString(Cell.decode(""));

                if (!message.isEmpty()) {
                    activity.showInfoDialog(message);
                } else {
                    activity.showInfoDialog(activity.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
        // Placed after both branches, including when parsing throws and is caught, so the bar is
        // hidden for every response that reaches onResponse.
        activity.loadingBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity, activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        activity.loadingBar.setVisibility(View.INVISIBLE);
    }

    ContentResponseCallback(ContentListActivity1 activity) {
        this.activity = activity;
    }
}
