/*
 * On click, opens a file whose path is stored in the adapter's preferences by starting an activity
 * with an Intent. The action, URI prefix and MIME type all come from string lookups. With no
 * stored path, it shows the Content_Adapter_Question_Paper toast instead.
 */
package com.hj.classes.ModuleDownload;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.Cell;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.util.config.ConfigStrings;

class OpenFileClickListener2 implements View.OnClickListener {
    final ModuleDownloadAdapter adapter;
    OpenFileClickListener2(ModuleDownloadAdapter t) {
        super();
        this.adapter = t;
    }

    @Override
    public void onClick(View view) {
        try {
            // The null default means a missing key goes to the toast branch, as does an empty
            // stored string.
            final String path = this.adapter.prefs.getString(ConfigStrings.getValue(""), (String) null);
            if (path != null && !path.isEmpty()) {
                Intent toOpen = new Intent(Cell.getValue(""));
                toOpen.setDataAndType(Uri.parse(new StringBuilder().insert(0, ConfigStrings.getValue("")).append(path).toString()), Cell.getValue(""));
                // startActivity throws ActivityNotFoundException when no app handles the intent;
                // the catch below prints it and nothing else is shown.
                this.adapter.activity.startActivity(toOpen);
            } else {
                Toast toast = Toast.makeText(this.adapter.activity, this.adapter.resources.getString(R.string.Content_Adapter_Question_Paper), Toast.LENGTH_LONG);
                toast.show();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
