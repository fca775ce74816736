/*
 * Click handler that reads a stored address from the adapter's shared preferences. If the address
 * is missing or empty, it shows a toast with the question-paper string. Otherwise it builds an
 * Intent whose action and MIME type come from ResumeContent.decode and whose Uri is a DeviceInfo
 * prefix plus the address, then starts it from the adapter's activity.
 */
package com.hj.classes.ModuleDownload;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.DeviceInfo;
import com.hj.classes.Models.ResumeContent;
import com.hj.classes.R;

class OpenFileClickListener implements View.OnClickListener {
    final ContentAdapter adapter;

    OpenFileClickListener(ContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        try {
            String address = adapter.prefs.getString(DeviceInfo.decode(""), null);
            if (address == null || address.isEmpty()) {
                Toast.makeText(adapter.activity, adapter.resources.getString(R.string.Content_Adapter_Question_Paper), Toast.LENGTH_LONG).show();
            } else {
                Intent intent = new Intent(ResumeContent.decode(""));
                String headerMsg = new StringBuilder().insert(0, DeviceInfo.decode("")).append(address).toString();
                Uri uri = Uri.parse(headerMsg);
                intent.setDataAndType(uri, ResumeContent.decode(""));
                // If no app can handle this intent, startActivity throws
                // ActivityNotFoundException, which the catch below prints.
                adapter.activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
