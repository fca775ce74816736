/*
 * Opens the main activity's profile dialog when clicked, printing any exception rather than
 * letting it propagate.
 */
package com.app.classes.Activities;

import android.view.View;

class MainActionListener implements View.OnClickListener {
    final MainActivity outer;

    MainActionListener(MainActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        try {
            outer.showProfileDialog();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
