/*
 * Dialog button handler. On API 30 and above it starts an activity for a URI built from a fixed
 * prefix and this app's package name. If that start throws, it starts a bare Intent with another
 * fixed action instead. On lower API levels it only closes the dialog.
 */
package com.hj.classes.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.hj.classes.Models.SessionState;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

    class PermissionSettingsListener implements DialogInterface.OnClickListener {
        final ContentFragment fragment;

        PermissionSettingsListener(ContentFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            try {
                if (Build.VERSION.SDK_INT >= 30) {
                    try {
                        Uri uri = Uri.parse(SessionState.getText("") + fragment.activity.getPackageName());
                        Intent intent = new Intent(AndroidUtils.getText(""), uri);
                        fragment.activity.startActivity(intent);
                    } catch (Exception e) {
                        Intent intent = new Intent();
                        intent.setAction(SessionState.getText(""));
                        fragment.activity.startActivity(intent);
                    }
                }
                // The dialog is dismissed after any activity start, on every API level.
                dialogInterface.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
