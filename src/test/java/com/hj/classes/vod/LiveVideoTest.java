/*
 * Exercises the two online video players by starting each through start(), which builds the screen
 * from a CLEAR_TOP Intent and runs it through setup(). As onCreate ends early, most tests clear
 * the shared prefs and assign the player's views, repository, ExoPlayer and timer fields by hand,
 * then call click listeners and timer runnables directly on the test thread. Results are read from
 * public fields, the ExoPlayer's state or the text of the latest dialog. One test signs an S3
 * address from an encrypted live_settings row, and another fills the chapter list from rows stored
 * with insertDownload.
 */
package com.hj.classes.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.hj.classes.Models.DownloadTask;
import com.hj.classes.R;
import com.hj.classes.database.DatabaseHelper;
import com.hj.classes.storage.CryptoUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;

import java.util.Timer;

// The online players, started as the content list starts them (prefs, then an Intent with FLAG_ACTIVITY_CLEAR_TOP).
// Blanked lookups make every pref key the same, so without a stored content name each refuses before playing.
@RunWith(RobolectricTestRunner.class)
public class LiveVideoTest {
    /**
     * The Robolectric application, used for Intents, the database and string lookups.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void androidRuntime() {
        // Turns off Java assert statements for classes this loader loads from now on, as Android
        // does not run them; an assert reached in app code would otherwise fail the test.
        getClass().getClassLoader().setDefaultAssertionStatus(false);
    }

    private <T extends Activity> T start(Class<T> screen) {
        // The Intent carries the same flag the content list sets, so onCreate sees the Intent
        // shape it gets in the app.
        Intent intent = new Intent(app, screen).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Fails the test if the latest dialog is not showing; with no dialog at all, getLatestDialog
     * gives null and the call on it throws.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.text_msg)).getText().toString();
    }

    @Test
    public void s3PlayerOpensWithItsLayoutAndStopsBeforePlaying() {
        // setAppLocale stores the language under the blanked "" key; the next getLong("") ends onCreate
        LiveVideoPlayerActivity player = start(LiveVideoPlayerActivity.class);
        // The layout is inflated before onCreate stops, but no ExoPlayer has been built yet.
        assertTrue(player.findViewById(R.id.player_view) != null);
        assertNull(player.player);
    }

    @Test
    public void presignedUrlIsSignedLocallyWithTheStoredKeys() {
        LiveVideoPlayerActivity player = start(LiveVideoPlayerActivity.class);
        // Clearing removes the language string stored under the shared key, so the reads inside
        // buildSignedUrl do not meet it.
        player.prefs.edit().clear().commit();
        CryptoUtils crypto = new CryptoUtils();
        ContentValues row = new ContentValues();
        row.put("org_id", 0);
        row.put("user_id", 0);
        row.put("server_id", 0);
        // Each text column is stored encrypted through CryptoUtils, and the host asserted below
        // holds the plain bucket name, so buildSignedUrl decrypts the row it reads.
        row.put("bucket", crypto.encrypt("lectures", "", true));
        row.put("endpoint", crypto.encrypt("https://s3.ap-south-1.amazonaws.com", "", true));
        row.put("access_key", crypto.encrypt("AKIAEXAMPLE", "", true));
        row.put("secret_key", crypto.encrypt("wJiejBTlvKCXP/J8GAMUQ", "", true));
        // The row uses org, user and server id 0, the values the cleared prefs leave for the
        // lookup.
        new DatabaseHelper(player).getWritableDatabase().insert("live_settings", null, row);

        Uri url = Uri.parse(player.buildSignedUrl("physics/ch1.m3u8"));
        // The bucket is put in front of the endpoint host, with the object key as the path.
        assertTrue(url.getHost().startsWith("lectures."));
        assertEquals("/physics/ch1.m3u8", url.getPath());
        // A SigV4 credential scope is access key, date, region, service and a terminator; the
        // region comes from the endpoint host s3.ap-south-1.
        assertTrue(url.getQueryParameter("X-Amz-Credential").startsWith("AKIAEXAMPLE/"));
        assertTrue(url.getQueryParameter("X-Amz-Credential").contains("/ap-south-1/s3/"));
        int expires = Integer.parseInt(url.getQueryParameter("X-Amz-Expires"));
        // Only expiries from 51 to 60 seconds pass.
        assertTrue(expires > 50 && expires <= 60);
        // A SigV4 signature is a hex HMAC-SHA256, always 64 characters.
        assertEquals(64, url.getQueryParameter("X-Amz-Signature").length());
    }

    @Test
    public void nextAndPreviousBuildTheAddressOfTheModulesStoredChapters() {
        DatabaseHelper db = new DatabaseHelper(app);
        for (int i = 1; i <= 3; i++) {
            // Three chapters of module 7 for user 3, content ids 101 to 103, each keeping its
            // stream path in text38.
            DownloadTask chapter = new DownloadTask();
            chapter.setModuleId(7);
            chapter.setUserId(3);
            chapter.setContentId(100 + i);
            chapter.setName("Chapter " + i);
            chapter.setText38("physics/ch" + i + ".m3u8");
            db.insertDownload(chapter);
        }
        LiveVideoPlayerActivity player = start(LiveVideoPlayerActivity.class);
        // onCreate stops at the blank key (LiveVideoPlayerActivity.java:360), before it loads the playlist (:475)
        player.chapterList = db.queryItemsInRange(7, 3);
        // Next moves the index to 1 and sets fullUrl to chapter 2's stored path, unchanged;
        // Previous then returns to index 0 and chapter 1.
        new NextVideoClickListener(player).onClick(null);
        assertEquals(1, player.selectedIndex);
        assertEquals("physics/ch2.m3u8", player.fullUrl);
        new PreviousItemClickListener(player).onClick(null);
        assertEquals(0, player.selectedIndex);
        assertEquals("physics/ch1.m3u8", player.fullUrl);
    }

    @Test
    public void theStartControlStartsPlayback() {
        LiveVideoPlayerActivity player = start(LiveVideoPlayerActivity.class);
        // isNetworkAvailable asks for the connectivity service under its blanked name (LiveVideoPlayerActivity.java:685)
        ShadowContextImpl host = Shadow.extract(app.getBaseContext());
        // The real connectivity manager is registered under that name, so the check can read the
        // network state Robolectric reports.
        host.setSystemService("", app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE));
        // performClick returns true only when a click listener ran.
        assertTrue(player.findViewById(R.id.video_start_control_layout).performClick());
        assertTrue(player.loadingSpinner.isShowing());
    }

    @Test
    public void watchLimitStopsPlaybackAndResetsTheCounters() {
        LiveVideoPlayerActivity player = start(LiveVideoPlayerActivity.class);
        // onCreate stopped before these were set up; the pref key "" must not hold the language String here
        player.prefs.edit().clear().commit();
        // These are the fields the timer task reads; without them the task would reach null
        // fields.
        player.myTextView = player.findViewById(R.id.my_text);
        player.playPauseButton = player.findViewById(R.id.play_pause_btn);
        player.repository = new DatabaseHelper(player);
        player.player = new ExoPlayer.Builder(player).build();
        player.secondTimer = new Timer();
        // A watch limit of 120 seconds with 119 already counted.
        player.remainingSeconds = 120;
        player.pendingTime = 119;
        // run() is called directly, so the tick runs at once on the test thread instead of being
        // posted.
        new AutoSplitRunnable(new UiTimerTask2(player)).run();
        // Below the limit a tick only adds one second: 119 becomes 120.
        assertEquals(120, player.pendingTime, 0);

        // At pendingTime equal to the 120-second limit, the next tick drops the timer, stops
        // playback, zeroes the remaining time, restarts pendingTime at 1 and shows the info
        // dialog.
        new AutoSplitRunnable(new UiTimerTask2(player)).run();
        assertNull(player.secondTimer);
        assertTrue(player.isStopped);
        assertEquals(0, player.remainingSeconds, 0);
        assertEquals(1, player.pendingTime, 0);
        assertEquals(app.getString(R.string.AntVP_Activity_Info_Btn), dialogText());
    }

    @Test
    public void antMediaPlayerOpensWithItsZoomableSurface() {
        AntMediaLiveVideoPlayerActivity player = start(AntMediaLiveVideoPlayerActivity.class);
        // The player view in this screen's layout is the zoomable surface.
        assertTrue(player.findViewById(R.id.player_view) instanceof ZoomableSurfaceViewAntMedia);
        assertNull(player.player);
    }

    @Test
    public void antMediaResumesWhereThePausedSeekLeftIt() {
        AntMediaLiveVideoPlayerActivity player = start(AntMediaLiveVideoPlayerActivity.class);
        player.prefs.edit().clear().commit();
        player.playPauseButton = player.findViewById(R.id.play_pause_btn);
        player.player = new ExoPlayer.Builder(player).build();
        player.player.setPlayWhenReady(true);
        // With both flags false, the first click comes while playWhenReady is true.
        player.pausedByUser = player.canResume = false; // as the stream's start leaves them
        PlayPauseClickListener2 playPause = new PlayPauseClickListener2(player);
        playPause.onClick(player.playPauseButton);
        android.widget.SeekBar bar = new android.widget.SeekBar(player);
        bar.setMax(100000);
        bar.setProgress(42000);
        // A bar at 42000 of 100000 is handed to the seek handler; the player then reports 42000 as
        // its position.
        player.onViewTouch(bar);
        // The second click, after the seek, must leave playback on at the sought position.
        playPause.onClick(player.playPauseButton);
        assertTrue(player.player.getPlayWhenReady());
        assertEquals(42000, player.player.getCurrentPosition());
    }

    @Test
    public void antMediaCountsByPlaybackSpeedAndEndsAtTheWatchLimit() {
        AntMediaLiveVideoPlayerActivity player = start(AntMediaLiveVideoPlayerActivity.class);
        player.prefs.edit().clear().commit();
        player.playPauseButton = player.findViewById(R.id.play_pause_btn);
        player.repository = new DatabaseHelper(player);
        player.player = new ExoPlayer.Builder(player).build();
        player.contentType = 2;
        // Each tick is counted at the playback speed: two ticks at 1.5x give 1.5 + 1.5 = 3.
        player.speed = 1.5f;
        // The limit equals the total the first two ticks reach.
        player.remainingSeconds = 3;
        new PlaybackTicker(new UiTimerTask(player)).run();
        new PlaybackTicker(new UiTimerTask(player)).run();
        assertEquals(3, player.totalTime, 0);

        // The third tick, with 3 seconds already counted, finishes the activity and zeroes the
        // remaining seconds.
        new PlaybackTicker(new UiTimerTask(player)).run();
        assertTrue(player.isFinishing());
        assertEquals(0, player.remainingSeconds, 0);
    }
}
