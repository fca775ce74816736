/*
 * Retrofit callback for the account details request. A successful reply hands the raw JSON string
 * to the page to store and returns at once. An error reply is parsed for a nested message and
 * shown in a dialog, with a decoded default text when that message is empty. Error replies and
 * transport failures hide progressBar2.
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.ModuleDownload.DownloadStore2;
import com.hj.classes.Models.Record;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MyAccountResponseCallback3 implements Callback<String> {

    final MyAccountPage activity;

    MyAccountResponseCallback3 (MyAccountPage activityInstance) {
        this.activity = activityInstance;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // Successful
            String json = response.body();

            // Save the details
            activity.storeDetailsFromJson(json);
            // This early return skips hiding progressBar2; only the error and failure paths hide
            // it in this class.
            return;
        } else {
            ResponseBody responseError = response.errorBody();
            try {
                assert responseError != null;
                String message = responseError.string();
                // A body that is not JSON, or lacks the named object, throws JSONException; then
                // no dialog is shown and only the stack trace is printed.
                JSONObject responseObject = new JSONObject(message);
                String errorMessage = responseObject.getJSONObject(
                        Record.decode(
                                "")).optString(
                        DownloadStore2.decode(
                                ""));
                // optString gives an empty string for a missing key, which selects the fallback
                // message.
                if (!errorMessage.isEmpty()) {
                    activity.showMessageDialog(errorMessage);
                } else {
                    activity.showMessageDialog(Record.decode(
                            ""));
                }
            } catch (IOException | JSONException ex) {
                ex.printStackTrace();
            }
        }
        activity.progressBar2.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.progressBar2.setVisibility(View.INVISIBLE);
    }
}
