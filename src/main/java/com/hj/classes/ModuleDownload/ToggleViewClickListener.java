/*
 * Switches the screen from the contents view to the discussion view. It hides the contents tab
 * text and layout, shows the discussion title and layout, then calls the activity's checkDisplays.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;

/**
 * Listener for toggle between contents and discussion tabs
 */
class ToggleViewClickListener implements View.OnClickListener {

    final ContentListActivity1 outer;

    @Override
    public void onClick(View v) {

        try {
            outer.contentsTabText.setVisibility(View.GONE);
            outer.discussionTitle.setVisibility(View.VISIBLE);

            outer.contentLayout.setVisibility(View.GONE);
            outer.discussionLayout.setVisibility(View.VISIBLE);

            // Called after the visibility changes, so checkDisplays sees the discussion views as
            // already visible.
            outer.checkDisplays();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ToggleViewClickListener(ContentListActivity1 outer) {
        this.outer = outer;
    }
}
