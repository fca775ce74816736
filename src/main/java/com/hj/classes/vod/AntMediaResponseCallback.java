/*
 * Receives the string reply of a Retrofit call for the Ant Media player, and clears the owning
 * activity's repository when a successful reply carries a nonzero value in a looked-up field.
 * Error replies are read and parsed as JSON, with read and parse failures printed. Transport
 * failures are ignored.
 */
package com.hj.classes.vod;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.hj.classes.ZoomRio.callbacks.ActionKeys.ConfigText;
import com.hj.classes.ZoomRio.callbacks.keys.FormatKeys;

class AntMediaResponseCallback implements Callback<String> {

    final AntMediaLiveVideoPlayerActivity owner;

    AntMediaResponseCallback(AntMediaLiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (!response.isSuccessful()) {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String string = errorBody.string();
                JSONObject jsonObject = new JSONObject(string);
                JSONObject errorObj = jsonObject.getJSONObject(
                        FormatKeys.lookup("")
                );
                errorObj.optString(
                        ConfigText.lookup("")
                );
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            // Returning here keeps an error reply from reaching the success parsing below.
            return;
        }
        try {
            String body = response.body();
            assert body != null;
            JSONObject jsonObject = new JSONObject(body);
            // optInt yields 0 when the field is missing or not numeric, so such a reply leaves the
            // repository untouched; any nonzero value, positive or negative, clears it.
            if (jsonObject.optInt(ConfigText.lookup("")) != 0) {
                owner.repository.clearAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
    }
}
