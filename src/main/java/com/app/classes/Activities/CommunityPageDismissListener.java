/*
 * Dialog button handler for the community page that only dismisses the dialog whose button was
 * pressed, whatever the button id.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;

class CommunityPageDismissListener implements DialogInterface.OnClickListener {

    final CommunityPageActivity owner;

    CommunityPageDismissListener(CommunityPageActivity communityPageActivity) {
        owner = communityPageActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
