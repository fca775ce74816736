/*
 * Starts a Picasso load of imageUrl into the service's imageTarget; Picasso's into() must be
 * called on the main thread, so this runnable is posted there.
 */
package com.hj.classes.Network;

import com.squareup.picasso.Picasso;

class PicassoImageLoader implements Runnable {
    final MyFireBaseMessagingServiceNew service;
    final String imageUrl;

    PicassoImageLoader(MyFireBaseMessagingServiceNew service, String imageUrl) {
        this.service = service;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        Picasso.get()
                .load(imageUrl)
                .into(service.imageTarget);
    }
}
