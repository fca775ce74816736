/*
 * Opens the file whose path is stored in preferences. It builds a view intent from decoded action,
 * URI prefix and MIME type values, then starts it. When no path is stored, it shows a toast
 * instead.
 */
package com.hj.classes.ModuleDownload;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.MediaInfo;
import com.hj.classes.R;

/**
 * Listener to open the stored paper file
 */
class OpenPaperClickListener implements View.OnClickListener {

    final ContentAdapter outer;

    @Override
    public void onClick(View view) {
        try {

            String filePath = outer.prefs.getString(MediaInfo.decode(""), null);

            // A missing or empty preference goes to the toast branch.
            if (filePath != null && !filePath.isEmpty() && !filePath.matches("")) {

                // Open the file
                Intent intent = new Intent(MediaInfo.decode(""));
                intent.setDataAndType(
                        Uri.parse(MediaInfo.decode("") + filePath),
                        MediaInfo.decode(""));

                // If no activity can handle the intent, startActivity throws and the catch only
                // logs it, so no toast is shown.
                outer.activity.startActivity(intent);

            } else {
                Toast.makeText(outer.activity, outer.resources.getString(R.string.Content_Adapter_Model_Paper),
                        Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    OpenPaperClickListener(ContentAdapter outer) {
        this.outer = outer;
    }
}
