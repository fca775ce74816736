package com.hj.classes.OfflinePlayer;

import android.widget.Toast;

import com.hj.classes.Models.RatingDao;
import com.hj.classes.R;
import com.hj.classes.TheoryPapers.TouchUtils.DeveloperOptionKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for a DisplayPDF_Local request. On both success and HTTP error, the status
 * code is stored in httpStatus before the body is handled. A success passes the raw body string to
 * handleQueryResponse. An error body is parsed as JSON, and a message from a nested object is
 * shown through showErrorDialog. A network failure shows a short toast instead.
 */
class ServiceResponseCallback2 implements Callback<String> {
    final DisplayPDF_Local owner;


    ServiceResponseCallback2(DisplayPDF_Local ref) {
        this.owner = ref;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        if (response.isSuccessful()) {

            // Get the Response
            String jsonResponse = response.body();
            owner.httpStatus = response.code();

            owner.handleQueryResponse(jsonResponse);

        }
        else {

            // Error Body
            ResponseBody errorBody = response.errorBody();
            assert errorBody != null;

            try {

                owner.httpStatus = response.code();

                String jsonStringError = errorBody.string();
                JSONObject jsonObject = new JSONObject(jsonStringError);
                String message = jsonObject.getJSONObject(RatingDao.decode("")).optString(DeveloperOptionKeys.decode(""));

                // optString yields an empty string for a missing key, which falls back to the
                // generic service-error text. A missing nested object makes getJSONObject throw
                // JSONException, and then no dialog appears.
                if (!message.isEmpty()) {

                    owner.showErrorDialog(message);

                } else {

                    owner.showErrorDialog(owner.resources.getString(R.string.MainActivity_Error_In_Service));

                }

            } catch (IOException | JSONException exx) {

                exx.printStackTrace();

            }

        }

    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(owner.getApplicationContext(), owner.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }

}
