/*
 * Handles the result of MainActivity's record upload. On success, it reads an integer from the
 * JSON body. A non-zero value deletes the uploaded records from dataStore, and uploadAllRecords is
 * called either way. An error response calls uploadAllRecords, shows a resend dialog built from
 * the error text and HTTP code, and closes the loading dialog. A transport failure closes the
 * loading dialog and calls uploadAllRecords.
 */
package com.app.classes.Activities;

import com.hj.classes.Models.ChapterInfo;
import com.hj.classes.Models.ImageInfo;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityResponseCallback2 implements Callback<String> {
    private static final boolean assertionsDisabled;
    final MainActivity mainActivity;

    static {
        assertionsDisabled = true;
    }

    MainActivityResponseCallback2(MainActivity mainactivity) {
        mainActivity = mainactivity;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (mainActivity.loadingDialog.isShowing()) {
            mainActivity.loadingDialog.dismiss();
        }
        mainActivity.uploadAllRecords();
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String reportJsonString = response.body();
                if (!assertionsDisabled && reportJsonString == null) {
                    throw new AssertionError();
                }
                JSONObject reportJson = new JSONObject(reportJsonString);
                // optInt returns 0 when the field is missing or not numeric, so an absent value
                // keeps the stored records.
                int hasMoreReports = reportJson.optInt(ChapterInfo.decode(""));
                if (hasMoreReports != 0) {
                    mainActivity.dataStore.deleteUploadedRecords();
                }
                // Runs whether or not records were deleted; a body that fails to parse skips it
                // and only prints the error.
                mainActivity.uploadAllRecords();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            ResponseBody errorbody = response.errorBody();
            try {
                if (!assertionsDisabled && errorbody == null) {
                    throw new AssertionError();
                }
                String errorString = errorbody.string();
                int errorCode = response.code();
                mainActivity.uploadAllRecords();
                // The message is the error body, then the ImageInfo.decode text, then the status
                // code, so for a 500 response it ends in 500.
                mainActivity.showResendDialog(
                        (new StringBuilder())
                                .append(errorString)
                                .append(ImageInfo.decode(""))
                                .append(errorCode)
                                .toString()
                );
                // Both branches return, so the IOException handler below runs only when reading
                // the body fails.
                if (mainActivity.loadingDialog.isShowing()) {
                    mainActivity.loadingDialog.dismiss();
                    return;
                }
                return;
            } catch (IOException ioex) {
                // Here string() threw before uploadAllRecords and the resend dialog, so only the
                // loading dialog is closed.
                ioex.printStackTrace();
                if (mainActivity.loadingDialog.isShowing()) {
                    mainActivity.loadingDialog.dismiss();
                }
            }
        }
    }
}
