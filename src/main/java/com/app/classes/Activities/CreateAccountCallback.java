/*
 * Retrofit callback for the account-creation request that drives the activity's result UI. A
 * successful response shows a success dialog. An error response has its body parsed as JSON and
 * shows the message from a nested object, or a fixed fallback message. A network failure shows a
 * toast. Every outcome hides the progress bar, and each outcome other than success shows the
 * submit button again.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.OrderDetails;
import com.hj.classes.ModuleDownload.DownloadStore;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CreateAccountCallback
        implements Callback<String> {
    private static final boolean assertionsDisabled = true;
    final CreateAccountActivity activity;

    CreateAccountCallback(CreateAccountActivity activity) {
        this.activity = activity;
    }

    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String message = DownloadStore.decode("");

            this.activity.showSuccessDialog(message);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                if (!assertionsDisabled) {
                    if (errorBody == null) {
                        throw new AssertionError();
                    }
                }
                // string() consumes the error body, so it can be read only once. An IOException
                // here, or malformed JSON on the next line, goes to the catch.
                String jsonErrorString = errorBody.string();

                JSONObject o = new JSONObject(jsonErrorString);
                // getJSONObject throws JSONException when the nested object is absent. optString
                // instead returns an empty string for a missing inner key, which selects the
                // fallback message below.
                String errorMessage = o.getJSONObject(OrderDetails.decode("")).optString(DownloadStore.decode(""));
                if (!errorMessage.isEmpty()) {
                    this.activity.showMessage(errorMessage);
                }
                else {
                    this.activity.showMessage(OrderDetails.decode(""));
                }
            } catch (IOException | JSONException localIOException) {
                this.activity.submitButton.setVisibility(View.VISIBLE);
                localIOException.printStackTrace();
            }
            this.activity.submitButton.setVisibility(View.VISIBLE);
        }
        this.activity.progressBar.setVisibility(View.INVISIBLE);
    }

    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(this.activity, DownloadStore.decode(""), Toast.LENGTH_SHORT).show();
        this.activity.progressBar.setVisibility(View.INVISIBLE);
        this.activity.submitButton.setVisibility(View.VISIBLE);
    }
}
