/*
 * Retrofit callback for a fragment request. A successful body is stored on the fragment and passed
 * to parseResponse. An HTTP error shows a message from a nested JSON object in the error body, or
 * a fixed text when that message is empty. The loading indicator is then hidden. A transport
 * failure shows a short toast and also hides loading.
 */
package com.hj.classes.callbacks;

import android.widget.Toast;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.DisplayNameStrings;

    class RequestCallback implements Callback<String> {
        final ContentFragment fragment;

        RequestCallback(ContentFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            if (response.isSuccessful()) {
                fragment.responseBody = response.body();
                fragment.parseResponse(fragment.responseBody);
            } else {
                ResponseBody responseBody = response.errorBody();
                try {
                    assert responseBody != null;
                    String jsonString = responseBody.string();
                    JSONObject jsonObject = new JSONObject(jsonString);
                    // getJSONObject throws when the nested key is missing; that error body is then
                    // only logged, with no message shown.
                    jsonObject = jsonObject.getJSONObject(AndroidUtils.getText(""));
                    jsonString = jsonObject.optString(DisplayNameStrings.getText(""));
                    if (!jsonString.isEmpty()) {
                        fragment.showError(jsonString);
                    } else {
                        fragment.showError(AndroidUtils.getText(""));
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    // hideLoading also runs after the try block, so a parse failure calls it
                    // twice.
                    fragment.hideLoading();
                }
                fragment.hideLoading();
            }
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            Toast.makeText(fragment.activity, DisplayNameStrings.getText(""), Toast.LENGTH_SHORT).show();
            // Hiding loading here keeps the indicator from staying up when the request never got a
            // response.
            fragment.hideLoading();
        }
    }
