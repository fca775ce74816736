/*
 * Retrofit callback for a license-dialog request. On success it parses the body as JSON, clears
 * the local database when a fixed integer field is non-zero, and dismisses the dialog. On an HTTP
 * error it dismisses the dialog and shows the raw error body joined with the status code. A
 * transport failure only dismisses the dialog.
 */
package com.hj.classes.callbacks;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.hj.classes.Models.OrderDetails;
import com.hj.classes.Models.Slot;
import com.hj.classes.database.DatabaseHelper;

    class SimpleResponseCallback implements Callback<String> {
        final LicenseDialogFragment dialog;
        final DatabaseHelper database;

        SimpleResponseCallback(LicenseDialogFragment dialog, DatabaseHelper database) {
            this.dialog = dialog;
            this.database = database;
        }

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            if (response.isSuccessful()) {
                    try {
                        String responseBody = response.body();
                        assert responseBody != null;
                        JSONObject jsonObject = new JSONObject(responseBody);
                        // optInt returns 0 for a missing or non-numeric key, so such bodies leave
                        // the database alone; for example, 1 clears it and 0 does not.
                        if (jsonObject.optInt(Slot.getText("")) != 0) {
                            database.clearAll();
                        }
                        // A JSON parse failure jumps to the catch before this call, so the dialog
                        // stays open in that case.
                        dialog.dismissDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            } else {
                ResponseBody responseBody = response.errorBody();
                try {
                    assert responseBody != null;
                    String jsonString = responseBody.string();
                    int statusCode = response.code();
                    dialog.dismissDialog();
                    // The message is the raw error body, a fixed separator and the code, so a 404
                    // ends with that separator followed by 404.
                    dialog.showError(jsonString + OrderDetails.getText("") + statusCode);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            dialog.dismissDialog();
        }
    }
