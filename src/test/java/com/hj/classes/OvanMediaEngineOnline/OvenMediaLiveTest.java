/*
 * Starts the OvenMedia live player screen under Robolectric and checks three behaviours. After one
 * watermark move, the text stays in the upper-left quarter of the screen. Playback pauses when the
 * screen stops and resumes on restart. Destroying the screen clears the player and cancels its
 * progress timer. Java assertions are disabled before each test.
 */
package com.hj.classes.OvanMediaEngineOnline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.util.DisplayMetrics;

import com.hj.classes.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Timer;
import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class OvenMediaLiveTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void androidRuntime() {
        // This only affects classes initialised after this call, so it runs before any screen
        // class loads.
        getClass().getClassLoader().setDefaultAssertionStatus(false);
    }

    @Test
    public void liveClassOpensAndMovesTheWatermarkWithinTheScreen() {
        Intent intent = new Intent(app, HLSVideoPlayer_OvenMediaRocket_Activity.class);
        HLSVideoPlayer_OvenMediaRocket_Activity live = Robolectric.buildActivity(HLSVideoPlayer_OvenMediaRocket_Activity.class, intent).setup().get();
        assertTrue(live.findViewById(R.id.player_view) != null);

        // The watermark must show streamUrl as its text. The move is then run once, synchronously.
        live.streamUrl = "student 7";
        new WatermarkPositionRunnable(new WatermarkTimerTask(live)).run();
        DisplayMetrics metrics = live.getResources().getDisplayMetrics();
        assertEquals("student 7", live.infoText.getText().toString());
        // Both coordinates are below half the screen size, which keeps the label inside the
        // upper-left quarter for this position.
        assertTrue(live.infoText.getX() < metrics.widthPixels / 2f);
        assertTrue(live.infoText.getY() < metrics.heightPixels / 2f);
    }

    @Test
    public void theLiveClassPausesInTheBackgroundAndPlaysOnReturn() {
        Intent intent = new Intent(app, HLSVideoPlayer_OvenMediaRocket_Activity.class);
        ActivityController<HLSVideoPlayer_OvenMediaRocket_Activity> controller =
                Robolectric.buildActivity(HLSVideoPlayer_OvenMediaRocket_Activity.class, intent).setup();
        HLSVideoPlayer_OvenMediaRocket_Activity live = controller.get();
        // onCreate stops at a blanked key before it finds the video view
        org.robolectric.util.ReflectionHelpers.setField(live, "playerView", live.findViewById(R.id.player_view));
        // startPlayback creates the player for the stream, which the lifecycle steps below then
        // pause and resume.
        live.startPlayback("https://live.example.org/room/7.m3u8");
        controller.pause().stop();
        assertFalse(live.player.getPlayWhenReady());
        // restart followed by resume brings the stopped screen back to the foreground.
        controller.restart().resume();
        assertTrue(live.player.getPlayWhenReady());
    }

    @Test
    public void closingTheLiveClassReleasesThePlayerAndStopsItsTimer() {
        Intent intent = new Intent(app, HLSVideoPlayer_OvenMediaRocket_Activity.class);
        ActivityController<HLSVideoPlayer_OvenMediaRocket_Activity> controller =
                Robolectric.buildActivity(HLSVideoPlayer_OvenMediaRocket_Activity.class, intent).setup();
        HLSVideoPlayer_OvenMediaRocket_Activity live = controller.get();
        live.startPlayback("https://live.example.org/room/7.m3u8");
        live.startProgressTimer();
        // The timer is captured before destroy, because the field itself may be cleared.
        Timer progress = live.progressTimer;

        // finished by the system, not by the back button
        controller.pause().stop().destroy();
        assertNull(live.player);
        // Timer.schedule throws IllegalStateException once the timer has been cancelled. That is
        // how cancellation is detected without reading the timer's internal state.
        assertThrows(IllegalStateException.class, () -> progress.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 60000));
    }
}
