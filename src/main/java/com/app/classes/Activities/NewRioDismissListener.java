/*
 * Click handler that closes the audio activity's start dialog and then finishes the activity. An
 * exception from either step is printed.
 */
package com.app.classes.Activities;

import android.view.View;

class NewRioDismissListener implements View.OnClickListener {
    final NewRioActivity_Audio outer;

    NewRioDismissListener(NewRioActivity_Audio outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        try {
            outer.startDialog.dismiss();
            outer.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
