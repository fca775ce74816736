/*
 * Retrofit callback for a rating request made by a ContentFragment. A successful body is kept in
 * pendingResponse and handed to handleRating. An error body is parsed as JSON for a nested
 * message, falling back to a decoded text when it is empty, and shown through showError. Error and
 * failure paths hide the progress indicator; the success path leaves that to the fragment.
 */
package com.hj.classes.callbacks;

import android.widget.Toast;

import com.hj.classes.Models.Account2;
import com.hj.classes.Models.RatingDao;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RatingResponseCallback implements Callback<String> {
    final ContentFragment fragment;

    RatingResponseCallback(ContentFragment fragment2) {
        fragment = fragment2;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            fragment.pendingResponse = response.body();
            // Stores the body before handling it, so it remains on the fragment afterwards.
            fragment.handleRating(fragment.pendingResponse);
        } else {
            String _msg;
            ResponseBody _errBody = response.errorBody();
            try {
                // Because assertionsDisabled is true, a null error body is not caught here and
                // fails in string().
                if (!assertionsDisabled && _errBody == null) throw new AssertionError();
                String _errBodyString = _errBody.string();
                JSONObject _json = new JSONObject(_errBodyString);

                if ((_msg = _json.getJSONObject(Account2.decode4("")).optString(RatingDao.decode5(""))).isEmpty()) {
                    _msg = Account2.decode4("");
                    fragment.showError(_msg);
                } else {
                    fragment.showError(_msg);
                }

            } catch (IOException e) {
                e.printStackTrace();
                // Combined with the call after the try, the caught paths call hideProgress twice.
                fragment.hideProgress();
            } catch (JSONException e) {
                e.printStackTrace();
                fragment.hideProgress();
            }
            fragment.hideProgress();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable throwable) {
        // The toast text is a decoded constant, not a resource string, unlike the fragment's other
        // callbacks.
        Toast.makeText(fragment.context, RatingDao.decode5(""), Toast.LENGTH_SHORT).show();
        fragment.hideProgress();
    }

    private static final boolean assertionsDisabled = true;
}
