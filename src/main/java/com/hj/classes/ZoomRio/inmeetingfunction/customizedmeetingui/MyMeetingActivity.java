/*
 * Custom in-meeting screen. onCreate binds the views and hooks listeners into the Zoom SDK for
 * status, password requests, interpretation and the BO data and attendee helpers, and onDestroy
 * removes each of these hooks again. Leave and back both ask for confirmation first, with
 * ExitMeetingClickListener on the OK button. When the SDK asks for a password or display name,
 * showPasswordDialog builds a form holding only the fields needed.
 */
package com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.hj.classes.R;
import com.hj.classes.ZoomRio.ui.UiStrings;

import us.zoom.sdk.IBOAttendee;
import us.zoom.sdk.IBOData;
import us.zoom.sdk.InMeetingBOController;
import us.zoom.sdk.InMeetingEventHandler;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.ZoomSDK;

public class MyMeetingActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String TAG = MyMeetingActivity.class.getSimpleName();

    /**
     * Taken once in onCreate and used again in onDestroy, so hooks are added to and removed from
     * the same service object.
     */
    InMeetingService meetingService;
    View interpreterLayout;
    View requestHelpView;
    /**
     * Waiting overlay; MeetingStatusListener hides it in the meeting and shows it for other
     * statuses.
     */
    View hiddenView;
    /**
     * Replaced on every showPasswordDialog call, so only the newest dialog is kept here.
     */
    Dialog passwordDialog;
    BoNameDisplay boNameDisplay;
    /**
     * Kept in fields so onDestroy can remove exactly the objects that were added.
     */
    private MeetingStatusListener statusListener;
    private PasswordRequestListener passwordRequestListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_meeting_layout);
        meetingService = ZoomSDK.getInstance().getInMeetingService();
        interpreterLayout = findViewById(R.id.layout_lans);
        requestHelpView = findViewById(R.id.btn_request_help);
        requestHelpView.setOnClickListener(this);
        hiddenView = findViewById(R.id.waitJoinView);
        boNameDisplay = new BoNameDisplay(findViewById(R.id.txtMeetingNo));
        findViewById(R.id.btnLeave).setOnClickListener(this);

        statusListener = new MeetingStatusListener(this);
        // Status events come through the SDK's meeting service; password requests come through the
        // in-meeting service.
        ZoomSDK.getInstance().getMeetingService().addListener(statusListener);
        passwordRequestListener = new PasswordRequestListener(this);
        meetingService.addListener(passwordRequestListener);
        meetingService.getInMeetingInterpretationController().setEvent(new InterpretationEventListener(this));
        InMeetingBOController boController = meetingService.getInMeetingBOController();
        IBOData boData = boController.getBODataHelper();
        // The BO helpers can be null, so their events are set only when present; onDestroy checks
        // the same way.
        if (boData != null) {
            boData.setEvent(new BOInfoEventListener(this));
        }
        IBOAttendee attendee = boController.getBOAttendeeHelper();
        if (attendee != null) {
            attendee.setEvent(new BOAttendeeEventListener(this));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnLeave) {
            showLeaveDialog();
        } else if (v.getId() == R.id.btn_request_help) {
            // The attendee helper is fetched again at click time, since it may be null or differ
            // from the one seen in onCreate.
            IBOAttendee attendee = meetingService.getInMeetingBOController().getBOAttendeeHelper();
            if (attendee != null) {
                attendee.requestForHelp();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly; it leads to the same leave confirmation.
        showLeaveDialog();
    }

    private void showLeaveDialog() {
        // Cancel has no listener, so it only closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage(UiStrings.decode(""))
                .setPositiveButton(android.R.string.ok, new ExitMeetingClickListener(this))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    void exitMeeting(boolean endMeeting) {
        // Passes endMeeting to the SDK as its end-meeting choice, then closes the screen at once
        // instead of waiting for the idle status.
        meetingService.leaveCurrentMeeting(endMeeting);
        finish();
    }

    void showPasswordDialog(boolean needPassword, boolean needDisplayName, InMeetingEventHandler handler) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Both fields are always created and given ids, but added to the layout only when needed;
        // the click listener still gets both, along with the flags saying which were shown.
        EditText passwordEdit = new EditText(this);
        passwordEdit.setId(R.id.edit_pwd);
        EditText nameEdit = new EditText(this);
        nameEdit.setId(R.id.edit_name);
        if (needPassword) {
            layout.addView(passwordEdit);
        }
        if (needDisplayName) {
            layout.addView(nameEdit);
        }
        Button okButton = new Button(this);
        okButton.setId(R.id.btn_ok);
        okButton.setText(android.R.string.ok);
        layout.addView(okButton);
        // Not cancelable, so the dialog can only be closed through the OK button's listener.
        passwordDialog = new AlertDialog.Builder(this).setView(layout).setCancelable(false).create();
        okButton.setOnClickListener(new MeetingPasswordClickListener(this, passwordEdit, nameEdit, needPassword, needDisplayName, handler));
        passwordDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Every hook set in onCreate is removed here, before super.onDestroy, so the SDK keeps no
        // reference to this finished activity.
        ZoomSDK.getInstance().getMeetingService().removeListener(statusListener);
        meetingService.removeListener(passwordRequestListener);
        meetingService.getInMeetingInterpretationController().setEvent(null);
        InMeetingBOController boController = meetingService.getInMeetingBOController();
        IBOData boData = boController.getBODataHelper();
        if (boData != null) {
            boData.setEvent(null);
        }
        IBOAttendee attendee = boController.getBOAttendeeHelper();
        if (attendee != null) {
            attendee.setEvent(null);
        }
        super.onDestroy();
    }
}
