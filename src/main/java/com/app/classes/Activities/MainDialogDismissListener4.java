/*
 * Click handler that dismisses the main activity's confirmDialog3. Any exception, including one
 * from a null dialog, is printed and the click has no other effect.
 */
package com.app.classes.Activities;

import android.view.View;

class MainDialogDismissListener4 implements View.OnClickListener{
    final MainActivity activity;


    @Override
    public void onClick(View view)
        {
            try {
                activity.confirmDialog3.dismiss();


            }
            catch(Exception e){
                e.printStackTrace();
            }
        }

    MainDialogDismissListener4(MainActivity mainActivity) {
        activity=mainActivity;
    }
}
