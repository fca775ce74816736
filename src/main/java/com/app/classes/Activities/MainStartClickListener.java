/*
 * When online, the click sets the activity's teacherType to 5 and then shows the teacher profile.
 * Offline the click does nothing, and any exception is printed.
 */
package com.app.classes.Activities;

import android.view.View;

class MainStartClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainStartClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        try {

            if (activity.hasInternetConnection()) {
                activity.teacherType = 5;
                activity.showTeacherProfile();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
