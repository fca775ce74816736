/*
 * Click handler that checks that automatic time is on and developer options are off. It then saves
 * the chosen item's timestamp, status, path and title to shared preferences and calls selectItem
 * on the owning ModuleDownloadAdapter. A failed check shows a dialog instead, and nothing is
 * saved.
 */
package com.hj.classes.ModuleDownload;

import android.provider.Settings;
import android.view.View;

import com.hj.classes.Models.RioLiveSettings;
import com.hj.classes.OvanMediaEngineOnline.PrefKeys;
import com.hj.classes.R;

class StartDownloadClickListener implements View.OnClickListener {
    final ModuleDownloadAdapter owner;
    final int position;

    StartDownloadClickListener(ModuleDownloadAdapter a, int p) {
        owner = a;
        position = p;
    }

    @Override
    public void onClick(View v) {
        try {


            // Refuses to go on while automatic time is off or developer options are on
            if (Settings.Global.getInt(owner.activity.getContentResolver(), RioLiveSettings.decodeText("")) == 0) {

                owner.showAutoDateTimeDialog(owner.resources.getString(R.string.MainActivity_Auto_time));

            } else {
                // An absent developer-options setting defaults to 0 and counts as off.
                if (Settings.Secure.getInt(owner.activity.getContentResolver(),
                        PrefKeys.decodeText(""), 0) == 1) {
                    owner.showDeveloperDialog(owner.resources.getString(R.string.MainActivity_Developer_Option));

                } else {

                    // All four values come from the same list entry, at the position captured when
                    // the listener was built.
                    long id = owner.items.get(position).getTimestamp();
                    String pathname = owner.items.get(position).getPathName();
                    int status = owner.items.get(position).getStatus();
                    String titlename = owner.items.get(position).getTitleName();

                    owner.prefsEditor.putLong(RioLiveSettings.decodeText(""), id);
                    owner.prefsEditor.putInt(PrefKeys.decodeText(""), status);

                    owner.prefsEditor.putString(RioLiveSettings.decodeText(""), pathname);
                    owner.prefsEditor.putString(PrefKeys.decodeText(""), titlename);

                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so the saved values can already be read when selectItem runs.
                    owner.prefsEditor.apply();

                    owner.selectItem(position);
                }


            }


        } catch (Exception e) {
            // A missing automatic-time setting or an out-of-range position ends here, with nothing
            // saved and nothing selected.
            e.printStackTrace();
        }
    }
}
