/*
 * Keeps the invite_options bit mask of a JoinMeetingOptions in step with the invite checkboxes of
 * MeetingSettingActivity. It asks the activity to refresh after every change, including changes
 * from ids it does not handle.
 */
package com.hj.classes.ZoomRio.ui;

import android.widget.CompoundButton;

import com.hj.classes.R;

import us.zoom.sdk.InviteOptions;
import us.zoom.sdk.JoinMeetingOptions;

class InviteOptionsListener implements CompoundButton.OnCheckedChangeListener {
    final MeetingSettingActivity activity;
    final JoinMeetingOptions options;

    InviteOptionsListener(MeetingSettingActivity meetingSettingActivity, JoinMeetingOptions joinMeetingOptions) {
        activity = meetingSettingActivity;
        options = joinMeetingOptions;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.invite_via_sms:
                // Each single option is cleared first and then set again only if its box is
                // checked, so the bit matches the box whatever it held before; for example,
                // unchecking SMS leaves the email and copy-url bits as they were.
                options.invite_options &= ~InviteOptions.INVITE_VIA_SMS;
                options.invite_options |= (isChecked ? InviteOptions.INVITE_VIA_SMS : 0);
                break;
            case R.id.invite_via_email:
                options.invite_options &= ~InviteOptions.INVITE_VIA_EMAIL;
                options.invite_options |= (isChecked ? InviteOptions.INVITE_VIA_EMAIL : 0);
                break;
            case R.id.invite_copy_url:
                options.invite_options &= ~InviteOptions.INVITE_COPY_URL;
                options.invite_options |= (isChecked ? InviteOptions.INVITE_COPY_URL : 0);
                break;
            case R.id.invite_enable_all:
                // Checking enable-all sets the low eight bits at once, and unchecking it clears
                // the whole mask; disable-all does the reverse.
                options.invite_options = isChecked ? options.invite_options | 0xff : options.invite_options & 0;
                break;
            case R.id.invite_disable_all:
                options.invite_options = isChecked ? options.invite_options & 0 : options.invite_options | 0xff;
                break;
            default:
                break;
        }
        activity.refresh();
    }
}
