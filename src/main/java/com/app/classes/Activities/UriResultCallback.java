/*
 * Result callback for a Uri-returning activity launch in MainActivity: a null result shows a toast
 * with EmulatorHintStrings.decode text, and any other Uri is passed to handleSelectedUri.
 */
package com.app.classes.Activities;

import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.misc.EmulatorHintStrings;

class UriResultCallback implements ActivityResultCallback<Uri> {
    final MainActivity activity;

    UriResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Uri result) {
        if (result == null) {
            Toast.makeText(activity, EmulatorHintStrings.decode(""), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            activity.handleSelectedUri(result);
        } catch (Exception e) {
            // Rethrown unchecked, so a failure in handleSelectedUri escapes the callback instead
            // of being printed and ignored.
            throw new RuntimeException(e);
        }
    }
}
