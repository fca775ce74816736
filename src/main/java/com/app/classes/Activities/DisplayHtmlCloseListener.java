/*
 * Click handler that submits the DisplayHTMLContent query when isQueryReady() allows it, then
 * dismisses the query dialog either way.
 */
package com.app.classes.Activities;

import android.view.View;

class DisplayHtmlCloseListener implements View.OnClickListener {
    final DisplayHTMLContent displayHTMLContent;

    DisplayHtmlCloseListener(DisplayHTMLContent displayHTMLContent) {
        this.displayHTMLContent = displayHTMLContent;
    }

    public void onClick(View view) {
        // Failures are printed and swallowed; a throw from submitQuery() skips the dismiss.
        try {
            if (this.displayHTMLContent.isQueryReady()) {
                this.displayHTMLContent.submitQuery();
            }
            this.displayHTMLContent.queryDialog.dismiss();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
