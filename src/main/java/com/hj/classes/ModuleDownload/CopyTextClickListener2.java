/*
 * On click, copies the display name of the adapter item at the captured position to the system
 * clipboard, strips markup first when needed, and shows a long toast once the clipboard reads back
 * non-empty text.
 */
package com.hj.classes.ModuleDownload;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.hj.classes.AppConstants;
import com.hj.classes.Models.MediaRecord;

import org.jsoup.Jsoup;

class CopyTextClickListener2 implements View.OnClickListener {
    final DownloadAdapter adapter;
    final int position;

    CopyTextClickListener2(DownloadAdapter downloadAdapter, int i) {
        this.adapter = downloadAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        try {
            String displayName = this.adapter.items.get(this.position).getDisplayName();
            // Only names containing at least one of the two marker strings are copied; null, empty
            // or unmarked names make the click do nothing.
            if (displayName != null && !displayName.isEmpty()
                    && (displayName.contains(AppConstants.decode("")) || displayName.contains(MediaRecord.decode("")))) {
                // Markup is stripped to plain text before copying
                if (displayName.contains(AppConstants.decode("")) && displayName.contains(MediaRecord.decode(""))) {
                    // Jsoup text() is applied only when both markers are present; a name with just
                    // one marker is copied unchanged.
                    displayName = Jsoup.parse(displayName).text();
                }
                ClipboardManager clipboardManager = (ClipboardManager) this.adapter.activity.getSystemService(AppConstants.decode(""));
                clipboardManager.setPrimaryClip(ClipData.newPlainText(MediaRecord.decode(""), displayName));
                // Reading the clip back confirms the write; a null clip or a null item text throws
                // into the catch, so no toast appears.
                String charSequence = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
                if (charSequence != null && !charSequence.isEmpty()) {
                    Toast.makeText(this.adapter.activity, AppConstants.decode(""), 1).show();
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
