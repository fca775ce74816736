/*
 * Retrofit callback for a content-rating request. A successful reply's body goes to the adapter's
 * rating handler. A server error shows the message found in its JSON error body, or a generic
 * service-error text. A network failure shows a short toast.
 */
package com.hj.classes.ModuleDownload;

import android.widget.Toast;

import com.hj.classes.R;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Answer to a new content rating: the adapter stores what the server kept, or shows its error.
class CreateRatingCallback implements Callback<String> {
    final ModuleDownloadAdapter adapter;

    CreateRatingCallback(ModuleDownloadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // The body is passed on exactly as Retrofit returns it, so a 2xx reply with no body
            // hands over null.
            adapter.handleRatingResponse(response.body());
            return;
        }
        try {
            // The error body must be a JSON object holding a nested object, and optString gives an
            // empty string when the field is missing, which selects the fallback text. An
            // unreadable or non-JSON body ends in the catch and shows no message.
            String message = new JSONObject(response.errorBody().string()).getJSONObject(DownloadStore.decode(""))
                    .optString(DownloadStore.decode(""));
            adapter.showMessage(message.isEmpty() ? adapter.resources.getString(R.string.MainActivity_Error_In_Service) : message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(adapter.activity, adapter.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
