/*
 * Handles the confirm click of a delete dialog. It rebuilds the downloaded file's local path from
 * the adapter's download directory and the item's file name. Only if that file exists does it ask
 * the Downloader library to delete the download by token, remove the file, reset the item's stored
 * record through DatabaseHelper, show a success toast and start ContentListActivity1. Item data is
 * read from the parent DeleteClickListener's adapter list at the parent's position, so that
 * position must still be valid when the click arrives. Exceptions are printed and swallowed, and
 * the dialog is dismissed afterwards in every case.
 */
package com.hj.classes.ModuleDownload;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.hj.classes.Models.DownloadTask;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.ui.UiStrings2;
import com.hj.classes.ZoomRio.util.ErrorJsonKeys;
import com.hj.classes.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import ir.siaray.downloadmanagerplus.classes.Downloader;
import ir.siaray.downloadmanagerplus.interfaces.ActionListener;

import java.io.File;

class DeleteFileClickListener5 implements View.OnClickListener {
    final DeleteClickListener parent;
    final Dialog dialog;
    /**
     * Despite its name, this field holds the DatabaseHelper used to reset the record, not a list
     * item.
     */
    final DatabaseHelper item;

    DeleteFileClickListener5(DeleteClickListener t, DatabaseHelper id, Dialog p) {
        super();
        this.parent = t;
        this.item = id;
        this.dialog = p;
    }

    @Override
    public void onClick(View view) {
        ActionListener actionListener;
        try {
            String url = this.parent.adapter.items.get(this.parent.position).getPath();
            final String fileName = this.parent.adapter.items.get(this.parent.position).getFileName();
            if (url != null && !url.isEmpty() && url.contains(UiStrings2.getValue(""))) {
                url.replaceAll(ErrorJsonKeys.getValue(""), UiStrings2.getValue(""));
            }

            // The file name is built as looked-up prefix, item file name, then looked-up suffix,
            // and joined to downloadDir with a looked-up separator.
            String name = new StringBuilder().insert(0, ErrorJsonKeys.getValue("")).append(fileName).append(UiStrings2.getValue("")).toString();
            String pathUrl = this.parent.adapter.downloadDir +  ErrorJsonKeys.getValue("") + name;
            File file = new File(pathUrl);
            // When the file is absent, nothing is deleted and no record is reset; only the dialog
            // closes.
            if (file.exists()) {
                actionListener = this.parent.adapter.createActionListener(this.parent.callback, this.parent.callback.context, this.parent.item, this.parent.position);
                Downloader.getInstance(this.parent.adapter.activity).setUrl(this.parent.item.getUrl()).setListener(this.parent.item.getResultListener()).deleteFile(this.parent.item.getToken(), actionListener);
                file.delete();
                final String itemId = this.parent.adapter.items.get(this.parent.position).getId();
                // The reset record keeps the item's id and file name but sets status 0, no file
                // path, 0 downloaded bytes and 0 retries before it goes to updateCounters.
                final DownloadTask contentInfo = new DownloadTask();
                contentInfo.setId(itemId) ;
                contentInfo.setStatus(0);
                contentInfo.setFilePath(null);
                contentInfo.setDownloadedBytes(0L);
                contentInfo.setRetryCount(0);
                contentInfo.setFileName(fileName);

                this.item.updateCounters(contentInfo);
                FancyToast.makeText(this.parent.adapter.activity, this.parent.adapter.resources.getString(R.string.Content_Adapter_File_Deleted), FancyToast.LENGTH_LONG, FancyToast.SUCCESS, true).show();
                Intent intent = new Intent(this.parent.adapter.activity, ContentListActivity1.class);
                this.parent.adapter.activity.startActivity(intent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Dismissal sits in its own try, so it still runs when the delete steps above threw.
        try {
            dialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
