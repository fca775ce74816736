/*
 * Writes to the log under MeetingSettingActivity's tag when the auth identity expires, and logs
 * the SDK initialization result as a prefix, the error code, a separator and the internal error
 * code.
 */
package com.hj.classes.ZoomRio.ui;

import android.util.Log;

import com.hj.classes.Models.BookingItem;
import com.hj.classes.TheoryPapers.Utils.ViewAnimator;

import us.zoom.sdk.ZoomSDKInitializeListener;

class SDKInitListener implements ZoomSDKInitializeListener {
    final MeetingSettingActivity activity;


    @Override
    public void onZoomAuthIdentityExpired() {
        Log.d(MeetingSettingActivity.TAG,
                BookingItem.getPrefix(""));
    }

    @Override
    public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
        // For example, errorCode 0 and internalErrorCode 3 log the prefix, then "0", the separator
        // and "3".
        Log.d(MeetingSettingActivity.TAG,
                BookingItem.getPrefix("")
                        + errorCode
                        + ViewAnimator.getSeparator("")
                        + internalErrorCode);
    }

    SDKInitListener(MeetingSettingActivity meetingSettingActivity) {
        activity = meetingSettingActivity;
    }
}
