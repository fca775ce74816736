/*
 * Click handler for an entry in the content list adapter's dialog. It closes that dialog and reads
 * the filtered row at the saved position. If the row's file exists on disk, it asks the user to
 * confirm deletion in an AlertDialog. The file comes either from a path stored in the row or, when
 * that path is null or empty, from a name built out of other row fields under the adapter's
 * download directory. The Yes and No answers go to separate listener objects that receive this
 * listener.
 */
package com.hj.classes.callbacks;

import android.app.AlertDialog;
import android.view.View;

import com.hj.classes.R;

import java.io.File;
import java.util.HashMap;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.hints.EmulatorHintStrings;
import com.hj.classes.storage.AesCipher;

    class DeleteFileClickListener2 implements View.OnClickListener {
        final ContentListAdapter adapter;
        final int position;

        DeleteFileClickListener2(ContentListAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            try {
                adapter.dialog.dismiss();
                try {
                    // position must index filteredRows, not the unfiltered data; an out-of-range
                    // index throws and is only printed.
                    HashMap<String, String> document = adapter.filteredRows.get(position);
                    String path = document.get(AesCipher.getText(""));
                    if (path != null && !path.isEmpty()) {
                        File file = new File(path);
                        // If the file is absent no prompt appears, so the click only closes the
                        // dialog.
                        if (file.exists()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
                            builder.setMessage(adapter.activity.getString(R.string.are_you_sure_to_delete1)).setCancelable(false).setPositiveButton(adapter.activity.getString(R.string.yes_1), new DeleteFileDialogListener(this)).setNegativeButton(adapter.activity.getString(R.string.no_1), new CancelDialogClickListener(this));
                            builder.create().show();
                        }
                    } else {
                        // Fallback: rebuild the download file name from row fields, replacing a
                        // substring when the name contains it, then append the row value and fixed
                        // parts.
                        String fileName = document.get(EmulatorHintStrings.getText(""));
                        String book = document.get(AesCipher.getText(""));
                        if (fileName != null && !fileName.isEmpty() && fileName.contains(EmulatorHintStrings.getText(""))) {
                            fileName = fileName.replaceAll(AesCipher.getText(""), EmulatorHintStrings.getText(""));
                        }
                        // String concatenation turns a null book or fileName into the text null
                        // rather than throwing.
                        fileName += (AesCipher.getText("") + book + EmulatorHintStrings.getText(""));
                        // The rebuilt name is resolved inside downloadDir, joined with a fixed
                        // separator string.
                        String downloadFilePath = adapter.downloadDir + AesCipher.getText("") + fileName;
                        File downloadfile = new File(downloadFilePath);
                        if (downloadfile.exists()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
                            builder.setMessage(adapter.activity.getString(R.string.are_you_sure_to_delete1)).setCancelable(false).setPositiveButton(adapter.activity.getString(R.string.yes_1), new DeleteFileClickListener(this)).setNegativeButton(adapter.activity.getString(R.string.no_1), new DismissClickListener3(this));
                            builder.create().show();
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
