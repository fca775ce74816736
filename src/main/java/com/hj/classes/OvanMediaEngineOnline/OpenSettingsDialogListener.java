/*
 * Dialog button handler that starts an activity from an intent whose action is a decoded string,
 * then dismisses the dialog.
 */
package com.hj.classes.OvanMediaEngineOnline;

import android.content.DialogInterface;
import android.content.Intent;

import com.hj.classes.Models.Record;

/* package */ class OpenSettingsDialogListener implements DialogInterface.OnClickListener
{ final HLSVideoPlayer_OvenMediaRocket_Activity activity;
@Override
public void onClick(DialogInterface dialog, int which )
 { try { Intent storageSettingsIntent = new Intent(); storageSettingsIntent.setAction( Record.decode("") );
         // Dismiss runs only after startActivity returns; if startActivity throws, the exception
         // is printed and the dialog stays open.
         activity.startActivity( storageSettingsIntent ); dialog.dismiss(); }
         catch (Exception e) { e.printStackTrace(); }
}
OpenSettingsDialogListener( HLSVideoPlayer_OvenMediaRocket_Activity activity )
{ this.activity = activity; }
}
