/*
 * Retrofit callback that reads a session flag from the profile screen's JSON response and uses it
 * to pick the next request. When the flag is false it fetches the customer. When it is true it
 * saves a token from the nested data object into shared preferences and then fetches user data.
 * Each follow-up call runs only if a network is available. Error responses show the raw error text
 * in a dialog and hide the progress bar, and a transport failure shows a toast.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.ContentInfo;
import com.hj.classes.Models.Slot;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProfileJsonCallback implements Callback<String> {

    final ProfileActivity profileActivity;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if(response.isSuccessful()){
            try{
                String responseBody = response.body();

                assert responseBody != null;
                JSONObject jsonObject = new JSONObject(responseBody);
                // optBoolean returns false when the key is missing or is not a boolean, so a
                // response without the flag takes the fetchCustomer branch.
                boolean session = jsonObject.optBoolean(Slot.decode(""));

                if(!session){
                    if(profileActivity.isNetworkAvailable()){
                        profileActivity.fetchCustomer();
                    }
                }else{
                    // store the token from the nested data object before loading the user
                    String data = jsonObject.optString(ContentInfo.decode(""));
                    // new JSONObject throws JSONException when the data field is absent or is not
                    // JSON object text; the catch below then skips both saving the token and
                    // fetching user data.
                    JSONObject json = new JSONObject(data);
                    String token = json.optString(Slot.decode(""));
                    profileActivity.editor.putString(ContentInfo.decode(""), token);
                    // apply() updates the in-memory preferences at once and writes them to disk in
                    // the background.
                    profileActivity.editor.apply();
                    if(profileActivity.isNetworkAvailable()){
                        profileActivity.fetchUserData();
                    }
                }

            }catch (JSONException e){
                e.printStackTrace();
            }
        }else {

            ResponseBody responseBody = response.errorBody();
            try{
                assert responseBody != null;
                String errorMessage = responseBody.string();
                if(!errorMessage.isEmpty()){
                    profileActivity.showMessageDialog(errorMessage);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // On the error path the progress bar is hidden whether or not a message was shown; the
            // success path does not change it here.
            profileActivity.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(profileActivity, Slot.decode(""), Toast.LENGTH_SHORT).show();
        profileActivity.progressBar.setVisibility(View.INVISIBLE);
    }

    ProfileJsonCallback(ProfileActivity activity){
        this.profileActivity = activity;
    }

}
