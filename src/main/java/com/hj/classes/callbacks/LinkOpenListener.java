/*
 * On click, opens the license dialog fragment's content as a URI in another activity and then
 * dismisses the fragment. The content is used only if it contains one of two marker strings. When
 * it contains both, it is parsed with Jsoup and replaced in the fragment's own field by its plain
 * text.
 */
package com.hj.classes.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import com.hj.classes.Models.SettingsRecord;
import com.hj.classes.OvanMediaEngineOnline.PrefKeys;

class LinkOpenListener implements View.OnClickListener{
    final LicenseDialogFragment fragment;

    @Override
    public void onClick(View view) {
        try {
            if(fragment.content!=null && !fragment.content.isEmpty()) {
                if ((fragment.content.contains(SettingsRecord.decrypt("")) || fragment.content.contains(PrefKeys.decrypt("")))) {
                    if(fragment.content.contains(SettingsRecord.decrypt("")) && fragment.content.contains(PrefKeys.decrypt(""))){
                        Document doc=Jsoup.parse(fragment.content);
                        fragment.content=doc.text();
                    }
                    // The intent is sent only when isLinkAllowed agrees. The dismiss below runs in
                    // every case unless something earlier throws.
                    if(fragment.isLinkAllowed()) {
                        Intent intent = new Intent(SettingsRecord.decrypt(""));
                        intent.setData(Uri.parse(fragment.content));
                        fragment.startActivity(intent);
                    }
                }
            }
            fragment.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    LinkOpenListener(LicenseDialogFragment _fragment){
        fragment=_fragment;
    }
}
