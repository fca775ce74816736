/*
 * Retrofit callback for a string service reply. It has the same shape as the account callback but
 * passes a successful body to handleServiceResponse. For a failed status, the error body is read
 * as JSON and a message is taken from a nested object. A non-empty message is shown in a dialog,
 * and a generic service-error string is shown otherwise.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.BookingItem;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.util.HtmlSnippets;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainServiceCallback2 implements Callback<String> {
    final MainActivity activity;

    MainServiceCallback2(MainActivity ma) {
        this.activity=ma;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        String responseString;
        if (response.isSuccessful()) {
            responseString =response.body();
            activity.handleServiceResponse(responseString);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                responseString = errorBody.string();
                // getJSONObject throws JSONException when the key is absent, while optString below
                // returns an empty string, so only a missing message falls back to the generic
                // text.
                JSONObject jObjError = new JSONObject(responseString).getJSONObject(BookingItem.decode(""));
                String theMessage = jObjError.optString(HtmlSnippets.decode(""));
                if (!theMessage.isEmpty()) {
                    activity.showMessageDialog2(theMessage);
                } else {
                    activity.showMessageDialog2(activity.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                // Read or parse failures are only printed, and the user sees no dialog for them.
                e.printStackTrace();
            }
        }
        // The progress bar is hidden on every onResponse path so the spinner never stays up after
        // a reply.
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Transport failures show a short toast and also hide the progress bar.
        Toast.makeText(activity, activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
