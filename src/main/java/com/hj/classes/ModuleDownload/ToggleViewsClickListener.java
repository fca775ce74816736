/*
 * Switches the activity to its contents view: the contents tab text and content layout become
 * visible while the discussion title and discussion layout are set to GONE so they take no space.
 * An exception, such as one of these views being null, is only logged.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;

class ToggleViewsClickListener implements View.OnClickListener {
    final ContentListActivity1 activity;

    @Override
    public void onClick(View view) {
        try {
            activity.contentsTabText.setVisibility(View.VISIBLE);
            activity.discussionTitle.setVisibility(View.GONE);
            activity.contentLayout.setVisibility(View.VISIBLE);
            activity.discussionLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ToggleViewsClickListener(ContentListActivity1 activity) {
        this.activity = activity;
    }
}
