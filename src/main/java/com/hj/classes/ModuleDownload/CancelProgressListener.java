/*
 * Click handler that dismisses the owning adapter's castDialog; any exception, including one from
 * a castDialog that was never assigned, is caught and printed.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;

class CancelProgressListener implements View.OnClickListener
{
    final ModuleDownloadAdapter owner;

    @Override
    public void onClick(View view)
    {
        try
        {
            owner.castDialog.dismiss();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    CancelProgressListener(ModuleDownloadAdapter owner1)
    {
        owner = owner1;
    }
}
