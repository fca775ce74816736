/*
 * Retrofit callback that remembers which list position started a ContentFragment request. A
 * successful body is stored in the fragment's pendingResponse and passed with the position to
 * loadContent. An error body is parsed as JSON for a nested message, with a decoded fallback text
 * when it is empty, and shown through showError. Failures show a toast, and both the error and
 * failure paths hide the progress indicator.
 */
package com.hj.classes.callbacks;

import android.widget.Toast;

import com.hj.classes.Models.BookInfo;
import com.hj.classes.Models.DeviceRecord;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PositionedCallback implements Callback<String> {
    final int position;
    final ContentFragment host;

    PositionedCallback(ContentFragment fragment1, int i) {
        host = fragment1;
        position = i;
    }


    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // The body is kept on the fragment before loading, so it stays available after this
            // callback returns.
            host.pendingResponse = response.body();
            host.loadContent(host.pendingResponse, position);

        } else {
            String _msg;
            ResponseBody _errBody = response.errorBody();
            try {
                // With assertionsDisabled set to true this never throws, so a null error body
                // reaches string() directly.
                if (!assertionsDisabled && _errBody == null) throw new AssertionError();
                String _errBodyString = _errBody.string();
                JSONObject _json = new JSONObject(_errBodyString);

                if ((_msg = _json.getJSONObject(BookInfo.decode5("")).optString(DeviceRecord.decode5("")))
                        .isEmpty()) {
                    _msg = BookInfo.decode5("");
                    host.showError(_msg);
                } else {
                    host.showError(_msg);
                }

            } catch (IOException e) {
                e.printStackTrace();
                // Together with the call after the try block, hideProgress runs twice on these
                // paths, so it needs to tolerate an already hidden indicator.
                host.hideProgress();
            } catch (JSONException e) {
                e.printStackTrace();
                host.hideProgress();
            }
            // This covers the path that shows an error message; the success path does not hide
            // progress here.
            host.hideProgress();

        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable throwable) {
        Toast.makeText(host.context, DeviceRecord.decode5(""), Toast.LENGTH_SHORT).show();
        host.hideProgress();
    }

    private static final boolean assertionsDisabled = true;
}
