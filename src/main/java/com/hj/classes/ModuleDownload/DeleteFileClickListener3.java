/*
 * Handles the delete control on a downloaded item row. It first reads a global and a secure system
 * setting and, depending on them, shows the adapter's auto-time or developer-option dialog instead
 * of going on. Otherwise it locates the item's local file: a stored file path is used when
 * present, else a path is built from the adapter's download directory and the item's file name.
 * When that file exists a non-cancelable confirmation dialog is shown whose yes and no buttons get
 * listeners holding this object, the database helper and the dialog; when it does not, nothing is
 * shown.
 */
package com.hj.classes.ModuleDownload;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import com.hj.classes.Models.DeviceRecord;
import com.hj.classes.Models.DownloadTask;
import com.hj.classes.Models.OrderDetails;
import com.hj.classes.R;
import com.hj.classes.database.DatabaseHelper;

import java.io.File;

class DeleteFileClickListener3 extends ContentDialogHolder {
    final ModuleDownloadAdapter adapter;
    final int position;
    final DownloadItemViewHolder holder;
    final DownloadTask task;

    @Override
    public void onClick(View view) {
        try {
            // The global read has no default and throws SettingNotFoundException when the setting
            // is absent, which reaches the outer catch and skips the dialog; the secure read
            // passes 0 as default, so a missing value counts as not 1.
            if (Settings.Global.getInt(adapter.activity.getContentResolver(), DeviceRecord.decode("")) == 0) {
                adapter.showAutoDateTimeDialog(adapter.resources.getString(R.string.MainActivity_Auto_time));
            } else if (Settings.Secure.getInt(adapter.activity.getContentResolver(), OrderDetails.decode(""), 0) == 1) {
                adapter.showDeveloperDialog(adapter.resources.getString(R.string.MainActivity_Developer_Option));
            } else {
                // Created once here and passed to whichever yes-button listener is built below.
                DatabaseHelper databaseHelper = new DatabaseHelper(adapter.activity);
                String assetPathFull = "";
                try {
                    assetPathFull = adapter.items.get(position).getFilePath();

                    // A non-empty stored path takes precedence: the method returns after this
                    // block whether or not the file exists, so the built path below is only tried
                    // for items without a stored path.
                    if (assetPathFull != null && !assetPathFull.isEmpty()) {
                        File file = new File(assetPathFull);
                        if (file.exists()) {
                            try {
                                Dialog dialog = new Dialog(adapter.activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
                                // Back presses and outside taps do not close it, so the dialog
                                // stays until one of the button listeners acts.
                                dialog.setCancelable(false);
                                dialog.setContentView(R.layout.to_delete_dialog);

                                // A transparent window background lets the custom layout's own
                                // shape show instead of the theme's dialog frame.
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                                Button yesButton = dialog.findViewById(R.id.yes_btn);
                                Button noButton = dialog.findViewById(R.id.cancel_btn);
                                // This branch wires DeleteFileClickListener and
                                // DismissClickListener4, while the built-path branch below uses
                                // TrackDialogClickListener and CloseDialogClickListener, so each
                                // branch confirms through its own listener pair.
                                yesButton.setOnClickListener(new DeleteFileClickListener(this, databaseHelper, dialog));
                                noButton.setOnClickListener(new DismissClickListener4(this, dialog));
                                dialog.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return;
                    }

                    String fileName = adapter.items.get(position).getRawPath();
                    assetPathFull = adapter.items.get(position).getFileName();

                    if (fileName != null && !fileName.isEmpty()) {
                        if (fileName.contains(DeviceRecord.decode(""))) {
                            fileName = fileName.replaceAll(OrderDetails.decode(""), DeviceRecord.decode(""));
                        }
                    }

                    // The full path is joined from the adapter's download directory, decoded
                    // strings and the item's file name, in that order.
                    String fileRealPath = OrderDetails.decode("") + assetPathFull + DeviceRecord.decode("");
                    assetPathFull = adapter.downloadDir + OrderDetails.decode("") + fileRealPath;
                    File file = new File(assetPathFull);
                    // With no file at the built path the click does nothing.
                    if (!file.exists()) {
                        return;
                    }
                    try {
                        Dialog dialog = new Dialog(adapter.activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.to_delete_dialog);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        Button yesButton = dialog.findViewById(R.id.yes_btn);
                        Button noButton = dialog.findViewById(R.id.cancel_btn);
                        yesButton.setOnClickListener(new TrackDialogClickListener(this, databaseHelper, dialog));
                        noButton.setOnClickListener(new CloseDialogClickListener(this, dialog));
                        dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the same four values to ContentDialogHolder and also keeps its own copies for use in
     * onClick.
     */
    DeleteFileClickListener3(ModuleDownloadAdapter adapter, int i, DownloadItemViewHolder downloadItemViewHolder, DownloadTask downloadTask) {
        super(adapter, i, downloadItemViewHolder, downloadTask);
        this.adapter = adapter;
        this.position = i;
        this.holder = downloadItemViewHolder;
        this.task = downloadTask;
    }
}
