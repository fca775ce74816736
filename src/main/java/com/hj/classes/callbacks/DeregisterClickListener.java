/*
 * Click handler for one book row that either refuses with a message or makes the book the
 * fragment's current selection. A zero flag count shows a cannot-deregister message. A part count
 * of 4 hands the book to openBook with mode 2 and returns at once. Other counts copy author, isbn,
 * title and file name into the fragment, persist the file name and created value, and call
 * updateSelection when the fragment is ready. The fragment's dialog is dismissed afterwards unless
 * openBook returned early.
 */
package com.hj.classes.callbacks;

import android.view.View;

import com.hj.classes.Models.Book;
import com.hj.classes.Network.MediaItem2;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.core.config.ConfigText;

class DeregisterClickListener implements View.OnClickListener {
    final ContentFragment screen;
    final int position;

    public void onClick(View v) {
        try {
            Book book = screen.books.get(position);
            if (book.getFlagCount() == 0) {
                screen.showMessage(screen.resources.getString(R.string.CategaoryAdptorDear_can_not_Deregister_device));
            } else {
                int sortIndex = book.getSortIndex();
                int bitmask = book.getBitmask();

                // With part count 2 and sortIndex at or above bitmask, the count-over message is
                // shown.
                if (book.getPartCount() == 2) {
                    if (sortIndex >= bitmask) {
                        screen.showMessage(screen.resources.getString(R.string.CategaoryAdptorDear_can_not_Deregister_device_register_count_over));
                    } else {
                        screen.author = book.getAuthor();
                        screen.isbn = book.getIsbn();
                        screen.title = book.getTitle();
                        screen.fileName = book.getFileName();
                        screen.selectedAuthor = book.getAuthor();

                        // getCreated supplies the long stored under the MediaItem2 key next to the
                        // file name, and both are written by a single apply.
                        long downloadId = book.getCreated();
                        screen.prefsEditor.putString(ConfigText.get(""), screen.fileName);
                        screen.prefsEditor.putLong(MediaItem2.get(""), downloadId);
                        screen.prefsEditor.apply();

                        // The preferences are applied either way, but updateSelection runs only
                        // when isReady reports true.
                        if (screen.isReady()) {
                            screen.updateSelection();
                        }
                    }
                }

                if (book.getPartCount() == 4) {
                    screen.openBook(book, 2);
                    return;
                } else {
                    screen.author = book.getAuthor();
                    screen.isbn = book.getIsbn();
                    screen.title = book.getTitle();
                    screen.fileName = book.getFileName();
                    screen.selectedAuthor = book.getAuthor();

                    long downloadId = book.getCreated();
                    screen.prefsEditor.putString(ConfigText.get(""), screen.fileName);
                    screen.prefsEditor.putLong(MediaItem2.get(""), downloadId);
                    screen.prefsEditor.apply();

                    if (screen.isReady()) {
                        screen.updateSelection();
                    }
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }
        }

        try {
            // Reached after success or after a caught exception, so the dialog also closes when
            // the book lookup fails. A failed dismiss is only logged.
            screen.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DeregisterClickListener(ContentFragment parentFragment, int position) {
        this.screen = parentFragment;
        this.position = position;
    }
}
