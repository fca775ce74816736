/*
 * Opens the chat and live-class screens under Robolectric and checks their player setup, chat
 * token, timers, offline handling, exit dialog and the address their web views load. Preferences
 * are written through prefs() and committed before a screen starts, so that onCreate finds them.
 * Background work is awaited by polling with short sleeps while idling the main looper, each wait
 * capped by a count or a deadline. Timers are captured before destroy and checked by trying to
 * schedule on them.
 */
package com.hj.classes.RocketChat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebView;

import com.app.classes.Activities.MainActivity;
import com.app.classes.Activities.WebActivity;
import com.hj.classes.R;
import com.hj.classes.Rioconf.DataChannelActivity;
import com.hj.classes.storage.CryptoUtils;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

// Live class screens, started as the product card's live menus start them. Every pref key is the blanked "" here.
@RunWith(RobolectricTestRunner.class)
public class LiveChatTest {
    /**
     * Used twice: encrypted into the preferences before the chat starts, and as the HMAC key that
     * must verify the chat's token. Its 37 bytes are above the 32 that Keys.hmacShaKeyFor
     * requires.
     */
    private static final String SECRET = "0123456789abcdef0123456789abcdef-live";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void androidRuntime() {
        getClass().getClassLoader().setDefaultAssertionStatus(false);
    }

    private <T extends Activity> T start(Class<T> screen) {
        Intent intent = new Intent(app, screen).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private SharedPreferences.Editor prefs() {
        // Mode 0 is MODE_PRIVATE. Callers use commit, which writes synchronously, before starting
        // the screen.
        return app.getSharedPreferences("", 0).edit();
    }

    @Test
    public void hlsLiveClassOpensWithItsLayout() {
        // onCreate stops at the first long read from the "" key, which setAppLanguage has just filled with a String
        HLSVideoPlayer_Rocket_Activity live = start(HLSVideoPlayer_Rocket_Activity.class);
        assertNotNull(live.findViewById(R.id.player_view));
        assertNotNull(live.findViewById(R.id.webViewHelp));
    }

    @Test
    public void chatTokenIsAJwtSignedWithTheDecryptedPrefix() throws Exception {
        prefs().putString("", new CryptoUtils().encrypt(SECRET, "", true)).commit();
        // onCreate stops at the first long read from the same "" key; the token request is the reconnect path
        Web_Rocket_ChatActivity chat = start(Web_Rocket_ChatActivity.class);
        // The token is produced off the test thread, so authToken is polled every 25 ms for at
        // most 200 tries, which is 5 seconds.
        chat.fetchAuthToken();
        for (int i = 0; i < 200 && chat.authToken == null; i++) {
            Thread.sleep(25);
        }
        // parseClaimsJws throws when the signature doesn't match the key, so getting past this
        // line proves the token was signed with SECRET.
        Claims claims = Jwts.parserBuilder().setSigningKey(Keys.hmacShaKeyFor(SECRET.getBytes())).build()
                .parseClaimsJws(chat.authToken).getBody();
        // the request itself goes to the blanked address and fails: the code's own alert follows
        for (int i = 0; i < 200 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        Calendar inAYear = Calendar.getInstance();
        inAYear.add(Calendar.MONTH, 12);
        // The expiry must lie within 60000 ms of now plus twelve months.
        assertTrue(Math.abs(claims.getExpiration().getTime() - inAYear.getTimeInMillis()) < 60000);
    }

    @Test
    public void closedChatStopsMovingItsOverlay() {
        Intent intent = new Intent(app, Web_Rocket_ChatActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ActivityController<Web_Rocket_ChatActivity> controller = Robolectric.buildActivity(Web_Rocket_ChatActivity.class, intent).setup();
        Web_Rocket_ChatActivity chat = controller.get();
        // onCreate stops at the first long read from the "" key, before it finds these views
        chat.chatWebView = chat.findViewById(R.id.webhelp);
        chat.progressBar = chat.findViewById(R.id.progressbar);
        // Loading the page starts overlayTimer, which is captured before the screen is destroyed.
        chat.loadChatPage("https://chat.example.org/room/7");
        Timer overlay = chat.overlayTimer;

        controller.pause().stop().destroy();
        // A cancelled Timer rejects schedule with IllegalStateException, which proves destroy
        // cancelled the overlay timer.
        assertThrows(IllegalStateException.class, () -> overlay.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 60000));
    }

    @Test
    public void closedHlsLiveClassReleasesItsPlayerAndOverlay() {
        ActivityController<HLSVideoPlayer_Rocket_Activity> controller = Robolectric.buildActivity(HLSVideoPlayer_Rocket_Activity.class).setup();
        HLSVideoPlayer_Rocket_Activity live = controller.get();
        // preparePlayer is reached through ReflectionHelpers with the stream address. It creates
        // the player that destroy must release.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(live, "preparePlayer",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, "https://live.example.org/room/7.m3u8"));
        live.startOverlayAnimation();
        Timer overlay = live.overlayTimer;

        // finished by the system, not by the back button
        controller.pause().stop().destroy();
        // player is also read reflectively, and null means destroy cleared it.
        assertNull(org.robolectric.util.ReflectionHelpers.getField(live, "player"));
        assertThrows(IllegalStateException.class, () -> overlay.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 60000));
    }

    @Test
    public void offlineChatSaysSoFromItsDisplayCheck() throws Exception {
        Intent intent = new Intent(app, Web_Rocket_ChatActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Web_Rocket_ChatActivity chat = Robolectric.buildActivity(Web_Rocket_ChatActivity.class, intent).setup().get();
        // the chat asks for the connectivity service under its blanked name; here that name gives a network-less one
        android.net.ConnectivityManager net = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(net).setActiveNetworkInfo(null);
        org.robolectric.shadows.ShadowContextImpl host = org.robolectric.shadow.api.Shadow.extract(app.getBaseContext());
        // ShadowContextImpl.setSystemService makes the application's base context return this
        // network-less manager for the name the chat looks up.
        host.setSystemService("", net);
        int before = ShadowToast.shownToastCount();
        chat.startDisplayMonitor();
        // The display check reports from a timer, so the loop waits at most 10 s for one new
        // toast, idling the main looper every 50 ms.
        for (long end = System.currentTimeMillis() + 10000; ShadowToast.shownToastCount() == before && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // pollTimer is cancelled before asserting, so its thread stops firing into later tests.
        chat.pollTimer.cancel();
        assertEquals(before + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void webClassWithoutNameExitsHome() {
        WebActivity web = start(WebActivity.class);
        assertNotNull(web.findViewById(R.id.webhelp));
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        // The exit alert's negative button leads home. Idling the looper runs the work the click
        // posts.
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The started intent is read from the application's queue.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(web.isFinishing());
    }

    @Test
    public void liveVideoPlaysTheAddressTheServerGave() {
        // The stored JSON carries the room address that both screens must load into their WebView.
        prefs().putString("", "{\"\":\"https://live.example.org/room/42\"}").commit();
        DataChannelActivity rio = start(DataChannelActivity.class);
        // getLastLoadedUrl records loadUrl calls, so the address must reach loadUrl exactly as
        // stored.
        assertEquals("https://live.example.org/room/42", shadowOf((WebView) rio.findViewById(R.id.webview)).getLastLoadedUrl());
        DataChannel_RocketActivity rocket = start(DataChannel_RocketActivity.class);
        assertEquals("https://live.example.org/room/42", shadowOf((WebView) rocket.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
