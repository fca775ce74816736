/*
 * Click handler that starts an activity from an intent action supplied by Slot.decode with no
 * explicit target, then closes the developer-options dialog; if no activity handles the action,
 * startActivity throws and the dialog stays open.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.view.View;

import com.hj.classes.Models.Slot;

class SignInPasswordClickListener2 implements View.OnClickListener {

    final SignInActivityNopCommercePassword signInActivity;

    @Override
    public void onClick(View v) {
        try{
            Intent intent = new Intent();
            intent.setAction(Slot.decode(""));
            signInActivity.startActivity(intent);
            signInActivity.developerOptionDialog.dismiss();
        }catch (Exception e){
            try{
                e.printStackTrace();
            }catch (Exception r){
                r.printStackTrace();
            }
        }
    }

    SignInPasswordClickListener2(SignInActivityNopCommercePassword activity){
        this.signInActivity = activity;
    }

}
