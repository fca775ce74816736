/*
 * Click handler that dismisses the confirm dialog held by its renderTest instance.
 */
package com.app.classes.Activities;

import android.view.View;

class RenderTestDismissListener2 implements View.OnClickListener {
    final renderTest test;
    RenderTestDismissListener2(renderTest test) {
        this.test = test;
    }

    @Override
    public void onClick(View v) {
        test.confirmDialog.dismiss();
    }
}
