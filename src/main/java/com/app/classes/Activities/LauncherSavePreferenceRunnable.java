/*
 * Runnable that finishes a launcher step: it closes the activity's dialog if one is showing,
 * stores storedValue under a decoded preference key, applies the edit in the background and
 * continues launching.
 */
package com.app.classes.Activities;

import com.hj.classes.ZoomRio.core.prefs.ConfigStrings;

class LauncherSavePreferenceRunnable implements Runnable {
    final LauncherActivity activity;

    LauncherSavePreferenceRunnable(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.dismiss();
        }
        activity.editor.putInt(ConfigStrings.decode(""), activity.storedValue);
        activity.editor.apply();
        activity.continueLaunch();
    }
}
