/*
 * Retrofit callback that passes a successful body to the profile screen's loadNotifications and
 * prints any exception thrown while loading. HTTP error bodies are read but not shown, and a
 * transport failure only shows a toast; no branch changes a progress indicator.
 */
package com.app.classes.Activities;

import android.widget.Toast;

import com.hj.classes.Models.ResumeContent;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProfileResponseCallback8 implements Callback<String> {

    final ProfileActivity profileActivity;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if(response.isSuccessful()){
            try{

                String responseBody = response.body();
                assert responseBody != null;
                // Any exception from loadNotifications, including a parsing error, is caught below
                // so the callback returns normally.
                profileActivity.loadNotifications(responseBody);

            }catch (Exception e){
                e.printStackTrace();
            }
        }else{

            ResponseBody responseBody = response.errorBody();

            try{

                assert responseBody != null;
                responseBody.string();

            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(profileActivity, ResumeContent.decode(""), Toast.LENGTH_SHORT).show();
    }

    ProfileResponseCallback8(ProfileActivity activity){
        this.profileActivity = activity;
    }

}
