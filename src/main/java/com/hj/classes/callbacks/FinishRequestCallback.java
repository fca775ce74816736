/*
 * Handles a Retrofit string result for a LicenseDialogFragment, using the DatabaseHelper it was
 * given. A successful body is parsed as JSON. When its status field is non-zero, a MediaRecord
 * with start time 1 is passed to updateSyncMarker, and then loading is dismissed. An error
 * response dismisses loading and shows the raw error body joined with the HTTP code. A failed call
 * only dismisses loading.
 */
package com.hj.classes.callbacks;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.hj.classes.ZoomRio.callbacks.ActionKeys;
import com.hj.classes.Models.MediaRecord;
import com.hj.classes.Models.MetricsRecord;
import com.hj.classes.database.DatabaseHelper;

class FinishRequestCallback implements Callback<String> {
    final LicenseDialogFragment owner;
    final DatabaseHelper resultHandler;
    FinishRequestCallback(LicenseDialogFragment fragmentTest, DatabaseHelper dbHelper) {
        owner = fragmentTest;
        resultHandler = dbHelper;
    }
    @Override

    public void onResponse(Call<String> call, Response<String> response) {

        if (response.isSuccessful()) {
            try {

                String responseString = response.body();
                assert responseString != null;
                JSONObject jsonObject = new JSONObject(responseString);
                // getInt throws when the field is missing or not numeric. The catch then prints
                // the error, and the dismissLoading below is not reached.
                int status = jsonObject.getInt(MetricsRecord.decrypt(""));
                if(status != 0) {
                    MediaRecord record = new MediaRecord();
                    record.setStartTime(1L);

                    // Only the start time is set on the record; it is set to 1 before the database
                    // update.
                    resultHandler.updateSyncMarker(record);
                }
                owner.dismissLoading();

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorResponse = errorBody.string();
                int code = response.code();

                owner.dismissLoading();
                // The text is the error body, then a separator string, then the numeric code. For
                // example, a 500 reply shows the body followed by the separator and 500.
                owner.showError(errorResponse + ActionKeys.ConfigText.decrypt("") + code);

            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {

        owner.dismissLoading();
    }
}
