/*
 * Click handler that dismisses the test screen's confirm dialog, printing rather than throwing any
 * exception, for example when the dialog has not been created yet.
 */
package com.app.classes.Activities;

import android.view.View;

class ParticularTestDismissListener3 implements View.OnClickListener {

    final particularTestActivity activity;

    ParticularTestDismissListener3 (particularTestActivity activityInstance) {
        activity = activityInstance;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.confirmDialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
