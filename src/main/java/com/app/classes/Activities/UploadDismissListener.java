/*
 * Dismisses the upload screen's message dialog when clicked, printing any exception rather than
 * letting it propagate.
 */
package com.app.classes.Activities;

import android.view.View;

class UploadDismissListener implements View.OnClickListener {
    final Upload_TheoryPaper outer;

    UploadDismissListener(Upload_TheoryPaper outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        try {
            outer.messageDialog.dismiss();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
