/*
 * Routes the reply to a ModuleDownloadAdapter request. A successful body goes to handleResponse.
 * An HTTP error body is read as JSON and the message found in a nested object is shown through
 * showMessage, or the generic service-error text when that message is empty. A transport failure
 * shows a short toast, and both callbacks finish by hiding the static
 * DownloadViewHolder.progressBar.
 */
package com.hj.classes.ModuleDownload;

import android.widget.Toast;
import android.view.View;

import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.text.HtmlSnippets;
import com.hj.classes.ZoomRio.util.ErrorJsonKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServiceResponseCallback4 implements Callback<String> {
    final ModuleDownloadAdapter adapter;

    ServiceResponseCallback4(ModuleDownloadAdapter moduleDownloadAdapter) {
        this.adapter = moduleDownloadAdapter;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            this.adapter.handleResponse(response.body());
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                // getJSONObject throws when the outer key is absent, unlike optString on the inner
                // key, so a body without the nested object goes to the catch instead of the
                // fallback message.
                String string = new JSONObject(errorBody.string())
                        .getJSONObject(ErrorJsonKeys.decode(""))
                        .optString(HtmlSnippets.decode(""));
                if (!string.isEmpty()) {
                    this.adapter.showMessage(string);
                } else {
                    ModuleDownloadAdapter moduleDownloadAdapter = this.adapter;
                    moduleDownloadAdapter.showMessage(moduleDownloadAdapter.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
        DownloadViewHolder.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable th) {
        Toast.makeText(this.adapter.activity, this.adapter.resources.getString(R.string.MainActivity_An_Error_Occurred), 0).show();
        DownloadViewHolder.progressBar.setVisibility(View.INVISIBLE);
    }
}
