/*
 * Timer task that calls refreshDocument on the text-document activity from the timer thread,
 * printing and swallowing any exception so the Timer thread survives.
 */
package com.hj.classes.OfflinePlayer;

import java.util.TimerTask;

class DocumentRefreshTask extends TimerTask {

    final DisplayTextDocuments_Local outer;

    public void run() {
        try {

            outer.refreshDocument();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    DocumentRefreshTask(final DisplayTextDocuments_Local activity) {
        this.outer = activity;
    }
}
