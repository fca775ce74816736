package com.hj.classes.ModuleDownload;

import android.view.View;

class EmptyClickListener implements View.OnClickListener
{
    final ContentAdapter owner;

    @Override
    public void onClick(View view) { }

    EmptyClickListener(ContentAdapter owner1)
    {
        owner = owner1;
    }
}
