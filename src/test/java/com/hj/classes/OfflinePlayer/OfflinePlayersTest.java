/*
 * Runs the offline video and audio players and the four local document viewers under Robolectric,
 * starting each from a plain Intent. Each test then drives the screen's dialogs, listeners, timers
 * and callbacks directly. Three helpers shape most tests into start, act, then inspect a dialog,
 * toast or next screen: start builds a fully set-up screen, dialogText reads the latest dialog's
 * message, and next reads which activity a screen launched. Timer-release and back-save checks go
 * to shared helpers in PlayersTest. Java assertions are switched off before each test.
 */
package com.hj.classes.OfflinePlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.classes.Activities.MainActivity;
import com.hj.classes.R;
import com.hj.classes.database.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;

// Offline ("browse local") players and viewers, started the way a starter would (vault path and limits in the
// preferences, then a plain Intent). The CBFS vault stand-in refuses its licence and the players end in their own
// handling of that.
@RunWith(RobolectricTestRunner.class)
public class OfflinePlayersTest {
    /**
     * Robolectric's application for the running test, used for intents, system services and string
     * resources.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void androidRuntime() {
        // Android runs the app without Java assertions; the viewers assert on optional prefs.
        getClass().getClassLoader().setDefaultAssertionStatus(false);
    }

    private <T extends Activity> T start(Class<T> screen) {
        // setup runs create, start, postCreate, resume and visible, so the returned screen is
        // resumed with its views attached.
        return Robolectric.buildActivity(screen, new Intent(app, screen)).setup().get();
    }

    private static String dialogText() {
        // getLatestDialog returns null when no dialog was shown, so the calls below then fail
        // instead of returning text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.text_msg)).getText().toString();
    }

    private static String next(Activity a) {
        // getNextStartedActivity removes the intent it returns, so a second call sees the next
        // launch or null.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void videoOpensAndStopsAtTheVaultLicence() {
        NewRioActivity_Local video = start(NewRioActivity_Local.class);
        // The layout's player view must be the local zoomable surface class.
        assertTrue(video.findViewById(R.id.player_view) instanceof ZoomableSurfaceView_Local);
        assertTrue(dialogText().contains("licence"));
        // Confirming the licence dialog finishes the video screen, while the audio test below
        // expects MainActivity to be launched instead.
        ShadowDialog.getLatestDialog().findViewById(R.id.resend_ok_btn).performClick();
        assertTrue(video.isFinishing());
    }

    @Test
    public void audioOpensAndStopsAtTheVaultLicence() {
        NewRioActivity_Audio_Local audio = start(NewRioActivity_Audio_Local.class);
        assertTrue(audio.findViewById(R.id.player_view) instanceof ZoomableSurfaceViewAudio_Local);
        assertTrue(dialogText().contains("licence"));
        ShadowDialog.getLatestDialog().findViewById(R.id.resend_ok_btn).performClick();
        assertEquals(MainActivity.class.getName(), next(audio));
    }

    // Each viewer stores its language under the blanked key "" and then reads a long from that key, so it stops there
    // (DisplayImage_Local:146, DisplayPDF_Local:168, DisplayTextDocuments_Local:159, DisplayHTMLContent_Local:154).
    @Test
    public void viewersOpenWithTheirLayouts() {
        assertTrue(start(DisplayImage_Local.class).findViewById(R.id.image_display) != null);
        assertTrue(start(DisplayPDF_Local.class).findViewById(R.id.pdfView) != null);
        assertTrue(start(DisplayTextDocuments_Local.class).findViewById(R.id.my_text) != null);
        assertTrue(start(DisplayHTMLContent_Local.class).findViewById(R.id.webViewHelp) != null);
        // getLatestDialog covers every dialog shown during this test, so one check covers all four
        // viewers.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void viewersStartTheirTimersAgainAfterAPause() {
        // The pause and resume round trip is what is tested here: each timer field must be set
        // again after resume.
        DisplayImage_Local image = Robolectric.buildActivity(DisplayImage_Local.class).setup().pause().resume().get();
        DisplayPDF_Local pdf = Robolectric.buildActivity(DisplayPDF_Local.class).setup().pause().resume().get();
        DisplayTextDocuments_Local text = Robolectric.buildActivity(DisplayTextDocuments_Local.class).setup().pause().resume().get();
        DisplayHTMLContent_Local html = Robolectric.buildActivity(DisplayHTMLContent_Local.class).setup().pause().resume().get();
        // The text viewer keeps its timer in tickTimer, and the other three use clockTimer.
        assertTrue(image.clockTimer != null && pdf.clockTimer != null && text.tickTimer != null && html.clockTimer != null);
    }

    @Test
    public void closedViewersStopTheirRefreshTimers() {
        org.robolectric.android.controller.ActivityController<DisplayHTMLContent_Local> controller =
                Robolectric.buildActivity(DisplayHTMLContent_Local.class).setup();
        // Each timer is started explicitly and captured before destroy, because the field may be
        // cleared when the screen closes. Only the captured object can be checked afterwards.
        controller.get().startCountdownTimer();
        java.util.Timer countdown = controller.get().countdownTimer;
        controller.pause().stop().destroy();
        com.app.classes.Activities.PlayersTest.assertCancelled(countdown);
        org.robolectric.android.controller.ActivityController<DisplayImage_Local> image =
                Robolectric.buildActivity(DisplayImage_Local.class).setup();
        image.get().startImageRefresh();
        java.util.Timer imageRefresh = image.get().imageTimer;
        image.pause().stop().destroy();
        com.app.classes.Activities.PlayersTest.assertCancelled(imageRefresh);
        org.robolectric.android.controller.ActivityController<DisplayTextDocuments_Local> text =
                Robolectric.buildActivity(DisplayTextDocuments_Local.class).setup();
        text.get().scheduleRefresh();
        java.util.Timer check = text.get().checkTimer;
        text.pause().stop().destroy();
        com.app.classes.Activities.PlayersTest.assertCancelled(check);
    }

    @Test
    public void viewersClosedByBackSaveTheirTimeOnce() {
        // Each call says how to attach a DatabaseHelper to the viewer. The text viewer names its
        // field database, while the others use dbHelper.
        com.app.classes.Activities.PlayersTest.assertBackSavesOnce(DisplayPDF_Local.class, pdf -> pdf.dbHelper = new DatabaseHelper(pdf));
        com.app.classes.Activities.PlayersTest.assertBackSavesOnce(DisplayHTMLContent_Local.class, html -> html.dbHelper = new DatabaseHelper(html));
        com.app.classes.Activities.PlayersTest.assertBackSavesOnce(DisplayImage_Local.class, image -> image.dbHelper = new DatabaseHelper(image));
        com.app.classes.Activities.PlayersTest.assertBackSavesOnce(DisplayTextDocuments_Local.class, text -> text.database = new DatabaseHelper(text));
    }

    @Test
    public void secondDisplayClosesThePdf() {
        DisplayPDF_Local pdf = start(DisplayPDF_Local.class);
        // One tick of the display check runs synchronously on the test thread.
        new CallbackRunnable(new DisplayCheckTask(pdf)).run();
        assertTrue(pdf.castDialog.isShowing());
        // Cancelling the cast dialog must send the user to MainActivity.
        pdf.castDialog.findViewById(R.id.cancel_).performClick();
        assertEquals(MainActivity.class.getName(), next(pdf));
    }

    @Test
    public void incomingCallPausesTheVideo() {
        NewRioActivity_Local video = start(NewRioActivity_Local.class);
        // playWhenReady starts true and autoPlay starts false, so the call handler's change to
        // both can be seen.
        video.player.setPlayWhenReady(true);
        video.autoPlay = false;
        // The ringing state is passed straight to the listener with an empty caller number.
        video.callListener.onCallStateChanged(TelephonyManager.CALL_STATE_RINGING, "");
        assertFalse(video.player.getPlayWhenReady());
        assertTrue(video.autoPlay);
        assertTrue(video.dialog8.isShowing());
    }

    @Test
    public void pauseMessagesReachBothPlayers() {
        start(NewRioActivity_Local.class);
        start(NewRioActivity_Audio_Local.class);
        // One LocalBroadcastManager broadcast must reach both open players. Delivery is queued on
        // the main looper, which idleMainLooper then runs.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("").putExtra("", "pause please"));
        ShadowLooper.idleMainLooper();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("pause please", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void licenceForAnotherCourseRefusesPlayback() {
        NewRioActivity_Local video = start(NewRioActivity_Local.class);
        // With licenseType 1 and position 0, the permission check takes the no-permission branch,
        // as the dialog text below confirms.
        video.licenseType = 1;
        new PermissionCheckClickListener(video, 0).onClick(null);
        assertEquals(app.getString(R.string.MainActivity_Do_not_have_permission_play),
                ((TextView) video.dialog9.findViewById(R.id.validation_err)).getText().toString());
        // Cancelling the refusal dialog must lead to ContentListActivity1.
        video.dialog9.findViewById(R.id.cancel_btn).performClick();
        assertEquals(com.hj.classes.ModuleDownload.ContentListActivity1.class.getName(), next(video));
    }

    @Test
    public void usedUpListeningTimeStopsTheAudio() {
        NewRioActivity_Audio_Local audio = start(NewRioActivity_Audio_Local.class);
        // durationMs and lastVolume are both set to 3, which the checker must treat as time used
        // up, resetting durationMs to 0.
        audio.durationMs = 3;
        audio.lastVolume = 3;
        // One UiRefreshTask pass runs synchronously inside PlaybackTimeChecker.
        new PlaybackTimeChecker(new UiRefreshTask(audio)).run();
        assertEquals(app.getString(R.string.NewRioActivity_watch_time_is_over_please_check), ShadowToast.getTextOfLatestToast());
        // The overload with a delta of 0 compares as doubles, so durationMs must be exactly 0.
        assertEquals(0, audio.durationMs, 0);
        assertTrue(audio.autoPlay2);
    }

    @Test
    public void tagIsKeptOnTheDeviceWhenOffline() {
        NewRioActivity_Audio_Local audio = start(NewRioActivity_Audio_Local.class);
        // A null active network makes the device look offline while the tag is confirmed.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        audio.findViewById(R.id.content_tag).performClick();
        // The first confirm, with an empty note, only shows the description hint and leaves the
        // dialog open. The second, with text, adds the tag and closes the dialog.
        audio.errorDialog.findViewById(R.id.ratingconfirm).performClick();
        assertEquals(app.getString(R.string.NewRioActivity_tag_description), ShadowToast.getTextOfLatestToast());
        audio.noteEditText.setText("chorus");
        audio.errorDialog.findViewById(R.id.ratingconfirm).performClick();
        assertEquals(app.getString(R.string.NewRioActivity_Tag_Added), ShadowToast.getTextOfLatestToast());
        assertFalse(audio.errorDialog.isShowing());
    }

    @Test
    public void acceptedTagIsListedWithItsNote() {
        NewRioActivity_Local video = start(NewRioActivity_Local.class);
        // showTagDialog creates notesField, so it must run before the note is typed.
        video.showTagDialog();
        video.notesField.setText("key change");
        // The callback gets a ready success response, so no request is made.
        new LocalResponseCallback(video).onResponse(null, Response.success("{\"\":\"41\"}"));
        // Selecting the tags menu item opens a list dialog built from the accepted tags.
        video.onOptionsItemSelected(new RoboMenuItem(R.id.tags_));
        assertEquals(1, ((ListView) video.alertDialog.findViewById(R.id.allocated_bookinglist)).getAdapter().getCount());
        // the rows themselves can't be drawn: TagListAdapter.java:24 asks for the inflater under a blank service name
        assertEquals("key change", video.bookmarkItems[0].getBody());
    }

    @Test
    public void acceptedQueryIsStoredForEditing() {
        NewRioActivity_Local video = start(NewRioActivity_Local.class);
        // showQueryDialog creates queryField. It is called again at the end to show the submitted
        // text was kept.
        video.showQueryDialog();
        video.queryField.setText("Why this step?");
        video.indexT = 200;
        // The response body is handed to handleResponseBody directly instead of going through a
        // request.
        video.handleResponseBody("{\"\":\"q7\"}");
        assertEquals(app.getString(R.string.DisplayHTMLContent_Query_Submitted), ShadowToast.getTextOfLatestToast());
        video.showQueryDialog();
        assertEquals("Why this step?", video.queryField.getText().toString());
    }
}
