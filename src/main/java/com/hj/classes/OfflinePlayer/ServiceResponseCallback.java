/*
 * Retrofit callback for a string-bodied request from NewRioActivity_Local. On a 2xx reply it
 * stores the status code in indexT and passes the body to handleResponseBody. On other codes it
 * also stores the code, then parses the error body as JSON and shows its nested message, or a
 * fixed error string when that message is empty. Transport failures show a short toast instead.
 */
package com.hj.classes.OfflinePlayer;

import android.widget.Toast;

import com.hj.classes.Models.FieldKeys;
import com.hj.classes.Models.ResponseKeys;
import com.hj.classes.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServiceResponseCallback implements Callback<String> {
    final NewRioActivity_Local activity;
    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String result = response.body();
            activity.indexT = response.code();

            activity.handleResponseBody(result);

        } else {
            ResponseBody ex = response.errorBody();

            assert ex != null;


            try {

                activity.indexT = response.code();
                // string() reads the whole error body and closes it, so the body can be consumed
                // only once.
                String responseS2 = ex.string();
                JSONObject object = new JSONObject(responseS2);
                JSONObject error = object.getJSONObject(ResponseKeys.decode(""));
                // optString returns an empty string when the key is missing, which leads to the
                // generic message. A missing outer object throws JSONException instead, which is
                // only printed.
                String message = error.optString(FieldKeys.decode(""));

                if (!message.isEmpty()) {

                        activity.showMessage(message);



                } else {
                    activity.showMessage(activity.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }

    ServiceResponseCallback(NewRioActivity_Local a) {
        this.activity = a;
    }
}
