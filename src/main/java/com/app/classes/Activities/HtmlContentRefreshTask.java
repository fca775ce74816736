/*
 * Timer task that calls saveTotals on the HTML content screen each time it fires, on the Timer's
 * thread; exceptions are printed so they do not end the Timer thread.
 */
package com.app.classes.Activities;

import java.util.TimerTask;

class HtmlContentRefreshTask extends TimerTask {
    final DisplayHTMLContent content;

    HtmlContentRefreshTask(DisplayHTMLContent displayHTMLContent) {
        content = displayHTMLContent;
    }

    @Override
    public void run() {
        try {
            content.saveTotals();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
