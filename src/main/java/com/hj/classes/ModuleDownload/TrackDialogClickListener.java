/*
 * Click handler in a content dialog that deletes a downloaded item's local file, resets its
 * database record and reopens the content list. It builds the expected path from the adapter's
 * downloadDir and the item's file name wrapped in lookup texts, and acts only if that file exists.
 * The download library is asked to delete the file for the item's token, the file is also removed
 * directly, a zeroed DownloadTask is written, and a success toast is shown. The dialog is
 * dismissed afterwards in all cases.
 */
package com.hj.classes.ModuleDownload;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.hj.classes.Models.DownloadTask;
import com.hj.classes.Models.KeyTable;
import com.hj.classes.Models.ResumeContent;
import com.hj.classes.R;
import com.hj.classes.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import ir.siaray.downloadmanagerplus.classes.Downloader;
import ir.siaray.downloadmanagerplus.interfaces.ActionListener;

import java.io.File;

class TrackDialogClickListener implements View.OnClickListener {
    final ContentDialogHolder holder;
    final DatabaseHelper database;
    final Dialog dialog;

    @Override
    public void onClick(View view) {
        try {
            String path = holder.adapter.items.get(holder.position).getName();
            String name = holder.adapter.items.get(holder.position).getFileName();
            if (path != null && !path.isEmpty() && path.contains(KeyTable.lookupKey(""))) {
                path.replaceAll(ResumeContent.lookupKey(""), KeyTable.lookupKey(""));
            }
            // insert(0, …) on an empty builder simply puts the prefix first, so fileName is prefix
            // + name + suffix.
            String fileName = new StringBuilder().insert(0, ResumeContent.lookupKey("")).append(name).append(KeyTable.lookupKey("")).toString();
            String cachedPath = holder.adapter.downloadDir + ResumeContent.lookupKey("") + fileName;
            File fileToDelete = new File(cachedPath);
            // When nothing exists at cachedPath, no deletion or reset happens and the click only
            // closes the dialog.
            if (fileToDelete.exists()) {
                ActionListener actionListener = holder.adapter.createActionListener(holder.viewHolder, holder.viewHolder.statusView, holder.downloadItem, holder.position);
                Downloader.getInstance(holder.adapter.activity).setUrl(holder.downloadItem.getUrl()).setListener(holder.downloadItem.getDownloadListener())
                        .deleteFile(holder.downloadItem.getToken(), actionListener);
                fileToDelete.delete();
                long hash = holder.adapter.items.get(holder.position).getHash();
                // The record keyed by the item's hash gets type 0, a null path and zero sizes
                // while keeping the file name, and updateCounters receives this object.
                DownloadTask downloadTask = new DownloadTask();
                downloadTask.setId(hash);
                downloadTask.setType(0);
                downloadTask.setPath(null);
                downloadTask.setSize(0L);
                downloadTask.setDownloadedBytes(0);
                downloadTask.setFileName(name);
                database.updateCounters(downloadTask);
                FancyToast.makeText(holder.adapter.activity, holder.adapter.resources.getString(R.string.Content_Adapter_File_Deleted),
                        FancyToast.LENGTH_LONG, FancyToast.SUCCESS,
                        true).show();
                holder.adapter.activity.startActivity(new Intent(holder.adapter.activity, ContentListActivity1.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A separate try ensures the dialog is dismissed even when the delete steps above threw.
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    TrackDialogClickListener(ContentDialogHolder holder, DatabaseHelper database, Dialog dialog) {
        this.holder = holder;
        this.database = database;
        this.dialog = dialog;
    }
}
