/*
 * Retrofit callback for a request started by the notification screen. On a successful response it
 * saves a MediaItem2 with index 1 to the screen's data store. On an HTTP error the error body is
 * read, and on a transport failure a short toast is shown.
 */
package com.app.classes.Activities;

import android.widget.Toast;

import com.hj.classes.Network.AppConstants;
import com.hj.classes.Network.MediaItem2;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NotificationCallback implements Callback<String> {

    final NotificationActivity notificationActivity;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if(response.isSuccessful()){

            try{

                String responseBody = response.body();
                assert responseBody!=null;

                // The saved item's only field set here is the index, so every successful call
                // stores the same value of 1 whatever the response holds.
                MediaItem2 model = new MediaItem2();
                model.setIndex(1);
                notificationActivity.dataStore.saveItem(model);

            }catch (Exception e){
                e.printStackTrace();
            }

        }else{

            ResponseBody responseBody = response.errorBody();

            try{

                assert responseBody != null;
                // string() reads the whole error body; an IOException from it is caught and
                // printed below.
                responseBody.string();

            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // onFailure runs for transport problems such as no connection or a timeout, while HTTP
        // error codes arrive in onResponse.
        Toast.makeText(notificationActivity, AppConstants.decode(""), Toast.LENGTH_SHORT).show();
    }

    NotificationCallback(NotificationActivity activity){
        this.notificationActivity = activity;
    }

}
