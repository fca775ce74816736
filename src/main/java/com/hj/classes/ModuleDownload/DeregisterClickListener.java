/*
 * Decides whether the device may be deregistered, using the first Book loaded for the user and a
 * record id kept in preferences. A flag count of 0 blocks it with an info dialog. Otherwise the
 * part count picks the path: 2 allows it only while sortIndex is below bitmask, 4 hands over to
 * applyServerSetting with 2, and any other value allows it. An allowed change copies the book's
 * fields onto the activity, saves the device id and creation time, and reloads remote data when
 * the network is up. The product info dialog is then dismissed, except on the part-count-4 path.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;

import com.hj.classes.Models.Book;
import com.hj.classes.Models.Record;
import com.hj.classes.Models.SessionState;
import com.hj.classes.R;

/**
 * Listener to deregister device
 */
class DeregisterClickListener implements View.OnClickListener {

    final ContentListActivity1 outer;

    @Override
    public void onClick(View view) {

        // If loadBooks returns an empty list, get(0) throws IndexOutOfBoundsException; that is
        // logged below and the dialog is still dismissed.
        try {

            // Get record id
            long recordId = outer.prefs.getLong(Record.decode(""), 0L);

            // Get device book
            Book book = outer.contentDatabase.loadBooks(outer.userId, recordId).get(0);

            // Check flag count
            int flagCount = book.getFlagCount();

            if(flagCount == 0) {
                outer.showInfoDialog(outer.resources.getString(R.string.CategaoryAdptorDear_can_not_Deregister_device));
            } else {

                // Get sort index, bitmask and part count
                int sortIndex = book.getSortIndex();
                int bitmask = book.getBitmask();
                int partCount = book.getPartCount();

                // Check part count
                if (partCount == 2) {
                    // Example: sortIndex 3 with bitmask 5 allows the change; sortIndex 5 with
                    // bitmask 5 shows the register-count-over message.
                    if(sortIndex < bitmask) {

                        // Get device information
                        outer.deviceModel = book.getAuthor();
                        outer.remarkText = book.getIsbn();
                        outer.productName = book.getTitle();
                        outer.deviceId = book.getFileName();
                        // deviceModel and deviceName are both set from getAuthor.
                        outer.deviceName = book.getAuthor();
                        long created = book.getCreated();

                        // Update shared preferences
                        outer.prefsEditor.putString(SessionState.decode(""), outer.deviceId);
                        // This writes under the same preference key that was read at the start, so
                        // the book's creation time replaces the record id used on the next click.
                        outer.prefsEditor.putLong(Record.decode(""), created);
                        // Commit changes
                        outer.prefsEditor.apply();

                        // If network is available
                        if (outer.isNetworkAvailable())
                            // Load content from Api
                            outer.loadRemoteData();
                    } else {
                        outer.showInfoDialog(
                                outer.resources.getString(
                                        R.string.CategaoryAdptorDear_can_not_Deregister_device_register_count_over));
                    }
                } else if (partCount == 4) {

                    // The early return skips the product info dialog dismissal at the end of this
                    // method.
                    outer.applyServerSetting(book, 2);
                    return;

                } else {

                    // Get device information
                    outer.deviceModel = book.getAuthor();
                    outer.remarkText = book.getIsbn();
                    outer.productName = book.getTitle();
                    outer.deviceId = book.getFileName();
                    outer.deviceName = book.getAuthor();
                    long created = book.getCreated();

                    // Update shared preferences
                    outer.prefsEditor.putString(SessionState.decode(""), outer.deviceId);
                    outer.prefsEditor.putLong(Record.decode(""), created);
                    // Commit changes
                    outer.prefsEditor.apply();

                    // If network is available
                    if (outer.isNetworkAvailable())
                        // Load content from Api
                        outer.loadRemoteData();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // This is a separate try, so the dialog closes even when the checks above threw.
        try {
            outer.productInfoDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DeregisterClickListener(ContentListActivity1 outer) {
        this.outer = outer;
    }
}
