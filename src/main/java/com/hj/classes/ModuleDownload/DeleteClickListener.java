/*
 * Handles a tap on a download item's delete control. It first checks two system settings through
 * the adapter's activity and shows one of the adapter's warning dialogs instead of continuing when
 * either check trips. Otherwise it works out where the item's file should be on disk and, only if
 * that file exists, opens a confirmation dialog that cannot be cancelled. The yes button gets
 * DeleteFileClickListener5 or DeleteFileClickListener4, depending on which path was used, and both
 * share one DatabaseHelper made for this tap. The listener passes itself to the button listeners,
 * so they reach the adapter, position, holder and item through its fields.
 */
package com.hj.classes.ModuleDownload;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import com.hj.classes.Activities.RootUtil;
import com.hj.classes.R;
import com.hj.classes.Models.DownloadTask;
import com.hj.classes.TheoryPapers.filelist.FileInfo;
import com.hj.classes.database.DatabaseHelper;

import java.io.File;

class DeleteClickListener implements View.OnClickListener, ContentDialogHost {


    /**
     * Source of the activity, resources, item list, download directory and the two warning dialogs
     * that onClick relies on.
     */
    final ContentAdapter adapter;


    /**
     * Index into adapter.items. onClick reads the entry at this index rather than the item field,
     * so the index must still point at the same entry when the tap happens.
     */
    final int position;


    final ContentHolder callback;


    /**
     * onClick does not read this field; it looks the entry up by position instead.
     */
    final DownloadTask item;

    DeleteClickListener(ContentAdapter adapter, int i, ContentHolder viewHolder, DownloadTask item) {
        this.adapter = adapter;
        position = i;
        callback = viewHolder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        try {
            // The global setting is read with no default, so a missing setting makes getInt throw
            // SettingNotFoundException, which the outer catch logs, and nothing is deleted. A
            // value of 0 shows the auto-time warning and stops the delete.
            if (Settings.Global.getInt(adapter.activity.getContentResolver(), RootUtil.decryptString("")) == 0) {
                adapter.showConfirmDialog(adapter.resources.getString(R.string.MainActivity_Auto_time));
                return;
            }

            // The secure setting is read with a default of 0, so a missing setting lets the delete
            // go on. Only the value 1 shows the developer-option warning and stops it.
            if (Settings.Secure.getInt(adapter.activity.getContentResolver(), FileInfo.decryptString(""), 0) == 1) {
                adapter.showDeveloperDialog(adapter.resources.getString(R.string.MainActivity_Developer_Option));
                return;
            }

            // Created before the existence checks and handed to whichever yes-button listener is
            // built below; it is not used directly here.
            DatabaseHelper dbHelper = new DatabaseHelper(adapter.activity);
            try {


                // A null or empty stored path falls back to rebuilding the file's location from
                // the entry's alternate path and file name.
                String downloadableProductsFilePath = adapter.items.get(position).getFilePath();

                if (downloadableProductsFilePath == null || downloadableProductsFilePath.isEmpty()) {
                    String videoUrl = adapter.items.get(position).getAlternatePath();
                    String videoName = adapter.items.get(position).getFileName();
                    if (videoUrl != null && !videoUrl.isEmpty() && videoUrl.contains(RootUtil.decryptString(""))) {
                        videoUrl = videoUrl.replaceAll(FileInfo.decryptString(""), RootUtil.decryptString(""));
                    }
                    // The file name gets a prefix and a suffix, and is then joined to
                    // adapter.downloadDir with a separator to give the expected location on disk.
                    videoName = FileInfo.decryptString("") + videoName + RootUtil.decryptString("");
                    String pdfPath = adapter.downloadDir + FileInfo.decryptString("") + videoName;
                    File downloadedFile = new File(pdfPath);
                    // If the file is absent no dialog is shown, so tapping an item with no local
                    // copy does nothing.
                    if (!downloadedFile.exists()) {
                        return;
                    }
                    try {
                        // With setCancelable(false), neither the back key nor a touch outside
                        // closes the dialog; only its two buttons do.
                        final Dialog dialog = new Dialog(adapter.activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.to_delete_dialog);
                        // The transparent window background leaves only the layout's own drawing
                        // visible around the buttons.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        Button yesBtn = dialog.findViewById(R.id.yes_btn);
                        Button noBtn = dialog.findViewById(R.id.cancel_btn);
                        // This branch, with its rebuilt path, pairs DeleteFileClickListener5 with
                        // DialogDismissListener. The stored-path branch below uses
                        // DeleteFileClickListener4 and DialogDismissClickListener.
                        yesBtn.setOnClickListener(new DeleteFileClickListener5(this, dbHelper, dialog));
                        noBtn.setOnClickListener(new DialogDismissListener(this, dialog));
                        dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-empty stored path is used as it is, with no prefix or directory added.
                    File downloadedFile = new File(downloadableProductsFilePath);
                    if (!downloadedFile.exists()) {
                        return;
                    }
                    try {
                        final Dialog dialog = new Dialog(adapter.activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.to_delete_dialog);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        Button yesBtn = dialog.findViewById(R.id.yes_btn);
                        Button noBtn = dialog.findViewById(R.id.cancel_btn);
                        yesBtn.setOnClickListener(new DeleteFileClickListener4(this, dbHelper, dialog));
                        noBtn.setOnClickListener(new DialogDismissClickListener(this, dialog));
                        dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


}
