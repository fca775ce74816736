/*
 * Click handler that dismisses confirmDialog2 and then calls logout on the main activity. If
 * dismissing throws, logout is skipped.
 */
package com.app.classes.Activities;

import android.view.View;

class MainDialogRefreshListener implements View.OnClickListener{
    final MainActivity activity;



    @Override
    public void onClick(View view)
    {
        try {
        activity.confirmDialog2.dismiss();
            activity.logout();




        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    MainDialogRefreshListener(MainActivity mainActivity) {
        activity=mainActivity;
    }
}
