/*
 * Timer task that refreshes the HTML activity's content and then flushes its session, in that
 * order, on the timer thread; exceptions are printed and swallowed.
 */
package com.hj.classes.OfflinePlayer;

import java.util.TimerTask;

class HtmlRefreshTask extends TimerTask {

    final DisplayHTMLContent_Local outer;

    HtmlRefreshTask(final DisplayHTMLContent_Local activity) {
        this.outer = activity;
    }


    public void run() {
        try {
            outer.refreshHtml();
            outer.flushSession();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
