/*
 * Handles a tap on one list item. It stops while automatic date/time is off or developer options
 * are on, showing a dialog for each case. Otherwise it stores the item's id, type, subject and
 * filter name in the adapter's shared preferences and then asks the adapter to select that
 * position.
 */
package com.hj.classes.ModuleDownload;

import android.provider.Settings;
import android.view.View;

import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingTextDecoder;

class DownloadClickListener2 implements View.OnClickListener {

    /**
     * Adapter that supplies the activity, resources, item list, preferences editor and both
     * dialogs.
     */
    final ModuleDownloadAdapter outer;
    final int position;

    @Override
    public void onClick(View view) {
        try {

            // Automatic date/time must be enabled and developer options disabled before an item can be opened
            if (Settings.Global.getInt(outer.activity.getContentResolver(), MeetingTextDecoder.decode("")) == 0) {
                outer.showAutoDateTimeDialog(outer.resources.getString(R.string.MainActivity_Auto_time));
                return;
            }

            // The date/time lookup above has no default, so a missing setting there throws into
            // the catch and the click is ignored. This lookup defaults to 0, so a missing setting
            // counts as disabled and only an explicit 1 blocks.
            if (Settings.Secure.getInt(outer.activity.getContentResolver(), ModuleTextDecoder.decode(""), 0) == 1) {
                outer.showDeveloperOptionDialog(outer.resources.getString(R.string.MainActivity_Developer_Option));
                return;
            }

            // A non-numeric id makes parseLong throw before anything is stored, and the catch
            // below only prints it.
            long eId = Long.parseLong(outer.items.get(position).getId());
            String subjectName = outer.items.get(position).getSubjectName();
            int mType = outer.items.get(position).getMType();
            String filterName = outer.items.get(position).getFilterName();

            outer.prefsEditor.putLong(MeetingTextDecoder.decode(""), eId);
            outer.prefsEditor.putInt(ModuleTextDecoder.decode(""), mType);
            outer.prefsEditor.putString(MeetingTextDecoder.decode(""), subjectName);
            outer.prefsEditor.putString(ModuleTextDecoder.decode(""), filterName);
            // apply updates the in-memory preferences at once, so selectItem can already read
            // these values.
            outer.prefsEditor.apply();

            outer.selectItem(position);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DownloadClickListener2(ModuleDownloadAdapter outer, int position) {
        this.outer = outer;
        this.position = position;
    }

}
