/*
 * Receives the reply to a DisplayPDF request and records the HTTP status on the activity for both
 * success and error. A successful body goes to onQueryResponse. An error body is read as JSON, and
 * the message inside a nested object is shown with showErrorDialog, falling back to the generic
 * service-error text. Network failures show a short toast instead.
 */
package com.app.classes.Activities;

import android.widget.Toast;

import com.hj.classes.Models.ProfileInfo;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PdfCallback implements Callback<String> {
    final DisplayPDF displayPdf;

    PdfCallback(DisplayPDF displayPDF) {
        this.displayPdf = displayPDF;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if(response.isSuccessful()) {
            String jsonResponse= response.body();
            // httpStatus is set before onQueryResponse runs, so it already holds this response's
            // code during that call.
            displayPdf.httpStatus = response.code();
            displayPdf.onQueryResponse(jsonResponse);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                displayPdf.httpStatus = response.code();
                String jsonError=errorBody.string();
                JSONObject jObject  = new JSONObject(jsonError);
                // An error body that is not a JSON object with this nested object throws
                // JSONException, and no dialog is shown. A missing message field yields an empty
                // string, which selects the fallback text.
                JSONObject jobj=jObject.getJSONObject(ProfileInfo.decode(""));
                String message=jobj.optString(AndroidUtils.decode(""));
                if(!message.isEmpty()) {
                    displayPdf.showErrorDialog(message);
                } else {
                    displayPdf.showErrorDialog(displayPdf.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch(IOException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(displayPdf.getApplicationContext(), displayPdf.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
