/*
 * Retrofit callback for a string request made by the image screen. On a 2xx reply it records the
 * status code and passes the body to handleServerResponse. Otherwise it records the code, parses
 * the error body as JSON, reads a message from a nested object and shows it through
 * showErrorDialog. When that message is missing or empty, the generic service-error string is
 * shown instead. A transport failure only shows a short toast.
 */
package com.hj.classes.OfflinePlayer;

import android.widget.Toast;

import com.hj.classes.Models.Slot;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.ui.UiStrings2;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DisplayImageCallback implements Callback<String> {
    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            //Handle server response here - response status code is 2xx
            String responseString = response.body();
            owner.httpStatus = response.code();
            owner.handleServerResponse(responseString);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                owner.httpStatus = response.code();
                // The error body is read once here; a failed read, malformed JSON or a missing
                // nested object lands in the catch below and is only printed, so no dialog
                // appears.
                String errorString = errorBody.string();
                JSONObject object1 = new JSONObject(errorString);
                JSONObject object2 = object1.getJSONObject(UiStrings2.decode(""));
                String responseMesg = object2.optString(Slot.decode(""));
                if (!responseMesg.isEmpty()) {
                    owner.showErrorDialog(responseMesg);
                } else
                {
                    owner.showErrorDialog(owner.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(owner.getApplicationContext(), owner.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }

    final DisplayImage_Local owner;

    DisplayImageCallback(DisplayImage_Local displayImage) {
        owner = displayImage;
    }
}
