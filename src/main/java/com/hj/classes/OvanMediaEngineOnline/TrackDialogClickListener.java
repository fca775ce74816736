/*
 * Click handler that opens the track selection dialog, only for the settings button and at most
 * one at a time.
 */
package com.hj.classes.OvanMediaEngineOnline;

import android.view.View;

/* package */ class TrackDialogClickListener implements View.OnClickListener
{ final HLSVideoPlayer_OvenMediaRocket_Activity activity;
@Override
public void onClick(View view )
{ try { if ( view == activity.settingsButton )
         { if (activity.trackDialogShowing || !TrackSelectionDialog.hasTrackType(activity.player) ) return;
           activity.trackDialogShowing = true; TrackSelectionDialog.newInstance( activity.player, dismissedDialog -> activity.trackDialogShowing = false )
                                 .show(activity.getSupportFragmentManager(), null ); }}
  catch (Exception e ) { e.printStackTrace(); }
}
TrackDialogClickListener( HLSVideoPlayer_OvenMediaRocket_Activity activity )
{ this.activity = activity; }
}
