/*
 * Menu item click listener that opens one of three activities chosen by the action code given at
 * construction, then closes the fragment's menu dialog.
 */
package com.hj.classes.callbacks;

import android.content.Intent;
import android.view.View;

import com.app.classes.Activities.WebActivity;
import com.hj.classes.Rioconf.DataChannelActivity;
import com.hj.classes.RocketChat.HLSVideoPlayer_Rocket_Activity;

class NavigationClickListener implements View.OnClickListener {
    final ContentFragment fragment;
    final int action;

    NavigationClickListener(ContentFragment fragment1, int action1) {
        fragment = fragment1;
        action = action1;
    }


    @Override
    public void onClick(View view) {
        // Each code maps to one target, and every launch uses FLAG_ACTIVITY_CLEAR_TOP so an
        // existing instance comes forward instead of stacking a new one.
        if (action == 1) {
            Intent intent = new Intent(fragment.context, DataChannelActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            fragment.context.startActivity(intent);
        }
        if (action == 2) {
            Intent intent2 = new Intent(fragment.context, HLSVideoPlayer_Rocket_Activity.class);
            intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            fragment.context.startActivity(intent2);

        }
        // Any code other than 1, 2 or 3 starts nothing but still reaches the dismiss below.
        if (action == 3) {
            Intent intent3 = new Intent(fragment.context, WebActivity.class);
            intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            fragment.context.startActivity(intent3);

        }
        // Runs for every action code, so the menu always closes after a tap.
        fragment.menuDialog.dismiss();
    }
}
