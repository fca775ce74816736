/*
 * Click handler that checks NewContentListActivity's dateText before passing it to the
 * instructions dialog, and shows a long toast instead when the text is unusable.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.OrderDetails;
import com.hj.classes.Models.SessionInfo;

class NewContentListClickListener2 implements View.OnClickListener {
    final NewContentListActivity owner;

    NewContentListClickListener2(NewContentListActivity newContentListActivity) {
        this.owner = newContentListActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            // A null or empty dateText stops here with a toast; duration 1 is Toast.LENGTH_LONG.
            if (this.owner.dateText == null || this.owner.dateText.isEmpty()) {
                Toast.makeText(this.owner, OrderDetails.decrypt(""), 1).show();
            } else if (!this.owner.dateText.matches("")) {
                this.owner.showInstructionsDialog(this.owner.dateText);
            } else {
                Toast.makeText(this.owner, SessionInfo.decrypt(""), 1).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
