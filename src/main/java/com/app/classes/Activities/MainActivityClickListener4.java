/*
 * Click handler that sends MainActivity's empty request only when isNetworkAvailable returns true;
 * otherwise the click does nothing.
 */
package com.app.classes.Activities;

import android.view.View;

class MainActivityClickListener4 implements View.OnClickListener
{
    final MainActivity activity;
    MainActivityClickListener4(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isNetworkAvailable())
        {
            activity.sendEmptyRequest();
        }
    }
}
