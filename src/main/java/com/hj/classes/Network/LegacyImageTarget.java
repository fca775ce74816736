/*
 * Picasso Target that turns an image load result into a notification on the service: a failed load
 * falls back to the default notification, and a loaded bitmap is shown as a big-picture
 * notification.
 */
package com.hj.classes.Network;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class LegacyImageTarget implements Target {
    final MyFireBaseMessagingServiceNew service;

    LegacyImageTarget(MyFireBaseMessagingServiceNew service) {
        this.service = service;
    }

    /**
     * No work is needed before the load starts, so the placeholder is ignored.
     */
    @Override
    public void onPrepareLoad(Drawable placeholder) {
    }

    @Override
    public void onBitmapFailed(Exception error, Drawable errorDrawable) {
        service.showDefaultNotification();
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        service.showBigPictureNotification(bitmap);
    }
}
