/*
 * Click handler for a delete confirmation in a content dialog. It looks up the stored path of the
 * item at holder.position and, when that file exists, asks the Downloader to delete the download,
 * removes the file, resets the item's counters in the database, shows a success toast and opens
 * ContentListActivity1 again. The dialog is closed at once for a null or empty path. It is also
 * closed after the inner block, even when that block throws.
 */
package com.hj.classes.ModuleDownload;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.hj.classes.R;
import com.hj.classes.Models.DownloadTask;
import com.hj.classes.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import ir.siaray.downloadmanagerplus.classes.Downloader;
import ir.siaray.downloadmanagerplus.interfaces.ActionListener;

import java.io.File;

class DeleteFileClickListener implements View.OnClickListener {
    final ContentDialogHolder holder;
    final DatabaseHelper repository;
    final Dialog dialog;

    DeleteFileClickListener(ContentDialogHolder holder, DatabaseHelper repository, Dialog dialog) {
        this.holder = holder;
        this.repository = repository;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            String path = holder.controller.items.get(holder.position).getLoadedAt();
            // With no recorded path there is nothing on disk to remove, so only the dialog is
            // closed.
            if (path == null || path.isEmpty()) {
                dialog.dismiss();
                return;
            }
            try {
                File fileWithinMyDir = new File(path);
                if (fileWithinMyDir.exists()) {
                    // The controller builds the ActionListener passed to deleteFile from the
                    // dialog's entry, its size, the book and the row position.
                    ActionListener listener = holder.controller.createActionListener(holder.entry, holder.entry.size, holder.book, holder.position);

                    Downloader
                            .getInstance(holder.controller.activity)
                            .setUrl(holder.book.getDisplayName())
                            .setListener(holder.book.getListener())
                            .deleteFile(holder.book.getToken(), listener);

                    // The local file is also removed with File.delete right after the Downloader
                    // request.
                    fileWithinMyDir.delete();

                    String title = holder.controller.items.get(holder.position).getRawText();
                    long sectionId = holder.controller.items.get(holder.position).getSeries();

                    // The reset record is keyed by the row's series id and raw text as file name.
                    // It zeroes state, bytes and progress and clears the error message before
                    // updateCounters writes it.
                    DownloadTask task = new DownloadTask();
                    task.setSeriesId(sectionId);
                    task.setState(0);
                    task.setErrorMessage(null);
                    task.setDownloadedBytes(0L);
                    task.setProgress(0);
                    task.setFileName(title);
                    repository.updateCounters(task);


                    FancyToast.makeText(holder.controller.activity, holder.controller.resources.getString(R.string.Content_Adapter_File_Deleted), FancyToast.LENGTH_LONG, FancyToast.SUCCESS, true).show();

                    Intent intent = new Intent(holder.controller.activity, ContentListActivity1.class);
                    holder.controller.activity.startActivity(intent);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
