/*
 * List item handler that turns a tap on the course list into a selection. It stores the tapped
 * entry's id and title from courseFilter on NewContentListActivity, shows the title in statusText,
 * hides the list, shows the action button and reloads the items.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

class NewContentListItemClickListener implements AdapterView.OnItemClickListener {
    final NewContentListActivity owner;

    NewContentListItemClickListener(NewContentListActivity newContentListActivity) {
        this.owner = newContentListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            // -1 is MATCH_PARENT for both width and height, with a weight of 0.
            this.owner.contentList2.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 0.0f));
            // The tap position is used directly as an index into courseFilter, so both must list
            // the entries in the same order; an out-of-range index is caught and logged.
            this.owner.currentState = this.owner.courseFilter.get(position).getId();
            this.owner.statusText2 = this.owner.courseFilter.get(position).getTitle();
            this.owner.statusText.setVisibility(View.VISIBLE);
            this.owner.statusText.setText(this.owner.statusText2);
            this.owner.contentList2.setVisibility(View.GONE);
            this.owner.actionButton.setVisibility(View.VISIBLE);
            // reloadItems runs last, after currentState already holds the new id.
            this.owner.reloadItems();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
