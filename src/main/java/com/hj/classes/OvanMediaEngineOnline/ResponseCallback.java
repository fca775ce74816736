/*
 * Retrofit callback for a String response. A successful body is parsed as JSON and an error body
 * is read, but neither result is stored or passed to the activity; onFailure does nothing.
 */
package com.hj.classes.OvanMediaEngineOnline;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResponseCallback implements Callback<String>
{ final HLSVideoPlayer_OvenMediaRocket_Activity activity;
@Override
public void onResponse(Call<String> call, Response<String> response) {
   if (response.isSuccessful())
   { try { String body = response.body(); assert body != null; new JSONObject( body ); }
     catch (Exception e) { e.printStackTrace(); }
   }
   else { ResponseBody errorBody = response.errorBody(); try { assert errorBody != null; errorBody.string(); } catch (IOException e) { e.printStackTrace();  }
   }
}
@Override
public void onFailure(Call<String> call, Throwable t) { }
ResponseCallback( HLSVideoPlayer_OvenMediaRocket_Activity activity )
{ this.activity = activity; }
}
