/*
 * Handles a string response for the fragment. A successful body is saved in responseText and
 * handed to processResponse, an error response becomes a message from the JSON error body or a
 * fallback text, and a failed call shows a toast. The error and failure paths end with
 * onRequestFinished.
 */
package com.hj.classes.callbacks;

import android.widget.Toast;

import com.hj.classes.Models.Record;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TextResponseCallback implements Callback<String> {
    final ContentFragment owner;

    TextResponseCallback(ContentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            owner.responseText = response.body();
            owner.processResponse(owner.responseText);
            // Returning here skips the onRequestFinished call after the else block, so the success
            // path does not call it in this method.
            return;
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String json = errorBody.string();
                String message = new JSONObject(json).getJSONObject(PreferenceKeys.decodeString(""))
                        .optString(Record.decodeString(""));
                if (!message.isEmpty())
                    owner.showMessage(message);
                else
                    owner.showMessage(PreferenceKeys.decodeString(""));
            } catch (IOException | JSONException e1) {
                e1.printStackTrace();
                // When reading or parsing fails, onRequestFinished runs here and again after the
                // block.
                owner.onRequestFinished();
            }
        }
        owner.onRequestFinished();
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(owner.context, Record.decodeString(""), Toast.LENGTH_SHORT).show();
        owner.onRequestFinished();
    }
}
