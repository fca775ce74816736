/*
 * Spinner handler that copies the selected loaded item's flags into the activity's failureCount
 * and refreshes the list only when that value is nonzero.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.AdapterView;

class ContentSpinnerListener implements AdapterView.OnItemSelectedListener{
    final NewContentListActivity activity;

    @Override
    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
        try {
            // The spinner position indexes loadedItems directly, so a position outside the list
            // throws and is only printed by the catch below.
            activity.failureCount=activity.loadedItems.get(position).getFlags();
            if(activity.failureCount!=0){
                activity.refreshList();
            }

        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Clearing the selection leaves failureCount and the list as they were.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parentView) {

    }

    ContentSpinnerListener(NewContentListActivity newContentListActivity) {
        activity=newContentListActivity;
    }
}
