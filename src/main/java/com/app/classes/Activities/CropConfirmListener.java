/*
 * Click handler that confirms a crop. It takes the cropped bitmap from the outer activity's crop
 * view, shows it in the avatar view and closes the dialog.
 */
package com.app.classes.Activities;

import android.graphics.Bitmap;
import android.view.View;

class CropConfirmListener implements View.OnClickListener {
    final MainActivity outer;

    CropConfirmListener(MainActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        try {
            Bitmap finalBitmap = outer.cropView.getCroppedImage();
            outer.avatarView.setImageBitmap(finalBitmap);
            outer.deleteDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
