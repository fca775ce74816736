/*
 * Retrofit callback acting on a ContentFragment and a DatabaseHelper. A successful body is parsed
 * as JSON, all database data is cleared when one integer field is non-zero, and then loading is
 * hidden. An HTTP error hides loading and shows the error body joined with a separator and the
 * status code. A network failure only hides loading.
 */
package com.hj.classes.callbacks;

import com.hj.classes.Models.Record;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings;
import com.hj.classes.database.DatabaseHelper;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServerResponseCallback implements Callback<String> {
    final ContentFragment view;
    final DatabaseHelper databaseHelper;
    ServerResponseCallback(ContentFragment view, DatabaseHelper databaseHelper) {
        this.view = view;
        this.databaseHelper = databaseHelper;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String responseBody = response.body();

                assert responseBody != null;
                // A body that is not JSON throws JSONException, which is caught below and logged
                // before hideLoading is reached.
                JSONObject jsonResponse = new JSONObject(responseBody);
                // optInt returns 0 for a missing or non-numeric field, so such a response leaves
                // the database untouched; a value of 1 clears it.
                if (jsonResponse.optInt(Record.decode("")) != 0) {
                    databaseHelper.clearAll();
                }
                view.hideLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ResponseBody errorBody = response.errorBody();
            assert errorBody != null;
            try {
                String errorString = errorBody.string();
                int code = response.code();
                view.hideLoading();
                // The shown text is the error body, then the MeetingStrings separator, then the
                // numeric status such as 500.
                view.showError(errorString + MeetingStrings.decode("") + code);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        view.hideLoading();
    }
}
