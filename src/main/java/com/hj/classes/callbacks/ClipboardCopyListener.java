/*
 * Copies the text of one filtered list row to the system clipboard when clicked. The row is looked
 * up in the adapter's filteredRows by the position fixed at construction. The adapter's activity
 * supplies the clipboard service and the toast context. Any exception, including a bad position or
 * a missing clip, is caught and only logged.
 */
package com.hj.classes.callbacks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import com.hj.classes.TheoryPapers.filelist.FileInfo;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys;

class ClipboardCopyListener implements View.OnClickListener{
    final ContentListAdapter host;
    final int position;

    @Override
    public void onClick(View view) {
        try {
            String text=host.filteredRows.get(position).get(FileInfo.decrypt(""));
            if(text!=null && !text.isEmpty()){
                // Text is copied only if it contains at least one of two marker strings. When it
                // contains both, it is parsed with Jsoup and reduced to its visible text.
                if ((text.contains(PrefKeys.decrypt("")) || text.contains(FileInfo.decrypt("")))) {
                    String sentText=text;
                    //Set html tags aside and extract text
                    if(text.contains(PrefKeys.decrypt("")) && text.contains(FileInfo.decrypt("")))
                    {
                        Document doc= Jsoup.parse(text);
                        sentText=doc.text();
                    }

                    //Get an instance of the clipboard manager
                    ClipboardManager clipboard = (ClipboardManager) host.activity.getSystemService(PrefKeys.decrypt(""));
                    ClipData clip = ClipData.newPlainText(FileInfo.decrypt(""), sentText);
                    clipboard.setPrimaryClip(clip);

                    //Double-check that the copy operation worked.
                    String checkText = clipboard.getPrimaryClip().getItemAt(0).getText()
                            .toString();
                    if (checkText != null && !checkText.isEmpty()) {
                        Toast.makeText(host.activity, PrefKeys.decrypt(""),
                                Toast.LENGTH_LONG).show();
                    }
                }
            }
        }catch (Exception e){
            try {
                e.printStackTrace();
            }catch (Exception e2){
                e2.printStackTrace();
            }
        }
    }
    ClipboardCopyListener(ContentListAdapter _host, int pos){
        host=_host;
        position=pos;
    }
}
