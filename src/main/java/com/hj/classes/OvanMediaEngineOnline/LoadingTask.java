/*
 * Shows a please-wait dialog, does no background work, then starts playback of the activity's
 * playUrl in onPostExecute on the UI thread. The dialog is stored on the activity, and this task
 * never dismisses it.
 */
package com.hj.classes.OvanMediaEngineOnline;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.hj.classes.R;

/* package */ class LoadingTask extends AsyncTask<Void, Void, Void>
{ final HLSVideoPlayer_OvenMediaRocket_Activity activity;
@Override
protected void onPreExecute()
{ super.onPreExecute();
   activity.progressDialog = new ProgressDialog( activity );
   activity.progressDialog.setMessage(activity.resources.getString(R.string.please_wait));
   // Because the dialog cannot be cancelled, the back key does not close it; it stays until code
   // dismisses activity.progressDialog.
   activity.progressDialog.setCancelable(false);
   activity.progressDialog.show(); }
@Override
protected Void doInBackground(Void... voids )
{ return null; }
@Override
protected void onPostExecute(Void aVoid )
 { try { super.onPostExecute(aVoid); activity.startPlayback(activity.playUrl); }
  catch (Exception e ) { e.printStackTrace(); }
}
/**
 * The constructor is private, so only code inside this class can create the task.
 */
private LoadingTask( HLSVideoPlayer_OvenMediaRocket_Activity activity )
{ this.activity = activity; }
}
