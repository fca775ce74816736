/*
 * Runnable that fetches an image over HTTP and stores the decoded bitmap in the service's
 * imageBitmap field. A failure before that assignment is printed and leaves the field as it was.
 */
package com.hj.classes.Network;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class BitmapDownloadTask2 implements Runnable {
    final MyFireBaseMessagingServiceNew service;
    final String imageUrl;

    BitmapDownloadTask2(MyFireBaseMessagingServiceNew service, String imageUrl) {
        this.service = service;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        try {
            try {

                // A malformed URL throws MalformedURLException, which is an IOException, so the
                // inner handler catches it.
                URL url = new URL(imageUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                // decodeStream returns null when the bytes cannot be decoded as an image, so a
                // download that succeeds can still set imageBitmap to null.
                service.imageBitmap = BitmapFactory.decodeStream(input);
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
