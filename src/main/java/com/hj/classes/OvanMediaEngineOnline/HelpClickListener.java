/*
 * Click handler that opens the activity's help page, but only when the activity reports a network
 * connection. An exception from either call is caught and printed.
 */
package com.hj.classes.OvanMediaEngineOnline;

import android.view.View;

class HelpClickListener implements View.OnClickListener
{ final HLSVideoPlayer_OvenMediaRocket_Activity activity;
@Override
public void onClick(View view )
{ try { if ( activity.hasNetworkConnection()) activity.loadHelpPage(); }
  catch (Exception e ) { e.printStackTrace(); }
}
HelpClickListener( HLSVideoPlayer_OvenMediaRocket_Activity activity )
{ this.activity = activity; }
}
