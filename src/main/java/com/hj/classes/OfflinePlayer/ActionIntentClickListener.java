/*
 * Click handler for a NewRioActivity_Local dialog button. It starts an activity from an implicit
 * intent that carries only an action, then closes the owner's dialog5.
 */
package com.hj.classes.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.hj.classes.Models.Book;

class ActionIntentClickListener implements View.OnClickListener {
    final NewRioActivity_Local owner;


    ActionIntentClickListener(NewRioActivity_Local ref) {
        this.owner = ref;
    }

    @Override
    public void onClick(View v) {

        try {

            Intent intent = new Intent();
            intent.setAction(Book.decode(""));
            // If no app can handle the action, startActivity throws ActivityNotFoundException and
            // the catch runs, so the dismiss below is skipped and dialog5 stays open.
            owner.startActivity(intent);

            owner.dialog5.dismiss();

        }
        catch (Exception ex) {

            try {
                ex.printStackTrace();
            }
            catch (Exception exx) {
                exx.printStackTrace();
            }

        }

    }

}
