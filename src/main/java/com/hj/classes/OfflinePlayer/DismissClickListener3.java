/*
 * Click listener that dismisses the activity's menuDialog. Any exception from the dismiss, such as
 * a null dialog field, is caught and printed so the click does not crash.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;

class DismissClickListener3 implements View.OnClickListener {

    final NewRioActivity_Audio_Local activity;

    DismissClickListener3(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        try {
            activity.menuDialog.dismiss();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
