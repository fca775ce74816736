package com.app.classes.Activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.Message2;
import com.hj.classes.ZoomRio.ui.UiStrings;

/**
 * On click, reads a stored filename from the activity's preferences. If one is present, it starts
 * an intent whose URI is a decoded prefix followed by that filename, with a decoded action and
 * type; otherwise it shows a long toast.
 */
class NewContentListClickListener implements View.OnClickListener {
    final NewContentListActivity activity;

    NewContentListClickListener(NewContentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            String filename = activity.prefs.getString(Message2.decode(""), null);
            // The null default means a missing key and an empty value both take the toast branch.
            if (filename != null && !filename.isEmpty()){
                if (!filename.matches("")) {
                    Intent target = new Intent(Message2.decode(""));
                    String file = UiStrings.decode("")+filename;
                    target.setDataAndType(Uri.parse(file), Message2.decode(""));
                    activity.startActivity(target);
                }
            } else {
                Toast.makeText(activity.getApplicationContext(), UiStrings.decode(""), Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
