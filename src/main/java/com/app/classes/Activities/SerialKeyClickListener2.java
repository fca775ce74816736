/*
 * Checks a serial key typed into the profile screen's dialog and, if it passes, sends it through
 * sendPhoneUpdate. Nothing happens without a network. Otherwise the checks run in order: the first
 * one that fails shows its message dialog and leaves the serial key dialog open.
 */
package com.app.classes.Activities;

import android.provider.Settings;
import android.view.View;

import com.hj.classes.Models.UiStrings2;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.common.strings.CommonStrings;

class SerialKeyClickListener2 implements View.OnClickListener {
    final ProfileActivity owner;

    SerialKeyClickListener2(ProfileActivity profileActivity) {
        this.owner = profileActivity;
    }

        @Override
        public void onClick(View v) {
            try {
                if (owner.isNetworkAvailable()) {
                    // matches("") is true only for an empty entry.
                    if (owner.serialKeyInput.getText().toString().matches("")) {
                        owner.showMessageDialog(owner.resources.getString(R.string.MainActivity_Please_Enter_Serial_Key));
                    } else if (!owner.serialKeyInput.getText().toString().startsWith(CommonStrings.decode(""))) {
                        owner.showMessageDialog(owner.resources.getString(R.string.MainActivity_Serial_Key_Not_Start_With_5));
                    } else if (owner.serialKeyInput.getText().toString().length() != 11) {
                        owner.showMessageDialog(owner.resources.getString(R.string.MainActivity_Serial_Key_Must_Be_11_Digit));
                    } else {
                        if (owner.userKey == null) {
                            // The device identifier is read from Settings.Secure only while
                            // userKey is null, so later clicks reuse it.
                            owner.userKey = Settings.Secure.getString(owner.getContentResolver(), UiStrings2.decode(""));
                        }
                        if (owner.isNetworkAvailable()) {
                            owner.loginButton.setVisibility(View.GONE);
                            owner.sendPhoneUpdate(owner.serialKeyInput.getText().toString());
                        }
                        // The dialog is dismissed even when the second network check fails and
                        // nothing is sent.
                        owner.serialKeyDialog.dismiss();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
