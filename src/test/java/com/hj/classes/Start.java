package com.hj.classes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app the way the Android host would, under Robolectric: App, then the launcher (or the Activity named by
 * -Dstart.activity, with -Dstart.extras=key=value,...), runs the main looper past each screen's delays, follows each
 * Activity the shown one starts, and prints each screen's class and the texts and hints of its visible views.
 * Kept out of the normal test run; README gives the command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("start.activity", "com.app.classes.Activities.LauncherActivity");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
        String extras = System.getProperty("start.extras", "");
        for (String pair : extras.split(",")) {
            if (pair.contains("=")) {
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        for (int screen = 0; screen < 6 && intent != null; screen++) {
            Activity activity;
            try {
                activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            } catch (Throwable e) {
                System.out.println("== " + intent.getComponent().getClassName() + " stopped: " + e);
                for (StackTraceElement el : e.getStackTrace()) {
                    if (el.getClassName().startsWith("com.")) { System.out.println("   at " + el); break; }
                }
                return;
            }
            System.out.println("== " + activity.getClass().getName());
            print(activity.getWindow().getDecorView());
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && intent.getComponent() == null) {
                System.out.println("   starts " + intent);
                intent = null;
            }
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String id = "";
            try {
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException noName) {
                // a view without an id, or with a library's id
            }
            System.out.println("   " + view.getClass().getSimpleName() + " " + id + ": \"" + text.getText() + "\""
                    + (text.getHint() != null ? " hint \"" + text.getHint() + "\"" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
