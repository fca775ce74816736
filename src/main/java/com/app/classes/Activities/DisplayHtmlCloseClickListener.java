/*
 * Closes DisplayHTMLContent when its close button is tapped, first cancelling its syncTimer so no
 * scheduled tasks of that Timer run after the activity finishes.
 */
package com.app.classes.Activities;

import android.view.View;

/**
 * Click listener for the close button.
 */
class DisplayHtmlCloseClickListener implements View.OnClickListener {
    final DisplayHTMLContent host;

    DisplayHtmlCloseClickListener(DisplayHTMLContent host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        try {
            if (this.host.syncTimer != null) {
                this.host.syncTimer.cancel();
                // Clearing the field makes a second tap skip the cancel and go straight to finish.
                this.host.syncTimer = null;
            }
            this.host.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
