/*
 * Listens for item clicks on an AdapterView and holds the NewContentListActivity it was built for;
 * a click runs no code.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.AdapterView;

class ContentListItemClickListener implements AdapterView.OnItemClickListener {
    final NewContentListActivity activity;

    ContentListItemClickListener(NewContentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
