/*
 * Resets the audio activity's playback speed to 1.0 and then closes its bottom sheet dialog. Any
 * exception is caught and printed.
 */
package com.app.classes.Activities;

import android.view.View;

class AudioOkClickListener implements View.OnClickListener {
    final NewRioActivity_Audio outer;

    AudioOkClickListener(NewRioActivity_Audio outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        try {
            // The speed is reset before the dismiss, so if setPlaybackSpeed throws, the dismiss is
            // skipped and the sheet stays open.
            outer.setPlaybackSpeed(1.0F);
            outer.bottomSheetDialog.dismiss();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
