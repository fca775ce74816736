/*
 * Retrofit callback for a main-activity request. On success it parses the body as JSON, clears the
 * activity's data store when the flag read from it is non-zero, then calls uploadPendingRecords.
 * On an error status it reads the body, calls uploadPendingRecords, and shows a resend dialog
 * built from the error text, a separator and the status code. A transport failure only calls
 * uploadPendingRecords.
 */
package com.app.classes.Activities;

import com.hj.classes.Models.ImageInfo;
import com.hj.classes.Models.Slot;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainResponseCallback2 implements Callback<String> {
    final MainActivity outer;

    MainResponseCallback2(MainActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        if (response.isSuccessful()) {
            try {
                String result = response.body();
                assert result != null;
                JSONObject json = new JSONObject(result);
                int isAllStudent = json.optInt(Slot.decode(""));
                // optInt returns 0 for a missing or non-numeric value, so such a response leaves
                // the data store intact.
                if(isAllStudent != 0){
                    outer.dataStore.clearAll();
                }

                // This is called after the optional clear. A parse failure jumps to the catch and
                // skips it.
                outer.uploadPendingRecords();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                ResponseBody errorBody = response.errorBody();
                assert errorBody != null;
                String error = errorBody.string();
                int errorCode = response.code();

                outer.uploadPendingRecords();

                // Example: error text "Bad" with status 500 yields "Bad", then the decoded
                // separator, then "500".
                String msg = error +
                        ImageInfo.decode("") +
                        errorCode;

                outer.showResendDialog(msg);
            } catch (IOException e) {
                // If reading the error body fails, this path exits before uploadPendingRecords and
                // shows no dialog.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        outer.uploadPendingRecords();
    }
}
