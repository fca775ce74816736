/*
 * Toggles the add-files button: each tap rotates the tapped view toward the opposite of
 * fabExpanded, stores what rotateView returns, then shows addFilesFabButton if expanded or hides
 * it otherwise.
 */
package com.hj.classes.TheoryPapers.ImagesToPDF;

import android.view.View;

import com.hj.classes.TheoryPapers.Utils.ViewAnimator;

class ToggleTintListener implements View.OnClickListener {
    ToggleTintListener(ImageToPDF imageToPDF){
        this.imageToPdf = imageToPDF;
    }
    final ImageToPDF imageToPdf;

    @Override
    public void onClick(View v) {
        imageToPdf.fabExpanded=ViewAnimator.rotateView(v,!imageToPdf.fabExpanded);
        if(imageToPdf.fabExpanded)
            ViewAnimator.animateShow(imageToPdf.addFilesFabButton);
        else
            ViewAnimator.animateHide(imageToPdf.addFilesFabButton);
    }
}
