/*
 * Closes the dialog whose button was clicked and does nothing else; the activity passed to the
 * constructor is kept but onClick does not read it.
 */
package com.hj.classes.OvanMediaEngineOnline;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener
{ final HLSVideoPlayer_OvenMediaRocket_Activity activity;
@Override
public void onClick(DialogInterface dialog, int which )
{ dialog.dismiss(); }
DismissDialogListener( HLSVideoPlayer_OvenMediaRocket_Activity activity )
{ this.activity = activity; }
}
