/*
 * Click handler for an option on one DownloadAdapter row that dismisses loadingDialog2 and then
 * branches on the row's status. Status 10 saves the row's record id and local path, reads stored
 * values back, and passes them to findIntValue: results 0 and 1 start a download when the adapter
 * allows it, and 2 shows a message. Statuses 1 through 9 query a content range into
 * adapter.contentItems and, if it is non-empty, save the status and path and show the section
 * list, or else show a report message.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;

import com.hj.classes.Network.NetworkConstants;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.util.formats.FormatKeys;
import com.hj.classes.database.DatabaseHelper;

class ItemActionClickListener implements View.OnClickListener {

    /**
     * Called when an option is selected - depends on the status value of the download.
     */
    @Override
    public void onClick(View view) {

        try {
            // Hide the dialog.
            adapter.loadingDialog2.dismiss();
            // Option according to status value.
            int statusValue = adapter.items.get(position).getStatus();
            if (statusValue == 10) {
                // Get the records.
                long categoryId = adapter.items.get(position).getRecordId();
                String result = adapter.items.get(position).getLocalPath();
                // Store the record.
                adapter.prefsEditor.putLong(NetworkConstants.getPrefKey(""), categoryId);
                adapter.prefsEditor.putLong(FormatKeys.getKey(""), categoryId);
                adapter.prefsEditor.putString(NetworkConstants.getPrefKey(""), result);
                // apply() updates the in-memory preferences at once, so the reads just below see
                // these values before the disk write finishes.
                adapter.prefsEditor.apply();

                long source = adapter.prefs.getLong(FormatKeys.getKey(""), 0);
                long loadedItem2 = adapter.prefs.getLong(FormatKeys.getKey(""), 0);
                long duration = adapter.prefs.getLong(NetworkConstants.getPrefKey(""), 0);

                // The result chooses the action; values other than 0, 1 and 2 leave the click with
                // no further effect.
                int query = resolver.findIntValue(categoryId, loadedItem2, duration, source);
                if (query == 0) {
                    if (adapter.canDownload()) {
                        adapter.downloadContent();
                    }
                }

                // Results 0 and 1 lead to the same step, a download only when canDownload returns
                // true.
                if (query == 1) {
                    if (adapter.canDownload()) {
                        adapter.downloadContent();
                    }
                }

                if (query == 2) {
                    adapter.showMessage(adapter.resources.getString(R.string.Content_Adapter_Result));
                }

            }
            if (statusValue == 1 || statusValue == 2 || statusValue == 3 ||
                statusValue == 4 || statusValue == 5 || statusValue == 6 ||
                statusValue == 7 || statusValue == 8 || statusValue == 9) {
                // Get the records.
                long contentId = adapter.items.get(position).getStartTime();
                long recordTitle = adapter.prefs.getLong(NetworkConstants.getPrefKey(""), 0);
                adapter.prefs.getString(FormatKeys.getKey(""), null);
                long sizeInBytes = adapter.prefs.getLong(NetworkConstants.getPrefKey(""), 0);
                adapter.contentItems = resolver.queryContentRange(recordTitle, contentId, sizeInBytes);
                // contentItems is assigned before this check, so an empty result still replaces
                // the adapter's previous array.
                if (adapter.contentItems.length != 0) {
                    String contentName = adapter.items.get(position).getLocalPath();
                    // Store the record.
                    adapter.prefsEditor.putInt(FormatKeys.getKey(""), statusValue);
                    adapter.prefsEditor.putString(NetworkConstants.getPrefKey(""), contentName);
                    adapter.prefsEditor.apply();
                    adapter.showSectionList();
                } else {
                    adapter.showMessage(adapter.resources.getString(R.string.Content_Adapter_Report));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Shared references.
    final DownloadAdapter adapter;
    final int position;
    final DatabaseHelper resolver;

    ItemActionClickListener(DownloadAdapter adapter, int position, DatabaseHelper resolver) {
        this.adapter = adapter;
        this.position = position;
        this.resolver = resolver;
    }
}
