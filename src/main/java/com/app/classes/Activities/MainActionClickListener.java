/*
 * Click handler that asks MainActivity to show its logout dialog, printing any exception instead
 * of letting it escape the click.
 */
package com.app.classes.Activities;

import android.view.View;

class MainActionClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainActionClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            this.activity.showLogoutDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
