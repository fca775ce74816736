/*
 * Click handler for one DownloadController2 row, picked by position, that closes dialog3 and then
 * branches on the item's type. Type 10 stores the item's id and name in preferences, reads three
 * stored ids back, and asks DatabaseHelper for a state that decides between fetching content and
 * showing a result message. Types 1 to 9 look up stored entries for the item, then either report
 * that there are none or save the type and title and start the download. Any other type only
 * closes the dialog.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;

import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.util.PrefKeys;
import com.hj.classes.database.DatabaseHelper;

class DownloadActionClickListener implements View.OnClickListener {
    final DownloadController2 adapter;
    final int position;
    final DatabaseHelper decider;


    @Override
    public void onClick(View view) {
        try {
            adapter.dialog3.dismiss();
            int type = adapter.items.get(position).getType();
            if (type == 10) {
                long id = adapter.items.get(position).getLongId();
                String name = adapter.items.get(position).getName();
                adapter.prefsEditor.putLong(PrefKeys.lookupKey(""), id);
                adapter.prefsEditor.putLong(PrefKeys.lookupKey(""), id);
                adapter.prefsEditor.putString(PrefKeys.lookupKey(""), name);
                adapter.prefsEditor.apply();
                // apply() updates the in-memory preferences before returning, so these reads
                // already see values put above under the same keys; absent keys give 0.
                long superId = adapter.prefs.getLong(PrefKeys.lookupKey(""), 0);
                long sessionId = adapter.prefs.getLong(PrefKeys.lookupKey(""), 0);
                long batchId = adapter.prefs.getLong(PrefKeys.lookupKey(""), 0);
                // States 0 and 1 both call fetchContent, but only when a network is available;
                // state 2 shows the result message; any other state does nothing.
                int state = decider.findIntValue(id, batchId, sessionId, superId);
                if (state == 0 && adapter.isNetworkAvailable()) {
                    adapter.fetchContent();
                }
                if (state == 1 && adapter.isNetworkAvailable()) {
                    adapter.fetchContent();
                }
                if (state == 2) {
                    adapter.showMessage(adapter.resources.getString(R.string.Content_Adapter_Result));
                }
            }
            if (type == 1 || type == 2 || type == 3 || type == 4 || type == 5 || type == 6 || type == 7 || type == 8 || type == 9) {
                long h = adapter.items.get(position).getHash();
                long id = adapter.prefs.getLong(PrefKeys.lookupKey(""), 0);
                adapter.prefs.getString(PrefKeys.lookupKey(""), null);
                long batchId = adapter.prefs.getLong(PrefKeys.lookupKey(""), 0);
                // The result is stored on the controller instead of in a local variable; an empty
                // array shows the report message, and no preferences are written or download
                // started.
                adapter.entries = decider.queryEntries(id, h, batchId);
                if (adapter.entries.length == 0) {
                    adapter.showMessage(adapter.resources.getString(R.string.Content_Adapter_Report));
                } else {
                    String title = adapter.items.get(position).getName();
                    adapter.prefsEditor.putInt(PrefKeys.lookupKey(""), type);
                    adapter.prefsEditor.putString(PrefKeys.lookupKey(""), title);
                    adapter.prefsEditor.apply();
                    adapter.startDownload();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DownloadActionClickListener(DownloadController2 adapter, int position, DatabaseHelper decider) {
        this.adapter = adapter;
        this.position = position;
        this.decider = decider;
    }
}
