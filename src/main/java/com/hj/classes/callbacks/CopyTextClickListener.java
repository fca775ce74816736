/*
 * Click handler that copies the category text of one book in a ContentFragment list to the system
 * clipboard, then shows a long toast once the clip reads back non-empty. Text is copied only when
 * it contains at least one of two marker strings, from MetricsRecord.get and RawDataStrings.get.
 * When it contains both, Jsoup reduces the markup to its visible text before copying. Otherwise
 * the text is copied unchanged. Any exception, such as a position past the end of the books list,
 * is printed and swallowed.
 */
package com.hj.classes.callbacks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.MetricsRecord;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataStrings;

import org.jsoup.Jsoup;

class CopyTextClickListener implements View.OnClickListener
{
    final ContentFragment screen;

    final int position;

    public void onClick(View view)
    {
        try {
            String text = this.screen.books.get(this.position).getCategory();

            if ((text == null) || (text.isEmpty()) || ((!text.contains(MetricsRecord.get(""))) && (!text.contains(RawDataStrings.get(""))))) {
                return;
            }

            // This branch is reached with at least one marker present and runs when exactly one is
            // missing, so the raw text is copied. The markup path below turns text such as
            // <b>Hi</b> there into Hi there.
            if ((!text.contains(MetricsRecord.get(""))) || (!text.contains(RawDataStrings.get("")))) {
                ClipboardManager clipboardManager = (ClipboardManager)this.screen.context.getSystemService(MetricsRecord.get(""));
                clipboardManager.setPrimaryClip(ClipData.newPlainText(RawDataStrings.get(""), text));
                // The clip is read back so the toast appears only when the clipboard really holds
                // non-empty text. A null clip throws here and ends in the catch.
                String copied = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();

                if ((copied == null) || (copied.isEmpty())) {
                    return;
                }

                // A duration of 1 is Toast.LENGTH_LONG.
                Toast.makeText(this.screen.context, MetricsRecord.get(""), 1).show();
                return;
            }

            // Both markers present: copy the text content of the markup
            text = Jsoup.parse(text).text();
            ClipboardManager clipboardManager2 = (ClipboardManager)this.screen.context.getSystemService(MetricsRecord.get(""));
            clipboardManager2.setPrimaryClip(ClipData.newPlainText(RawDataStrings.get(""), text));
            String copiedText = clipboardManager2.getPrimaryClip().getItemAt(0).getText().toString();

            if ((copiedText != null) && (!copiedText.isEmpty())) {
                Toast.makeText(this.screen.context, MetricsRecord.get(""), 1).show();
                return;
            }

            return;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    CopyTextClickListener(ContentFragment screen, int position)
    {
        this.screen = screen;
        this.position = position;
    }
}
