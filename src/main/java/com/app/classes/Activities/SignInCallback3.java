package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.Models.Cell;
import com.hj.classes.Models.ProfileRecord;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SignInCallback3 implements Callback<String> {
    final SignInActivity outer;

    SignInCallback3(SignInActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseString = response.body();
            outer.handleSignInResponse(responseString);
        } else {
            ResponseBody errorBody = response.errorBody();
            assert errorBody != null;
            try {
                String responseError = errorBody.string();
                JSONObject jObjError = new JSONObject(responseError);
                String errorMessage = jObjError.getJSONObject(ProfileRecord.decode("")).optString(Cell.decode(""));
                if (!errorMessage.isEmpty()) {
                    outer.showMessageDialog(errorMessage);
                } else {
                    outer.showMessageDialog(ProfileRecord.decode(""));
                }
            } catch (IOException | JSONException io) {
                io.printStackTrace();
            }

            outer.userNameInput.setText("");
            outer.passwordInput.setText("");
            outer.signInButton.setVisibility(View.VISIBLE);
            outer.registerButton.setVisibility(View.VISIBLE);
            outer.statusText.setVisibility(View.GONE);
        }

        outer.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        outer.progressBar.setVisibility(View.INVISIBLE);
        outer.signInButton.setVisibility(View.VISIBLE);
        outer.userNameInput.setText("");
        outer.passwordInput.setText("");
        outer.registerButton.setVisibility(View.VISIBLE);
        outer.statusText.setVisibility(View.GONE);
    }
}
