/*
 * Opens a document reference stored in the adapter's preferences. The stored string is appended to
 * a fixed prefix to form a URI and sent in an intent with a fixed action and MIME type. A toast is
 * shown instead when nothing usable is stored.
 */
package com.hj.classes.ModuleDownload;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.hj.classes.Network.MediaItem2;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

class ModelPaperClickListener implements View.OnClickListener {
    final ModuleDownloadAdapter adapter;

    ModelPaperClickListener(ModuleDownloadAdapter moduleDownloadAdapter) {
        this.adapter = moduleDownloadAdapter;
    }

    @Override
    public void onClick(View view) {
        try {
            String string = this.adapter.prefs.getString(AndroidUtils.decode(""), null);
            // When the value is null, empty or fails the pattern check, the intent is skipped and
            // the model-paper toast below is shown instead.
            if (string != null && !string.isEmpty() && !string.matches("")) {
                Intent intent = new Intent(MediaItem2.decode(""));
                intent.setDataAndType(Uri.parse(AndroidUtils.decode("") + string), MediaItem2.decode(""));
                this.adapter.activity.startActivity(intent);
                return;
            }
            Toast.makeText(this.adapter.activity, this.adapter.resources.getString(R.string.Content_Adapter_Model_Paper), 1).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
