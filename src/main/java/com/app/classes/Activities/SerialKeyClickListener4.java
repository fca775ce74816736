/*
 * Click handler for the serial key dialog on the account page: it checks the typed key, picks a
 * user name, submits the profile update and closes the dialog. Each failed check shows its own
 * message and leaves the dialog open.
 */
package com.app.classes.Activities;

import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import com.hj.classes.Models.ItemMeta;
import com.hj.classes.Models.UserProfile;
import com.hj.classes.R;

    class SerialKeyClickListener4 implements View.OnClickListener {
        
        final MyAccountPage accountPage;
        final Button button;

        SerialKeyClickListener4(final MyAccountPage accountPage, final Button button) {
            this.accountPage = accountPage;
            this.button = button;
        }

        @Override
        public void onClick(View v) {
            try {
                // Without a network nothing happens at all, and the dialog stays open.
                if (accountPage.isNetworkAvailable()) {
                    // matches("") is true only for an empty string, so text made of spaces passes
                    // on to the next checks.
                    if (accountPage.serialKeyInput.getText().toString().matches("")) {
                        accountPage.showMessageDialog(accountPage.resources.getString(R.string.MainActivity_Please_Enter_Serial_Key));
                        return;
                    } else if (!accountPage.serialKeyInput.getText().toString().startsWith(UserProfile.lookupKey(""))) {
                        accountPage.showMessageDialog(accountPage.resources.getString(R.string.MainActivity_Serial_Key_Not_Start_With_5));
                        return;
                    } else if (accountPage.serialKeyInput.getText().toString().length() != 11) {
                        accountPage.showMessageDialog(accountPage.resources.getString(R.string.MainActivity_Serial_Key_Must_Be_11_Digit));
                        return;
                    } else {
                        // The stored name is used first; the secure setting is read only when that
                        // preference is missing.
                        accountPage.userName = accountPage.prefs.getString(ItemMeta.lookupKey(""), null);
                        if (accountPage.userName == null) {
                            accountPage.userName = Settings.Secure.getString(accountPage.getContentResolver(), UserProfile.lookupKey(""));
                        }
                        // The network is checked again; if it was lost since the first check, the
                        // dialog is dismissed without submitting.
                        if (accountPage.isNetworkAvailable()) {
                            // The button passed in is hidden before submitProfileUpdate and is not
                            // shown again here.
                            button.setVisibility(View.GONE);
                            accountPage.submitProfileUpdate();
                        }
                        accountPage.serialKeyDialog.dismiss();
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
