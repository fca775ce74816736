/*
 * Dialog button listener that dismisses the dialog passed to it, whichever button was pressed; the
 * stored activity is not read.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;

class NewRioDismissListener2 implements DialogInterface.OnClickListener
{
    final NewRioActivity activity;
    NewRioDismissListener2(NewRioActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int i)
    {
        dialog.dismiss();
    }
}
