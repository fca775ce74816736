/*
 * Retrofit callback for MyAccountPage. A successful body is handed to storeItemsFromJson inside a
 * try, so errors while parsing or storing are only printed. An error response just has its body
 * read. A network failure shows a short toast on the page with a decoded message.
 */
package com.app.classes.Activities;

import android.widget.Toast;

import com.hj.classes.Models.OrderDetails;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MyAccountPageCallback2 implements Callback<String>
{
    /**
     * Fixed at true, so the null guards never throw.
     */
    private static final boolean assertionsOff = true;

    final MyAccountPage page;
    MyAccountPageCallback2(MyAccountPage page)
    {
        this.page = page;
    }


    @Override
    public void onResponse(Call<String> call, Response<String> response)
    {
        if (response.isSuccessful())
        {
            try {
                final String stringResponse = response.body();
                if (!assertionsOff && stringResponse == null) {throw new AssertionError();}
                page.storeItemsFromJson(stringResponse);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else
        {
            ResponseBody errorBody = response.errorBody();
            try {
                if (!assertionsOff && errorBody == null) {throw new AssertionError();}
                // Reading the error body consumes it; its text is not shown to the user.
                errorBody.string();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t)
    {
        Toast.makeText(page, OrderDetails.decode(""), Toast.LENGTH_SHORT).show();
    }
}
