package com.app.classes.Activities;

import java.util.TimerTask;

    class HtmlRefreshTask extends TimerTask {
        
        final DisplayHTMLContent content;

        HtmlRefreshTask(final DisplayHTMLContent content) {
            this.content = content;
        }

        @Override
        public void run() {
            content.runOnUiThread(new CounterIncrementRunnable4(this));
        }

    }
