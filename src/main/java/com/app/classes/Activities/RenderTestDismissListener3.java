/*
 * Dismisses the confirm dialog of the render test screen when clicked.
 */
package com.app.classes.Activities;

import android.view.View;

class RenderTestDismissListener3 implements View.OnClickListener {
    final renderTest activity;

    RenderTestDismissListener3(renderTest activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.confirmDialog.dismiss();
    }
}
