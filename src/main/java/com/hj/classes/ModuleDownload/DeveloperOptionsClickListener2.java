/*
 * Click handler that starts a download for one row only after two system-setting checks: if a
 * global setting reads 0 it shows the auto date-time dialog, else if a secure setting reads 1 it
 * shows the developer-option dialog, and only when neither applies does it call the adapter's
 * startDownload with the stored holder and task.
 */
package com.hj.classes.ModuleDownload;

import android.provider.Settings;
import android.view.View;

import com.hj.classes.Models.DownloadTask;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.util.EmulatorHintStrings;

class DeveloperOptionsClickListener2 implements View.OnClickListener {
    final ModuleDownloadAdapter adapter;
    final DownloadItemViewHolder holder;
    final DownloadTask task;

    @Override
    public void onClick(View view) {
        try {
            // The global read has no default and throws when the setting is missing; that
            // exception is caught below and only logged, so no download starts.
            if (Settings.Global.getInt(adapter.activity.getContentResolver(), EmulatorHintStrings.decode("")) == 0) {
                adapter.showAutoDateTimeDialog(adapter.resources.getString(R.string.MainActivity_Auto_time));
            } else if (Settings.Secure.getInt(adapter.activity.getContentResolver(), EmulatorHintStrings.decode(""), 0) == 1) {
                adapter.showDeveloperDialog(adapter.resources.getString(R.string.MainActivity_Developer_Option));
            } else {
                adapter.startDownload(holder, task);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DeveloperOptionsClickListener2(ModuleDownloadAdapter adapter, DownloadItemViewHolder downloadItemViewHolder, DownloadTask downloadTask) {
        this.adapter = adapter;
        this.holder = downloadItemViewHolder;
        this.task = downloadTask;
    }
}
