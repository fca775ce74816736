/*
 * Click listener that reads a stored link from the adapter's preferences and opens it with an
 * ACTION_VIEW intent. When no link is stored it shows a long toast instead.
 */
package com.hj.classes.ModuleDownload;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.hj.classes.R;

// Opens the theory paper's model answer paper, or says that there is none yet.
class OpenUrlClickListener implements View.OnClickListener {
    final ModuleDownloadAdapter adapter;

    OpenUrlClickListener(ModuleDownloadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        String link = adapter.prefs.getString(DownloadStore.decode(""), null);
        // A null or empty value counts as no paper and returns before Uri.parse is reached.
        if (link == null || link.isEmpty()) {
            Toast.makeText(adapter.activity, adapter.resources.getString(R.string.Content_Adapter_Model_Paper), Toast.LENGTH_LONG).show();
            return;
        }
        // Android picks the app that handles the parsed URI.
        adapter.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
