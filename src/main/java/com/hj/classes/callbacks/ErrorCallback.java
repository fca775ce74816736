/*
 * Retrofit String callback tied to a LicenseDialogFragment. The response handler reads the body,
 * or for an unsuccessful status the error body text, into locals and prints any exception from
 * that read. Only a transport failure reaches the user, as a short toast built from the fragment's
 * context and resources.
 */
package com.hj.classes.callbacks;

import android.widget.Toast;

import com.hj.classes.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ErrorCallback implements Callback<String> {
    private static final boolean assertionsOff = true;
    final com.hj.classes.callbacks.LicenseDialogFragment LicenseDialogFragment;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String body = response.body();
            int statusCode = response.code();
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                // assertionsOff is always true, so this check never throws.
                if (!assertionsOff && errorBody == null) throw new AssertionError();
                int statusCode = response.code();
                String serverMessage = errorBody.string();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(LicenseDialogFragment.context, LicenseDialogFragment.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }

    ErrorCallback(final com.hj.classes.callbacks.LicenseDialogFragment LicenseDialogFragment) {
        this.LicenseDialogFragment = LicenseDialogFragment;
    }
}
