/*
 * Dialog button handler that dismisses the dialog and stops the activity's poll timer, if one
 * exists.
 */
package com.hj.classes.OvanMediaEngineOnline;

import android.content.DialogInterface;

/* package */ class TimerCancelDialogListener implements DialogInterface.OnClickListener
{ final HLSVideoPlayer_OvenMediaRocket_Activity activity;
@Override
public void onClick(DialogInterface dialog, int index )
 { dialog.dismiss(); if ( activity.pollTimer != null )
   { activity.pollTimer.cancel(); activity.pollTimer.purge(); activity.pollTimer = null; } }
TimerCancelDialogListener( HLSVideoPlayer_OvenMediaRocket_Activity activity )
{ this.activity = activity; }
}
