/*
 * Receives Firebase messages and turns them into a stored record and notifications through
 * NotificationHelper. onMessageReceived always runs processMessage, which reads two extras from
 * the message converted to an Intent, saves them as a MediaItem2 and notifies. When the sender id
 * is non-null it also runs handleData, which reads its values from the data map. Both paths branch
 * on whether the app is in the foreground: in the background they end with NotificationHelper's
 * default notification, and in the foreground they post a notification whose tap opens an
 * activity.
 */
package com.hj.classes.Network;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.app.classes.Activities.LauncherActivity;
import com.app.classes.Activities.NotificationActivity;
import com.hj.classes.Models.Account;
import com.hj.classes.TheoryPapers.filelist.FileInfo;
import com.hj.classes.database.DatabaseHelper;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String logTag = "";
    DatabaseHelper messageStore;
    private NotificationHelper notifier;

    String placeholder, accountId;

    /**
     * A null message does nothing. The record is written before the foreground check, so every
     * non-null message is stored whether or not a notification follows, always with index 0.
     * optionsLink is passed as the title argument and accountLabel as the message.
     */
    public void processMessage(@Nullable RemoteMessage message) {
        try {
            if (message != null) {


                // toIntent exposes the payload as Intent extras, so the values are read with
                // getStringExtra, and a missing key yields null.
                Intent canary = message.toIntent();

                String optionsLink = canary.getStringExtra(Account.decodeString(
                        ""));
                Log.e(logTag, new StringBuilder().insert(0, FileInfo.decodeString("")).append(optionsLink).toString());

                String accountLabel = canary.getStringExtra(Account.decodeString(""));


                Log.e(logTag, new StringBuilder().insert(0, FileInfo.decodeString(
                        "")).append(accountLabel).toString());

                messageStore = new DatabaseHelper(this);

                MediaItem2 mediaItem2 = new MediaItem2();
                mediaItem2.setSubject(accountLabel);
                mediaItem2.setIndex(0);
                mediaItem2.setCategory(optionsLink);

                messageStore.insertTask(mediaItem2);


                boolean b = NotificationHelper.isAppInForeground(getApplicationContext());

                // In the background two notifications are posted in a row: the custom one built
                // from this intent, then NotificationHelper's default one.
                if (!b) {

                    Intent intent = new Intent("");

                    intent.putExtra(Account.decodeString(
                            ""), accountLabel);


                    intent.putExtra(FileInfo.decodeString(
                            ""), optionsLink);


                    showNotification(getApplicationContext(), optionsLink, accountLabel, intent);

                    NotificationHelper n = new NotificationHelper(getApplicationContext());
                    n.showDefaultNotification();


                    return;
                } else {

                    Intent launcher = new Intent(getApplicationContext(), NotificationActivity.class);

                    launcher.putExtra(Account.decodeString(
                            ""), accountLabel);

                    launcher.putExtra(FileInfo.decodeString(
                            ""), optionsLink);

                    showNotification(getApplicationContext(), optionsLink, accountLabel, launcher, "");
                }

            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Wraps the whole map as a single JSON object inside a one-element array, so {"a":"1"} becomes
     * [{"a":"1"}].
     */
    private String mapToJson(final Map<String, String> map) {
        final JSONArray array = new JSONArray();
        array.put(new JSONObject(map));
        return array.toString();
    }

    /**
     * In the background it broadcasts the message text locally, shows the default notification and
     * returns without the titled one. In the foreground it opens LauncherActivity with the message
     * and passes imageUrl as the body argument. Failures are logged with the exception message.
     */
    private void handleData(RemoteMessage task) {
        try {

            String title = task.getData().get(Account.decodeString(
                    ""));
            String message = task.getData().get(FileInfo.decodeString(
                    ""));


            String imageUrl = task.getData().get(Account.decodeString(
                    ""));
            String url = task.getData().get(FileInfo.decodeString(
                    ""));


            boolean b = NotificationHelper.isAppInForeground(getApplicationContext());


            if (!b) {

                Intent intent = new Intent("");
                intent.putExtra(Account.decodeString(
                        ""), message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                NotificationHelper n = new NotificationHelper(getApplicationContext());
                n.showDefaultNotification();
                return;
            }

            Intent resultIntent = new Intent(getApplicationContext(), LauncherActivity.class);
            resultIntent.putExtra(FileInfo.decodeString(
                    ""), message);

            showNotification(getApplicationContext(), title, message, resultIntent, imageUrl);


        } catch (Exception e) {
            Log.e(logTag, new StringBuilder().insert(0, Account.decodeString(
                    "")).append(e.getMessage()).toString());
        }
    }

    /**
     * setFlags replaces any flags already on the intent rather than adding to them. NEW_TASK with
     * CLEAR_TASK makes the tap start the target in a fresh task, clearing any activities already
     * in that task. Each call creates a new NotificationHelper and stores it in notifier.
     */
    private void showNotification(Context context, String title, String message, Intent i, String body) {

        notifier = new NotificationHelper(context);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notifier.showNotification(title, message, i, body);
    }


    /**
     * Same flag handling as the five-argument overload, then delegates to NotificationHelper's
     * three-argument showNotification.
     */
    private void showNotification(Context context, String title, String message, Intent i) {

        notifier = new NotificationHelper(context);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notifier.showNotification(title, message, i);
    }

    /**
     * processMessage runs first for every message, and handleData follows when getSenderId is
     * non-null, so one message can lead to notifications from both.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {


        Log.e(logTag, new StringBuilder().insert(0, FileInfo.decodeString(
                "")).append(remoteMessage.getFrom()).toString());
        processMessage(remoteMessage);

        if (remoteMessage.getSenderId() != null) {
            handleData(remoteMessage);
        }


    }

}
