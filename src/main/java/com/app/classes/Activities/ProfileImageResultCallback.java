/*
 * ActivityResultCallback for a result delivered as a Uri. A non-null Uri is passed to
 * startImageCrop, while a null result brings up a short toast.
 */
package com.app.classes.Activities;

import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.hj.classes.Models.TrackList;

class ProfileImageResultCallback implements ActivityResultCallback<Uri> {
    final ProfileActivity activity;

    ProfileImageResultCallback(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    public void onActivityResult(Uri uri) {
        if (uri != null) {
            try {
                this.activity.startImageCrop(uri);
            } catch (Exception e) {
                // A crop failure is wrapped and rethrown, so it propagates instead of being
                // printed.
                throw new RuntimeException(e);
            }
        } else {
            Toast.makeText(this.activity,
                    TrackList.decrypt(""),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
