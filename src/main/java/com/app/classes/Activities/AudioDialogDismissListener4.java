/*
 * Click handler that closes the options bottom sheet of the owning audio screen; any exception
 * thrown by the dismiss call is printed and not rethrown.
 */
package com.app.classes.Activities;

import android.view.View;

class AudioDialogDismissListener4 implements View.OnClickListener {

    final NewRioActivity_Audio audioActivity;

    @Override
    public void onClick(View v) {
        try{
            audioActivity.optionsSheetDialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    AudioDialogDismissListener4(NewRioActivity_Audio activity){
        this.audioActivity = activity;
    }

}
