/*
 * Save handler for the profile screen: with a network connection, a selected bitmap is compressed
 * to JPEG and uploaded, and with no bitmap only the profile name is updated.
 */
package com.app.classes.Activities;

import android.graphics.Bitmap;
import android.view.View;

import java.io.ByteArrayOutputStream;

class ProfilePhotoUploadClickListener implements View.OnClickListener {

    final ProfileActivity activity;

    ProfilePhotoUploadClickListener (ProfileActivity activityInstance) {
        this.activity = activityInstance;
    }

    @Override
    public void onClick(View v) {
        try {
            // Offline taps do nothing; isNetworkAvailable on the activity decides this.
            if (activity.isNetworkAvailable()) {
                // Valid input...
                // Try to upload the image if it exists
                if (activity.selectedBitmap != null) {
                    // Image exists. Convert to a byte array
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // Quality 50 on the 0 to 100 scale trades image detail for a smaller upload.
                    activity.selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                    byte[] byte_arr = stream.toByteArray();
                    // toByteArray returns a new copy on each call, so this checks the same bytes
                    // as byte_arr; an empty result sends no upload.
                    if (stream.toByteArray().length != 0) {
                        // Upload the image
                        activity.uploadProfileImage(byte_arr);
                    }
                } else {
                    // Update the profile name
                    activity.updateProfileName();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
