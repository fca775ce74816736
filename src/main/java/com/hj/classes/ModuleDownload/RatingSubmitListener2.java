package com.hj.classes.ModuleDownload;

import android.view.View;

class RatingSubmitListener2 implements View.OnClickListener {

    final ModuleDownloadAdapter adapter;

    RatingSubmitListener2(ModuleDownloadAdapter p) {
        super();
        this.adapter = p;
    }

    @Override
    public void onClick(View view) {
        try {
            ModuleDownloadAdapter moduleDownloadAdapter = this.adapter;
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
