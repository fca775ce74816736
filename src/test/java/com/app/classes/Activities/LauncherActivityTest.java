/*
 * Robolectric tests of the launcher's routing and of its metrics-upload callback. Each routing
 * test sets up a fresh LauncherActivity and runs its main looper for eight simulated seconds. It
 * then stores a user id and calls navigateNext itself, and reads the class of the screen that gets
 * started. A user id of 0 leads to sign-in, an id with no stored user leads to the profile screen,
 * and an id that is stored leads to MainActivity. The last test feeds the upload callback an HTML
 * body and checks that the progress dialog is dismissed.
 */
package com.app.classes.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;

import com.hj.classes.Models.MediaInfo;
import com.hj.classes.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    /**
     * One application instance for the test; its shadow records every activity started from the
     * launcher, so routeFor reads the launcher's Intents from here.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    // The blanked keys make the language (a String) and the user id (a long) one preference "": onCreate stores the
    // language, then stops at LauncherActivity.java:100 reading it as a long. Routing is covered from navigateNext().
    private String routeFor(long storedUserId) {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Eight simulated seconds run any work that onCreate posted or delayed on the main looper.
        // The assertNull below then shows that none of that work started a screen, so the Intent
        // read after navigateNext can only come from navigateNext.
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
        // commit writes synchronously, so the id is in the preferences before navigateNext reads
        // it.
        launcher.prefs.edit().putLong("", storedUserId).commit();
        // navigateNext looks the stored id up through dbHelper, so a helper is put on the launcher
        // before the call.
        launcher.dbHelper = new DatabaseHelper(launcher);
        launcher.navigateNext();
        // getNextStartedActivity removes and returns the oldest Intent that has not been read yet,
        // or null if nothing started. With null the next line throws NullPointerException and the
        // test fails.
        Intent next = shadowOf(app).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void withoutAUserTheLauncherOpensSignIn() {
        // An id of 0 counts as no signed-in user.
        assertEquals(SignInActivityNopCommercePassword.class.getName(), routeFor(0));
    }

    @Test
    public void aUserNotInTheDatabaseCompletesTheProfile() {
        // Id 42 has no row in the fresh test database, so the launcher asks for the profile to be
        // completed.
        assertEquals(ProfileActivity.class.getName(), routeFor(42));
    }

    @Test
    public void aKnownUserGoesHome() {
        MediaInfo user = new MediaInfo();
        user.setUserId(42);
        // The user row for 42 is written before routeFor runs, so navigateNext's lookup finds it
        // and routes home.
        new DatabaseHelper(app).insertUser(user);
        assertEquals(MainActivity.class.getName(), routeFor(42));
    }

    @Test
    public void anUnreadableAnswerToTheMetricsUploadClosesTheSpinner() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // A dialog known to be showing replaces the launcher's own, so the assertion can only pass
        // if the callback dismisses it.
        launcher.progressDialog = new ProgressDialog(launcher);
        launcher.progressDialog.show();
        // The body is HTML rather than the expected JSON, so the callback has to take its failure
        // path and still close the spinner.
        new LauncherCallback2(launcher).onResponse(null, Response.success("<html>maintenance</html>"));
        assertFalse(launcher.progressDialog.isShowing());
    }
}
