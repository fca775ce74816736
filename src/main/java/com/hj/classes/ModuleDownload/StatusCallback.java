/*
 * Retrofit callback for a status request from ModuleDownloadAdapter. A successful body goes to
 * handleStatusResponse. An error body is parsed as JSON, and its nested message, or the
 * Error_In_Service text when that message is empty, goes to showMessage. Both the response path
 * and the failure path end by hiding the progress bar held statically in DownloadViewHolder.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.FieldTable;
import com.hj.classes.Models.NameTable;
import com.hj.classes.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class StatusCallback implements Callback<String> {
    final ModuleDownloadAdapter adapter;

    @Override
    public void onResponse(Call<String> call, Response<String> mc) {
        if (mc.isSuccessful()) {
            String responseBody = mc.body();
            adapter.handleStatusResponse(responseBody);
        } else {
            ResponseBody errorResponse = mc.errorBody();
            assert errorResponse != null;
            try {
                String errorBody = errorResponse.string();
                JSONObject jsonObject = new JSONObject(errorBody);
                JSONObject errorInfo = jsonObject.getJSONObject(FieldTable.lookupKey(""));
                String message = errorInfo.optString(NameTable.lookupKey(""));
                if (!message.isEmpty()) {
                    adapter.showMessage(message);
                } else {
                    adapter.showMessage(adapter.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
        // Placed after the if/else so the bar is hidden whether the call succeeded, returned an
        // error message, or failed to parse and only printed the exception.
        DownloadViewHolder.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // A transport failure shows a short toast and, unlike onResponse, skips all body handling.
        Toast.makeText(adapter.activity, adapter.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        DownloadViewHolder.progressBar.setVisibility(View.INVISIBLE);
    }

    StatusCallback(ModuleDownloadAdapter adapter) {
        this.adapter = adapter;
    }
}
