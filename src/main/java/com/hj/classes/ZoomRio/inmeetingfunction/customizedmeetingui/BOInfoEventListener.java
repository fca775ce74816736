/*
 * Keeps the activity's breakout-room name display current; only onBOInfoUpdated acts, while the
 * list and unassigned-user callbacks are empty.
 */
package com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui;

import android.text.TextUtils;

import us.zoom.sdk.IBOData;
import us.zoom.sdk.IBODataEvent;
import us.zoom.sdk.InMeetingBOController;

class BOInfoEventListener implements IBODataEvent {

    final MyMeetingActivity activity;

    BOInfoEventListener(MyMeetingActivity a){
        activity = a;
    }

    @Override
    public void onBOListInfoUpdated() {

    }

    @Override
    public void onBOInfoUpdated(String boId) {
        // Ignores boId and asks the controller for the current room name; a null or empty name
        // leaves the previously shown name in place.
        InMeetingBOController controller = activity.meetingService.getInMeetingBOController();
        IBOData bof = controller.getBODataHelper();
        if(bof != null) {
            String boName = bof.getCurrentBoName();
            if(!TextUtils.isEmpty(boName)) {
                activity.boNameDisplay.setBoName(boName);
            }
        }
    }

    @Override
    public void onUnAssignedUserUpdated() {

    }

}
