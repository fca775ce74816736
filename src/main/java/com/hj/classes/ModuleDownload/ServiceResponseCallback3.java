/*
 * Retrofit callback for a string request made for a ModuleDownloadAdapter. A successful body goes
 * to the adapter's processResponse. An error body is parsed as JSON, and the message under the
 * ResponseKeys key inside the object under the PreferenceKeys.getDataKey key is shown, or a
 * generic service error text when that message is empty. After either branch, and also on network
 * failure, which toasts a generic error, the static progress bar on DownloadItemViewHolder is
 * hidden.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys;
import com.hj.classes.common.ResponseKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServiceResponseCallback3 implements Callback<String> {

    /**
     * Callback when a response is received.
     */
    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String serviceResponse = response.body();
            adapter.processResponse(serviceResponse);
        } else {
            // If the response was not successful, show the error message.
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorMessageStr = errorBody.string();
                // If the error body is not JSON or lacks the data object, the JSONException is
                // caught and printed and no message is shown, but the progress bar is still
                // hidden.
                JSONObject mainObject = new JSONObject(errorMessageStr);
                JSONObject prefsObject = mainObject.getJSONObject(PreferenceKeys.getDataKey(""));
                // optString returns an empty string when the key is absent, which routes to the
                // generic service error text.
                String message = prefsObject.optString(ResponseKeys.getKey(""));
                if (!message.isEmpty()) {
                    adapter.showMessage(message);
                } else {
                    adapter.showMessage(adapter.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException ex) {
                ex.printStackTrace();
            }
        }
        // Hide this progress bar.
        DownloadItemViewHolder.progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Callback when a request fails - like in an exception.
     */
    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Show error message.
        Toast.makeText(adapter.activity,
                adapter.resources.getString(R.string.MainActivity_An_Error_Occurred),
                Toast.LENGTH_SHORT).show();
        // Hide this progress bar.
        DownloadItemViewHolder.progressBar.setVisibility(View.INVISIBLE);
    }

    // Shared references.
    final ModuleDownloadAdapter adapter;

    /**
     * Sets the references.
     */
    ServiceResponseCallback3(ModuleDownloadAdapter adapter) {
        this.adapter = adapter;
    }
}
