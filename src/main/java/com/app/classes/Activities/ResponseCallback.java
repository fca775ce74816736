/*
 * Retrofit callback for a DisplayImage request with a String body. A successful response stores
 * its status code and passes the body to handleResponse. An error response stores the code, parses
 * the error body as JSON and shows its message, or a generic service-error text when the message
 * is empty. A transport failure only shows a short toast.
 */
package com.app.classes.Activities;

import android.widget.Toast;

import com.hj.classes.Models.RatingDao;
import com.hj.classes.Models.Slot;
import com.hj.classes.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResponseCallback implements Callback<String> {
    final DisplayImage owner;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String body = response.body();
            owner.statusCode = response.code();
            owner.handleResponse(body);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                owner.statusCode = response.code();
                String message2 = errorBody.string();
                JSONObject obj = new JSONObject(message2);
                // getJSONObject throws when the error object is missing, and the JSONObject
                // constructor throws on a non-JSON body. In both cases only a stack trace is
                // printed and no dialog is shown.
                JSONObject errorObject = obj.getJSONObject(RatingDao.decode(""));
                String message = errorObject.optString(Slot.decode(""));
                if (!message.isEmpty()) {
                    owner.showMessageDialog(message);
                } else {
                    owner.showMessageDialog(owner.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {

        Toast.makeText(owner.getApplicationContext(), owner.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
    ResponseCallback(DisplayImage activity) {
        owner = activity;
    }
}
