/*
 * Retrofit callback for a submission from particularTestActivity. Success calls onSubmitSuccess
 * and returns at once. Error bodies are parsed as JSON for a nested message, falling back to a
 * generic service error, and network failures show a toast. After the error or failure path,
 * progressDialog2 is closed if it is showing.
 */
package com.app.classes.Activities;

import android.widget.Toast;

import com.hj.classes.Models.Record;
import com.hj.classes.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ParticularTestCallback implements Callback<String> {

    ParticularTestCallback(particularTestActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseString = response.body();
            activity.onSubmitSuccess();
            // Returning here skips the progressDialog2 dismissal below.
            return;
        } else {
            ResponseBody errorBody = response.errorBody();

            try {
                assert errorBody != null;
                String errorString = errorBody.string();
                JSONObject jObjError = new JSONObject(errorString);
                JSONObject jObjError1 = jObjError.getJSONObject(com.hj.classes.ZoomRio.core.util.FormatKeys.decode(""));
                String parsedString = jObjError1.optString(Record.decode(""));

                if (!parsedString.isEmpty()) {
                    activity.showMessage(parsedString);
                } else {
                    activity.showMessage(activity.resources.getString(R.string.MainActivity_Error_In_Service));
                }

            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }

        // Reached after the error branch even when reading or parsing throws, because the
        // exception is caught above.
        if(activity.progressDialog2.isShowing()){
            activity.progressDialog2.dismiss();
        }

    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity,activity.resources.getString(R.string.MainActivity_An_Error_Occurred),Toast.LENGTH_SHORT).show();
        if(activity.progressDialog2.isShowing()){
            activity.progressDialog2.dismiss();
        }
    }

    final particularTestActivity activity;

}
