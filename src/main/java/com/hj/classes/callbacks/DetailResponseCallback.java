/*
 * Handles the Retrofit reply for an ExamAttemptsAdapter request. A successful body goes straight
 * to saveExams. An error body is parsed as JSON, a nested object is read, and its message field is
 * shown through showMessage. When that field is missing or empty, the service-error string
 * resource is shown instead. A transport failure shows a short toast with the generic error
 * resource, and there is no loading state to clear.
 */
package com.hj.classes.callbacks;

import android.widget.Toast;

import com.hj.classes.Models.Timing;
import com.hj.classes.R;
import com.hj.classes.storage.StreamState;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DetailResponseCallback implements Callback<String> {
    final ExamAttemptsAdapter adapter;

    @Override
    public void onResponse(@NotNull Call<String> call, @NotNull Response<String> response) {
        if (response.isSuccessful()) {
            String responseString = response.body();
            this.adapter.saveExams(responseString);
        }
        else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorStr = errorBody.string();
                JSONObject jObjError = new JSONObject(errorStr)
                        .getJSONObject(Timing.decrypt(""));
                // optString returns an empty string, not null, when the key is absent, so the
                // isEmpty check also covers a missing message.
                String message = jObjError.optString(StreamState.decrypt(""));
                if (!message.isEmpty()) { this.adapter.showMessage(message); }
                else { this.adapter.showMessage(this.adapter.res.getString(R.string.MainActivity_Error_In_Service)); }
            } catch (IOException | JSONException e) { e.printStackTrace(); }
        }
    }

    @Override
    public void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {
        Toast.makeText(this.adapter.activity, this.adapter.res.getString(R.string.MainActivity_An_Error_Occurred),Toast.LENGTH_SHORT).show();
    }

    DetailResponseCallback(ExamAttemptsAdapter adapter) { this.adapter = adapter; }
}
