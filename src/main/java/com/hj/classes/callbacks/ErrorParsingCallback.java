/*
 * Retrofit callback for a ContentFragment list request. A successful body goes to
 * applyListResponse; an error body is parsed as JSON and its nested message, or a generic
 * service-error string when that is empty, is shown through showError. A transport failure shows a
 * toast. Every path ends by hiding the shared loading view.
 */
package com.hj.classes.callbacks;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.SessionState;
import com.hj.classes.R;
import com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ErrorParsingCallback implements Callback<String> {
    final ContentFragment fragment;

    ErrorParsingCallback(ContentFragment fragment2) {
        fragment = fragment2;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String _base64encoded = response.body();
            fragment.applyListResponse(_base64encoded);
        } else {
            String _msg;
            ResponseBody _errBody = response.errorBody();
            try {
                // assertionsDisabled is true, so this check never fires and a null error body goes
                // straight to string().
                if (!assertionsDisabled && _errBody == null) throw new AssertionError();
                String _errBodyString = _errBody.string();
                JSONObject _json = new JSONObject(_errBodyString);

                // A missing outer JSON object throws JSONException and is only printed; a missing
                // inner message becomes an empty string and picks the generic error text.
                if ((_msg = _json.getJSONObject(SessionState.decode5("")).optString(CollageBuilder.decode6(""))).isEmpty())
                    fragment.showError(fragment.resources.getString(R.string.MainActivity_Error_In_Service));
                else fragment.showError(_msg);

            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // loadingView is static on ContentFragment, so this hides the one view shared by all
        // fragment instances, on success and error alike.
        ContentFragment.loadingView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable throwable) {
        Toast.makeText(fragment.context, fragment.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        ContentFragment.loadingView.setVisibility(View.INVISIBLE);
    }

    private static final boolean assertionsDisabled = true;
}
