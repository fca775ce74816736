/*
 * Click handler that runs the owning ContentAdapter's bindItem2 for one DownloadTask, holder and
 * position only after two device checks pass: automatic time must be on and developer options off.
 * Each failed check shows its own dialog instead.
 */
package com.hj.classes.ModuleDownload;

import android.provider.Settings;
import android.view.View;

import com.hj.classes.Models.DownloadTask;
import com.hj.classes.Models.MediaRecord;
import com.hj.classes.Models.RatingDao;
import com.hj.classes.R;

class SettingsCheckStartClickListener implements View.OnClickListener {
    final ContentAdapter owner;
    final DownloadTask entry;
    final ContentHolder holder;
    final int position;

    SettingsCheckStartClickListener(ContentAdapter a, DownloadTask e, ContentHolder h, int p0) {
        owner = a;
        entry = e;
        position = p0;
        holder = h;
    }

    @Override
    public void onClick(View v) {
        try {
            // Refuses to go on while automatic time is off or developer options are on
            if (Settings.Global.getInt(owner.activity.getContentResolver(), MediaRecord.decodeText("")) == 0) {
                owner.showConfirmDialog(owner.resources.getString(R.string.MainActivity_Auto_time));
            } else {
                // A missing developer-options setting defaults to 0 and is treated as off.
                if (Settings.Secure.getInt(owner.activity.getContentResolver(), RatingDao.decodeText(""), 0) == 1) {
                    owner.showDeveloperDialog(owner.resources.getString(R.string.MainActivity_Developer_Option));
                } else {
                    // The entry, holder and position are the ones captured when the listener was
                    // built, not read again at click time.
                    owner.bindItem2(entry, holder, position);
                }
            }


        } catch (Exception e) {
            // An absent automatic-time setting throws from Settings.Global.getInt and ends here,
            // so neither a dialog nor bindItem2 runs.
            e.printStackTrace();
        }
    }
}
