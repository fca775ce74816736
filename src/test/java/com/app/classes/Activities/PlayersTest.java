/*
 * Robolectric tests of the players and viewers for downloaded content. The audio player is checked
 * for its access refusals (disabled key, expiry, used-up views or watch time), its timer tasks,
 * speed sheet, offline tags and queries. The video player is checked for server tags, summed usage
 * records and pausing on a call. The tests also cover the PDF, image, text and HTML viewers'
 * timers and saves, YouTube link parsing and the vault password cipher. Screens are started
 * through start(), which keeps each controller so closeScreens can destroy them after the test.
 * Most tests set fields on a started screen, call one method, and read the result from the latest
 * dialog, the latest toast or the database.
 */
package com.app.classes.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.ListView;
import android.widget.TextView;

import com.hj.classes.Models.MediaRecord;
import com.hj.classes.R;
import com.hj.classes.database.DatabaseHelper;
import com.hj.classes.storage.CryptoUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

// Players and viewers of downloaded content, started the way the content list starts them (prefs, then a plain
// Intent). Blanked lookups make every emulator check report an emulator and every pref key the same, and the CBFS
// vault stand-in refuses its licence, so each screen ends in its own handling of one of these.
@RunWith(RobolectricTestRunner.class)
public class PlayersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void androidRuntime() {
        // Android runs the app without Java assertions; several viewers assert on optional prefs.
        getClass().getClassLoader().setDefaultAssertionStatus(false);
        // commit clears the preferences file the screens read synchronously, so every test starts
        // from empty preferences.
        app.getSharedPreferences("", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * Every controller start() made in this test, in order, for closeScreens to tear down.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    private <T extends Activity> T start(Class<T> screen) {
        // An explicit Intent naming only the screen, with no extras.
        ActivityController<T> screenController = Robolectric.buildActivity(screen, new Intent(app, screen)).setup();
        started.add(screenController);
        return screenController.get();
    }

    // The players' pause receivers stay in the process-wide LocalBroadcastManager until their screen is destroyed.
    @After
    public void closeScreens() {
        for (ActivityController<?> screenController : started) {
            // Each screen is taken through pause, stop and destroy in that order, so its teardown
            // runs as the framework would run it.
            screenController.pause().stop().destroy();
        }
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails early if the latest dialog was already dismissed, before its message is read.
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.text_msg)).getText().toString();
    }

    private String text(int id) {
        return app.getString(id);
    }

    @Test
    public void audioPlayerOpensAndStopsAtTheVaultLicence() {
        NewRioActivity_Audio audio = start(NewRioActivity_Audio.class);
        assertNotNull(audio.findViewById(R.id.player_view));
        // The opening refusal names the licence; its OK button sends the user back to
        // MainActivity.
        assertTrue(dialogText().contains("licence"));
        ShadowDialog.getLatestDialog().findViewById(R.id.resend_ok_btn).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(audio).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disabledSerialKeyRefusesPlayback() {
        NewRioActivity_Audio audio = start(NewRioActivity_Audio.class);
        // Mode 4 is the disabled-serial-key case: checkAccess refuses, and OK on its dialog
        // finishes the player.
        audio.mode = 4;
        assertFalse(audio.checkAccess());
        assertEquals(text(R.string.NewRioActivity_Serial_Key_Disabled), dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.resend_ok_btn).performClick();
        assertTrue(audio.isFinishing());
    }

    @Test
    public void expiredProductRefusesPlayback() {
        NewRioActivity_Audio audio = start(NewRioActivity_Audio.class);
        // An end time one minute in the past counts as an expired product.
        audio.endTime = System.currentTimeMillis() - 60000;
        assertFalse(audio.checkAccess());
        assertEquals(text(R.string.NewRioActivity_Product_Validity_Is_Expired), dialogText());
    }

    @Test
    public void usedUpViewsRefusePlayback() {
        NewRioActivity_Audio audio = start(NewRioActivity_Audio.class);
        MediaRecord view = new MediaRecord();
        view.setDescription("");
        audio.repository.saveMediaRecord(view);
        // One saved record against an allowance of one view means the views are already used up.
        audio.allowedViews = 1;
        assertFalse(audio.checkAccess());
        assertEquals(text(R.string.NewRioActivity_Views_Completed), dialogText());
    }

    @Test
    public void usedUpWatchTimeStopsThePlayer() {
        NewRioActivity_Audio audio = start(NewRioActivity_Audio.class);
        // With 3 seconds of allowance and 3 seconds pending, one tick uses the allowance up: it
        // drops to 0, the player stops with canResume set, and the watch-time dialog shows.
        audio.remainingAllowedSeconds = 3;
        audio.pendingOffset = 3;
        new TimerTickTask(new AudioTimerTask(audio)).run();
        assertEquals(text(R.string.NewRioActivity_watch_time_is_over_please_check), dialogText());
        assertEquals(0, audio.remainingAllowedSeconds, 0);
        assertTrue(audio.canResume);
    }

    @Test
    public void eachSessionUsesUpOneView() {
        NewRioActivity_Audio audio = start(NewRioActivity_Audio.class);
        audio.channelId = 3;
        audio.meetingId = 5;
        audio.userId2 = 7;
        audio.accessToken = "device-1";
        // Two views allowed. Each pass passes checkAccess, then saves a heartbeat and a pause that
        // together count as one view. After two passes the third check is refused.
        audio.allowedViews = 2;
        for (int session = 0; session < 2; session++) {
            assertTrue(audio.checkAccess());
            audio.saveRecord(); // the 20 s heartbeat
            audio.saveRecord(); // a pause
        }
        assertFalse(audio.checkAccess());
        assertEquals(text(R.string.NewRioActivity_Views_Completed), dialogText());
    }

    @Test
    public void savedSessionsUseUpTheWatchTime() {
        NewRioActivity_Audio audio = start(NewRioActivity_Audio.class);
        audio.channelId = 3;
        audio.meetingId = 5;
        audio.userId2 = 7;
        for (int i = 0; i < 2; i++) {
            // Two saved sessions of 30 seconds add up to 60, equal to the 60-second maximum set
            // below, so access is refused.
            audio.pendingOffset = 30;
            audio.saveSession();
        }
        audio.maxWatchTime = 60;
        assertFalse(audio.checkAccess());
        assertEquals(text(R.string.NewRioActivity_Watch_Time_Completed), dialogText());
    }

    @Test
    public void watchTimeTickAddsToTheSavedWatchTime() {
        NewRioActivity_Audio audio = start(NewRioActivity_Audio.class);
        audio.channelId = 3;
        audio.meetingId = 5;
        audio.userId2 = 7;
        audio.maxWatchTime = 60;
        assertTrue(audio.checkAccess());
        audio.pendingOffset = 25;
        // 25 seconds plus 10 saved give 35 of 60; at elapsed 35 the tick lets playback go on, so
        // canResume stays false.
        audio.saveSession(); // paused after 25 s
        audio.pendingOffset = 10;
        audio.elapsed = 35;
        audio.saveSession(); // paused again after 10 s more
        audio.canResume = false; // played again
        // One task object run twice, standing for the same timer at two moments.
        RecordingTimerTask tick = new RecordingTimerTask(new AudioUpdateTask(audio));
        tick.run(); // the per-second tick lets it go on
        assertFalse(audio.canResume);
        audio.pendingOffset = 25;
        audio.elapsed = 60; // 60 s in all: the tick ends the session
        tick.run();
        assertTrue(audio.canResume);
        audio.meetingId = 5; // the next start reads the content again
        assertFalse(audio.checkAccess());
        assertEquals(text(R.string.NewRioActivity_Watch_Time_Completed), dialogText());
    }

    @Test
    public void speedSheetChangesThePlaybackSpeed() {
        NewRioActivity_Audio audio = start(NewRioActivity_Audio.class);
        // Settings opens the options sheet, its speed entry opens the speed sheet, and the 1.5x
        // button sets the player's speed and closes that sheet.
        audio.findViewById(R.id.settings_button).performClick();
        audio.optionsSheetDialog.findViewById(R.id.speed_selects).performClick();
        audio.bottomSheetDialog.findViewById(R.id.btn150x).performClick();
        assertEquals(1.5f, audio.player.getPlaybackParameters().speed, 0);
        assertFalse(audio.bottomSheetDialog.isShowing());
    }

    @Test
    public void tagIsKeptLocallyWhenOffline() {
        NewRioActivity_Audio audio = start(NewRioActivity_Audio.class);
        // With no network the tag is kept locally: confirming with an empty note only shows the
        // hint toast, and confirming with text shows the added toast and closes the dialog.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        audio.findViewById(R.id.content_tag).performClick();
        audio.shareDialog.findViewById(R.id.ratingconfirm).performClick();
        assertEquals(text(R.string.NewRioActivity_tag_description), ShadowToast.getTextOfLatestToast());
        audio.noteEditText.setText("chorus");
        audio.shareDialog.findViewById(R.id.ratingconfirm).performClick();
        assertEquals(text(R.string.NewRioActivity_Tag_Added), ShadowToast.getTextOfLatestToast());
        assertFalse(audio.shareDialog.isShowing());
    }

    @Test
    public void acceptedQueryIsStored() {
        NewRioActivity_Audio audio = start(NewRioActivity_Audio.class);
        audio.showQueryDialog();
        audio.queryEditText.setText("Why this tempo?");
        // A 200 result code with the body "{}" is handled as an accepted query.
        audio.resultCode = 200;
        audio.handleQueryResponse("{}");
        assertEquals(text(R.string.DisplayHTMLContent_Query_Submitted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoImageAndTextScreensOpenWithTheirLayouts() {
        // Each stops in onCreate where a blanked Long key meets the language String stored under the same blank key
        assertNotNull(start(NewRioActivity.class).findViewById(R.id.player_view));
        assertNotNull(start(DisplayImage.class).findViewById(R.id.image_display));
        assertNotNull(start(DisplayTextDocuments.class).findViewById(R.id.ask_query_btn));
        // None of the three screens shows a dialog on opening.
        assertNull(ShadowDialog.getLatestDialog());
    }

    // onCreate stops at NewRioActivity.java:342 (a Long read under the blanked key holding the language), before the
    // player and its buttons; the test makes them and drops the language so the blanked keys read as unset.
    private NewRioActivity openVideo() {
        NewRioActivity video = start(NewRioActivity.class);
        app.getSharedPreferences("", Context.MODE_PRIVATE).edit().clear().commit();
        video.initPlayer();
        video.playIcon = video.findViewById(R.id.play_pause_btn);
        return video;
    }

    @Test
    public void videoTagsFromTheServerAreListedByTheTagsMenu() {
        NewRioActivity video = openVideo();
        video.showTagDialog();
        // Each server answer carries only the new tag's id; two answers should give two listed
        // tags.
        for (String tagId : new String[]{"41", "42"}) { // the server's ids of the new tags
            video.tagInput.setText("key change");
            new NewRioResponseCallback(video).onResponse(null, Response.success("{\"\":\"" + tagId + "\"}"));
            assertEquals(text(R.string.NewRioActivity_Tag_Added), dialogText());
        }
        // A RoboMenuItem with the tags id drives onOptionsItemSelected the way a menu tap would.
        video.onOptionsItemSelected(new RoboMenuItem(R.id.tags_));
        assertEquals(2, ((ListView) video.alertDialog2.findViewById(R.id.allocated_bookinglist)).getAdapter().getCount());
    }

    @Test
    public void videoOpensTheQueryDialogAndAddsUpItsUsageRecords() {
        NewRioActivity video = openVideo();
        video.showQueryDialog();
        assertTrue(video.infoDialog.isShowing());
        // the blanked keys are one key, which can't hold the device id (a String) beside the lesson's Long prefs:
        // they are served apart, as their own keys would hold them
        SharedPreferences stored = video.prefs;
        // getString answers "device-1" and getLong answers 90; every other call, such as edit(),
        // is passed on to the real preferences through method.invoke.
        video.prefs = (SharedPreferences) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SharedPreferences.class},
                (proxy, method, args) -> method.getName().equals("getString") ? "device-1"
                        : method.getName().equals("getLong") ? 90L : method.invoke(stored, args));
        // Pending offsets of 12 and then 8 seconds add up in the newest usage_logs row: 20.
        video.pendingOffset = 12;
        video.saveRecord();
        video.pendingOffset = 8;
        video.saveRecord();
        assertEquals(20, DatabaseUtils.longForQuery(video.dataStore.getReadableDatabase(),
                "SELECT rate FROM usage_logs ORDER BY _id DESC LIMIT 1", null));
    }

    @Test
    public void callPausesTheVideoWithoutTheScreenCastDialog() {
        NewRioActivity video = openVideo();
        video.player.setPlayWhenReady(true);
        // A ringing call stops playback without opening the screencast dialog.
        new NewRioCallStateListener(video).onCallStateChanged(TelephonyManager.CALL_STATE_RINGING, "");
        assertFalse(video.player.getPlayWhenReady());
        assertNull(video.screencastDialog);
    }

    @Test
    public void pdfViewerRefusesWithDeveloperOptionsOn() {
        // Writing 1 to the secure setting the viewer reads makes it refuse at start with the
        // developer-options dialog; cancel finishes it.
        Settings.Secure.putInt(app.getContentResolver(), "", 1);
        DisplayPDF pdf = start(DisplayPDF.class);
        assertNotNull(pdf.findViewById(R.id.pdfView));
        assertEquals(text(R.string.MainActivity_Developer_Option), dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
        assertTrue(pdf.isFinishing());
    }

    @Test
    public void textViewerAddsItsTimeToTheTimeSavedBefore() {
        // onCreate stops before it makes its store; the language it stored under the blanked key is dropped
        DisplayTextDocuments text = start(DisplayTextDocuments.class);
        app.getSharedPreferences("", Context.MODE_PRIVATE).edit().clear().commit();
        text.dataStore = new DatabaseHelper(app);
        text.productName = "notes";
        // 30 seconds then 10 seconds: the second save adds to the first, so the newest usage_logs
        // row holds 40.
        for (long seconds : new long[]{30, 10}) {
            text.extraAmount = seconds;
            text.saveBilling();
        }
        assertEquals(40, DatabaseUtils.longForQuery(text.dataStore.getReadableDatabase(),
                "SELECT rate FROM usage_logs ORDER BY _id DESC LIMIT 1", null));
    }

    @Test
    public void viewersStartTheirTimersAgainAfterAPause() {
        DisplayImage image = start(DisplayImage.class);
        DisplayPDF pdf = start(DisplayPDF.class);
        DisplayTextDocuments text = start(DisplayTextDocuments.class);
        for (ActivityController<?> screen : started) {
            // Pause then resume for every viewer started above; each timer must exist again after
            // the resume.
            screen.pause().resume();
        }
        assertNotNull(image.clockTimer);
        assertNotNull(pdf.secondTimer);
        assertNotNull(text.tickTimer);
    }

    @Test
    public void closedViewersStopTheirRefreshTimers() {
        ActivityController<DisplayTextDocuments> controller = Robolectric.buildActivity(DisplayTextDocuments.class).setup();
        // The timer is started by hand, then the screen is destroyed; assertCancelled shows that
        // destroying it cancelled the timer.
        controller.get().startPageRefreshTimer();
        java.util.Timer refresh = controller.get().pageRefreshTimer;
        controller.pause().stop().destroy();
        assertCancelled(refresh);
        ActivityController<DisplayPDF> pdf = Robolectric.buildActivity(DisplayPDF.class).setup();
        pdf.get().startStatusTimer();
        java.util.Timer status = pdf.get().statusTimer;
        pdf.pause().stop().destroy();
        assertCancelled(status);
        ActivityController<DisplayImage> image = Robolectric.buildActivity(DisplayImage.class).setup();
        image.get().startImageRefresh();
        java.util.Timer imageRefresh = image.get().imageTimer;
        image.pause().stop().destroy();
        assertCancelled(imageRefresh);
    }

    @Test
    public void viewersClosedByBackSaveTheirTimeOnce() {
        assertBackSavesOnce(DisplayPDF.class, pdf -> pdf.dataStore = new DatabaseHelper(pdf));
        assertBackSavesOnce(DisplayTextDocuments.class, text -> text.dataStore = new DatabaseHelper(text));
    }

    // The viewer's own store is made after onCreate's stop at the blanked key holding the language; with that key
    // cleared, its saves run. What the back press saves is not saved again by the pause that follows.
    public static <T extends android.app.Activity> void assertBackSavesOnce(Class<T> type, java.util.function.Consumer<T> madeAfterTheStop) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        T viewer = controller.get();
        viewer.getSharedPreferences("", Context.MODE_PRIVATE).edit().clear().commit();
        madeAfterTheStop.accept(viewer);
        // Rows are counted across the whole database, so any save counts. Back must add rows, and
        // the pause that follows must add none.
        long before = storedRows(viewer);
        viewer.onBackPressed();
        long saved = storedRows(viewer);
        org.junit.Assert.assertTrue(type.getSimpleName(), saved > before);
        controller.pause();
        assertEquals(type.getSimpleName(), saved, storedRows(viewer));
    }

    private static long storedRows(Context context) {
        android.database.sqlite.SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
        long rows = 0;
        // Every table listed in sqlite_master, the SQLite metadata tables included, is added into
        // the total.
        try (android.database.Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null)) {
            while (tables.moveToNext()) {
                rows += android.database.DatabaseUtils.queryNumEntries(db, tables.getString(0));
            }
        }
        return rows;
    }

    public static void assertCancelled(java.util.Timer timer) {
        // Timer.schedule throws IllegalStateException once the timer is cancelled. If the timer is
        // still live the task is accepted, the 60-second delay keeps it from running, and
        // assertThrows fails.
        org.junit.Assert.assertThrows(IllegalStateException.class, () -> timer.schedule(new java.util.TimerTask() {
            @Override
            public void run() {
            }
        }, 60000));
    }

    @Test
    public void htmlViewerRefusesContentNotRegisteredForTheDevice() {
        DisplayHTMLContent html = start(DisplayHTMLContent.class);
        assertNotNull(html.findViewById(R.id.webViewHelp));
        // Content not registered for the device is refused with a toast at start.
        assertEquals(text(R.string.DisplayHTMLContent_Device), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void youtubeLessonPlaysTheStoredLink() {
        // The stored watch link gives the id after "v="; the short youtu.be form gives the path
        // after the host: "abc".
        app.getSharedPreferences("", Context.MODE_PRIVATE).edit().putString("", "https://www.youtube.com/watch?v=dQw4w9WgXcQ").commit();
        PlayYoutubeContents lesson = start(PlayYoutubeContents.class);
        assertEquals("dQw4w9WgXcQ", lesson.videoId);
        assertEquals("abc", PlayYoutubeContents.videoIdOf("https://youtu.be/abc"));
        // The home button returns to MainActivity.
        lesson.findViewById(R.id.home_btn1).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(lesson).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void youtubeLessonWithoutLinkSaysSo() {
        start(PlayYoutubeContents.class);
        // With no stored link the lesson shows the content-not-available dialog.
        assertEquals(text(R.string.MainActivity_Content_Not_Available_Play), dialogText());
    }

    @Test
    public void vaultPasswordCipherRoundTrip() {
        CryptoUtils crypto = new CryptoUtils();
        // The sealed text must not contain the password, and decrypting with the same key gives it
        // back unchanged.
        String sealed = crypto.encrypt("vault-pass", "key", true);
        assertFalse(sealed.contains("vault-pass"));
        assertEquals("vault-pass", crypto.decrypt(sealed, "key", false));
    }
}
