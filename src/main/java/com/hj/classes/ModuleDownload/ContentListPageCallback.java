/*
 * Retrofit callback for one page of records requested by ContentListActivity1, carrying the page
 * index it was built with. On success the raw body is stored in the activity's pendingValue and
 * then handed, with that index, to handleRecordAction. An error body is parsed as JSON, and its
 * nested message is shown in the info dialog, or a fallback text when the message is empty. A
 * network failure only shows a toast.
 */
package com.hj.classes.ModuleDownload;

import android.widget.Toast;

import com.hj.classes.AppKeyTable;
import com.hj.classes.TheoryPapers.TouchUtils.TouchKeyTable;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ContentListPageCallback implements Callback<String> {
    final ContentListActivity1 activity;
    final int pageIndex;

    @Override
    public void onResponse(Call<String> call, Response<String> mc) {
        if (mc.isSuccessful()) {
            // The body is kept in the shared pendingValue field before the handler runs, so that
            // field holds the latest page body after this call.
            activity.pendingValue = mc.body();
            activity.handleRecordAction(activity.pendingValue, pageIndex);
        } else {
            ResponseBody errorResponse = mc.errorBody();
            assert errorResponse != null;
            try {
                String error = errorResponse.string();
                JSONObject jsonObject = new JSONObject(error);
                JSONObject errorInfo = jsonObject.getJSONObject(TouchKeyTable.lookupKey(""));
                String message = errorInfo.optString(AppKeyTable.lookupKey(""));
                if (!message.isEmpty()) {
                    activity.showInfoDialog(message);
                } else {
                    activity.showInfoDialog(TouchKeyTable.lookupKey(""));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // The loading bar is not touched here on failure.
        Toast.makeText(activity, AppKeyTable.lookupKey(""), Toast.LENGTH_SHORT).show();
    }

    ContentListPageCallback(ContentListActivity1 activity, int pageIndex) {
        this.activity = activity;
        this.pageIndex = pageIndex;
    }
}
