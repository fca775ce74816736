/*
 * Button handler in LicenseDialogFragment that looks up the first Book matching the dialog's
 * bookId and its first item's code, then decides how to deregister. A zero flag count only shows a
 * refusal notice. Otherwise the part count picks the path. A part count of 4 hands the book to
 * applyBook and returns with the dialog still open. Other values copy the book's details into the
 * dialog, store the file name and created time through the shared editor, and finish registration
 * when it is valid.
 */
package com.hj.classes.callbacks;

import android.view.View;

import com.hj.classes.Models.Book;
import com.hj.classes.Models.ProfileInfo;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.helpers.keys.FormatKeys;

class DeregisterClickListener2 implements View.OnClickListener {
    final LicenseDialogFragment dialog;
    DeregisterClickListener2(LicenseDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            // get(0) throws if the query returns no books or items is empty; the catch logs it and
            // the dialog is still dismissed below.
            Book book = dialog.database.queryBooks(dialog.bookId, dialog.items.get(0).getCode()).get(0);
            final int flagCount = book.getFlagCount();
            if (flagCount == 0) {
                dialog.showNotice(dialog.resources.getString(R.string.CategaoryAdptorDear_can_not_Deregister_device));
            } else {
                // partCount holds getSortIndex and sortIndex holds getBitmask; the check below
                // compares them, e.g. 3 against 3 shows the over-count notice while 2 against 3
                // continues.
                final int partCount = book.getSortIndex();
                final int sortIndex = book.getBitmask();

                int detected = book.getPartCount();

                if (detected == 2) {
                    if (partCount >= sortIndex) {
                        dialog.showNotice(dialog.resources.getString(R.string.CategaoryAdptorDear_can_not_Deregister_device_register_count_over));
                    } else {
                        dialog.author = book.getAuthor();
                        dialog.isbn = book.getIsbn();
                        dialog.title = book.getTitle();
                        dialog.fileName = book.getFileName();
                        dialog.owner = book.getAuthor();
                        long served = book.getCreated();

                        // apply updates the in-memory preferences at once, so both values are
                        // there before isRegistrationValid runs.
                        dialog.editor.putString(ProfileInfo.decode(""), dialog.fileName);
                        dialog.editor.putLong(FormatKeys.decode(""), served);
                        dialog.editor.apply();

                        if (dialog.isRegistrationValid()){
                            dialog.finishRegistration();
                        }
                    }
                }

                // A part count of 2 also falls into the else branch below after the block above,
                // so the copy and finishRegistration steps run again, even after the over-count
                // notice.
                if(detected == 4) {
                    if (dialog.hasDevice()){
                        dialog.applyBook(book, 2);
                    }
                    // leaves the dialog open
                    return;
                } else {
                    dialog.author = book.getAuthor();
                    dialog.isbn = book.getIsbn();
                    dialog.title = book.getTitle();
                    dialog.fileName = book.getFileName();
                    dialog.owner = book.getAuthor();
                    long served = book.getCreated();
                    dialog.editor.putString(ProfileInfo.decode(""), dialog.fileName);
                    dialog.editor.putLong(FormatKeys.decode(""), served);
                    dialog.editor.apply();

                    if (dialog.isRegistrationValid()){
                        dialog.finishRegistration();
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Has its own try so dismissal still happens after the lookup above threw.
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
