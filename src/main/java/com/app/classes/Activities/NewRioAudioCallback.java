/*
 * Handles a Retrofit reply whose body is a plain string, for NewRioActivity_Audio. A successful
 * reply stores the HTTP status code on the activity and passes the body to saveTag. An error reply
 * also stores the code, then reads a message from a nested JSON object in the error body and shows
 * it in an error dialog. When that message is empty, a generic service-error string is shown
 * instead. A transport failure shows a short toast.
 */
package com.app.classes.Activities;

import android.widget.Toast;

import com.hj.classes.Models.BookingItem;
import com.hj.classes.Models.OrderDetails;
import com.hj.classes.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NewRioAudioCallback implements Callback<String> {
    private static final boolean assertionsDisabled = true;
    final NewRioActivity_Audio activity;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        String string;
        if (response.isSuccessful()) {
            string = response.body();
            this.activity.statusCode = response.code();
            this.activity.saveTag(string);
            return;
        }
        ResponseBody responseBody = response.errorBody();
        try {
            if (!assertionsDisabled && responseBody == null) {
                throw new AssertionError();
            }
            this.activity.statusCode = response.code();
            // The error body is read once through string(). Text that is not JSON, or that lacks
            // the nested object, throws into the catch, so the user sees no dialog.
            JSONObject jsonObject = new JSONObject(responseBody.string());
            string = jsonObject.getJSONObject(OrderDetails.decodeString("")).optString(BookingItem.decodeString(""));
            // optString yields an empty string when the key is missing, which sends that case to
            // the generic service-error message below.
            if (!string.isEmpty()) {
                this.activity.showErrorDialog(string);
                return;
            }
            NewRioActivity_Audio newRioActivity_Audio = this.activity;
            string = newRioActivity_Audio.resources.getString(R.string.MainActivity_Error_In_Service);
            newRioActivity_Audio.showErrorDialog(string);
            return;
        } catch (IOException | JSONException exception) {
            exception.printStackTrace();
            return;
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable throwable) {
        // A duration of 0 is Toast.LENGTH_SHORT. The text comes from the activity's resources, not
        // from the throwable.
        Toast.makeText(this.activity.getApplicationContext(), this.activity.resources.getString(R.string.MainActivity_An_Error_Occurred), 0).show();
    }

    NewRioAudioCallback(NewRioActivity_Audio newRioActivity_Audio) {
        this.activity = newRioActivity_Audio;
    }
}
