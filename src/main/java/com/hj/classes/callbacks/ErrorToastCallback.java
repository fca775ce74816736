/*
 * Retrofit callback for a LicenseDialogFragment request whose only visible effect is on network
 * failure, where onFailure shows a short error toast built from the fragment's resources. On an
 * HTTP response, successful or not, it reads the body or error body and the status code into
 * locals and changes no state.
 */
package com.hj.classes.callbacks;

import android.widget.Toast;

import com.hj.classes.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ErrorToastCallback implements Callback<String> {
    final LicenseDialogFragment dialog;
    ErrorToastCallback(LicenseDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String body = response.body();
            int code = response.code();

        } else {
            ResponseBody errorBody = response.errorBody();
            assert errorBody != null;
            try {
                int code = response.code();

                // string reads and closes the error body; an IOException here is logged and
                // ignored.
                String errorString = errorBody.string();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(dialog.context, dialog.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
