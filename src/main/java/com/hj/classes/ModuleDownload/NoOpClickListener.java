/*
 * Click handler that does nothing when clicked; it only keeps a ModuleDownloadAdapter reference.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    /**
     * Does nothing.
     */
    @Override
    public void onClick(View v) {

    }

    final ModuleDownloadAdapter adapter;
    NoOpClickListener(ModuleDownloadAdapter adapter) {
        this.adapter = adapter;
    }
}
