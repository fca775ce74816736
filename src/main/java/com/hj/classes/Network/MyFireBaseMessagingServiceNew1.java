/*
 * Turns incoming Firebase data messages into system notifications. onMessageReceived copies a
 * title and a body from the message's data map into the contentTitle and contentText fields. It
 * then either hands the image URL to loadPicture, which posts a PicassoLoadTask onto the main
 * thread, or calls showDefaultNotification at once. showBigPicture and showDefaultNotification
 * read those two fields instead of taking parameters, so the fields must be set before either
 * runs. The deep-link and per-id builders take their text as arguments, fetch any picture
 * synchronously through downloadBitmap, and register a notification channel on Android O and later
 * before posting.
 */
package com.hj.classes.Network;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.app.classes.Activities.LauncherActivity;
import com.hj.classes.Models.DeviceInfo;
import com.hj.classes.Models.Record;
import com.hj.classes.R;
import com.hj.classes.database.DatabaseHelper;
import com.squareup.picasso.Target;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class MyFireBaseMessagingServiceNew1 extends FirebaseMessagingService {


    public static final String EMPTY_TEXT = "";
    /**
     * Title and body shared between onMessageReceived, which overwrites them on every message, and
     * the two notification methods that read them later, so they hold whatever the most recent
     * message carried.
     */
    String contentTitle;
    String contentText;
    /**
     * Only read in this class, by fetchBitmap; it starts as null.
     */
    Bitmap loadedBitmap = null;

    /**
     * Recreated from this service context on every incoming message in onMessageReceived.
     */
    DatabaseHelper messageStore;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    private static final String blankString = "";

    /**
     * Picasso keeps only weak references to Target objects, so holding the target in a field keeps
     * it reachable for as long as this service instance lives.
     */
    Target imageTarget = new ServiceImageTarget(this);

    /**
     * FirebaseMessagingService calls this on a background thread for each message. Every lookup
     * uses a key produced by decodeString, and Map.get returns null for a key the payload lacks,
     * so a message without an image entry takes the plain notification path.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // The sender value comes from the data map, not from RemoteMessage.getFrom, and is only
        // logged.
        String from = remoteMessage.getData().get(Record.decodeString(
                ""));
        Log.i(DeviceInfo.decodeString(
                ""),
                new StringBuilder().insert(0, Record.decodeString(
                        "")).append(from).toString());

        // Any exception while reading the payload or starting either path is printed and the
        // message is then dropped, so no notification appears for it.
        try {

            this.contentTitle = remoteMessage.getData().get(DeviceInfo.decodeString(
                    ""));
            this.contentText = remoteMessage.getData().get(Record.decodeString(
                    ""));

            String imageUrl = remoteMessage.getData().get(DeviceInfo.decodeString(
                    ""));

            String iconUrl = remoteMessage.getData().get(Record.decodeString(
                    ""));
            messageStore = new DatabaseHelper(this);

            // Only the image URL decides the path: any non-null value, even one that cannot be
            // fetched, goes to the picture loader, and null goes straight to the text-only
            // notification.
            if (imageUrl != null) {
                loadPicture(imageUrl);


            } else {
                showDefaultNotification();
            }


        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Starts ImageDownloadTask on a new thread and returns loadedBitmap immediately without
     * joining that thread, so the result is whatever the field holds at that moment. A null URL
     * returns null and starts no thread.
     */
    private Bitmap fetchBitmap(String imageUrl) {
        if (imageUrl == null) return null;
        Thread thread = new Thread(new ImageDownloadTask(this, imageUrl));
        thread.start();
        return loadedBitmap;
    }

    /**
     * onMessageReceived runs off the main thread, so the load task is posted to a Handler bound to
     * the main Looper. The post returns at once, the task runs later on the UI thread, and an
     * exception while creating the handler or posting is printed and swallowed.
     */
    public void loadPicture(String imageUrl) {

        try {
            Handler handler = new Handler(Looper.getMainLooper());

            handler.post(new PicassoLoadTask(this, imageUrl));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a notification whose tap opens LauncherActivity with the deep link as an extra.
     * downloadBitmap runs on the calling thread and blocks until the image is read or fails. The
     * channel is created before notify, because on O and later a notification posted to a channel
     * that does not exist is not shown.
     */
    private void showDeepLinkNotification(String title,
                                          String message, String deepLink, String imageUrl) {


        String channelId = Record.decodeString(
                "");

        // Create the notification builder
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(createPendingIntent(deepLink))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        // If an image URL is provided, download and attach it to the notification
        if (imageUrl != null) {
            Bitmap largeIcon = downloadBitmap(imageUrl);
            // Passing null to bigLargeIcon hides the large icon while the notification is
            // expanded, so the picture shows as the big image when expanded and as the large icon
            // only when collapsed.
            builder.setStyle(new NotificationCompat.BigPictureStyle()
                            .bigPicture(largeIcon)
                            .bigLargeIcon((Bitmap) null))
                    .setLargeIcon(largeIcon);
        }

        // Create the notification channel for Android O and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = DeviceInfo.decodeString(
                    "");
            String description = Record.decodeString(
                    "");
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // Re-creating a channel whose id already exists keeps the importance it was first
            // registered with, so editing IMPORTANCE_HIGH here does not change it on devices that
            // already have the channel.
            NotificationChannel channel = new NotificationChannel(channelId, name, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        // Show the notification
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // Fixed id 0, so each call replaces the notification posted by the previous call with id
        // 0, including one from showDeepLinkNotification2.
        notificationManager.notify(0, builder.build());
    }

    /**
     * Same steps as showDeepLinkNotification. Only the decodeString calls that supply the channel
     * id, name and description differ, so the two may target different channels while still
     * sharing notification id 0.
     */
    private void showDeepLinkNotification2(String title, String message,
                                           String deepLink, String imageUrl) {


        String channelId = DeviceInfo.decodeString(
                "");

        // Create the notification builder
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(createPendingIntent(deepLink))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        // If an image URL is provided, download and attach it to the notification
        if (imageUrl != null) {
            Bitmap largeIcon = downloadBitmap(imageUrl);
            builder.setStyle(new NotificationCompat.BigPictureStyle()
                            .bigPicture(largeIcon)
                            .bigLargeIcon((Bitmap) null))
                    .setLargeIcon(largeIcon);
        }

        // Create the notification channel for Android O and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = Record.decodeString(
                    "");
            String description = DeviceInfo.decodeString(
                    "");
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(channelId, name, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        // Show the notification
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        notificationManager.notify(0, builder.build());
    }

    /**
     * The component and request code 1 are the same on every call, and Intent equality ignores
     * extras, so every call resolves to one shared PendingIntent. FLAG_UPDATE_CURRENT rewrites its
     * deep-link extra, so after two deep-link notifications, tapping the older one opens the newer
     * link.
     */
    private PendingIntent createPendingIntent(String deepLink) {
        Intent intent = new Intent(this, LauncherActivity.class);
        // Starting an activity from a service context, which is not an activity, requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(DeviceInfo.decodeString(
                ""), deepLink);

        return PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Posts under the caller's notificationID, so distinct ids stack as separate notifications and
     * a repeated id replaces the earlier one. The id, title, content and image URL travel as
     * extras, so the tapped activity receives the whole message.
     */
    private void showNotificationWithId(String title, String content, Bitmap icon, int notificationID,
                                        String imageUrl) {
        try {
            Intent intent = new Intent(this, LauncherActivity.class);


            intent.putExtra(Record.decodeString(
                    ""), notificationID);
            intent.putExtra(DeviceInfo.decodeString(
                    ""), title);
            intent.putExtra(Record.decodeString(
                    ""), content);
            intent.putExtra(DeviceInfo.decodeString(
                    ""), imageUrl);

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            // Puts the parent activities declared for LauncherActivity before it, so Back from the
            // opened screen walks up that hierarchy instead of leaving the app.
            stackBuilder.addNextIntentWithParentStack(intent);
            // Request code 0 with FLAG_UPDATE_CURRENT means a later call building the same intents
            // overwrites the extras seen by notifications that were already posted.
            PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setTicker(getString(R.string.app_name))
                    .setContentIntent(pendingIntent);
            if (imageUrl != null) {
                Bitmap mBitmap = downloadBitmap(imageUrl);
                mBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                                .bigPicture(mBitmap)
                                .bigLargeIcon((Bitmap) null))
                        .setLargeIcon(mBitmap);
            }

            // On O and later the channel is registered right before notify on the same
            // NotificationManager. Older versions have no channels and post through
            // NotificationManagerCompat.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {


                CharSequence name = getString(R.string.channel_name);
                String description = getString(R.string.channel_description);
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel mChannel = null;
                mChannel = new NotificationChannel("", name, importance);


                mChannel.setDescription(description);


                NotificationManager notificationManager = getSystemService(NotificationManager.class);


                notificationManager.createNotificationChannel(mChannel);
                notificationManager.notify(notificationID, mBuilder.build());
            } else {
                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
                notificationManager.notify(notificationID, mBuilder.build());
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Same flow as showNotificationWithId: extras, a parent-stack PendingIntent, an optional
     * blocking image fetch, a channel on O and later, then notify under notificationID.
     */
    private void showNotificationWithIdAndUrl(String title, String content, Bitmap icon, int notificationID,
                                              String url, String imageUrl) {
        try {
            Intent intent = new Intent(this, LauncherActivity.class);


            intent.putExtra(Record.decodeString(
                    ""), notificationID);
            intent.putExtra(DeviceInfo.decodeString(
                    ""), title);
            intent.putExtra(Record.decodeString(
                    ""), content);
            intent.putExtra(DeviceInfo.decodeString(
                    ""), imageUrl);

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addNextIntentWithParentStack(intent);
            PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setTicker(getString(R.string.app_name))
                    .setContentIntent(pendingIntent);
            if (imageUrl != null) {
                Bitmap mBitmap = downloadBitmap(imageUrl);
                mBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                                .bigPicture(mBitmap)
                                .bigLargeIcon((Bitmap) null))
                        .setLargeIcon(mBitmap);
            }

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {


                CharSequence name = getString(R.string.channel_name);
                String description = getString(R.string.channel_description);
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel mChannel = null;
                mChannel = new NotificationChannel("", name, importance);


                mChannel.setDescription(description);


                NotificationManager notificationManager = getSystemService(NotificationManager.class);


                notificationManager.createNotificationChannel(mChannel);
                notificationManager.notify(notificationID, mBuilder.build());
            } else {
                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
                notificationManager.notify(notificationID, mBuilder.build());
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Fetches the URL over HttpURLConnection on the calling thread and decodes the response body
     * with BitmapFactory. Returns null when the URL is malformed, the connection or read fails, or
     * the bytes are not a decodable image. The inner handlers print the checked exceptions, and
     * the outer catch logs any other exception and returns null instead of throwing.
     */
    public Bitmap downloadBitmap(String url) {

        try {
            Bitmap myBitmap = null;
            try {
                URL requestUrl = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) requestUrl
                        .openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream is = connection.getInputStream();
                myBitmap = BitmapFactory.decodeStream(is);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return myBitmap;
        } catch (Exception e) {
            Log.e(Record.decodeString(
                    ""), DeviceInfo.decodeString(
                    "") + e.getLocalizedMessage());
            return null;
        }
    }


    /**
     * Posts the expanded-image notification for the current contentTitle and contentText, using
     * scaledBitmap both as the big picture and as the large icon. It shares notification id 1 and
     * the channel id with showDefaultNotification, so whichever of the two runs last replaces the
     * other.
     */
    void showBigPicture(Bitmap scaledBitmap) {
        try {

            NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
            style.bigPicture(scaledBitmap);

            // On O and later the channel decides the sound. setSound on the builder takes effect
            // only on older versions.
            Uri notifySound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


            Intent notificationIntent = new Intent(this.getApplicationContext(), LauncherActivity.class);
            notificationIntent.addFlags(4);
            // FLAG_IMMUTABLE satisfies the requirement on Android 12 and later that every
            // PendingIntent declare its mutability. This intent carries no extras, so nothing
            // needs updating.
            PendingIntent contentIntent = PendingIntent.getActivity(this.getApplicationContext(), 0,
                    notificationIntent,
                    PendingIntent.FLAG_IMMUTABLE);

            NotificationManager notificationManager = (NotificationManager) getSystemService(DeviceInfo.decodeString(
                    ""));


            String NOTIFICATION_CHANNEL_ID = Record.decodeString(
                    "");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // Configure the notification channel.
                @SuppressLint("WrongConstant") NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, DeviceInfo.decodeString(
                        ""), 5);
                notificationChannel.setDescription(Record.decodeString(
                        ""));

                notificationChannel.enableLights(true);
                notificationChannel.setVibrationPattern(new long[]{});
                notificationChannel.enableVibration(true);

                notificationManager.createNotificationChannel(notificationChannel);
            }

            NotificationCompat.Builder mNotifyBuilder;
            // PRIORITY_MAX only ranks the notification on versions before O; on newer versions the
            // channel importance set above takes its place.
            mNotifyBuilder =

                    new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle(contentTitle)
                            .setAutoCancel(true)
                            .setSound(notifySound)
                            .setContentText(contentText)
                            .setContentIntent(contentIntent).setStyle(style)
                            .setLargeIcon(scaledBitmap)
                            .setWhen(System.currentTimeMillis())
                            .setPriority(NotificationCompat.PRIORITY_MAX);

            notificationManager.notify(1, mNotifyBuilder.build());


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Text-only counterpart of showBigPicture, with the same channel setup, sound, tap target and
     * id 1 but no picture style or large icon, so it replaces any earlier notification posted with
     * id 1. onMessageReceived calls it directly when the payload has no image URL.
     */
    final void showDefaultNotification() {
        try {
            Uri notifySound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            Intent notificationIntent = new Intent(this.getApplicationContext(), LauncherActivity.class);
            notificationIntent.addFlags(4);
            PendingIntent contentIntent = PendingIntent.getActivity(this.getApplicationContext(), 0,
                    notificationIntent,
                    PendingIntent.FLAG_IMMUTABLE);

            NotificationManager notificationManager = (NotificationManager) getSystemService(DeviceInfo.decodeString(
                    ""));


            String NOTIFICATION_CHANNEL_ID = Record.decodeString(
                    "");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // Configure the notification channel.
                @SuppressLint("WrongConstant") NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, DeviceInfo.decodeString(
                        ""), 5);
                notificationChannel.setDescription(Record.decodeString(
                        ""));

                notificationChannel.enableLights(true);
                notificationChannel.setVibrationPattern(new long[]{});
                notificationChannel.enableVibration(true);

                notificationManager.createNotificationChannel(notificationChannel);
            }

            NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(contentTitle)
                    .setAutoCancel(true)
                    .setSound(notifySound)
                    .setContentText(contentText)
                    .setContentIntent(contentIntent)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(NotificationCompat.PRIORITY_MAX);

            notificationManager.notify(1, mNotifyBuilder.build());


        } catch (Exception e) {
            e.printStackTrace();
        }


    }


}
