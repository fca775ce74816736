/*
 * Click handler that shows the adapter's html in an instructions dialog, or a long toast with the
 * Content_Adapter_Instructions text when there is nothing to show.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.R;

class InstructionsClickListener implements View.OnClickListener {
    final ModuleDownloadAdapter adapter;

    @Override
    public void onClick(View view) {
        try {
            if (adapter.html != null && !adapter.html.isEmpty()) {
                // matches needs the whole string to equal null, so html of exactly that text gets
                // the same toast as a null or empty value, while "null page" still opens the
                // dialog.
                if (adapter.html.matches("null")) {
                    Toast.makeText(adapter.activity, adapter.resources.getString(R.string.Content_Adapter_Instructions), Toast.LENGTH_LONG).show();
                } else {
                    adapter.showInstructionsDialog(adapter.html);
                }
            } else {
                Toast.makeText(adapter.activity, adapter.resources.getString(R.string.Content_Adapter_Instructions), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    InstructionsClickListener(ModuleDownloadAdapter adapter) {
        this.adapter = adapter;
    }
}
