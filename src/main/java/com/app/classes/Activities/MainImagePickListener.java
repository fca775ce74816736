/*
 * Opens the system photo picker limited to images whenever the bound view is clicked.
 */
package com.app.classes.Activities;

import android.view.View;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

class MainImagePickListener implements View.OnClickListener {
    final MainActivity activity;

    MainImagePickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The pick result goes to the callback the activity registered with its imagePicker
        // launcher; ImageOnly keeps videos out of the picker.
        activity.imagePicker.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                .build());
    }
}
