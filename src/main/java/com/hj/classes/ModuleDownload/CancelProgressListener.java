package com.hj.classes.ModuleDownload;

import android.view.View;

class CancelProgressListener implements View.OnClickListener
{
    final DownloadController2 owner;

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

    CancelProgressListener(DownloadController2 owner1)
    {
        owner = owner1;
    }
}
