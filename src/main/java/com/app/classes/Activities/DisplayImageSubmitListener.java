/*
 * Submit handler for the image screen's query dialog. It sends the record only when a network is
 * available, then closes the dialog.
 */
package com.app.classes.Activities;

import android.view.View;

class DisplayImageSubmitListener implements View.OnClickListener {
    final DisplayImage outer;

    DisplayImageSubmitListener(DisplayImage outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {

        try {
            if (outer.isNetworkAvailable()) {
                outer.sendRecord();
            }
            // This runs whether or not a record was sent, so when offline the dialog closes
            // without sending anything.
            outer.queryDialog.dismiss();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
