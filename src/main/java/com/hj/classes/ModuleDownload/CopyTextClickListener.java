/*
 * Copies the text of one list item to the system clipboard and confirms with a long toast. The
 * handler reads the item at the stored position from its controller. It copies only when the text
 * is non-empty and contains at least one of two decoded markers. When both markers are present,
 * Jsoup strips the markup first. The clip is then read back, and the toast appears only if the
 * read-back text is non-empty.
 */
package com.hj.classes.ModuleDownload;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.hj.classes.Activities.RootUtil;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

class CopyTextClickListener implements View.OnClickListener {
    final DownloadController2 owner;
    final int position;

    CopyTextClickListener(DownloadController2 a, int p0) {
        owner = a;
        position = p0;
    }

    @Override
    public void onClick(View v) {
        try {
            String textToCopy = owner.items.get(position).getText();
            if (textToCopy != null && !textToCopy.isEmpty()) {
                // Text with neither marker is not copied, and no message is shown.
                if (textToCopy.contains(DownloadStore2.decodeText("")) || textToCopy.contains(RootUtil.decodeText(""))) {
                    String copyBody = textToCopy;
                    // Markup is reduced to plain text before copying
                    if (textToCopy.contains(DownloadStore2.decodeText("")) && textToCopy.contains(RootUtil.decodeText(""))) {
                        Document doc = Jsoup.parse(copyBody);
                        copyBody = doc.text();
                    }
                    ClipboardManager clipboard = (ClipboardManager) owner.activity.getSystemService(DownloadStore2.decodeText(""));
                    ClipData clip = ClipData.newPlainText(RootUtil.decodeText(""), copyBody);
                    clipboard.setPrimaryClip(clip);
                    // Reading the primary clip back is what triggers the toast; a null clip or
                    // null item text throws here and ends in the outer catch, so no toast appears.
                    ClipData abc = clipboard.getPrimaryClip();
                    ClipData.Item item = abc.getItemAt(0);
                    String text = item.getText().toString();
                    if (text != null && !text.isEmpty()) {
                        Toast.makeText(owner.activity, DownloadStore2.decodeText(""), Toast.LENGTH_LONG).show();

                    }
                }
            }
        } catch (Exception e) {
            try{
                // The exception is only printed, so a failed copy leaves the clipboard and screen
                // as they were.
                e.printStackTrace();
            }catch (Exception c){
                c.printStackTrace();
            }
        }
    }
}
