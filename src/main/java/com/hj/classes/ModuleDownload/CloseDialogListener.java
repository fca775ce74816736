/*
 * Click handler that dismisses the owning controller's menuDialog, with no exception handling
 * around the call.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;

class CloseDialogListener implements View.OnClickListener
{
    final DownloadController2 owner;

    @Override
    public void onClick(View view)
    {
        owner.menuDialog.dismiss();
    }

    CloseDialogListener(DownloadController2 owner1)
    {
        owner = owner1;
    }
}
