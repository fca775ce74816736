/*
 * Click handler that dismisses renderTest's dialog2. Any exception, such as one from a dialog that
 * was never created, is printed instead of being propagated.
 */
package com.app.classes.Activities;

import android.view.View;

class RenderTestDismissListener4 implements View.OnClickListener
{
    final renderTest test;
    RenderTestDismissListener4(renderTest test)
    {
        this.test = test;
    }

    @Override
    public void onClick(View view) {
        try {
            test.dialog2.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
