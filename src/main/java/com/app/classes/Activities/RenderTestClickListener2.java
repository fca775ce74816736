/*
 * Click handler that asks its renderTest instance to show the end-exam dialog on every click.
 */
package com.app.classes.Activities;

import android.view.View;

class RenderTestClickListener2 implements View.OnClickListener {
    final renderTest test;

    RenderTestClickListener2(renderTest test) {
        this.test = test;
    }

    @Override
    public void onClick(View v) {
        test.showEndExamDialog();
    }
}
