/*
 * Reports the outcome of a ModuleDownloadAdapter request. For any HTTP reply the status code is
 * first stored in adapter.responseCode. A successful body then goes to onRatingResponse, and an
 * error body is parsed as JSON for a nested message shown via showMessage, with a generic
 * service-error fallback. A transport failure only shows a short toast and leaves responseCode
 * unchanged.
 */
package com.hj.classes.ModuleDownload;

import android.widget.Toast;

import com.hj.classes.Models.SessionInfo;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.DisplayNameStrings;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class StatusCodeResponseCallback implements Callback<String> {
    final ModuleDownloadAdapter adapter;

    StatusCodeResponseCallback(ModuleDownloadAdapter moduleDownloadAdapter) {
        this.adapter = moduleDownloadAdapter;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String body = response.body();
            // responseCode is set before onRatingResponse runs, so that method can read the code
            // of the reply it is handling.
            this.adapter.responseCode = response.code();
            this.adapter.onRatingResponse(body);
            return;
        }
        ResponseBody errorBody = response.errorBody();
        try {
            assert errorBody != null;
            // The code is recorded before the body is read, so it is kept even if reading or
            // parsing fails afterwards.
            this.adapter.responseCode = response.code();
            String string = new JSONObject(errorBody.string())
                    .getJSONObject(DisplayNameStrings.decode(""))
                    .optString(SessionInfo.decode(""));
            if (!string.isEmpty()) {
                this.adapter.showMessage(string);
                return;
            }
            ModuleDownloadAdapter moduleDownloadAdapter = this.adapter;
            moduleDownloadAdapter.showMessage(moduleDownloadAdapter.resources.getString(R.string.MainActivity_Error_In_Service));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable th) {
        Toast.makeText(this.adapter.activity, this.adapter.resources.getString(R.string.MainActivity_An_Error_Occurred), 0).show();
    }
}
