/*
 * Runnable that adds one to lastOffset on the object held in the PdfPageTimerTask's outer field.
 */
package com.hj.classes.OfflinePlayer;

class CounterIncrementer implements Runnable {

    final PdfPageTimerTask outer;

    CounterIncrementer(final PdfPageTimerTask task) {
        this.outer = task;
    }


    public void run() {
        ++this.outer.outer.lastOffset;
    }
}
