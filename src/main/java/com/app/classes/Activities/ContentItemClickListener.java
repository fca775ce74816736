/*
 * Handles a tap on a content list entry by selecting that entry and reloading. It reads the entry
 * at the tapped position from courseFilter and stores its id in currentState and its name as the
 * status text. It then hides the list, shows the action button and calls reloadItems.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

class ContentItemClickListener implements AdapterView.OnItemClickListener {
    final NewContentListActivity owner;

    ContentItemClickListener(NewContentListActivity newcontentlistactivity) {
        owner = newcontentlistactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            // A width and height of -1 mean MATCH_PARENT, with a weight of 0.
            owner.contentList2.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 0.0f));
            owner.currentState = owner.courseFilter.get(position).getId();
            owner.statusText2 = owner.courseFilter.get(position).getName();
            owner.statusText.setVisibility(View.VISIBLE);
            owner.statusText.setText(owner.statusText2);
            owner.contentList2.setVisibility(View.GONE);
            owner.actionButton.setVisibility(View.VISIBLE);
            owner.reloadItems();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
