/*
 * Retry handler for the content list: hides the back button, the status text and the action
 * button, then clears the content state and reloads.
 */
package com.app.classes.Activities;

import android.view.View;

class ContentListClickListener3 implements View.OnClickListener {
    final NewContentListActivity activity;

    ContentListClickListener3(NewContentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            this.activity.backButton2.setVisibility(View.GONE);
            this.activity.statusText.setVisibility(View.GONE);
            this.activity.actionButton.setVisibility(View.GONE);
            // The state is reset before loadContents so the reload starts from a cleared state.
            this.activity.resetContentState();
            this.activity.loadContents();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
