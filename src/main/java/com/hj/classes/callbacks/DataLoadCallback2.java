/*
 * Retrofit callback for a string request made from the license dialog. On success it stores the
 * raw body on the dialog and passes it, with the saved position, to processResponse. On an HTTP
 * error it reads a message from a nested JSON object in the error body and shows it through the
 * dialog. A transport failure only shows a short toast.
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

import com.hj.classes.Models.ProfileInfo;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.DisplayNameStrings;

    class DataLoadCallback2 implements Callback<String> {
        final LicenseDialogFragment dialog;
        /**
         * Position given at construction and handed back unchanged to processResponse.
         */
        final int position;

        DataLoadCallback2(LicenseDialogFragment dialog, int position) {
            this.dialog = dialog;
            this.position = position;
        }

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            if (response.isSuccessful()) {
                dialog.responseBody = response.body();
                dialog.processResponse(dialog.responseBody, position);
            } else {
                ResponseBody responseBody = response.errorBody();
                try {
                    assert responseBody != null;
                    String jsonString = responseBody.string();
                    JSONObject jsonObject = new JSONObject(jsonString);
                    // getJSONObject throws JSONException when the nested key is missing, so such
                    // an error body is only logged and no error is shown.
                    jsonObject = jsonObject.getJSONObject(ProfileInfo.getText(""));
                    jsonString = jsonObject.optString(DisplayNameStrings.getText(""));
                    // An empty or absent message falls back to a fixed text instead of showing a
                    // blank error.
                    if (!jsonString.isEmpty()) {
                        dialog.showError(jsonString);
                    } else {
                        dialog.showError(ProfileInfo.getText(""));
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            Toast.makeText(dialog.context, DisplayNameStrings.getText(""), Toast.LENGTH_SHORT).show();
        }
    }
