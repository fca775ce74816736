/*
 * Retrofit callback for renderTest: success calls refreshContent, while an error status reads a
 * message from a nested JSON object in the error body. That message, or the generic service-error
 * string when it is empty, is passed to the activity's setAppLocale. A failure shows a short
 * toast, and both paths then close the progress dialog if it is showing.
 */
package com.app.classes.Activities;

import android.widget.Toast;

import com.hj.classes.Models.ProfileInfo;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.ui.UiStrings;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RenderTestResponseCallback implements Callback<String> {

    final renderTest activity;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        if (response.isSuccessful()) {

            String result = response.body();

            activity.refreshContent();

        } else {

            ResponseBody errorBody = response.errorBody();

            try {

                assert errorBody != null;

                String errorString = errorBody.string();

                JSONObject reader = new JSONObject(errorString);

                JSONObject error = reader.getJSONObject(UiStrings.decode(""));

                String message = error.optString(ProfileInfo.decode(""));

                if (!message.isEmpty()) {

                    // The string handed to setAppLocale is the server's message text, exactly as
                    // read from the error body.
                    activity.setAppLocale(message);

                } else {

                    activity.setAppLocale(activity.context.getString(R.string.MainActivity_Error_In_Service));
                }

            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }

        // Placed after the if/else, so the dialog closes after success and after an error status
        // alike.
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {

        // Uses the activity itself as the toast context and its stored context for the text.
        Toast.makeText(activity, activity.context.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();

        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    RenderTestResponseCallback(renderTest _activity) {
        this.activity = _activity;
    }
}
