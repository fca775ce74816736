/*
 * Click listener that closes the audio activity's share dialog by calling dismiss on the outer
 * activity's shareDialog field.
 */
package com.app.classes.Activities;

import android.view.View;

class AudioDialogDismissListener3 implements View.OnClickListener {
    final NewRioActivity_Audio outer;

    AudioDialogDismissListener3(NewRioActivity_Audio outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.shareDialog.dismiss();
    }
}
