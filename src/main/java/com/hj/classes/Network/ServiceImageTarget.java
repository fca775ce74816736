/*
 * Picasso Target for MyFireBaseMessagingServiceNew1 that sends the result to the service: on
 * failure it shows the default notification, and on success it hands the bitmap to showBigPicture.
 */
package com.hj.classes.Network;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class ServiceImageTarget implements Target {
    final MyFireBaseMessagingServiceNew1 service;

    ServiceImageTarget(MyFireBaseMessagingServiceNew1 service) {
        this.service = service;
    }

    /**
     * There is no placeholder handling, and the notification is decided only by the two callbacks
     * below.
     */
    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        service.showDefaultNotification();
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        service.showBigPicture(bitmap);
    }
}
