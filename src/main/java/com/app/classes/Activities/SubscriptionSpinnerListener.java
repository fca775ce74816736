/*
 * Keeps MySubscriptionActivity's sessionKey in step with the spinner: each selection copies one
 * value from the matching map in filterItems, and clearing the selection leaves it unchanged.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.AdapterView;

import com.hj.classes.Models.TrackTags;

class SubscriptionSpinnerListener implements AdapterView.OnItemSelectedListener {
    final MySubscriptionActivity host;
    SubscriptionSpinnerListener(MySubscriptionActivity activity) {
        host = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
        try {
            // An out-of-range position is caught and printed, leaving sessionKey as it was.
            host.sessionKey = host.filterItems.get(pos).get(TrackTags.decode(""));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
