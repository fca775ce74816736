/*
 * Click handler for one row of a DownloadAdapter list that first checks two system settings
 * through the activity's content resolver; if either check trips, it shows the matching dialog and
 * stops. Otherwise it copies the row's start time, category, title and local path into the
 * adapter's preferences editor, applies them, and asks the adapter to mark that row selected. Any
 * exception is printed and ends the handler.
 */
package com.hj.classes.ModuleDownload;

import android.provider.Settings;
import android.view.View;

import com.hj.classes.Models.SettingsRecord;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingSettingKeys;

class AutoUpdateClickListener implements View.OnClickListener {

    /**
     * Stores the selected item in the preferences, unless one of the
     * system settings checks fails.
     */
    @Override
    public void onClick(View v) {

        try {
            // Settings.Global.getInt without a default throws SettingNotFoundException when the
            // setting is absent, which lands in the catch and skips saving.
            if (Settings.Global.getInt(adapter.activity.getContentResolver(), SettingsRecord.getSettingName("")) == 0) {
                adapter.showConfirmDialog(adapter.resources.getString(R.string.MainActivity_Auto_time));
                return;
            }
            // This read defaults to 0, so a missing setting passes the check.
            if (Settings.Secure.getInt(adapter.activity.getContentResolver(), MeetingSettingKeys.getSettingKey(""), 0) == 1) {
                adapter.showDeveloperDialog(adapter.resources.getString(R.string.MainActivity_Developer_Option));
                return;
            }

            final long time = adapter.items.get(position).getStartTime();
            final String name = adapter.items.get(position).getTitle();
            // Integer.parseInt throws NumberFormatException on a non-numeric category, so nothing
            // is written for that row.
            final int id = Integer.parseInt(adapter.items.get(position).getCategory());
            final String location = adapter.items.get(position).getLocalPath();

            adapter.prefsEditor.putLong(SettingsRecord.getSettingName(""), time);
            adapter.prefsEditor.putInt(MeetingSettingKeys.getSettingKey(""), id);
            adapter.prefsEditor.putString(SettingsRecord.getSettingName(""), name);
            adapter.prefsEditor.putString(MeetingSettingKeys.getSettingKey(""), location);
            adapter.prefsEditor.apply();

            // Mark the item as selected.
            adapter.selectItem(position);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // shared reference
    final DownloadAdapter adapter;
    /**
     * Index into adapter.items; an out-of-range value throws inside onClick and is caught there.
     */
    final int position;

    AutoUpdateClickListener(DownloadAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

}
