/*
 * Retrofit callback for a NewRioActivity request. On any HTTP reply it first records the status
 * code in the activity's attempts field. A successful body goes to saveQuery. An error body is
 * parsed for a nested message and shown in a dialog, with a string resource as fallback. A
 * transport failure only shows a toast.
 */
package com.app.classes.Activities;

import android.widget.Toast;

import com.hj.classes.Models.Book;
import com.hj.classes.R;
import com.hj.classes.storage.AesCipher;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NewRioResponseCallback2 implements Callback<String> {

    final NewRioActivity activity;

    NewRioResponseCallback2 (NewRioActivity activityInstance) {
        this.activity = activityInstance;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // Valid
            String message = response.body();
            // attempts receives the HTTP status code, e.g. 200 here, or a 4xx or 5xx code in the
            // error branch.
            activity.attempts = response.code();

            // Save query
            activity.saveQuery(message);
        } else {
            // Unsuccessful response
            ResponseBody responseError = response.errorBody();
            try {
                assert responseError != null;
                // The code is stored before the body is read, so it is kept even if reading or
                // parsing the body then fails.
                activity.attempts = response.code();
                String message = responseError.string();
                JSONObject responseObject = new JSONObject(message);
                // getJSONObject throws JSONException when the named object is missing, which skips
                // both dialogs.
                String errorMessage = responseObject.getJSONObject(
                        Book.decode(
                                "")).optString(
                        AesCipher.decode(
                                ""));
                if (!errorMessage.isEmpty()) {
                    activity.showMessageDialog(errorMessage);
                } else {
                    activity.showMessageDialog(activity.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Failures such as no connection or a timeout arrive here instead of onResponse and leave
        // attempts unchanged.
        Toast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
