/*
 * Handles a play click in LiveVideoPlayerActivity. For access type 1, playback restarts when
 * accessStatus is 0 or 3. For access type 2, permission items for the content item and license are
 * first loaded from the repository into activity.permissionItems. With none found, a permission
 * message is shown instead of restarting. For any other access type nothing plays. The activity's
 * alertDialog is dismissed in every case.
 */
package com.hj.classes.vod;

import android.view.View;

import com.hj.classes.R;
import com.shashank.sony.fancytoastlib.FancyToast;

class PlayButtonListener implements View.OnClickListener{

    final LiveVideoPlayerActivity activity;

    @Override
    public void onClick(final View view) {
        try {

            // Only status 0 or 3 allows a restart. Any other status does nothing for type 1.
            if (activity.accessType == 1 &&
                    (activity.accessStatus == 3 || activity.accessStatus == 0)) {
                activity.restartPlayback();
            }

            if (activity.accessType == 2) {

                activity.permissionItems = activity.repository.getPermissionItems(
                        activity.contentItemId, activity.licenseId
                );

                // An empty array blocks playback. A null result throws here and drops straight to
                // the catch, without any message.
                if (activity.permissionItems.length != 0) {
                    if (activity.accessStatus == 3 || activity.accessStatus == 0) {
                        activity.restartPlayback();
                    }
                } else {
                    // The same permission text goes to a long toast and to the validation dialog.
                    FancyToast.makeText(
                            activity.getApplicationContext(),
                            activity.resources.getString(R.string.AntVP_Activity_Permission),
                            FancyToast.LENGTH_LONG,
                            FancyToast.INFO,
                            true
                    ).show();

                    activity.showValidationDialog(
                            activity.resources.getString(R.string.AntVP_Activity_Permission)
                    );
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The dialog is closed even when the checks above fail
        try {
            activity.alertDialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    PlayButtonListener(final LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }
}
