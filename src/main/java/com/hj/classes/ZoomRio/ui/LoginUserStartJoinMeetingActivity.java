/*
 * Screen for a logged-in user to join a meeting by number and password or to start an instant
 * meeting. Both buttons share onClick, which checks the input and the SDK state before calling
 * either the meeting service or ZoomSDKHelper. Any non-success return code is shown in a toast.
 */
package com.hj.classes.ZoomRio.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.hj.classes.R;
import com.hj.classes.ZoomRio.auth.ZoomSDKHelper;

import us.zoom.sdk.InstantMeetingOptions;
import us.zoom.sdk.ZoomError;
import us.zoom.sdk.ZoomSDK;

public class LoginUserStartJoinMeetingActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText meetingNoEdit;
    private EditText passwordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_user_start_join);
        meetingNoEdit = findViewById(R.id.edtMeetingNo);
        passwordEdit = findViewById(R.id.edtMeetingPassword);
        findViewById(R.id.btnJoinMeeting).setOnClickListener(this);
        findViewById(R.id.btnLoginUserStartInstant).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        boolean instant = v.getId() == R.id.btnLoginUserStartInstant;
        String meetingNo = meetingNoEdit.getText().toString().trim();
        // An instant meeting needs no number, so an empty field blocks only the join button.
        if (!instant && meetingNo.length() == 0) {
            Toast.makeText(this, UiStrings.decode(""), Toast.LENGTH_LONG).show();
            return;
        }
        if (!ZoomSDK.getInstance().isInitialized()) {
            Toast.makeText(this, UiStrings.decode(""), Toast.LENGTH_LONG).show();
            return;
        }
        int ret;
        if (instant) {
            ret = ZoomSDK.getInstance().getMeetingService().startInstantMeeting(this, new InstantMeetingOptions());
        } else {
            // The display name is passed as null here, whereas the no-login screen sends the typed
            // name.
            ret = ZoomSDKHelper.getInstance().joinMeeting(this, meetingNo, passwordEdit.getText().toString().trim(), null);
        }
        if (ret != ZoomError.ZOOM_ERROR_SUCCESS) {
            Toast.makeText(this, UiStrings.decode("") + ret, Toast.LENGTH_LONG).show();
        }
    }
}
