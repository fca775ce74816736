/*
 * Click handler that opens the query dialog of a DisplayHTMLContent screen, but only once that
 * screen reports isReady; clicks before that are ignored.
 */
package com.app.classes.Activities;

import android.view.View;

class ContentClickListener implements View.OnClickListener {
    final DisplayHTMLContent content;

    ContentClickListener(DisplayHTMLContent content) {
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        if (content.isReady()){
            content.showQueryDialog();
        }
    }
}
