/*
 * Click handler that finishes the DisplayHTMLContent activity, closing that screen, and prints and
 * swallows any exception finish throws.
 */
package com.app.classes.Activities;

import android.view.View;

class ScreenCastCancelListener implements View.OnClickListener {
    final DisplayHTMLContent content;

    ScreenCastCancelListener(DisplayHTMLContent displayHTMLContent) {
        this.content = displayHTMLContent;
    }

    @Override
    public void onClick(View view) {
        try {
            this.content.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
