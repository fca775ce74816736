/*
 * Handles the result of a MainActivity request; a successful body is not read here. On an error
 * status it parses the error body as JSON and shows the nested message, or a generic service-error
 * text, in showMessageDialog2. Each outcome, whether success, error status or transport failure,
 * ends by hiding the progress bar and asking the activity to schedule a retry.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.MetricsRecord;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityCallback implements Callback<String> {
    final MainActivity mainActivity;

    MainActivityCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (!response.isSuccessful()) {
            ResponseBody body = response.errorBody();
            try {
                assert body != null;
                String server_response = body.string();
                JSONObject jsonObject = new JSONObject(server_response);
                // A missing or non-object key throws JSONException. That skips the dialog, but the
                // progress bar is still hidden and the retry still scheduled below.
                JSONObject obj2 = jsonObject.getJSONObject(MetricsRecord.decode(""));
                String msg = obj2.optString(MeetingStrings.decode(""));
                if (!msg.isEmpty()) {
                    mainActivity.showMessageDialog2(msg);
                } else {
                    mainActivity.showMessageDialog2(mainActivity.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
        mainActivity.progressBar.setVisibility(View.INVISIBLE);
        mainActivity.scheduleRetry();
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(mainActivity, mainActivity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        mainActivity.progressBar.setVisibility(View.INVISIBLE);
        mainActivity.scheduleRetry();
    }
}
