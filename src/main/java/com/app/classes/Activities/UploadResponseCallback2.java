/*
 * Handles the upload reply for Upload_TheoryPaper. A successful body goes to handleUploadResult;
 * an error reply is read as JSON and its nested message is shown in a dialog, with the generic
 * service error as fallback; a network failure shows a toast. The progress bar is hidden after
 * each outcome.
 */
package com.app.classes.Activities;

import android.widget.Toast;
import android.view.View;

import com.hj.classes.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UploadResponseCallback2 implements Callback<String> {
    static final boolean assertionsOff = true;
    final Upload_TheoryPaper activity;
    
    @Override // retrofit2.Callback
    public void onResponse(Call<String> call, Response<String> result) {
        if (result.isSuccessful()) {
            String response2 = result.body();
            activity.handleUploadResult(response2);
        } else {
            ResponseBody body = result.errorBody();
            try {
                if (assertionsOff || body != null) {
                    String response3 = body.string();
                    JSONObject json = new JSONObject(response3);
                    // getJSONObject throws JSONException when the outer object is missing, which
                    // leads to the generic error below, while optString returns an empty string
                    // for a missing message.
                    String message = json.getJSONObject(com.hj.classes.ZoomRio.ui.UiStrings.lookup("")).optString(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys.lookup(""));
                    if (!message.isEmpty()) {
                        activity.showMessageDialog(message);
                    } else {
                        activity.showMessageDialog(activity.resources.getString(R.string.MainActivity_Error_In_Service));
                    }
                } else {
                    throw new AssertionError();
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                // Unreadable or non-JSON error bodies end here with the generic service error.
                activity.showMessageDialog(activity.resources.getString(R.string.MainActivity_Error_In_Service));
            }
        }
        // Runs after both branches, so the bar is hidden whether the upload succeeded or not.
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override // retrofit2.Callback
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity, activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.INVISIBLE);
    }
    UploadResponseCallback2(Upload_TheoryPaper a) {
        super();
        activity = a;
    }
}
