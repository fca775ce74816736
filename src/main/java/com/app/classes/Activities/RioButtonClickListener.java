/*
 * Click handler that opens NewRioActivity's speed selector. Any exception from it is caught and
 * printed rather than propagated.
 */
package com.app.classes.Activities;

import android.view.View;

class RioButtonClickListener implements View.OnClickListener {

    final NewRioActivity activity;

    @Override
    public void onClick(View v) {
        try {
            activity.showSpeedSelector();
        } catch (Exception e) {
           e.printStackTrace();
        }

    }

    /**
     * Constructor Method
     *
     * @param newRioActivity Reference to NewRioActivity
     */
    RioButtonClickListener(NewRioActivity newRioActivity) {
        this.activity = newRioActivity;
    }
}
