/*
 * Click handler that tries to start an activity from an intent whose action comes from KeyTable,
 * falls back to an intent with a ValueTable action, and then dismisses the adapter's
 * confirmDialog.
 */
package com.hj.classes.ModuleDownload;

import android.content.Intent;
import android.view.View;

import com.hj.classes.Models.KeyTable;
import com.hj.classes.Models.ValueTable;

class OpenSettingsClickListener implements View.OnClickListener {
    final DownloadAdapter adapter;

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent(KeyTable.lookupKey(""));
            adapter.activity.startActivity(intent);
        } catch (Exception e) {
            try {
                Intent intent = new Intent();
                intent.setAction(ValueTable.lookupKey(""));
                adapter.activity.startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
                // When both intents fail, this return skips the dismiss below, so confirmDialog
                // stays open.
                return;
            }

        }
        try {
            adapter.confirmDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    OpenSettingsClickListener(DownloadAdapter adapter) {
        this.adapter = adapter;
    }
}
