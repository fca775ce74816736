/*
 * Handles the result of an asynchronous Retrofit call for DisplayImage_Local. A successful
 * response stores its HTTP code in httpStatus and passes the body text to handleServerResponse. An
 * error response also records the code, then parses the error body as JSON, reads a nested object
 * and a message field from it, and shows that message or a generic service-error string through
 * showErrorDialog. A network or transport failure shows a short toast instead.
 */
package com.hj.classes.OfflinePlayer;

import android.widget.Toast;

import com.app.classes.Activities.LocaleHelper;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ImageResponseCallback implements Callback<String> {

    final DisplayImage_Local activity;

    ImageResponseCallback(DisplayImage_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        if (response.isSuccessful()) {
            String json = response.body();
            activity.httpStatus = response.code();
            activity.handleServerResponse(json);
        } else {
            ResponseBody responseBody = response.errorBody();

            assert responseBody != null;

            try {
                activity.httpStatus = response.code();
                String json = responseBody.string();
                JSONObject jsonObj = new JSONObject(json);
                // The object key comes from LocaleHelper.decode and the field key from
                // PreferenceKeys.getKey. A missing object throws a JSONException, which is caught
                // below so that no dialog appears. A missing field gives an empty string through
                // optString, which selects the generic error text.
                JSONObject jObj = jsonObj.getJSONObject(LocaleHelper.decode(""));
                String message = jObj.optString(PreferenceKeys.getKey(""));
                if (!message.isEmpty()) {
                    activity.showErrorDialog(message);
                } else {
                    activity.showErrorDialog(activity.resources.getString(R.string.MainActivity_Error_In_Service));
                }

            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
