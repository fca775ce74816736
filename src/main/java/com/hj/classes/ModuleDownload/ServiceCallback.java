/*
 * Retrofit callback that records the HTTP status code on the owning ContentAdapter and then either
 * passes the body to handleResponse or shows an error message. The code is stored in loadCount
 * before handleResponse runs, so it is already set when that method executes. The error path also
 * sets loadCount, while a transport failure leaves it unchanged.
 */
package com.hj.classes.ModuleDownload;

import android.widget.Toast;

import com.hj.classes.Models.Timing;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServiceCallback implements Callback<String> {
    final ContentAdapter owner;

    ServiceCallback(ContentAdapter a) {
        this.owner = a;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String s = response.body();
            owner.loadCount = response.code();
            owner.handleResponse(s);
        } else {
            ResponseBody errorBody = response.errorBody();
            assert errorBody != null;
            try {
                owner.loadCount = response.code();
                String error = errorBody.string();
                JSONObject jsonObject = new JSONObject(error);
                // The error JSON must hold a nested object under the decoded key, or a
                // JSONException ends in the catch with nothing shown. optString yields an empty
                // string when the message field is absent, which selects the generic service-error
                // text.
                JSONObject errorObject = jsonObject.getJSONObject(Timing.decodeText(""));
                String errorMessage = errorObject.optString(PrefKeys.decodeText(""));
                if (!errorMessage.isEmpty()) {
                    owner.showMessage(errorMessage);
                } else {
                    owner.showMessage(owner.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Unlike the HTTP error path, a transport failure shows only a fixed toast and does not
        // touch loadCount.
        Toast.makeText(owner.activity, owner.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
