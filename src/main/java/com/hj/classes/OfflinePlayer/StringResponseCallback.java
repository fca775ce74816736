/*
 * Retrofit callback for the audio activity's request. A successful body goes to handleResponse,
 * and an error body is parsed as JSON for a message shown through showMessage. A transport failure
 * shows a generic toast. Each path that got a response stores its HTTP code in responseCode first.
 */
package com.hj.classes.OfflinePlayer;

import android.widget.Toast;

import com.hj.classes.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class StringResponseCallback implements Callback<String> {
    /**
     * Set true in the static block, so the null check on errorBody never throws.
     */
    private static final boolean assertionsOff;
    final NewRioActivity_Audio_Local owner;

    StringResponseCallback(NewRioActivity_Audio_Local activity) {
        this.owner = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String body = response.body();
            this.owner.responseCode = response.code();
            this.owner.handleResponse(body);
        } else {
            ResponseBody errorBody = response.errorBody();

            try {
                if (!assertionsOff && errorBody == null) {
                    throw new AssertionError();
                }

                this.owner.responseCode = response.code();
                String errorText = errorBody.string();
                JSONObject errorObject = new JSONObject(errorText);
                String serviceResultKey = com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingSettingKeys.getResultKey("");
                // Error text that is not a JSON object, or lacks an object under this key, throws
                // JSONException. That exception is only logged, so no message appears.
                JSONObject resultObject = errorObject.getJSONObject(serviceResultKey);
                String serviceMsgKey = com.hj.classes.storage.CryptoUtils.getErrorKey("");
                String message = resultObject.optString(serviceMsgKey);
                // optString yields an empty string when the key is absent, so this falls back to
                // the generic service error text.
                if (!message.isEmpty()) {
                    this.owner.showMessage(message);
                } else {
                    this.owner.showMessage(this.owner.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(this.owner.getApplicationContext(),
                this.owner.resources.getString(R.string.MainActivity_An_Error_Occurred),
                Toast.LENGTH_SHORT).show();
    }

    static {
        assertionsOff = true;
    }
}
