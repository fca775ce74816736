/*
 * Closes the HTML content screen's help dialog and returns to the main screen. It opens
 * MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which brings an existing instance forward and clears
 * the activities above it. It then finishes the content screen, and any exception is only printed.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.view.View;

class DialogMainClickListener implements View.OnClickListener {
    final DisplayHTMLContent content;

    DialogMainClickListener(DisplayHTMLContent displayHTMLContent) {
        content = displayHTMLContent;
    }

    @Override
    public void onClick(View view) {
        try {
            content.helpDialog.dismiss();
            Intent mainIntent = new Intent(content.getApplicationContext()
                    , MainActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            content.startActivity(mainIntent);
            content.finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
