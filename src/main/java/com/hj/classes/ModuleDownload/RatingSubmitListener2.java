/*
 * On submit, stores the rating bar's value as text in the controller's currentLanguage field and
 * calls sendRating only when the network is available. It then dismisses menuDialog either way.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;

class RatingSubmitListener2 implements View.OnClickListener {

    final DownloadController2 adapter;

    RatingSubmitListener2(DownloadController2 p) {
        super();
        this.adapter = p;
    }

    @Override
    public void onClick(View view) {
        try {
            DownloadController2 moduleDownloadAdapter = this.adapter;
            // getRating returns a float, so the stored text has the form "3.5" or "4.0".
            moduleDownloadAdapter.currentLanguage = String.valueOf(moduleDownloadAdapter.ratingBar.getRating());
            if (this.adapter.isNetworkAvailable()) {
                this.adapter.sendRating();
            }

            this.adapter.menuDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
