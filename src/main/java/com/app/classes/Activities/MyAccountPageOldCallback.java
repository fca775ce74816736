/*
 * Retrofit callback for MyAccountPageOld. On success, it closes any open otpDialog and then shows
 * the OTP screen dialog. On an error response, it shows the raw error body text in an alert when
 * that text is non-empty. Every response and every failure end with the progress bar hidden, and a
 * failure also toasts a decoded message.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.AccountMessages;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MyAccountPageOldCallback implements Callback<String>
{
    private static final boolean assertionsOff = true;

    final MyAccountPageOld page;
    MyAccountPageOldCallback(MyAccountPageOld page)
    {
        this.page = page;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response)
    {
        if (response.isSuccessful())
        {
            // The null and isShowing checks let this run whether or not the dialog was ever
            // created or is already closed.
            if ((page.otpDialog != null) && (page.otpDialog.isShowing()))
            {
                page.otpDialog.dismiss();
            }
            final String replyPayload = response.body();
            // The old dialog is dismissed first, so the new OTP dialog does not sit on top of it.
            page.showOtpScreenDialog();
        }
        else
        {
            ResponseBody errorPayload = response.errorBody();
            try {
                if (!assertionsOff && errorPayload == null) {throw new AssertionError();}
                String errJson = errorPayload.string();
                // An empty error body produces no alert; only the progress bar is hidden.
                if (!errJson.isEmpty())
                {
                    page.showAlert(errJson);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This line sits outside both branches, so the bar is hidden whatever the response code.
        page.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t)
    {
        Toast.makeText(page, AccountMessages.decode(""), Toast.LENGTH_SHORT).show();
        page.progressBar.setVisibility(View.INVISIBLE);
    }
}
