/*
 * Retrofit callback for a String request whose outcome goes to the list adapter. On success it
 * sets the adapter's responseCode and passes the body to handleRatingResponse. On an HTTP error it
 * also records the code and shows a message from the JSON error body with showAlert.
 */
package com.hj.classes.callbacks;

import android.widget.Toast;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.hj.classes.Models.UserProfile;
import com.hj.classes.TheoryPapers.Utils.ViewAnimator;

class JsonResponseCallback implements Callback<String>{
    final ContentListAdapter host;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if(response.isSuccessful()){
            String responseText=response.body();
            host.responseCode=response.code();
            host.handleRatingResponse(responseText);
        }else{
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                host.responseCode=response.code();
                String errorText = errorBody.string();
                // The error body must be a JSON object holding a nested object under a fixed key.
                // An empty message field there falls back to a fixed alert text, while unparsable
                // JSON is only logged and shows nothing.
                JSONObject jsonObject = new JSONObject(errorText);
                jsonObject=jsonObject.getJSONObject(UserProfile.decrypt(""));
                String errorMessage = jsonObject.optString(ViewAnimator.decrypt(""));
                if(!errorMessage.isEmpty()){
                    host.showAlert(errorMessage);
                }else{
                    host.showAlert(UserProfile.decrypt(""));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(host.activity, ViewAnimator.decrypt(""),Toast.LENGTH_SHORT).show();
    }

    JsonResponseCallback(ContentListAdapter _host){
        host=_host;
    }

}
