/*
 * Retrofit callback for a DisplayImage string request. A successful reply stores the HTTP status
 * code and passes the body to handleResponse. An error reply stores the code and shows a dialog
 * with the server's message, or a generic service error. A transport failure shows a short toast
 * instead.
 */
package com.app.classes.Activities;

import android.widget.Toast;

import com.hj.classes.Models.ModelStrings;
import com.hj.classes.Network.NetworkKeys;
import com.hj.classes.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ImageResponseCallback implements Callback<String> {
    final DisplayImage displayImage;

    ImageResponseCallback(DisplayImage displayImage) {
        this.displayImage = displayImage;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String res = response.body();
            displayImage.statusCode = response.code();
            displayImage.handleResponse(res);
        } else {
            ResponseBody errorBody = response.errorBody();
            assert errorBody != null;
            try {
                displayImage.statusCode = response.code();
                // The error body is parsed as JSON. getJSONObject throws JSONException when the
                // nested object is missing, and that exception is caught below. optString returns
                // an empty string when the message field is absent.
                JSONObject jsonObject = new JSONObject(errorBody.string());
                String message = jsonObject.getJSONObject(NetworkKeys.decode("")).optString(ModelStrings.decode(""));
                // An empty message falls back to the localized generic service-error text.
                if (!message.isEmpty())
                    displayImage.showMessageDialog(message);
                else
                    displayImage.showMessageDialog(displayImage.resources.getString(R.string.MainActivity_Error_In_Service));
            } catch (IOException | JSONException e) {
                // If the body cannot be read or parsed, only the stack trace is logged and no
                // dialog is shown.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Network or conversion failures use the application context for a short toast rather than
        // a dialog.
        Toast.makeText(displayImage.getApplicationContext(),
                displayImage.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT)
                .show();
    }
}
