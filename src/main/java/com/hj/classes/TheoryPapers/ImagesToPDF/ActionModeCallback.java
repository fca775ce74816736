/*
 * Drives the contextual action bar for two hosts. Only one of the two fields is set, chosen by the
 * constructor, and each callback checks which one is non-null to pick the menu, the click handling
 * and the cleanup. When the mode closes, the host's selection is cleared and its actionMode
 * reference set to null.
 */
package com.hj.classes.TheoryPapers.ImagesToPDF;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

import com.hj.classes.R;

// Selection mode of the image grid (ImageToPDF) and of the made-PDF list (MainActivityPdf)
class ActionModeCallback implements ActionMode.Callback {
    final ImageToPDF imageToPdf;
    final MainActivityPdf activity;

    ActionModeCallback(ImageToPDF imageToPdf) {
        this.imageToPdf = imageToPdf;
        this.activity = null;
    }

    ActionModeCallback(MainActivityPdf activity) {
        this.imageToPdf = null;
        this.activity = activity;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // The PDF list gets the full menu; the image grid gets only the delete menu.
        mode.getMenuInflater().inflate(activity != null ? R.menu.menu_mainactionmode : R.menu.menu_delete, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // False tells the framework the menu was not changed.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        int id = item.getItemId();
        if (activity != null) {
            if (id == R.id.action_share) {
                activity.shareSelectedFiles();
            } else if (id == R.id.action_copyTo) {
                activity.pickFolder();
            } else if (id == R.id.action_delete) {
                activity.showActionModeConfirm(mode);
            } else if (id == R.id.select_all) {
                activity.selectAll();
            } else {
                // Items not listed are reported as unhandled.
                return false;
            }
            return true;
        }
        if (id == R.id.action_delete) {
            imageToPdf.deselectAll();
            // Ending the mode leads to onDestroyActionMode, which clears the grid's selection and
            // its actionMode.
            mode.finish();
        } else if (id == R.id.select_all) {
            imageToPdf.refreshActionMode();
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        if (activity != null) {
            // Clearing the selection here covers every way the mode can end, including the back
            // button.
            activity.adapter.clearSelection();
            activity.actionMode = null;
        } else {
            imageToPdf.imageAdapter.clearSelection();
            imageToPdf.actionMode = null;
        }
    }
}
