/*
 * Retrofit callback for a string request that is tied to a list position. On success, the body is
 * stored in the fragment's shared response field and passed, with the position, to the fragment's
 * indexed handler. On an HTTP error, the JSON error body is parsed for a nested message that is
 * shown as an alert, with fixed fallback text when the message is empty. A transport failure shows
 * a toast. Both error paths hide the fragment's loading indicator.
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

import com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder;

class IndexedResponseCallback2 implements Callback<String> {

    final ContentFragment owner;

    /**
     * Position supplied by the caller and passed back unchanged to the indexed handler.
     */
    final int index;

    IndexedResponseCallback2(ContentFragment parent, int index1) {
        index = index1;
        owner = parent;

    }


    @Override
    public void onResponse(Call < String > call, Response < String > response) {
        ResponseBody errorBody;
        if (response.isSuccessful()) {
            // Response is successful
            owner.response = response.body();
            // Handle the response as needed
            owner.handleIndexedResponse(owner.response,index);
        } else {
            errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorBodyString = errorBody.string();
                JSONObject jsonObject = new JSONObject(errorBodyString);
                // Reads an object under one key and then an optional string under another.
                // optString yields an empty string when the inner key is absent, which selects the
                // fallback alert below.
                String message = jsonObject.getJSONObject(CollageBuilder.resolveKey("")).optString(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings.resolveKey(""));

                if (!message.isEmpty()) {
                    owner.showAlert(message); // Show the specific error message
                } else {
                    owner.showAlert(CollageBuilder.resolveKey("")); // Show a general error message
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                owner.hideLoading(); // Hide loading on error
            }
            // Reached after the alert and after the parse-error catch, so after a parse error
            // hideLoading runs a second time.
            owner.hideLoading(); // Always hide loading on error
        }
    }

    @Override
    public void onFailure(Call < String > call, Throwable t) {
        Toast.makeText(owner.context, com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings.resolveKey(""), Toast.LENGTH_SHORT).show();
        owner.hideLoading(); // Always hide loading on failure
    }
}
