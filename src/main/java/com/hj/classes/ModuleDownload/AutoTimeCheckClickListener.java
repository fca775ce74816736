/*
 * Lets a download item proceed only after two device-setting checks. It first reads a global
 * integer setting through the activity's content resolver, and a value of 0 shows the adapter's
 * auto-time message. Otherwise it reads a secure integer setting, and a value of 1 shows the
 * developer message. Only when neither check blocks are the captured item, holder and position
 * handed to the adapter's bindItem.
 */
package com.hj.classes.ModuleDownload;

import android.provider.Settings;
import android.view.View;

import com.hj.classes.Models.DownloadTask;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.util.HtmlSnippets;

/**
 * Listener to check auto time and developer options before downloading
 */
class AutoTimeCheckClickListener implements View.OnClickListener {
    final ModuleDownloadAdapter outer;
    final DownloadTask item;
    final DownloadItemViewHolder holder;
    final int position;

    AutoTimeCheckClickListener(ModuleDownloadAdapter outer, DownloadTask item,
            DownloadItemViewHolder holder, int position) {
        this.outer = outer;
        this.item = item;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Settings.Global.getInt with no default throws SettingNotFoundException when the setting
        // is absent; the catch below only logs it, so the click then does nothing.
        try {
            // Check auto time settings
            int autoTimeEnabled = Settings.Global.getInt(
                    outer.activity.getContentResolver(),
                    HtmlSnippets.decode(""));

            if (autoTimeEnabled == 0) {
                outer.showAutoTimeMessage(outer.resources.getString(R.string.MainActivity_Auto_time));
            } else {
                // Check developer options
                int developerOptionsEnabled = Settings.Secure.getInt(
                        outer.activity.getContentResolver(),
                        MeetingStrings.decode(""), 0);

                // The secure read defaults to 0, so a missing setting counts as off and lets
                // bindItem run.
                if (developerOptionsEnabled == 1) {
                    outer.showDeveloperMessage(outer.resources.getString(R.string.MainActivity_Developer_Option));
                } else {
                    outer.bindItem(item, holder, position);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
