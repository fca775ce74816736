/*
 * Receives the response to a theory paper upload. A successful body is passed as is to uploadPaper
 * on the screen. An error body is parsed as JSON and a nested object's message is shown in a
 * dialog, with the service-error string used when that message is empty. Both paths, and a network
 * failure that shows a toast, end by hiding the progress bar.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataStrings;
import com.hj.classes.ZoomRio.ui.UiStrings;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UploadPaperCallback3 implements Callback<String> {
    final Upload_TheoryPaper paper;

    UploadPaperCallback3(Upload_TheoryPaper upload_theoryPaper) {
        this.paper = upload_theoryPaper;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseBody = response.body();
            // There is no null check here, so uploadPaper gets the body exactly as Retrofit
            // returned it.
            this.paper.uploadPaper(responseBody);
        } else {
            try {
                assert response.errorBody() != null;

                // Malformed JSON or a missing nested object throws JSONException. It is printed,
                // no dialog shows, and the progress bar is still hidden below.
                JSONObject jSONObject = new JSONObject(response.errorBody().string())
                        .getJSONObject(UiStrings.decode(""));

                String errorMessage = jSONObject.optString(RawDataStrings.decode(""));

                // optString returns an empty string for a missing key, which selects the generic
                // service-error text.
                if (!errorMessage.isEmpty()) {
                    this.paper.showMessageDialog(errorMessage);
                } else {
                    this.paper.showMessageDialog(
                            this.paper.getString(
                                    R.string.MainActivity_Error_In_Service
                            )
                    );
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }

        // This sits outside the try, so the bar is hidden after success and after an error status
        // even when parsing the error body fails.
        this.paper.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable th) {
        // A network or conversion failure shows only a generic toast, with no dialog.
        Toast.makeText(
                this.paper,
                this.paper.getString(
                        R.string.MainActivity_An_Error_Occurred
                ),
                Toast.LENGTH_SHORT
        ).show();

        this.paper.progressBar.setVisibility(View.INVISIBLE);
    }
}
