/*
 * Click handler for the developer dialog. It launches an implicit intent whose action comes from
 * AppConstants.decodeString, then dismisses the dialog. If startActivity throws, for example when
 * no activity handles the action, the dialog stays open and the exception is only printed.
 */
package com.hj.classes.vod;

import android.content.Intent;
import android.view.View;

import com.hj.classes.AppConstants;

class DialogDismissClickListener implements View.OnClickListener {
    final LiveVideoPlayerActivity owner;
    DialogDismissClickListener(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent allowIntent = new Intent();
            allowIntent.setAction(AppConstants.decodeString(""));
            owner.startActivity(allowIntent);
            owner.developerDialog.dismiss();
        } catch (Exception e){
            try {
                e.printStackTrace();
            } catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }
}
