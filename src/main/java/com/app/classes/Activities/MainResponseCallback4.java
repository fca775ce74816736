/*
 * Retrofit callback for a MainActivity request with a string body. A successful response passes
 * the body to handleSessionResponse. An error response is parsed as JSON, and its message, or a
 * generic service error string, is shown in a dialog. A transport failure shows a short toast, and
 * the progress bar is hidden after every outcome.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.OrderDetails;
import com.hj.classes.ModuleDownload.DownloadStore;
import com.hj.classes.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

    class MainResponseCallback4 implements Callback<String> {
        
        final MainActivity mainActivity;

        MainResponseCallback4(final MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            String errorMessage;
            // isSuccessful covers HTTP codes 200 to 299; other codes arrive here as well, not in
            // onFailure.
            if(response.isSuccessful()) {
                String token = response.body();
                mainActivity.handleSessionResponse(token);
            } else {
                ResponseBody errorBody2 = response.errorBody();

                JSONObject jsonObject;
                try {
                    assert errorBody2 != null;
                    // string() reads and closes the body, so it can be read only once.
                    String errorStr = errorBody2.string();
                    jsonObject = new JSONObject(errorStr);
                    // getJSONObject throws JSONException when the key is missing or not an object;
                    // that case is only printed, and no dialog appears.
                    final JSONObject errorObject = jsonObject.getJSONObject(DownloadStore.lookupKey(""));
                    errorMessage = errorObject.optString(OrderDetails.lookupKey(""));
                    // optString returns an empty string for a missing key, which falls back to the
                    // generic service error text.
                    if(!errorMessage.isEmpty()) {
                        mainActivity.showMessageDialog2(errorMessage);
                    } else {
                        mainActivity.showMessageDialog2(mainActivity.resources.getString(R.string.MainActivity_Error_In_Service));
                    }
                } catch (IOException | JSONException e2) {
                    e2.printStackTrace();
                }
            }
            mainActivity.progressBar.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onFailure(Call<String> call, Throwable error) {
            Toast.makeText(mainActivity, mainActivity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
            mainActivity.progressBar.setVisibility(View.INVISIBLE);
        }
    }
