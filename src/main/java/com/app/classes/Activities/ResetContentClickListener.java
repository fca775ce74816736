/*
 * Click handler that returns the content list screen to its stored-items view: it drops loaded
 * content, hides the detail views and buttons, and shows the stored items.
 */
package com.app.classes.Activities;

import android.view.View;

class ResetContentClickListener implements View.OnClickListener {
    final NewContentListActivity activity;

    ResetContentClickListener(NewContentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // contentItems is nulled and rows cleared only when rows is non-empty; with no rows
            // the old contentItems reference stays.
            if (activity.rows.size() > 0) {
                activity.contentItems = null;
                activity.rows.clear();
            }
            activity.moduleNameView.setVisibility(View.GONE);
            activity.contentList2.setVisibility(View.GONE);
            activity.statusText.setVisibility(View.GONE);
            activity.backButton2.setVisibility(View.GONE);
            activity.actionButton.setVisibility(View.GONE);
            activity.showStoredItems();
            activity.backButton1.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
