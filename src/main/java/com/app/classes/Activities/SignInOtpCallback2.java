/*
 * Retrofit callback for the OTP sign-in request. A successful response shows a short success
 * toast, opens MyAccountPage and finishes the sign-in screen. An error response reads the error
 * body and shows a generic service-error alert, while a network failure only shows a short toast.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.widget.Toast;

import com.hj.classes.Models.UsageStats;
import com.hj.classes.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SignInOtpCallback2 implements Callback<String> {
    private static final boolean assertionsDisabled = true;
    final SignInActivityNopCommerceOTP owner;

    SignInOtpCallback2(SignInActivityNopCommerceOTP signInActivityNopCommerceOTP) {
        this.owner = signInActivityNopCommerceOTP;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String body = response.body();
                if (assertionsDisabled || body != null) {
                    Toast.makeText(this.owner.getApplicationContext(), this.owner.resources.getString(R.string.successfully_logged), 0).show();
                    Intent intent = new Intent(this.owner.getApplicationContext(), MyAccountPage.class);
                    // FLAG_ACTIVITY_CLEAR_TOP reuses an existing MyAccountPage and closes the
                    // screens above it; finish then removes the sign-in screen.
                    intent.setFlags(67108864);
                    this.owner.startActivity(intent);
                    this.owner.finish();
                    // Returning skips the catch, which runs only if the toast or the navigation
                    // throws.
                    return;
                }
                throw new AssertionError();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ResponseBody errorBody = response.errorBody();
            // Any exception while reading the error body is only logged, so no alert appears in
            // that case.
            try {
                if (assertionsDisabled || errorBody != null) {
                    errorBody.string();
                    this.owner.showAlertDialog(this.owner.resources.getString(R.string.MainActivity_Error_In_Service));
                    return;
                }
                throw new AssertionError();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.owner, UsageStats.decrypt(""), 0).show();
    }
}
