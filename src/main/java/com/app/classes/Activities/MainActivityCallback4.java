/*
 * Retrofit callback for a string request made by MainActivity. A successful body is passed to
 * requestStatusUpdate. An error body is parsed as JSON to pull a message out of a nested object,
 * which is shown in a dialog, with a generic service-error text used when the message is empty. On
 * both the response and the failure path the owner's progress bar is hidden at the end.
 */
package com.app.classes.Activities;

import android.widget.Toast;
import android.view.View;

import com.hj.classes.Network.MediaItem2;
import com.hj.classes.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityCallback4 implements Callback<String> {
    private static final boolean assertionsDisabled = true;
    final MainActivity owner;

    MainActivityCallback4(MainActivity mainActivity) {
        this.owner = mainActivity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            this.owner.requestStatusUpdate(response.body());
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                if (assertionsDisabled || errorBody != null) {
                    // The error JSON must hold a nested object under the first key, or
                    // getJSONObject throws JSONException, which is only logged, so no dialog
                    // appears. A missing inner field yields an empty string through optString and
                    // leads to the generic text.
                    String message = new JSONObject(errorBody.string()).getJSONObject(RootUtil.decrypt("")).optString(MediaItem2.decrypt(""));
                    if (!message.isEmpty()) {
                        this.owner.showMessageDialog2(message);
                    } else {
                        MainActivity mainActivity = this.owner;
                        mainActivity.showMessageDialog2(mainActivity.resources.getString(R.string.MainActivity_Error_In_Service));
                    }
                } else {
                    throw new AssertionError();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        // Runs after either branch and after a caught read or parse exception, so the spinner is
        // hidden whatever the outcome.
        this.owner.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        MainActivity mainActivity = this.owner;
        // Duration 0 is Toast.LENGTH_SHORT; any transport or conversion failure gets only this
        // generic message.
        Toast.makeText(mainActivity, mainActivity.resources.getString(R.string.MainActivity_An_Error_Occurred), 0).show();
        this.owner.progressBar.setVisibility(View.INVISIBLE);
    }
}
