/*
 * Shows a list of breakout rooms, leaving out the user's current room, and hands the tap to
 * AssignRoomClickListener, which assigns the user to the chosen room. show stores the user id and
 * the current room id as fragment arguments. onCreateDialog reads them back, fetches the Zoom SDK
 * breakout controller and builds roomIds and the visible names in the same order, so a tapped
 * index maps to the matching id.
 */
package com.hj.classes.ZoomRio.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import us.zoom.sdk.IBOData;
import us.zoom.sdk.IBOMeeting;
import us.zoom.sdk.InMeetingBOController;
import us.zoom.sdk.ZoomSDK;

public class AssignDialog extends DialogFragment {
    String userId;
    private String currentBoId;
    /**
     * Runs parallel to the names shown in the dialog: item i on screen corresponds to
     * roomIds.get(i).
     */
    final List<String> roomIds = new ArrayList<>();
    /**
     * Kept as a field so the click listener can reach the same controller this dialog used to list
     * the rooms.
     */
    InMeetingBOController boController;

    public static void show(FragmentManager manager, String userId, String currentBoId) {
        AssignDialog dialog = new AssignDialog();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putString("currentBoId", currentBoId);
        dialog.setArguments(args);
        dialog.show(manager, AssignDialog.class.getName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The values come from the Bundle, not constructor parameters, because the fragment
        // arguments are restored when the system recreates the dialog.
        Bundle args = requireArguments();
        userId = args.getString("userId");
        currentBoId = args.getString("currentBoId");
        boController = ZoomSDK.getInstance().getInMeetingService().getInMeetingBOController();
        IBOData boData = boController.getBODataHelper();
        List<String> names = new ArrayList<>();
        // When there is no breakout data helper or no id list, both lists stay empty and the
        // dialog shows no choices.
        if (boData != null && boData.getBOMeetingIDList() != null) {
            for (String boId : boData.getBOMeetingIDList()) {
                IBOMeeting meeting = boData.getBOMeetingByID(boId);
                // A room whose lookup returns null is left out of both lists, which keeps them
                // aligned. If currentBoId is null, equals is always false, so no room is excluded.
                if (meeting != null && !boId.equals(currentBoId)) {
                    roomIds.add(boId);
                    names.add(meeting.getBoName());
                }
            }
        }
        return new AlertDialog.Builder(requireContext())
                .setItems(names.toArray(new String[0]), new AssignRoomClickListener(this))
                .create();
    }
}
