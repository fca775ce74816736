/*
 * Handles a click by dismissing the activity's validation dialog, deleting the file at its local
 * path if a path is set and the file exists, and then closing the activity.
 */
package com.hj.classes.vod;

import android.view.View;

import java.io.File;

class DeleteFileClickListener implements View.OnClickListener {
    final LiveVideoPlayerActivity owner;

    @Override
    public void onClick(View view) {
        this.owner.validationDialog.dismiss();

        if (this.owner.localFilePath != null) {
            File fileToDelete = new File(this.owner.localFilePath);
            if (fileToDelete.exists()) {
                fileToDelete.delete();
            }
        }

        // Finish runs even when no path is set or the delete fails, because the boolean result of
        // delete is ignored.
        this.owner.finish();
    }

    DeleteFileClickListener(LiveVideoPlayerActivity playerActivity) {
        this.owner = playerActivity;
    }
}
