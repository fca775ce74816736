/*
 * Start button handler that opens the second teacher profile view, but only when the device has an
 * internet connection.
 */
package com.app.classes.Activities;

import android.view.View;

class MainStartClickListener2 implements View.OnClickListener {
    final MainActivity activity;

    MainStartClickListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            if (this.activity.hasInternetConnection()) {
                // teacherType is set before showTeacherProfile2 runs, so that call sees the value
                // 2. Without a connection, nothing changes.
                this.activity.teacherType = 2;
                this.activity.showTeacherProfile2();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
