/*
 * Retrofit callback for a content list request made by ContentListActivity1. A successful body is
 * passed as a string to the activity's parseContentResponse. An error body is read as JSON, a
 * nested object is taken from it, and that object's message is shown in the activity's info
 * dialog, with a ResumeContent text used when the message is empty. A transport failure shows a
 * short toast and hides the activity's loading bar.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.LabelTable;
import com.hj.classes.Models.ResumeContent;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ContentListCallback2 implements Callback<String> {
    final ContentListActivity1 activity;

    @Override
    public void onResponse(Call<String> call, Response<String> mc) {
        if (mc.isSuccessful()) {
            String jsonString = mc.body();
            activity.parseContentResponse(jsonString);
        } else {
            ResponseBody errorResponse = mc.errorBody();
            assert errorResponse != null;
            try {
                // string() consumes the error body, so it can be read once only; IO and JSON parse
                // errors are printed and no dialog appears.
                String error = errorResponse.string();
                JSONObject jsonObject = new JSONObject(error);
                JSONObject errorInfo = jsonObject.getJSONObject(ResumeContent.lookupKey(""));
                // optString returns an empty string when the key is absent, which sends control to
                // the fallback text.
                String message = errorInfo.optString(LabelTable.lookupKey(""));
                if (!message.isEmpty()) {
                    activity.showInfoDialog(message);
                } else {
                    activity.showInfoDialog(ResumeContent.lookupKey(""));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity, LabelTable.lookupKey(""), Toast.LENGTH_SHORT).show();
        activity.loadingBar.setVisibility(View.INVISIBLE);
    }

    ContentListCallback2(ContentListActivity1 activity) {
        this.activity = activity;
    }
}
