package com.hj.classes.ModuleDownload;

import android.view.View;

import com.hj.classes.Network.StreamUtils;

/**
 * Listener for refreshing item status
 */
class ItemRefreshClickListener implements View.OnClickListener {

    final ContentListActivity1 outer;

    @Override
    public void onClick(View v) {

        try {

            // Query the count for the current level
            int remainingCount = outer.contentDatabase.queryCount(
                    outer.currentLevel,
                    outer.prefs.getLong(DownloadStore.decode(""), 0L));

            // Non-zero count: query the value for it, otherwise use the stored string
            String statusMessage;
            if (remainingCount != 0) {
                String remainingDays = outer.contentDatabase.queryValue(
                        remainingCount,
                        outer.prefs.getLong(StreamUtils.decode(""), 0L));
                statusMessage = remainingDays;
            } else {
                statusMessage = outer.prefs.getString(DownloadStore.decode(""), null);
            }

            // Apply the status to content
            outer.onDownloadResult(remainingCount, statusMessage);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ItemRefreshClickListener(ContentListActivity1 outer) {
        this.outer = outer;
    }

}
