/*
 * Builds and posts notifications that open a given activity intent, optionally with a big picture
 * downloaded from a URL. Each public show method builds through buildNotification and posts
 * through notify, which first registers the high-importance channel on Android O and later. The
 * default notification always uses id 1, so a new one replaces the last, while the other
 * notifications take their id from the clock. downloadBitmap blocks on the network; on the main
 * thread Android refuses the connection, the exception is caught, and the notification goes out
 * without a picture.
 */
package com.hj.classes.Network;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.app.classes.Activities.LauncherActivity;
import com.hj.classes.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class NotificationHelper {
    private final Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * Foreground means a running process named like this package reports IMPORTANCE_FOREGROUND; a
     * null process list counts as background.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public void showDefaultNotification() {
        Intent intent = new Intent(context, LauncherActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notify(1, buildNotification(context.getString(R.string.app_name), null, intent));
    }

    public void showNotification(String title, String message, Intent intent) {
        // Casting the millisecond clock to int keeps its low 32 bits, so calls made in different
        // milliseconds get different ids and stay side by side; two calls in the same millisecond
        // share an id, and the later one replaces the earlier.
        notify((int) System.currentTimeMillis(), buildNotification(title, message, intent));
    }

    public void showNotification(String title, String message, Intent intent, String imageUrl) {
        NotificationCompat.Builder builder = buildNotification(title, message, intent);
        if (!TextUtils.isEmpty(imageUrl)) {
            Bitmap bitmap = downloadBitmap(imageUrl);
            if (bitmap != null) {
                // The picture also becomes the large icon of the collapsed notification; passing
                // null to bigLargeIcon hides that icon when the notification is expanded, so the
                // image is not shown twice.
                builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap).bigLargeIcon((Bitmap) null))
                        .setLargeIcon(bitmap);
            }
        }
        notify((int) System.currentTimeMillis(), builder);
    }

    private NotificationCompat.Builder buildNotification(String title, String message, Intent intent) {
        // The clock-based request code keeps PendingIntents for different intents from being
        // merged into one; FLAG_UPDATE_CURRENT refreshes the extras if a code repeats, and
        // FLAG_IMMUTABLE is required when targeting Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // This channel id must match the channel notify registers, or on Android O and later the
        // notification is not shown.
        return new NotificationCompat.Builder(context, context.getString(R.string.notification_channel_id))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_MAX);
    }

    private void notify(int id, NotificationCompat.Builder builder) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(context.getString(R.string.notification_channel_id),
                    context.getString(R.string.channel_name), NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(context.getString(R.string.channel_description));
            // Creating a channel that already exists does not reset the importance the user may
            // have changed; only its name and description are updated.
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(id, builder.build());
    }

    /**
     * Returns null on any failure, such as a malformed URL, a failed connection or undecodable
     * data, and callers treat null as no picture.
     */
    private Bitmap downloadBitmap(String imageUrl) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
