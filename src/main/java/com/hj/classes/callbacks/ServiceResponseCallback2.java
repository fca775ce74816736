/*
 * Retrofit callback whose success path hands the string body to ContentFragment.handleResponse. On
 * an HTTP error the error body is parsed as JSON, and its nested message is shown, or a string
 * resource when that message is empty. The progress dialog is then closed if it is showing. A
 * transport failure closes the dialog and shows a toast. Each response and failure ends by hiding
 * the static loadingView.
 */
package com.hj.classes.callbacks;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.MessageInfo;
import com.hj.classes.Models.ResultInfo;
import com.hj.classes.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServiceResponseCallback2  implements Callback<String> {
    final ContentFragment owner;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        String body;

        if (response.isSuccessful()) {

            body = response.body();

            owner.handleResponse(body);

        } else {

            ResponseBody errorBody = response.errorBody();

            try {

                assert errorBody != null;

                String responseBody = errorBody.string();

                JSONObject json = new JSONObject(responseBody);

                // getJSONObject throws when the outer key is missing, so no message is shown, but
                // the dialog is still closed below.
                String message = (json.getJSONObject(ResultInfo.decode(""))).optString(MessageInfo.decode(""));

                if (!message.isEmpty()) {

                    owner.showError(message);

                } else {

                    owner.showError(owner.resources.getString(R.string.MainActivity_Error_In_Service));
                }

            } catch (IOException | JSONException e) {

                e.printStackTrace();

            }

            // The null and isShowing checks keep dismiss from running on a dialog that was never
            // created or is already closed.
            if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
                owner.progressDialog.dismiss();
            }
        }


        // loadingView is static on ContentFragment, so this hides the one shared view on both
        // success and error.
        ContentFragment.loadingView.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
            owner.progressDialog.dismiss();
        }

        // owner.context and owner.resources must be set by the time the failure arrives.
        Toast.makeText(owner.context, owner.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();

        ContentFragment.loadingView.setVisibility(View.INVISIBLE);

    }

    ServiceResponseCallback2(ContentFragment owner) {
        this.owner = owner;
    }
}
