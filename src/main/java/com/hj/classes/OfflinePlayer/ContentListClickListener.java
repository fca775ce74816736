/*
 * Click handler that dismisses the activity's rate dialog, starts `ContentListActivity1` with flag
 * 67108864 and then finishes the current activity.
 */
package com.hj.classes.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.hj.classes.ModuleDownload.ContentListActivity1;

class ContentListClickListener implements View.OnClickListener {
    final NewRioActivity_Audio_Local activity;

    ContentListClickListener(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before `finish()` so it is closed before its activity goes away.
        activity.rateDialog.dismiss();
        Intent intent = new Intent(activity, ContentListActivity1.class);
        intent.setFlags(67108864);
        activity.startActivity(intent);
        activity.finish();
    }
}
