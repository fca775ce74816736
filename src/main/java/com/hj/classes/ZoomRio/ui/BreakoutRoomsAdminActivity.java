/*
 * Shows the breakout-room users not yet assigned, copying them from the SDK's breakout data helper
 * into a list backed by BOUserListAdapter. A BreakoutDataListener is attached to that helper while
 * the activity lives and detached in onDestroy. refreshRooms rebuilds the list and needs the
 * adapter to exist first.
 */
package com.hj.classes.ZoomRio.ui;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.hj.classes.R;

import java.util.ArrayList;
import java.util.List;

import us.zoom.sdk.IBOData;
import us.zoom.sdk.InMeetingBOController;
import us.zoom.sdk.ZoomSDK;

public class BreakoutRoomsAdminActivity extends AppCompatActivity {
    /**
     * The adapter holds this same list instance, so refreshRooms edits it in place rather than
     * replacing it.
     */
    private final List<String> unassignedUsers = new ArrayList<>();
    private IBOData boData;
    private BOUserListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bo_admin);
        InMeetingBOController boController = ZoomSDK.getInstance().getInMeetingService().getInMeetingBOController();
        boData = boController.getBODataHelper();
        adapter = new BOUserListAdapter(this, unassignedUsers, boController);
        ((ListView) findViewById(R.id.lv_bo_users)).setAdapter(adapter);
        if (boData != null) {
            boData.setEvent(new BreakoutDataListener(this));
        }
        refreshRooms();
    }

    @Override
    protected void onDestroy() {
        if (boData != null) {
            boData.setEvent(null);
        }
        super.onDestroy();
    }

    void refreshRooms() {
        unassignedUsers.clear();
        // A null helper or a null user list leaves the list empty instead of throwing. The list is
        // fetched twice, once for the check and once for the copy.
        if (boData != null && boData.getUnassignedUserList() != null) {
            unassignedUsers.addAll(boData.getUnassignedUserList());
        }
        adapter.notifyDataSetChanged();
    }
}
