/*
 * Dialog button handler that deletes the files selected in the activity and then closes the given
 * action mode, so selection mode ends only after the delete call returns.
 */
package com.hj.classes.TheoryPapers.ImagesToPDF;

import android.content.DialogInterface;

import androidx.appcompat.view.ActionMode;

class ActionModeConfirmClickListener implements DialogInterface.OnClickListener {
    final MainActivityPdf activity;
    final ActionMode actionMode;

    ActionModeConfirmClickListener(MainActivityPdf activity, ActionMode actionMode) {
        this.activity = activity;
        this.actionMode = actionMode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.deleteSelectedFiles();
        actionMode.finish();
    }
}
