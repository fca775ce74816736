/*
 * Handles the reply to a Retrofit call made from MyAccountPageOld. A successful reply closes the
 * password dialog if it is open. An HTTP error shows the error body text as an alert, and a
 * transport failure shows a short toast. Both callbacks end by hiding the page's progress bar.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingUiStrings;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AccountPageCallback implements Callback<String> {
    final MyAccountPageOld accountPage;

    AccountPageCallback(MyAccountPageOld parent) {
        accountPage = parent;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if(response.isSuccessful()) {
            // Checking for null and isShowing first means dismiss runs only on a dialog that
            // exists and is on screen.
            if (accountPage.passwordDialog != null && accountPage.passwordDialog.isShowing()) {
                accountPage.passwordDialog.dismiss();
            }
            String responseBody = response.body();
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorMessage = errorBody.string();
                if (!errorMessage.isEmpty()) {
                    accountPage.showAlert(errorMessage);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached after either branch, because errors while reading the error body are caught
        // above.
        accountPage.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(accountPage, MeetingUiStrings.decrypt(""), Toast.LENGTH_SHORT).show();
        accountPage.progressBar.setVisibility(View.INVISIBLE);
    }
}
