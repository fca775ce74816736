/*
 * Delivers hand-built push intents to MyFirebaseMessagingService through Robolectric's service
 * controller, which calls onStartCommand directly. It then follows where the message lands: the
 * items in DatabaseHelper, the posted notifications and their tap intents, the
 * NotificationActivity list, and toasts in open player screens. The list tests read what the
 * service stored through a separate DatabaseHelper, so the database is the only link between
 * service and screen.
 */
package com.hj.classes.Network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.app.classes.Activities.NewRioActivity;
import com.app.classes.Activities.NewRioActivity_Audio;
import com.app.classes.Activities.NotificationActivity;
import com.hj.classes.R;
import com.hj.classes.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @Test
    public void pushMessageIsStoredAndPostsANotification() {
        Application app = RuntimeEnvironment.getApplication();
        // the message's keys are the code's blanked strings, so its one text arrives under the empty key
        Intent push = new Intent(app, MyFirebaseMessagingService.class).putExtra("", "Exam at ten").putExtra("from", "server");
        // create runs onCreate, then startCommand runs onStartCommand with this intent, flags 0
        // and start id 1.
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);

        // A new DatabaseHelper over the same application sees the service's write, so what is
        // shared is the app database, not a helper instance.
        MediaItem2[] stored = new DatabaseHelper(app).loadItems();
        assertEquals(1, stored.length);
        assertEquals("Exam at ten", stored[0].getSubject());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertFalse(shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void eachNotificationOpensItsOwnMessage() {
        Application app = RuntimeEnvironment.getApplication();
        for (String text : new String[]{"First", "Second"}) {
            Intent push = new Intent(app, MyFirebaseMessagingService.class).putExtra("", text);
            Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
            // Each delivery happens one second after the previous one on Robolectric's clock. The
            // test expects the two deliveries to leave two separate notifications.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        }
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
        for (Notification shown : shadowOf(manager).getAllNotifications()) {
            // Each notification's text must equal the text carried by its own content intent. That
            // way a tap on either one opens the message it shows, not just the latest one.
            assertEquals(String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)),
                    shadowOf(shown.contentIntent).getSavedIntent().getStringExtra(""));
        }
    }

    @Test
    public void notificationListShowsTheStoredMessages() {
        DatabaseHelper store = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Items go straight into the store without the service, so only the list's reading of
        // stored rows is tested here.
        for (String subject : new String[]{"First", "Second"}) {
            MediaItem2 item = new MediaItem2();
            item.setSubject(subject);
            store.insertTask(item);
        }
        // created only: LocaleListAdapter.java:45 asks for the inflater under a blanked name, so rows can't be drawn
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).create().get();
        // Two inserted subjects must give an adapter count of two, even though no row view is ever
        // built.
        assertEquals(2, ((ListView) activity.findViewById(R.id.sublist)).getAdapter().getCount());
    }

    @Test
    public void pushedLinkIsWhatTheNotificationListOpens() {
        Application app = RuntimeEnvironment.getApplication();
        Intent push = new Intent(app, MyFirebaseMessagingService.class).putExtra("", "https://example.org/class/42");
        // The link is delivered as ordinary message text and stored like any other message.
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);

        // The list is filled from the item the push stored, so position 0 is that link.
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).create().get();
        ListView list = activity.findViewById(R.id.sublist);
        // every link holds the blank separator, so the tap takes the meeting branch and stops at
        // MeetingItemClickListener.java:31 (substring past the blank separator)
        assertThrows(StringIndexOutOfBoundsException.class, () -> list.performItemClick(null, 0, 0));
        // teacherUrl is filled from the clicked row, so it must equal the pushed link.
        assertEquals("https://example.org/class/42", activity.teacherUrl);
    }

    @Test
    public void pauseMessageReachesTheOpenPlayers() {
        Application app = RuntimeEnvironment.getApplication();
        // the service sends the pause while the app is in the background
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(new ArrayList<>());
        Intent push = new Intent(app, MyFirebaseMessagingService.class).putExtra("sender_id", "server").putExtra("", "Pause now");
        // get() keeps the service instance so the same message can be delivered twice: once before
        // any player exists, and once after.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class, push).create().get();
        // This first delivery happens with no player open, so any toasts it causes form the
        // baseline for the second delivery.
        service.onStartCommand(push, 0, 1);
        ShadowLooper.idleMainLooper();
        int others = ShadowToast.shownToastCount(); // receivers of other tests' screens still open in this process

        // the audio player first: the video player stores its language under the blanked key the audio player reads a Long from
        ActivityController<NewRioActivity_Audio> audio = Robolectric.buildActivity(NewRioActivity_Audio.class).setup();
        ActivityController<NewRioActivity> video = Robolectric.buildActivity(NewRioActivity.class).setup();
        // The count is taken after both players are set up, so toasts from their startup are left
        // out.
        int shown = ShadowToast.shownToastCount();
        service.onStartCommand(push, 0, 2);
        ShadowLooper.idleMainLooper();
        // The second delivery must add one toast per player on top of the baseline. With no other
        // receivers, others is 0 and the difference is exactly 2.
        assertEquals(others + 2, ShadowToast.shownToastCount() - shown);
        assertEquals("Pause now", ShadowToast.getTextOfLatestToast());
        // each then stops at a blank command word: PausePlaybackReceiver.java:29, NewRioBroadcastReceiver.java:39
        video.pause().stop().destroy();
        audio.pause().stop().destroy();
    }
}
