/*
 * Retrofit callback that passes a successful body to the fragment's handleResponse. On an HTTP
 * error it shows the message from a nested JSON object in the error body, or the service-error
 * string if that message is empty, then closes the progress dialog. A transport failure closes the
 * dialog and shows a generic error toast. Every outcome hides ContentFragment's static
 * loadingView.
 */
package com.hj.classes.callbacks;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.hj.classes.Models.SessionInfo;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

    class ServiceResponseCallback3 implements Callback<String> {
        final ContentFragment owner;

        ServiceResponseCallback3(ContentFragment owner) {
            this.owner = owner;
        }

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            if (response.isSuccessful()) {
                String dd = response.body();
                owner.handleResponse(dd);
            } else {
                ResponseBody responseBody = response.errorBody();
                try {
                    assert responseBody != null;
                    String jsonString = responseBody.string();
                    JSONObject jsonObject = new JSONObject(jsonString);
                    jsonObject = jsonObject.getJSONObject(AndroidUtils.getText(""));
                    // optString returns an empty string for a missing key, which selects the
                    // resource fallback below.
                    jsonString = jsonObject.optString(SessionInfo.getText(""));
                    if (!jsonString.isEmpty()) {
                        owner.showError(jsonString);
                    } else {
                        owner.showError(owner.resources.getString(R.string.MainActivity_Error_In_Service));
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
                // progressDialog is null-checked and dismissed only while showing; on success this
                // callback leaves it as it is.
                if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
                    owner.progressDialog.dismiss();
                }
            }
            // loadingView is static on ContentFragment, so this hides whichever view was last
            // assigned there, on success and error alike.
            ContentFragment.loadingView.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
                owner.progressDialog.dismiss();
            }
            Toast.makeText(owner.activity, owner.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
            ContentFragment.loadingView.setVisibility(View.INVISIBLE);
        }
    }
