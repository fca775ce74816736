/*
 * Click handler for a DownloadAdapter row at a fixed position that checks two device settings
 * before opening the item. A Settings.Global value of 0 shows the exam-instructions dialog with
 * the auto-time text. Otherwise a Settings.Secure value of 1 shows the developer-option dialog.
 * Only when neither check blocks are the item's hash, index, path and name saved to preferences
 * and openItem called.
 */
package com.hj.classes.ModuleDownload;

import android.provider.Settings;
import android.view.View;

import com.hj.classes.Models.LabelTable;
import com.hj.classes.Models.RatingDao;
import com.hj.classes.R;

class DeveloperOptionsClickListener implements View.OnClickListener {
    final DownloadAdapter adapter;
    final int position;

    DeveloperOptionsClickListener(DownloadAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            // Settings.Global.getInt without a default throws when the setting is missing; the
            // outer catch prints that and nothing opens.
            int autoTime = Settings.Global.getInt(adapter.activity.getContentResolver(), RatingDao.lookupKey(""));
            if (autoTime == 0) {
                adapter.showExamInstructions(adapter.resources.getString(R.string.MainActivity_Auto_time));
            } else {
                // The default of 0 makes a missing setting count as not 1, so it does not block.
                int devOptions = Settings.Secure.getInt(adapter.activity.getContentResolver(), LabelTable.lookupKey(""), 0);
                if (devOptions == 1) {
                    adapter.showDeveloperDialog(adapter.resources.getString(R.string.MainActivity_Developer_Option));
                } else {
                    long h = adapter.items.get(position).getHash();
                    String path = adapter.items.get(position).getPath();
                    int index = adapter.items.get(position).getIndex();
                    String name = adapter.items.get(position).getName();
                    adapter.prefsEditor.putLong(RatingDao.lookupKey(""), h);
                    adapter.prefsEditor.putInt(LabelTable.lookupKey(""), index);
                    adapter.prefsEditor.putString(RatingDao.lookupKey(""), path);
                    adapter.prefsEditor.putString(LabelTable.lookupKey(""), name);
                    // apply() updates the in-memory preferences before returning, so openItem
                    // already sees these values.
                    adapter.prefsEditor.apply();
                    adapter.openItem(position);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
