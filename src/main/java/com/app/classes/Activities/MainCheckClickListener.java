/*
 * On click, reads a stored id and asks the activity's data store for two states of that id. If
 * neither state is 1 it shows the verification dialog; otherwise it shows the coupon dialog, but
 * only when online. Any exception is printed rather than thrown.
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.util.PreferenceKeys;

class MainCheckClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainCheckClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            // A missing preference yields id 0, which is still passed to the store.
            long chat_id = activity.prefs.getLong(PreferenceKeys.resolve(""), 0);
            int f1 = activity.dataStore.getStateA(chat_id);
            int f2 = activity.dataStore.getStateB(chat_id);

            if (f1 != 1 && f2 != 1) {
                activity.showVerificationDialog();
            } else {
                if (activity.hasInternetConnection()) {
                    activity.showCouponDialog();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
