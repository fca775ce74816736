/*
 * Item click handler for the content list. It reads the tapped entry's count and name from the
 * activity's loaded items and stores them on the activity. It then starts loading that entry's
 * content, hides the list and divider, and shows the back button and module name in their place.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

class ContentListItemClickListener2 implements AdapterView.OnItemClickListener {

    final NewContentListActivity screen;

    ContentListItemClickListener2 (NewContentListActivity activityInstance) {
        this.screen = activityInstance;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Prepare for showing content items
        try {
            // Resets the list to fill its parent with zero weight before the list is hidden.
            screen.listView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    0.0f
            ));

            // position indexes loadedItems directly, so the adapter must hold the items in the
            // same order; an index past its end throws, and the catch below only prints it.
            screen.failureCount = screen.loadedItems.get(position).getCount();
            screen.keyName = screen.loadedItems.get(position).getName();

            // Load data
            screen.loadSelectedContent();
            // Both loads run only after failureCount and keyName have been stored from the tapped
            // item.
            screen.loadContents();

            // Hide list view
            screen.listView.setVisibility(View.GONE);
            screen.divider1.setVisibility(View.GONE);

            // Display back button
            screen.backButton1.setVisibility(View.VISIBLE);

            // Display module name
            screen.moduleNameView.setVisibility(View.VISIBLE);
            // The module title shows the same keyName taken from the tapped item.
            screen.moduleNameView.setText(screen.keyName);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
