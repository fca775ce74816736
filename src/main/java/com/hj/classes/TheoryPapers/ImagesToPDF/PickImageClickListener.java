/*
 * Click handler that launches an activity for a result with write-URI permission granted and
 * remembers which file the result belongs to.
 */
package com.hj.classes.TheoryPapers.ImagesToPDF;

import android.content.Intent;
import android.view.View;

import com.hj.classes.OvanMediaEngineOnline.PrefKeys;

import java.io.File;

class PickImageClickListener implements View.OnClickListener {
    final MainActivityPdf activity;
    final File file;

    PickImageClickListener(MainActivityPdf activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(PrefKeys.getAction(""));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Request code 24 identifies this launch when the result comes back.
        activity.startActivityForResult(intent, 24);
        // The result arrives through a later callback, so setting the file after the start call
        // still stores it before that callback runs.
        activity.pendingFile = file;
    }
}
