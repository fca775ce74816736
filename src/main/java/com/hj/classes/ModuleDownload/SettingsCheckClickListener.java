/*
 * Click handler that opens the owning ContentAdapter's popup menu for a DownloadTask only when the
 * device's automatic time setting is on and developer options are off. Otherwise it shows the
 * matching dialog.
 */
package com.hj.classes.ModuleDownload;

import android.provider.Settings;
import android.view.View;

import com.hj.classes.Models.BookInfo;
import com.hj.classes.Models.DownloadTask;
import com.hj.classes.R;
import com.hj.classes.TheoryPapers.TouchUtils.DeveloperOptionKeys;

class SettingsCheckClickListener implements View.OnClickListener {
    final ContentAdapter owner;
    final ContentHolder holder;
    final DownloadTask entry;

    SettingsCheckClickListener(ContentAdapter a, ContentHolder h, DownloadTask e) {
        owner = a;
        holder = h;
        entry = e;
    }

    @Override
    public void onClick(View v) {
        try {
            // Refuses to go on while automatic time is off or developer options are on
            if (Settings.Global.getInt(owner.activity.getContentResolver(), BookInfo.decodeText("")) == 0) {
                owner.showConfirmDialog(owner.resources.getString(R.string.MainActivity_Auto_time));
            } else {
                // This lookup passes a default of 0, so an absent developer-options setting counts
                // as off and lets the menu open.
                if (Settings.Secure.getInt(owner.activity.getContentResolver(),
                        DeveloperOptionKeys.decodeText(""), 0) == 1) {

                    owner.showDeveloperDialog(owner.resources.getString(R.string.MainActivity_Developer_Option));

                } else {
                    owner.popupMenu1(holder, entry);
                }
            }


        } catch (Exception e) {
            // A missing automatic-time setting makes Settings.Global.getInt throw
            // SettingNotFoundException, which lands here, so the click shows nothing.
            e.printStackTrace();
        }

    }
}
