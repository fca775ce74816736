/*
 * Handles a string response for the list adapter. It stores the HTTP status in the adapter's
 * responseCode on both success and error, passes a successful body to handleRatingResponse, and
 * shows an alert for error responses; a failed call only shows a short toast on the adapter's
 * activity.
 */
package com.hj.classes.callbacks;

import android.widget.Toast;

import com.hj.classes.Models.DeviceInfo;
import com.hj.classes.Network.MediaItem2;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServiceCallback implements Callback<String> {
    final ContentListAdapter owner;

    ServiceCallback(ContentListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String body = response.body();
            owner.responseCode = response.code();
            owner.handleRatingResponse(body);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                // The code is stored before the error body is read, so responseCode is set even
                // when reading or parsing below fails.
                owner.responseCode = response.code();

                String json = errorBody.string();
                // A missing nested object throws and is only printed; a missing field yields an
                // empty string and the fallback alert.
                String message = new JSONObject(json).getJSONObject(MediaItem2.decodeString(""))
                        .optString(DeviceInfo.decodeString(""));
                if (!message.isEmpty())
                    owner.showAlert(message);
                else
                    owner.showAlert(MediaItem2.decodeString(""));
            } catch (IOException | JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(owner.activity, DeviceInfo.decodeString(""), Toast.LENGTH_SHORT).show();
    }
}
