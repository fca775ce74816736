/*
 * Retrofit callback that passes a successful string body to the owning ContentAdapter's
 * handleResult and, on an HTTP error, shows the message from the error JSON. The error body is
 * parsed as a JSON object whose nested error object may supply a message; a missing message falls
 * back to a generic service-error string. After either branch of onResponse the shared static
 * progress bar is hidden. A network failure shows a short toast and also hides it.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.SettingsRecord;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.callbacks.ErrorJsonKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResponseCallback2 implements Callback<String> {
    final ContentAdapter owner;

    ResponseCallback2(ContentAdapter a) {
        owner = a;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String body = response.body();
            owner.handleResult(body);
        } else {
            ResponseBody errorBody = response.errorBody();
            assert errorBody != null;
            try {
                String error = errorBody.string();
                JSONObject jsonObject = new JSONObject(error);
                JSONObject errorObject = jsonObject.getJSONObject(ErrorJsonKeys.decodeText(""));
                // optString returns an empty string when the field is absent, which selects the
                // generic text below.
                String errorMessage = errorObject.optString(SettingsRecord.decodeText(""));
                if (!errorMessage.isEmpty()) {
                    owner.showMessage(errorMessage);
                } else {
                    owner.showMessage(owner.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                // An unreadable or non-JSON error body is only printed; no message is shown, but
                // the progress bar below is still hidden.
                e.printStackTrace();
            }
        }
        ContentHolder.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(owner.activity, owner.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        ContentHolder.progressBar.setVisibility(View.INVISIBLE);
    }
}
