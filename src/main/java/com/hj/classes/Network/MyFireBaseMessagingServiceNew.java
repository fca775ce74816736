/*
 * Turns incoming Firebase data messages into system notifications. onMessageReceived stores the
 * title and body in fields, then either posts a plain notification through showDefaultNotification
 * or, when the payload has a picture URL, queues a PicassoImageLoader on the main looper.
 * showBigPictureNotification reads the same title and body fields, so they must be set before it
 * runs. The other builders download their picture on the calling thread through downloadBitmap. On
 * Android O and later each path creates its channel before notifying, and fixed ids 0 or 1 mean
 * later notifications replace earlier ones posted under the same id.
 */
package com.hj.classes.Network;

import android.app.Notification;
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
import com.hj.classes.OvanMediaEngineOnline.PrefKeys;
import com.hj.classes.R;
import com.hj.classes.database.DatabaseHelper;
import com.squareup.picasso.Target;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class MyFireBaseMessagingServiceNew extends FirebaseMessagingService {


    private static final String LOG_TAG = "";
    /**
     * Returned by loadImageAsync. It starts as null and is read as it stands at the moment that
     * method returns.
     */
    Bitmap imageBitmap = null;
    DatabaseHelper helper;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Set by onMessageReceived and read by showDefaultNotification and showBigPictureNotification.
     * The fields are shared across messages, so each new message overwrites the last one's values.
     */
    String title, body;
    public static final String CHANNEL_ID = "";
    /**
     * Built with this service when the service instance is created, so it can refer back to the
     * service.
     */
    Target imageTarget = new LegacyImageTarget(this);


    /**
     * Builds a notification that opens LauncherActivity with the id, title, message and link as
     * extras. A non-null link is itself downloaded and used as both the big picture and the large
     * icon.
     */
    private void showBasicNotification(String title, String message, Bitmap image, int notificationId, String link) {
        try {
            Intent intent = new Intent(this, LauncherActivity.class);
            intent.putExtra(PrefKeys.decryptString(""), notificationId);
            intent.putExtra(StreamUtils.decryptString(""), title);
            intent.putExtra(PrefKeys.decryptString(""), message);
            intent.putExtra(StreamUtils.decryptString(""), link);

            // addNextIntentWithParentStack puts the parent activities declared in the manifest for
            // LauncherActivity ahead of it, so Back from it goes through them.
            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
            taskStackBuilder.addNextIntentWithParentStack(intent);
            // Request code 0 with FLAG_UPDATE_CURRENT means a later call replaces the extras of an
            // outstanding PendingIntent that matches this intent.
            PendingIntent pendingIntent = taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder notification = new NotificationCompat.Builder(this, "")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setTicker(getString(R.string.app_name))
                    .setContentIntent(pendingIntent);

            if (link != null) {

                // Blocks the calling thread until the download finishes or fails. A null result is
                // still passed into the style.
                Bitmap bitmap = downloadBitmap(link);
                notification.setStyle(new NotificationCompat.BigPictureStyle()
                                .bigPicture(bitmap).bigLargeIcon((Bitmap) null))
                        .setLargeIcon(bitmap);

            }


            // On O and later the channel must exist before notify. Creating a channel whose id
            // already exists updates its name and description instead of adding a second one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String notificationTitle = getString(R.string.channel_name);
                String notificationDescription = getString(R.string.channel_description);
                NotificationChannel channel = new NotificationChannel("", notificationTitle, NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription(notificationDescription);
                NotificationManager notificationManager = getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(channel);
                // The caller's id is used, so notifications with different ids stack and ones with
                // the same id replace each other.
                notificationManager.notify(notificationId, notification.build());
            } else {
                // Before O there are no channels, so the compat manager posts the notification
                // directly.
                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
                notificationManager.notify(notificationId, notification.build());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Picture notification whose tap intent carries the about text, through buildPendingIntent.
     */
    private void showPictureNotification(String title, String message, String about, String bigPictureUrl) {
        // The same id is used for the builder and for the channel created below, which ties the
        // notification to that channel on O and later.
        String channelId = PrefKeys.decryptString("");
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(buildPendingIntent(about)) // Set the about as the content of the pending intent
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        if (bigPictureUrl != null) {
            Bitmap bigPicture = downloadBitmap(bigPictureUrl); // Download the bitmap synchronously
            notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                            .bigPicture(bigPicture)
                            .bigLargeIcon((Bitmap) null))
                    .setLargeIcon(bigPicture);
        }

        // IMPORTANCE_HIGH takes effect only when the channel is first created; the platform keeps
        // an existing channel's importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(channelId, StreamUtils.decryptString(""), importance);
            channel.setDescription(PrefKeys.decryptString(""));
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // Id 0 is shared with showPictureNotificationOnSecondChannel, so the two replace each
        // other.
        notificationManager.notify(0, notificationBuilder.build());
    }


    /**
     * Posts the title and body fields as a notification with sound and maximum priority, under id
     * 1.
     */
    final void showDefaultNotification() {
        try {
            Uri notificationSoundUri = RingtoneManager
                    .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            PendingIntent pendingIntent;
            // Android 12 and later get FLAG_IMMUTABLE and earlier versions FLAG_ONE_SHOT. Both use
            // request code 0 and open LauncherActivity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                Intent intent = new Intent(getApplicationContext(), LauncherActivity.class);
                intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
                pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);

            } else {
                Intent intent = new Intent(getApplicationContext(), LauncherActivity.class);
                intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
                pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT);

            }

            NotificationManager notificationManager = (NotificationManager) getSystemService(StreamUtils.decryptString(""));
            // The same channel id serves the channel created below and the builder, so on O and
            // later the notification uses that channel's settings.
            String channelId = PrefKeys.decryptString("");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(
                        channelId,
                        StreamUtils.decryptString(""),
                        NotificationManager.IMPORTANCE_MAX);
                channel.setDescription(PrefKeys.decryptString(""));
                channel.enableLights(true);
                channel.setVibrationPattern(new long[]{});
                channel.enableVibration(true);
                notificationManager.createNotificationChannel(channel);
            }
            // setPriority matters only before O. From O on, the channel's IMPORTANCE_MAX decides
            // how the notification is shown.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,
                    channelId).setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setAutoCancel(true)
                    .setSound(notificationSoundUri)
                    .setContentText(body)
                    .setContentIntent(pendingIntent)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(NotificationCompat.PRIORITY_MAX);
            Notification notification = notificationBuilder.build();
            // Id 1 is shared with showBigPictureNotification, so whichever posts last replaces the
            // other.
            notificationManager.notify(1, notification);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The message type is read only for the log line below and has no effect on which
        // notification is shown.
        String messageType = (String) remoteMessage.getData().get(PrefKeys.decryptString(""));
        Log.i(StreamUtils.decryptString(""),
                PrefKeys.decryptString("") + messageType);


        try {
            // The values come from the data payload, so each one is null when its key is missing.
            // A null title or body still gives a notification.
            title = (String) (remoteMessage.getData().get(StreamUtils.decryptString("")));
            body = (String) remoteMessage.getData().get(PrefKeys.decryptString(""));
            String bigPictureUrl = (String) remoteMessage.getData().get(StreamUtils.decryptString(""));
            String about = (String) remoteMessage.getData().get(PrefKeys.decryptString(""));


            // Only whether a picture URL is present picks the path; an empty string still goes to
            // the image loader.
            if (bigPictureUrl != null) {
                // Queues work on the main thread and returns at once, so this branch posts no
                // notification itself.
                loadImageOnMainThread(bigPictureUrl);
            } else {
                showDefaultNotification();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as showPictureNotification but with a different channel id and name. It keeps
     * notification id 0, so notifications from the two methods replace each other.
     */
    private void showPictureNotificationOnSecondChannel(String title, String message, String about, String bigPictureUrl) {
        String channelId = StreamUtils.decryptString("");
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(buildPendingIntent(about))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        if (bigPictureUrl != null) {
            Bitmap bigPicture = downloadBitmap(bigPictureUrl); // Download the bitmap synchronously
            notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                            .bigPicture(bigPicture)
                            .bigLargeIcon((Bitmap) null))
                    .setLargeIcon(bigPicture);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    PrefKeys.decryptString(""), NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(StreamUtils.decryptString(""));
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }

        NotificationManagerCompat.from(this).notify(0, notificationBuilder.build());
    }

    /**
     * Request code 1 with FLAG_UPDATE_CURRENT. Matching ignores extras, so every call gets the
     * same PendingIntent with its about extra set to the newest value; if one notification has
     * about "A" and a later one "B", tapping the earlier one also delivers "B".
     * FLAG_ACTIVITY_NEW_TASK lets the activity start from outside another activity.
     */
    private PendingIntent buildPendingIntent(String about) {
        Intent notificationIntent = new Intent(this, LauncherActivity.class); // Create an intent for the notification
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notificationIntent.putExtra(StreamUtils.decryptString(""), about);
        return PendingIntent.getActivity(this, 1, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Takes a bitmap that is already decoded, so it does no network work. It builds the same
     * notification as showDefaultNotification with the picture added as both the big picture and
     * the large icon.
     */
    void showBigPictureNotification(Bitmap bigPicture) {
        try {
            // Create a BigPictureStyle
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.bigPicture(bigPicture);

            // Create a default notification sound URI
            Uri notificationSoundUri = RingtoneManager
                    .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // Create a PendingIntent for the notification
            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                Intent intent = new Intent(getApplicationContext(), LauncherActivity.class);
                intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
                pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);

            } else {
                Intent intent = new Intent(getApplicationContext(), LauncherActivity.class);
                intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
                pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT);

            }
            NotificationManager notificationManager = (NotificationManager) getSystemService(StreamUtils.decryptString(""));
            String channelId = PrefKeys.decryptString("");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(
                        channelId,
                        StreamUtils.decryptString(""),
                        NotificationManager.IMPORTANCE_MAX);
                channel.setDescription(PrefKeys.decryptString(""));
                channel.enableLights(true);
                channel.setVibrationPattern(new long[]{});
                channel.enableVibration(true);
                notificationManager.createNotificationChannel(channel);
            }
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,
                    channelId).setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setAutoCancel(true)
                    .setSound(notificationSoundUri)
                    .setContentText(body)
                    .setContentIntent(pendingIntent)
                    .setStyle(bigPictureStyle)
                    .setLargeIcon(bigPicture)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(NotificationCompat.PRIORITY_MAX);
            Notification notification = notificationBuilder.build();
            notificationManager.notify(1, notification);

        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }




    /**
     * The handler queues PicassoImageLoader on the main looper. This try covers only creating the
     * handler and posting, not exceptions thrown later inside the runnable.
     */
    public void loadImageOnMainThread(String imageUrl) {
        try {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new PicassoImageLoader(this, imageUrl));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like showBasicNotification, but it downloads imageUrl instead of link and puts imageUrl in
     * the extras in place of the link.
     */
    private void showBasicNotificationWithImage(String title, String message, Bitmap image, int notificationId, String link, String imageUrl) {
        try {
            Intent intent = new Intent(this, LauncherActivity.class);
            intent.putExtra(PrefKeys.decryptString(""), notificationId);
            intent.putExtra(StreamUtils.decryptString(""), title);
            intent.putExtra(PrefKeys.decryptString(""), message);
            intent.putExtra(StreamUtils.decryptString(""), imageUrl);

            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
            taskStackBuilder.addNextIntentWithParentStack(intent);
            PendingIntent pendingIntent = taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder notification = new NotificationCompat.Builder(this, "")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setTicker(getString(R.string.app_name))
                    .setContentIntent(pendingIntent);

            if (imageUrl != null) {
                Bitmap bitmap = downloadBitmap(imageUrl);
                notification.setStyle(new NotificationCompat.BigPictureStyle()
                                .bigPicture(bitmap).bigLargeIcon((Bitmap) null))
                        .setLargeIcon(bitmap);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String notificationTitle = getString(R.string.channel_name);
                String notificationDescription = getString(R.string.channel_description);
                NotificationChannel channel = new NotificationChannel("", notificationTitle, NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription(notificationDescription);
                NotificationManager notificationManager = getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(channel);
                notificationManager.notify(notificationId, notification.build());
            } else {
                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
                notificationManager.notify(notificationId, notification.build());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes a blocking HTTP request and decodes the response with BitmapFactory. It returns null
     * for a malformed URL, an I/O failure or any other exception, and decodeStream itself returns
     * null when the bytes are not an image. Android throws NetworkOnMainThreadException if this
     * runs on the main thread.
     */
    public Bitmap downloadBitmap(String url) {
        try {
            try {
                URL bitmapUrl = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) bitmapUrl.openConnection();
                connection.setDoInput(true);
                connection.connect();
                Bitmap bitmap = BitmapFactory.decodeStream(connection.getInputStream());

                return bitmap;
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        } catch (Exception e) {
            // Catches what the inner handlers do not, for example a runtime exception from the
            // cast to HttpURLConnection.
            Log.e(PrefKeys.decryptString(""),
                    StreamUtils.decryptString("") + e.getLocalizedMessage());
            return null;
        }
    }

    private Bitmap loadImageAsync(String imageUrl) {
        // A null URL returns null without starting the BitmapDownloadTask2 thread.
        if (imageUrl == null)
            return null;

        // Create a new thread to load the image from the URL
        Thread thread = new Thread(new BitmapDownloadTask2(this, imageUrl));
        thread.start();

        // Returns the bitmap currently held; the thread sets it later
        return imageBitmap;
    }


}
