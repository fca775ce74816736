/*
 * Submit handler for the serial key dialog on the main screen. With a connection it validates the
 * typed key, reads a Settings.Secure value once, rechecks connectivity, then submits and closes
 * the dialog; without a connection the click does nothing.
 */
package com.app.classes.Activities;

import android.provider.Settings;
import android.view.View;

import com.hj.classes.ModuleDownload.DownloadCodec;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.support.MeetingCodec;

class SerialKeyClickListener implements View.OnClickListener {
    final MainActivity activity;

    SerialKeyClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            boolean hasInternet = activity.hasInternetConnection();
            if (hasInternet) {
                if (activity.searchInput.getText().toString().matches("")) { /*Check weather the serial key field has empty value*/
                    activity.showMessageDialog2(activity.resources.getString(R.string.MainActivity_Please_Enter_Serial_Key));
                    return;
                }
                // Each failed check shows a message and returns, keeping the dialog open; for
                // example, a key with the right prefix but 10 characters reaches the length check
                // and is rejected.
                if (!activity.searchInput.getText().toString().startsWith(DownloadCodec.decode(""))) {
                    activity.showMessageDialog2(activity.resources.getString(R.string.MainActivity_Serial_Key_Not_Start_With_5));
                    return;
                }
                if (activity.searchInput.getText().toString().length() != 11) {
                    activity.showMessageDialog2(activity.resources.getString(R.string.MainActivity_Serial_Key_Must_Be_11_Digit));
                    return;
                }
                // The Settings.Secure value is fetched only while accountId3 is null, so later
                // clicks reuse it.
                if (activity.accountId3 == null) activity.accountId3 = Settings.Secure.getString(activity.getContentResolver(), MeetingCodec.decode(""));
                boolean recheckInternet = activity.hasInternetConnection();
                if (recheckInternet) {
                    activity.button.setVisibility(View.GONE);
                    activity.submitSerialKey2();
                }
                // The dialog closes once validation passes even when the recheck finds no
                // connection; in that case nothing is submitted and the button stays visible.
                activity.dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
