/*
 * Dismisses the image screen's message dialog when clicked. Any exception is printed instead of
 * being propagated to the caller.
 */
package com.app.classes.Activities;

import android.view.View;

class DisplayImageCloseListener2 implements View.OnClickListener {
    final DisplayImage outer;

    DisplayImageCloseListener2(DisplayImage outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        try {
            outer.messageDialog.dismiss();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
