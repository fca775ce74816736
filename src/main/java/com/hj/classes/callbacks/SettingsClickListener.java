/*
 * Click handler that starts an activity from an action-only intent, falls back to a second action
 * when the first cannot be started, and then closes the owning fragment's settings dialog.
 */
package com.hj.classes.callbacks;

import android.content.Intent;
import android.view.View;

import com.hj.classes.Models.ContentItem;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

class SettingsClickListener implements View.OnClickListener {
    final ContentFragment owner;

    SettingsClickListener(ContentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            try {
                Intent intent = new Intent(ContentItem.decodeString(""));
                // If no activity handles the first action, startActivity throws and the
                // alternative intent is tried; if that also throws, the outer catch prints it and
                // the dialog stays open.
                owner.context.startActivity(intent);
            } catch(Exception e1) {
                Intent intent = new Intent();
                intent.setAction(AndroidUtils.decodeString(""));
                owner.context.startActivity(intent);
            }
            owner.settingsDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
