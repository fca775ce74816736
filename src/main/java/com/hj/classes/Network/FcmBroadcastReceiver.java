/*
 * Turns a broadcast carrying a message and an image URL into notification 0, which opens
 * LauncherActivity with FLAG_ACTIVITY_CLEAR_TOP. A non-empty image URL starts a BigPictureLoader
 * thread that is given this receiver. The notification is then posted straight away, without
 * waiting for that thread. The builder, manager and bitmap are fields rather than locals, so they
 * stay reachable through the receiver after showNotification returns.
 */
package com.hj.classes.Network;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.app.classes.Activities.LauncherActivity;
import com.hj.classes.Models.ChapterInfo;
import com.hj.classes.Models.Record;
import com.hj.classes.R;

public class FcmBroadcastReceiver extends BroadcastReceiver {
    NotificationManager notificationManager;

    NotificationCompat.Builder builder;


    Bitmap bitmap = null;

    private void showNotification(Context context, String message, String imageUrl) {
        Intent intent = new Intent(context, LauncherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT means the tap intent can be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri((RingtoneManager.TYPE_NOTIFICATION));
        builder = new NotificationCompat.Builder(context, Record.decryptString(""))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(ChapterInfo.decryptString(""))
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        // TextUtils.isEmpty treats both null and an empty string as no image, so in either case no
        // loader thread starts.
        if (!TextUtils.isEmpty(imageUrl)) {
            loadBitmap(imageUrl);

        }

        notificationManager = (NotificationManager) context.getSystemService(Record.decryptString(""));
        // The id is fixed at 0, so each new broadcast replaces the notification this receiver
        // posted before.
        notificationManager.notify(0, builder.build());

    }

    private Bitmap loadBitmap(String url) {
        // A null URL returns at once and starts no thread.
        if (url == null)
            return null;

        // Create a new thread to load the image from the URL
        Thread thread = new Thread(new BigPictureLoader(this, url));
        thread.start();

        // Returns the bitmap currently held; the thread sets it later
        return bitmap;
    }


    @Override
    public void onReceive(Context context, Intent intent) {


        // The intent must carry extras. The message and the image URL are read from them by key,
        // and a missing key gives null, which reaches showNotification as it is.
        showNotification(context,
                intent.getExtras().getString(Record.decryptString("")),
                intent.getExtras().getString(ChapterInfo.decryptString("")));
    }
}
