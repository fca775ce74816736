/*
 * Click handler that closes the account screen's dialogs and moves to the password sign-in screen,
 * finishing the current screen; errors are printed rather than rethrown.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.view.View;

class NopCreateAccountClickListener3 implements View.OnClickListener {

    final NopCreateAccountActivity nopCreateAccountActivity;

    @Override
    public void onClick(View v) {
        try{

            // The check avoids dismissing an OTP dialog that is not on screen, while the message
            // dialog below is dismissed without any check.
            if(nopCreateAccountActivity.otpVerificationDialog.isShowing()){
                nopCreateAccountActivity.otpVerificationDialog.dismiss();
            }

            nopCreateAccountActivity.messageDialog.dismiss();

            Intent intent = new Intent(nopCreateAccountActivity.getApplicationContext(), SignInActivityNopCommercePassword.class);
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing sign-in instance in the back stack to the
            // top and drops the screens above it instead of stacking a second copy, and finish()
            // then removes this screen as well.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            nopCreateAccountActivity.startActivity(intent);
            nopCreateAccountActivity.finish();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    NopCreateAccountClickListener3(NopCreateAccountActivity activity){
        this.nopCreateAccountActivity = activity;
    }

}
