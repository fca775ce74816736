/*
 * Handles the result of an asynchronous Retrofit call made from the old account page and updates
 * that page's dialog and progress bar. A successful response closes the OTP dialog if it is open.
 * An error response shows the raw error body text in an alert. Each response path ends by hiding
 * the page's progress bar.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AccountPageCallback2 implements Callback<String> {
    final MyAccountPageOld page;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // Checks isShowing first so dismiss is only called on a dialog that is currently open.
            if ((page.otpScreenDialog != null) && (page.otpScreenDialog.isShowing())) {
                page.otpScreenDialog.dismiss();
            }
            String body = response.body();
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorMessageBody = errorBody.string();
                // An empty error body produces no alert, only the progress bar change below.
                if (!errorMessageBody.isEmpty()) page.showAlert(errorMessageBody);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        page.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // A failed call, where no HTTP response arrived, gets a short toast with a decoded message
        // instead of an alert, then the same progress bar reset.
        Toast.makeText(page, LocaleHelper.decode(""), Toast.LENGTH_SHORT).show();
        page.progressBar.setVisibility(View.INVISIBLE);
    }

    AccountPageCallback2(MyAccountPageOld myAccountPageOld) {
        this.page = myAccountPageOld;
    }
}
