/*
 * Click handler that opens MyAccountPage with FLAG_ACTIVITY_CLEAR_TOP and then finishes the
 * profile activity, so going back does not return to it. Exceptions are printed and swallowed.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.view.View;

class MyProfileOpenAccountListener implements View.OnClickListener {

    final MyProfileActivity myProfileActivity;

    MyProfileOpenAccountListener(MyProfileActivity myProfileActivity) { this.myProfileActivity = myProfileActivity; }

    @Override
    public void onClick(View v) {
        try {

            Intent intent = new Intent(myProfileActivity.getApplicationContext(), MyAccountPage.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            myProfileActivity.startActivity(intent);
            myProfileActivity.finish();

        } catch (Exception e) { e.printStackTrace(); }
    }
}
