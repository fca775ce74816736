/*
 * Handles the Retrofit reply to a password sign-in. A successful reply shows a success toast,
 * opens MyAccountPage and finishes the sign-in screen. An error reply and a transport failure each
 * show a toast with a fixed text.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.widget.Toast;

import com.hj.classes.R;
import com.hj.classes.ZoomRio.ui.UiStrings;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PasswordSignInCallback implements Callback<String> {

    final SignInActivityNopCommercePassword activity;

    PasswordSignInCallback(SignInActivityNopCommercePassword activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String raw = response.body();
                assert raw != null;
                Toast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.successfully_logged), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity.getApplicationContext(), MyAccountPage.class);
                // If MyAccountPage is already in the task, FLAG_ACTIVITY_CLEAR_TOP finishes the
                // activities above it, so repeated sign-ins do not stack copies.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                // finish removes the sign-in screen, so Back does not return to it.
                activity.finish();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorJson = errorBody.string();

                // The toast shows a fixed text rather than anything from the error body.
                Toast.makeText(activity, UiStrings.decode(""), Toast.LENGTH_SHORT).show();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity, UiStrings.decode(""), Toast.LENGTH_SHORT).show();
    }
}
