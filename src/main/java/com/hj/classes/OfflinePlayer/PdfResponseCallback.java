/*
 * Handles the reply to an asynchronous Retrofit call made for DisplayPDF_Local. On a 2xx reply it
 * stores the status code in owner.httpStatus and passes the body to handleQueryResponse. On an
 * error reply it stores the code and shows an error dialog with the message from the JSON error
 * body, or a generic service-error string if that message is empty. A transport failure shows a
 * short toast.
 */
package com.hj.classes.OfflinePlayer;

import android.widget.Toast;

import com.app.classes.Activities.LocaleHelper;
import com.hj.classes.Models.ResumeContent;
import com.hj.classes.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PdfResponseCallback implements Callback<String> {
    /**
     * True when assertions are disabled for DisplayPDF_Local; the null check on the error body
     * then does not run.
     */
    private static final boolean $assertionsOff;
    final DisplayPDF_Local owner;

    PdfResponseCallback(DisplayPDF_Local displayPDF_Local) {
        owner = displayPDF_Local;
    }

    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            owner.httpStatus = response.code();
            owner.handleQueryResponse(response.body());
            return;
        }
        ResponseBody errorBody = response.errorBody();
        try {
            // If the check is off and errorBody is null, errorBody.string() throws a
            // NullPointerException that escapes this method.
            if (!$assertionsOff && errorBody == null) {
                throw new AssertionError();
            }
            owner.httpStatus = response.code();
            // optString returns an empty string for a missing key, which picks the generic
            // message; malformed JSON is caught and only printed, so no dialog appears.
            String string = new JSONObject(errorBody.string()).getJSONObject(ResumeContent.decode("")).optString(LocaleHelper.decode(""));
            if (!string.isEmpty()) {
                owner.showErrorDialog(string);
            } else {
                owner.showErrorDialog(owner.resources.getString(R.string.MainActivity_Error_In_Service));
            }
        } catch (IOException | JSONException e10) {
            e10.printStackTrace();
        }
    }

    public void onFailure(Call<String> call, Throwable th) {
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(owner.getApplicationContext(), owner.resources.getString(R.string.MainActivity_An_Error_Occurred), 0).show();
    }

    static {
        $assertionsOff = !DisplayPDF_Local.class.desiredAssertionStatus();
    }
}
