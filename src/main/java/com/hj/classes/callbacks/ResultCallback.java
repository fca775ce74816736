/*
 * Handles the string result of a request made for one Book. A successful body goes to the owning
 * fragment's handleResult together with that book, an error response becomes a user message, and a
 * failed call shows a toast. Every path ends by hiding the fragment's shared static loadingView,
 * and the error and failure paths also dismiss the owner's progress dialog if it is showing.
 */
package com.hj.classes.callbacks;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.R;
import com.hj.classes.Models.Book;
import com.hj.classes.Models.ImageInfo;
import com.hj.classes.Models.TrackList;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResultCallback implements Callback<String> {
    final ContentFragment owner;

    final Book target;

    ResultCallback(ContentFragment owner, Book target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String body = response.body();
            owner.handleResult(body, target);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String json = errorBody.string();
                // getJSONObject throws JSONException when the nested object is missing, which is
                // caught and shows no message; optString returns an empty string for a missing
                // field, which selects the generic error-in-service text below.
                String message = new JSONObject(json).getJSONObject(ImageInfo.decodeString(""))
                        .optString(TrackList.decodeString(""));
                if (!message.isEmpty())
                    owner.showMessage(message);
                else
                    owner.showMessage(owner.resources.getString(R.string.MainActivity_Error_In_Service));
            } catch (IOException | JSONException e1) {
                e1.printStackTrace();
            }
            if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
                owner.progressDialog.dismiss();
            }
        }
        ContentFragment.loadingView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
            owner.progressDialog.dismiss();
        }
        Toast.makeText(owner.context, owner.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        ContentFragment.loadingView.setVisibility(View.INVISIBLE);
    }
}
