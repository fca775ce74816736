/*
 * Click handler that tries to start an activity for the action from TrackList.getIntentAction and,
 * if that throws, retries with the action from BookingItem.getActionName. The controller's dialog2
 * is dismissed only after one of the two starts; if both fail, it prints the error and returns,
 * leaving the dialog open.
 */
package com.hj.classes.ModuleDownload;

import android.content.Intent;
import android.view.View;

import com.hj.classes.Models.BookingItem;
import com.hj.classes.Models.TrackList;

class OpenSettingsClickListener2 implements View.OnClickListener {

    /**
     * Starts an activity for the intent action, falling back to a second action,
     * then dismisses the dialog.
     */
    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(TrackList.getIntentAction(""));
            adapter.activity.startActivity(intent);
        } catch (Exception ignore) {
            try {
                Intent intent = new Intent();
                intent.setAction(BookingItem.getActionName(""));
                adapter.activity.startActivity(intent);
            } catch (Exception ex1) {
                ex1.printStackTrace();
                return;
            }
        }
        try {
            adapter.dialog2.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Shared references.
    final DownloadController2 adapter;

    /**
     * Sets the references.
     */
    OpenSettingsClickListener2(DownloadController2 adapter) {
        this.adapter = adapter;
    }
}
