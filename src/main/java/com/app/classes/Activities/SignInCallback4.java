/*
 * Retrofit callback for the sign-in request. On success it stores the session token from the body
 * and, if a network is available, fetches the user's data. On an HTTP error it shows the first
 * message it finds in the JSON error body, clears both password fields and resets the login views
 * so the user can try again. A transport failure shows a toast and performs the same reset. The
 * progress bar is hidden in every branch.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.ImageInfo;
import com.hj.classes.TheoryPapers.Utils.ViewAnimator;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SignInCallback4 implements Callback<String> {

    final SignInActivity signInActivity;

    SignInCallback4(SignInActivity activity){
        this.signInActivity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if(response.isSuccessful()){
            String responseBody = response.body();
            // storeSessionToken runs before the network check, so the token is kept even when
            // fetchUserData is skipped.
            signInActivity.storeSessionToken(responseBody);
            if(signInActivity.isNetworkAvailable()){
                signInActivity.fetchUserData();
            }
        }else {
            ResponseBody responseBody = response.errorBody();
            try{
                assert responseBody != null;
                String errorMessage = responseBody.string();
                JSONObject jsonObject = new JSONObject(errorMessage);
                // the message may be at the top level or inside a nested object
                String errorMsg = jsonObject.optString(ViewAnimator.decode(""));
                if(!errorMsg.isEmpty()){
                    signInActivity.showMessageDialog(errorMsg);
                }else{
                    // Reached only when the top-level field is absent or empty; getJSONObject
                    // throws when the nested object is missing, which lands in the catch and shows
                    // its fallback message.
                    String msg = jsonObject.getJSONObject(ImageInfo.decode("")).optString(ViewAnimator.decode(""));
                    if(!msg.isEmpty()){
                        signInActivity.showMessageDialog(msg);
                    }else{
                        // Example: a body with an empty top-level message and a nested object with
                        // no message field ends here and shows the generic text.
                        signInActivity.showMessageDialog(ImageInfo.decode(""));
                    }
                }
            }catch (IOException | JSONException e){
                signInActivity.showMessageDialog(ViewAnimator.decode(""));
                e.printStackTrace();
            }
            // Clearing both password fields, showing the login button and email view again and
            // hiding the title is the same reset that onFailure performs.
            signInActivity.confirmPasswordInput.setText("");
            signInActivity.passwordInput.setText("");
            signInActivity.loginButton.setVisibility(View.VISIBLE);
            signInActivity.emailView.setVisibility(View.VISIBLE);
            signInActivity.loginTitleView.setVisibility(View.GONE);
        }
        // This line sits outside the if/else, so the progress bar is hidden after a success as
        // well as after an error.
        signInActivity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(signInActivity, ImageInfo.decode(""), Toast.LENGTH_SHORT).show();
        signInActivity.progressBar.setVisibility(View.INVISIBLE);
        signInActivity.confirmPasswordInput.setText("");
        signInActivity.passwordInput.setText("");
        signInActivity.loginButton.setVisibility(View.VISIBLE);
        signInActivity.emailView.setVisibility(View.VISIBLE);
        signInActivity.loginTitleView.setVisibility(View.GONE);
    }
}
