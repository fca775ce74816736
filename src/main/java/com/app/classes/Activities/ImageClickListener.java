package com.app.classes.Activities;

import android.view.View;

class ImageClickListener implements View.OnClickListener{
    final DisplayImage activity;

    @Override
    public void onClick(View view)
    {
        if (activity.hasImage()){
            activity.pickImage();
        }
    }

    ImageClickListener(DisplayImage displayImage) {
        activity=displayImage;
    }
}
