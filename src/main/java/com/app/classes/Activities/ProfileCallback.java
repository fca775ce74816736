/*
 * Retrofit callback for the profile screen. A successful body is passed to verifyUser; an error
 * body is parsed as JSON, and its nested message, or a generic service-error string when that
 * message is empty, is shown in a dialog; a transport failure shows a toast. The progress bar is
 * hidden at the end of both methods.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.EntityCodec;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataCodec;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProfileCallback implements Callback<String> {
    final ProfileActivity activity;

    ProfileCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            final String respString = response.body();
            activity.verifyUser(respString);
        } else {
            ResponseBody responseBody = response.errorBody();
            try {
                assert responseBody != null;
                final String responseBodyString = responseBody.string();
                // A missing outer object throws JSONException, caught below, so no dialog appears
                // in that case, though the progress bar is still hidden.
                final String error = new JSONObject(responseBodyString).getJSONObject(RawDataCodec.decode("")).optString(EntityCodec.decodeValue(""));
                if (!error.isEmpty()) activity.showMessageDialog(error);
                else activity.showMessageDialog(activity.resources.getString(R.string.MainActivity_Error_In_Service));
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity, activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
