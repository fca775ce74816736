/*
 * On click with a working internet connection, sets MainActivity.teacherType to 1 before calling
 * showTeacherProfile2, so that method sees the new type; offline, the click does nothing.
 */
package com.app.classes.Activities;

import android.view.View;

class MainActivityClickListener2 implements View.OnClickListener {
    final MainActivity activity;

    MainActivityClickListener2(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public void onClick(View view) {
        try {
            if (activity.hasInternetConnection()) {
                activity.teacherType = 1;
                activity.showTeacherProfile2();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
