/*
 * Closes the audio activity's bottom sheet dialog when clicked. Any exception from the dismiss is
 * caught and its stack trace printed, so the click never propagates an error.
 */
package com.app.classes.Activities;

import android.view.View;

class AudioDismissListener implements View.OnClickListener {
    final NewRioActivity_Audio outer;

    AudioDismissListener(NewRioActivity_Audio outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        try {
            outer.bottomSheetDialog.dismiss();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
