/*
 * Deletes the downloaded file of the item at the parent listener's position and resets that item's
 * stored record. It reads the stored path from the adapter's item list. If the file exists, it
 * asks the Downloader to delete the task with the adapter-built delete listener, deletes the local
 * file and writes a reset DownloadTask through DatabaseHelper.updateCounters. It then shows a
 * success toast and starts ContentListActivity1. The dialog is dismissed whether or not anything
 * was deleted.
 */
package com.hj.classes.ModuleDownload;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.hj.classes.Models.DownloadTask;
import com.hj.classes.R;
import com.hj.classes.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import ir.siaray.downloadmanagerplus.classes.Downloader;
import ir.siaray.downloadmanagerplus.interfaces.ActionListener;

import java.io.File;

/**
 * Listener for deleting downloaded file
 */
class DeleteFileClickListener4 implements View.OnClickListener {
    final DeleteClickListener parent;
    final DatabaseHelper item;
    final Dialog dialog;

    DeleteFileClickListener4(DeleteClickListener parent, DatabaseHelper item, Dialog dialog) {
        this.parent = parent;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            // The item is looked up by parent.position at click time, so a list that changed since
            // the dialog opened gives a different item.
            String loadedAt = parent.adapter.items.get(parent.position).getLoadedAt();
            // A null or empty path skips the whole deletion but still reaches the dismiss below.
            if (loadedAt != null && !loadedAt.isEmpty()) {
                try {
                    File file = new File(loadedAt);
                    // If file exists in storage
                    if (file.exists()) {
                        // Runs only when the file is still on disk; if it is already gone, the
                        // record is not reset and no toast appears.
                        ActionListener deleteListener = parent.adapter.createDeleteListener(parent.callback, parent.callback.owner, parent.item, parent.position);
                        // The result of the local file.delete is not checked, so the reset, toast
                        // and restart below follow either way.
                        Downloader.getInstance(parent.adapter.activity).setUrl(parent.item.getUrl())
                                .setListener(parent.item.getResultListener())
                                .deleteFile(parent.item.getToken(), deleteListener);
                        // Delete the file
                        file.delete();
                        // Reset the stored download record
                        String contentTitle = parent.adapter.items.get(parent.position).getRawText();
                        long recordId = parent.adapter.items.get(parent.position).getSeries();
                        // The reset record keeps only the item's id and file name; status, path,
                        // byte count and status code return to 0 or null.
                        DownloadTask jobOne = new DownloadTask();
                        jobOne.setId(recordId);
                        jobOne.setStatus(0);
                        jobOne.setPath(null);
                        jobOne.setDownloadedBytes(0);
                        jobOne.setStatusCode(0);
                        jobOne.setFileName(contentTitle);
                        // Update download counter
                        item.updateCounters(jobOne);
                        // Display success message
                        FancyToast.makeText(parent.adapter.activity,
                                parent.adapter.resources.getString(R.string.Content_Adapter_File_Deleted),
                                FancyToast.LENGTH_LONG,
                                FancyToast.SUCCESS, true).show();
                        // Refresh activity
                        Intent refreshIntent = new Intent(parent.adapter.activity, ContentListActivity1.class);
                        // A new ContentListActivity1 is started to show the refreshed list; the
                        // current activity is not finished here.
                        parent.adapter.activity.startActivity(refreshIntent);
                    }
                } catch (Exception fileException) {
                    // Failures in the file block are caught here so the dialog below is still
                    // dismissed.
                    fileException.printStackTrace();
                }
            }
            // Dismiss the dialog
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
