package com.app.classes.Activities;

import android.graphics.Bitmap;
import android.view.View;

class CropConfirmClickListener implements View.OnClickListener {
    final ProfileActivity host;

    CropConfirmClickListener(ProfileActivity parent) {
        host = parent;
    }

    @Override
    public void onClick(View v) {
        try {
            // Get cropped image from the cropImageView
            Bitmap croppedBitmap = host.cropImageView.getCroppedImage();

            // Set the cropped image into profile ImageView
            host.profileImage.setImageBitmap(croppedBitmap);

            // Dismiss the image cropping dialog
            host.imageDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
