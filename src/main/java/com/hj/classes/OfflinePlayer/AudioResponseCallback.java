/*
 * Retrofit callback for a string request made by the audio screen. On an error response it parses
 * the error body as JSON and reads a message from a nested object. On success it parses the body,
 * reads an integer flag and, when that flag is non-zero, stores a new MediaRecord through the
 * owner's repository. Parse failures are printed and otherwise ignored, and transport failures do
 * nothing.
 */
package com.hj.classes.OfflinePlayer;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.hj.classes.Models.ContentInfo;
import com.hj.classes.Models.MediaRecord;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings;

class AudioResponseCallback implements Callback<String> {

    final NewRioActivity_Audio_Local owner;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        if (!response.isSuccessful()) {


            ResponseBody responseBody = response.errorBody();

            try {
                assert responseBody != null;
                String responseString = responseBody.string();

                JSONObject jsonObject = new JSONObject(responseString);
                // getJSONObject throws JSONException when the key is absent, and the catch below
                // takes it, so a plain-text error body ends here.
                JSONObject jsonObject1 = jsonObject.getJSONObject(MeetingStrings.decode(""));

                String errorMessage = jsonObject1.optString(ContentInfo.decode(""));

                // Empty or not, the message leads to no further action; the handler ends either
                // way.
                if (!errorMessage.isEmpty()) {

                    return;

                }


            } catch (IOException | JSONException e1) {
                e1.printStackTrace();
            }
        } else {

            try {

                String responseBody = response.body();

                assert responseBody != null;

                JSONObject json = new JSONObject(responseBody);

                // getInt throws when the key is missing or not numeric, which lands in the generic
                // catch before any record is inserted.
                int sessionexist = json.getInt(ContentInfo.decode(""));

                // Any non-zero value triggers the insert, not only 1.
                if (sessionexist != 0) {


                    MediaRecord mediaRecord = new MediaRecord();
                    // The record gets start time 1 and no other fields are set here before insert.
                    mediaRecord.setStartTime(1L);

                    owner.repository.insert(mediaRecord);


                    return;
                }


            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * With no response there is nothing to parse, so the owner's state is left unchanged.
     */
    @Override
    public void onFailure(Call<String> call, Throwable t) {

    }

    AudioResponseCallback(NewRioActivity_Audio_Local owner1) {
        owner = owner1;
    }
}
