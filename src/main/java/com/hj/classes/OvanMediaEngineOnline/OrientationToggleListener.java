/*
 * Click handler that swaps the requested screen orientation, using the current configuration:
 * landscape becomes portrait and portrait becomes landscape.
 */
package com.hj.classes.OvanMediaEngineOnline;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

/* package */ class OrientationToggleListener implements View.OnClickListener
{ final HLSVideoPlayer_OvenMediaRocket_Activity activity;
@Override
public void onClick(View view )
 { try { if ( activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ) activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
         else if ( activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ) activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ); }
  catch (Exception e ) { e.printStackTrace(); }
}
OrientationToggleListener( HLSVideoPlayer_OvenMediaRocket_Activity activity )
{ this.activity = activity; }
}
