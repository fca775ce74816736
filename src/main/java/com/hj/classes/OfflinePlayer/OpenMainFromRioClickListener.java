/*
 * Click handler that leaves NewRioActivity_Local for MainActivity, clearing activities above it
 * and finishing the owner. If the launch throws, the error is printed and the screen stays open.
 */
package com.hj.classes.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.app.classes.Activities.MainActivity;

class OpenMainFromRioClickListener implements View.OnClickListener {

    final NewRioActivity_Local owner;

    @Override
    public void onClick(View view) {

        try {

            // The owner activity serves as the Context for this explicit intent.
            Intent i = new Intent(owner, MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            owner.startActivity(i);
            owner.finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    OpenMainFromRioClickListener(NewRioActivity_Local owner1) {
        owner = owner1;
    }
}
