/*
 * Click listener that decides whether to open a content item for the owning player. It then tries
 * to dismiss the player's alertDialog in a separate try, so the dismiss runs even if the open
 * logic throws.
 */
package com.hj.classes.vod;

import android.view.View;

import com.hj.classes.R;
import com.shashank.sony.fancytoastlib.FancyToast;

class PermissionClickListener implements View.OnClickListener {

    final LiveVideoPlayerActivity player;
    final long itemId;

    PermissionClickListener(LiveVideoPlayerActivity player, long itemId) {
        this.player = player;
        this.itemId = itemId;
    }

    @Override
    public void onClick(View v) {
        try {
            // Access type 1 opens the item only when the access status is 3 or 0.
            if ((player.accessType == 1) && (player.accessStatus == 3 ||
                                                     player.accessStatus == 0))
                player.openContent(itemId);

            // Access type 2 reloads permissions for the content and license first. An empty result
            // shows a toast and a validation dialog; otherwise the same status rule as type 1
            // applies.
            if ((player.accessType == 2)) {
                player.permissionItems = player.repository.fetchPermissions(
                        player.contentItemId, player.licenseId);
                if (player.permissionItems.length == 0) {
                    FancyToast.makeText(player.getApplicationContext(),
                                        player.resources.getString(
                                                R.string.AntVP_Activity_Permission), 1,
                                        FancyToast.INFO, true
                    ).show();
                    player.showValidationDialog(player.resources.getString(
                            R.string.AntVP_Activity_Permission));
                } else if ((player.accessStatus == 3 || player.accessStatus == 0))
                    player.openContent(itemId);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            player.alertDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
