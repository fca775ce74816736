/*
 * Click handler on the image screen that opens the ask-query dialog only when isNetworkAvailable
 * is true; otherwise the click does nothing.
 */
package com.app.classes.Activities;

import android.view.View;

class ImageClickListener implements View.OnClickListener{
    final DisplayImage activity;

    @Override
    public void onClick(View view)
    {
        if (activity.isNetworkAvailable()){
            activity.showAskQueryDialog();
        }
    }

    ImageClickListener(DisplayImage displayImage) {
        activity=displayImage;
    }
}
