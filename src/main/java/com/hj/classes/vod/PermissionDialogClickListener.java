/*
 * A dialog button handler that decides, from the owning player's accessType, whether playback may
 * resume. Type 1 resumes at once. Type 2 asks the repository for permissions on this device and
 * content item. It resumes only when some exist and accessLevel is 3 or 0; with none it shows a
 * toast and the validation dialog. The dialog is dismissed afterwards unless an exception skips
 * that step.
 */
package com.hj.classes.vod;

import android.content.DialogInterface;

import com.hj.classes.R;
import com.shashank.sony.fancytoastlib.FancyToast;

class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    final AntMediaLiveVideoPlayerActivity owner;

    PermissionDialogClickListener(AntMediaLiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        try {
            if (owner.accessType == 1) {
                owner.checkAndResume();
            }
            if (owner.accessType == 2) {
                owner.permissions = owner.repository.queryPermissions(owner.deviceKey, owner.contentId);
                if (owner.permissions.length != 0) {
                    if (owner.accessLevel == 3 || owner.accessLevel == 0) {
                        owner.checkAndResume();
                    }
                } else {
                    FancyToast.makeText(owner.getApplicationContext(), owner.resources.getString(R.string.AntVP_Activity_Permission), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                    owner.showValidationDialog(owner.resources.getString(R.string.AntVP_Activity_Permission));
                }
            }
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
