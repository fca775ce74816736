/*
 * Downloads the image at imageUrl on whatever thread runs this task and writes the decoded bitmap
 * into the receiver's bitmap field. An IOException is printed and leaves that field unchanged.
 */
package com.hj.classes.Network;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class BigPictureLoader implements Runnable {
    final FcmBroadcastReceiver receiver;
    final String imageUrl;

    BigPictureLoader(FcmBroadcastReceiver receiver, String imageUrl) {
        this.receiver = receiver;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            // decodeStream returns null for data it cannot decode, so the field can become null
            // without any exception.
            receiver.bitmap = BitmapFactory.decodeStream(input);
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
