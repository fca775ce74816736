/*
 * Listener for the image list. When a selection already exists, a tap passes the position to
 * selectItem. Otherwise the tap opens the cropper on that image, and a long press always goes to
 * selectItem.
 */
package com.hj.classes.TheoryPapers.ImagesToPDF;

import android.view.View;

import com.theartofdev.edmodo.cropper.CropImage;

import com.hj.classes.TheoryPapers.filelist.FileInfo;
import com.hj.classes.TheoryPapers.filelist.FileItemListener;

class ImageItemClickListener implements FileItemListener {
    final ImageToPDF imageToPdf;

    ImageItemClickListener(ImageToPDF imageToPdf) {
        this.imageToPdf = imageToPdf;
    }

    @Override
    public void onItemClick(View view, FileInfo info, int position) {
        // Any selected item makes taps act on the selection rather than opening the editor.
        if (imageToPdf.imageAdapter.getSelectedCount() > 0) {
            imageToPdf.selectItem(position);
        } else {
            // Records which item is being cropped before the crop screen starts.
            imageToPdf.editingPosition = position;
            CropImage.activity(imageToPdf.imageAdapter.getItem(position).getUri()).start(imageToPdf.activity);
        }
    }

    @Override
    public void onItemLongClick(View view, FileInfo info, int position) {
        imageToPdf.selectItem(position);
    }
}
