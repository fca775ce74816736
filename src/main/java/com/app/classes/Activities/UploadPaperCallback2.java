/*
 * Retrofit callback for a request whose successful reply goes to Upload_TheoryPaper's
 * handleDeleteResponse. An error body is parsed as JSON, and the message in its nested object is
 * shown in a dialog; a generic service error is shown instead when that message is empty. A
 * network failure shows a short toast. The progress bar is hidden at the end of both callbacks.
 */
package com.app.classes.Activities;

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

class UploadPaperCallback2 implements Callback<String> {

    UploadPaperCallback2(Upload_TheoryPaper paper) {
        this.paper = paper;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseString = response.body();
            paper.handleDeleteResponse(responseString);

        } else {
            ResponseBody errorBody = response.errorBody();

            try {
                assert errorBody != null;
                String errorString = errorBody.string();
                // Failures while reading or parsing are only printed, so no dialog appears, but
                // the progress bar below is still hidden.
                JSONObject jObjError = new JSONObject(errorString);
                JSONObject jObjError1 = jObjError.getJSONObject(com.hj.classes.AppConstants.decode(""));
                String parsedString = jObjError1.optString(com.hj.classes.Network.NetworkStrings.decode(""));

                if (!parsedString.isEmpty()) {
                    paper.showMessageDialog(parsedString);
                } else {
                    paper.showMessageDialog(paper.resources.getString(R.string.MainActivity_Error_In_Service));
                }

            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

        }

        paper.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(paper,paper.resources.getString(R.string.MainActivity_An_Error_Occurred),Toast.LENGTH_SHORT).show();

        paper.progressBar.setVisibility(View.INVISIBLE);
    }

    final Upload_TheoryPaper paper;

}
