/*
 * Click handler that dismisses the owning adapter's dialog3; any exception from dismiss, such as
 * one from a null dialog3, is caught and printed.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;

class CancelDialogListener implements View.OnClickListener
{
    final ModuleDownloadAdapter owner;

    @Override
    public void onClick(View view)
    {
        try
        {
            owner.dialog3.dismiss();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    CancelDialogListener(ModuleDownloadAdapter owner1)
    {
        owner = owner1;
    }
}
