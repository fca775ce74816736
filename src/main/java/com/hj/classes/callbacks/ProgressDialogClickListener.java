/*
 * Click handler that opens a Book item from a ContentFragment while online. It shows a
 * non-cancelable ProgressDialog and stores the item's created time and file name through the
 * fragment's preferences editor. It then calls openItem with that time, or shows a message instead
 * when the time is 0. Items with a part count of 4 take this path only when their title is
 * non-empty. The fragment's pendingDialog is dismissed afterwards, including after the opening
 * steps threw.
 */
package com.hj.classes.callbacks;

import android.app.ProgressDialog;
import android.view.View;

import com.hj.classes.Models.Book;
import com.hj.classes.Models.MediaInfo;
import com.hj.classes.R;

class ProgressDialogClickListener implements View.OnClickListener {
    final ContentFragment fragment;
    final Book item;
    ProgressDialogClickListener(ContentFragment fragment, Book item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        try {
            if (fragment.isOnline()) {
                int id = item.getPartCount();

                String name = item.getTitle();
                // With a part count of 4 and an empty title nothing is shown, and only
                // pendingDialog is closed; a null title throws and is caught below.
                if (id == 4) {
                    if (name.isEmpty() || name.matches("")) {
                    } else {
                        // Replaces the fragment's progressDialog field; this class never dismisses
                        // it, and setCancelable(false) stops the back button from closing it.
                        fragment.progressDialog = new ProgressDialog(fragment.context);
                        fragment.progressDialog.setMessage(fragment.resources.getString(R.string.Please_wait_same_page));
                        fragment.progressDialog.setCancelable(false);
                        fragment.progressDialog.show();

                        // Online status is checked again after the dialog appears; if it now
                        // fails, the dialog stays up and nothing is opened.
                        if (fragment.isOnline()) {
                            long time = item.getCreated();
                            // A created time of 0 means there is nothing to open, so preferences
                            // are left unchanged and a message is shown.
                            if (time != 0) {
                                fragment.prefsEditor.putLong(MediaInfo.decode(""), time);
                                fragment.prefsEditor.putString(MediaInfo.decode(""), item.getFileName());
                                // apply updates the in-memory preferences at once, so both values
                                // are stored before openItem runs.
                                fragment.prefsEditor.apply();

                                fragment.openItem(time);
                            } else {
                                fragment.showMessage(MediaInfo.decode(""));
                            }
                        }
                    }
                } else {
                    // Any part count other than 4 follows the same steps without the title check.
                    fragment.progressDialog = new ProgressDialog(fragment.context);
                    fragment.progressDialog.setMessage(fragment.resources.getString(R.string.Please_wait_same_page));
                    fragment.progressDialog.setCancelable(false);
                    fragment.progressDialog.show();

                    if (fragment.isOnline()) {
                        long time = item.getCreated();
                        if (time != 0) {
                            fragment.prefsEditor.putLong(MediaInfo.decode(""), time);
                            fragment.prefsEditor.putString(MediaInfo.decode(""), item.getFileName());
                            fragment.prefsEditor.apply();

                            fragment.openItem(time);
                        } else {
                            fragment.showMessage(MediaInfo.decode(""));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // In its own try so pendingDialog is closed even when the steps above threw.
            fragment.pendingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
