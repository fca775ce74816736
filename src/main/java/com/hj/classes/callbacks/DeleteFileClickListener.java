/*
 * Handles the confirm button of a delete-file dialog for one row of the owning adapter's filtered
 * list. It builds the file's path from that row's values and the adapter's download directory,
 * then deletes the file. On success it writes a reset DownloadTask to the adapter's store, marks
 * the row, shows a success toast and restarts NewContentListActivity. Any exception is printed,
 * and the dialog is dismissed in every case.
 */
package com.hj.classes.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import com.app.classes.Activities.NewContentListActivity;
import com.hj.classes.Models.DownloadTask;
import com.hj.classes.Network.StreamUtils;
import com.hj.classes.storage.CryptoUtils;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.io.File;

class DeleteFileClickListener implements DialogInterface.OnClickListener {
    final DeleteFileClickListener2 owner;

    DeleteFileClickListener(DeleteFileClickListener2 deletefileclicklistener2) {
        owner = deletefileclicklistener2;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        try {
            // Both values come from the row at owner.position, so that row must still exist in
            // filteredRows; an out-of-range position throws and is caught below.
            String fileSizeStr = owner.adapter.filteredRows.get(owner.position).get(StreamUtils.decode(""));
            String fileName = owner.adapter.filteredRows.get(owner.position).get(CryptoUtils.decode(""));
            String relativePath = fileSizeStr;
            // When the first value is null, empty or lacks the marker substring, it is used
            // unchanged; otherwise every regex match of one decoded pattern is replaced before the
            // path is built.
            if (relativePath == null || relativePath.isEmpty() || !relativePath.contains(StreamUtils.decode("")))
                relativePath = fileSizeStr;
            else
                relativePath = fileSizeStr.replaceAll(CryptoUtils.decode(""), StreamUtils.decode(""));
            // The relative path is the adjusted value, a separator, the row's file name and a
            // suffix, in that order.
            relativePath = (new StringBuilder()).append(relativePath).append(CryptoUtils.decode("")).append(fileName).append(StreamUtils.decode("")).toString();
            String deleteFilePath = (new StringBuilder()).append(owner.adapter.downloadDir).append(CryptoUtils.decode("")).append(relativePath).toString();
            File file2 = new File(deleteFilePath);
            // A missing file falls through silently: no toast, no store update, only the dismiss
            // at the end.
            if (file2.exists()) {
                if (file2.delete()) {
                    // The same row value is read again and parsed as the byte count; null or empty
                    // gives 0, and a non-numeric value throws, which the outer catch swallows
                    // after the file has already been deleted.
                    fileSizeStr = owner.adapter.filteredRows.get(owner.position).get(StreamUtils.decode(""));
                    long fileSize = 0;
                    if (fileSizeStr != null && !fileSizeStr.isEmpty())
                        fileSize = Long.parseLong(fileSizeStr);
                    // The task carries zero progress, zero downloaded bytes, status 0 and no file
                    // path, keyed by the file name, so the store records the file as having no
                    // local copy.
                    DownloadTask task = new DownloadTask();
                    task.setTotalBytes(fileSize);
                    task.setStatus(0);
                    task.setFilePath(null);
                    task.setDownloadedBytes(0L);
                    task.setProgress(0);
                    task.setFileName(fileName);
                    owner.adapter.ratingStore.insert(task);
                    owner.adapter.filteredRows.get(owner.position).put(CryptoUtils.decode(""), StreamUtils.decode(""));
                    FancyToast.makeText(owner.adapter.activity, CryptoUtils.decode(""), 1, FancyToast.SUCCESS, true).show();
                    Intent mainActivityIntent = new Intent(owner.adapter.activity, NewContentListActivity.class);
                    // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so an existing
                    // NewContentListActivity is brought forward and the activities above it are
                    // closed.
                    mainActivityIntent.setFlags(67108864);
                    owner.adapter.activity.startActivity(mainActivityIntent);
                } else {
                    FancyToast.makeText(owner.adapter.activity, StreamUtils.decode(""), 1, FancyToast.DEFAULT, true).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try block, so the dialog closes on success, on delete failure and on any
        // exception.
        dialoginterface.dismiss();
    }
}
