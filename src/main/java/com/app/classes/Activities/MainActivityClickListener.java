/*
 * Click handler on the main screen that, only when an internet connection is present, sets
 * teacherType to 10 and then opens the teacher profile; exceptions are printed.
 */
package com.app.classes.Activities;

import android.view.View;

class MainActivityClickListener implements View.OnClickListener {
    final MainActivity owner;

    MainActivityClickListener(MainActivity mainActivity) {
        owner = mainActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            if (owner.hasInternetConnection()) {
                owner.teacherType = 10;
                owner.showTeacherProfile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
