/*
 * Click handler that calls showQuestionDialog on the outer renderTest instance, with no exception
 * handling.
 */
package com.app.classes.Activities;

import android.view.View;

class RenderTestClickListener4 implements View.OnClickListener {
    final renderTest outer;

    RenderTestClickListener4(renderTest outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.showQuestionDialog();
    }
}
