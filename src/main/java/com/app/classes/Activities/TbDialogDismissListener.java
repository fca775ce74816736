/*
 * Click handler that dismisses the main activity's listDialog. Any exception, including one from a
 * null dialog, is printed rather than allowed to escape.
 */
package com.app.classes.Activities;

import android.view.View;

class TbDialogDismissListener implements View.OnClickListener{
    final MainActivity activity;

    @Override
    public void onClick(View view)
        {
            try {

                activity.listDialog.dismiss();

            }
            catch(Exception e){
                e.printStackTrace();
            }
        }

    TbDialogDismissListener(MainActivity mainActivity) {
        activity=mainActivity;
    }
}
