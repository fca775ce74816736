/*
 * Retrofit callback for a String reply that keeps the upload step moving whatever the server says.
 * On success it parses the body as JSON and clears all rows through DatabaseHelper.clearAll when a
 * count field is non-zero, then calls the activity's uploadRecords. On an error status it reads
 * the error body, still calls uploadRecords, and shows the body with the status code in an info
 * dialog. A network failure also goes straight to uploadRecords.
 */
package com.hj.classes.ModuleDownload;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.hj.classes.Models.BookInfo;
import com.hj.classes.Models.Account2;
import com.hj.classes.database.DatabaseHelper;

class ContentListCallback implements Callback<String> {
    final ContentListActivity1 activity;
    final DatabaseHelper repository;

    ContentListCallback(ContentListActivity1 activity, DatabaseHelper repository) {
        this.activity = activity;
        this.repository = repository;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                int count;
                String body = response.body();
                assert body != null;
                JSONObject object = new JSONObject(body);
                // optInt yields 0 when the key is absent or not numeric, so such a reply leaves
                // the stored rows in place and only triggers the upload.
                count = object.optInt(BookInfo.decode(""), 0);
                if (count != 0) {
                    repository.clearAll();
                }
                activity.uploadRecords();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            ResponseBody responseBody = response.errorBody();
            try {
                assert responseBody != null;
                String errorResponse = responseBody.string();
                int errorCode = response.code();
                activity.uploadRecords();

                // The message is the raw error body, then the text from Account2.decode, then the
                // HTTP status code; for example, a 404 reply ends with 404.
                activity.showInfoDialog(new StringBuilder().insert(0, errorResponse).append(Account2.decode("")).append(errorCode).toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.uploadRecords();
    }
}
