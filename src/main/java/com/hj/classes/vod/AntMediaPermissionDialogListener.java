/*
 * Dialog click listener that decides from the activity's accessType whether playback resumes. Type
 * 1 resumes directly. Type 2 refetches permissions for the device key and content id and checks
 * the result. The dialog is dismissed in every case, including accessType values other than 1 and
 * 2.
 */
package com.hj.classes.vod;

import android.content.DialogInterface;

import com.hj.classes.R;
import com.shashank.sony.fancytoastlib.FancyToast;

class AntMediaPermissionDialogListener implements DialogInterface.OnClickListener {
    final AntMediaLiveVideoPlayerActivity owner;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(owner.accessType == 1) {
            owner.checkAndResume();
        }
        if(owner.accessType == 2) {
            owner.permissions = owner.repository.fetchPermissions(
                    owner.deviceKey,
                    owner.contentId);
            // An empty permission array means no access: a long info toast and the validation
            // dialog both show the same permission message.
            if(owner.permissions.length == 0) {
                FancyToast.makeText(owner. getApplicationContext(),owner. resources.getString(R.string.AntVP_Activity_Permission),
                        FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                owner. showValidationDialog(owner.resources.getString(R.string.AntVP_Activity_Permission));
            }
            else {
                // A non-empty list with any access level other than 3 or 0 leaves playback as it
                // is, though the dialog still closes.
                if(owner.accessLevel == 3 || owner.accessLevel == 0) {
                    owner.checkAndResume();
                }
            }
        }
        dialog.dismiss();

    }

    AntMediaPermissionDialogListener(AntMediaLiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

};
