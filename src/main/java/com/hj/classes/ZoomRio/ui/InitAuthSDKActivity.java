/*
 * Entry screen that starts SDK initialization as soon as it is created and routes four buttons to
 * the SSO login, login, settings and no-login start/join screens. The SDK reports back through
 * onZoomSDKInitializeResult on this same activity. On success, it turns on the customized meeting
 * UI and installs a ReturnToConfHandler for notifications; on failure, it only toasts the error
 * code.
 */
package com.hj.classes.ZoomRio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.hj.classes.R;
import com.hj.classes.ZoomRio.auth.ZoomSDKHelper;

import us.zoom.sdk.MeetingSettingsHelper;
import us.zoom.sdk.ZoomError;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKInitializeListener;

public class InitAuthSDKActivity extends AppCompatActivity implements ZoomSDKInitializeListener, View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.init_auth_sdk);
        findViewById(R.id.btnSSOLogin).setOnClickListener(this);
        findViewById(R.id.btnLogin).setOnClickListener(this);
        findViewById(R.id.btnWithoutLogin).setOnClickListener(this);
        findViewById(R.id.btn_settings).setOnClickListener(this);
        ZoomSDKHelper.getInstance().initSDK(this, this);
    }

    @Override
    public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
        // Returning early means the settings below are applied only after a successful
        // initialization.
        if (errorCode != ZoomError.ZOOM_ERROR_SUCCESS) {
            Toast.makeText(this, UiStrings.decode("") + errorCode, Toast.LENGTH_LONG).show();
            return;
        }
        MeetingSettingsHelper settings = ZoomSDK.getInstance().getMeetingSettingsHelper();
        settings.setCustomizedMeetingUIEnabled(true);
        settings.setCustomizedNotificationData(null, new ReturnToConfHandler(this));
    }

    @Override
    public void onZoomAuthIdentityExpired() {
    }

    @Override
    public void onClick(View v) {
        Class<?> target;
        if (v.getId() == R.id.btnSSOLogin) {
            target = SSOUserLoginActivity.class;
        } else if (v.getId() == R.id.btnLogin) {
            target = LoginActivity.class;
        } else if (v.getId() == R.id.btn_settings) {
            target = MeetingSettingActivity.class;
        } else {
            target = APIUserStartJoinMeetingActivity.class;
        }
        startActivity(new Intent(this, target));
    }
}
