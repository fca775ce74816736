/*
 * On click, shows the adapter's exam instructions when instructionsHtml holds real text. Otherwise
 * it shows a long toast with the Content_Adapter_Instructions string.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.R;

class DownloadClickListener4 implements View.OnClickListener {
    final DownloadAdapter adapter;
    DownloadClickListener4(DownloadAdapter p) {
        super();
        this.adapter = p;
    }
    @Override
    public void onClick(View view) {
        try {
            if (this.adapter.instructionsHtml != null && !this.adapter.instructionsHtml.isEmpty()) {
                // The literal text "null" counts as missing, so it gets the same toast as a null
                // or empty value.
                if (!this.adapter.instructionsHtml.matches("null")) {
                    DownloadAdapter downloadAdapter1 = this.adapter;
                    downloadAdapter1.showExamInstructions(downloadAdapter1.instructionsHtml);
                    return;
                }
                Toast toast = Toast.makeText(this.adapter.activity, this.adapter.resources.getString(R.string.Content_Adapter_Instructions), Toast.LENGTH_LONG);
                toast.show();
                return;
            }

            // Reached when instructionsHtml is null or empty.
            Toast toast = Toast.makeText(this.adapter.activity, this.adapter.resources.getString(R.string.Content_Adapter_Instructions), Toast.LENGTH_LONG);
            toast.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
