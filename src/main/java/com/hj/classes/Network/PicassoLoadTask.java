/*
 * Runnable that starts a Picasso load of imageUrl into the service's imageTarget field.
 */
package com.hj.classes.Network;

import com.squareup.picasso.Picasso;

class PicassoLoadTask implements Runnable {
    final MyFireBaseMessagingServiceNew1 service;
    final String imageUrl;

    PicassoLoadTask(MyFireBaseMessagingServiceNew1 service, String imageUrl) {
        this.service = service;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        // Picasso keeps only a weak reference to a Target, so the target has to stay referenced
        // from the service field or its callbacks may never run.
        Picasso.get()
                .load(imageUrl)
                .into(service.imageTarget);
    }
}
