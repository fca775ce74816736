/*
 * Retrofit callback for a string request made by DisplayHTMLContent_Local. On a 2xx response it
 * records the status code and passes the body to submitQuery. Otherwise it records the code,
 * parses the error body as JSON, and shows a dialog with a message taken from a nested object, or
 * a generic service-error string when that message is empty. Transport failures only show a short
 * toast.
 */
package com.hj.classes.OfflinePlayer;

import android.widget.Toast;

import com.hj.classes.Models.ModelStringDecoder;
import com.hj.classes.Network.NetworkStringDecoder;
import com.hj.classes.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServiceCallback implements Callback<String> {

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            if (response.isSuccessful()) {  //2xx response
                String responseText = response.body();
                owner.responseCode = response.code();
                owner.submitQuery(responseText);
                return;
            }

            final ResponseBody b = response.errorBody();
            assert b != null;
            try {
                owner.responseCode = response.code();
                // string() reads and consumes the whole error body, so the body cannot be read
                // again after this.
                String errorText = b.string();
                final JSONObject errorJsonObject = new JSONObject(errorText);
                // getJSONObject throws JSONException if the nested object is missing, while
                // optString returns an empty string for an absent key, which selects the fallback
                // message below.
                String errorMsg = errorJsonObject.getJSONObject(NetworkStringDecoder.decode("")).optString(ModelStringDecoder.decodeText(""));

                if(!errorMsg.isEmpty()){
                    owner.showMessageDialog(errorMsg);
                }else {
                    owner.showMessageDialog(owner.resources.getString(R.string.MainActivity_Error_In_Service));
                }

            } catch (IOException | JSONException e) {
                // An unreadable or non-JSON error body is only logged, so the user sees no dialog
                // in that case.
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            Toast.makeText(owner.getApplicationContext(), owner.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        }

        final DisplayHTMLContent_Local owner;

        ServiceCallback(DisplayHTMLContent_Local owner) {
            this.owner = owner;
        }
    }
