/*
 * Retrofit callback for a request made by ContentListActivity1. Every outcome first hides the
 * screen's loading bar. A success passes the body and the type code to the activity. A server
 * error shows the JSON error message, or a generic service-error text, in an info dialog. A
 * network failure shows a generic error text.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;

import com.hj.classes.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Answer to a device-details update: the screen applies it for the action that asked.
class RecordActionCallback implements Callback<String> {
    final ContentListActivity1 activity;
    /**
     * Returned unchanged with the body, so the activity can tell which action this reply answers.
     */
    final int typeCode;

    RecordActionCallback(ContentListActivity1 activity, int typeCode) {
        this.activity = activity;
        this.typeCode = typeCode;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        activity.loadingBar.setVisibility(View.INVISIBLE);
        if (response.isSuccessful()) {
            activity.handleRecordAction(response.body(), typeCode);
            return;
        }
        try {
            ResponseBody errorBody = response.errorBody();
            // optString returns an empty string when the field is missing, which selects the
            // fallback text below. An unreadable body or non-JSON text ends in the catch without
            // any dialog.
            String message = new JSONObject(errorBody.string()).getJSONObject(DownloadStore.decode(""))
                    .optString(DownloadStore.decode(""));
            activity.showInfoDialog(message.isEmpty() ? activity.resources.getString(R.string.MainActivity_Error_In_Service) : message);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.loadingBar.setVisibility(View.INVISIBLE);
        activity.showInfoDialog(activity.resources.getString(R.string.MainActivity_An_Error_Occurred));
    }
}
