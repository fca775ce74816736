/*
 * Click handler that opens the main activity's language dialog, printing any exception it raises
 * instead of rethrowing it.
 */
package com.app.classes.Activities;

import android.view.View;

class MainActivityClickListener3 implements View.OnClickListener {
    final MainActivity outer;

    MainActivityClickListener3(MainActivity outer2) {
        this.outer = outer2;
    }

    @Override
    public void onClick(View v) {
        try {
            outer.showLanguageDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
