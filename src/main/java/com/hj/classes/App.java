/*
 * Application subclass with multidex support. On creation it stores the application context in a
 * public field and registers AppLifecycleCallbacks, built with this App, to receive lifecycle
 * events of every activity.
 */
package com.hj.classes;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

public class App extends MultiDexApplication {
    public Context appContext;
    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        registerCallbacks();
    }
    private final String activityName = "MyMeetingActivity";
    private void registerCallbacks() {
        AppLifecycleCallbacks lifecycleCallbacks = new AppLifecycleCallbacks(this);
        this.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }
}
