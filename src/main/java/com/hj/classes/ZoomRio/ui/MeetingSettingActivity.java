/*
 * Settings screen whose three invite checkboxes mirror flag bits in the JoinMeetingOptions
 * obtained from ZoomSDKHelper. One InviteOptionsListener handles all five checkboxes, including
 * enable-all and disable-all. refresh copies the current bits back into the SMS, email and
 * copy-URL boxes. If the SDK has not been initialized yet, initialization also starts here.
 */
package com.hj.classes.ZoomRio.ui;

import android.os.Bundle;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import com.hj.classes.R;
import com.hj.classes.ZoomRio.auth.ZoomSDKHelper;

import us.zoom.sdk.InviteOptions;
import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.ZoomSDK;

public class MeetingSettingActivity extends AppCompatActivity {
    static final String TAG = MeetingSettingActivity.class.getSimpleName();
    private JoinMeetingOptions options;
    private CheckBox smsBox;
    private CheckBox emailBox;
    private CheckBox copyUrlBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_setting);
        options = ZoomSDKHelper.getInstance().getJoinOptions();
        smsBox = findViewById(R.id.invite_via_sms);
        emailBox = findViewById(R.id.invite_via_email);
        copyUrlBox = findViewById(R.id.invite_copy_url);
        // refresh runs before the listener is attached, so setting the initial checked states does
        // not trigger it.
        refresh();
        InviteOptionsListener listener = new InviteOptionsListener(this, options);
        smsBox.setOnCheckedChangeListener(listener);
        emailBox.setOnCheckedChangeListener(listener);
        copyUrlBox.setOnCheckedChangeListener(listener);
        ((CheckBox) findViewById(R.id.invite_enable_all)).setOnCheckedChangeListener(listener);
        ((CheckBox) findViewById(R.id.invite_disable_all)).setOnCheckedChangeListener(listener);
        if (!ZoomSDK.getInstance().isInitialized()) {
            ZoomSDKHelper.getInstance().initSDK(this, new SDKInitListener(this));
        }
    }

    void refresh() {
        // Each box is checked when its bit is set in invite_options. For example, a mask holding
        // only INVITE_VIA_EMAIL checks just the email box and clears the other two.
        smsBox.setChecked((options.invite_options & InviteOptions.INVITE_VIA_SMS) != 0);
        emailBox.setChecked((options.invite_options & InviteOptions.INVITE_VIA_EMAIL) != 0);
        copyUrlBox.setChecked((options.invite_options & InviteOptions.INVITE_COPY_URL) != 0);
    }
}
