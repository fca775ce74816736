/*
 * Screen where a user who is not logged in enters a meeting number, password and name. From there
 * the user either starts a meeting, using an access token taken from the launching intent, or
 * joins one through ZoomSDKHelper. A MeetingMinimizeDelegate is registered with the SDK UI service
 * on create and cleared on destroy. Each click validates the input and the SDK state before
 * calling the SDK, and shows any non-success code in a toast.
 */
package com.hj.classes.ZoomRio.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.hj.classes.R;
import com.hj.classes.ZoomRio.auth.ZoomSDKHelper;

import us.zoom.sdk.StartMeetingOptions;
import us.zoom.sdk.StartMeetingParamsWithoutLogin;
import us.zoom.sdk.ZoomError;
import us.zoom.sdk.ZoomSDK;

public class APIUserStartJoinMeetingActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText meetingNoEdit;
    private EditText passwordEdit;
    private EditText nameEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.api_user_start_join);
        meetingNoEdit = findViewById(R.id.edtMeetingNo);
        passwordEdit = findViewById(R.id.edtMeetingPassword);
        nameEdit = findViewById(R.id.edit_join_name);
        findViewById(R.id.btnJoinMeeting).setOnClickListener(this);
        findViewById(R.id.btnStartMeeting).setOnClickListener(this);
        ZoomSDK.getInstance().getZoomUIService().setZoomUIDelegate(new MeetingMinimizeDelegate(this));
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in onCreate, so the SDK UI service no longer refers to a
        // delegate built around this destroyed activity.
        ZoomSDK.getInstance().getZoomUIService().setZoomUIDelegate(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        String meetingNo = meetingNoEdit.getText().toString().trim();
        // Both buttons need a meeting number. Because of the trim, a field holding only spaces
        // counts as empty and stops here.
        if (meetingNo.length() == 0) {
            Toast.makeText(this, UiStrings.decode(""), Toast.LENGTH_LONG).show();
            return;
        }
        if (!ZoomSDK.getInstance().isInitialized()) {
            Toast.makeText(this, UiStrings.decode(""), Toast.LENGTH_LONG).show();
            return;
        }
        String displayName = nameEdit.getText().toString().trim();
        int ret;
        if (v.getId() == R.id.btnStartMeeting) {
            StartMeetingParamsWithoutLogin params = new StartMeetingParamsWithoutLogin();
            // The token comes from the intent that opened this activity. If that extra is absent,
            // getStringExtra yields null.
            params.zoomAccessToken = getIntent().getStringExtra(UiStrings.decode(""));
            params.meetingNo = meetingNo;
            params.displayName = displayName;
            ret = ZoomSDK.getInstance().getMeetingService().startMeetingWithParams(this, params, new StartMeetingOptions());
        } else {
            ret = ZoomSDKHelper.getInstance().joinMeeting(this, meetingNo, passwordEdit.getText().toString().trim(), displayName);
        }
        // A failure code from either branch is appended to the toast text.
        if (ret != ZoomError.ZOOM_ERROR_SUCCESS) {
            Toast.makeText(this, UiStrings.decode("") + ret, Toast.LENGTH_LONG).show();
        }
    }
}
