/*
 * Retrofit callback for a device request started from the licence dialog. Both outcomes first
 * close the dialog's progress dialog, but only when it exists and is showing. A success hands the
 * body to handleDeregisterResponse. An HTTP error has its JSON error body searched for a message.
 * A network failure shows a short generic toast.
 */
package com.hj.classes.callbacks;

import android.widget.Toast;

import com.hj.classes.R;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RegisterDeviceCallback implements Callback<String> {
    final LicenseDialogFragment dialog;

    RegisterDeviceCallback(LicenseDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (dialog.progressDialog != null && dialog.progressDialog.isShowing()) {
            dialog.progressDialog.dismiss();
        }
        if (response.isSuccessful()) {
            dialog.handleDeregisterResponse(response.body());
            return;
        }
        try {
            // The message sits in a nested object of the error body, and both field names come
            // from key lookups. A missing nested object, unparsable text or a null error body
            // throws, and the catch below only prints that.
            String message = new JSONObject(response.errorBody().string())
                    .getJSONObject(com.hj.classes.Models.ContraintKeys.key("")).optString(com.hj.classes.OvanMediaEngineOnline.PrefKeys.key(""));
            // optString returns an empty string when the field is absent, and that empty string is
            // what selects the generic service-error text.
            dialog.showError(message.isEmpty() ? dialog.resources.getString(R.string.MainActivity_Error_In_Service) : message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (dialog.progressDialog != null && dialog.progressDialog.isShowing()) {
            dialog.progressDialog.dismiss();
        }
        Toast.makeText(dialog.activity, dialog.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
