/*
 * Click handler that reads a stored long from MainActivity's preferences, asks its dataStore for a
 * status and a state derived from that value, and then opens either a verification dialog or a
 * serial-key dialog.
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.support.PreferenceKeys;

class MainActivityStatusClickListener implements View.OnClickListener {
    final MainActivity owner;

    MainActivityStatusClickListener(MainActivity mainActivity) {
        this.owner = mainActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            // Reads as 0 when the preference key is absent.
            long storedValue = this.owner.prefs.getLong(PreferenceKeys.decrypt(""), 0);
            int lookupStatus = this.owner.dataStore.lookupStatus(storedValue);
            int lookupState = this.owner.dataStore.lookupState(storedValue);
            // The serial-key dialog opens if either lookup returns 1; only when neither does is
            // the verification dialog shown.
            if (lookupStatus != 1 && lookupState != 1) {
                this.owner.showVerificationDialog();
                return;
            }
            this.owner.showSerialKeyDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
