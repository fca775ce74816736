/*
 * Runs a deferred book load for a ContentFragment, but only while the fragment reports itself
 * attached.
 */
package com.hj.classes.callbacks;

import com.hj.classes.Models.Book;

class ConditionalActionRunnable implements Runnable {
    final ContentFragment host;
    final Book book;

    ConditionalActionRunnable(ContentFragment fragment2, Book book1) {
        host = fragment2;
        book = book1;
    }

    @Override
    public void run() {
        // The attach check lets this be posted with a delay: if the fragment has detached before
        // it runs, the book is simply not loaded.
        if (host.isAttached()) host.loadBook(book);
    }
}
