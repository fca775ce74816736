/*
 * Dexter listener for the main screen's multi-permission request. When every permission is granted
 * it shows a short toast. It then starts a chooser for an intent whose action, type and chooser
 * title come from decode calls. If any permission is permanently denied, it asks the activity to
 * show its denial dialog.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.widget.Toast;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

class MainActivityPermissionListener implements MultiplePermissionsListener {

    final MainActivity activity;

    MainActivityPermissionListener (MainActivity activityInstance) {
        this.activity = activityInstance;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            Toast.makeText(activity.getApplicationContext(), com.hj.classes.ZoomRio.callbacks.ActionKeys.ConfigText.decode(
                    ""), Toast.LENGTH_SHORT).show();
            Intent fileIntent = new Intent(LocaleHelper.decode(""));
            fileIntent.setType(com.hj.classes.ZoomRio.callbacks.ActionKeys.ConfigText.decode(""));
            // activity.state is the request code, so the activity's result handler must match it
            // to receive what the user picks.
            activity.startActivityForResult(Intent.createChooser(fileIntent, LocaleHelper.decode("")), activity.state);
        }

        // This is a separate check, not an else; the two cannot both fire, since all permissions
        // granted means none is permanently denied.
        if (report.isAnyPermissionPermanentlyDenied()) {
            activity.showPermissionDeniedDialog();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continuing without a rationale goes straight to the system permission prompt.
        token.continuePermissionRequest();
    }
}
