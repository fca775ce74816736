/*
 * Handles the result of an asynchronous Retrofit call for NewRioActivity_Audio_Local. A successful
 * response stores its HTTP code in the activity's errorCount field and passes the body text to
 * addTag. An error response also records the code, then parses the error body as JSON, reads a
 * nested object and a message field from it, and shows that message or a generic service-error
 * string through showMessage. A transport failure shows a short toast instead.
 */
package com.hj.classes.OfflinePlayer;

import android.widget.Toast;

import com.hj.classes.R;
import com.hj.classes.Models.Slot;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingSettingKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AudioResponseCallback2 implements Callback<String> {

    final NewRioActivity_Audio_Local activity;

    AudioResponseCallback2(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        if (response.isSuccessful()) {
            String json = response.body();
            activity.errorCount = response.code();
            activity.addTag(json);
        } else {
            ResponseBody responseBody = response.errorBody();

            assert responseBody != null;

            try {
                activity.errorCount = response.code();
                String json = responseBody.string();
                JSONObject jsonObj = new JSONObject(json);
                // The object key comes from MeetingSettingKeys.getKey and the field key from
                // Slot.getKey. A missing object makes getJSONObject throw a JSONException, which
                // is caught below so that no message appears at all. A missing field gives an
                // empty string through optString, which selects the generic message.
                JSONObject jObj = jsonObj.getJSONObject(MeetingSettingKeys.getKey(""));
                String message = jObj.optString(Slot.getKey(""));
                if (!message.isEmpty()) {
                    activity.showMessage(message);
                } else {
                    activity.showMessage(activity.resources.getString(R.string.MainActivity_Error_In_Service));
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
