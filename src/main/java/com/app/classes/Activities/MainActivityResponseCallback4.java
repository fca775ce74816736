/*
 * Retrofit callback for MainActivity. Its success path passes the body to storeRecords, and any
 * exception thrown there is printed instead of reaching Retrofit. An error response only has its
 * body read, and any failure while reading is printed. A network failure shows a short toast with
 * a decoded message.
 */
package com.app.classes.Activities;

import android.widget.Toast;

import com.hj.classes.ZoomRio.ui.UiStrings;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityResponseCallback4 implements Callback<String>
{
    /**
     * Fixed at true, so the null guards in onResponse never throw.
     */
    private static final boolean assertionsOff = true;

    final MainActivity activity;
    MainActivityResponseCallback4(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response)
    {
        if (response.isSuccessful())
        {
            // Because the try wraps storeRecords, a failure while storing leaves no trace beyond
            // the printed stack.
            try {
                final String stringResponse = response.body();
                if (!assertionsOff && stringResponse == null) {throw new AssertionError();}
                activity.storeRecords(stringResponse);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else
        {
            ResponseBody errBody = response.errorBody();
            try {
                if (!assertionsOff && errBody == null) {throw new AssertionError();}
                // The error text is read and discarded; reading it consumes the body.
                errBody.string();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t)
    {
        Toast.makeText(activity, UiStrings.decode(""),Toast.LENGTH_SHORT).show();
    }
}
