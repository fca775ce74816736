/*
 * Retrofit callback for the HTML content request. Both success and HTTP-error responses store the
 * status code in httpStatus. A success body then goes to handleQueryResponse. An error body is
 * parsed for a message shown through showErrorDialog, with a string resource as the fallback. A
 * transport failure shows a localized toast.
 */
package com.app.classes.Activities;

import android.widget.Toast;

import com.hj.classes.R;
import com.hj.classes.ZoomRio.util.ErrorJsonKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class HtmlContentCallback implements Callback<String> {

    final DisplayHTMLContent content;

    HtmlContentCallback(DisplayHTMLContent content) {
        this.content = content;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String apiResponse = response.body();
            // Stored before handleQueryResponse runs, so the status is already current while the
            // body is handled.
            content.httpStatus = response.code();
            content.handleQueryResponse(apiResponse);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                // Set before the body is read, so the status is recorded even when reading or
                // parsing fails.
                content.httpStatus = response.code();
                String apiResponse = errorBody.string();
                JSONObject jsonObject = new JSONObject(apiResponse);
                JSONObject errorObject = jsonObject.getJSONObject(ErrorJsonKeys.key(""));
                // optString yields an empty string for a missing key, which selects the localized
                // fallback message below.
                String errorText = errorObject.optString(RootUtil.key(""));

                if (!errorText.isEmpty()) {
                    content.showErrorDialog(errorText);
                } else {
                    content.showErrorDialog(content.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                // A read or parse failure is only printed; no dialog is shown.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // httpStatus is not updated here.
        Toast.makeText(content.getApplicationContext(), content.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
