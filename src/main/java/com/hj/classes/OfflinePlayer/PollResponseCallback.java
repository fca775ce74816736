/*
 * Retrofit callback for a string-bodied request made by NewRioActivity_Local. A successful body is
 * parsed as JSON, and a non-zero integer field triggers handleBookingStatus on the activity's
 * owner. An error body is read and parsed as JSON. IO and JSON failures only print a stack trace.
 */
package com.hj.classes.OfflinePlayer;

import com.hj.classes.Models.Message2;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.html.HtmlSnippets;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PollResponseCallback implements Callback<String> {

    final NewRioActivity_Local owner;


    PollResponseCallback(NewRioActivity_Local ref) { this.owner = ref; }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        if (response.isSuccessful()) {

            try {

                // Get the Response
                String jsonResponse = response.body();

                assert jsonResponse != null;

                JSONObject mainObject = new JSONObject(jsonResponse);
                // optInt returns 0 when the key is missing or not numeric, so an empty object {}
                // skips handleBookingStatus.
                int bookingStatus = mainObject.optInt(HtmlSnippets.decode(""));

                // Check Booking Status
                if (bookingStatus != 0) {
                    owner.owner.handleBookingStatus();
                }

            } catch (Exception ex) { ex.printStackTrace(); }

        }
        else {

            // Error Body
            ResponseBody errorBody = response.errorBody();

            try {

                assert errorBody != null;

                // string() consumes the error body, so it can be read only once.
                String jsonStringError = errorBody.string();
                JSONObject jsonObject = new JSONObject(jsonStringError);
                jsonObject.getJSONObject(Message2.decode("")).optString(HtmlSnippets.decode(""));

            } catch (IOException | JSONException exx) { exx.printStackTrace(); }

        }

    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {}

}
