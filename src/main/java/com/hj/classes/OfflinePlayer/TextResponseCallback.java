/*
 * Handles the reply to an asynchronous Retrofit call made for DisplayTextDocuments_Local. On a 2xx
 * reply it stores the status code in owner.responseCode and passes the body to handleTextResponse.
 * On an error reply it stores the code and shows an error dialog with the message from the JSON
 * error body, or a generic service-error string if that message is empty. A transport failure
 * shows a short toast.
 */
package com.hj.classes.OfflinePlayer;

import android.widget.Toast;

import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.LogTags;
import com.hj.classes.ZoomRio.ui.UiStrings;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TextResponseCallback implements Callback<String> {
    /**
     * True when assertions are disabled for DisplayTextDocuments_Local, which skips the null check
     * on the error body.
     */
    private static final boolean $assertionsOff;
    final DisplayTextDocuments_Local owner;

    TextResponseCallback(DisplayTextDocuments_Local displayTextDocuments_Local) {
        owner = displayTextDocuments_Local;
    }

    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            owner.responseCode = response.code();
            owner.handleTextResponse(response.body());
            return;
        }
        ResponseBody errorBody = response.errorBody();
        try {
            // With assertions off, a null errorBody raises a NullPointerException that the
            // IOException/JSONException catch does not handle.
            if (!$assertionsOff && errorBody == null) {
                throw new AssertionError();
            }
            owner.responseCode = response.code();
            // A missing inner key yields an empty string from optString and so the generic
            // message; a parse failure is only printed and no dialog is shown.
            String string = new JSONObject(errorBody.string()).getJSONObject(LogTags.decode("")).optString(UiStrings.decode(""));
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
        $assertionsOff = !DisplayTextDocuments_Local.class.desiredAssertionStatus();
    }
}
