package com.hj.classes;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    final App app;
    public static boolean meetingRunning;

    AppLifecycleCallbacks(App app) {
        this.app = app;
    }

    boolean isMeeting(Activity activity) {
        return activity.getClass().getSimpleName().equals(app.activityName);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (isMeeting(activity)) {
            meetingRunning = true;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (isMeeting(activity)) {
            meetingRunning = false;
        }
    }
}
