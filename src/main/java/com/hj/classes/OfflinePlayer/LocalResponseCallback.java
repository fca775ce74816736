/*
 * Handles the reply to an asynchronous Retrofit call made for NewRioActivity_Local. On a 2xx reply
 * it stores the status code in owner.attempts and passes the body to saveTagRecord. On an error
 * reply it stores the code and shows the message found in the JSON error body, or a generic
 * service-error string if none is given. A transport failure shows a short toast.
 */
package com.hj.classes.OfflinePlayer;

import android.widget.Toast;

import com.hj.classes.R;
import com.hj.classes.TheoryPapers.filelist.FileInfo;
import com.hj.classes.storage.StreamState;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LocalResponseCallback implements Callback<String> {
    /**
     * True when assertions are disabled for NewRioActivity_Local, which turns off the null check
     * on errorBody below.
     */
    private static final boolean $assertionsOff;
    final NewRioActivity_Local owner;

    static {
        $assertionsOff = !NewRioActivity_Local.class.desiredAssertionStatus();
    }

    LocalResponseCallback(NewRioActivity_Local newRioActivity_Local) {
        owner = newRioActivity_Local;
    }

    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            owner.attempts = response.code();
            owner.saveTagRecord(response.body());
            return;
        }
        ResponseBody errorBody = response.errorBody();
        try {
            // With the check off, a null error body raises a NullPointerException that the
            // IOException/JSONException catch does not handle.
            if (!$assertionsOff && errorBody == null) {
                throw new AssertionError();
            }
            owner.attempts = response.code();
            // A missing inner key gives an empty string from optString, which leads to the generic
            // message; a missing outer object throws JSONException and is only printed.
            String string = new JSONObject(errorBody.string()).getJSONObject(FileInfo.decode("")).optString(StreamState.decode(""));
            if (!string.isEmpty()) {
                owner.showMessage(string);
            } else {
                owner.showMessage(owner.resources.getString(R.string.MainActivity_Error_In_Service));
            }
        } catch (IOException | JSONException e10) {
            e10.printStackTrace();
        }
    }

    public void onFailure(Call<String> call, Throwable th) {
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(owner.getApplicationContext(), owner.resources.getString(R.string.MainActivity_An_Error_Occurred), 0).show();
    }
}
