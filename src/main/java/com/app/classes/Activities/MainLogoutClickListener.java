/*
 * Logout handler for the main activity that acts only when there is an internet connection. It
 * reads two flags from the local database for the saved time. If either equals 1, it clears two
 * stored preference values and restarts MainActivity with FLAG_ACTIVITY_CLEAR_TOP, finishing the
 * current instance. Otherwise it shows the verification dialog.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.view.View;

import com.hj.classes.Models.Account;
import com.hj.classes.Models.ItemMeta;
import com.hj.classes.database.DatabaseHelper;

class MainLogoutClickListener implements View.OnClickListener {
    final MainActivity outer;

    MainLogoutClickListener(MainActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        if (outer.hasInternetConnection()) {
            DatabaseHelper db = new DatabaseHelper(outer);
            int isAllStudent = db.findAllStudentFlag(outer.savedTime);
            int cellExist = db.findIntByColumn(outer.savedTime);

            if (isAllStudent == 1 | cellExist == 1) {


                outer.prefsEditor.putString(ItemMeta.decode(""), null);
                outer.prefsEditor.putString(Account.decode(""), null);
                outer.prefsEditor.apply();

                Intent intent = new Intent(outer, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                outer.startActivity(intent);
                outer.finish();
            } else {
                outer.showVerificationDialog();
            }
        }
    }
}
