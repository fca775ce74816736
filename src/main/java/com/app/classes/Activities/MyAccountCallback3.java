/*
 * Handles the reply to a MyAccountPage request. A successful body is passed to verifyAccount. An
 * error body is parsed as JSON, and a message taken from a nested object is shown with
 * showMessageDialog. After both responses and network failures, progressBar2 is made invisible.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.ProfileRecord;
import com.hj.classes.Models.UsageStats;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MyAccountCallback3 implements Callback<String> {
    final MyAccountPage myAccountPage;

    MyAccountCallback3(MyAccountPage myAccountPage) {
        this.myAccountPage = myAccountPage;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if(response.isSuccessful()) {
            String jsonResponse= response.body();
            myAccountPage.verifyAccount(jsonResponse);
        } else {
            ResponseBody errorBody = response.errorBody();

            try {

                assert errorBody != null;
                String jsonError=errorBody.string();
                // The error body must be a JSON object with a nested object under the decoded key.
                // If it is not, a JSONException is printed and no dialog appears. optString
                // returns an empty string when the field is absent, which selects the fallback
                // message.
                JSONObject jObject  = new JSONObject(jsonError);
                JSONObject jobj=jObject.getJSONObject(ProfileRecord.decode(""));
                String message=jobj.optString(UsageStats.decode(""));
                if(!message.isEmpty()) {
                    myAccountPage.showMessageDialog(message);
                } else {
                    myAccountPage.showMessageDialog(ProfileRecord.decode(""));
                }
            } catch(IOException | JSONException e) {
                e.printStackTrace();
            }
        }
        myAccountPage.progressBar2.setVisibility(View.INVISIBLE);
    }
    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // A network failure shows a toast and hides the progress bar, but opens no dialog.
        Toast.makeText(myAccountPage, UsageStats.decode(""), Toast.LENGTH_SHORT).show();
        myAccountPage.progressBar2.setVisibility(View.INVISIBLE);
    }
}
