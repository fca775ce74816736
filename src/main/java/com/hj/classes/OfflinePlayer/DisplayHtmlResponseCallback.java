/*
 * Retrofit callback for the HTML content screen. A successful response stores the HTTP code on the
 * owner and passes the raw body to submitQuery. An error response stores the code, parses the
 * error body as JSON and shows either its nested message or a generic service error in the owner's
 * dialog. A transport failure shows a short toast instead.
 */
package com.hj.classes.OfflinePlayer;

import android.widget.Toast;

import com.hj.classes.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingSettingKeys;
import com.hj.classes.Models.ContentInfo;

class DisplayHtmlResponseCallback implements Callback<String> {

    final DisplayHTMLContent_Local owner;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        if (response.isSuccessful()) {

            String responseRaw = response.body();

            // responseCode is written before submitQuery runs, so it already holds this response's
            // status when that method starts.
            owner.responseCode = response.code();
            owner.submitQuery(responseRaw);

        } else {

            ResponseBody responseBody = response.errorBody();

            try {
                assert responseBody != null;

                // The code is stored before parsing, so it is kept even when the error body is not
                // valid JSON.
                owner.responseCode = response.code();

                String responseString = responseBody.string();

                JSONObject jsonObject = new JSONObject(responseString);
                JSONObject jsonObject1 = jsonObject.getJSONObject(MeetingSettingKeys.decode(""));

                String errorMessage = jsonObject1.optString(ContentInfo.decode(""));

                // A missing or empty message falls back to the localized generic service error.
                if (!errorMessage.isEmpty()) {

                    owner.showMessageDialog(errorMessage);

                } else {

                    owner.showMessageDialog(owner.resources.getString(R.string.MainActivity_Error_In_Service));
                }


            } catch (IOException | JSONException ex) {


                // When reading or parsing fails, no dialog appears; only the stack trace is
                // printed.
                ex.printStackTrace();
            }


        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {

        // No response arrived here, so responseCode keeps its previous value.
        Toast.makeText(owner.getApplicationContext(), owner.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();

    }

    DisplayHtmlResponseCallback(DisplayHTMLContent_Local owner1) {
        owner = owner1;
    }
}
