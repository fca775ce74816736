/*
 * Click handler that switches the content list screen back to its list view: it shows both back
 * buttons, hides the action button and asks the owning activity to show the list.
 */
package com.app.classes.Activities;

import android.view.View;

class ContentListClickListener4 implements View.OnClickListener {

    final NewContentListActivity activity;

    ContentListClickListener4 (NewContentListActivity activityInstance) {
        activity = activityInstance;
    }

    @Override
    public void onClick(View v) {
        // Any exception from the views or showList is printed and swallowed, so the screen can be
        // left partly updated instead of crashing.
        try {
            activity.backButton2.setVisibility(View.VISIBLE);
            activity.actionButton.setVisibility(View.GONE);
            activity.backButton1.setVisibility(View.VISIBLE);
            activity.showList();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
