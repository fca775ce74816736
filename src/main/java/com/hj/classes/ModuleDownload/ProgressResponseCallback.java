/*
 * Handles the reply to a DownloadAdapter request. A successful body goes to refreshItems. An HTTP
 * error body is parsed as JSON and its nested message is shown through showMessage, with a generic
 * service-error fallback, and a transport failure shows a short toast. Both callbacks end by
 * hiding ContentHolder.progressBar, a static field shared by the whole class, not one row's bar.
 */
package com.hj.classes.ModuleDownload;

import android.widget.Toast;
import android.view.View;

import com.hj.classes.Models.BookInfo;
import com.hj.classes.Models.Timing;
import com.hj.classes.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProgressResponseCallback implements Callback<String> {
    final DownloadAdapter adapter;

    ProgressResponseCallback(DownloadAdapter downloadAdapter) {
        this.adapter = downloadAdapter;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            this.adapter.refreshItems(response.body());
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String string = new JSONObject(errorBody.string())
                        .getJSONObject(Timing.decode(""))
                        .optString(BookInfo.decode(""));
                // optString returns an empty string for a missing key, so an absent message falls
                // back to the generic service-error text.
                if (!string.isEmpty()) {
                    this.adapter.showMessage(string);
                } else {
                    DownloadAdapter downloadAdapter = this.adapter;
                    downloadAdapter.showMessage(downloadAdapter.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                // Unreadable or non-JSON error bodies are only logged, but execution still reaches
                // the progress bar hide below.
                e.printStackTrace();
            }
        }
        ContentHolder.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable th) {
        Toast.makeText(this.adapter.activity, this.adapter.resources.getString(R.string.MainActivity_An_Error_Occurred), 0).show();
        ContentHolder.progressBar.setVisibility(View.INVISIBLE);
    }
}
