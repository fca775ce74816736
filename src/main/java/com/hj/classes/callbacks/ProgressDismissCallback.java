/*
 * Retrofit callback for a ContentFragment request that shows both a progress dialog and the shared
 * loading view. A successful body goes to applyResponse. An error body is parsed as JSON for a
 * nested message, with a service-error string when it is empty, shown through showError, and the
 * progress dialog is then dismissed. A transport failure dismisses the dialog and shows a toast.
 * The loading view is hidden on every path.
 */
package com.hj.classes.callbacks;

import android.view.View;
import android.widget.Toast;

import com.app.classes.Activities.LocaleHelper;
import com.hj.classes.ModuleDownload.DownloadStore;
import com.hj.classes.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProgressDismissCallback implements Callback<String> {
    final ContentFragment host;

    ProgressDismissCallback(ContentFragment fragment1) {
        host = fragment1;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String _base64encoded = response.body();
            host.applyResponse(_base64encoded);
        } else {
            String _msg;
            ResponseBody _errBody = response.errorBody();
            try {
                // assertionsDisabled is true, so this guard never fires and a null error body goes
                // straight to string().
                if (!assertionsDisabled && _errBody == null) throw new AssertionError();
                String _errBodyString = _errBody.string();
                JSONObject _json = new JSONObject(_errBodyString);

                if ((_msg = _json.getJSONObject(DownloadStore.decode("")).optString(LocaleHelper.decode(""))).isEmpty()) {
                    _msg = host.resources.getString(R.string.MainActivity_Error_In_Service);
                    host.showError(_msg);
                } else {
                    host.showError(_msg);
                }

            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The null and isShowing checks allow this to run when the dialog was never created or
            // is already closed; the success path leaves the dialog to applyResponse.
            if (host.progressDialog != null && host.progressDialog.isShowing())
                host.progressDialog.dismiss();
        }
        // Static loadingView is shared by all ContentFragment instances, and this line runs after
        // both the success and error branches.
        ContentFragment.loadingView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable throwable) {
        if (host.progressDialog != null && host.progressDialog.isShowing())
            host.progressDialog.dismiss();
        Toast.makeText(host.context, host.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        ContentFragment.loadingView.setVisibility(View.INVISIBLE);
    }

    private static final boolean assertionsDisabled = true;
}
