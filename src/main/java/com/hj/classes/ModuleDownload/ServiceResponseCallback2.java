/*
 * Retrofit callback for a DownloadAdapter service call. Both success and HTTP error record the
 * status code in the adapter's loadCount. A successful body then goes to handleResponse. An error
 * body is parsed as JSON, and its nested message, or the Error_In_Service string when that message
 * is empty, is shown through showMessage. A transport failure only shows a short An_Error_Occurred
 * toast and leaves loadCount unchanged.
 */
package com.hj.classes.ModuleDownload;

import android.widget.Toast;

import com.hj.classes.Network.StreamUtils;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.support.ErrorJsonKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServiceResponseCallback2 implements Callback<String> {
    final DownloadAdapter adapter;

    @Override
    public void onResponse(Call<String> call, Response<String> mc) {
        if (mc.isSuccessful()) {
            String responseBody = mc.body();
            adapter.loadCount = mc.code();
            adapter.handleResponse(responseBody);
        } else {
            ResponseBody errorResponse = mc.errorBody();
            assert errorResponse != null;
            try {
                // loadCount is set before the body is read, so it holds the code, for example 500,
                // even when the body is not valid JSON and the catch only prints the error.
                adapter.loadCount = mc.code();
                String errorBody = errorResponse.string();
                JSONObject jsonObject = new JSONObject(errorBody);
                JSONObject errorInfo = jsonObject.getJSONObject(ErrorJsonKeys.lookupKey(""));
                String message = errorInfo.optString(StreamUtils.lookupKey(""));
                if (!message.isEmpty()) {
                    adapter.showMessage(message);
                } else {
                    adapter.showMessage(adapter.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(adapter.activity, adapter.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }

    ServiceResponseCallback2(DownloadAdapter adapter) {
        this.adapter = adapter;
    }
}
