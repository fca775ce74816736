/*
 * Click handler for NewRioActivity's info dialog. It uploads the playback state only when an
 * internet connection exists, then dismisses the dialog whether or not the upload ran.
 */
package com.app.classes.Activities;

import android.view.View;

class NewRioDialogListener implements View.OnClickListener {
    final NewRioActivity outer;

    NewRioDialogListener(NewRioActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        try {
            if(outer.hasInternetConnection()) {
                outer.uploadPlaybackState();
            }
            outer.infoDialog.dismiss();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
