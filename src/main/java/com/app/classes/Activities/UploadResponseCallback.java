/*
 * Handles the result of a Retrofit upload call for Upload_TheoryPaper. A successful body goes to
 * handleFinalUploadResponse; an error body is parsed as JSON to pull a message from a nested
 * object and show it in a dialog, with a generic service error as fallback. The progress bar is
 * hidden after the success and error branches and on failure.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.RatingDao;
import com.hj.classes.Models.Slot;
import com.hj.classes.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UploadResponseCallback implements Callback<String>
{
	private static final boolean assertionsDisabled;
	final Upload_TheoryPaper activity;

	UploadResponseCallback(Upload_TheoryPaper activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResponse(Call<String> call, Response<String> response)
	{
		if (response.isSuccessful())
		{
			String responseString = response.body();
			activity.handleFinalUploadResponse(responseString);
		}
		else
		{
			String errorMessage = "";

			ResponseBody responseBody = response.errorBody();

			try
			{
				// assertionsDisabled is fixed to true in the static block, so this AssertionError
				// is never thrown.
				if (!assertionsDisabled && responseBody == null)
				{
					throw new AssertionError();
				}

				String errorBody = responseBody.string();
				JSONObject jsonObject = new JSONObject(errorBody);

				errorMessage = jsonObject.getJSONObject(RatingDao.decode("")).optString(Slot.decode(""));

				// An empty message, such as when optString finds no matching key, falls back to
				// the generic service error text.
				if (!errorMessage.isEmpty())
				{
					activity.showMessageDialog(errorMessage);
				}
				else
				{
					activity.showMessageDialog(activity.getString(R.string.MainActivity_Error_In_Service));
				}
			}
			catch (IOException | JSONException e1)
			{
				e1.printStackTrace();
			}
		}

		activity.progressBar.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onFailure(Call<String> call, Throwable t)
	{
		// A failed call shows a short generic error toast.
		Toast.makeText(activity, activity.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
		activity.progressBar.setVisibility(View.INVISIBLE);
	}

	static
	{
		assertionsDisabled = true;
	}
}
