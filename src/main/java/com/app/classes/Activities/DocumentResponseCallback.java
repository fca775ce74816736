/*
 * Receives the Retrofit reply to a request made by DisplayTextDocuments. The HTTP status code is
 * stored in the activity's responseCode on both success and error replies, before the body is
 * handled. Successful bodies go to handleSubmitResponse. Error bodies are parsed as JSON and their
 * nested message is shown in a dialog, with a service-error string resource when that message is
 * empty. A transport failure only shows a toast and leaves responseCode unchanged.
 */
package com.app.classes.Activities;

import android.widget.Toast;

import com.hj.classes.R;
import com.hj.classes.common.TextDecoder;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DocumentResponseCallback implements retrofit2.Callback<String> {
final DisplayTextDocuments documents;
    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseMessage = response.body();
            // Set before handleSubmitResponse runs, so that method sees the status of this reply.
            documents.responseCode = response.code();
            documents.handleSubmitResponse(responseMessage);
        } else {
            ResponseBody responseBody = response.errorBody();
            try {
                assert responseBody != null;
                // Recorded before the body is read, so the status is kept even if reading or
                // parsing below fails.
                documents.responseCode = response.code();
                String errorVt = responseBody.string();
                JSONObject errorJson = new JSONObject(errorVt);
                String errorMessage = errorJson.getJSONObject(TextDecoder.decode("")).optString(RootUtil.decode(""));
                if (!errorMessage.isEmpty()) {
                    documents.showMessageDialog(errorMessage);
                } else {
                    documents.showMessageDialog(documents.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                // An unreadable or non-JSON error body shows no dialog; only the stored status
                // code reflects the failure.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(documents.getApplicationContext(), documents.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }

    DocumentResponseCallback(DisplayTextDocuments documents) {
        this.documents = documents;
    }
}
