/*
 * Click handler that closes the image screen by finishing its DisplayImage activity when the bound
 * view is tapped.
 */
package com.app.classes.Activities;

import android.view.View;

class DisplayImageCloseListener implements View.OnClickListener {
    final DisplayImage displayImage;
    DisplayImageCloseListener(DisplayImage displayImage) { this.displayImage = displayImage; }

    @Override
    public void onClick(View v) {
        displayImage.finish();
    }
}
