/*
 * Retrofit callback for a MyAccountPage request. A successful body is parsed as JSON. A false flag
 * triggers a customer fetch, while a true flag stores a token from nested JSON in preferences and
 * triggers a user-data fetch, each only when the network is available. An error response shows its
 * raw body and hides the progress bar; a failure shows a toast and hides it.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.UsageStats;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MyAccountResponseCallback implements Callback<String> {
    final MyAccountPage accountPage;
    MyAccountResponseCallback(MyAccountPage accountPage) { this.accountPage = accountPage; }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        if (response.isSuccessful()) {

            try {

                String responseMessage = response.body();
                assert responseMessage != null;

                JSONObject jsonObject = new JSONObject(responseMessage);
                // optBoolean yields false when the key is missing or not boolean-like, so an
                // absent flag takes the fetchCustomer path.
                boolean isSuccess = jsonObject.optBoolean(RootUtil.decode(""));

                if (! isSuccess) {
                    if (accountPage.isNetworkAvailable()) accountPage.fetchCustomer();
                } else {
                    // The nested details arrive as a JSON string and are parsed a second time; an
                    // empty or non-object value throws JSONException, which skips the token write
                    // and the fetch.
                    String userDetails = jsonObject.optString(UsageStats.decode(""));
                    jsonObject = new JSONObject(userDetails);
                    String userToken = jsonObject.optString(RootUtil.decode(""));
                    // apply updates the in-memory preferences at once, so fetchUserData called
                    // next can read the new token.
                    accountPage.prefsEditor.putString(UsageStats.decode(""), userToken);
                    accountPage.prefsEditor.apply();
                    if (accountPage.isNetworkAvailable()) accountPage.fetchUserData();
                }

            } catch (JSONException e) { e.printStackTrace(); }

        } else {

            ResponseBody errorBody = response.errorBody();

            try {
                assert errorBody != null;
                String errorMessage = errorBody.string();
                // An empty error body shows no dialog, but the progress bar is still hidden below.
                if (!errorMessage.isEmpty()) accountPage.showMessageDialog(errorMessage);
            } catch (Exception e) { e.printStackTrace(); }

            accountPage.progressBar2.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(accountPage, RootUtil.decode(""), Toast.LENGTH_SHORT).show();
        accountPage.progressBar2.setVisibility(View.INVISIBLE);
    }
}
