/*
 * Click handler for the HTML content screen: opens MainActivity without stacking a second copy and
 * finishes that screen.
 */
package com.hj.classes.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.app.classes.Activities.MainActivity;

class ReturnToMainHtmlListener implements View.OnClickListener {
    final DisplayHTMLContent_Local owner;

    ReturnToMainHtmlListener(DisplayHTMLContent_Local owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.startActivity(intent);
        // Removes this screen from the back stack so Back does not return to it.
        owner.finish();
    }
}
