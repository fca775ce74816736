/*
 * Sends the user back to MainActivity from the text documents screen and finishes that screen.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.view.View;

class HomeNavigationClickListener implements View.OnClickListener {

    final DisplayTextDocuments activity;

    HomeNavigationClickListener(DisplayTextDocuments displayTextDocuments) {
        this.activity = displayTextDocuments;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(
                activity.getApplicationContext(),
                MainActivity.class
        );
        // CLEAR_TOP pops activities above an existing MainActivity, so the back stack does not
        // grow with each trip home.
        intent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
        );
        activity.startActivity(intent);
        activity.finish();
    }
}
