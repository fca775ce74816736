/*
 * Runnable that logs the MainActivity user out: it dismisses the loading dialog if shown, saves a
 * MediaInfo record through dataStore, clears and applies the preferences editor, then starts
 * SignInActivityNopCommercePassword with CLEAR_TOP and finishes the current activity.
 */
package com.app.classes.Activities;

import android.content.Intent;

import com.hj.classes.Models.BookInfo;
import com.hj.classes.Models.MediaInfo;
import com.hj.classes.Models.Message2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

class SessionLogoutRunnable implements Runnable {
    final MainActivity activity;

    SessionLogoutRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        if (this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
        // The time is read at logout and formatted in the English locale, so digits and month
        // names do not vary with the device language.
        String format = new SimpleDateFormat(Message2.decodeString(""), Locale.ENGLISH).format(Calendar.getInstance().getTime());
        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.setValue(format);
        mediaInfo.setValue(this.activity.savedTime);
        this.activity.dataStore.save(mediaInfo);
        this.activity.prefsEditor.clear();
        this.activity.prefsEditor.remove(BookInfo.decodeString(""));
        this.activity.prefsEditor.remove(Message2.decodeString(""));
        this.activity.prefsEditor.remove(BookInfo.decodeString(""));
        this.activity.prefsEditor.remove(Message2.decodeString(""));
        this.activity.prefsEditor.remove(BookInfo.decodeString(""));
        this.activity.prefsEditor.putString(Message2.decodeString(""), null);
        this.activity.prefsEditor.apply();
        Intent intent = new Intent(this.activity, SignInActivityNopCommercePassword.class);
        // FLAG_ACTIVITY_CLEAR_TOP only removes activities above an existing sign-in instance in
        // the task; finish then closes this activity itself.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
