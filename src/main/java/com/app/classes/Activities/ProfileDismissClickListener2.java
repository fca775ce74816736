/*
 * Click handler that opens ProfileActivity's image-crop dialog and then dismisses profileDialog.
 * If opening the crop dialog throws, the exception is only logged and profileDialog stays open.
 */
package com.app.classes.Activities;

import android.view.View;

class ProfileDismissClickListener2 implements View.OnClickListener {
    final ProfileActivity owner;

    ProfileDismissClickListener2(ProfileActivity profileActivity) {
        this.owner = profileActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            this.owner.showImageCropDialog();
            this.owner.profileDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
