/*
 * Click handler that starts an activity for the intent action from RootUtil.get, then dismisses
 * the fragment's settings dialog. If startActivity throws, for example when nothing handles the
 * action, the dialog stays open and the exception is printed.
 */
package com.hj.classes.callbacks;

import android.content.Intent;
import android.view.View;

import com.hj.classes.Activities.RootUtil;

class OpenSettingsClickListener implements View.OnClickListener {
    final ContentFragment screen;

    public void onClick(View view) {
        try {
            Intent intent = new Intent();
            intent.setAction(RootUtil.get(""));
            this.screen.context.startActivity(intent);
            screen.settingsDialog.dismiss();
        } catch (Exception e) {
            try {
                e.printStackTrace();
                return;
            } catch (Exception inner) {
                inner.printStackTrace();
            }
        }
    }

    OpenSettingsClickListener(ContentFragment screen) {
        this.screen = screen;
    }
}
