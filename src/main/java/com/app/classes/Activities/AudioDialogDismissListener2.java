/*
 * Click handler on the audio player screen that calls showSpeedSelectsSheet and then dismisses
 * optionsSheetDialog. Any exception is printed and the click is otherwise ignored.
 */
package com.app.classes.Activities;

import android.view.View;

class AudioDialogDismissListener2 implements View.OnClickListener{
    final NewRioActivity_Audio activity;

    @Override
    public void onClick(View view)
        {
            try {
                activity.showSpeedSelectsSheet();
                activity.optionsSheetDialog.dismiss();

            }
            catch(Exception e){
                e.printStackTrace();
            }
        }

    AudioDialogDismissListener2(NewRioActivity_Audio newRioActivity_Audio) {
        activity=newRioActivity_Audio;
    }
}
