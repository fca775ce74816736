/*
 * Forwards BO data events to BreakoutRoomsAdminActivity: a change to the unassigned users or to
 * one room's info makes the activity refresh its rooms, while list-info updates are ignored.
 */
package com.hj.classes.ZoomRio.ui;

import us.zoom.sdk.IBODataEvent;

class BreakoutDataListener implements IBODataEvent {
    final BreakoutRoomsAdminActivity activity;

    BreakoutDataListener(BreakoutRoomsAdminActivity breakoutRoomsAdminActivity) {
        activity = breakoutRoomsAdminActivity;
    }

    @Override
    public void onBOListInfoUpdated() {

    }

    @Override
    public void onUnAssignedUserUpdated() {
        activity.refreshRooms();
    }

    @Override
    public void onBOInfoUpdated(String s) {
        activity.refreshRooms();
    }
}
