/*
 * Tests for the meeting screens under Robolectric: single-sign-on login, joining from the start
 * screen, SDK start-up from the home screen, invite settings, and how the meeting screen reacts to
 * status changes and password requests. Most tests drive a screen by clicking its views, then
 * check the next started Activity, the toasts shown or the visibility of the meeting screen's
 * hiddenView. ZoomSDKHelper and ZoomSDK are both reached through getInstance(), so login results,
 * join options and the SDK's initialized flag are shared state that the tests set or read in
 * place.
 */
package com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.app.classes.Activities.MainActivity;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.auth.ZoomSDKHelper;
import com.hj.classes.ZoomRio.ui.APIUserStartJoinMeetingActivity;
import com.hj.classes.ZoomRio.ui.InitAuthSDKActivity;
import com.hj.classes.ZoomRio.ui.LoginUserStartJoinMeetingActivity;
import com.hj.classes.ZoomRio.ui.MeetingSettingActivity;
import com.hj.classes.ZoomRio.ui.SSOUserLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import us.zoom.sdk.InviteOptions;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomAuthenticationError;
import us.zoom.sdk.ZoomSDK;

@RunWith(RobolectricTestRunner.class)
public class MeetingsTest {

    /**
     * Each call takes the next Intent off the Activity's started queue and gives its class name,
     * or null once the queue is empty, so repeated calls walk the screens in the order they were
     * started.
     */
    private static String next(Activity a) {
        android.content.Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /**
     * Writes the SDK singleton's private initialized field through reflection, so a test can start
     * from an SDK that reports itself as not yet initialised; the value stays on the instance
     * after the test.
     */
    private static void setInitialized(boolean value) throws Exception {
        Field f = ZoomSDK.class.getDeclaredField("initialized");
        f.setAccessible(true);
        f.set(ZoomSDK.getInstance(), value);
    }

    @Test
    public void ssoLoginHandsTheSignedInUserToTheJoinScreen() {
        // The controller is kept so the screen can be destroyed later in the test.
        ActivityController<SSOUserLoginActivity> c = Robolectric.buildActivity(SSOUserLoginActivity.class).setup();
        SSOUserLoginActivity a = c.get();
        ((EditText) a.findViewById(R.id.edtSSODomainPrefix)).setText("acme");
        // Confirming with only a domain prefix must show a toast and hide operationLayout.
        a.findViewById(R.id.btnConfirm).performClick();
        assertTrue(ShadowToast.shownToastCount() > 0);
        assertEquals(View.GONE, a.findViewById(R.id.operationLayout).getVisibility());

        // The success is delivered through the shared helper, as the SDK's login callback would
        // deliver it.
        ZoomSDKHelper.getInstance().onZoomSDKLoginResult(ZoomAuthenticationError.ZOOM_AUTH_ERROR_SUCCESS);
        assertEquals(LoginUserStartJoinMeetingActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());

        // Once destroyed, the screen must no longer react: a second success starts nothing.
        c.destroy();
        ZoomSDKHelper.getInstance().onZoomSDKLoginResult(ZoomAuthenticationError.ZOOM_AUTH_ERROR_SUCCESS);
        assertNull(next(a));
    }

    @Test
    public void joinFromTheStartScreenOpensTheMeetingScreenInMeeting() {
        InitAuthSDKActivity start = Robolectric.buildActivity(InitAuthSDKActivity.class).setup().get();
        // Runs work posted while the start screen was set up, before its button is used.
        shadowOf(Looper.getMainLooper()).idle();
        start.findViewById(R.id.btnWithoutLogin).performClick();
        APIUserStartJoinMeetingActivity a = Robolectric.buildActivity(APIUserStartJoinMeetingActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        // With both fields empty, the join shows exactly one toast and opens no screen.
        a.findViewById(R.id.btnJoinMeeting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(next(a));

        ((EditText) a.findViewById(R.id.edtMeetingNo)).setText(" 123456789 ");
        ((EditText) a.findViewById(R.id.edit_join_name)).setText("Ann");
        // The meeting number carries spaces at both ends.
        a.findViewById(R.id.btnJoinMeeting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The count is still 1, so this join adds no toast of its own.
        assertEquals(1, ShadowToast.shownToastCount());
        Intent screen = shadowOf(a).getNextStartedActivity();
        assertEquals(MyMeetingActivity.class.getName(), screen.getComponent().getClassName());
        MyMeetingActivity m = Robolectric.buildActivity(MyMeetingActivity.class, screen).setup().get();
        // hiddenView is visible at first and is gone once one second of main-looper time has
        // passed.
        assertEquals(View.VISIBLE, m.hiddenView.getVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, m.hiddenView.getVisibility());
    }

    @Test
    public void homeScreenInitialisesTheSdkSoAConnectingMeetingOpensItsScreen() throws Exception {
        // The SDK is set as uninitialised and the customised meeting UI is turned off before the
        // home screen opens.
        setInitialized(false);
        ZoomSDK.getInstance().getMeetingSettingsHelper().setCustomizedMeetingUIEnabled(false);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ZoomSDK.getInstance().isInitialized());
        // The loop body is empty because next() itself removes each intent; this clears the queue
        // so the check below sees only the meeting screen.
        while (next(home) != null) {
            // screens the home screen itself opens
        }
        ZoomSDKHelper.getInstance().onMeetingStatusChanged(MeetingStatus.MEETING_STATUS_CONNECTING, 0, 0);
        assertEquals(MyMeetingActivity.class.getName(), next(home));
    }

    @Test
    public void inviteSettingsFollowTheCheckBoxes() {
        MeetingSettingActivity a = Robolectric.buildActivity(MeetingSettingActivity.class).setup().get();
        ((CheckBox) a.findViewById(R.id.invite_enable_all)).setChecked(true);
        assertTrue(((CheckBox) a.findViewById(R.id.invite_via_email)).isChecked());
        ((CheckBox) a.findViewById(R.id.invite_via_sms)).setChecked(false);
        // Enable-all sets every bit of the low byte, and unchecking SMS then clears only the
        // INVITE_VIA_SMS bit.
        assertEquals(0xff & ~InviteOptions.INVITE_VIA_SMS, ZoomSDKHelper.getInstance().getJoinOptions().invite_options);
        ((CheckBox) a.findViewById(R.id.invite_disable_all)).setChecked(true);
        assertFalse(((CheckBox) a.findViewById(R.id.invite_copy_url)).isChecked());
        // Disable-all unchecks every box, which leaves no invite option set.
        assertEquals(0, ZoomSDKHelper.getInstance().getJoinOptions().invite_options);
    }

    @Test
    public void meetingScreenFollowsTheMeetingStatus() {
        MyMeetingActivity a = Robolectric.buildActivity(MyMeetingActivity.class).setup().get();
        // The listener is called directly, so each status change takes effect at once on this
        // thread.
        MeetingStatusListener listener = new MeetingStatusListener(a);
        listener.onMeetingStatusChanged(MeetingStatus.MEETING_STATUS_INMEETING, 0, 0);
        assertEquals(View.GONE, a.hiddenView.getVisibility());
        listener.onMeetingStatusChanged(MeetingStatus.MEETING_STATUS_WAITINGFORHOST, 0, 0);
        assertEquals(View.VISIBLE, a.hiddenView.getVisibility());
        assertFalse(a.isFinishing());
        // A failed status with error code 5 shows that code as the toast text and finishes the
        // screen.
        listener.onMeetingStatusChanged(MeetingStatus.MEETING_STATUS_FAILED, 5, 0);
        assertEquals("5", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void meetingScreenAsksAgainUntilThePasswordIsGiven() {
        MyMeetingActivity a = Robolectric.buildActivity(MyMeetingActivity.class).setup().get();
        List<String> answers = new ArrayList<>();
        // The callback records only the password it receives.
        new PasswordRequestListener(a).onMeetingNeedPasswordOrDisplayName(true, false,
                (password, name, cancel) -> answers.add(password));
        // Pressing OK with an empty password field passes nothing on and keeps the dialog open.
        a.passwordDialog.findViewById(R.id.btn_ok).performClick();
        assertTrue(answers.isEmpty());
        assertTrue(a.passwordDialog.isShowing());
        ((EditText) a.passwordDialog.findViewById(R.id.edit_pwd)).setText("secret");
        a.passwordDialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("secret", answers.get(0));
    }
}
