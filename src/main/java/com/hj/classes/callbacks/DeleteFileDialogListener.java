/*
 * Button handler that deletes the downloaded file recorded in the adapter's filtered row at the
 * owner's position. After a successful delete it records a reset DownloadTask in the adapter's
 * ratingStore and rewrites one entry of the in-memory row. It then shows a success toast and
 * restarts NewContentListActivity so the list is rebuilt. The dialog is dismissed once deletion
 * has been attempted or skipped.
 */
package com.hj.classes.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import com.app.classes.Activities.NewContentListActivity;
import com.hj.classes.Models.Book;
import com.hj.classes.Models.DownloadTask;
import com.hj.classes.TheoryPapers.filelist.FileInfo;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.io.File;

class DeleteFileDialogListener implements DialogInterface.OnClickListener {
    final DeleteFileClickListener2 owner;
    DeleteFileDialogListener(DeleteFileClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final String key = FileInfo.decode("");
        String filePath = owner.adapter.filteredRows.get(owner.position).get(key);
        // A null or empty path skips to dismissing, and a path whose file no longer exists is
        // skipped without a message.
        if (filePath != null && !filePath.isEmpty()) {
            try {
                File file = new File(filePath);
                if (file.exists()) {
                    boolean deleted = file.delete();
                    if (deleted) {
                        final String replacement = Book.decode("");
                        final String fileName = owner.adapter.filteredRows.get(owner.position).get(replacement);
                        final String size = owner.adapter.filteredRows.get(owner.position).get(Book.decode(""));
                        // Stays 0 when the size entry is missing or empty; non-numeric text makes
                        // Long.parseLong throw, which is caught below, so no task is inserted and
                        // no toast is shown.
                        long fileSize = 0;

                        if (size != null && !size.isEmpty()){
                            fileSize = Long.parseLong(size);
                        }
                        DownloadTask instance = new DownloadTask();
                        // The parsed row value goes into createdTime, while state, downloaded
                        // bytes and size are set to 0 and the file path is cleared.
                        instance.setCreatedTime(fileSize);
                        instance.setState(0);
                        instance.setFilePath(null);
                        instance.setDownloadedBytes(0L);
                        instance.setSize(0);
                        instance.setFileName(fileName);
                        owner.adapter.ratingStore.insertTask(instance);
                        // Overwrites the row value under the same key used for fileName with the
                        // key string read at the top, so the in-memory row changes before the
                        // refresh.
                        owner.adapter.filteredRows.get(owner.position).put(replacement, key);

                        FancyToast.makeText(owner.adapter.activity, Book.decode(""), FancyToast.LENGTH_LONG,
                                FancyToast.SUCCESS, true).show();
                        Intent intent = new Intent(owner.adapter.activity, NewContentListActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TOP brings an existing NewContentListActivity to the
                        // top and finishes the activities above it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        owner.adapter.activity.startActivity(intent); //refresh page
                    } else {
                        // delete returned false: a default-style toast is shown and the row is
                        // left as it was.
                        FancyToast.makeText(owner.adapter.activity, FileInfo.decode(""), FancyToast.LENGTH_LONG,
                                FancyToast.DEFAULT,true).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dialog.dismiss();
    }
}
