/*
 * Retrofit callback that parses the reply as JSON, reads a count under a decoded key, and stores
 * one MediaRecord with start time 1 in dataStore whenever that count is not zero. On success, on
 * an error status and on failure it closes the loading dialog when visible and calls
 * sendLastUpdateTime, unless an exception interrupts the path first. An error status additionally
 * shows the error body followed by a decoded string and the HTTP code in a confirm dialog.
 */
package com.app.classes.Activities;

import com.hj.classes.Models.Cell;
import com.hj.classes.Models.MediaRecord;
import com.hj.classes.Models.Slot;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityStatusCallback implements Callback<String> {

    final MainActivity activity;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        if (response.isSuccessful()) {

            try {

                String result = response.body();

                assert result != null;

                JSONObject resultObject = new JSONObject(result);

                int count = resultObject.getInt(Slot.decode(""));

                // A count of 0 inserts nothing, while 1, 3 or -2 each insert one record, because
                // only the zero test decides.
                if (count != 0) {

                    MediaRecord record = new MediaRecord();

                    record.setStartTime(1L);

                    activity.dataStore.insert(record);
                }

                // The dialog is dismissed only when isShowing is true, so a dialog already closed
                // is left alone.
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }

                activity.sendLastUpdateTime();

            } catch (Exception e) {

                e.printStackTrace();
            }

        } else {

            ResponseBody errorBody = response.errorBody();

            try {

                assert errorBody != null;

                String errorString = errorBody.string();

                int errorCode = response.code();

                activity.sendLastUpdateTime();

                // For an error body "x" and status 500 the message reads "x", then the decoded
                // string, then 500.
                activity.showConfirmDialog(errorString + Cell.decode("") + errorCode);

            } catch (IOException e) {
                e.printStackTrace();
            }

            // Outside the try, so the dialog still closes when errorBody.string() throws an
            // IOException.
            if (activity.loadingDialog.isShowing()) {

                activity.loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {

        if (activity.loadingDialog.isShowing()) {

            activity.loadingDialog.dismiss();
        }

        // Failure follows the same order as the other paths: close the dialog, then call
        // sendLastUpdateTime.
        activity.sendLastUpdateTime();
    }

    MainActivityStatusCallback(MainActivity activity) {

        this.activity = activity;
    }
}
