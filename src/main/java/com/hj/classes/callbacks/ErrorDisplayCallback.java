/*
 * Receives the string result of a Retrofit call for a ContentFragment. Success forwards the body
 * to onSuccess. An error body is read as JSON, and its nested message, or the localized
 * service-error string when that message is empty, goes to showError. The loading dialog is then
 * dismissed if it is shown. A transport failure dismisses the dialog and toasts a generic error.
 * Both the response handler and the failure handler end by making statusView invisible.
 */
package com.hj.classes.callbacks;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.hj.classes.Models.Slot;
import com.hj.classes.ZoomRio.ui.UiStrings;

class ErrorDisplayCallback implements Callback<String> {
    final ContentFragment owner;

    ErrorDisplayCallback(ContentFragment fragmentTest) {
        owner = fragmentTest;
    }

    @Override


    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
                String responseString = response.body();
                owner.onSuccess(responseString);


        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorResponse = errorBody.string();
                JSONObject jsonObject = new JSONObject(errorResponse);
                JSONObject errObject = jsonObject.getJSONObject(UiStrings.decrypt(""));
                String finalMsg = errObject.optString(Slot.decrypt(""));
                if (!finalMsg.isEmpty()) {
                    owner.showError(finalMsg);
                } else {
                    // The fallback is read from the fragment's resources field, so it follows the
                    // language those resources were built with.
                    owner.showError(owner.resources.getString(R.string.MainActivity_Error_In_Service));
                }

            } catch (IOException | JSONException e) {

                e.printStackTrace();
            }
            // The null and isShowing checks let this step run when no dialog exists or it is
            // already closed. It runs whether parsing succeeded or failed.
            if (owner.loadingDialog != null) {
                if (owner.loadingDialog.isShowing()) {
                    owner.loadingDialog.dismiss();
                }
            }
        }
        owner.statusView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {


            if (owner.loadingDialog != null) {
                if (owner.loadingDialog.isShowing()) {
                    owner.loadingDialog.dismiss();
                }
            }
            Toast.makeText(owner.context, owner.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
            owner.statusView.setVisibility(View.INVISIBLE);
        }



}
