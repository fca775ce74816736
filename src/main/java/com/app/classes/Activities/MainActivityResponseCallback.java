package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.RioLiveSettings;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.ui.UiStrings;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passes a successful body to the activity's handleUpdateResponse and otherwise reports the
 * failure. This callback hides the loading view only on the error-status and transport-failure
 * paths; on success it leaves the view untouched. Error bodies are parsed as JSON for a nested
 * message, and the generic service-error text is used when that message is empty.
 */
class MainActivityResponseCallback implements Callback<String> {
    final MainActivity activity;

    MainActivityResponseCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String server_response = response.body();
            activity.handleUpdateResponse(server_response);
        } else {
            // The view is hidden before parsing, so it clears even if reading or parsing the error
            // body throws.
            activity.loadingView.setVisibility(View.INVISIBLE);
            ResponseBody body = response.errorBody();
            try {
                assert body != null;
                String server_response = body.string();
                JSONObject jsonObject = new JSONObject(server_response);
                // If the key is absent, JSONException is only printed and no dialog appears. An
                // absent inner message gives an empty string and the generic text.
                JSONObject obj2 = jsonObject.getJSONObject(UiStrings.decode(""));
                String msg = obj2.optString(RioLiveSettings.decode(""));
                if (!msg.isEmpty()) {
                    activity.showMessageDialog2(msg);
                } else {
                    activity.showMessageDialog2(activity.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity, activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        activity.loadingView.setVisibility(View.INVISIBLE);
    }
}
