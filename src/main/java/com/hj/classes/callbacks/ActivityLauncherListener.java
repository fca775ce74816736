/*
 * Click handler that opens one of three activities from a chooser dialog, picked by an integer
 * action code, and then closes that dialog. The fragment supplies both the context used to build
 * and start the intent and the chooser dialog to dismiss.
 */
package com.hj.classes.callbacks;

import android.content.Intent;
import android.view.View;

import com.hj.classes.RocketChat.DataChannel_RocketActivity;
import com.hj.classes.RocketChat.HLSVideoPlayer_Rocket_Activity;
import com.hj.classes.RocketChat.Web_Rocket_ChatActivity;

class ActivityLauncherListener implements View.OnClickListener{
    final ContentFragment fragment;
    final int action;
    @Override
    public void onClick(View view) {
        // Codes 1, 2 and 3 each pick one activity, and any other code starts nothing but still
        // closes the dialog. FLAG_ACTIVITY_CLEAR_TOP finishes activities above an existing
        // instance of the target in the task.
        if(action==1) {
            Intent intent = new Intent(fragment.context, DataChannel_RocketActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            fragment.context.startActivity(intent);
        }
        if(action==2) {
            Intent intent = new Intent(fragment.context, HLSVideoPlayer_Rocket_Activity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            fragment.context.startActivity(intent);
        }
        if(action==3) {
            Intent intent = new Intent(fragment.context, Web_Rocket_ChatActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            fragment.context.startActivity(intent);
        }
        fragment.chooserDialog.dismiss();
    }
    ActivityLauncherListener(ContentFragment _fragment,int _action){
        fragment=_fragment;
        action=_action;
    }
}
