package com.hj.classes.helpers;

import android.app.Activity;

// Keeps the player screen it was made for.
public class ActivityHelper {
    final Activity activity;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }
}
