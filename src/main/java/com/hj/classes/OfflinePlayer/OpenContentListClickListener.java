/*
 * Closes dialog9, opens ContentListActivity1 and finishes the current activity.
 */
package com.hj.classes.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.hj.classes.ModuleDownload.ContentListActivity1;

class OpenContentListClickListener implements View.OnClickListener {
    final NewRioActivity_Local owner;

    @Override
    public void onClick(View v) {
        owner.dialog9.dismiss();
        Intent intent = new Intent(owner, ContentListActivity1.class);
        // CLEAR_TOP removes the activities above an existing ContentListActivity1 in the task
        // instead of stacking another copy on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.startActivity(intent);
        owner.finish();
    }

    OpenContentListClickListener(NewRioActivity_Local outer) {
        owner = outer;
    }
}
