/*
 * Validates a serial key typed into MainActivity's search input and submits it, doing nothing at
 * all when offline. Each failed check shows its own message dialog: an empty key, a key not
 * starting with the prefix from SettingsRecord.decode, or a length other than 11. A valid key
 * first fills accountId3 from secure settings if it is unset. It then hides the secondary button,
 * submits the key if still online, and dismisses the dialog.
 */
package com.app.classes.Activities;

import android.provider.Settings;
import android.view.View;

import com.hj.classes.Models.SettingsRecord;
import com.hj.classes.Models.TrackList;
import com.hj.classes.R;

class SerialKeyClickListener3 implements View.OnClickListener {
    final MainActivity outer;

    SerialKeyClickListener3(MainActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        try {
            if (outer.hasInternetConnection()) {
                // matches("") is true only for empty text, so a key of spaces passes this check.
                if (outer.searchInput.getText().toString().matches("")) {
                    outer.showMessageDialog2(outer.resources.getString(R.string.MainActivity_Please_Enter_Serial_Key));
                } else if (!outer.searchInput.getText().toString().startsWith(SettingsRecord.decode(""))) {
                    outer.showMessageDialog2(outer.resources.getString(R.string.MainActivity_Serial_Key_Not_Start_With_5));
                } else if (!(outer.searchInput.getText().toString().length() == 11)) {
                    outer.showMessageDialog2(outer.resources.getString(R.string.MainActivity_Serial_Key_Must_Be_11_Digit));
                } else {

                    // The value is read once and cached on the activity, so later clicks reuse it.
                    if(outer.accountId3 == null){
                        outer.accountId3 = Settings.Secure.getString(outer.getContentResolver(), TrackList.decode(""));
                    }

                    // The connection is checked again here. If it has dropped, the dialog still
                    // closes but nothing is submitted.
                    if (outer.hasInternetConnection()) {
                        outer.secondaryButton.setVisibility(View.GONE);
                        outer.submitValue(outer.searchInput.getText().toString());
                    }
                    outer.dialog.dismiss();
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
