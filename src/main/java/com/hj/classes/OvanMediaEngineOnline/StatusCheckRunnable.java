/*
 * Checks the status code of the last GET recorded by HttpRequestHelper. A 200 starts local
 * playback; any other code closes the wait dialog if it is showing and shows an alert with the
 * stream message.
 */
package com.hj.classes.OvanMediaEngineOnline;

import com.app.classes.Activities.HttpRequestHelper;
import com.hj.classes.R;

class StatusCheckRunnable implements Runnable
{ final HLSVideoPlayer_OvenMediaRocket_Activity activity;
@Override
public void run()
{ try { if ( HttpRequestHelper.lastGetStatusCode == 200 ) activity.startLocalPlayback();
        else { if ( activity.waitDialog.isShowing() ) activity.waitDialog.dismiss();
               activity.showAlertDialog( activity.resources.getString(R.string.Stream_Broadcasting)); } }
  catch (Exception e ) { e.printStackTrace(); }
}
StatusCheckRunnable( HLSVideoPlayer_OvenMediaRocket_Activity activity )
{ this.activity = activity; }
}
